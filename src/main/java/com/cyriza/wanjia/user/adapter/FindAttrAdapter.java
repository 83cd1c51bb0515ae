/*
 * Builds an editable form from FindAttr entries, one row per attribute, titled with attr_name.
 * Rows whose attr_input_type is 3 show a tappable text, and taps are passed to the MyClick set
 * through setClick. Every other type shows an EditText whose trimmed text is written straight into
 * attr_value. The FindAttr objects therefore carry the form's state, and each newly built row
 * reads its starting value from them.
 */
package com.cyriza.wanjia.user.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.model.FindAttr;

import java.util.List;

public class FindAttrAdapter extends BaseAdapter {
    Context context;
    List<FindAttr> list;

    public FindAttrAdapter(Context context, List<FindAttr> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Callbacks for picking values, each given the attribute and the text view of its row. Within
     * this adapter, only onChoose is invoked; onCity and onPosition are never called here.
     */
    public interface MyClick {
        void onChoose(FindAttr attr, TextView tvChoose);

        void onCity(FindAttr attr, TextView tvCity);

        void onPosition(FindAttr attr, TextView tvLabel);
    }

    /**
     * Stays null until setClick runs; while it is null, chooser taps do nothing.
     */
    MyClick click;

    public void setClick(MyClick click) {
        this.click = click;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, so a TextWatcher never stays attached to a view
        // that now shows a different attribute.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_find_attr, null);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        final TextView choose = (TextView) itemView.findViewById(R.id.tv_choose);
        final EditText content = (EditText) itemView.findViewById(R.id.tv_content);
        final FindAttr attr = list.get(position);
        tvTitle.setText(attr.attr_name);
        // Type 3 selects the chooser row, and the EditText is hidden. Any other value selects the
        // free-text row.
        if(attr.attr_input_type==3){
            choose.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(click!=null){
                        click.onChoose(attr,choose);
                    }
                }
            });
            // A null or empty value clears the text explicitly, so the row never shows a stale
            // value.
            if(!TextUtils.isEmpty(attr.attr_value)){
                choose.setText(attr.attr_value);
            }else{
                choose.setText("");
            }
        }else{
            choose.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            // The watcher is attached before the setText below, so restoring the stored value also
            // fires it. That writes the trimmed text back into attr_value.
            content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The input is trimmed, so typing "  abc " stores "abc", and an all-blank
                    // entry stores an empty string.
                    attr.attr_value = content.getText().toString().trim();
                }
            });
            if(!TextUtils.isEmpty(attr.attr_value)){
                content.setText(attr.attr_value);
            }else{
                content.setText("");
            }
        }
        return itemView;
    }
}
