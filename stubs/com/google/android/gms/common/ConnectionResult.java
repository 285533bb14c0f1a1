// Stand-in for the sign-in service's failed connection: its resolution is the sign-in screen.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;

public class ConnectionResult {

    public static final String SIGN_IN_ACTION = "com.google.android.gms.SIGN_IN";

    private final GoogleApiClient client;

    public ConnectionResult(GoogleApiClient client) {
        this.client = client;
    }

    /**
     * Fixed true in this stub; the library checks for an attached resolution.
     */
    public boolean hasResolution() {
        return true;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        client.resolutionStarted();
        activity.startActivityForResult(new Intent(SIGN_IN_ACTION), requestCode);
    }
}
