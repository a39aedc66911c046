/*
 * Single-method callback interface; in RetainTask, NotifyCallback implements it to report an event
 * and schedule the delayed check.
 */
package app.download2

/** 冷启兜底场景数据恢复完成的回调 */
interface Callback2 {
    fun onComplete()
}
