// Stand-in for the downloader library's (not served) enqueue mode of a task: a normal task waits
// its turn; an immediate one goes ahead of the others (and may take a running one's place).
package com.ss.android.socialbase.paidownloader.constants;

public enum EnqueueMode {
    NEW_ENQUEUE_NORMAL,
    NEW_ENQUEUE_IMMEDIATE
}
