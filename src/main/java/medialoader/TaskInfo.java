/*
 * Plain task record: index, offset and length start at -1, and label and extra start at null.
 */
package medialoader;

import org.json.JSONObject;

public final class TaskInfo {
    public String path;
    public int index = -1;
    public long offset = -1;
    public long length = -1;
    public String label = null;
    public JSONObject extra = null;
}
