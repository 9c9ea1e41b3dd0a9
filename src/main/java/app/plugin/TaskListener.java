/*
 * Passes true as Dispatcher's fourth constructor argument, giving the completion listener that
 * clears the connector's pending entry a type of its own.
 */
package app.plugin;

import com.google.android.gms.tasks.TaskCompletionSource;

import connection.BindingClient;

/**
 * Dispatcher's onComplete role under its own name: once the task completes, the source is removed
 * from the connector's pending list.
 */
public class TaskListener extends Dispatcher {
    public TaskListener(int kind, BindingClient connector, TaskCompletionSource source) {
        super(kind, connector, source, true);
    }
}
