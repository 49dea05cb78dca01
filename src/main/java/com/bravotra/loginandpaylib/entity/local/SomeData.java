package com.bravotra.loginandpaylib.entity.local;

/**
 * Process-wide flags of the login flow.
 */
public class SomeData {
    /**
     * Set when one-key login could not run, so the fallback screen can say so; cleared at the start
     * of every login attempt.
     */
    public static boolean isShowOneKeyFail = false;
}
