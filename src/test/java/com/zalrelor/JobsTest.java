/*
 * Robolectric tests that drive PlayGamesHelper and SnapshotsHelper through their underscore
 * methods against the Play Games stubs. They check what reaches the native callbacks recorded in
 * NativeSide and what the stubs keep in SharedPreferences. Each test starts a fresh MainActivity,
 * and the tests drain the main looper after a call before checking its effects. Signing in is
 * simulated by setting the stub's persisted flag and recreating the activity, and signing out by
 * clearing that flag.
 */
package com.zalrelor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.games.PlayGames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.nio.ByteBuffer;
import java.util.List;

// Each test plays the native side, calling the underscore methods on a new instance.
@RunWith(RobolectricTestRunner.class)
public class JobsTest
{
    private MainActivity activity;

    @Before
    public void start()
    {
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
    }

    private static void idle()
    {
        // Runs every task posted to the main looper, so any work posted by the helpers has
        // happened before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void restartSignedIn()
    {
        // The stub stores signedIn in the games_player preferences, so the activity started next
        // sees a signed-in player from the start.
        PlayGames.getGamesSignInClient(activity).signIn();
        start();
    }

    private void signOut()
    {
        // Clearing games_player removes the stub's signedIn flag, which then reads as false.
        activity.getSharedPreferences("games_player", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private IntentForResult openedScreen()
    {
        // Idles first so that a screen opened by posted work is already recorded.
        idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void save(String name, ByteBuffer contents)
    {
        // Every save uses the description Level 2, which one test reads back from the stub's
        // preferences.
        assertTrue(new SnapshotsHelper().SaveSnapshot_(name, "Level 2", contents));
        idle();
    }

    private List<byte[]> load(String name)
    {
        // Cleared first so that index 0 is this load's delivery and not one left over from an
        // earlier call.
        NativeSide.loads.clear();
        new SnapshotsHelper().LoadSnapshot_(name);
        idle();
        return NativeSide.loads;
    }

    @Test
    public void start_reportsASignedInPlayer()
    {
        // Right after the first start the player is still signed out, and no auth change is
        // expected yet.
        assertTrue(NativeSide.authChanges.isEmpty());
        restartSignedIn();
        assertEquals(List.of(true), NativeSide.authChanges);
    }

    @Test
    public void showAchievements_signsInThenOpensTheScreen()
    {
        // While signed out, the call is expected to return false, yet still sign in and open the
        // achievements screen with request code 5552.
        assertFalse(new PlayGamesHelper().ShowAchievements_());
        assertEquals(5552, openedScreen().requestCode);
        assertEquals(List.of(true), NativeSide.authChanges);
    }

    @Test
    public void showLeaderboards_signsInThenOpensTheScreen()
    {
        // The same holds for leaderboards, whose screen opens with request code 5551.
        assertFalse(new PlayGamesHelper().ShowLeaderboards_());
        assertEquals(5551, openedScreen().requestCode);
        assertEquals(List.of(true), NativeSide.authChanges);
    }

    @Test
    public void submitAchievement_setsTheSteps()
    {
        restartSignedIn();
        assertTrue(new PlayGamesHelper().SubmitAchievement_("first_win", 3));
        assertTrue(new PlayGamesHelper().ShowAchievements_());
        // The stub's screen Intent carries each stored id's value as a long extra, so 3 here shows
        // that the step count reached the stub.
        assertEquals(3L, openedScreen().intent.getLongExtra("first_win", 0));
    }

    @Test
    public void submitScore_submitsTheScore()
    {
        restartSignedIn();
        assertTrue(new PlayGamesHelper().SubmitScore_("high_scores", 1200));
        assertTrue(new PlayGamesHelper().ShowLeaderboards_());
        assertEquals(1200L, openedScreen().intent.getLongExtra("high_scores", 0));
    }

    @Test
    public void submitsWhileSignedOut_returnFalseAndNeverShow()
    {
        PlayGamesHelper helper = new PlayGamesHelper();
        assertFalse(helper.SubmitAchievement_("first_win", 3));
        assertFalse(helper.SubmitScore_("high_scores", 1200));
        helper.ShowAchievements_();
        // A missing extra means nothing was stored for the id, even though the screen itself still
        // opens.
        assertFalse(openedScreen().intent.hasExtra("first_win"));
        helper.ShowLeaderboards_();
        assertFalse(openedScreen().intent.hasExtra("high_scores"));
    }

    @Test
    public void saveSnapshot_savesTheRemainingBytes_andTheDescription()
    {
        restartSignedIn();
        // wrap then position(2) leaves 3 and 4 as the remaining bytes, so only those should be
        // saved and not the whole backing array.
        save("array", ByteBuffer.wrap(new byte[] {1, 2, 3, 4}).position(2));
        // A direct buffer has no accessible array; after put and flip the position is 0 and the
        // limit is 3, so 5, 6 and 7 all remain.
        save("direct", ByteBuffer.allocateDirect(3).put(new byte[] {5, 6, 7}).flip());

        assertArrayEquals(new byte[] {3, 4}, load("array").get(0));
        assertArrayEquals(new byte[] {5, 6, 7}, load("direct").get(0));
        assertEquals("Level 2", activity.getSharedPreferences("games_snapshot_descriptions", Context.MODE_PRIVATE)
                .getString("array", null));
    }

    @Test
    public void loadSnapshot_handsTheBytesOver_butNullIfMissingOrSignedOut()
    {
        restartSignedIn();
        save("slot1", ByteBuffer.wrap(new byte[] {9, 8}));
        assertArrayEquals(new byte[] {9, 8}, load("slot1").get(0));
        // The second load only succeeds if the first one closed the snapshot, because the stub
        // refuses to open a name that is still open.
        assertArrayEquals(new byte[] {9, 8}, load("slot1").get(0));
        // A missing name is expected to deliver null rather than nothing, so get(0) exists.
        assertArrayEquals(null, load("missing").get(0));

        signOut();
        // When signed out, the stub's open fails, and null is still expected to be delivered.
        assertArrayEquals(null, load("slot1").get(0));
    }

    @Test
    public void signInAndLoadSnapshot_loadsOnceSignedIn()
    {
        restartSignedIn();
        save("slot1", ByteBuffer.wrap(new byte[] {9, 8}));
        signOut();

        // The player is signed out beforehand and the bytes are checked only after idle(), so this
        // call has to sign in before it loads.
        assertTrue(new SnapshotsHelper().SignInAndLoadSnapshot_("slot1"));
        idle();
        assertArrayEquals(new byte[] {9, 8}, NativeSide.loads.get(0));
    }
}
