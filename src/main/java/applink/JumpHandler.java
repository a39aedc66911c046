package applink;

import app.ad.download2.IntentRequest;

/** Goes on with an optimised market jump once its market intent is built, or reports that it could not be. */
public interface JumpHandler {

    void tryOpenOptMarket(IntentRequest marketIntentRequest);

    void onIntentBuildFailed(IntentRequest marketIntentRequest);
}
