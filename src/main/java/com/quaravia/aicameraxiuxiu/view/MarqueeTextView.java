/*
 * A TextView that always reports itself as focused, so marquee ellipsizing keeps scrolling without
 * the view holding real focus.
 */
package com.quaravia.aicameraxiuxiu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean isFocused() {
        return true;
    }

}
