/*
 * Holds shared static state for the game: the host activity, the current interstitial and the last
 * global and social ranks. The activity from setActivity is used to start intents, post UI work
 * and read preferences, so it must be set before any of those calls.
 */
package com.ralterel.utilities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.ralterel.squarenoid.R;
import com.google.android.gms.ads.InterstitialAd;

public class StaticMethods {

	static private Activity mActivity = null;
    private static InterstitialAd adFullScreen;

    /**
     * Both ranks stay 0 until a successful rank load or a setter call.
     */
    private static int globalRank = 0;
    private static int socialRank = 0;
		
	public static void setActivity(Activity activity){
		mActivity = activity;
	}

    public static void setAdFullScreen(InterstitialAd AdFull){
        adFullScreen = AdFull;
    }

    public static void setGlobalRank(int rank){

        globalRank = rank;

        System.out.println("globalRank set to " + String.valueOf(rank));
    }

    public static void setSocialRank(int rank){

        socialRank = rank;

        System.out.println("socialRank set to " + String.valueOf(rank));
    }

    public static int getGlobalRank(){

        System.out.println("global rank return " + String.valueOf(globalRank));

        return globalRank;

    }

    public static int getSocialRank(){
        System.out.println("social rank return " + String.valueOf(socialRank));
        return socialRank;
    }

    public static void openURL(String url){

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // Throws ActivityNotFoundException when no installed app handles the URL.
        mActivity.startActivity(i);

    }

    public static void showAdWall(){
        if(adFullScreen != null){
            // Shows whichever interstitial was last registered, once it has loaded, without
            // AdMobsManager's percentage check.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        if(adFullScreen.isLoaded()){
                            adFullScreen.show();
                        }
                }
            });
        }
    }

    public static void showMessageTwiceToClose(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast is posted so it is created on the UI thread.
                Toast.makeText(mActivity, R.string.backButtonTwiceToExit, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static boolean checkAdsRemoved(){
        // Reads the activity's private preferences; the flag stays false until an offer sets it.
        SharedPreferences pref = mActivity.getPreferences(Activity.MODE_PRIVATE);
        if (pref.getBoolean("adsRemoved", false)) {
            return true;
        }else {
            return false;
        }
    }

}
