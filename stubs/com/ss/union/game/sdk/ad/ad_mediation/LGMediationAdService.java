// Stand-in for the publisher's SDK: the ad service. No ad network stands behind it: a load makes the ad from the request at once.
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

public class LGMediationAdService {
    public static final int ERROR_NO_ACTIVITY = -1;

    public interface MediationRewardVideoAdListener {
        void onError(int errCode, String msg);

        void onRewardVideoAdLoad(LGMediationAdRewardVideoAd rewardVideoAd);

        void onRewardVideoCached(LGMediationAdRewardVideoAd rewardVideoAd);
    }

    /** Refuses the load when there is no Activity to show the ad in. */
    public void loadRewardAd(Activity activity, LGMediationAdRewardVideoAdDTO dto, MediationRewardVideoAdListener listener) {
        if (activity == null || activity.isFinishing()) {
            listener.onError(ERROR_NO_ACTIVITY, "no activity to show the ad in");
            return;
        }
        LGMediationAdRewardVideoAd ad = new LGMediationAdRewardVideoAd(dto);
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}
