// Stand-in for Pager2Banner (com.to.aboomy.pager2banner), which no registry here serves: a
// ViewPager2 that shows the pages of an adapter, with an optional indicator laid over it. Only the
// members the app calls; auto play is off unless asked for.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends RelativeLayout {
    private static final long AUTO_PLAY_INTERVAL = 2500L;

    private final ViewPager2 viewPager2;
    private Indicator indicator;
    private boolean autoPlay = true;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
            if (!autoPlay || adapter == null || adapter.getItemCount() < 2) return;
            viewPager2.setCurrentItem((viewPager2.getCurrentItem() + 1) % adapter.getItemCount());
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) indicator.onPageScrollStateChanged(state);
            }
        });
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        removeCallbacks(nextPage);
        if (autoPlay) postDelayed(nextPage, AUTO_PLAY_INTERVAL);
        return this;
    }

    /** Replaces the indicator shown over the pages. */
    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) removeView(this.indicator.getView());
        this.indicator = indicator;
        if (indicator != null) {
            addView(indicator.getView(), indicator.getParams());
            RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
            indicator.initIndicatorCount(adapter == null ? 0 : adapter.getItemCount());
        }
        return this;
    }

    public Banner setAdapter(RecyclerView.Adapter<?> adapter) {
        viewPager2.setAdapter(adapter);
        if (indicator != null) indicator.initIndicatorCount(adapter.getItemCount());
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (indicator != null) indicator.initIndicatorCount(adapter.getItemCount());
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
        setAutoPlay(autoPlay);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
