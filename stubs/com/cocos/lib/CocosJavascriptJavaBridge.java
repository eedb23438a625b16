// Stand-in for the Cocos engine's script bridge: no script engine stands behind it.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static final String TAG = "CocosJavascriptJavaBridge";

    /** Writes the script that the Java side hands to the engine to the Android log. */
    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
