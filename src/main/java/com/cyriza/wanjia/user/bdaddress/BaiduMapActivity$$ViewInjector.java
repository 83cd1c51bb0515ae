/*
 * Binds BaiduMapActivity's annotated fields to the views found in source, and wires the back,
 * current-address and relocate views to its onClick. inject must run once the layout is set, as
 * onCreate does right after setContentView; reset clears the same five fields.
 */
package com.cyriza.wanjia.user.bdaddress;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class BaiduMapActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BaiduMapActivity target, Object source) {
        View view;
        // findRequiredView fails, with a message naming the field and method, when the id is not
        // found in source. The one View variable is then reused for each binding that follows.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) view;
        // Each listener passes the clicked view on, so onClick tells the three views apart by id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.chooseAddress_curaddress, "field 'chooseAddressCuraddress' and method 'onClick'");
        target.chooseAddressCuraddress = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.chooseAddress_relocation, "field 'chooseAddressRelocation' and method 'onClick'");
        target.chooseAddressRelocation = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The list and the search box get no listeners here; BaiduMapActivity.initView adds them.
        target.listView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.edtKeyword = (EditText) finder.findRequiredView(source, R.id.edt_keyword, "field 'edtKeyword'");
    }

    /**
     * Only the fields are nulled; the click listeners stay on the views.
     */
    public static void reset(BaiduMapActivity target) {
        target.imgBack = null;
        target.chooseAddressCuraddress = null;
        target.chooseAddressRelocation = null;
        target.listView = null;
        target.edtKeyword = null;
    }
}
