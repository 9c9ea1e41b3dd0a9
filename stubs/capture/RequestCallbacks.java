// Stand-in for the app's take-picture callbacks; errorConsumer is given the CaptureException of a failed capture.
package capture;

import consumer.ResultConsumer;

public class RequestCallbacks {
    public final ResultConsumer errorConsumer;

    public RequestCallbacks(ResultConsumer errorConsumer) {
        this.errorConsumer = errorConsumer;
    }
}
