package download.task;

import download.chain.ChainContext;

/**
 * 下载流程节点接口
 * 定义了下载任务的各个执行步骤
 */
public interface TaskStep {

    /**
     * 在链中绑定上下文
     */
     TaskStep bind(ChainContext taskState);

    /**
     * 执行步骤
     */
     void proceed(StepChain handler) throws com.ss.android.socialbase.paidownloader.exception.BaseException;

    /**
     * 清理资源
     */
     void onCleanup();
}
