/*
 * Launcher Activity whose onCreate stores the package name in a static field, then hands itself to
 * PlatformManager and after that to OhayooManager to start the SDK.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.cocos.game.platform.PlatformManager;
import com.cocos.game.sdk.ohayoo.OhayooManager;

/**
 * The app's launcher Activity: hands itself to PlatformManager and starts the publisher's SDK.
 */
public class AppActivity extends Activity {
    /**
     * Null until the first onCreate runs; each later onCreate sets it again.
     */
    public static String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageName = getPackageName();
        PlatformManager.getInstance().initPlatformManager(this);
        OhayooManager.getInstance().initSDK(this);
    }
}
