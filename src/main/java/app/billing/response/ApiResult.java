/*
 * Generic response wrapper. Gson fills ret, which the observers treat as success only when it is
 * 200, and result with the payload of type T.
 */
package app.billing.response;

import com.google.gson.annotations.SerializedName;

public final class ApiResult<T> {
    /**
     * 当前返回结果的状态码
     */
    @SerializedName("ret")
    private int ret;

    /**
     * 返回的结果, 如UserInfo/String/VipInfo/PrePayInfo等
     */
    @SerializedName("result")
    private T result;

    public final T getResult() {
        return result;
    }

    public final int getRet() {
        return ret;
    }
}
