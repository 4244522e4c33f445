// Stand-in for Google Play Games services, not the real SDK.
// The player starts signed out; signIn always succeeds and is remembered in the app's storage.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient
{
    private final SharedPreferences player;

    GamesSignInClient(Activity activity)
    {
        player = activity.getSharedPreferences("games_player", Context.MODE_PRIVATE);
    }

    public Task<AuthenticationResult> isAuthenticated()
    {
        return Tasks.forResult(new AuthenticationResult(player.getBoolean("signedIn", false)));
    }

    public Task<AuthenticationResult> signIn()
    {
        player.edit().putBoolean("signedIn", true).commit();
        return isAuthenticated();
    }
}
