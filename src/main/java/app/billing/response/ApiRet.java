/*
 * Status-only response for calls without a payload, such as bind; BindObserver succeeds only when
 * ret is 200.
 */
package app.billing.response;

import com.google.gson.annotations.SerializedName;

public final class ApiRet {
    /**
     * 当前返回结果的状态码
     */
    @SerializedName("ret")
    private int ret;

    public final int getRet() {
        return ret;
    }
}
