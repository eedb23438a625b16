/*
 * Robolectric test that builds and starts AppActivity as the launcher would, then checks the
 * results through the Android log. PlatformManager must report the package name, and the AppLog
 * tag must show the init event and a successful reward-ad load. The static log helper is shared
 * with PlatformManagerTest, which uses it to read any tag's messages.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cocos.game.platform.PlatformManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as the launcher does: the start command of the README. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Joins every message logged under the tag, each followed by a newline, so tests can use
     * either contains or exact comparison; a tag with no messages gives an empty string.
     */
    public static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void startInitialisesTheSdkAndPreloadsARewardAd() {
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals("com.cocos.game", PlatformManager.getPackageName());
        String events = log("AppLog");
        System.out.print(events);
        assertTrue(events.contains("ohayoo_game_init {\"initid\":1,\"initname\":\"资源加载\"}"));
        assertTrue(events.contains("ohayoo_game_send {\"ad_type\":\"激励视频\",\"rit_id\":\"102283267\",\"ad_code\":\"2000\",\"result\":\"成功\"}"));
    }
}
