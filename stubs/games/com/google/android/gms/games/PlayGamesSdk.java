// Stand-in for Google Play Games services, not the real SDK.
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk
{
    // Nothing to set up: each client keeps its state in the app's own storage.
    public static void initialize(Context context)
    {
    }
}
