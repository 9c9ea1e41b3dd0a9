// Stand-in for the camera library's observable: a value source that listeners join with an executor and leave.
package cameraimpl;

import java.util.concurrent.Executor;

public interface ObservableSource {
    void addCallback(Executor executor, Sink listener);

    void removeCallback(Sink listener);
}
