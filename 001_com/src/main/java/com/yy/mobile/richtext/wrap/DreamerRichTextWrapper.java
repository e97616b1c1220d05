/*
 * Wraps a TextView so that every text change is handed to DreamerRichTextManager for rich-text
 * parsing, along with the current maxCount and payload. The setters store the payload first and
 * then call setText. TextView notifies text watchers synchronously, so the parse that each setter
 * triggers sees that setter's payload. Text containing an ImageFilter2 match is reshaped so that
 * anything after the first match starts on a new line.
 */
package com.yy.mobile.richtext.wrap;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.yy.mobile.richtext.DreamerRichTextManager;
import com.yy.mobile.richtext.media.ImageFilter2;

import java.util.regex.Matcher;

/**
 * 1.设置URL的必须setMovementMethod
 * <p>
 * 2.使用场景：
 * 在监听Edittext的Watcher中触发对富文本的解析。它将解析任务抛给DreamerRichTextManager执行，
 * <p>
 * 3.请避免在不可回收的Context中使用。
 */
public class DreamerRichTextWrapper {

    private TextView textView;
    /**
     * Forwarded with every parse; each setter call replaces it, and setRichText leaves it null.
     */
    private Object payload;

    /**
     * Stays at Integer.MAX_VALUE until setMaxCount is called; a new value applies from the next
     * text change.
     */
    private int maxCount = Integer.MAX_VALUE;

    // 如果需要设置其它属性的富文本，使用这个构造函数.
    // 如果不需要设置URL的富文本，hasUrl 传 false
    public DreamerRichTextWrapper(TextView textView, boolean hasUrl) {
        this.textView = textView;
        if (hasUrl) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Each construction adds another listener and none is ever removed, so wrapping one view
        // twice parses each change twice.
        registerTextWatcher();
    }

    // 如果需要设置URL的富文本,调用这个简单构造函数.
    public DreamerRichTextWrapper(TextView textView) {
        this(textView, true);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public TextView getTextView() {
        return textView;
    }

    // payload区分来源
    public void setRichText(CharSequence s) {
        if (s == null) {
            // A null s is ignored, leaving the view's text and the stored payload as they were.
            return;
        }
        setRichTextWithPayload(s, null);
    }

    // payload区分来源
    public void setRichTextWithPayload(CharSequence s, Object payload) {
        this.payload = payload;
        String text = s.toString();
        StringBuilder sb = new StringBuilder();
        if (ImageFilter2.containsImage(text)) {
            sb.reverse();
            // 匹配到后，若其后还有内容则换行再追加
            Matcher m = ImageFilter2.getMatcher(text);
            if (m.find()) {
                // Example: for a 10-character text whose first match ends at index 4, s1 is
                // characters 0 to 3 and s2 is characters 4 to 9, so the view gets s1, a newline,
                // then s2.
                String s1 = text.substring(0, m.end());
                String s2 = text.substring(m.end(), text.length());
                if (TextUtils.isEmpty(s2)) {
                    sb.append(s1);
                } else {
                    sb.append(s1);
                    sb.append("\n");
                    sb.append(s2);
                }
            }
        } else {
            sb.append(text);
        }
        textView.setText(sb.toString());
    }


    // payload区分来源
    public void setTextDirect(CharSequence s, Object payload, boolean isEdit) {
        this.payload = payload;
        textView.setText(s);
    }

    private void registerTextWatcher() {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                DreamerRichTextManager.getInstance().parseText(textView.getContext(), s, maxCount, payload);
            }
        });
    }

    public void setViewVisibility(int visibility) {
        textView.setVisibility(visibility);
    }
}
