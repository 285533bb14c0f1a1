// Stand-in for the Play Games server's achievements: unlocked ones and incremented steps are kept
// in memory, for the tests to read; the screen is a plain intent.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Achievements {

    public static final String VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";

    public final Set<String> unlocked = new HashSet<>();
    public final Map<String, Integer> steps = new HashMap<>();

    public Intent getAchievementsIntent(GoogleApiClient apiClient) {
        return new Intent(VIEW_ACHIEVEMENTS);
    }

    public void unlock(GoogleApiClient apiClient, String id) {
        unlocked.add(id);
    }

    public void increment(GoogleApiClient apiClient, String id, int numSteps) {
        steps.merge(id, numSteps, Integer::sum);
    }
}
