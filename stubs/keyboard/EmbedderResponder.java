// Stand-in for the Flutter embedding's embedder key responder: holds the pressed keys that key events would fill.
package keyboard;

import java.util.HashMap;

public class EmbedderResponder implements KeyResponder {
    /** Physical key code to logical key code. */
    public final HashMap<Long, Long> pressedKeys = new HashMap<>();
}
