/*
 * Creates the activity, then constructs a PlayGamesHelper and a SnapshotsHelper with it and keeps
 * neither.
 */
package com.zalrelor;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        new PlayGamesHelper(this);
        new SnapshotsHelper(this);
    }
}
