// Stand-in for the camera library's main-thread task that moves a listener's observer on the live value: the old one off, the new one on.
package media;

import androidx.lifecycle.MutableLiveData;
import app.plugin.Dispatcher;
import cameraimpl.StateEvent;

public class DispatchTask implements Runnable {
    public final Dispatcher source;
    public final StateEvent oldEvent;
    public final StateEvent newEvent;

    public DispatchTask(Dispatcher source, StateEvent oldEvent, StateEvent newEvent, int kind) {
        this.source = source;
        this.oldEvent = oldEvent;
        this.newEvent = newEvent;
    }

    @Override
    public void run() {
        MutableLiveData liveValue = (MutableLiveData) source.delegate;
        if (oldEvent != null) {
            liveValue.removeObserver(oldEvent);
        }
        liveValue.observeForever(newEvent);
    }
}
