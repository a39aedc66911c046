// Stand-in for the downloader library's (not served) error that no retry can mend (obfuscated
// g.b_2 in the tree): the retry loops pass it on at once.
package com.ss.android.socialbase.paidownloader.exception;

public class DownloadRetryNeedlessException extends BaseException {
    public DownloadRetryNeedlessException(int errorCode, String message) {
        super(errorCode, message);
    }
}
