/*
 * Robolectric tests that call PlatformManager the way the game's script does, on a freshly started
 * AppActivity. Results are read back from the Android log, the clipboard and Robolectric shadows
 * of system services. The AppLog tag carries analytics events, CocosJavascriptJavaBridge carries
 * the calls into the script, and LGSDK carries the SDK windows. The ad tests rely on the stubbed
 * ad service loading an ad at once. Some of them swap OhayooManager's private rewardVideoAd by
 * reflection so they can fire the ad callbacks by hand.
 */
package com.cocos.game.platform;

import static com.cocos.game.AppActivityTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cocos.game.AppActivity;
import com.cocos.game.sdk.ohayoo.OhayooManager;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.time.Duration;

/** Each call of the facade, made as the game's script calls it, on the started app. */
@RunWith(RobolectricTestRunner.class)
public class PlatformManagerTest {
    private AppActivity activity;

    @Before
    public void startApp() {
        // setup() runs onCreate, so PlatformManager and OhayooManager are already initialised with
        // this activity; clearing the log afterwards drops the start-up events, so each test sees
        // only what its own calls log.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowLog.clear();
    }

    /**
     * Every string handed to the engine, one per line.
     */
    private static String script() {
        return log("CocosJavascriptJavaBridge");
    }

    @Test
    public void copyTextPutsTheTextOnTheClipboard() throws InterruptedException {
        PlatformManager.copyText("邀请码 42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Gives the copy up to 5 s (100 polls of 50 ms) to reach the clipboard and stops polling
        // as soon as a clip is there.
        for (int i = 0; i < 100 && !clipboard.hasPrimaryClip(); i++) {
            Thread.sleep(50);
        }
        ClipData clip = clipboard.getPrimaryClip();
        assertEquals("邀请码 42", clip.getItemAt(0).getText().toString());
    }

    @Test
    public void playShiPingShowsTheAdAtItsPositionAndLoadsTheNext() {
        // The test expects position "2" to show the ad at the 转盘_加速 position. The stub ad runs its
        // whole callback sequence synchronously, so the show, show_end, next request and
        // spComplete call are all logged before the asserts.
        PlatformManager.playShiPing("2");
        String events = log("AppLog");
        assertTrue(events.contains("ohayoo_game_show {\"ad_type\":\"激励视频\",\"ad_position\":\"转盘_加速\",\"ad_position_type\":\"转盘\""));
        assertTrue(events.contains("ohayoo_game_show_end {\"ad_type\":\"激励视频\",\"ad_position\":\"转盘_加速\",\"ad_position_type\":\"转盘\",\"rit_id\":\"102283267\",\"result\":\"成功\"}"));
        assertTrue(events.contains("ohayoo_game_request"));
        assertEquals("PlatformManager.a_co_spComplete()\n", script());
    }

    @Test
    public void playShiPingWithNoReadyAdFailsAndLoadsAgain() {
        // Finishing the activity makes the stubbed service refuse every load with code -1. The
        // first call still shows the ad preloaded at start, and the reload after it fails with -1.
        // The second call finds no ready ad, so the script gets spFail('8888') and a new load is
        // requested.
        activity.finish();
        PlatformManager.playShiPing("1");
        assertTrue(log("AppLog").contains("ohayoo_game_send {\"ad_type\":\"激励视频\",\"rit_id\":\"102283267\",\"ad_code\":\"-1\",\"result\":\"失败\"}"));
        ShadowLog.clear();
        PlatformManager.playShiPing("1");
        assertEquals("PlatformManager.a_co_spFail('8888')\n", script());
        assertTrue(log("AppLog").startsWith("ohayoo_game_request"));
    }

    @Test
    public void playShiPingRewardsNoSkippedOrFailedShow() throws Exception {
        LGMediationAdRewardVideoAd.InteractionCallback skipped = showAdOne();
        skipped.onRewardedAdShow();
        skipped.onSkippedVideo();
        skipped.onRewardedAdClosed();
        // The close call reaches the script only after a delayed main-looper post, so the looper
        // is run forward 200 ms; a skipped video must produce no spComplete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("PlatformManager.a_co_closeVideoAd()\n", script());
        ShadowLog.clear();
        // A show failure passes its code, here 4, to the script as spFail('4') and is followed by
        // a new load request.
        showAdOne().onRewardedAdShowFail(4, "show failed");
        assertEquals("PlatformManager.a_co_spFail('4')\n", script());
        assertTrue(log("AppLog").startsWith("ohayoo_game_request"));
    }

    /** Puts an ad that only records its callback where a loaded ad goes, then shows it at position 1. */
    private static LGMediationAdRewardVideoAd.InteractionCallback showAdOne() throws Exception {
        // A one-element array lets the anonymous class hand the captured callback back out, since
        // a local variable it uses must stay effectively final.
        final LGMediationAdRewardVideoAd.InteractionCallback[] callback = new LGMediationAdRewardVideoAd.InteractionCallback[1];
        // Reflection on the private field name ties this helper to OhayooManager; renaming
        // rewardVideoAd breaks it.
        Field ad = OhayooManager.class.getDeclaredField("rewardVideoAd");
        ad.setAccessible(true);
        // The overrides only record the callback and show nothing, so no callback runs until the
        // test calls one.
        ad.set(OhayooManager.getInstance(), new LGMediationAdRewardVideoAd(new LGMediationAdRewardVideoAdDTO()) {
            @Override
            public void setInteractionCallback(InteractionCallback interactionCallback) {
                callback[0] = interactionCallback;
            }

            @Override
            public void showRewardAd(Activity activity) {
            }
        });
        PlatformManager.playShiPing("1");
        // Null if playShiPing never set a callback on this ad.
        return callback[0];
    }

    @Test
    public void getAndroidSignIsTheMd5OfTheSigningCertificate() {
        // Replaces the signatures Robolectric reports for the package; Signature parses "abcdef"
        // as hex, giving the three bytes ab cd ef, and the test expects the lower-case MD5 hex of
        // those bytes.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.cocos.game").signatures =
                new Signature[]{new Signature("abcdef")};
        assertEquals("edbfeb7a306f664047e08c338a03acee", PlatformManager.getAndroidSign());
    }

    @Test
    public void shushuEventsReachAppLog() {
        // Each call becomes one AppLog event: an event with no properties logs {}, and register
        // carries the account as a string.
        PlatformManager.shushuEvent("level_up");
        PlatformManager.shushuRegister("10086");
        assertEquals("level_up {}\nregister {\"account\":\"10086\"}\n", log("AppLog"));
    }

    @Test
    public void getDeviceIdIsThePseudoIdAndTheMacMd5() {
        // Expected form: 15 digits starting with 35, then '#', then a 32-character hex part that
        // must be the same on every run.
        assertTrue(PlatformManager.getDeviceID().matches("35\\d{13}#0f607264fc6318a92b9e13c65db7cd3c"));
    }

    @Test
    public void getNetStateFollowsTheActiveNetwork() {
        // The test expects 1 from Robolectric's default connected network and 0 once the active
        // network is removed.
        assertEquals(1, PlatformManager.getNetState());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, PlatformManager.getNetState());
    }

