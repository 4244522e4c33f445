// Stand-in for Google Play Games services, not the real SDK.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class AchievementsClient extends HighestValues
{
    AchievementsClient(Activity activity)
    {
        super(activity, "games_achievements", "com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }

    public Task<Intent> getAchievementsIntent()
    {
        return screen();
    }

    public void setSteps(String id, int numSteps)
    {
        // The value is stored here with no sign-in check, whereas Play Games services needs a
        // signed-in player.
        keepHighest(id, numSteps);
    }
}
