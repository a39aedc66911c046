/*
 * Hands each AppLog, wrapped with g, to the executor of this logger's own AppLogExecutor, so
 * onResult returns without waiting for the work.
 */
package app.log

import androidx.camera.core.impl.g
import app.callback.ResultCallback
import app.log2.AppLog
import sd.AppLogExecutor

/**
 * 异步应用日志记录器
 *
 * 实现ResultCallback接口，将日志记录任务提交到AppLogExecutor的线程池执行。
 *
 * @see ResultCallback 日志记录回调接口
 * @see AppLog 日志数据对象
 */
class AsyncAppLogger : ResultCallback {

    val logExecutor = AppLogExecutor()

    override fun onResult(appLog: AppLog) {
        logExecutor.executor.execute(g(1, logExecutor, appLog))
    }
}
