// Replacement of the pulltorefresh library for this project: a plain view the layouts hold; the app never calls it.
package com.dingwei.pulltorefresh_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SuccessView extends View {

    public SuccessView(Context context) {
        super(context);
    }

    public SuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
