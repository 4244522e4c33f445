// Stand-in for Google Play Games services, not the real SDK.
// Keeps each id's highest value in the app's storage; the screen's Intent carries them by id.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

abstract class HighestValues
{
    private final SharedPreferences values;
    private final String screenAction;

    HighestValues(Activity activity, String name, String screenAction)
    {
        values = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.screenAction = screenAction;
    }

    Task<Intent> screen()
    {
        Intent intent = new Intent(screenAction);
        for(String id : values.getAll().keySet())
        {
            intent.putExtra(id, values.getLong(id, 0));
        }
        return Tasks.forResult(intent);
    }

    void keepHighest(String id, long value)
    {
        if(value > values.getLong(id, Long.MIN_VALUE))
        {
            values.edit().putLong(id, value).commit();
        }
    }
}
