package app.model;

import g0.p.c.h;

/**
 * Both fields are mutable. The id is stored without any range check.
 */
public final class FeatureItem {
    public int featureId;
    public String featureName;

    public FeatureItem(int featureId, String featureName) {
        h.e(featureName, "featureName");
        this.featureId = featureId;
        this.featureName = featureName;
    }
}
