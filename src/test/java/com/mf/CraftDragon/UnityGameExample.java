/*
 * Launches UnityPlayerActivity under Robolectric, then makes the calls the game makes, in order.
 * Between calls it moves the main-thread clock so that the delayed ad answers and the timed
 * analytics start take place. Results go to standard output.
 */
package com.mf.CraftDragon;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start of the program: Android starts UnityPlayerActivity (Robolectric plays Android), and this
 * plays the Unity game's part, calling the activity's public methods as the game does. It asserts
 * nothing and prints what happens: run it with {@code mvn -B test -Dtest=UnityGameExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    @Test
    public void play() {
        ShadowLog.stream = System.out;
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // One second lets both launch ad loads answer, so the video calls below find a loaded ad.
        passTime(1);
        activity.Version();
        activity.ShowVideoButton();
        activity.Video("3");
        activity.ShowWin();
        activity.showBanner();
        activity.loadInterstitial();
        // Twenty seconds covers the banner and interstitial answers and the analytics start, which
        // the tests place twenty seconds after launch.
        passTime(20);
        activity.KeFu();
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        activity.U3DToAndroidExit();
        System.out.println("Process ended: " + ShadowProcess.wasKilled(Process.myPid()));
    }

    private static void passTime(int seconds) {
        System.out.println("-- " + seconds + " s pass");
        // idleFor moves the main looper's clock ahead and runs every task that falls due on the
        // way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
