// Stand-in for the athena feedback report (tv.athena.feedback.api.FeedbackData): what one feedback
// upload carries, built with FeedbackData.Builder, and the listener told how the upload went.
package tv.athena.feedback.api;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackData {

    public interface FeedbackStatusListener {
        void onComplete();

        void onFailure(String reason);

        void onProgressChange(int progress);
    }

    public final String appId;
    public final long uid;
    public final String feedbackMsg;
    public List<String> imagePathList = new ArrayList<>();
    public String guid = "";
    public String contactInfo = "";
    public String marketChannel = "";
    public String yyId = "";
    public List<File> externPathList = new ArrayList<>();
    public String taskId = "";
    public boolean isTest;
    public long logTimeStart;
    public long logTimeEnd;
    public FeedbackStatusListener feedbackStatusListener;

    private FeedbackData(String appId, long uid, String feedbackMsg) {
        this.appId = appId;
        this.uid = uid;
        this.feedbackMsg = feedbackMsg;
    }

    public static class Builder {
        private final FeedbackData data;

        public Builder(String appId, long uid, String feedbackMsg) {
            data = new FeedbackData(appId, uid, feedbackMsg);
        }

        public Builder setImagePathlist(List<String> list) {
            data.imagePathList = list;
            return this;
        }

        public Builder setGuid(String guid) {
            data.guid = guid;
            return this;
        }

        public Builder setContactInfo(String contactInfo) {
            data.contactInfo = contactInfo;
            return this;
        }

        public Builder setMarketChannel(String marketChannel) {
            data.marketChannel = marketChannel;
            return this;
        }

        public Builder setYYId(String yyId) {
            data.yyId = yyId;
            return this;
        }

        public Builder setExternPathlist(List<File> list) {
            data.externPathList = list;
            return this;
        }

        public Builder setTaskId(String taskId) {
            data.taskId = taskId;
            return this;
        }

        public Builder setIsTest(boolean isTest) {
            data.isTest = isTest;
            return this;
        }

        public Builder setLogTimeStart(long logTimeStart) {
            data.logTimeStart = logTimeStart;
            return this;
        }

        public Builder setLogTimeEnd(long logTimeEnd) {
            data.logTimeEnd = logTimeEnd;
            return this;
        }

        public Builder setFeedbackStatusListener(FeedbackStatusListener listener) {
            data.feedbackStatusListener = listener;
            return this;
        }

        public FeedbackData create() {
            return data;
        }
    }
}
