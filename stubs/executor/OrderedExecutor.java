// Stand-in for the camera library's sequential executor: runs tasks one at a time, in the order given, on the executor it wraps.
package executor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class OrderedExecutor implements Executor {
    public final Executor inner;
    final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    boolean draining;

    public OrderedExecutor(Executor inner) {
        this.inner = inner;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
            if (draining) {
                return;
            }
            draining = true;
        }
        inner.execute(this::drain);
    }

    // One drain at a time runs the queue, so a task given while another runs waits for it.
    void drain() {
        while (true) {
            Runnable task;
            synchronized (tasks) {
                task = tasks.poll();
                if (task == null) {
                    draining = false;
                    return;
                }
            }
            task.run();
        }
    }
}
