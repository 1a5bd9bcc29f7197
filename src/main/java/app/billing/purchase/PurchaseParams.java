/*
 * Value holder pairing a purchase's from source with its skuId, with equality, hashing and a
 * readable toString over both fields. Both fields are public and mutable, and the hash is computed
 * from their current values on each call.
 */
package app.billing.purchase;

import kotlin.jvm.internal.Intrinsics;

/**
 * 购买参数
 */
public final class PurchaseParams {
    public String from;
    public String skuId;

    public PurchaseParams(String from, String skuId) {
        this.from = from;
        this.skuId = skuId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PurchaseParams) {
                PurchaseParams purchaseParams = (PurchaseParams) obj;
                // areEqual is null-safe, so two null values count as equal and no
                // NullPointerException is thrown.
                if (!Intrinsics.areEqual(from, purchaseParams.from) || !Intrinsics.areEqual(skuId, purchaseParams.skuId)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as 31 times the hash of from plus the hash of skuId, with a null field counting
        // as 0; for example, both null gives 0.
        int hashCode = (from != null ? from.hashCode() : 0) * 31;
        return hashCode + (skuId != null ? skuId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("PurchaseParams(from=").append(from)
                .append(", skuId=").append(skuId).append(")").toString();
    }

}
