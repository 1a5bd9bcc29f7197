/*
 * Holds a feature's numeric id and name in mutable public fields; the constructor rejects a null
 * name.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureItem {
    public int featureId;
    public String featureName;

    public FeatureItem(int featureId, String featureName) {
        Intrinsics.checkNotNullParameter(featureName, "featureName");
        this.featureId = featureId;
        this.featureName = featureName;
    }
}
