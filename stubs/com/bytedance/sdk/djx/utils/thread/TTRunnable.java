// Stand-in for the DJX SDK's repackaged libraries (com.bytedance.sdk.djx), which no registry here
// serves: only the members the app calls.
package com.bytedance.sdk.djx.utils.thread;

/** A task for the SDK's executor. */
public abstract class TTRunnable implements Runnable {
}
