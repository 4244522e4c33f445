// Stand-in for Google Play Games services, not the real SDK.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames
{
    /**
     * Each getter here builds a new stub client over the app's SharedPreferences instead of
     * connecting to Play Games services.
     */
    public static GamesSignInClient getGamesSignInClient(Activity activity)
    {
        return new GamesSignInClient(activity);
    }

    public static AchievementsClient getAchievementsClient(Activity activity)
    {
        return new AchievementsClient(activity);
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity)
    {
        return new LeaderboardsClient(activity);
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity)
    {
        return new SnapshotsClient(activity);
    }
}
