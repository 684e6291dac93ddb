/*
 * Callback that reports whether push initialisation succeeded or failed.
 */
package com.talvira.module.BridgeServices;

public interface PushDelegate {
    void onInitPushResponse(boolean success);
}
