// Stand-in for the publisher's SDK: the answer to a real-name check.
package com.ss.union.game.sdk.core.realName.callback;

import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

public interface LGRealNameCallback {
    void onSuccess(boolean isRealNamePass, boolean isAdult, LGRealNameRewardInfo realNameRewardInfo);

    void onFail(int errorCode, String errorMsg);
}
