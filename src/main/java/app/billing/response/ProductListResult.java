/*
 * Response of the product-list call, holding a status code and the items. ProductObserver accepts
 * it only when ret is 200 and hasResult is true.
 */
package app.billing.response;

import app.billing.model.ProductItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取商品列表
 * @see app.billing.network.ApiService#getWechatItems(String, String)
 */
public final class ProductListResult {
    /**
     * 当前返回结果的状态码
     */
    @SerializedName("ret")
    private int ret;

    /**
     * 商品列表
     */
    @SerializedName("result")
    private List<ProductItem> result;

    public final List<ProductItem> getResult() {
        return result;
    }

    public final int getRet() {
        return ret;
    }

    /**
     * True only for a non-empty list.
     */
    public final boolean hasResult() {
        return !result.isEmpty();
    }
}
