package com.garrator.core.net;

/**
 * 调试开关
 */
public class DebugFlags {
    /**
     * When set, exceptions thrown by response callbacks are printed.
     */
    public static boolean debug = false;
}
