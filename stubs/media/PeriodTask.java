// Stand-in for the period's posted task: kind 0 (the only one used) marks the period's tracks ended (prepared).
package media;

public class PeriodTask implements Runnable {
    public final LoadingPeriod period;

    public PeriodTask(LoadingPeriod period, int kind) {
        this.period = period;
    }

    @Override
    public void run() {
        // The thread is set before the flag, so a reader that sees the flag also sees the thread.
        period.endedOn = Thread.currentThread();
        period.tracksEnded = true;
    }
}
