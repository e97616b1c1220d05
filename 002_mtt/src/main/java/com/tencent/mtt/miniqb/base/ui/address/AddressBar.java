/*
 * Builds the address bar shown above a mid-page web view and switches it between a browsing layout
 * and an editing layout. In the browsing layout the bar shows the page title or URL with refresh,
 * share and back controls. In the editing layout the bar shows go and clear controls, and every
 * text change reclassifies the input and requests suggestions through a SmartBoxManager. Results
 * come back through onSuggestList and are handed to the SuggestionController singleton on the main
 * thread. Taps on the go control or a keyboard submit load the URL or a search URL through
 * MidPageController. After construction, bindListeners must be called before touches, keys, focus
 * changes or text changes have any effect.
 */
package com.tencent.mtt.miniqb.base.ui.address;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tbscommonbasemodule.tencent.common.utils.StringUtils;
import com.tbscommonbasemodule.tencent.common.utils.StringUtils2;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.basemodule.MTT.AssociationalWordInfo;
import com.tencent.mtt.miniqb.basemodule.utils.LauncherChecker;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.utils.CommonUtils;
import com.tencent.mtt.miniqb.utils.UrlUtils;

import java.util.ArrayList;

/**
 * A FrameLayout that holds a horizontal toolbar and a 2dp loading bar laid over its bottom edge.
 * The class acts as its own click, touch, editor-action and suggestion listener, so onClick and
 * onEditorAction tell views apart by identity.
 */
