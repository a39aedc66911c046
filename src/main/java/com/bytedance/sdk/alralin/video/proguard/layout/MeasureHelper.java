/*
 * Sizes a video view so its aspect ratio is kept on the current screen, and picks the gravity that
 * places it inside a FrameLayout. setVideoSize must be called first, because measure and
 * adjustLayoutParams both read the stored video dimensions, and both treat zero or negative sizes
 * as unknown. Screen size comes from ScreenUtils through the static app context. The two methods
 * share the same screen-ratio test (height divided by width), where below 1 means a landscape
 * screen and 2 or more means a tall screen.
 */
package com.bytedance.sdk.alralin.video.proguard.layout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.alralin.video.proguard.util.DebugLogger;
import com.bytedance.sdk.alralin.video.proguard.util.AppContext;
import com.bytedance.sdk.alralin.video.proguard.util.ScreenUtils;

public class MeasureHelper {
    private int videoWidth;
    private int videoHeight;

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the video dimension only for an UNSPECIFIED spec, and the spec
        // size otherwise, so these are the starting bounds that the branches below rescale.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        int screenW = ScreenUtils.getScreenWidth(getContext());
        int screenH = ScreenUtils.getScreenHeight(getContext());
        float screenRatio = screenH / Float.valueOf(screenW);

        // The single-pass do/while lets an unknown video size break out early and return the
        // spec-derived bounds unchanged.
        do {
            if (videoWidth <= 0 || videoHeight <= 0) break;
            if (videoWidth >= videoHeight) {
                //横屏视频
                DebugLogger.info("MeasureHelper", "videoWidth>videoHeight: " + videoWidth + "," + videoHeight);
                if (screenRatio < 1) {
                    // On a landscape screen the height is kept and the width follows the video
                    // ratio; otherwise the width is kept, e.g. width 1080 with a 1920x1080 video
                    // gives height 1080/1920*1080 = 607.5, truncated to 607.
                    width = Float.valueOf(Float.valueOf(height) / videoHeight * videoWidth).intValue();
                } else {
                    height = Float.valueOf(Float.valueOf(width) / videoWidth * videoHeight).intValue();
                }

            } else if (screenRatio < 2) {
                //屏幕比例小于2:1按照全屏适屏
                DebugLogger.info("MeasureHelper", "screen<2: " + screenW + "," + screenH);
                if (screenRatio < 1) {
                    width = Float.valueOf(Float.valueOf(height) / videoHeight * videoWidth).intValue();
                } else {
                    // Here a portrait video is on a screen shorter than 2:1; width and fit height
                    // are each trimmed by one pixel before comparing.
                    width--;
                    int fitHeight = videoHeight * width / videoWidth - 1;
                    // When the fitted height leaves a gap, the width is stretched to fill the
                    // height (cropping the sides), except on a 1080x1920 screen. E.g. width
                    // 1080→1079 with a 720x1280 video gives fitHeight 1918-1=1917; with height
                    // 2000 the width becomes 1079*2000/1917 = 1125.
                    if (fitHeight < height && !isFullHd()) {
                        width = width * height / fitHeight;
                    } else {
                        height = fitHeight;
                    }
                }
            } else if (screenRatio >= 2) {
                //视频不是横屏
                int bar = ScreenUtils.getBarHeight(getContext());
                DebugLogger.info("MeasureHelper", "screen>=2: " + screenW + "," + screenH + ", bar: " + bar);
                width--;
                // On tall screens the bar height is taken off first, and the fill rule applies
                // with no 1080x1920 exception.
                height -= bar;

                int fitHeight = videoHeight * width / videoWidth - 1;
                if (fitHeight < height) {
                    width = width * height / fitHeight;
                } else {
                    height = fitHeight;
                }
            }
        } while (false);
        return new int[]{width, height};
    }

    /**
     * Only FrameLayout params are changed, in place, and the same object is returned; other types
     * and null pass through untouched.
     */
    public ViewGroup.LayoutParams adjustLayoutParams(ViewGroup.LayoutParams aParams) {

        ViewGroup.LayoutParams ret = aParams;
        if (ret != null) {
            if (aParams instanceof FrameLayout.LayoutParams) {
                int screenW = ScreenUtils.getScreenWidth(getContext());
                int screenH = ScreenUtils.getScreenHeight(getContext());
                float screenRatio = screenH / Float.valueOf(screenW);
                FrameLayout.LayoutParams newParams = (FrameLayout.LayoutParams) aParams;
                ret = newParams;
                newParams.gravity = Gravity.CENTER;

                if (screenRatio >= 2 && videoWidth < videoHeight) {
                    //视频不是横屏
                    newParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                }
                //是否为1080x1920屏幕
                if (isFullHd()) {
                    if (videoWidth > 0 && videoHeight > 0) {
                        //视频真实手机全屏高度
                        int ch = videoHeight * screenW / videoWidth;
                        if (ch < screenH) {
                            newParams.gravity = Gravity.CENTER;
                        } else {
                            newParams.gravity = Gravity.TOP | Gravity.CENTER;
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * 是否为1080x1920屏幕
     */
    public static boolean isFullHd() {
        boolean ret = false;
        int w = ScreenUtils.getScreenWidth(getContext());
        int h = ScreenUtils.getScreenHeight(getContext());
        // Needs an exact portrait match, so a 1920x1080 (landscape) reading returns false.
        if (h == 1920 && w == 1080) {
            ret = true;
        }
        return ret;
    }

    public static Context getContext() {
        return AppContext.getContext();
    }
}
