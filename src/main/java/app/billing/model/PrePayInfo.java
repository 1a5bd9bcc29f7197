/*
 * Holds the prepay order returned by the unified-order call. Gson fills it from JSON whose keys
 * (appid, noncestr, partnerid, package, prepayid, sign, timestamp) differ from the Java field
 * names. Every value, including the timestamp, stays the String that was received. The class has
 * no setters and no value-taking constructor, so only deserialization fills it. PayObserver calls
 * hasPrepayId to decide whether a successful response can be used.
 */
package app.billing.model;

import com.google.gson.annotations.SerializedName;

public final class PrePayInfo {
    /**
     * 应用id
     */
    @SerializedName("appid")
    private String appId;

    @SerializedName("noncestr")
    private String nonceStr;

    /**
     * 商户号id
     */
    @SerializedName("partnerid")
    private String partnerId;



    /**
     * Mapped from the JSON key "package", which is a Java keyword and so cannot be used as the
     * field name.
     */
    @SerializedName("package")
    private String packageName;

    /**
     * 预支付id
     */
    @SerializedName("prepayid")
    private String prepayId;

    @SerializedName("sign")
    private String sign;

    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    private String timestamp;


    public final String getAppId() {
        return appId;
    }

    public final String getNonceStr() {
        return nonceStr;
    }

    public final String getPartnerId() {
        return partnerId;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getPrepayId() {
        return prepayId;
    }

    public final String getSign() {
        return sign;
    }

    public final String getTimestamp() {
        return timestamp;
    }

    /**
     * True for any non-empty prepay id; when it is false, PayObserver reports error 10002 instead
     * of success.
     */
    public final boolean hasPrepayId() {
        return prepayId.length() > 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("PrePayInfo:[ appid:")
                .append(appId)
                .append(" noncestr:")
                .append(nonceStr)
                .append(" pkg:")
                .append(packageName)
                .append(" partnerid:")
                .append(partnerId)
                .append(" prepayid:")
                .append(prepayId)
                .append(" sign:")
                .append(sign)
                .append(" timestamp:")
                .append(timestamp)
                .append(']').toString();
    }
}
