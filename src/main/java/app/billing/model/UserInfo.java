/*
 * Immutable user profile returned by login, with Gson keys such as headimgUrl and isVip mapped
 * onto differently named fields. LoginObserver uses hasOpenId to treat a result with an empty
 * openId as a failure. vipFinishAt is kept as a raw long, with no unit conversion.
 */
package app.billing.model;

import com.google.gson.annotations.SerializedName;

public final class UserInfo {
    @SerializedName("nickname")
    private final String nickname;

    @SerializedName("headimgUrl")
    private final String headImgUrl;

    @SerializedName("openId")
    private final String openId;

    @SerializedName("isVip")
    private final boolean vip;

    @SerializedName("vipFinishAt")
    private final long vipFinishAt;


    /**
     * The argument order is nickname, openId, headImgUrl, which differs from the order the fields
     * are declared in.
     */
    public UserInfo(String nickname, String openId, String headImgUrl, boolean vip, long vipFinishAt) {
        this.nickname = nickname;
        this.openId = openId;
        this.headImgUrl = headImgUrl;
        this.vip = vip;
        this.vipFinishAt = vipFinishAt;
    }

    public final String getHeadImgUrl() {
        return headImgUrl;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getOpenId() {
        return openId;
    }

    public final long getVipFinishAt() {
        return vipFinishAt;
    }


    /**
     * Only checks for a non-empty string, so even a single space counts as present.
     */
    public final boolean hasOpenId() {
        return openId.length() > 0;
    }

    public final boolean isVip() {
        return vip;
    }

    /**
     * Builds a multi-line string with one field per line for log output.
     */
    @Override
    public String toString() {
        return new StringBuilder("[nickname:")
                .append(nickname).append(" ")
                .append("\n")
                .append("openId:").append(openId).append(" ")
                .append("\n").append("headImgUrl")
                .append(headImgUrl).append("\n")
                .append("isVip:").append(vip).append(" ")
                .append("\n")
                .append("vipFinishAt:").append(vipFinishAt)
                .append("]").toString();
    }
}
