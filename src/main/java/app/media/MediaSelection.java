/*
 * Holds media-picker state in static fields shared across the app: lists for preview, extra and
 * selected media, the album folders, and the current folder. The selection helpers read or empty
 * selectedMedias directly, so every caller works on the same live list.
 */
package app.media;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;

public final class MediaSelection {
    /**
     * 需要预览的数据
     */
    public static final ArrayList<LocalMedia> previewMedias = new ArrayList<>();
    /**
     * 需要传递的资源
     */
    public static final ArrayList<LocalMedia> extraMedias = new ArrayList<>();
    /**
     * 图片专辑数据
     */
    public static final ArrayList<LocalMediaFolder> folders = new ArrayList<>();
    /**
     * 用户选中的resource
     */
    public static final ArrayList<LocalMedia> selectedMedias = new ArrayList<>();
    public static LocalMediaFolder currentFolder;

    public synchronized static void clear() {
        ArrayList<LocalMedia> temp = selectedMedias;
        if (temp.size() > 0) {
            temp.clear();
        }
    }

    public static int size() {
        return selectedMedias.size();
    }

    /**
     * Returns the shared list itself, so any change the caller makes is seen by every other user
     * of this class.
     */
    public synchronized static ArrayList<LocalMedia> getSelected() {
        return selectedMedias;
    }

    /**
     * Gives the path of the first selected item, or an empty string when nothing is selected.
     */
    public static String getFirstMediaPath() {
        ArrayList<LocalMedia> temp = selectedMedias;
        if (temp.size() > 0) {
            return temp.get(0).getPath();
        }
        return "";
    }
}
