// Stand-in for Google Play Games services, not the real SDK.
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk
{
    public static void initialize(Context context)
    {
    }
}
