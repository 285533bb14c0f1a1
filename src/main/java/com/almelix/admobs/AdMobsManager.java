/*
 * Manages one optional banner and one interstitial for a single activity through static state that
 * initialize fills and every other method reads, so initialize must run first. The interstitial
 * reloads itself after each close and is shared with StaticMethods. The banner is added on top of
 * the activity content and slid in or out with animations. Lifecycle methods pause, resume and
 * tear down whichever ads exist.
 */
package com.almelix.admobs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;

import com.ralterel.utilities.StaticMethods;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class AdMobsManager{

    private static final String TAG = "EEC - AdMobsManager";

    private static Activity mActivity = null;
    private static AdView adView;
    private static InterstitialAd interstitial;

    /**
     * One request object, built once, is reused for every banner and interstitial load.
     */
    private static final AdRequest adRequest = new AdRequest.Builder().build();

    /**
     * Chance out of 100 that showInterstitial shows a loaded ad; 100 shows it every time, 0 never.
     */
    private static int percentageInterstitial;

    public static void hideBanner(){

        if(adView != null){

            Log.i(TAG, "hideBanner Position: " + adView.getTranslationY());

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(adView != null){
                        // Slides the banner up by 100 dp and fades it out over 500 ms; at density
                        // 1.5 the offset is (int)(-150 + 0.5) = -149 pixels. The second null check
                        // covers onDestroy clearing adView before the posted task runs.
                        adView.animate().translationY(dpToPixels(mActivity, -100)).alpha(0).setDuration(500).start();
                    }
                }
            });

        }

    }

    public static void initialize(Activity activity, String bannerID, final String interstitialID, int percentage){
        Log.i(TAG, "initialize");

        mActivity = activity;

        percentageInterstitial = percentage;

        // Create an interstitial ad.
        interstitial = new InterstitialAd(mActivity);
        interstitial.setAdUnitId(interstitialID);
        interstitial.loadAd(adRequest);
        // Hands the same ad to StaticMethods so showAdWall can show it without the percentage
        // check.
        StaticMethods.setAdFullScreen(interstitial);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // A fresh ad object is built and loaded after each close so the next show finds a
                // loaded ad. Passing this listener on keeps the reload repeating after every
                // close, and StaticMethods is updated so it does not keep the ad that was already
                // shown.
                interstitial = new InterstitialAd(mActivity);
                interstitial.setAdUnitId(interstitialID);
                interstitial.loadAd(adRequest);
                interstitial.setAdListener(this);
                StaticMethods.setAdFullScreen(interstitial);

            }
        });

        /**
         * Load my banner
         */
        if(!"".equals(bannerID)){

            // Reached only for a non-empty banner id; otherwise adView stays null and the banner
            // methods do nothing.
            adView = new AdView(mActivity);
            adView.setId(0);

            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            adView.setLayoutParams(params);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(bannerID);
            adView.setBackgroundColor(Color.BLACK);
            adView.loadAd(adRequest);

            // The banner is added over the existing content at wrap-content size, not inside the
            // game layout.
            mActivity.addContentView(adView, params);

        }

    }

    public static void onDestroy(){
        Log.i(TAG, "onDestroy");

        if(adView != null) {
            // The view is destroyed, removed from its parent and cleared. Nulling interstitial
            // makes later showInterstitial calls do nothing.
            ViewGroup vg = (ViewGroup) adView.getParent();
            adView.destroyDrawingCache();
            adView.destroy();
            vg.removeView(adView);
            adView = null;
        }

        interstitial = null;
    }

    public static void onPause(){
        Log.i(TAG, "onPause");
        if(adView != null) {
            adView.pause();
        }
    }

    public static void onResume(){
        Log.i(TAG, "onResume");
        // The banner is resumed and reloaded only while the adsRemoved preference is unset.
        if(adView != null && !StaticMethods.checkAdsRemoved()) {
            adView.resume();
            adView.loadAd(adRequest);
        }
    }

    public static void showBanner(){

        // no banner exists when initialized without a banner id
        if(adView != null){

            Log.i(TAG, "showBanner Position: " + adView.getTranslationY());

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(adView != null){
                        // Returns the banner to translation 0 and full opacity over 500 ms.
                        adView.animate().translationY(dpToPixels(mActivity, 0)).alpha(1).setDuration(500).start();
                    }
                }
            });

        }

    }

    public static void showInterstitial(){

        Log.i(TAG, "showInterstitial");

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(interstitial != null && interstitial.isLoaded()){
                    // nextInt(100) yields 0 to 99, so with percentage 30 the ad shows for 30 of
                    // the 100 values.
                    int randNumber = new Random().nextInt(100);
                    if(randNumber < percentageInterstitial){
                        interstitial.show();
                    }
                }
            }
        });

    }

    public static int dpToPixels(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.0 gives
        // (int)20.5 = 20.
        return (int) (dp * scale + 0.5f);
    }

}
