// Stand-in for the PAI AI SDK's ad model (com.bytedance.sdk.pai.idl.model), which no registry here
// serves: only the fields the app reads.
package com.bytedance.sdk.pai.idl.model;

/** One ad the AI ad service answered with. */
public class Ad {
    public Creative creative = new Creative();
    /** The winning price, written into tracking URLs for {AUCTION_PRICE}. */
    public String auctionPrice = "";
    public long price;
}
