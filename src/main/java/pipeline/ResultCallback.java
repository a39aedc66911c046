/*
 * Single-method callback that hands a NativeDownloadModel to its implementer.
 */
package pipeline;

import app.download.model.NativeDownloadModel;

public interface ResultCallback {
    void onResult(NativeDownloadModel nativeDownloadModel);
}
