// Stand-in for Play services' Tasks helpers: makes already completed tasks.
package com.google.android.gms.tasks;

public class Tasks {
    public static <T> Task<T> forException(Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }
}
