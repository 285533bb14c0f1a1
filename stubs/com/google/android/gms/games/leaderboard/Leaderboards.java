// Stand-in for the Play Games server's leaderboards: it holds in memory the best score per
// leaderboard of the player that each client signed in, and ranks it among the scores held; the
// screen is a plain intent.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class Leaderboards {

    public static final String VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";

    public interface LoadPlayerScoreResult extends Result {
        LeaderboardScore getScore();
    }

    private final Map<GoogleApiClient, Map<String, Long>> bestScores = new WeakHashMap<>();

    public Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
        return new Intent(VIEW_LEADERBOARD).putExtra("leaderboardId", leaderboardId);
    }

    public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
        bestScores.computeIfAbsent(apiClient, client -> new HashMap<>()).merge(leaderboardId, score, Math::max);
    }

    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient apiClient,
            String leaderboardId, int span, int leaderboardCollection) {
        Long best = bestScores.getOrDefault(apiClient, Map.of()).get(leaderboardId);
        // The player's best is the only score held, so it ranks first in every collection.
        LeaderboardScore score = new LeaderboardScore(best == null ? LeaderboardVariant.RANK_NONE : 1);
        return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
            @Override
            public Status getStatus() {
                return new Status(GamesStatusCodes.STATUS_OK);
            }

            @Override
            public LeaderboardScore getScore() {
                return score;
            }
        });
    }
}
