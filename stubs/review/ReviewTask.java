// Stand-in for Play Core's review-service tasks: kind 1 connects and runs the next task, kind 0 asks for a review flow.
package review;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.Locale;
import reviewmodel.ErrorTexts;
import service.ServiceConnector;

public class ReviewTask implements Runnable {
    public final Object target;
    public final TaskCompletionSource source;
    public final Object next;
    public final int kind;

    public ReviewTask(Object target, TaskCompletionSource source, Object next, int kind) {
        this.target = target;
        this.source = source;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ServiceConnector connector = (ServiceConnector) target;
            // Connecting here just copies installedService into service at once, unlike Play Core,
            // which binds to the Play Store's service through Android service binding.
            if (connector.service == null) {
                connector.service = connector.installedService;
            }
            ((Runnable) next).run();
            return;
        }
        ReviewClient client = (ReviewClient) target;
        ReviewService service = client.serviceClient.service;
        if (service == null) {
            String message = String.format(Locale.US, "Review Error(%d): %s", -100, ErrorTexts.messages.get(-100));
            source.setException(new ReviewException(new Status(-100, message, null, null)));
            return;
        }
        source.setResult(service.requestReviewFlow(client.packageName));
    }
}
