// Stand-in for Pager2Banner (com.to.aboomy.pager2banner), which no registry here serves: what a
// Banner asks of the indicator laid over its pages.
package com.to.aboomy.pager2banner;

import android.view.View;
import android.widget.RelativeLayout;

public interface Indicator {
    /** The number of pages changed. */
    void initIndicatorCount(int pagerCount);

    View getView();

    /** Where the view goes in the Banner. */
    RelativeLayout.LayoutParams getParams();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
