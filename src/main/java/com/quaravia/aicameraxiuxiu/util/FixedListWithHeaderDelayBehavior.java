/*
 * Extends the app bar's coordinator behavior so that a fling (a non-touch nested scroll) stops
 * once the app bar has reached its end in the direction of travel. Both hooks call the superclass
 * first, so getTopAndBottomOffset already reflects this step. They stop the fling when moving
 * toward expanded at offset 0, or toward collapsed at an offset of minus the total scroll range.
 */
package com.quaravia.aicameraxiuxiu.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixedListWithHeaderDelayBehavior extends AppBarLayout.Behavior {

    public FixedListWithHeaderDelayBehavior() {
    }


    /**
     * This Context/AttributeSet constructor is what lets the behavior be named in a layout's
     * app:layout_behavior attribute.
     */
    public FixedListWithHeaderDelayBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                        AppBarLayout appBarLayout, View view,
                                        int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, view, dx, dy, consumed, type);
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            final int topBottomOffset = getTopAndBottomOffset();
            // Example: with a total scroll range of 300, a downward step of dy = 20 at offset -300
            // stops the fling, while the same step at offset -150 lets it continue.
            if ((dy < 0 && topBottomOffset == 0)
                    || (dy > 0 && topBottomOffset == -appBarLayout.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(view, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout,
                                     AppBarLayout child,
                                     View target,
                                     int dxConsumed,
                                     int dyConsumed,
                                     int dxUnconsumed,
                                     int dyUnconsumed,
                                     int type) {
        AppBarLayout appBarLayout = child;
        super.onNestedScroll(coordinatorLayout,
                appBarLayout,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type);
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            final int topBottomOffset = getTopAndBottomOffset();
            // Here the consumed distance decides the direction, rather than the requested dy used
            // in the pre-scroll hook.
            if ((dyConsumed < 0 && topBottomOffset == 0) || (dyConsumed > 0 && topBottomOffset == -appBarLayout.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
