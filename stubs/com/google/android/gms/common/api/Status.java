// Stand-in for Play services' API Status: a status code with its message.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class Status {
    private final int code;
    private final String message;

    /** resolution and connectionResult are accepted for the callers' sake and not kept. */
    public Status(int code, String message, PendingIntent resolution, Object connectionResult) {
        this.code = code;
        this.message = message;
    }

    public int getStatusCode() {
        return code;
    }

    public String getStatusMessage() {
        return message;
    }
}
