// Stand-in for Google Play Games services, not the real SDK.
// One opened copy of a snapshot's contents: writing changes this copy only.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents
{
    public byte[] bytes;

    SnapshotContents(byte[] bytes)
    {
        this.bytes = bytes;
    }

    public byte[] readFully() throws IOException
    {
        return bytes.clone();
    }

    public void writeBytes(byte[] content)
    {
        bytes = content.clone();
    }
}
