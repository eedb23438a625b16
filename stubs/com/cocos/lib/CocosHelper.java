// Stand-in for the Cocos engine's CocosHelper: the engine's game thread is not rebuilt here.
package com.cocos.lib;

public class CocosHelper {
    /** Runs the task at once, on the calling thread. */
    public static void runOnGameThread(Runnable runnable) {
        // The engine's CocosHelper instead queues the task to run later on its game thread.
        runnable.run();
    }
}
