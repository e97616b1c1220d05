// Stand-in for the athena feedback SDK's service (the IFeedbackService implementation behind
// tv.athena.feedback.api): uploads a feedback report (its fields, images and log files) to the feedback server
// at `server` on a thread of its own and tells the report's status listener how the server answered.
// `server` is a setting (a base URL), unset here; AppServer.start() points it at the local server.
package tv.athena.feedback;

import android.app.Application;

import com.google.gson.Gson;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import tv.athena.feedback.api.FeedbackData;
import tv.athena.feedback.api.IFeedbackService;

@DartsRegister(dependent = IFeedbackService.class)
public class FeedbackUploadService implements IFeedbackService {

    public static volatile String server;

    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public void init(Application application) {
    }

    @Override
    public void sendNewLogUploadFeedback(FeedbackData data) {
        new Thread(() -> upload(data), "feedback-upload").start();
    }

    private static void upload(FeedbackData data) {
        FeedbackData.FeedbackStatusListener listener = data.feedbackStatusListener;
        String reason;
        try {
            if (server == null) {
                throw new IllegalStateException("no feedback server");
            }
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("appId", data.appId);
            report.put("uid", data.uid);
            report.put("feedbackMsg", data.feedbackMsg);
            report.put("guid", data.guid);
            report.put("contactInfo", data.contactInfo);
            report.put("marketChannel", data.marketChannel);
            report.put("yyId", data.yyId);
            report.put("taskId", data.taskId);
            report.put("isTest", data.isTest);
            report.put("logTimeStart", data.logTimeStart);
            report.put("logTimeEnd", data.logTimeEnd);
            List<File> images = new ArrayList<>();
            for (String path : data.imagePathList) {
                images.add(new File(path));
            }
            report.put("images", files(images));
            report.put("logs", files(data.externPathList));
            Request request = new Request.Builder().url(server + "/feedback/logUpload")
                    .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(report))).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                JsonObject answer = new Gson().fromJson(response.body().string(), JsonObject.class);
                if (response.isSuccessful() && answer.get("code").getAsInt() == 0) {
                    if (listener != null) {
                        listener.onProgressChange(100);
                        listener.onComplete();
                    }
                    return;
                }
                reason = answer.get("msg").getAsString();
            }
        } catch (Exception e) {
            reason = String.valueOf(e.getMessage());
        }
        if (listener != null) {
            listener.onFailure(reason);
        }
    }

    // name -> Base64 content of each readable file
    private static Map<String, String> files(List<File> files) throws java.io.IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (File file : files) {
            if (file.isFile()) {
                map.put(file.getName(), Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
            }
        }
        return map;
    }
}
