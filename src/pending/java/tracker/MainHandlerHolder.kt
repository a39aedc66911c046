/*
 * Keeps a Handler on the main looper and the event sink read from the engine's appLog at
 * construction.
 */
package tracker

import android.os.Handler
import android.os.Looper
import com.bytedance.bdtracker.c
import sink.EventSink

class MainHandlerHolder(val engine: c) {
    val handler = Handler(Looper.getMainLooper())
    val dataSink: EventSink = engine.appLog.eventSink
}
