package com.welsalia.common.data.bean;

/** A VIP product: its price and the list price it is compared with, in yuan. */
public class GoodInfo {
    private String name;
    private double price;
    private double originalPrice;
    private String angleCopy;
    private String bottomCopy;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    /** The corner badge text; empty for none. */
    public String getAngleCopy() {
        return angleCopy;
    }

    /** The note under the product; empty for none. */
    public String getBottomCopy() {
        return bottomCopy;
    }
}
