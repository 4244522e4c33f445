// Stand-in for Google Play Games services, not the real SDK.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange
{
    public String description;

    public static class Builder
    {
        private final SnapshotMetadataChange change = new SnapshotMetadataChange();

        public Builder setDescription(String description)
        {
            change.description = description;
            return this;
        }

        public SnapshotMetadataChange build()
        {
            return change;
        }
    }
}
