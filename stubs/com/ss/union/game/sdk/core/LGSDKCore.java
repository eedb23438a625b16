// Stand-in for the publisher's SDK core (init, real-name, privacy windows, age tips). No account,
// server or window stands behind it: what it is asked to show goes to the Android log.
package com.ss.union.game.sdk.core;

import android.app.Activity;
import android.util.Log;

import com.ss.union.game.sdk.core.age_tips.IAgeTipsCallBack;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

public class LGSDKCore {
    public static final String TAG = "LGSDK";
    private static final RealNameManager realNameManager = new RealNameManager();
    private static final PersonalProtectionService personalProtectionService = new PersonalProtectionService();
    private static final AgeAppropriateTips ageAppropriateTips = new AgeAppropriateTips();

    public static void init(Activity activity, LGSdkInitCallback callback) {
        Log.i(TAG, "init " + activity.getPackageName());
        callback.onInitSuccess("", "", activity.getPackageName(), "");
    }

    public static RealNameManager getRealNameManager() {
        return realNameManager;
    }

    public static PersonalProtectionService getPersonalProtectionService() {
        return personalProtectionService;
    }

    public static AgeAppropriateTips getAgeAppropriateTips() {
        return ageAppropriateTips;
    }

    public static void openPrivacyProtocol() {
        Log.i(TAG, "openPrivacyProtocol");
    }

    public static void openUserProtocol() {
        Log.i(TAG, "openUserProtocol");
    }

    public static class RealNameManager {
        private LGAntiAddictionGlobalCallback antiAddictionGlobalCallback;
        private LGRealNameCallback globalRealNameAuthCallback;

        public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback) {
            antiAddictionGlobalCallback = callback;
        }

        public void setGlobalRealNameAuthCallback(LGRealNameCallback callback) {
            globalRealNameAuthCallback = callback;
        }
    }

    public static class PersonalProtectionService {
        public void openPersonalPrivacySettingWindow(LGPersonalWindowCallback callback) {
            Log.i(TAG, "openPersonalPrivacySettingWindow");
            callback.onShow();
        }
    }

    public static class AgeAppropriateTips {
        private IAgeTipsCallBack callBack;

        public void openAgeTip(IAgeTipsCallBack callBack) {
            this.callBack = callBack;
            Log.i(TAG, "openAgeTip");
            callBack.onShow();
        }

        public void closeAgeTip() {
            Log.i(TAG, "closeAgeTip");
            if (callBack != null) {
                callBack.onClose();
            }
        }
    }
}
