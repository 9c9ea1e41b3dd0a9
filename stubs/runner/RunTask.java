// Stand-in for the camera library's main-thread task that takes a listener's observer off the live value.
package runner;

import androidx.lifecycle.MutableLiveData;
import app.plugin.Dispatcher;
import cameraimpl.StateEvent;

public class RunTask implements Runnable {
    public final Dispatcher source;
    public final StateEvent event;

    public RunTask(int kind, Dispatcher source, StateEvent event) {
        this.source = source;
        this.event = event;
    }

    @Override
    public void run() {
        ((MutableLiveData) source.delegate).removeObserver(event);
    }
}
