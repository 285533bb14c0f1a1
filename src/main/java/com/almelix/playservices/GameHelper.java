/*
 * Wraps one GoogleApiClient for an activity. setup builds the client with this object as both its
 * connection callbacks and its failure listener, so setup must run before onStart or any sign-in.
 * If the quiet connect from onStart fails, the failure only reaches onSignInFailed.
 * beginUserInitiatedSignIn sets a flag that lets onConnectionFailed open the resolution screen
 * instead. The screen's result returns through onActivityResult, and every outcome ends at the
 * listener given to setup.
 */
package com.almelix.playservices;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * This helper holds one GoogleApiClient for the activity. It connects it, and on a sign-in that
 * the user started it opens the resolution of a failed connection, whose result comes back
 * through onActivityResult.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "GameHelper";

    public static final int CLIENT_GAMES = 0x01;
    /**
     * onActivityResult drops results with any other code, so the host activity may pass it all of
     * its results.
     */
    static final int RC_RESOLVE = 9001;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private Activity mActivity;
    private final int mRequestedClients;
    private GoogleApiClient mGoogleApiClient;
    private GameHelperListener mListener;
    /**
     * Set by beginUserInitiatedSignIn; cleared in onConnected and when the resolution screen
     * returns without RESULT_OK.
     */
    private boolean mUserInitiatedSignIn = false;

    public GameHelper(Activity activity, int requestedClients) {
        mActivity = activity;
        mRequestedClients = requestedClients;
    }

    public void setup(GameHelperListener listener) {
        mListener = listener;
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity, this, this);
        if ((mRequestedClients & CLIENT_GAMES) != 0) {
            builder.addApi(Games.API);
        }
        mGoogleApiClient = builder.build();
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public boolean isSignedIn() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    public void onStart(Activity activity) {
        // Stored again because the resolution screen is started from mActivity.
        mActivity = activity;
        mGoogleApiClient.connect();
    }

    public void onStop() {
        mGoogleApiClient.disconnect();
    }

    public void beginUserInitiatedSignIn() {
        if (isSignedIn()) {
            mListener.onSignInSucceeded();
            return;
        }
        mUserInitiatedSignIn = true;
        mGoogleApiClient.connect();
    }

    public void signOut() {
        mGoogleApiClient.disconnect();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_RESOLVE) {
            return;
        }
        // RESULT_OK connects again, and the outcome arrives through onConnected or
        // onConnectionFailed; any other code clears the flag so that later quiet failures open no
        // screen.
        if (resultCode == Activity.RESULT_OK) {
            mGoogleApiClient.connect();
        } else {
            mUserInitiatedSignIn = false;
            mListener.onSignInFailed();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        mUserInitiatedSignIn = false;
        mListener.onSignInSucceeded();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Only a sign-in the user started may open a screen; a quiet connect just reports failure.
        if (!mUserInitiatedSignIn || !result.hasResolution()) {
            mListener.onSignInFailed();
            return;
        }
        // If the screen can't be sent, failure is reported at once instead of waiting for a result
        // that will not come.
        try {
            result.startResolutionForResult(mActivity, RC_RESOLVE);
        } catch (IntentSender.SendIntentException e) {
            Log.w(TAG, "The resolution could not be started", e);
            mListener.onSignInFailed();
        }
    }
}
