/*
 * IOException for missing connectivity with a fixed message.
 */
package com.evtelin.yotaapps.api;

import java.io.IOException;

public class NoConnectivityException extends IOException {

    @Override
    public String getMessage() {
        return "No connectivity exception";
    }
}
