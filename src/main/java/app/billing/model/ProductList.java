/*
 * Wraps a product list under the JSON key "result"; the constructor stores the caller's list
 * reference itself.
 */
package app.billing.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ProductList {
    @SerializedName("result")
    private final List<ProductItem> result;

    public ProductList(List<ProductItem> list) {
        result = list;
    }

    public final List<ProductItem> getResult() {
        return result;
    }
}
