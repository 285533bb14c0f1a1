// Stand-in for a feature of a Batch offer.
package com.batch.android;

public final class Feature {

    private final String reference;

    public Feature(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }
}
