/*
 * Wraps a GameHelper in static state so any code can sign in, submit scores, advance achievements
 * and read leaderboard ranks. initialize must run before any other method, because each one
 * dereferences gameHelper. The host activity forwards its start, stop, resume and activity-result
 * callbacks here. Every data call is skipped while the player is signed out, so scores and
 * achievement steps sent then are dropped. rankRequest fetches ranks asynchronously and stores
 * them in StaticMethods for later reads.
 */
package com.almelix.playservices;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ralterel.utilities.StaticMethods;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class GooglePlayServicesManager {

    private static final String TAG = "EEC - GooglePlayServicesManager";
    private static Activity mActivity = null;
    public static GameHelper gameHelper;
    private static final String GLOBAL_LEADERBOARD = "YOUR_LEADERBOARD_ID";

    public static void initialize(Activity activity, GameHelper.GameHelperListener listener){
        mActivity = activity;
        // Google Play Services
        gameHelper = new GameHelper(activity, 3);
        // The listener receives sign-in results; Squarenoid passes itself and calls rankRequest on
        // success.
        gameHelper.setup(listener);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        // Must be forwarded so the helper can finish a sign-in that needed a resolution activity.
        gameHelper.onActivityResult(requestCode, resultCode, data);
    }

    public static void onSignInFailed(){
        Log.d(TAG, "onSignInFailed");
    }

    public static void onSignInSucceeded(){
        Log.d(TAG, "onSignInSucceeded");
    }

    public static void onStart(Activity activity){Log.d(TAG, "EEC onStart(): connecting");
        /**
         * Google Play Services
         */
        gameHelper.onStart(activity);
    }

    public static void onStop(){
        Log.d(TAG, "EEC onStop(): disconnecting");
        /**
         * Google Play Services
         */
        gameHelper.onStop();
    }

    public static void onResume(){
        Log.d(TAG, "EEC onResume(): connecting");
        // Connects the API client directly, in addition to the connect done through onStart.
        gameHelper.getApiClient().connect();
    }

    public static void logOut(){
        try {
            // The call is posted to the UI thread. An exception thrown while posting, such as a
            // null activity before initialize, is caught and ignored.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gameHelper.signOut();
                }
            });
        } catch (Exception e) {

        }
    }

    public static void login(){
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // User-initiated sign-in can show account and consent screens, unlike the
                    // automatic connect on start.
                    gameHelper.beginUserInitiatedSignIn();
                }
            });
        } catch (Exception e) {

        }
    }

    public static boolean isSignedIn(){
        return gameHelper.isSignedIn();
    }

    public static void showLeaderboard(){
        if(gameHelper.isSignedIn()){
            // The leaderboard screen opens only when signed in; its result comes back through
            // onActivityResult with request code 9002.
            mActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), GLOBAL_LEADERBOARD),9002);
        }
    }

    public static void submitScore(int score){
        if(gameHelper.isSignedIn()){
            // No result is checked after submitting.
            Games.Leaderboards.submitScore(gameHelper.getApiClient(), GLOBAL_LEADERBOARD, score);
        }
    }

    public static void incrementAchievement(String achievementID, int numSteps){
        // numSteps is added to the achievement's current progress.
        if(gameHelper.isSignedIn()){
            Games.Achievements.increment(gameHelper.getApiClient(), achievementID, numSteps);
        }
    }

    public static void unlockAchievements(String achievementID) {
        if (gameHelper.isSignedIn()) {
            Games.Achievements.unlock(gameHelper.getApiClient(), achievementID);
        }

    }

    public static void showAchievements() {
        if (gameHelper.isSignedIn()) {
            // Uses the same request code as the leaderboard screen.
            mActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), 9002);
        }

    }

    public static void rankRequest(){
        if(gameHelper.isSignedIn()){
            // Two independent loads of the player's all-time score are made, one from the public
            // collection and one from the social collection. Their callbacks may finish in either
            // order, and each writes only its own rank.
            PendingResult<Leaderboards.LoadPlayerScoreResult> score = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(gameHelper.getApiClient(), GLOBAL_LEADERBOARD, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC);
            score.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                @Override
                public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                    if (loadPlayerScoreResult != null && loadPlayerScoreResult.getStatus() != null && loadPlayerScoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
                        LeaderboardScore playerScore = loadPlayerScoreResult.getScore();

                        // A rank is stored only on STATUS_OK with a ranked score; otherwise the
                        // earlier value stays, which is 0 until the first success. The long rank
                        // is narrowed to int.
                        if (playerScore != null && playerScore.getRank() != LeaderboardVariant.RANK_NONE) {
                            StaticMethods.setGlobalRank((int) playerScore.getRank());
                        }

                    }
                }
            });

            PendingResult<Leaderboards.LoadPlayerScoreResult> scoreSocial = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(gameHelper.getApiClient(), GLOBAL_LEADERBOARD, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_SOCIAL);
            scoreSocial.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                @Override
                public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                    if (loadPlayerScoreResult != null && loadPlayerScoreResult.getStatus() != null && loadPlayerScoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
                        LeaderboardScore playerScore = loadPlayerScoreResult.getScore();

                        // The same checks as the public callback apply, writing the social rank
                        // instead.
                        if (playerScore != null && playerScore.getRank() != LeaderboardVariant.RANK_NONE) {
                            StaticMethods.setSocialRank((int)playerScore.getRank());
                        }

                    }
                }
            });
        }
    }

}
