/*
 * A ListView whose rows slide left to uncover buttons. setAdapter wraps the caller's adapter in
 * MenuAdapter, which puts each row view in a MenuRow: a FrameLayout whose content view covers a
 * right-aligned strip of buttons built from the SwipeMenuCreator. Both onInterceptTouchEvent and
 * onTouchEvent feed events to swipe(). A horizontal drag past the touch slop moves the touched
 * row's content, and on release the row snaps open or shut. The fields downX, downY, touchRow,
 * openRow, startTranslation and swiping hold the state of the current gesture. A row builds its
 * menu once, on the first getView after a creator is set, so a creator set later does not reach
 * rows that already have a menu.
 */
package com.cyriza.wanjia.user.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows slide left under a finger to show the buttons of the menu the creator
 * makes; a tap on a button calls the listener with the row position, the menu and the button
 * index. Inside a ScrollView it shows all its rows.
 */
public class SwipeMenuListView extends ListView {
    SwipeMenuCreator menuCreator;
    OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Pixels a move must travel before it can start a swipe, taken from the platform's scaled
     * touch slop.
     */
    int touchSlop;
    float downX, downY;
    /**
     * Row under the last ACTION_DOWN, or null when the point hits no row or hits a child that is
     * not a MenuRow.
     */
    MenuRow touchRow;
    /**
     * The row left open by the last release; a later down on any other row closes it.
     */
    MenuRow openRow;
    /**
     * Content translation when the swipe began, so dragging an already open row continues from its
     * open offset instead of jumping back to 0.
     */
    float startTranslation;
    /**
     * True from the first move that qualifies as a swipe until the next up or cancel.
     */
    boolean swiping;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null is passed through unwrapped, so clearing the adapter still works.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED height (as inside a ScrollView) ListView would measure only about
        // one row, so the spec becomes AT_MOST and it lays out every row. Integer.MAX_VALUE >> 2
        // (536870911) is used because the top two bits of a measure spec hold the mode, so the
        // size must fit in 30 bits.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // swipe() returns false on DOWN, so children still get the down; once a move qualifies it
        // returns true and the list takes the rest of the gesture from them.
        return swipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A DOWN can reach swipe() through both methods; its handling only records state and
        // closes openRow once, so running it twice has the same effect.
        if (swipe(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Follows a horizontal drag on a row; returns true while the event belongs to a swipe.
     */
    boolean swipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchRow = null;
                // pointToPosition gives an adapter position, and subtracting the first visible
                // position turns it into a child index. INVALID_POSITION (-1) gives a negative
                // index, for which getChildAt returns null.
                int position = pointToPosition((int) downX, (int) downY);
                View child = getChildAt(position - getFirstVisiblePosition());
                if (child instanceof MenuRow) {
                    touchRow = (MenuRow) child;
                }
                // A down on the open row keeps it open so it can be dragged shut or its buttons
                // tapped.
                if (openRow != null && openRow != touchRow) {
                    openRow.close();
                    openRow = null;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping) {
                    // Nothing happens when there is no row, the row has no buttons (width 0), the
                    // move is within the slop, or the move is at least as vertical as horizontal.
                    // Example: slop 16, dx 20, dy 25 leaves the gesture to the list's scrolling.
                    if (touchRow == null || touchRow.menuWidth() == 0
                            || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(ev.getY() - downY)) {
                        return false;
                    }
                    swiping = true;
                    startTranslation = touchRow.content.getTranslationX();
                    // Keeps an enclosing scroll container from taking the gesture mid-swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The list's own handling gets a cancel so it drops the row's pressed state
                    // and pending click. super.onTouchEvent is called directly because this
                    // class's override would run swipe() again.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                // slide() clamps the value. Example: open at -160 with a 160 px menu and dx +40
                // gives -120.
                touchRow.slide(startTranslation + dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                // The row snaps open past half the menu width. Example: a 200 px menu opens when
                // the release translation is below -100, otherwise it closes.
                if (touchRow.content.getTranslationX() < -touchRow.menuWidth() / 2f) {
                    touchRow.slide(-touchRow.menuWidth());
                    openRow = touchRow;
                } else {
                    touchRow.close();
                    if (openRow == touchRow) {
                        openRow = null;
                    }
                }
                // The release is consumed because the list already got a cancel for this gesture.
                return true;
        }
        // Other actions, such as a second pointer, are consumed only while a swipe is running.
        return swiping;
    }

    /**
     * A row: the adapter's view on top of the menu buttons, which show when it slides left.
     */
    class MenuRow extends FrameLayout {
        /**
         * The wrapped adapter's view; it is handed back to that adapter as its convertView when
         * the row is reused.
         */
        View content;
        LinearLayout menuLayout;
        /**
         * Built at most once per row by buildMenu(); null until a creator exists.
         */
        SwipeMenu menu;
        /**
         * Adapter position last bound to this row, read when a button is clicked, so a reused row
         * reports its current position.
         */
        int position;

        MenuRow(Context context) {
            super(context);
            menuLayout = new LinearLayout(context);
            menuLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The strip is added first, so the content added later is drawn on top of it. It stays
            // INVISIBLE until the content moves left.
            menuLayout.setVisibility(INVISIBLE);
            addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    Gravity.RIGHT));
        }

        void setContent(View view) {
            // A reused row whose adapter returned the same view needs no change.
            if (content == view) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = view;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Keeps the adapter view's own height but forces full width; a view with no layout
            // params wraps its content.
            int height = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }

        /**
         * Builds the buttons once a creator is set.
         */
        void buildMenu() {
            // Returning early while no creator is set lets a later getView build the menu once a
            // creator appears.
            if (menu != null || menuCreator == null) {
                return;
            }
            menu = new SwipeMenu();
            menuCreator.create(menu);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setText(item.title);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                tv.setTextColor(item.titleColor);
                tv.setBackground(item.background);
                final int index = i;
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row closes and stops being openRow before the listener runs.
                        close();
                        if (openRow == MenuRow.this) {
                            openRow = null;
                        }
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                // Each button is its item's width in px and as tall as the row.
                menuLayout.addView(tv, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }

        /**
         * Summed on each call. It is 0 when there is no menu or no items, which keeps swipe() from
         * starting.
         */
        int menuWidth() {
            int width = 0;
            if (menu != null) {
                for (SwipeMenuItem item : menu.getMenuItems()) {
                    width += item.width;
                }
            }
            return width;
        }

        void slide(float translation) {
            // Translation stays within [-menuWidth, 0]. Example: with a 180 px menu, -250 becomes
            // -180 and +30 becomes 0.
            translation = Math.max(-menuWidth(), Math.min(0, translation));
            content.setTranslationX(translation);
            menuLayout.setVisibility(translation < 0 ? VISIBLE : INVISIBLE);
        }

        void close() {
            slide(0);
        }
    }

    /**
     * Hands everything to the caller's adapter and puts each of its views in a MenuRow.
     */
    class MenuAdapter implements WrapperListAdapter {
        ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when it is a MenuRow. Because view types are delegated, a reused
            // row holds content of the same type.
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            // The row's old content goes back to the wrapped adapter as its convertView, with the
            // row as parent.
            row.setContent(adapter.getView(position, row.content, row));
            row.buildMenu();
            row.position = position;
            // A reused row may be the one that was open at another position; it is reset closed
            // and openRow is cleared so the new position does not show open.
            if (openRow == row) {
                openRow = null;
            }
            row.close();
            return row;
        }

        /**
         * getAdapter() on the list returns this wrapper; this method gives back the caller's
         * adapter.
         */
        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the wrapped adapter, so its data-change notices reach the
            // list.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        /**
         * Passing types through keeps recycling apart per wrapped type, even though every row is a
         * MenuRow.
         */
        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
