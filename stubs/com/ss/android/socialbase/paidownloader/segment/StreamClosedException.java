// Stand-in for the downloader library's (not served) segment-queue exception (paidownloader n.p_2 in
// the tree): a read or write on a closed queue.
package com.ss.android.socialbase.paidownloader.segment;

import java.io.IOException;

public class StreamClosedException extends IOException {
    public StreamClosedException(String message) {
        super(message);
    }
}
