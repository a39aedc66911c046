// Stand-in for the downloader library's (not served) errors raised when the network the task may
// use is not there (obfuscated g.i_2; its subclasses g.e "only on Wi-Fi" and g.h_2 "paused until
// Wi-Fi").
package com.ss.android.socialbase.paidownloader.exception;

public class DownloadNetworkLimitException extends DownloadRetryNeedlessException {
    public DownloadNetworkLimitException(int errorCode, String message) {
        super(errorCode, message);
    }

    public static final class OnlyWifi extends DownloadNetworkLimitException {
        public OnlyWifi() {
            super(1013, "the download is only allowed on Wi-Fi");
        }
    }

    public static final class PauseReserveWifi extends DownloadNetworkLimitException {
        public PauseReserveWifi() {
            super(1085, "the download waits for Wi-Fi");
        }
    }
}
