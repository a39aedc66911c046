// Stand-in for the downloader library's (com.ss.android.socialbase.paidownloader, not served)
// base download error, obfuscated g.a_2 in the tree: an error code and a message.
package com.ss.android.socialbase.paidownloader.exception;

public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public BaseException(int errorCode, Throwable cause) {
        this(errorCode, String.valueOf(cause));
        initCause(cause);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
