package com.welsalia.base.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * A TabHost whose tabs are fragments in the tab content frame. A fragment made for a tab is kept
 * and only hidden while another tab shows, so each tab keeps its state. The owner adds a TabInfo
 * to mTabs for each tab spec it adds, under the same tag.
 */
public class StableFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    public final ArrayList<TabInfo> mTabs = new ArrayList<>();
    public Context mContext;
    public FragmentManager mFragmentManager;
    public boolean mAttached;
    private TabInfo mLastTab;
    private OnTabChangeListener mOnTabChangeListener;

    public StableFragmentTabHost(Context context) {
        super(context);
    }

    public StableFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager) {
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        mOnTabChangeListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        showTab(getCurrentTabTag());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (mAttached) showTab(tabId);
        if (mOnTabChangeListener != null) mOnTabChangeListener.onTabChanged(tabId);
    }

    private void showTab(String tag) {
        TabInfo tab = null;
        for (TabInfo info : mTabs) {
            if (info.tag.equals(tag)) tab = info;
        }
        if (tab == null || tab == mLastTab || mFragmentManager == null) return;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mLastTab != null && mLastTab.fragment != null) transaction.hide(mLastTab.fragment);
        if (tab.fragment == null) {
            tab.fragment = mFragmentManager.getFragmentFactory().instantiate(mContext.getClassLoader(), tab.clss.getName());
            transaction.add(android.R.id.tabcontent, tab.fragment, tab.tag);
        } else {
            transaction.show(tab.fragment);
        }
        mLastTab = tab;
        transaction.commitNowAllowingStateLoss();
    }

    /** Makes the empty views that TabHost shows for each tab; the fragments lie over them. */
    public static class TabFactory implements TabContentFactory {
        private final Context mContext;

        public TabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View view = new View(mContext);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        }
    }

    public static class TabInfo {
        public final String tag;
        public final Class<?> clss;
        public Fragment fragment;

        public TabInfo(String tag, Class<?> clss) {
            this.tag = tag;
            this.clss = clss;
        }
    }
}
