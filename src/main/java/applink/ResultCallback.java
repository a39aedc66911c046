package applink;

/**
 * 校验的结果回调
 *
 */
public interface ResultCallback {

    /**
     * 是否达到预期效果回调
     * @param success 是否达到预期效果
     */
    void onResult(boolean success);
}
