package app.callback

/** Something that takes the app's log lines. */
interface LogSink
