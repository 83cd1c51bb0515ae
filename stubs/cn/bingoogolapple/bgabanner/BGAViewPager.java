// Replacement of the BGABanner library for this project: the pager inside BGABanner.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class BGAViewPager extends ViewPager {

    public BGAViewPager(Context context) {
        super(context);
    }
}
