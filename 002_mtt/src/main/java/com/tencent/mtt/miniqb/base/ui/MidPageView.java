/*
 * Builds the browser layer as a vertical column: address bar, a page area in which the web frame
 * lies over the home area, and a bottom strip holding the toolbar. It registers the page area and
 * bottom strip with BaseUiManager and exposes two AreaObserver objects through which windows enter
 * and leave those areas. setup attaches the layer to the host's content view. close fades it out
 * and then ends it once, guarded by closed. The homeFront flag decides whether home or web is
 * visible and whether the address bar shows a URL. Most other members forward to the current
 * window, address bar, toolbar, popup or bubble.
 */
package com.tencent.mtt.miniqb.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.mtt.miniqb.base.BrowserWindowManager;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MidPageState;
import com.tencent.mtt.miniqb.base.MidPageWebView;
import com.tencent.mtt.miniqb.base.ui.address.AddressBar;
import com.tencent.mtt.miniqb.base.ui.address.PageState;
import com.tencent.mtt.miniqb.base.ui.address.SiteInfo;
import com.tencent.mtt.miniqb.base.ui.address.SuggestionController;
import com.tencent.mtt.miniqb.base.ui.address.TopSites;
import com.tencent.mtt.miniqb.base.ui.bubble.MessageBubbleView;
import com.tencent.mtt.miniqb.base.ui.toolbar.Toolbar;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;
import com.tencent.mtt.miniqb.download.business.DownloadPanel;
import com.tencent.mtt.miniqb.download.business.qbdownload.CurrentUrlProvider;

import java.util.ArrayList;
import java.util.Map;

/**
 * The browser layer laid over the host activity: address bar on top, the page area (home area
 * under the web frame) in the middle and the toolbar at the bottom. The window manager attaches
 * web windows through topContainer (page area) and the home window through bottomContainer.
 */
