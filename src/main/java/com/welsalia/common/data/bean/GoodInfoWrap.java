package com.welsalia.common.data.bean;

import androidx.databinding.ObservableBoolean;

/** A product in the VIP list and whether it is the chosen one. */
public class GoodInfoWrap {
    private final GoodInfo goodInfo;
    private final ObservableBoolean select = new ObservableBoolean(false);

    public GoodInfoWrap(GoodInfo goodInfo) {
        this.goodInfo = goodInfo;
    }

    public GoodInfo getGoodInfo() {
        return goodInfo;
    }

    public ObservableBoolean getSelect() {
        return select;
    }
}
