// Stand-in for Google Play Games services, not the real SDK.
// Keeps snapshots' bytes (in Base64) and descriptions in the app's storage; an open one must
// be closed before it opens again.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public class SnapshotsClient
{
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3;

    public static class DataOrConflict<T>
    {
        private final T data;

        DataOrConflict(T data)
        {
            this.data = data;
        }

        public T getData()
        {
            return data;
        }
    }

    private final GamesSignInClient signInClient;
    private final SharedPreferences contents;
    private final SharedPreferences descriptions;
    private final Set<String> opened = new HashSet<>();

    SnapshotsClient(Activity activity)
    {
        signInClient = new GamesSignInClient(activity);
        contents = activity.getSharedPreferences("games_snapshots", Context.MODE_PRIVATE);
        descriptions = activity.getSharedPreferences("games_snapshot_descriptions", Context.MODE_PRIVATE);
    }

    /**
     * conflictPolicy is ignored and the result never holds a conflict, unlike Play Games services,
     * where a conflict can come back to be resolved.
     */
    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy)
    {
        if(!signInClient.isAuthenticated().getResult().isAuthenticated())
        {
            return Tasks.forException(new IllegalStateException("Not signed in"));
        }
        String stored = contents.getString(name, null);
        if(stored == null && !createIfNotFound)
        {
            return Tasks.forException(new IllegalArgumentException("No snapshot " + name));
        }
        if(!opened.add(name))
        {
            return Tasks.forException(new IllegalStateException("Already open: " + name));
        }
        byte[] data = stored == null ? new byte[0] : Base64.decode(stored, Base64.NO_WRAP);
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(name, data)));
    }

    /**
     * Returns nothing and writes synchronously, while the public commitAndClose returns a Task of
     * the saved snapshot's metadata.
     */
    public void commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange)
    {
        contents.edit().putString(snapshot.name, Base64.encodeToString(snapshot.getSnapshotContents().bytes, Base64.NO_WRAP)).commit();
        descriptions.edit().putString(snapshot.name, metadataChange.description).commit();
        opened.remove(snapshot.name);
    }

    public Task<Void> discardAndClose(Snapshot snapshot)
    {
        opened.remove(snapshot.name);
        return Tasks.forResult(null);
    }
}
