// Stand-in for the sign-in SDK's auth call helpers: their logger.
package auth;

import android.util.Log;

public class AuthCalls {
    public static final Logger logger = new Logger("AuthCalls");

    public static class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void warn(String format, Object... args) {
            Log.w(tag, String.format(format, args));
        }
    }
}
