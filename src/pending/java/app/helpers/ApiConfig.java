/*
 * Groups static helpers: API endpoint settings, a capped error report to the crash reporter,
 * copying a local file or content URI into a target path, and a touch-inside-view test. Report
 * limiting uses static counters on CrashReporter, so the cap is shared by every caller in the
 * process.
 */
package app.helpers;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.video.c0_2;

import com.apm.insight.f_2;
import com.google.android.gms.internal.mlkit_vision_text_common.k9_2;

import crash.CrashReporter;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import files.FileUtils;

import com.welsalia.idcardcheck.FileTypeUtils;

import logging.Logger;

/**
 * 项目API接口配置，异常上报
 */
public final class ApiConfig {
    public static volatile boolean initialized = false;

    public static Logger reporter;

    public static String appKey = "";
    public static String appSecret = "";
    public static String scheme   = "https";
    public static String host     = "app-api.example";
    public static int    port     = 443;

    public ApiConfig() {
        // Sets the flag on first construction; later constructions find it already true.
        if (!com.google.gson.internal.c.b) {
            com.google.gson.internal.c.b = true;
        }
    }

    public static String appendParam(StringBuilder sb, String key, String value) {
        return android.support.v4.media.a_2.d(sb, key, value);
    }

    public static StringBuilder newStringBuilder(String str){
        return c0_2.b(str);
    }

    public static void reportInnerError(String message, Throwable throwable){
        // Nothing is reported and no quota is used unless f_2.a is non-null.
        if(f_2.a != null) {
            // 控制上报次数
            if (CrashReporter.maxReports == -1) {
                // A maxReports of -1 means unset and becomes 5, so a report passes only while
                // reportCount is below 5.
                CrashReporter.maxReports = 5;
            }
            boolean report = CrashReporter.reportCount < CrashReporter.maxReports;
            if (report) {
                // The count rises even when the enabled switch below is off, so disabled attempts
                // still use up the cap.
                CrashReporter.reportCount += 1;
            }
            if (report) {
                boolean enabled = CrashReporter.enabled;
                if (enabled) { // 上报开关是否开启
                    CrashReporter.getInstance().reportCustomErr(message,"INNER", throwable);
                }
            }
        }
    }

    /**
     * Returns the target path after a successful copy, or null for a URL input, a failed copy or
     * any exception, which is only printed.
     */
    public static String saveUriToFile(Context mContext, String inputPath, String outPutFileName){
        try {
            //判断是否为网络链接
            if(!FileTypeUtils.isUrl(inputPath)){
                //文件路径
                String outPutPath = FileUtils.getTargetPath(mContext, outPutFileName);
                InputStream inputStream=null;
                //判断是否为content类型Uri
                if (FileTypeUtils.isContentUri(inputPath)) {
                    inputStream = k9_2.j(mContext, Uri.parse(inputPath));
                } else {
                    // Input that is neither a URL nor a content URI is opened as a plain file
                    // path; a missing file throws and ends in null.
                    inputStream = new FileInputStream(inputPath);
                }
                //拷贝文件
                if(FileUtils.copy(inputStream,new FileOutputStream(outPutPath))){
                    return outPutPath;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断触摸事件是否在传递的View组件内
     * @param event 触摸事件
     * @param view 待判断的View组件
     * @return true 如果触摸事件在View组件内;否则false
     */
    public static boolean isTouchInsideView(MotionEvent event, View view) {
        // 获取需要监听的View组件的位置信息
        int[] location = {0, 0};
        // The view bounds are in window coordinates, so the event's x and y must be in the same
        // frame for the test to be meaningful.
        view.getLocationInWindow(location);
        //获取View的X\Y坐标
        int left = location[0];
        int top = location[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();

        //获取触摸点的X\Y坐标
        float x = event.getX();
        float y = event.getY();
        Rect rect = new Rect(left, top, right, bottom);
        // Rect.contains includes the left and top edges but not right and bottom: a view at x 10
        // with width 20 accepts x 10 to 29. Touch coordinates are truncated to int first.
        if(rect.contains((int) x, (int) y)){
            return true;
        }
        return false;
    }


}
