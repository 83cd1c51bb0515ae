/*
 * Row holder for adapter views. get either inflates a new row and stores the holder in its tag, or
 * reuses the holder from a recycled convertView and updates its position. getView caches child
 * lookups per id, so repeat binds of the same row skip findViewById.
 */
package com.cyriza.wanjia.user.bdaddress;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;

    public ViewHolder(Context context, ViewGroup parent, int layoutId,
                      int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        // The row is inflated against parent without attaching, so the parent's layout params
        // apply and the adapter does the attaching.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            // Assumes convertView was created by this class, so its tag is the holder.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.mPosition = position;
            return holder;
        }
    }

    /**
     * 通过控件的Id获取对于的控件，如果没有则加入views
     *
     * @param viewId
     * @return
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // This is an unchecked cast: a mismatched T throws ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    /**
     * 获取convertview
     *
     * @return
     */
    public View getConvertView() {
        return mConvertView;
    }
}
