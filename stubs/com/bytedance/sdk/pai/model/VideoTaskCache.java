// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.model;

/** A video the user had made: 0 still generating, 1 done (its cover saved at coverPath). */
public class VideoTaskCache {
    public int saveStatus;
    public String coverPath;
    public String videoPath;
}
