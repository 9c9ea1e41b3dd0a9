// Stand-in for the Play Store's review service: answers a review-flow request with review info for the package.
package review;

import android.os.Bundle;

public class ReviewService {
    public Bundle requestReviewFlow(String packageName) {
        Bundle info = new Bundle();
        info.putString("package_name", packageName);
        return info;
    }
}
