/*
 * Runs the Cocos2d-x game activity, loading its native library and relaying lifecycle events to
 * the ad, Play Games and Batch helpers. onCreate wires up the helpers, onResume refreshes ranks
 * and the banner, and onDestroy tears everything down. When Batch redeems an offer holding the
 * FULL_VERSION feature, a preference flag is saved for StaticMethods.checkAdsRemoved to read, and
 * a dialog shows the offer text.
 */
package com.ralterel.squarenoid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import com.ralterel.utilities.StaticMethods;
import com.batch.android.Batch;
import com.batch.android.BatchUnlockListener;
import com.batch.android.Config;
import com.batch.android.Feature;
import com.batch.android.Offer;
import com.almelix.admobs.AdMobsManager;
import com.almelix.playservices.GameHelper;
import com.almelix.playservices.GooglePlayServicesManager;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Squarenoid extends Cocos2dxActivity implements GameHelper.GameHelperListener, BatchUnlockListener {

    private static final String TAG = "SquarenoidActivity";

    InterstitialAd adFullScreen;

    public static final String BATCH_DEV_KEY = "YOUR_BATCH_DEV_KEY";
    public static final String BATCH_PRO_KEY = "YOUR_BATCH_API_KEY";
    AlertDialog alertDialog;
    static
    {
        // Runs once when the class loads, before any activity instance exists, so native calls
        // find their library.
        System.loadLibrary("cocos2dcpp");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Must come before AdMobsManager.initialize, which hands the interstitial to
        // StaticMethods, and before onResume, whose banner check reads preferences through the
        // activity set here. The ad setup below passes an empty banner id, so only the
        // interstitial is created, at percentage 100.
        StaticMethods.setActivity(this);

        /**
         * Initialize Google Play Services
         */
        GooglePlayServicesManager.initialize(this, this);
        //Initialize AdMobs Plugin
        AdMobsManager.initialize(this,"", "YOUR_ADMOB_INTERSTITIAL_ID", 100);

        // Batch Push
        Batch.setConfig(new Config(BATCH_PRO_KEY));

        // The activity itself receives redeemed offers, and the dialog built next is what they
        // show.
        Batch.Unlock.setUnlockListener(this);
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Congrats!");
        // The OK button has no action of its own; clicking it just closes the dialog.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
        alertDialog.setIcon(R.drawable.icon);

    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB565 color buffer with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    /**
     * Google Play Services
     */

    @Override
    public void onSignInFailed() {

        System.out.println("Sign in failed");

    }

    @Override
    public void onSignInSucceeded() {

        System.out.println("Sign in succeeded");
        // Fills the stored ranks as soon as the player is signed in.
        GooglePlayServicesManager.rankRequest();

    }

    @Override
    public void onStart() {

        super.onStart();

        /**
         * Google Play Services
         */
        GooglePlayServicesManager.onStart(this);

        /**
         * Batch Push
         */
        Batch.onStart(this);

    }

    @Override
    public void onStop() {

        /**
         * Batch Push
         */
        Batch.onStop(this);
        // Only Batch is stopped here; the Play Games helper is stopped in onDestroy.
        super.onStop();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.i(TAG, "onActivityResult - resultCode: " + resultCode);
        Log.i(TAG, "onActivityResult - requestCode: " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the Play Games helper complete sign-in flows that started another
        // activity.
        GooglePlayServicesManager.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Does nothing until sign-in; after that it refreshes both ranks on every resume.
        GooglePlayServicesManager.rankRequest();
        /**
         * AdMobs
         */
        AdMobsManager.onResume();

    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");

        /**
         * Batch Push
         */
        Batch.onDestroy(this);

        /**
         * AdMobs
         */
        AdMobsManager.onDestroy();

        // Teardown runs in order: Batch first, then the ads, then Play Games, and the superclass
        // last.
        GooglePlayServicesManager.onStop();
        super.onDestroy();
    }

    protected void setGlobalRank(final int rank){

        // Writes to the same store that rankRequest fills.
        StaticMethods.setGlobalRank(rank);

    }

    protected void setSocialRank(final int rank){

        StaticMethods.setSocialRank(rank);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Batch sees the new intent before the superclass handles it.
        Batch.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    //Batch Unlock
    @Override
    public void onRedeemAutomaticOffer(Offer offer) {
            // Every feature of the offer is checked, but only FULL_VERSION has an effect. The
            // offer's "text" parameter becomes the dialog message.
            for (Feature feature : offer.getFeatures()) {
                                String featureRef = feature.getReference();
            String message = offer.getOfferAdditionalParameters().get("text");
                if (featureRef.equals("FULL_VERSION")) {
                                                                // MODE_PRIVATE is this activity's private preference file.
                                                                // StaticMethods.checkAdsRemoved reads the same file
                                                                // through the same activity, so the "adsRemoved" key
                                                                // must match there.
                                                                SharedPreferences pref = getPreferences(MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("adsRemoved", true);
                    // commit writes synchronously, so the next checkAdsRemoved already sees true
                    // and AdMobsManager.onResume stops resuming the banner.
                    editor.commit();
                    alertDialog.setMessage(message);
                    alertDialog.show();
                }
            }

    }

}