public class AddressBar extends FrameLayout implements
        SearchManager.OnDismissListener, View.OnClickListener, View.OnTouchListener,
        TextView.OnEditorActionListener, SmartBoxManager.SuggestListener {

    /**
     * Static, so the value from the most recently constructed bar applies to every instance;
     * initViews reads it to choose the back label.
     */
    private static String source = null;
    private static boolean fromShortcut = false;
    /**
     * Longest title or URL prefix shown while not editing; longer text is cut to this many
     * characters and followed by three dots.
     */
    private final int maxDisplayLength = 14;
    /**
     * Half-transparent black layer, created on first need in dispatchDraw and reused after that.
     */
    Drawable overlay;
    private LinearLayout toolbar = null;
    private LinearLayout backContainer = null;
    private LinearLayout addressRow = null;
    /**
     * Last result of classifyInput, stored by the text watcher; -1 until the first classification.
     * onClick reads it to decide between loading a URL and running a search.
     */
    private int inputState = -1;
    private TextView backLabel = null;
    private UrlEditText urlEdit = null;
    private ImageView leftIcon = null;
    private ImageView refreshButton = null;
    private TextView goButton = null;
    private ImageView clearButton = null;
    private ImageView shareButton = null;
    private Context context = null;
    private LoadingBar progressBar = null;
    private LoadingState progressState = null;
    /**
     * Set by the long-click listener and cleared on each ACTION_DOWN, so a finger lift that ends a
     * long press leaves the select-all selection in place.
     */
    private boolean longPressed = false;
    private SmartBoxManager suggestionLoader = null;
    /**
     * The low 32 bits of the clock at construction, passed unchanged with every suggestion request
     * made by this bar.
     */
    private int sessionId = (int) System.currentTimeMillis();
    /**
     * Counts ACTION_MOVE events since the last ACTION_DOWN; a count above one makes ACTION_UP
     * request focus for the edit box explicitly.
     */
    private int touchMoveCount = 0;
    /**
     * Drives both the editing UI and the suggestion requests from text changes, whether they come
     * from typing or from the setText calls elsewhere in this class.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // The go control is visible only in editing mode. suggestMode equal to 0 marks text
            // set by loadUrl, which must restore the browsing buttons instead of being treated as
            // user input.
            if (goButton.getVisibility() == View.VISIBLE && suggestMode != 0) {
                suggestMode = -1;
                String query = null;
                if (urlEdit.getText() != null) {
                    query = urlEdit.getText().toString();
                }
                // Example: typing "abc def" yields state 2, so the go control gets the search
                // label and the left icon becomes the search icon. Empty text yields state 0,
                // which shows the cancel label and hides the clear control.
                int state = classifyInput(query);
                if (state == 1) {
                    goButton.setText("进入");
                    urlEdit.setTextColor(0xff333333);
                    goButton.setTextColor(CommonUtils.createColorStateList(0xff4c9afa, 0xff63c3ff, 0xff63c3ff, 0xff4c9afa));
                    leftIcon.setImageDrawable(ResourceLoader.getDrawable("x5_midpage_url_icon"));
                    clearButton.setVisibility(View.VISIBLE);
                } else if (state == 2) {
                    goButton.setText("搜索");
                    urlEdit.setTextColor(0xff333333);
                    goButton.setTextColor(CommonUtils.createColorStateList(0xff4c9afa, 0xff63c3ff, 0xff63c3ff, 0xff4c9afa));
                    leftIcon.setImageDrawable(ResourceLoader.getDrawable("x5_midpage_search_icon"));
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    goButton.setText("取消");
                    goButton.setTextColor(CommonUtils.createColorStateList(0xff333333, 0xff4c9afa, 0xff4c9afa, 0xff4c9afa));
                    clearButton.setVisibility(View.GONE);
                }
                inputState = state;
            } else if (suggestMode == 0) {
                goButton.setVisibility(View.GONE);
                clearButton.setVisibility(View.GONE);
                refreshButton.setVisibility(View.VISIBLE);
                backContainer.setVisibility(View.VISIBLE);
            }
            // Suggestions refresh only while the panel is showing and the cursor is a bare caret
            // (or the user has already touched the field), so the select-all state right after
            // entering edit mode does not fire a request.
            if (urlEdit.getText() != null
                    && (AddressBar.this.focusState == FocusState.touched || (urlEdit
                    .getSelectionEnd() == urlEdit.getSelectionStart()))
                    && SuggestionController.getInstance().isShowing()) {

                // Up to 4 matching sites are taken first and the remaining slots go to server
                // suggestions. For example, 3 sites leave 10 - 3 = 7 suggestions to request.
                final ArrayList<SiteInfo> sites = MidPageController.getInstance().midPageView.findSites(
                        urlEdit.getText().toString(), 4);

                int siteCount = 0;
                if (sites != null) {
                    siteCount = sites.size();
                }

                if (urlEdit.getText().toString().length() > 0) {
                    requestSuggestions(urlEdit.getText().toString(), 10
                            - siteCount);
                } else {
                    SuggestionController.getInstance().clearSuggestions();
                }
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Restores the dark text colour before each edit, because select-all mode and the
            // selection action mode paint the text white.
            if (urlEdit != null) {
                urlEdit.setTextColor(Color.parseColor("#ff333333"));
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The first change to the text while everything is selected ends the select-all state
            // and shows the caret again.
            if (focusState == FocusState.selectall) {
                focusState = FocusState.touched;
                urlEdit.setCursorVisible(true);
            }
        }
    };
    /**
     * Editing state of the field: normal when not editing, selectall right after entering edit
     * mode with the whole text selected, touched once the user has tapped into the text, typed, or
     * cleared it.
     */
    private FocusState focusState = FocusState.normal;
    /**
     * Bound to the main looper so that suggestion callbacks can update views from any thread.
     */
    private Handler mainHandler;
    /**
     * Set by onCreateInputConnection and dropped in onFocusChanged when this view loses focus.
     */
    AddressInputConnection inputConnection = null;
    /**
     * The flag and source are written to static fields before initViews runs, because initViews
     * reads source to choose the back label. Listeners are not attached here; bindListeners does
     * that.
     */
    public AddressBar(Context context, boolean flag, String source) {
        super(context);
        AddressBar.source = source;
        AddressBar.fromShortcut = flag;
        this.inputState = -1;
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        initViews();
        initSuggestions();
    }

    /**
     * Reuses an existing loader if there is one, resets it, makes this bar its listener if it is
     * not already, and installs it in the shared SuggestionController, so the most recently
     * initialised bar receives all suggestion results.
     */
    private void initSuggestions() {
        if (this.suggestionLoader == null) {
            this.suggestionLoader = new SmartBoxManager(this.context);
        }

        this.suggestionLoader.reset();
        if (suggestionLoader.getListener() != this) {
            this.suggestionLoader.setListener(this);
        }
        SuggestionController.getInstance().setSmartBoxManager(this.suggestionLoader);
    }

    /**
     * Builds the view tree: the toolbar holds the back container (only when the caller is not the
     * launcher), the weighted address row, the share control and the go control. The address row
     * holds the left icon, the edit box, the refresh control and the clear control. Every view is
     * created even when it is not attached, so later visibility and listener calls never see null.
     */
    private void initViews() {
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_titlebar_bg"));
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ResourceLoader.getDimension("x5_midpage_toolbar_height"));
        toolbar = new LinearLayout(this.context);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setLayoutParams(layoutParams);
        this.addView(toolbar);
        backContainer = new LinearLayout(this.context);

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, CommonUtils.dipToPx(36.0f));
        linearLayoutParams.setMargins(CommonUtils.dipToPx(0), 0,
                CommonUtils.dipToPx(0), 0);
        linearLayoutParams.gravity = Gravity.CENTER;

        backContainer.setLayoutParams(linearLayoutParams);
        // The back container is still created and configured when the caller is the launcher; it
        // is only left out of the toolbar.
        boolean flag = LauncherChecker.isCallerLauncher(context);
        Log.d("jdoe", "caller is launcher: " + flag);
        //add backview when caller is not launcher
        if(!flag){
            this.toolbar.addView(backContainer);
        }

        ImageView imageView = new ImageView(this.context);
        linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(CommonUtils.dipToPx(16.0f), 0, 0, 0);
        linearLayoutParams.gravity = Gravity.CENTER;
        imageView.setImageDrawable(CommonUtils.createStateListDrawable(
                ResourceLoader.getDrawable("x5_midpage_back_to_host_icon"),
                ResourceLoader.getDrawable("x5_midpage_back_to_host_icon_press"),
                ResourceLoader.getDrawable("x5_midpage_back_to_host_icon_press")));
        imageView.setLayoutParams(linearLayoutParams);
        backContainer.addView(imageView);

        backLabel = new TextView(this.context);
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(CommonUtils.dipToPx(6.0f), 0, 0, 0);
        linearLayoutParams.gravity = Gravity.CENTER;
        backLabel.setLayoutParams(linearLayoutParams);

        // Default back label. It is replaced only when source is empty or is not "shorticon" and
        // the app's package name contains one of two fixed package prefixes. Any exception keeps
        // the default.
        String txt = "上个应用";
        try {
            if (TextUtils.isEmpty(source)
                    || !source.equalsIgnoreCase("shorticon")) {
                String packageName = this.context.getApplicationContext().getPackageName();
                int requersIndex = packageName.indexOf("com.tencent.mm");
                if (requersIndex >= 0) {
                    txt = "微信";
                } else {
                    requersIndex = packageName.indexOf("com.tencent.mobileqq");
                    if (requersIndex >= 0) {
                        txt = "QQ";
                    }
                }
            }
        } catch (Throwable e) {
        }

        backLabel.setText(txt);
        backLabel.setGravity(Gravity.CENTER);
        backLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceLoader.getDimension("x5_midpage_menu_txt_size"));
        backLabel.setTextColor(0xff242424);
        backContainer.addView(backLabel);
        // Zero width with weight 1 lets the address row take all toolbar space that back, share
        // and go do not use.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                0, CommonUtils.dipToPx(32.0f));

        addressRow = new LinearLayout(this.context);
        layoutParams2.setMargins(CommonUtils.dipToPx(12.0f), 0,
                CommonUtils.dipToPx(12.0f), 0);
        layoutParams2.gravity = Gravity.CENTER;
        layoutParams2.weight = 1.0f;
        addressRow.setOrientation(LinearLayout.HORIZONTAL);
        addressRow.setGravity(Gravity.CENTER);
        addressRow.setBackgroundDrawable(ResourceLoader.getDrawable("x5_midpage_addressbar_bg"));
        this.toolbar.addView(addressRow, layoutParams2);

        leftIcon = new ImageView(this.context);
        linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.CENTER;
        linearLayoutParams.setMargins(CommonUtils.dipToPx(8.0f), 0, 0, 0);
        leftIcon.setLayoutParams(linearLayoutParams);
        // The initial icon depends on the current window: the search icon only when its URL equals
        // homePageUrl, and the URL icon when there is no URL or it differs.
        String url = null;
        if (MidPageController.getInstance().getWebBridge() != null) {
            MidPageWebView webview = MidPageController.getInstance().getWebBridge().getCurrentWindow();
            if (webview != null) {
                url = webview.getUrl();
            }
        }

        if (!TextUtils.isEmpty(url)) {
            if (url.equals(MidPageController.homePageUrl)) {
                leftIcon.setImageDrawable(ResourceLoader.getDrawable("x5_midpage_search_icon"));
            } else {
                leftIcon.setImageDrawable(ResourceLoader.getDrawable("x5_midpage_url_icon"));
            }
        } else {
            leftIcon.setImageDrawable(ResourceLoader.getDrawable("x5_midpage_url_icon"));
        }
        leftIcon.setScaleType(ImageView.ScaleType.CENTER);
        leftIcon.setFocusable(false);
        addressRow.addView(leftIcon);
        urlEdit = new UrlEditText(this.context);
        linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayoutParams.weight = 1.0f;
        linearLayoutParams.setMargins(CommonUtils.dipToPx(8.0f), 0, 0, 0);
        linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        urlEdit.setLayoutParams(linearLayoutParams);
        urlEdit.setFocusable(true);
        urlEdit.setHint("搜索或输入网址");
        urlEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceLoader.getDimension("x5_midpage_menu_txt_size"));
        urlEdit.setTextColor(0xff333333);
        urlEdit.setHighlightColor(Color.parseColor("#ff4c9afa"));
        urlEdit.setPadding(0, 0, 0, 0);
        urlEdit.setMaxLines(1);
        urlEdit.setSingleLine(true);
        urlEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Select-all on focus, combined with the FocusState handling, lets the first keystroke or
        // committed text replace the whole URL.
        urlEdit.setSelectAllOnFocus(true);
        urlEdit.setBackgroundDrawable(null);
        urlEdit.setOnEditorActionListener(this);
        // The done action is routed through onEditorAction to the same handling as a tap on the go
        // control.
        urlEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addressRow.addView(urlEdit);
        refreshButton = new ImageView(this.context);
        linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(CommonUtils.dipToPx(8.0f), 0, CommonUtils.dipToPx(8.0f), 0);
        linearLayoutParams.gravity = Gravity.CENTER;
        refreshButton.setLayoutParams(linearLayoutParams);
        refreshButton.setScaleType(ImageView.ScaleType.CENTER);
        refreshButton.setImageDrawable(CommonUtils.createStateListDrawable(
                ResourceLoader.getDrawable("x5_midpage_refresh_normal"),
                ResourceLoader.getDrawable("x5_midpage_refresh_press"),
                ResourceLoader.getDrawable("x5_midpage_refresh_press")));
        addressRow.addView(refreshButton);
        clearButton = new ImageView(this.context);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.gravity = Gravity.CENTER;
        layoutParams3.setMargins(CommonUtils.dipToPx(8.0f), 0, CommonUtils.dipToPx(8.0f),
                0);
        clearButton.setLayoutParams(layoutParams3);
        clearButton.setImageDrawable(CommonUtils.createStateListDrawable(
                ResourceLoader.getDrawable("x5_midpage_title_close_normal"),
                ResourceLoader.getDrawable("x5_midpage_title_close_press"),
                ResourceLoader.getDrawable("x5_midpage_title_close_press")));
        clearButton.setScaleType(ImageView.ScaleType.CENTER);
        clearButton.setVisibility(View.GONE);
        addressRow.addView(clearButton);
        shareButton = new ImageView(this.context);
        layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(CommonUtils.dipToPx(4.0f), 0, CommonUtils.dipToPx(12.0f), 0);
        layoutParams3.gravity = Gravity.CENTER;
        shareButton.setLayoutParams(layoutParams3);
        shareButton.setScaleType(ImageView.ScaleType.CENTER);
        shareButton.setImageDrawable(CommonUtils.createStateListDrawable(
                ResourceLoader.getDrawable("x5_midpage_address_share"),
                ResourceLoader.getDrawable("x5_midpage_address_share_press"),
                ResourceLoader.getDrawable("x5_midpage_address_share_press")));
        // Share and go sit in the toolbar outside the address row; switchEditMode shows only one
        // of them at a time.
        this.toolbar.addView(shareButton);
        goButton = new TextView(this.context);
        layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(0, 0, CommonUtils.dipToPx(12.0f), 0);
        layoutParams3.gravity = Gravity.CENTER;
        goButton.setLayoutParams(layoutParams3);
        goButton.setText("进入");
        goButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dipToPx(16.0f));
        goButton.setTextColor(CommonUtils.createColorStateList(0xff4c9afa, 0xff63c3ff, 0xff63c3ff, 0xff4c9afa));
        goButton.setGravity(Gravity.CENTER);
        goButton.setVisibility(View.GONE);
        this.toolbar.addView(goButton);

        // Added to the FrameLayout after the toolbar, so it is drawn on top of the toolbar's
        // bottom 2dp.
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(2.0f));

        progressParams.gravity = Gravity.BOTTOM;
        this.progressBar = new LoadingBar(this.context);
        this.progressState = new LoadingState();
        this.progressBar.setLayoutParams(progressParams);
        this.addView(progressBar);
        initProgress();
    }

    /**
     * Children are drawn first, so the overlay darkens the whole bar while the mid-page view
     * reports that it is not interactive.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (MidPageController.midPageView == null) {
            return;
        }

        if (!MidPageController.midPageView.isInteractive()) {
            if (this.overlay == null) {
                this.overlay = new ColorDrawable(0x80000000);
            }

            // Bounds are set on every draw so that the overlay follows any change in the bar's
            // size.
            this.overlay.setBounds(0, 0, this.getWidth(), this.getHeight());
            this.overlay.draw(canvas);
        }
    }

    /**
     * Done, go and search actions behave like a tap on the go control and are consumed; any other
     * action id returns false so the default editor handling still applies.
     */
    @Override
    public boolean onEditorAction(TextView view, int id, KeyEvent event) {
        boolean consumed = false;
        switch (id) {
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_SEARCH:
                this.onClick(goButton);
                consumed = true;
                break;
        }
        return consumed;
    }

    /**
     * The bar starts hidden with status 1, the same status resetProgress returns to.
     */
    private void initProgress() {
        this.progressBar.setVisibility(View.INVISIBLE);
        this.progressBar.setLoadingState(progressState);
        progressState.setStatus((byte) 1);
    }

    /**
     * Moves the state to progress 100 with status 1; does nothing before initViews has created the
     * state.
     */
    public void resetProgress() {
        if (this.progressState != null) {
            progressState.setProgress(100, false);
            progressState.setStatus((byte) 1);
        }
    }

    public LoadingState getProgressState() {
        return this.progressState;
    }

    /**
     * Setting suggestMode to 0 before the text changes makes the text watcher restore the browsing
     * buttons instead of classifying the URL as typed input. The mode stays 0 until a focus
     * change, a finger lift or a click sets it back to -1.
     */
    public void loadUrl(String url) {
        if (this.urlEdit != null) {
            suggestMode = 0;
            updateUrl(url, null);
        }
    }

    /**
     * Returns the raw field text. While not editing, this may be a page title or a value cut to
     * maxDisplayLength with dots, not the page URL.
     */
    public String getUrl() {
        String ret;
        ret = urlEdit.getText() == null ? null : urlEdit.getText().toString();
        return ret;
    }

    /**
     * A null icon keeps the current icon and a null URL keeps the current text. A new text puts
     * the caret at its end.
     */
    public void setUrlWithIcon(String url, Drawable icon) {
        if (urlEdit != null) {
            if (icon != null) {
                this.leftIcon.setImageDrawable(icon);
            }
            if (url != null) {
                this.urlEdit.setText(url);
                if (urlEdit.getText() != null) {
                    urlEdit.setSelection(urlEdit.getText().length());
                }
            }
            urlEdit.postInvalidate();
            leftIcon.postInvalidate();
        }
    }

    /**
     * A null URL empties the field. A non-null URL is shown only when the current page is not a
     * home page; otherwise the field is left empty so the hint shows.
     */
    public void updateUrl(String url, Drawable icon) {
        if (urlEdit != null) {
            if (icon != null) {
                this.leftIcon.setImageDrawable(icon);
            }
            if (url == null) {
                this.urlEdit.setText("");
            } else if (url != null) {
                MidPageWebView webview = null;
                String originUrl = null;
                String currentUrl = null;

                if (MidPageController.getInstance().getWebBridge() != null) {
                    webview = MidPageController.getInstance().getWebBridge().getCurrentWindow();
                    if (webview != null) {
                        originUrl = webview.getOriginalUrl();
                        currentUrl = webview.getUrl();
                    }
                }

                // True when the host of the current or the original URL equals a fixed host, which
                // counts as a home page.
                boolean qqFlag = false;

                String str = StringUtils.getHost(currentUrl);
                if ("home.vendor.example".equals(str)
                        || "home.vendor.example".equals(StringUtils.getHost(originUrl))) {
                    qqFlag = true;
                }

                // Any of four conditions blanks the field: the original URL is homePageUrl, the
                // given URL is defaultHomeUrl, the original URL is a fixed redirect page, or the
                // host test above matched.
                boolean flag1 = MidPageController.homePageUrl
                        .equals(originUrl)
                        || url.equals(MidPageController.defaultHomeUrl)
                        || "http://res.vendor.example/redirect.html"
                        .equals(originUrl) || qqFlag;
                if (!flag1) {
                    this.urlEdit.setText(url);
                } else {
                    this.urlEdit.setText("");
                }
            }
            this.urlEdit.postInvalidate();
            this.leftIcon.postInvalidate();
        }
    }

    /**
     * Removes only the editor-action listener and the text watcher. The click, touch, focus and
     * key listeners added by bindListeners stay attached.
     */
    public void unbindListeners() {
        if (this.urlEdit != null) {
            this.urlEdit.setOnEditorActionListener(null);
            this.urlEdit.removeTextChangedListener(textWatcher);
        }
    }

    /**
     * Attaches every listener; calling it twice adds the text watcher twice.
     */
    @SuppressLint("NewApi")
    public void bindListeners() {
        this.goButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.backContainer.setOnClickListener(this);
        this.refreshButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);

        this.goButton.setOnTouchListener(this);
        this.clearButton.setOnTouchListener(this);
        this.backContainer.setOnTouchListener(this);
        this.refreshButton.setOnTouchListener(this);
        this.shareButton.setOnTouchListener(this);
        // The five controls return false from onTouch, so their clicks still reach onClick.
        this.urlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Focus loss is where editing ends: the state returns to normal, switchEditMode restores
        // the browsing layout and the suggestion panel hides. Gaining focus only resets the
        // loader; edit mode itself is entered on the finger lift in the touch listener.
        this.urlEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (MidPageController.midPageView != null
                        && MidPageController.midPageView.getPopupMenu() != null) {
                    MidPageController.midPageView.getPopupMenu().dismiss();
                }
                // On devices whose lower-case manufacturer name contains "mi", clipboard text is
                // passed to the web view wrapper on focus gain and read back on focus loss.
                String manufactuer = android.os.Build.MANUFACTURER;
                if (manufactuer.toLowerCase().contains("mi")) {
                    if (hasFocus == true) {
                        MidPageController.getInstance().getWebViewWrapper()
                                .setTextToSysClipBoard(context);
                    } else {
                        MidPageController.getInstance().getWebViewWrapper()
                                .getTextFromSysClipBoard(context);
                    }
                }
                AddressBar.suggestMode = -1;
                if (!hasFocus) {
                    focusState = FocusState.normal;
                    try {
                        switchEditMode(view, hasFocus);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SuggestionController.getInstance().hide();
                } else {
                    if (suggestionLoader != null) {
                        suggestionLoader.reset();
                    }
                }
            }

        });
        this.urlEdit.addTextChangedListener(textWatcher);
        // Returns false so the platform's long-press text selection still runs.
        this.urlEdit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longPressed = true;
                return false;
            }
        });

        // Custom selection callbacks exist only from Honeycomb on. The text turns white while the
        // selection action mode is prepared and returns to dark grey when the mode ends.
        // onCreateActionMode returns true so the mode is shown, and item clicks return false so
        // the default actions still run.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            this.urlEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    urlEdit.setTextColor(0xffffffff);
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    urlEdit.setTextColor(0xff333333);
                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return true;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode,
                                                   MenuItem item) {
                    return false;
                }
            });
        }

        // Every touch event returns false, so the edit box still handles the touch itself. On
        // ACTION_UP the FocusState decides the result: normal enters edit mode and goes on to the
        // panel logic, selectall either keeps the selection (after a long press) or drops it, and
        // touched just lets the edit box place the caret.
        this.urlEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MidPageController.midPageView != null
                        && MidPageController.midPageView.getPopupMenu() != null) {
                    MidPageController.midPageView.getPopupMenu().dismiss();
                }
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    longPressed = false;
                    touchMoveCount = 0;
                } else if (action == MotionEvent.ACTION_MOVE) {
                    touchMoveCount++;
                } else if (action == MotionEvent.ACTION_UP) {
                    // Any finger lift ends the loadUrl mode, so later text changes are classified
                    // as typed input.
                    AddressBar.suggestMode = -1;
                    if (focusState == FocusState.normal) {
                        switchEditMode(v, true);
                    } else if (focusState == FocusState.selectall) {
                        urlEdit.setTextColor(0xffffffff);
                        // A lift that ends a long press keeps the full selection so the selection
                        // action mode can act on it.
                        if (longPressed) {
                            return false;
                        } else {
                            // The state changes before setText, so onTextChanged sees touched.
                            // Rewriting the text with its own string replaces the editable and
                            // with it the select-all selection.
                            focusState = FocusState.touched;
                            if (urlEdit.getText() != null) {
                                urlEdit.setText(urlEdit.getText()
                                        .toString());
                            }
                            return false;
                        }
                    } else if (focusState == FocusState.touched) {
                        return false;
                    }
                    // A second tap while the panel is open closes it instead of reopening it.
                    if (SuggestionController.getInstance().isShowing()) {
                        SuggestionController.getInstance().hide();
                    } else {
                        if (MidPageController.midPageView != null) {
                            // flag1 is true when a home page is showing; in that case the field is
                            // emptied with the search icon and the panel is told not to offer the
                            // current URL.
                            boolean flag1 = false;
                            if (MidPageController.midPageView
                                    .isHomePageShown() == true) {
                                flag1 = true;
                                MidPageController.midPageView
                                        .setAddressText(
                                                "",
                                                ResourceLoader.getDrawable("x5_midpage_search_icon"));
                            } else if (!TextUtils.isEmpty(MidPageController.midPageView
                                    .getCurrentUrl())) {
                                String strUrl = MidPageController.getInstance().midPageView
                                        .getCurrentUrl();
                                if (strUrl.equals(MidPageController.homePageUrl)) {
                                    MidPageController.midPageView
                                            .setAddressText(
                                                    "",
                                                    ResourceLoader.getDrawable("x5_midpage_search_icon"));
                                    flag1 = true;
                                }
                            }
                            String strUrl = null;
                            if (MidPageController.getInstance().getWebBridge() != null) {
                                MidPageWebView webview = MidPageController
                                        .getInstance().getWebBridge().getCurrentWindow();
                                if (webview != null) {
                                    strUrl = webview.getUrl();
                                }
                            }
                            // An empty field passes a null URL to the panel even when a page is
                            // loaded.
                            if (urlEdit.getText() == null
                                    || (urlEdit.getText() != null && TextUtils
                                    .isEmpty(urlEdit.getText().toString()))) {
                                strUrl = null;
                            }

                            // A drag of more than one move event may not have given the field
                            // focus, so focus is requested before the panel opens.
                            if (touchMoveCount > 1) {
                                urlEdit.requestFocus();
                            }

                            SuggestionController.getInstance().showPanel(context, focusState,
                                    !flag1, strUrl);
                        }
                    }
                }
                return false;
            }
        });
        // Only the delete key has custom handling, and the method always returns false, so the
        // editor still deletes the character itself.
        this.urlEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (MidPageController.midPageView != null
                        && MidPageController.midPageView.getPopupMenu() != null) {
                    MidPageController.midPageView.getPopupMenu().dismiss();
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL: {
                        urlEdit.setTextColor(0xff333333);
                        String strUrl = null;
                        if (MidPageController.getInstance().getWebBridge() != null) {
                            MidPageWebView webview = MidPageController
                                    .getInstance().getWebBridge().getCurrentWindow();
                            if (webview != null) {
                                strUrl = webview.getUrl();
                            }
                        }
                        if (strUrl == null) {
                            strUrl = "";
                        }
                        if (focusState == FocusState.selectall) {
                            focusState = FocusState.normal;
                            if (urlEdit != null && !TextUtils.isEmpty(strUrl)
                                    && !strUrl
                                    .equalsIgnoreCase(MidPageController.initialHomeUrl)) {
                                urlEdit.setText("");
                            }
                            if (clearButton != null) {
                                clearButton.setVisibility(View.GONE);
                            }
                        }

                        // Once the field is empty, old suggestions are removed and the search icon
                        // replaces the URL icon.
                        if (urlEdit.getText() == null
                                || (urlEdit.getText() != null && TextUtils
                                .isEmpty(urlEdit.getText().toString()))) {
                            SuggestionController.getInstance().clearSuggestions();
                            leftIcon.setImageDrawable(ResourceLoader.getDrawable("x5_midpage_search_icon"));
                        }
                    }
                    break;
                }
                return false;
            }

        });

    }

    /**
     * Passes a fixed 10 together with the requested count and this bar's session id to the loader;
     * does nothing if the loader has not been created.
     */
    private void requestSuggestions(String aUrl, int count) {
        if (suggestionLoader != null) {
            suggestionLoader.requestSuggest(aUrl, 10, count, 0, sessionId);
        }
    }

    /**
     * Clears focus from the edit box rather than from the bar and stops the suggestion engine. The
     * superclass version is not called.
     */
    @Override
    public void clearFocus() {
        urlEdit.clearFocus();
        if (suggestionLoader != null) {
            suggestionLoader.stopEngine();
        }
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Returns the custom connection only when the view reports itself as a text editor and is
     * enabled. The superclass is still called so that it fills in outAttrs, but its result is not
     * used.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = null;
        if (onCheckIsTextEditor() && isEnabled()) {
            inputConnection = new AddressInputConnection(this);
            ic = inputConnection;
            super.onCreateInputConnection(outAttrs);
        }
        return ic;
    }

    /**
     * Drops the stored connection when the bar loses focus, so a new one is created on the next
     * request.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (!gainFocus) {
            if (inputConnection != null) {
                inputConnection = null;
            }
        }
    }

    /**
     * Dispatches by view identity. Every branch except the clear control stops the suggestion
     * engine; clear leaves it running because editing continues. The go branch can return early,
     * which also skips stopping the engine.
     */
    @Override
    public void onClick(View v) {
        boolean handled = false;
        // Any click ends the loadUrl mode, so the text changes made by the branches below are
        // classified normally.
        AddressBar.suggestMode = -1;
        if (v == this.backContainer) {
            if (MidPageController.midPageView != null) {
                if (MidPageController.midPageView.getPopupMenu() != null) {
                    MidPageController.midPageView.getPopupMenu().dismiss();
                }
                MidPageController.getInstance().closeMidPage(true);
            }
            // Records a fixed action code with StatReporter after the mid page is asked to close.
            StatReporter.getInstance().reportAction("AATQB30");
            handled = true;
        } else if (v == this.refreshButton) {
            if (MidPageController.midPageView != null) {
                if (MidPageController.midPageView.getPopupMenu() != null) {
                    MidPageController.midPageView.getPopupMenu().dismiss();
                }
                MidPageController.midPageView.reload();
            }
            handled = true;
        } else if (v == this.shareButton) {

            if (BaseUiManager.getInstance().getMidPage() != null) {
                BaseUiManager.getInstance().getMidPage().share();
            }

            StatReporter.getInstance().reportAction("AWTQB103");
            handled = true;
        } else if (v == this.goButton) {
            if (MidPageController.midPageView.getPopupMenu() != null) {
                MidPageController.midPageView.getPopupMenu().dismiss();
            }
            String strUrl = null;
            if (urlEdit != null && urlEdit.getText() != null) {
                strUrl = urlEdit.getText().toString();
            }

            // Entering defaultHomeUrl (case is ignored) shows the existing home window and
            // returns. Without a home window, initialHomeUrl is loaded instead through the
            // inputState branch below.
            if (!TextUtils.isEmpty(strUrl)
                    && strUrl.equalsIgnoreCase(MidPageController.defaultHomeUrl)) {
                if (MidPageController.getInstance().getWebBridge().getHomeWindow() != null
                        && MidPageController.midPageView != null) {
                    MidPageController.midPageView.showHomePage(false);
                    return;
                } else {
                    strUrl = MidPageController.initialHomeUrl;
                }
            }
            // fixUrl may return null; the raw text is then loaded as typed.
            if (inputState == 1) {
                String tmpUrl = UrlUtils
                        .fixUrl(strUrl);
                if (tmpUrl != null) {
                    strUrl = tmpUrl;
                }
                if (MidPageController.midPageView != null && strUrl != null) {
                    MidPageController.midPageView
                            .loadUrl(strUrl);
                }
                StatReporter.getInstance().reportAction("AATQB29");
            } else if (inputState == 2) {
                if (MidPageController.midPageView != null && strUrl != null) {
                    // Example: typing "a b" encodes the text and appends it to
                    // CommonUtils.searchUrl before loading.
                    String tmpUrl = CommonUtils.urlEncode(strUrl);
                    MidPageController.midPageView
                            .loadUrl(CommonUtils.searchUrl
                                    + tmpUrl);
                }
                StatReporter.getInstance().reportAction("AATQB28");
            }
            if (MidPageController.midPageView != null) {
                MidPageController.midPageView.onAddressCommitted();
            }
            handled = true;
        } else if (v == this.clearButton) {
            if (MidPageController.midPageView.getPopupMenu() != null) {
                MidPageController.midPageView.getPopupMenu().dismiss();
            }

            if (goButton != null && goButton.getVisibility() == View.VISIBLE) {
                focusState = FocusState.touched;
                if (urlEdit != null) {
                    urlEdit.setText("");
                }

                if (clearButton != null) {
                    clearButton.setVisibility(View.GONE);
                }
                leftIcon.setImageDrawable(ResourceLoader.getDrawable("x5_midpage_search_icon"));
            }
            SuggestionController.getInstance().clearSuggestions();
        } else {
            handled = true;
        }
        // handled is false only for the clear control, so the engine keeps serving suggestions
        // while the user retypes.
        if (this.suggestionLoader != null && handled) {
            suggestionLoader.stopEngine();
        }

    }

    /**
     * Returns false so the touch is not consumed and the click listeners still fire.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        return false;
    }

    /**
     * true switches to the editing layout and false to the browsing layout. Buttons change first
     * so that the text watcher, which runs on each setText here, sees the go control's new
     * visibility and reclassifies the new text.
     */
    private void switchEditMode(View v, boolean flag) {
        if (flag) {
            goButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            // On a web page, the full current URL replaces any title, is selected in full and
            // drawn in white over the highlight colour, and the state becomes selectall. An empty
            // URL returns early, which leaves the back container visible.
            if (MidPageController.midPageView != null
                    && MidPageController.midPageView.isWebPageShown() == true) {
                String urlString = MidPageController.midPageView.getCurrentUrl();
                if (TextUtils.isEmpty(urlString)) {
                    return;
                }
                SpannableString s = new SpannableString(urlString);
                BackgroundColorSpan span = new BackgroundColorSpan(0xff5db0ff);
                int endLen = urlString.length();
                s.setSpan(span, 0, endLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                urlEdit.setText(urlString);
                goButton.setText("进入");
                goButton.setTextColor(CommonUtils.createColorStateList(0xff4c9afa, 0xff63c3ff, 0xff63c3ff, 0xff4c9afa));

                if (urlEdit.getText() != null
                        && !TextUtils.isEmpty(urlEdit.getText().toString())) {
                    urlEdit.selectAll();
                }
                focusState = FocusState.selectall;
                urlEdit.setTextColor(Color.parseColor("#ffffffff"));
            } else if (MidPageController.midPageView != null
                    && MidPageController.midPageView.isHomePageShown() == true) {
                // On the home page the field is not selected, but the state still becomes
                // selectall, so the first key or committed text replaces the field. A missing home
                // view returns before the back container is hidden.
                if (MidPageController.midPageView.getHomePageView() == null) {
                    return;
                }
                goButton.setText("进入");
                urlEdit.setTextColor(0xff333333);
                goButton.setTextColor(CommonUtils.createColorStateList(0xff4c9afa, 0xff63c3ff, 0xff63c3ff, 0xff4c9afa));
                focusState = FocusState.selectall;
            }
            backContainer.setVisibility(View.GONE);
        } else {
            // Leaving edit mode hides the soft keyboard for the window of the view that triggered
            // the switch.
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            goButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            backContainer.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            urlEdit.setTextColor(0xff333333);
            String hostUrl = null;
            if (MidPageController.midPageView != null
                    && MidPageController.midPageView.isWebPageShown() == true) {
                hostUrl = MidPageController.midPageView
                        .getCurrentTitle();
                // A web page shows its title, or its URL when the title is empty; the home page
                // shows an empty field. If neither kind of page is showing, the text becomes
                // empty.
                if (TextUtils.isEmpty(hostUrl)) {
                    hostUrl = MidPageController.midPageView
                            .getCurrentUrl();
                }
                leftIcon.setImageDrawable(ResourceLoader.getDrawable("x5_midpage_url_icon"));
            } else if (MidPageController.midPageView != null
                    && MidPageController.midPageView.isHomePageShown() == true) {
                hostUrl = "";
                leftIcon.setImageDrawable(ResourceLoader.getDrawable("x5_midpage_search_icon"));
            }
            // Any failure while setting the text leaves the field empty instead of propagating.
            try {
                if (!TextUtils.isEmpty(hostUrl)) {
                    // Example: the 17-character title "abcdefghijklmnopq" becomes
                    // "abcdefghijklmn..." (14 characters and three dots).
                    if (hostUrl.length() > maxDisplayLength) {
                        urlEdit.setText(hostUrl.subSequence(0, maxDisplayLength) + "...");
                    } else {
                        urlEdit.setText(hostUrl);
                    }
                } else {
                    urlEdit.setText("");
                }
            } catch (Exception e) {
                urlEdit.setText("");
                e.printStackTrace();
            }
            urlEdit.setTextColor(0xff333333);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            focusState = FocusState.normal;
        }

    }

    /**
     * Classifies the typed text: 0 when empty, 1 for a URL, 2 for a search query.
     */
    private int classifyInput(String input) {
        // Starts from the search result, so every path that finds no URL evidence returns 2.
        int state = 2;
        if (TextUtils.isEmpty(input)) {
            return 0;
        }

        // The full-width ideographic full stop is turned into an ASCII dot before any test, so
        // text typed with a CJK input method is handled like a dotted host name.
        input = input.replace("。", ".");
        String tmpInput = input.toLowerCase();
        if (UrlUtils.isUrl(tmpInput)) {
            return 1;
        } else {
            // The slash position decides which tests apply: domain-suffix checks are only used for
            // input without a slash.
            int index = input.indexOf('/');
            if (index != -1 || !input.endsWith("\\.")) {

                // Input made only of digits and dots is a URL only when StringUtils.isIpAddress
                // accepts it; a failure there is logged and the input stays a search.
                String str = input.replaceAll("\\.", "");
                if (!TextUtils.isEmpty(str)
                        && StringUtils2.isDigits(str)) {
                    try {
                        if (StringUtils.isIpAddress(input)) {
                            state = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (index == -1) {
                        // more than one trailing dot is treated as a search
                        int dotCount = 0;
                        for (int i = tmpInput.length() - 1; i >= 0 && tmpInput.charAt(i) == '.'; --i) {
                            if (++dotCount > 1) {
                                return state;
                            }
                        }

                        // Splitting "abc." gives one part and skips the suffix checks, while "."
                        // gives no parts and returns a search.
                        String[] names = tmpInput.split("\\.");
                        if (names.length == 0) {
                            return state;
                        } else if (names != null && names.length > 1) {
                            // The last dotted part works as a suffix test. For example, "foo.c"
                            // (suffix shorter than 2) and "abc.123" (digits only) are searches. A
                            // Chinese suffix is a URL only when isCommonWord accepts it.
                            String tld = names[names.length - 1];
                            if (StringUtils2.isChinese(tld)) {
                                if (isCommonWord(tld)) {
                                    return 1;
                                }
                                return state;
                            } else if (tld.length() < 2) {
                                return state;
                            } else if (StringUtils2.isDigits(tld)) {
                                return state;
                            }
                        }
                    }

                    // Text whose normalized form contains a space or '@' stays a search; otherwise
                    // fixUrl decides.
                    String normalizedInput = StringUtils
                            .normalizeUrl(input);
                    if ((StringUtils2.isEmpty(normalizedInput))
                            || (normalizedInput.indexOf(' ') == -1 && normalizedInput.indexOf('@') == -1)) {
                        String urlGuess = UrlUtils.fixUrl(input);
                        int guessedState;
                        if (!"http:"
                                .equals(tmpInput)
                                && !"http:/"
                                .equals(tmpInput)
                                && !input.startsWith("http://")
                                && urlGuess == null) {
                            guessedState = 2;
                        } else {
                            guessedState = 1;
                        }

                        // Input that starts with ':' keeps the search result whatever fixUrl
                        // returned.
                        if (!input.startsWith(":")) {
                            state = guessedState;
                        }
                    }
                }

            }

        }
        return state;
    }

    /**
     * Only four fixed words count as a Chinese domain suffix; an empty string never does.
     */
    private static boolean isCommonWord(String s) {
        return !StringUtils2.isEmpty(s)
                && ("中国".equals(s) || "网络".equals(s) || "公司".equals(s) || "世界".equals(s));
    }

    /**
     * Only in select-all state does the "req" string from the command bundle replace the field,
     * and the state then returns to normal. The action name is ignored and the result is always
     * false.
     */
    private boolean handlePrivateCommand(String action, Bundle data) {
        if (focusState == FocusState.selectall) {
            String searchword = data.getString("req");
			urlEdit.setText(searchword);
			focusState = FocusState.normal;
        }
        return false;
    }

    /**
     * Shared by every instance because it is static. loadUrl sets it to 0; focus changes, finger
     * lifts and clicks set it to -1, and the text watcher also sets it to -1 when it classifies
     * input.
     */
    private static int suggestMode = -1;

    public FocusState getFocusState() {
        return focusState;
    }

    /**
     * Runs on whichever thread the loader calls back on, so all work is posted to the main looper.
     */
    @Override
    public void onSuggestList(final String url, final ArrayList<AssociationalWordInfo> prefix,
                              final ArrayList<AssociationalWordInfo> all, final int type) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Word suggestions need a non-empty URL, while site matches run for any non-null
                // URL, including an empty one.
                if (!TextUtils.isEmpty(url) && SuggestionController.getInstance() != null) {
                    SuggestionController.getInstance().showSuggestions(context, url, prefix, all, type);
                }
                if (url != null && SuggestionController.getInstance() != null) {
                    if (MidPageController.getInstance().midPageView != null) {
                        ArrayList<SiteInfo> sites = MidPageController.getInstance().midPageView.findSites(url, 4);
                        SuggestionController.getInstance().showSites(context, url, focusState, sites);
                    }

                }
            }

        });
    }

    @Override
    public void onSuggestError() {
    }

    /**
     * Transitions: touch up or focus in edit mode move normal to selectall; a text change, tap or
     * clear moves to touched; focus loss, delete in select-all, or committed text return to
     * normal.
     */
    enum FocusState {
        normal, selectall, touched
    }

    /**
     * Routes input method traffic for the bar. It reads the state through the wrapped bar, but
     * writes the text and the state of the enclosing instance; both are the same bar when the
     * connection is created by onCreateInputConnection.
     */
    public class AddressInputConnection extends BaseInputConnection {
        AddressBar addressView = null;

        public AddressInputConnection(View targetView) {
            super(targetView, true);
            addressView = (AddressBar) targetView;
        }

        /**
         * Forwards every private command to the bar and always reports it as handled, whatever the
         * bar returns.
         */
        @Override
        public boolean performPrivateCommand(String action, Bundle data) {
            addressView.handlePrivateCommand(action, data);
            return true;
        }

        /**
         * In select-all state, committed text replaces the whole field instead of being inserted,
         * and the state returns to normal. Otherwise the text is committed through the superclass.
         */
        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            if (addressView.getFocusState() == FocusState.selectall) {
                urlEdit.setText(text);
                focusState = FocusState.normal;
                return true;
            } else {
                return super.commitText(text, newCursorPosition);
            }
        }
    }

}
