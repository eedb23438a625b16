// Stand-in for the AppLog analytics SDK: events go to the Android log, not to a server.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    public static final String TAG = "AppLog";

    public static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, event + " " + params);
    }
}
