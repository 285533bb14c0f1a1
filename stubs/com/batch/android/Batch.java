// Stand-in for the Batch push and offer service. It never redeems an offer by itself: only a
// test's own call to Unlock.redeem hands one to the registered listener.
package com.batch.android;

import android.app.Activity;
import android.content.Intent;

public final class Batch {

    public static void setConfig(Config config) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static final class Unlock {

        private static BatchUnlockListener listener;

        public static void setUnlockListener(BatchUnlockListener unlockListener) {
            listener = unlockListener;
        }

        public static void redeem(Offer offer) {
            listener.onRedeemAutomaticOffer(offer);
        }
    }
}
