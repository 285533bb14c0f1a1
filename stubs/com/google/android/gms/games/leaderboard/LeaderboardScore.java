// Stand-in for the Play Games server's loaded score.
package com.google.android.gms.games.leaderboard;

public final class LeaderboardScore {

    private final long rank;

    LeaderboardScore(long rank) {
        this.rank = rank;
    }

    public long getRank() {
        return rank;
    }
}
