package applink;

import org.json.JSONObject;

import app.ad.download2.IntentRequest;

/**
 * Hears the outcome of an optimised market jump (MarketJumper.openOptMarket → MarketJumpTask).
 */
public interface ResultDispatcher {

    void dispatch(boolean isSuccess, JSONObject otherParams, IntentRequest request);
}
