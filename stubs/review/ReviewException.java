// Stand-in for Play Core's ReviewException: a failed review request, carrying its Status and the status message.
package review;

import com.google.android.gms.common.api.Status;

public class ReviewException extends Exception {
    private final Status status;

    public ReviewException(Status status) {
        super(status.getStatusMessage());
        this.status = status;
    }

    public int getErrorCode() {
        return status.getStatusCode();
    }
}
