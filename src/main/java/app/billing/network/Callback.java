package app.billing.network;

/**
 * 异步回调
 */
public interface Callback<T> {
    /**
     * 失败
     *
     * @param errorCode 错误码
     */
    void onError(int errorCode);

    /**
     * 成功
     *
     * @param data 返回数据
     */
    void onSuccess(T data);
}
