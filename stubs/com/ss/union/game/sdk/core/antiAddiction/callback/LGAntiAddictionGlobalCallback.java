// Stand-in for the publisher's SDK: called when anti-addiction rules stop the game.
package com.ss.union.game.sdk.core.antiAddiction.callback;

public interface LGAntiAddictionGlobalCallback {
    void onTriggerAntiAddiction();
}