public class MidPageView extends FrameLayout implements MidPageState, CurrentUrlProvider,
        AppPollingManager.PollingListener {
    /** What the window manager reports about the page being loaded: 0 started, 2 committed, 1 finished. */
    public static class LoadState {
        /**
         * Starts at 1 (finished), so a fresh layer reads as not loading.
         */
        private byte stage = 1;
        private byte subStage = 0;

        public byte getStage() {
            return stage;
        }

        public byte getSubStage() {
            return subStage;
        }

        public void setStage(byte stage) {
            // The sub-stage remembers how far the last load got; a new start clears it.
            this.stage = stage;
            // Both fields get the same value, so after any call getSubStage equals getStage. For
            // example, setStage(2) yields 2 and 2.
            this.subStage = stage;
        }
    }

    /**
     * Assigned at the end of the constructor. topContainer places windows in the web frame,
     * bottomContainer in the home area.
     */
    public WindowObserver topContainer;
    public WindowObserver bottomContainer;

    private final String previousUrl;
    private final LinearLayout column;
    private final AddressBar addressBar;
    private final FrameLayout contentLayout;
    private final FrameLayout homeArea;
    private final MidPageWebViewFrame webFrame;
    private final FrameLayout bottomLayout;
    private final Toolbar toolbar;
    /**
     * The single LoadState of this layer, handed out by getLoadState for others to update.
     */
    private final LoadState loadState = new LoadState();

    /**
     * Fallback used by currentWindow when the bridge has no current window.
     */
    private MidPageWebView boundWindow;
    private Dialog popupMenu;
    private MessageBubbleView bubble;
    private Map<String, String> extraParams;
    private String fromWhere;
    private int entryType;
    private String title;
    private String currentUrl;
    /**
     * Reported by isInteractive. Becoming ready also resets the address bar's progress.
     */
    private boolean ready;
    private boolean active;
    private boolean expanded = true;
    private boolean homeFront;
    private boolean menuShown;
    /**
     * Makes close run only once. setup clears it, so a layer set up again can close again.
     */
    private boolean closed;

    public MidPageView(Context context, String previousUrl) {
        super(context);
        this.previousUrl = previousUrl;
        setClickable(true);

        // Holds all three bars. collapse hides the whole column while the layer itself stays
        // attached.
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addressBar = new AddressBar(context, false, "");
        addressBar.bindListeners();
        column.addView(addressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        contentLayout = new FrameLayout(context);
        // Zero height with weight 1 lets the page area take whatever height the address bar and
        // toolbar leave.
        column.addView(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        homeArea = new FrameLayout(context);
        contentLayout.addView(homeArea, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webFrame = new MidPageWebViewFrame(context);
        // Added after homeArea, so the web frame draws on top. setHomeFront keeps exactly one of
        // the two visible.
        contentLayout.addView(webFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bottomLayout = new FrameLayout(context);
        column.addView(bottomLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        toolbar = new Toolbar(context);
        bottomLayout.addView(toolbar);

        // The shared manager gets this layer's page area and bottom strip; both must be built
        // before this point.
        BaseUiManager.getInstance().setContentLayout(contentLayout);
        BaseUiManager.getInstance().setBottomLayout(bottomLayout);

        // Created last, because they wrap webFrame and homeArea, which must already exist.
        topContainer = new AreaObserver(webFrame);
        bottomContainer = new AreaObserver(homeArea);
    }

    /** Puts a window's view into one area (below the flip view of the web frame) and takes it out again. */
    private static class AreaObserver implements WindowObserver {
        private final FrameLayout area;

        AreaObserver(FrameLayout area) {
            this.area = area;
        }

        @Override
        public void attachWindow(MidPageWebView window) {
            // A null window or a window without a view is ignored.
            View view = window == null ? null : window.getView();
            if (view == null) {
                return;
            }
            // addView throws if the view still has another parent, so it is taken out of its old
            // container first.
            if (view.getParent() instanceof ViewGroup && view.getParent() != area) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getParent() == null) {
                // Index 0 puts the view beneath the children already there. Example: area [oldWeb,
                // pager] becomes [newWeb, oldWeb, pager]; oldWeb is then hidden and the pager
                // keeps its visibility.
                area.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            // The latest attached window is the one shown in its area.
            for (int i = 0; i < area.getChildCount(); i++) {
                View child = area.getChildAt(i);
                // The flip view is never hidden here. A window already in this area is not
                // re-added, only made the visible one.
                if (child != view && !(child instanceof PageScrollerViewPager)) {
                    child.setVisibility(View.GONE);
                }
            }
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void detachWindow(MidPageWebView window) {
            View view = window == null ? null : window.getView();
            // Only removes the view when it sits in this area, so detaching through the other
            // observer does nothing.
            if (view != null && view.getParent() == area) {
                area.removeView(view);
            }
        }
    }

    // ---- entry points used by the controller ----

    public void setup(Map<String, String> extra, String from, int windowType, boolean withAnimation) {
        this.extraParams = extra;
        this.fromWhere = from;
        this.entryType = windowType;
        // Marks the layer live and binds foreground polling. destroy unbinds it.
        this.active = true;
        this.closed = false;
        AppPollingManager.getInstance().bindPolling(this);
        Activity host = BaseUiManager.getInstance().getHostActivity();
        // Only attaches when detached, so calling setup twice does not add the layer twice.
        // Without a host activity the layer stays detached, and a later close then finishes at
        // once.
        if (host != null && getParent() == null) {
            ViewGroup root = (ViewGroup) host.getWindow().getDecorView().findViewById(android.R.id.content);
            root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (withAnimation) {
            // Fades in from fully transparent over 300 ms.
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
        }
    }

    public void hideBars() {
        addressBar.setVisibility(View.GONE);
        // Hides both bars, after which isFullScreen returns true.
        bottomLayout.setVisibility(View.GONE);
    }

    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        webFrame.setVisibility(View.VISIBLE);
    }

    public boolean hasContext() {
        return getContext() != null;
    }

    /** Moves the layer to another activity of the host. */
    public void showInContext(Context context) {
        // The manager's host is switched before moving, even when the context is not an Activity.
        // In that case the layer is left detached.
        BaseUiManager.getInstance().setHostActivity(context);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (context instanceof Activity) {
            ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Closes the layer: tells the core why, takes the layer off the host and frees the browser. */
    public void close(final String reason, boolean closeAsap) {
        if (closed) {
            return;
        }
        closed = true;
        active = false;
        // An open popup is dismissed before the fade starts.
        dismissPopup();
        // A closeAsap request or a detached layer finishes immediately. Otherwise finishClose runs
        // after a 200 ms fade with the same reason.
        if (closeAsap || getParent() == null) {
            finishClose(reason);
        } else {
            animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    finishClose(reason);
                }
            }).start();
        }
    }

    public void closeDirectly() {
        // Closes immediately with the reason "fromNativeCall".
        close("fromNativeCall", true);
    }

    private void finishClose(String reason) {
        if (MidPageController.midPageView != null && MidPageController.midPageView != this) {
            // A newer page opened while this one faded out: only this page goes, the browser stays.
            destroy();
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        MidPageController controller = MidPageController.getInstance();
        // The controller is told of the close and its reason first, then asked to release memory.
        controller.notifyStatus("closeMiniQb", reason);
        controller.releaseMemory();
    }

    public void destroy() {
        active = false;
        // Ends the layer without notifying the controller. Only homeArea's children are removed,
        // and the web frame keeps its views.
        closed = true;
        addressBar.unbindListeners();
        AppPollingManager.getInstance().unbindPolling(this);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        homeArea.removeAllViews();
        boundWindow = null;
        popupMenu = null;
    }

    public boolean canClose() {
        return !isDialogShowing();
    }

    public void refresh() {
        toolbar.updateNavButtons();
        toolbar.refreshWndNum();
        invalidate();
    }

    public void refreshLayout() {
        requestLayout();
        refresh();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        column.setVisibility(View.VISIBLE);
    }

    public void collapse() {
        expanded = false;
        column.setVisibility(View.GONE);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isForeground() {
        // All three conditions must hold. A collapsed layer still counts as foreground, because
        // collapse hides only the column.
        return active && getParent() != null && getVisibility() == View.VISIBLE;
    }

    public int getMidPageHeight() {
        return getHeight();
    }

    public boolean isDialogShowing() {
        return isPopupShowing();
    }

    public MidPageState getView() {
        return this;
    }

    // ---- page handling ----

    public void bindWebView(MidPageWebView window) {
        boundWindow = window;
        // The web frame is brought in front before the window is attached, and the home area is
        // hidden.
        setWebFront(true);
        if (window != null) {
            // A page opened over a closing one takes the browser's window into its own page area.
            topContainer.attachWindow(window);
            updateUrl(window.getUrl(), window.getTitle(), false);
            // The address bar's load line follows the window's page state while a page loads.
            PageState page = window.getPageState();
            if (page != null && page.loadState == 1) {
                // Copies the window's progress, so the address bar resumes mid-load instead of
                // starting over.
                addressBar.getProgressState().setStatus((byte) 0);
                addressBar.getProgressState().setProgress(page.progress, true);
            }
        }
        // Redraws the navigation buttons and window count for the new window.
        refresh();
    }

    public LoadState getLoadState() {
        return loadState;
    }

    public void updateUrl(String url, String title, boolean keepTitle) {
        if (url != null) {
            // A null url keeps the previous one, and an empty title or keepTitle keeps the old
            // title. While home is in front, the address bar stays blank.
            currentUrl = url;
        }
        if (!keepTitle && !TextUtils.isEmpty(title)) {
            this.title = title;
        }
        if (!homeFront) {
            addressBar.updateUrl(url, null);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        // Becoming ready resets the address bar's progress; becoming not ready leaves it as is.
        if (ready) {
            addressBar.resetProgress();
        }
    }

    public void reload() {
        MidPageWebView window = currentWindow();
        if (window != null) {
            window.reload();
        }
    }

    public void loadUrl(String url) {
        BrowserWindowManager bridge = MidPageController.getInstance().getWebBridge();
        if (bridge != null) {
            bridge.openUrlInCurrentWindow2(url, getContext());
        }
    }

    private MidPageWebView currentWindow() {
        BrowserWindowManager bridge = MidPageController.getInstance().getWebBridge();
        MidPageWebView window = bridge == null ? null : bridge.getCurrentWindow();
        // Prefers the bridge's current window and falls back to the bound one. When both are
        // missing it returns null, and the callers then skip or use stored values.
        return window != null ? window : boundWindow;
    }

    @Override
    public String getCurrentUrl() {
        MidPageWebView window = currentWindow();
        String url = window == null ? null : window.getUrl();
        // Falls back to the last url passed to updateUrl when no window gives one. getCurrentTitle
        // does the same with title.
        return url != null ? url : currentUrl;
    }

    public String getCurrentTitle() {
        MidPageWebView window = currentWindow();
        String t = window == null ? null : window.getTitle();
        return t != null ? t : title;
    }

    public String getMainWebViewUrl() {
        return getCurrentUrl();
    }

    public String getMainWebViewTitle() {
        return getCurrentTitle();
    }

    public void evaluateJs(String script) {
        MidPageWebView window = currentWindow();
        if (window != null) {
            // The "javascript:" prefix is added only when missing, e.g. "f()" becomes
            // "javascript:f()".
            window.loadUrl(script.startsWith("javascript:") ? script : "javascript:" + script);
        }
    }

    public void prepareForNavigation() {
        dismissPopup();
        clearSuggestions();
    }

    public void onNavigate() {
        toolbar.updateNavButtons();
    }

    public void reportStat(String action) {
        StatReporter.getInstance().reportAction(action);
    }

    /** Event 14: the page is long enough to offer reading on in the full browser (a read-in bubble). */
    public void reportEvent(int event, String url) {
        // Only event 14 is acted on; it shows bubble mode 201 when canShowBubble allows.
        if (event == 14 && canShowBubble()) {
            showBubble(201, url);
        }
    }

    public int getEntryType() {
        return entryType;
    }

    public int getMode() {
        return entryType;
    }

    public int getPageMode() {
        return entryType;
    }

    public int getReaderMode() {
        // The three getters above all return entryType. Reader mode is 1 only for entry type 1,
        // and 0 otherwise.
        return entryType == 1 ? 1 : 0;
    }

    public boolean isDayMode() {
        MidPageWebView window = currentWindow();
        // With no window at all, the page counts as day mode. isShadeDisabled is the inverse.
        return window == null || window.isDayMode();
    }

    public boolean isFullScreen() {
        // True only when both bars are hidden. hideController hides just the address bar, so it
        // alone does not make this true.
        return addressBar.getVisibility() != View.VISIBLE && bottomLayout.getVisibility() != View.VISIBLE;
    }

    public boolean isShadeDisabled() {
        return !isDayMode();
    }

    public boolean isInteractive() {
        return ready;
    }

    // ---- home and address bar ----

    public boolean isHomeShowing() {
        return homeFront;
    }

    public void setHomeFront(boolean front) {
        homeFront = front;
        // Exactly one of homeArea and webFrame is visible. Showing home also blanks the address
        // text, and updateUrl leaves it blank until the web is in front again.
        homeArea.setVisibility(front ? View.VISIBLE : View.GONE);
        webFrame.setVisibility(front ? View.GONE : View.VISIBLE);
        if (front) {
            addressBar.updateUrl("", null);
        }
    }

    public void setWebFront(boolean front) {
        // Same flag, inverted: true brings the web frame in front.
        setHomeFront(!front);
    }

    public boolean isHomePageShown() {
        return homeFront;
    }

    public boolean isWebPageShown() {
        return !homeFront;
    }

    public void showHomePage(boolean show) {
        setHomeFront(show);
    }

    public View getHomePageView() {
        // The home page is taken to be the area's first child; null when the area is empty.
        return homeArea.getChildCount() > 0 ? homeArea.getChildAt(0) : null;
    }

    public void setAddressText(String text, Drawable icon) {
        addressBar.setUrlWithIcon(text, icon);
    }

    public void setToolbarUrl(String url) {
        addressBar.updateUrl(url, null);
    }

    public void onAddressCommitted() {
        clearSuggestions();
    }

    public void clearSuggestions() {
        SuggestionController.getInstance().clearSuggestions();
    }

    public ArrayList<SiteInfo> findSites(String keyword, int max) {
        return TopSites.getInstance().getSites(keyword, max);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    // ---- menus and popups ----

    public Dialog getPopupMenu() {
        return popupMenu;
    }

    // ---- foreground polling: going to the launcher closes the layer (the poller checks that auto-destroy is allowed) ----

    @Override
    public void onEnterHome() {
        // Leaving for the launcher closes the layer through the controller with reason
        // "enterHome".
        MidPageController.getInstance().closeWithReason("enterHome");
    }

    @Override
    public void onLeaveHome() {
    }

    @Override
    public void onAppChanged(String pkg) {
    }

    public void setPopupMenu(Dialog menu) {
        popupMenu = menu;
    }

    public boolean isPopupShowing() {
        // Null or hidden menu gives false, so dismissPopup is a no-op in both cases.
        return popupMenu != null && popupMenu.isShowing();
    }

    public void dismissPopup() {
        if (isPopupShowing()) {
            popupMenu.dismiss();
        }
    }

    public void resetPopup() {
        // Forgets the menu without dismissing it.
        popupMenu = null;
    }

    public MidPageView getMenuHost() {
        return this;
    }

    public void dismissMenu() {
        toolbar.hideMenu();
    }

    public void onMenuShow() {
        menuShown = true;
    }

    public void onMenuHide() {
        menuShown = false;
    }

    // ---- sharing, bubbles and added views ----

    public void share() {
        shareCurrentPage();
    }

    public void shareCurrentPage() {
        String url = getCurrentUrl();
        // Nothing is shared without a URL. The current title goes along as the subject.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(android.content.Intent.EXTRA_SUBJECT, getCurrentTitle());
        send.putExtra(android.content.Intent.EXTRA_TEXT, url);
        // Both the send intent and the chooser get NEW_TASK, which Android requires when starting
        // an activity from a non-Activity context.
        send.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(android.content.Intent.createChooser(send, null)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public boolean canShowBubble() {
        // Only while active, with the web page in front, and with no bubble already visible.
        return active && !homeFront && (bubble == null || bubble.getVisibility() != View.VISIBLE);
    }

    /**
     * Mode 12 (from the page's script) is an ad push bubble showing the page at resource; other
     * modes go to the bubble as given. The bubble puts itself at the bottom of this layer.
     */
    public void showBubble(int mode, String resource) {
        if (bubble == null) {
            // Created once on first use and reused for later messages.
            bubble = new MessageBubbleView(getContext());
        }
        if (mode == 12) {
            bubble.loadWebContent(resource);
            bubble.showMessage(200, resource);
        } else {
            bubble.showMessage(mode, resource);
        }
    }

    /** Day/night switched: the bubble takes the new colours. */
    public void onThemeChanged() {
        if (bubble != null) {
            bubble.onThemeChanged();
        }
    }

    public void openPushUrl(String url, String secondaryUrl, int targetId) {
        // url wins when it is not empty; otherwise secondaryUrl is used. When both are empty
        // nothing opens.
        String target = !TextUtils.isEmpty(url) ? url : secondaryUrl;
        if (TextUtils.isEmpty(target)) {
            return;
        }
        BrowserWindowManager bridge = MidPageController.getInstance().getWebBridge();
        if (bridge != null) {
            bridge.openUrlInNewWindow2(target, getContext(), true);
        }
    }

    public void updateView(View view, ViewGroup.LayoutParams params) {
        // A view already in this layer only gets new layout parameters; any other view is added on
        // top.
        if (view.getParent() == this) {
            updateViewLayout(view, params);
        } else {
            addView(view, params);
        }
    }

    public void onOpenInBackground() {
        toolbar.refreshWndNum();
    }

    public CurrentUrlProvider getHostContext() {
        return this;
    }

    public CurrentUrlProvider getDialogListener() {
        return this;
    }

    /** The downloads page that download dialogs slide in after a download starts. */
    public static View getView(Context context) {
        return getProgressView(context);
    }

    public static View getProgressView(Context context) {
        if (context == null) {
            return null;
        }
        DownloadPanel panel = new DownloadPanel(context);
        // Each call builds a new panel and stores it in the manager, replacing the one kept
        // before.
        BaseUiManager.getInstance().contentView = panel;
        return panel;
    }

    /** Opens a downloaded file in the mid page; the stat names tell whether it opened. */
    public static void openMidPage(Context context, String okStat, String failStat, Uri uri, Bundle stats) {
        // A null uri counts as result -1. Only result 0 reports okStat; every other result reports
        // failStat.
        int result = uri == null ? -1 : MidPageController.getInstance().openUrl(context, uri.toString());
        StatReporter.getInstance().reportAction(result == 0 ? okStat : failStat);
    }

    // ---- MidPageState: the current page's controls ----

    @Override
    public void hideController(boolean animated) {
        // Hides only the address bar; the animated flag has no effect here.
        addressBar.setVisibility(View.GONE);
    }

    @Override
    public void showController() {
        addressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                             int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Pulling down past the top brings the bars back.
        if (deltaY < 0 && scrollY <= 0) {
            showController();
        }
    }

    @Override
    public void onScrollChanged(int oldl, int oldt, int l, int t) {
        // Scrolling down away from the top hides the address bar, e.g. t from 100 to 150.
        // Scrolling up shows it, e.g. 150 to 120. An unchanged t does nothing.
        if (t > oldt && t > 0) {
            hideController(false);
        } else if (t < oldt) {
            showController();
        }
    }

    @Override
    public void setTopOffset(int offset) {
        // Shifts the address bar by translation only, so the layout and the page area's size stay
        // the same.
        addressBar.setTranslationY(offset);
    }

    @Override
    public Dialog getPopupController() {
        return popupMenu;
    }

    @Override
    public boolean canGoBack() {
        // Back and forward history checks and moves all go to the web frame.
        return webFrame.canGoBack();
    }

    @Override
    public void goBack(boolean buttonOnly) {
        webFrame.goBack(buttonOnly);
    }

    @Override
    public boolean canGoForward() {
        return webFrame.canGoForward();
    }

    @Override
    public void goForward() {
        webFrame.goForward();
    }
}
