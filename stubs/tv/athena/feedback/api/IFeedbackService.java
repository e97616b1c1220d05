// Stand-in for the athena feedback service contract (tv.athena.feedback.api.IFeedbackService;
// the feedback upload server is not available).
package tv.athena.feedback.api;

import android.app.Application;

public interface IFeedbackService {

    void init(Application application);

    void sendNewLogUploadFeedback(FeedbackData feedbackData);
}
