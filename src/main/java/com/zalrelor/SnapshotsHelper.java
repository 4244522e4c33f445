/*
 * Saves and loads named Play Games snapshots for native code. Loading opens an existing snapshot,
 * reads its bytes and hands them to native code through OnDataLoad, or hands it null on any
 * failure. Saving opens or creates the snapshot, writes the bytes and commits them with a
 * description. All work is asynchronous: the underscore methods return true at once, and results
 * arrive only through callbacks. The underscore methods act on the static instance set by the
 * context-taking constructor, which must run first.
 */
package com.zalrelor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SnapshotsHelper
{
    final String LOG_TAG = "Snapshots";

    private SnapshotsClient snapshotsClient;
    private Context context;

    private native void OnDataLoad(byte[] data);

    private static SnapshotsHelper instance;

    public boolean LoadSnapshot_(String snapshotName)
    {
        return instance.LoadSnapshot(snapshotName);
    }

    public boolean SaveSnapshot_(String snapshotName, String description, ByteBuffer contents)
    {
        // Copies the bytes between the buffer's position and its limit, which also works for
        // direct buffers that have no backing array. For example, position 0 and limit 16 give a
        // 16-byte array and leave the position at 16.
        byte[] bytes = new byte[contents.remaining()];
        contents.get(bytes);

        instance.SaveSnapshot(snapshotName, description, bytes);
        // Returns true even if the later open or commit fails, because saving finishes
        // asynchronously.
        return true;
    }

    public boolean SignInAndLoadSnapshot_(String snapshotName)
    {
        return instance.SignInAndLoadSnapshot(snapshotName);
    }

    private boolean LoadSnapshot(String snapshotName)
    {
        LoadSnapshotTask(snapshotName).addOnCompleteListener(task -> {
            if(task.isSuccessful())
            {
                OnDataLoad(task.getResult());
            }
            else
            {
                task.getException();
                // Any failure, including a missing snapshot, reaches native code as null.
                OnDataLoad(null);
            }
        });
        return true;
    }

    private Task<byte[]> LoadSnapshotTask(String snapshotName)
    {
        // Because createIfNotFound is false, an unknown name fails instead of creating an empty
        // snapshot. Conflicts are resolved automatically in favour of the most recently modified
        // version.
        return snapshotsClient.open(snapshotName, false, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
                .addOnFailureListener(e -> {
                    // Handle errors like snapshot not found
                    Log.e(LOG_TAG, "Error while opening Snapshot.", e);
                }).continueWith(task -> {
                    // If open failed, getResult throws here and the returned task fails, so
                    // LoadSnapshot hands OnDataLoad null.
                    Snapshot snapshot = task.getResult().getData();

                    try
                    {
                        return snapshot.getSnapshotContents().readFully();
                    }
                    catch(IOException ex)
                    {
                        Log.e(LOG_TAG, "Error while reading Snapshot.", ex);
                    }
                    finally
                    {
                        // discardAndClose releases the opened snapshot without committing it, on
                        // both the success path and the IOException path.
                        snapshotsClient.discardAndClose(snapshot);
                    }
                    // Reached only after an IOException. The task then succeeds with a null
                    // result, so LoadSnapshot also passes null to OnDataLoad.
                    return null;
                });
    }

    private void SaveSnapshot(String snapshotName, String description, byte[] data)
    {
        // Here the snapshot is created if it is missing. If the open fails, getResult throws in
        // the continuation, nothing is written or committed, and native code gets no notice.
        snapshotsClient.open(snapshotName, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
                .addOnFailureListener(e -> {
                    // Handle errors
                    Log.e(LOG_TAG, "Error while opening Snapshot", e);
                }).continueWith(task -> {
                    Snapshot snapshot = task.getResult().getData();

                    snapshot.getSnapshotContents().writeBytes(data);

                    SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                            .setDescription(description)
                            .build();

                    // commitAndClose stores the written bytes together with the description
                    // metadata and releases the snapshot.
                    snapshotsClient.commitAndClose(snapshot, metadataChange);
                    return null;
                });
    }

    private boolean SignInAndLoadSnapshot(String snapshotName)
    {
        // Signs in through its own client without touching PlayGamesHelper's cached flag. If
        // sign-in fails, nothing is loaded and OnDataLoad is not called.
        PlayGames.getGamesSignInClient((Activity)context).signIn().addOnCompleteListener(task -> {
            boolean newStatus = task.isSuccessful() && task.getResult().isAuthenticated();
            if(newStatus)
            {
                LoadSnapshot(snapshotName);
            }
        });
        return true;
    }

    public SnapshotsHelper()
    {

    }

    public SnapshotsHelper(Context context)
    {
        this.context = context;
        instance = this;

        // The context must be an Activity, or this cast throws.
        snapshotsClient = PlayGames.getSnapshotsClient((Activity)context);
    }


}
