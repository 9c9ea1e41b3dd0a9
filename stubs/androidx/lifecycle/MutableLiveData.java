// Stand-in for AndroidX MutableLiveData: holds the latest value and tells each observer it on joining and every later one.
package androidx.lifecycle;

import cameraimpl.Sink;
import java.util.ArrayList;

public class MutableLiveData {
    public final ArrayList<Sink> observers = new ArrayList<>();
    public Object value;
    public boolean hasValue;

    public void observeForever(Sink observer) {
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (hasValue) {
            observer.onValue(value);
        }
    }

    public void removeObserver(Sink observer) {
        observers.remove(observer);
    }

    /**
     * Any thread may call this here; AndroidX's setValue and observeForever throw
     * IllegalStateException off the main thread.
     */
    public void setValue(Object value) {
        this.value = value;
        hasValue = true;
        for (Sink observer : new ArrayList<>(observers)) {
            observer.onValue(value);
        }
    }
}
