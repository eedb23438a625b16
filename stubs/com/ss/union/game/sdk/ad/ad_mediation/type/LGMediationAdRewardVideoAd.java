// Stand-in for the publisher's SDK: a reward video. No video plays: showing it runs its callbacks in order.
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.util.Log;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.core.LGSDKCore;

public class LGMediationAdRewardVideoAd {
    public interface InteractionCallback {
        void onRewardedAdShow();

        void onRewardClick();

        void onRewardedAdClosed();

        void onVideoComplete();

        void onVideoError();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName);

        void onRewardedAdShowFail(int code, String message);
    }

    private final LGMediationAdRewardVideoAdDTO dto;
    private InteractionCallback callback;
    private boolean shown = false;

    public LGMediationAdRewardVideoAd(LGMediationAdRewardVideoAdDTO dto) {
        this.dto = dto;
    }

    /** Ready until shown. */
    public boolean isReady() {
        return !shown;
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void showRewardAd(Activity activity) {
        shown = true;
        Log.i(LGSDKCore.TAG, "showRewardAd " + dto.codeID);
        callback.onRewardedAdShow();
        callback.onVideoComplete();
        callback.onRewardVerify(true, dto.rewardAmount, dto.rewardName);
        callback.onRewardedAdClosed();
    }
}
