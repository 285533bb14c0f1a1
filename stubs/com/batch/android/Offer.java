// Stand-in for a Batch offer: its features and additional parameters.
package com.batch.android;

import java.util.List;
import java.util.Map;

public final class Offer {

    private final List<Feature> features;
    private final Map<String, String> parameters;

    public Offer(List<Feature> features, Map<String, String> parameters) {
        this.features = features;
        this.parameters = parameters;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public Map<String, String> getOfferAdditionalParameters() {
        return parameters;
    }
}
