// Stand-in for the publisher's SDK: the SDK's answer to init.
package com.ss.union.game.sdk.core.init.callback;

public interface LGSdkInitCallback {
    void onInitSuccess(String appID, String ritID, String appName, String openSDKAppID);

    void onInitFailed(int code, String message);
}
