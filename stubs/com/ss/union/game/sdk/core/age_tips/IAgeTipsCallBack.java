// Stand-in for the publisher's SDK: the age-tip window's callback.
package com.ss.union.game.sdk.core.age_tips;

public interface IAgeTipsCallBack {
    void onShow();

    void onClose();
}
