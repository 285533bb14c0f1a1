// Stand-in for the Batch service's configuration.
package com.batch.android;

public final class Config {

    public Config(String apiKey) {
    }
}
