// Stand-in for the New Relic agent's log hook: forwards to android.util.Log.
package com.newrelic.agent.android.instrumentation;

import android.util.Log;

public class LogInstrumentation {
    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    public static int e(String tag, String msg, Throwable t) {
        return Log.e(tag, msg, t);
    }

    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }
}
