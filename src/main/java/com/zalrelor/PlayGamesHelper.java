/*
 * Bridges native code to Google Play Games. Native calls reach the static instance through the
 * public underscore methods, which check a cached sign-in flag before opening the leaderboard or
 * achievement screens or submitting scores and achievement steps. Construction with an Activity
 * initializes the SDK, records the instance and asks, asynchronously, whether the player is
 * already signed in. Sign-in results update the flag and report changes to native code through
 * OnAuthChange. The context-taking constructor must run before any underscore method, because
 * those methods use the static instance and cast its context to Activity.
 */
package com.zalrelor;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;

public class PlayGamesHelper {
    enum UIType
    {
        leaderboards,
        achievements;
    }
    private Context context;

    private GamesSignInClient gamesSignInClient;
    /**
     * Written only by the completion callbacks of the startup check and of SignIn. It starts
     * false, so native code hears OnAuthChange only when a result differs from the cached value,
     * for example a startup result of true.
     */
    private boolean isAuthenticated = false;

    private native void OnAuthChange(boolean status);

    private static PlayGamesHelper instance;

    /**
     * Request codes passed to startActivityForResult, which mark which Play Games screen an
     * activity result belongs to.
     */
    private final static int RC_LEADERBOARD_UI = 5551;
    private final static int RC_ACHIEVEMENTS_UI = 5552;

    /**
     * The underscore methods delegate to the static instance. A call on any object, including one
     * built with the no-argument constructor, therefore acts on the most recently constructed
     * helper that has a context.
     */
    public boolean ShowAchievements_()
    {
        return instance.ShowAchievements();
    }

    public boolean ShowLeaderboards_()
    {
        return instance.ShowLeaderboards();
    }

    public boolean SubmitAchievement_(String achievementID, int steps)
    {
        return instance.SubmitAchievement(achievementID, steps);
    }

    public boolean SubmitScore_(String leaderboardID, int score)
    {
        return instance.SubmitScore(leaderboardID, score);
    }

    private boolean ShowAchievements()
    {
        if(!isAuthenticated)
        {
            SignIn(UIType.achievements);
            // A false result means the screen did not open now. It opens later from the SignIn
            // callback if sign-in succeeds.
            return false;
        }

        ShowUI(UIType.achievements);
        return true;
    }

    private boolean ShowLeaderboards()
    {
        if(!isAuthenticated)
        {
            SignIn(UIType.leaderboards);
            return false;
        }

        ShowUI(UIType.leaderboards);
        return true;
    }

    private void ShowUI(UIType type)
    {
        switch (type)
        {
            case leaderboards:
                PlayGames.getLeaderboardsClient((Activity)context).getAllLeaderboardsIntent()
                        .addOnSuccessListener(intent -> ((Activity) context).startActivityForResult(intent, RC_LEADERBOARD_UI));
                break;
            case achievements:
                PlayGames.getAchievementsClient((Activity)context).getAchievementsIntent()
                        .addOnSuccessListener(intent -> ((Activity) context).startActivityForResult(intent, RC_ACHIEVEMENTS_UI));
                break;
        }
    }


    private boolean SubmitAchievement(String achievementID, int steps)
    {
        if(!isAuthenticated)
        {
           return false;
        }

        // A true result only means the request was issued; the returned Task's outcome is not
        // observed.
        PlayGames.getAchievementsClient((Activity)context).setSteps(achievementID, steps);

        return true;
    }

    private boolean SubmitScore(String leaderboardID, int score)
    {
        if(!isAuthenticated)
        {
            return false;
        }

        PlayGames.getLeaderboardsClient((Activity)context).submitScore(leaderboardID, score);

        return true;
    }


    private void SignIn(UIType type)
    {
        if(!isAuthenticated)
        {
            gamesSignInClient.signIn().addOnCompleteListener(task -> {
                // A failed task counts as signed out, so a sign-in error and a refusal are
                // reported the same way.
                boolean newStatus = task.isSuccessful() && task.getResult().isAuthenticated();
                if(newStatus != isAuthenticated)
                {
                    OnAuthChange(newStatus);
                }
                isAuthenticated = newStatus;

                // Open the requested UI once signed in
                if(isAuthenticated)
                {
                    ShowUI(type);
                }
            });
        }
    }

    public PlayGamesHelper(){}

    public PlayGamesHelper(Context context)
    {
        this.context = context;
        instance = this;

        Activity activity = (Activity)context;
        PlayGamesSdk.initialize(activity);
        gamesSignInClient = PlayGames.getGamesSignInClient(activity);

        gamesSignInClient.isAuthenticated().addOnCompleteListener(task -> {

            boolean newStatus = task.isSuccessful() && task.getResult().isAuthenticated();
            if(newStatus != isAuthenticated)
            {
                OnAuthChange(newStatus);
            }
            isAuthenticated = newStatus;
        });
    }


}
