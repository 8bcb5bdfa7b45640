/*
 * Drives UnityPlayerActivity under Robolectric against the SDK classes under stubs, and reads its
 * behaviour back from the log lines those classes write, from toasts and from whether the process
 * was killed. Each test starts the activity through start(), which keeps the controller for later
 * lifecycle steps. Tests then move the main looper clock with passSeconds, so that the ad answers,
 * which MMAdLoader posts one second after each load, arrive. Static state that outlives a test is
 * reset before each one: the activity's lastTime1 and the loader's count of no-ad answers.
 */
package com.mf.CraftDragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.AnalyticsConstants;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdLoader;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Set only by start(), so lifecycle steps through it work only after start() has run.
     */
    private ActivityController<UnityPlayerActivity> controller;

    @Before
    public void resetAdClockAndLoads() {
        // A zeroed lastTime1 lets the first full-screen ad call in a test pass the
        // once-per-thirty-seconds check seen in the tests below.
        UnityPlayerActivity.lastTime1 = 0;
        // Zero means every load finds an ad until a test asks otherwise; MiCommplatform's next
        // code needs no reset, because every test that sets it makes the call that uses it up.
        MMAdLoader.answerNextLoadsWithNoAd(0);
    }

    private UnityPlayerActivity start() {
        // setup() takes the activity through create, start, resume and becoming visible, so launch
        // work is logged before start() returns.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        return controller.get();
    }

    private static void passSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Matches by prefix, so "miLogin" counts every miLogin answer whatever its code, which the
     * sign-in test relies on.
     */
    private static long logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start)).count();
    }

    private static boolean killed() {
        return ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void launchShowsUnityAndPreparesAds() {
        // In touch mode a view takes focus only if it is focusable in touch mode, which
        // UnityPlayer's constructor sets; the focus check below depends on it.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        UnityPlayerActivity activity = start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(content.getChildAt(0).hasFocus());
        assertEquals(1, logged("MultiDex", "Installing application"));
        assertEquals(1, logged("MiCommplatform", "miLogin"));
        // All four loaders are created at launch, but only the reward video and full-screen
        // loaders load right away; banner and interstitial load when asked.
        for (String ad : List.of("MMAdBanner", "MMAdRewardVideo", "MMAdFullScreenInterstitial", "MMAdInterstitial")) {
            assertEquals(ad, 1, logged("MMAd", ad + " onCreate"));
        }
        assertEquals(1, logged("MMAd", "MMAdRewardVideo load"));
        assertEquals(1, logged("MMAd", "MMAdFullScreenInterstitial load"));
        // mAd has a value only after the launch load's answer, due one second later, has run.
        passSeconds(1);
        assertNotNull(activity.mAd.getValue());
    }

    @Test
    public void signInWithAnAccountGoesOn() {
        start();
        // The one MiCommplatform line shows that sign-in ran once, answered 0 and that no exit
        // dialog was opened.
        assertEquals(List.of("miLogin answers 0"), ShadowLog.getLogsForTag("MiCommplatform").stream().map(log -> log.msg).toList());
        assertFalse(killed());
    }

    @Test
    public void signInCodesOtherThanZero() {
        // -102 makes the activity sign in again, and that second call takes the default answer 0,
        // giving the two lines checked below.
        MiCommplatform.answerNextWith(-102);
        start();
        assertEquals(1, logged("MiCommplatform", "miLogin answers -102"));
        assertEquals(1, logged("MiCommplatform", "miLogin answers 0"));
        // Three miLogin lines in all (-102, the retry's 0, -18006) show that -18006 starts no
        // retry and does not end the process.
        MiCommplatform.answerNextWith(-18006);
        UnityPlayerActivity.login();
        assertEquals(3, logged("MiCommplatform", "miLogin"));
        assertFalse(killed());
        for (int code : new int[] {-12, -1}) {
            MiCommplatform.answerNextWith(code);
            UnityPlayerActivity.login();
            assertTrue("code " + code, killed());
            // Clearing the kill record lets the next code's check start fresh.
            ShadowProcess.clearKilledProcesses();
        }
    }

    @Test
    public void fullScreenAdAtLoseWinAndPauseOncePerThirtySeconds() {
        UnityPlayerActivity activity = start();
        passSeconds(1);
        int shown = 0;
        for (Runnable call : List.<Runnable>of(activity::ShowLose, activity::ShowWin, activity::ShowPause)) {
            // Each kind gets its own fresh thirty-second window; its second call, made at once,
            // must show nothing.
            UnityPlayerActivity.lastTime1 = 0;
            call.run();
            call.run();
            // Shows add up across the loop; loads are one more because each show starts a reload
            // on top of the launch load, for example 2 loads after the first show.
            assertEquals(++shown, logged("MMAd", "MMFullScreenInterstitialAd showAd"));
            assertEquals(shown + 1, logged("MMAd", "MMAdFullScreenInterstitial load"));
            // Lets the reload answer so that the next kind has an ad to show.
            passSeconds(1);
        }
    }

    @Test
    public void fullScreenAdNeedsALoadedAd() {
        // Without passing time the launch load has not answered, so there is nothing to show.
        start().ShowWin();
        assertEquals(0, logged("MMAd", "MMFullScreenInterstitialAd showAd"));
    }

    @Test
    public void fullScreenLoadWithNoAdLoadsAgain() {
        // The two no-ad answers are used up by the two launch loads; the show after two seconds
        // proves that the full-screen load error started a new load, answered one second later.
        MMAdLoader.answerNextLoadsWithNoAd(2);
        UnityPlayerActivity activity = start();
        passSeconds(2);
        activity.ShowLose();
        assertEquals(1, logged("MMAd", "MMFullScreenInterstitialAd showAd"));
    }

    @Test
    public void videoButtonRewardsUnity() {
        UnityPlayerActivity activity = start();
        passSeconds(1);
        // The reward ad plays straight through to its reward, which reaches Unity as a message to
        // Canvas.VideoCall_Back.
        activity.ShowVideoButton();
        assertEquals(1, logged("Unity", "UnitySendMessage Canvas.VideoCall_Back()"));
    }

    @Test
    public void gameVideoRewardsUnityWithItsNumber() {
        UnityPlayerActivity activity = start();
        passSeconds(1);
        activity.Video("7");
        assertEquals(1, logged("Unity", "UnitySendMessage Canvas.Video_CallBack(7)"));
    }

    @Test
    public void videoAskedBeforeAnyLoadedShowsAToastAndLoads() {
        UnityPlayerActivity activity = start();
        // Before the launch answer, the ask shows a toast and starts a second load instead of
        // showing.
        activity.ShowVideoButton();
        assertEquals("视频资源加载中,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(2, logged("MMAd", "MMAdRewardVideo load"));
        assertEquals(0, logged("MMAd", "MMRewardVideoAd showAd"));
    }

    @Test
    public void spentVideoIsNotReplayedWhenItsReloadFindsNoAd() {
        UnityPlayerActivity activity = start();
        passSeconds(1);
        // The launch loads are already answered, so this no-ad answer goes to the reload that
        // follows the first show.
        MMAdLoader.answerNextLoadsWithNoAd(1);
        activity.ShowVideoButton();
        passSeconds(1);
        activity.ShowVideoButton();
        // The played ad is not kept for reuse: the second ask finds no ad and gets the toast, and
        // only one show is logged.
        assertEquals("视频资源加载中,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("MMAd", "MMRewardVideoAd showAd"));
    }

    @Test
    public void bannerShowsFullWidthAtTheTop() {
        UnityPlayerActivity activity = start();
        activity.showBanner();
        passSeconds(1);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner layout sits above UnityPlayer as the content frame's second child, and its ad
        // container holds the one placeholder that MMBannerAd adds.
        assertSame(activity.view, content.getChildAt(1));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.view.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.TOP, params.gravity);
        assertEquals(1, ((ViewGroup) activity.view.findViewById(R.id.view_ad_container)).getChildCount());
    }

    @Test
    public void interstitialShowsAsSoonAsItLoads() {
        UnityPlayerActivity activity = start();
        activity.loadInterstitial();
        passSeconds(1);
        // No show call is made; the interstitial shows from its load answer.
        assertEquals(1, logged("MMAd", "MMInterstitialAd show"));
    }

    @Test
    public void bannerAndInterstitialLoadsWithNoAdShowNothing() {
        UnityPlayerActivity activity = start();
        // Banner and interstitial loaders answer no-ad with an empty list rather than an error,
        // and the activity then shows nothing.
        MMAdLoader.answerNextLoadsWithNoAd(2);
        activity.showBanner();
        activity.loadInterstitial();
        passSeconds(1);
        assertEquals(0, logged("MMAd", "MMBannerAd show"));
        assertEquals(0, logged("MMAd", "MMInterstitialAd show"));
    }

    @Test
    public void interstitialRenderFailureLoadsAgain() {
        UnityPlayerActivity activity = start();
        // finish() makes isFinishing true, so MMInterstitialAd reports a render failure; the
        // second load logged proves the failure starts a new load.
        activity.finish();
        activity.loadInterstitial();
        passSeconds(1);
        assertEquals(2, logged("MMAd", "MMAdInterstitial load"));
    }

    @Test
    public void exitFromEitherNameOrBackEndsTheProcess() {
        UnityPlayerActivity activity = start();
        for (Runnable exit : List.<Runnable>of(activity::U3DToAndroidExit, activity::U3DTOANDROIDEXIT,
                () -> assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))))) {
            exit.run();
            assertTrue(killed());
            ShadowProcess.clearKilledProcesses();
        }
        // Each of the three ways opened the exit dialog once, and its default answer 10001 ended
        // the process each time.
        assertEquals(3, logged("MiCommplatform", "miAppExit"));
    }

    @Test
    public void exitAnswerOtherThan10001KeepsRunning() {
        UnityPlayerActivity activity = start();
        MiCommplatform.answerNextWith(10002);
        activity.U3DToAndroidExit();
        assertEquals(1, logged("MiCommplatform", "miAppExit answers 10002"));
        assertFalse(killed());
    }

    @Test
    public void versionReachesUnity() {
        start().Version();
        assertEquals(1, logged("Unity", "UnitySendMessage AndroidObj.SetVersion(XiaoMi)"));
    }

    @Test
    public void toasts() {
        UnityPlayerActivity activity = start();
        activity.KeFu();
        assertEquals("客服...", ShadowToast.getTextOfLatestToast());
        activity.banner();
        assertEquals("banner广告...", ShadowToast.getTextOfLatestToast());
        activity.BtnChaPing();
        assertEquals("btn插屏...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleAndInputReachUnity() {
        UnityPlayerActivity activity = start();
        // setup() already resumed once, so one pause and two resumes reach Unity.
        controller.pause().resume();
        assertEquals(1, logged("Unity", "pause"));
        assertEquals(2, logged("Unity", "resume"));
        activity.onLowMemory();
        // Both low memory and the RUNNING_CRITICAL trim level reach lowMemory, giving 2; a lower
        // level does not, as the next test shows.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(2, logged("Unity", "lowMemory"));
        controller.configurationChange(new Configuration());
        assertEquals(1, logged("Unity", "configurationChanged"));
        activity.onWindowFocusChanged(false);
        assertEquals(1, logged("Unity", "windowFocusChanged false"));
        // A key up, a multi-character key event, a touch and a scroll each reach injectEvent, four
        // in all; a key down does not.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, 1, 0));
        assertEquals(4, logged("Unity", "injectEvent"));
        Intent intent = new Intent("again");
        controller.newIntent(intent);
        assertSame(intent, activity.getIntent());
        // Destroying the activity makes Unity quit exactly once.
        controller.pause().stop().destroy();
        assertEquals(1, logged("Unity", "quit"));
    }

    @Test
    public void otherTrimLevelsAndKeyDownsStayOutOfUnity() {
        UnityPlayerActivity activity = start();
        // RUNNING_LOW is below the level that reaches Unity, so lowMemory stays at 0.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(0, logged("Unity", "lowMemory"));
        // A non-back key down is reported unhandled and is not passed to Unity.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(0, logged("Unity", "injectEvent"));
    }

    @Test
    public void analyticsStartsTwentySecondsAfterLaunch() {
        // These statics are preset to values other than the ones analytics start sets, so the
        // checks below see its effect and not a value left by an earlier test.
        UMConfigure.sAppkey = null;
        UMConfigure.sChannel = null;
        UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION = MobclickAgent.PageMode.AUTO;
        AnalyticsConstants.SUB_PROCESS_EVENT = false;
        start();
        // At 19 seconds analytics has not started; one more second reaches the twenty-second
        // start.
        passSeconds(19);
        assertNull(UMConfigure.sAppkey);
        passSeconds(1);
        assertEquals(UnityPlayerActivity.UmKey, UMConfigure.sAppkey);
        assertEquals(UnityPlayerActivity.Channel, UMConfigure.sChannel);
        assertEquals(MobclickAgent.PageMode.LEGACY_MANUAL, UMConfigure.AUTO_ACTIVITY_PAGE_COLLECTION);
        assertTrue(AnalyticsConstants.SUB_PROCESS_EVENT);
    }
}
