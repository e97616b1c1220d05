/*
 * Reads and writes voice text for the MediaFilter2 family: an mm:ss duration, a url wrapped in
 * [dyimg][dysnd] and [/dysnd][/dyimg], then trailing text, turned into an ImVoiceInfo or back.
 * containsVoice guards parseVoiceInfo, parseTime turns the duration into seconds, and buildRawText
 * reassembles the text via formatDuration. apply and applyWithData leave the text as is.
 * downloadVoice uses RequestManager.downloadFile and logs failures.
 */
package com.yy.mobile.richtext.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.DynamicDrawableSpan;

import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImVoiceFilter2 extends MediaFilter2 {

    private static final String PREFIX_TAG = "[dyimg][dysnd]";
    private static final String SUFFIX_TAG = "[/dysnd][/dyimg]";
    /**
     * containsVoice and parseVoiceInfo match with this one pattern, so text that passes the guard
     * always yields at least one match in the parser.
     */
    private static final Pattern VOICE_PATTERN = compileTagPattern(PREFIX_TAG, SUFFIX_TAG);

    private static final Pattern TIME_PATTERN = Pattern.compile("\\d{2}:\\d{2}");


    public static ImVoiceInfo parseVoiceInfo(String rawText) {
        if (!containsVoice(rawText)) {
            return null;
        }

        ImVoiceInfo imVoiceInfo = null;

        Matcher matcher = VOICE_PATTERN.matcher(rawText);
        // Only the last match survives the loop. Its duration is searched in all the text before
        // that match, and the first mm:ss found there is used.
        while (matcher.find()) {
            imVoiceInfo = new ImVoiceInfo();

            imVoiceInfo.rawText = rawText;
            imVoiceInfo.seconds = parseTime(rawText.substring(0, matcher.start()));
            // Cutting PREFIX_TAG.length() from the front of the match and 16, the SUFFIX_TAG
            // length, from the back leaves the url; the text after the match becomes trailingText.
            imVoiceInfo.url = rawText.substring(matcher.start() + PREFIX_TAG.length(), matcher.end() - 16);
            imVoiceInfo.trailingText = rawText.substring(matcher.end());
        }

        return imVoiceInfo;
    }

    public static int parseTime(String timeStr) {
        // Empty input and input with no two-digit mm:ss both give 0, while "03:20" gives 200.
        if (FP.empty(timeStr)) {
            return 0;
        }
        Matcher matcher = TIME_PATTERN.matcher(timeStr);
        if (!matcher.find()) {
            return 0;
        }
        try {
            // Only the matched mm:ss span is split on ':', so surrounding text is ignored.
            // For example, "01:05" gives 65. Any parse failure yields 0.
            int min = Integer.parseInt(matcher.group().split(":")[0]);
            int sec = Integer.parseInt(matcher.group().split(":")[1]);
            return min * 60 + sec;
        } catch (Exception e) {
            MLog.error("parseTimeStr", "parseTimeStr e = " + e);
            return 0;
        }
    }

    public static String buildRawText(ImVoiceInfo imageInfo) {
        if (imageInfo == null) {
            return null;
        }

        // Output starts with formatDuration, so seconds 75 is written as "00:60" and parses back
        // as 60.
        StringBuilder sb = new StringBuilder();
        sb.append(imageInfo.formatDuration());
        sb.append(PREFIX_TAG);
        sb.append(imageInfo.url);
        sb.append(SUFFIX_TAG);
        sb.append(imageInfo.trailingText);
        return sb.toString();
    }

    public static boolean containsVoice(String text) {
        if (FP.empty(text)) {
            return false;
        }
        return VOICE_PATTERN.matcher(text).find();
    }


    @Override
    public void apply(Context context, Spannable text, int drawable) {
        // do nothing.
    }

    @Override
    public void applyWithData(Context context, Spannable text, final int drawable, Object data) {
        // do nothing.
    }

    /**
     * url and getPath are read on the calling thread, so a null imVoiceInfo or file throws before
     * any request. The success and progress callbacks run no code, while errors are logged.
     */
    public void downloadVoice(ImVoiceInfo imVoiceInfo, final Context context, final Spannable text, final File file) {
        RequestManager.instance().downloadFile(imVoiceInfo.url, file.getPath(), new ResponseListener<String>() {
            public void handleResponse(String response) {
            }

            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error("ImVoiceFilter2", "downloadVoice error = " + error);
            }
        }, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {

            }
        }, true);
    }

    @SuppressWarnings("unused")
    class ImVoiceSpan extends DynamicDrawableSpan {
        private String text;
        private Drawable drawable;

        public Drawable getDrawable() {
            return drawable;
        }

        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            // The canvas state is saved before the translate and restored after drawing the label,
            // so the shift does not leak to later spans.
            canvas.save();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            float height = (float) Math.ceil(fm.descent - fm.ascent);

            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("hjinw", "top = " + top
                        + ";y = " + y
                        + ";bottom = " + bottom
                        + ";height = " + height);
            }

            canvas.translate(x + 10, y / 2 + 20);
            canvas.drawText(this.text, 0, 0, paint);
            canvas.restore();
        }

    }

    /**
     * parseVoiceInfo creates it with the package-private constructor and sets fields directly.
     * formatDuration reads only seconds, and isUrlValid reads only url.
     */
    public static class ImVoiceInfo {
        /**
         * 语音秒数
         */
        public int seconds;

        /**
         * 语音地址
         */
        public String url;

        /**
         * 后续文字
         */
        public String trailingText;

        /**
         * 原始文本
         */
        public String rawText;

        ImVoiceInfo() {
        }

        public ImVoiceInfo(int seconds, String url, String trailingText, String rawText) {
            this.seconds = seconds;
            this.url = url;
            this.trailingText = trailingText;
            this.rawText = rawText;
        }

        /**
         * An empty url is rejected here; any other goes to MediaFilter2.isValidUrl.
         */
        public boolean isUrlValid() {
            if (FP.empty(url)) {
                return false;
            }
            return MediaFilter2.isValidUrl(url);
        }

        /**
         * Seconds under 10 get a leading zero, 10 to 60 print as is, and anything larger becomes
         * "00:60"; minutes are fixed at 00.
         */
        public String formatDuration() {
            StringBuilder sb = new StringBuilder();
            if (seconds < 10) {
                sb.append("00:0").append(String.valueOf(seconds));
            } else if (seconds <= 60) {
                sb.append("00:").append(String.valueOf(seconds));
            } else {
                sb.append("00:60");
            }
            return sb.toString();
        }
    }
}