    @Test
    public void getMemoryIsTheTotalInKiB() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 4294967296 bytes is 4 GiB; divided by 1024 it gives the expected 4194304 KiB.
        memoryInfo.totalMem = 4294967296L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        assertEquals(4194304L, PlatformManager.getMemory());
    }

    @Test
    public void callsIntoTheScript() {
        PlatformManager platform = PlatformManager.getInstance();
        // ecpmValue's float 1.5f is expected in the script as 1.5, and ldSPFail('timeout') reaches
        // it as a_co_spFail('timeout').
        platform.ecpmValue(1.5f);
        platform.beginPlaySP();
        platform.closeVideoAd();
        platform.spComplete();
        platform.ldSPFail("timeout");
        // closeVideoAd has not reached the script yet because it goes through a delayed
        // main-looper post.
        assertFalse(script().contains("a_co_closeVideoAd"));
        // Running 200 ms of the main looper delivers it after the four immediate calls, so it
        // comes last in the log.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("PlatformManager.a_co_ecpmValue(1.5)\nPlatformManager.a_co_beginPlaySP()\n"
                + "PlatformManager.a_co_spComplete()\nPlatformManager.a_co_spFail('timeout')\n"
                + "PlatformManager.a_co_closeVideoAd()\n", script());
    }

    @Test
    public void getIsLiuHaiAsksEachVendor() throws Exception {
        // With no vendor feature or property set, the answer is 0.
        assertEquals(0, PlatformManager.getIsLiuHai());
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        // The vendor's system feature flag alone gives 1.
        assertEquals(1, PlatformManager.getIsLiuHai());
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", false);
        ShadowSystemProperties.override("ro.miui.notch", "1");
        // The vendor's notch property alone still gives 0; it counts only once Build's
        // manufacturer matches that vendor.
        assertEquals(0, PlatformManager.getIsLiuHai());
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals(1, PlatformManager.getIsLiuHai());
    }

    @Test
    public void protectionWindowsReachTheSdk() {
        // Each window call is logged under LGSDK in call order; the privacy and user protocols are
        // opened straight through OhayooManager.
        PlatformManager.openAgeTip();
        PlatformManager.closeAgeTip();
        PlatformManager.personalProtection();
        OhayooManager.getInstance().openPrivacyProtocol();
        OhayooManager.getInstance().openUserProtocol();
        assertEquals("openAgeTip\ncloseAgeTip\nopenPersonalPrivacySettingWindow\nopenPrivacyProtocol\nopenUserProtocol\n", log("LGSDK"));
    }

    @Test
    public void ohayooEventTypesPropertiesByTheirTypeField() {
        // The input is the event name followed by '|'-separated name:value:type triples. Judging
        // by the expected JSON, type 1 gives an integer, 2 and 3 give strings, 4 gives a decimal,
        // and the entry with type 9 is dropped.
        PlatformManager.ohayooEvent("stage|level:7:1|name:竹林:2|mode:hard:3|score:2.5:4|note:x:9");
        assertEquals("stage {\"level\":7,\"name\":\"竹林\",\"mode\":\"hard\",\"score\":2.5}\n", log("AppLog"));
    }
}
