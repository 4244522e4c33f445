// Stand-in for Google Play Games services, not the real SDK.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient extends HighestValues
{
    LeaderboardsClient(Activity activity)
    {
        super(activity, "games_leaderboards", "com.google.android.gms.games.SHOW_LEADERBOARDS");
    }

    public Task<Intent> getAllLeaderboardsIntent()
    {
        return screen();
    }

    public void submitScore(String id, long score)
    {
        // The higher score is always kept and sign-in is not checked, while a Play Games
        // leaderboard can rank lower scores as better and needs a signed-in player.
        keepHighest(id, score);
    }
}
