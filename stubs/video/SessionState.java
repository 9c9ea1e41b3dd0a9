// Stand-in for the camera library's state observer: keeps the latest value it was told.
package video;

import cameraimpl.Sink;

public class SessionState implements Sink {
    public volatile Object value;

    @Override
    public void onValue(Object value) {
        this.value = value;
    }
}
