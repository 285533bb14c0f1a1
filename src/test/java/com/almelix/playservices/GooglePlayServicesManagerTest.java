/*
 * Robolectric tests of GooglePlayServicesManager over the Squarenoid activity: sign-in through the
 * resolution screen, the quiet connect at launch, cancel and sign-out, scores and ranks,
 * achievements, and calls made while signed out. Standard output is captured around each test so
 * the sign-in messages can be read. The static ranks are zeroed first because they outlive a test.
 */
package com.almelix.playservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.ralterel.squarenoid.Squarenoid;
import com.ralterel.utilities.StaticMethods;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayServicesManagerTest {

    /**
     * Kept so restoreOut can put the real stream back after launch replaced it.
     */
    private static final PrintStream STDOUT = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ActivityController<Squarenoid> controller;
    private ShadowActivity activity;

    @Before
    public void launch() {
        System.setOut(new PrintStream(out, true));
        // setup runs the launch through resume, so the quiet connect and its failure message
        // already happen here.
        controller = Robolectric.buildActivity(Squarenoid.class).setup();
        activity = shadowOf(controller.get());
        StaticMethods.setGlobalRank(0);
        StaticMethods.setSocialRank(0);
    }

    @After
    public void restoreOut() {
        System.setOut(STDOUT);
    }

    /** Logs in and answers the sign-in screen with the given result. */
    private void login(int resultCode) {
        GooglePlayServicesManager.login();
        // The sign-in screen must be the next activity started for a result; its action is the one
        // the resolution uses.
        ShadowActivity.IntentForResult screen = activity.getNextStartedActivityForResult();
        assertEquals(ConnectionResult.SIGN_IN_ACTION, screen.intent.getAction());
        // receiveResult passes the code to the activity's onActivityResult under the screen's
        // request code.
        activity.receiveResult(screen.intent, resultCode, null);
    }

    @Test
    public void signsInThroughTheScreen() {
        login(Activity.RESULT_OK);

        assertTrue(GooglePlayServicesManager.isSignedIn());
        assertTrue(out.toString().contains("Sign in succeeded"));
    }

    @Test
    public void quietConnectCancelledScreenAndSignOut() {
        // The launch itself connects quietly, without a screen.
        assertNull(activity.getNextStartedActivityForResult());
        assertTrue(out.toString().contains("Sign in failed"));

        login(Activity.RESULT_CANCELED);
        assertFalse(GooglePlayServicesManager.isSignedIn());

        // No screen this time: once a resolution has been started, the client lets every later
        // connect succeed.
        GooglePlayServicesManager.login();
        assertTrue(GooglePlayServicesManager.isSignedIn());
        GooglePlayServicesManager.logOut();
        assertFalse(GooglePlayServicesManager.isSignedIn());
        // onResume after logOut reconnects quietly, and since sign-in was done earlier, it
        // succeeds without a screen.
        GooglePlayServicesManager.onResume();
        assertNull(activity.getNextStartedActivityForResult());
        assertTrue(GooglePlayServicesManager.isSignedIn());

        controller.pause().stop().destroy();
        assertFalse(GooglePlayServicesManager.isSignedIn());
    }

    @Test
    public void submitsScoreRanksAndShowsLeaderboard() {
        login(Activity.RESULT_OK);
        // The one score held is the player's, so both the public and the social rank come back as
        // 1.
        GooglePlayServicesManager.submitScore(120);
        GooglePlayServicesManager.rankRequest();
        assertEquals(1, StaticMethods.getGlobalRank());
        assertEquals(1, StaticMethods.getSocialRank());

        GooglePlayServicesManager.showLeaderboard();
        assertScreen(Leaderboards.VIEW_LEADERBOARD);
    }

    @Test
    public void keepsAchievementsAndShowsTheirScreen() {
        login(Activity.RESULT_OK);
        GooglePlayServicesManager.unlockAchievements("ach_a");
        // steps keeps the sum of increments per id, so a single increment of 3 reads back as 3.
        GooglePlayServicesManager.incrementAchievement("ach_b", 3);
        assertTrue(Games.Achievements.unlocked.contains("ach_a"));
        assertEquals(Integer.valueOf(3), Games.Achievements.steps.get("ach_b"));

        GooglePlayServicesManager.showAchievements();
        assertScreen(Achievements.VIEW_ACHIEVEMENTS);
        assertNull(activity.getNextStartedActivityForResult());
    }

    @Test
    public void doesNothingWhileSignedOutAndKeepsRanksWithoutScore() {
        // While signed out, none of these calls may start a screen or reach the achievement maps.
        GooglePlayServicesManager.submitScore(300);
        GooglePlayServicesManager.unlockAchievements("ach_signed_out");
        GooglePlayServicesManager.incrementAchievement("ach_signed_out", 1);
        GooglePlayServicesManager.showLeaderboard();
        GooglePlayServicesManager.showAchievements();
        assertNull(activity.getNextStartedActivityForResult());
        assertFalse(Games.Achievements.unlocked.contains("ach_signed_out"));
        assertFalse(Games.Achievements.steps.containsKey("ach_signed_out"));

        // Signing in requests the ranks; with no score held they are RANK_NONE and 0 stays.
        login(Activity.RESULT_OK);
        assertEquals(0, StaticMethods.getGlobalRank());
        assertEquals(0, StaticMethods.getSocialRank());
    }

    private void assertScreen(String action) {
        ShadowActivity.IntentForResult screen = activity.getNextStartedActivityForResult();
        assertEquals(action, screen.intent.getAction());
        // 9002 is the request code expected for both the leaderboard and the achievements screens,
        // distinct from the 9001 of the sign-in resolution.
        assertEquals(9002, screen.requestCode);
    }
}
