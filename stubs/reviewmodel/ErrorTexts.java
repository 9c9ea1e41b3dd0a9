// Stand-in for Play Core's review error texts: message and reference anchor per ReviewErrorCode.
package reviewmodel;

import java.util.HashMap;

public class ErrorTexts {
    public static final HashMap messages = new HashMap();
    public static final HashMap anchors = new HashMap();

    static {
        messages.put(-1, "No Play Store app is found on device or an unofficial version is installed.");
        messages.put(-100, "Unknown internal error.");
        anchors.put(-1, "PLAY_STORE_NOT_FOUND");
    }
}
