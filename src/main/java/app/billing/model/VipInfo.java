/*
 * Holds the VIP status returned by the status check; it has no constructor or setters, so only
 * Gson fills it.
 */
package app.billing.model;

import com.google.gson.annotations.SerializedName;

/**
 * VIP状态数据模型
 */
public final class VipInfo {
    /**
     * openId
     */
    @SerializedName("openId")
    private String openId;

    /**
     * 是否是VIP
     */
    @SerializedName("isVip")
    private boolean vip;

    /**
     * VIP过期时间
     * 是个时间戳
     */
    @SerializedName("vipFinishAt")
    private long vipFinishAt;

    public final String getOpenId() {
        return openId;
    }

    public final boolean isVip() {
        return vip;
    }

    public final long getVipFinishAt() {
        return vipFinishAt;
    }

    /**
     * When this returns false, VipObserver rejects an otherwise successful response with error
     * 10002.
     */
    public final boolean hasOpenId() {
        return openId.length() > 0;
    }
}
