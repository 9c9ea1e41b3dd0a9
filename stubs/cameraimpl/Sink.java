// Stand-in for the camera library's observer: told each new value of what it watches.
package cameraimpl;

public interface Sink {
    void onValue(Object value);
}
