// Stand-in for Play Core's review client state: the app's package and the connector to the review service.
package review;

import logging.PlayLogger;
import service.ServiceConnector;

public class ReviewClient {
    public static final PlayLogger logger = new PlayLogger("ReviewService");
    public final String packageName;
    /** null when the Play Store is missing. */
    public final ServiceConnector serviceClient;

    public ReviewClient(String packageName, ServiceConnector serviceClient) {
        this.packageName = packageName;
        this.serviceClient = serviceClient;
    }
}
