/*
 * Resolver that holds the recorder and recording record given at construction. When the completer
 * arrives, it passes all three to Recorder.n and returns that call's result from attachCompleter.
 */
package androidx.camera.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class b_2 implements CallbackToFutureAdapter.Resolver {
    public final Recorder a;
    public final Recorder.RecordingRecord b;

    public b_2(Recorder recorder, Recorder.RecordingRecord recordingRecord) {
        this.a = recorder;
        this.b = recordingRecord;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Recorder.n(this.a, completer, this.b);
    }
}
