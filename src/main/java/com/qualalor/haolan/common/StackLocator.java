package com.qualalor.haolan.common;

/**
 * Finds the code that called a Logger method, for the log tag.
 */
final class StackLocator {

    private StackLocator() {
    }

    /**
     * Frame 0 is this method, 1 the Logger method that asks, 2 its caller.
     */
    static StackTraceElement getCaller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        return trace.length > 2 ? trace[2] : trace[trace.length - 1];
    }
}
