// Stand-in for the downloader library's (not served) run status of one pass of the step chain
// (obfuscated c.j_2 in the tree).
package com.ss.android.socialbase.paidownloader.constants;

public enum RunStatus {
    RUN_STATUS_NONE,
    RUN_STATUS_PAUSE,
    RUN_STATUS_CANCELED,
    RUN_STATUS_COMPLETED,
    RUN_STATUS_END_RIGHT_NOW,
    RUN_STATUS_END_FOR_FILE_EXIST,
    RUN_STATUS_INTERCEPT,
    RUN_STATUS_WAITING_ASYNC_HANDLER
}
