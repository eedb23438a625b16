// Stand-in for the publisher's SDK: the reward for passing a real-name check.
package com.ss.union.game.sdk.core.realName.entity;

public class LGRealNameRewardInfo {
}
