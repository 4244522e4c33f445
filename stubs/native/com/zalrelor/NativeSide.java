// Stand-in for the game's native side (C++, not built here): Robolectric shadows keep what
// OnAuthChange and OnDataLoad were told; this provider hands them to Robolectric and resets them.
package com.zalrelor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

@DoNotInstrument
public class NativeSide implements ShadowProvider
{
    public static final List<Boolean> authChanges = new ArrayList<>();
    public static final List<byte[]> loads = new ArrayList<>();

    @Implements(PlayGamesHelper.class)
    public static class ShadowPlayGamesHelper
    {
        @Implementation
        protected void OnAuthChange(boolean status)
        {
            authChanges.add(status);
        }
    }

    @Implements(SnapshotsHelper.class)
    public static class ShadowSnapshotsHelper
    {
        @Implementation
        protected void OnDataLoad(byte[] data)
        {
            loads.add(data);
        }
    }

    @Override
    public void reset(ClassTracker classTracker)
    {
        authChanges.clear();
        loads.clear();
    }

    @Override
    public String[] getProvidedPackageNames()
    {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows()
    {
        return List.of(Map.entry(PlayGamesHelper.class.getName(), ShadowPlayGamesHelper.class.getName()),
                Map.entry(SnapshotsHelper.class.getName(), ShadowSnapshotsHelper.class.getName()));
    }
}
