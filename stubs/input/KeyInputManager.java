// Stand-in for the Flutter embedding's keyboard manager: holds the key responders, the embedder responder first.
package input;

import keyboard.KeyResponder;

public class KeyInputManager {
    public final KeyResponder[] responders;

    public KeyInputManager(KeyResponder... responders) {
        this.responders = responders;
    }
}
