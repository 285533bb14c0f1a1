/*
 * Robolectric tests of the ad layer, driven through the Squarenoid activity: interstitials
 * replaced after closing, the ad wall, the cases that show nothing, the banner's slide, pause and
 * removal, and dp-to-pixel rounding. The banner checks read the loads and paused fields that
 * AdView exposes.
 */
package com.almelix.admobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.ralterel.squarenoid.Squarenoid;
import com.ralterel.utilities.StaticMethods;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdMobsManagerTest {

    private Squarenoid activity;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(Squarenoid.class);
    }

    /** Runs show, checks that a fresh ad shows, and closes it. */
    private Dialog showAndClose(Runnable show, Dialog previous) {
        show.run();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotSame(previous, ad);
        assertTrue(ad.isShowing());
        ad.dismiss();
        // Idling the main looper delivers the dismiss listener, and so onAdClosed, before the next
        // show.
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void showsInterstitialAndReplacesClosedOne() {
        // InterstitialAd.show displays nothing unless loaded and then clears the flag, so the
        // second and third shows pass only if each close loaded a new ad.
        Dialog first = showAndClose(AdMobsManager::showInterstitial, null);
        Dialog second = showAndClose(AdMobsManager::showInterstitial, first);
        showAndClose(AdMobsManager::showInterstitial, second);
    }

    @Test
    public void adWallShowsTheLoadedInterstitial() {
        Dialog first = showAndClose(StaticMethods::showAdWall, null);
        showAndClose(StaticMethods::showAdWall, first);
    }

    @Test
    public void showsNoInterstitialAtZeroChanceOrAfterDestroy() {
        // No dialog has been shown in this test, so a null latest dialog proves nothing appeared:
        // first with 0 as the last argument, then after onDestroy with 100.
        AdMobsManager.initialize(activity, "", "inter-id", 0);
        AdMobsManager.showInterstitial();
        assertNull(ShadowDialog.getLatestDialog());

        AdMobsManager.initialize(activity, "", "inter-id", 100);
        AdMobsManager.onDestroy();
        AdMobsManager.showInterstitial();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerSlidesPausesAndGoes() {
        AdMobsManager.initialize(activity, "banner-id", "inter-id", 30);
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdView banner = (AdView) content.getChildAt(content.getChildCount() - 1);

        AdMobsManager.hideBanner();
        // 500 ms of looper time lets the animation end; hidden means moved by dpToPixels(-100) and
        // at alpha 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(AdMobsManager.dpToPixels(activity, -100), banner.getTranslationY(), 0);
        assertEquals(0, banner.getAlpha(), 0);
        AdMobsManager.showBanner();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, banner.getTranslationY(), 0);
        assertEquals(1, banner.getAlpha(), 0);

        AdMobsManager.onPause();
        assertTrue(banner.paused);
        AdMobsManager.onResume();
        assertFalse(banner.paused);
        // 2 counts every loadAd on this banner since initialize created it, including the one from
        // onResume.
        assertEquals(2, banner.loads);

        AdMobsManager.onDestroy();
        assertNull(banner.getParent());
    }

    @Test
    public void dpToPixelsRoundsToNearestAndTruncatesNegatives() {
        // 3 dp at density 1.5 is 4.5 px, rounded up to 5. -100 dp at 2.0 is -200, and the expected
        // -199 matches adding 0.5 and cutting toward zero, as (int) -199.5 is -199.
        activity.getResources().getDisplayMetrics().density = 1.5f;
        assertEquals(5, AdMobsManager.dpToPixels(activity, 3));
        activity.getResources().getDisplayMetrics().density = 2.0f;
        assertEquals(-199, AdMobsManager.dpToPixels(activity, -100));
    }
}
