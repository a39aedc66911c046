// Stand-in for the downloader library's (not served) error of the multi-source (PCDN) step
// (obfuscated g.g in the tree): it carries the failed attempt's code and message.
package com.ss.android.socialbase.paidownloader.exception;

public class DownloadMultiSourceException extends BaseException {
    public DownloadMultiSourceException(int errorCode, String message) {
        super(errorCode, message);
    }
}
