/*
 * Robolectric tests of the Squarenoid activity: its view tree and lifecycle, a redeemed
 * full-version offer removing ads, and the StaticMethods bridge for URLs, toasts and ranks. Offers
 * are fed in through Batch.Unlock.redeem, which calls the listener the activity registered.
 */
package com.ralterel.squarenoid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.almelix.admobs.AdMobsManager;
import com.batch.android.Batch;
import com.batch.android.Feature;
import com.batch.android.Offer;
import com.google.android.gms.ads.AdView;
import com.ralterel.utilities.StaticMethods;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SquarenoidTest {

    @Test
    public void startsAndStops() {
        ActivityController<Squarenoid> controller = Robolectric.buildActivity(Squarenoid.class).setup();
        Squarenoid activity = controller.get();

        // The content view's first child is the FrameLayout from Cocos2dxActivity.onCreate, whose
        // first child is the view from onCreateView.
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertFalse(StaticMethods.checkAdsRemoved());
        // The congratulation dialog exists after launch but stays hidden until an offer is
        // redeemed.
        assertEquals("Congrats!", shadowOf(activity.alertDialog).getTitle());
        assertFalse(activity.alertDialog.isShowing());

        // The new intent before teardown also runs the activity's onNewIntent path.
        controller.newIntent(new Intent()).pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void fullVersionOfferRemovesAdsAndCongratulates() {
        Squarenoid activity = Robolectric.setupActivity(Squarenoid.class);
        AdMobsManager.initialize(activity, "banner-id", "inter-id", 100);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // initialize adds the banner as the content view's last child.
        AdView banner = (AdView) content.getChildAt(content.getChildCount() - 1);

        // An offer lacking a FULL_VERSION feature changes nothing and shows no dialog.
        Batch.Unlock.redeem(new Offer(Arrays.asList(new Feature("OTHER")), Map.of("text", "Other")));
        assertFalse(StaticMethods.checkAdsRemoved());
        assertFalse(activity.alertDialog.isShowing());

        // FULL_VERSION among other features is enough: adsRemoved is stored in the private
        // preferences, and the offer's text parameter becomes the dialog message.
        Batch.Unlock.redeem(new Offer(Arrays.asList(new Feature("FULL_VERSION"), new Feature("OTHER")),
                Map.of("text", "Thanks for your support")));
        assertTrue(activity.getPreferences(Squarenoid.MODE_PRIVATE).getBoolean("adsRemoved", false));
        assertTrue(StaticMethods.checkAdsRemoved());
        assertTrue(activity.alertDialog.isShowing());
        assertEquals("Thanks for your support", shadowOf(activity.alertDialog).getMessage());

        // With ads removed, onResume must not load the banner again.
        int loads = banner.loads;
        AdMobsManager.onResume();
        assertEquals(loads, banner.loads);
        AdMobsManager.onDestroy();
    }

    @Test
    public void bridgeOpensUrlToastsAndKeepsRanks() {
        Squarenoid activity = Robolectric.setupActivity(Squarenoid.class);

        StaticMethods.openURL("https://example.org/help");
        // The intent that openURL started is read back from the activity.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/help", view.getDataString());

        StaticMethods.showMessageTwiceToClose();
        assertEquals(activity.getString(R.string.backButtonTwiceToExit), ShadowToast.getTextOfLatestToast());

        // Ranks set on the activity are read back through the static bridge.
        activity.setGlobalRank(4);
        activity.setSocialRank(2);
        assertEquals(4, StaticMethods.getGlobalRank());
        assertEquals(2, StaticMethods.getSocialRank());
    }
}
