// Stand-in for the publisher's SDK: the personal-protection window's callback.
package com.ss.union.game.sdk.core.personalProtection;

public interface LGPersonalWindowCallback {
    void onShow();

    void onClose();
}
