package applink;

import openresult.OpenResult;

/** Hears the result of the optimised market open; null when the open threw or gave no result. */
public interface JumpCallback {

    void onJumpResult(OpenResult result);
}
