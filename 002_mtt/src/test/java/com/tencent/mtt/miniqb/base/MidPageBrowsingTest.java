package com.tencent.mtt.miniqb.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Point;
import android.os.Message;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mtt.midpage.WebDownloadListener;
import com.tencent.mtt.miniqb.base.ui.BaseUiManager;
import com.tencent.mtt.miniqb.base.ui.MidPageView;
import com.tencent.mtt.miniqb.base.ui.address.LoadingBar;
import com.tencent.mtt.miniqb.base.ui.address.UrlEditText;
import com.tencent.mtt.miniqb.base.ui.bubble.MessageBubbleView;
import com.tencent.mtt.miniqb.base.ui.jsextension.JsMiniQBExtensions;
import com.tencent.mtt.miniqb.base.ui.menu.BrowserMenuContentView;
import com.tencent.mtt.miniqb.base.ui.page.PageDialog;
import com.tencent.mtt.miniqb.base.ui.setting.AdBlockSettingsPage;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.BuiltDialog;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.DialogBuilder;
import com.tencent.mtt.miniqb.download.business.DownloadTask;

import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.IX5WebViewClient;

import dalvik.system.DexClassLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * In an open mid page: windows, page navigation rules,
 * phone links, address suggestions, font size, the long-press menu and saving a picture, the location prompt, stacked function pages, the
 * page's script bridge and the bottom message bubble.
 */
@RunWith(RobolectricTestRunner.class)
public class MidPageBrowsingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private FakeCore core;
    private Activity activity;
    private BrowserWindowManager bridge;

    @Before
    public void setUp() throws Exception {
        core = new FakeCore().install();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = tmp.newFolder();
        MidPage.init(activity, new DexClassLoader("", dir.getPath(), null, getClass().getClassLoader()),
                dir.getPath());
        assertEquals(0, MidPage.startQBWeb(activity, "http://a.test/"));
        ShadowLooper.idleMainLooper();
        bridge = MidPageController.getInstance().getWebBridge();
    }

    @After
    public void tearDown() throws Exception {
        MidPageController.getInstance().releaseMemory();
        FakeCore.set(null);
    }

    /** A tap opens the suggestion panel; typing then asks the suggestion server for words. */
    @Test
    public void typingInTheAddressBarAsksForSuggestions() {
        FakeSmttService service = new FakeSmttService().install();
        com.tbscommonbasemodule.tencent.common.http.Apn.init(activity);
        UrlEditText edit = find(MidPageController.midPageView, UrlEditText.class);
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        edit.setText("wea");
        ShadowLooper.idleMainLooper();

        assertNotNull("nothing sent", service.lastWup);
        com.tbscommonbasemodule.packet.WupRequest sent = new com.tbscommonbasemodule.packet.WupRequest();
        sent.decode((byte[]) service.lastWup[2]);
        assertEquals("hotword", sent.getServerName());
        assertEquals("getAssociationalWords", sent.getFuncName());
        assertEquals("wea", ((com.tencent.mtt.miniqb.basemodule.MTT.AssociationalReq) sent.get("req")).sKeyWord);
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The address bar's load line shows while the current page loads and goes once it has finished. */
    @Test
    public void loadLineFollowsThePageLoad() {
        IX5WebViewBase web = bridge.getCurrentWindow().getWebView();
        int i = 0;
        while (core.views.get(i) != web) {
            i++;
        }
        IX5WebViewClient client = core.clients.get(i);
        LoadingBar line = find(MidPageController.midPageView, LoadingBar.class);
        assertEquals(View.INVISIBLE, line.getVisibility());

        client.onPageStarted(web, "http://b.test/", null);
        assertEquals(View.VISIBLE, line.getVisibility());
        client.onPageFinished(web, "http://b.test/");
        assertEquals(View.INVISIBLE, line.getVisibility());
    }

    /** At most five windows; the sixth open offers the full browser instead. */
    @Test
    public void windowsStopAtFive() {
        for (int i = 0; i < 4; i++) {
            bridge.openUrlInNewWindow2("http://t" + i + ".test/", activity, true);
        }
        assertEquals(5, bridge.getWindows().size());
        assertTrue(core.loaded.contains("http://t3.test/"));

        bridge.openUrlInNewWindow2("http://t4.test/", activity, true);
        assertEquals(5, bridge.getWindows().size());
        assertFalse(core.loaded.contains("http://t4.test/"));
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    /** The page's own "miniqb://home" link opens the mid page's home; other links load normally. */
    @Test
    public void homeLinkOpensTheHomePage() {
        IX5WebViewClient client = core.clients.get(core.clients.size() - 1);
        assertFalse(client.shouldOverrideUrlLoading(core.views.get(0), "http://x.test/"));

        assertTrue(client.shouldOverrideUrlLoading(core.views.get(0), "miniqb://home"));
        ShadowLooper.idleMainLooper();
        assertTrue(core.loaded.toString(), core.loaded.contains(MidPageController.homePageUrl));
    }

    /** A font size goes to every window and the home window. */
    @Test
    public void fontSizeReachesEveryWindow() {
        bridge.openUrlInNewWindow2("http://b.test/", activity, true);
        core.settingsCalls.clear();

        FontSettingManager.getInstance().setFontSize2((byte) 3);

        assertEquals(bridge.getWindows().size() + 1, core.settingsCalls.size());
        for (String call : core.settingsCalls) {
            assertEquals("setTextSize:LARGER", call);
        }
    }

    /** A tel: link in the page opens the dialer instead of loading. */
    @Test
    public void telLinkOpensTheDialer() {
        IX5WebViewClient client = core.clients.get(core.clients.size() - 1);
        assertTrue(client.shouldOverrideUrlLoading(core.views.get(0), "tel:123"));

        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:123", started.getDataString());
    }

    /** An sms: link opens the messaging app, which takes SENDTO, not the dialer. */
    @Test
    public void smsLinkOpensMessaging() {
        IX5WebViewClient client = core.clients.get(core.clients.size() - 1);
        assertTrue(client.shouldOverrideUrlLoading(core.views.get(0), "sms:123"));

        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        assertEquals("sms:123", started.getDataString());
    }

    /** A site asks for the location; allowing answers the core's callback. */
    @Test
    public void locationPromptAnswersTheCore() {
        final List<String> answers = new ArrayList<>();
        core.chromeClients.get(0).onGeolocationPermissionsShowPrompt("http://g.test",
                (origin, allow, retain) -> answers.add(origin + ":" + allow));

        BuiltDialog prompt = (BuiltDialog) ShadowDialog.getLatestDialog();
        prompt.getPositiveButton().performClick();
        assertEquals("[http://g.test:true]", answers.toString());
    }

    /** A dialog built with no negative text shows only its positive button. */
    @Test
    public void dialogWithoutNegativeTextHasNoNegativeButton() {
        BuiltDialog dialog = new DialogBuilder().setTitle("t").setPositiveButton("ok", 1).create();
        dialog.show();
        assertNull(dialog.findViewById(BuiltDialog.ID_NEGATIVE));
    }

    /** A function page stacked over the browser; back closes it. */
    @Test
    public void pageDialogShowsThePageAndBackCloses() {
        PageDialog pages = new PageDialog(activity);
        pages.show();
        AdBlockSettingsPage page = new AdBlockSettingsPage(activity);
        pages.push(page);

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertNotNull(page.getParent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shown.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(shown.isShowing());
    }

    /** In day mode a function page gets no night mask, even while the mid page shows a popup menu. */
    @Test
    public void pageDialogHasNoNightMaskInDayMode() {
        core.hitTest = hit(IX5WebViewBase.HitTestResult.SRC_ANCHOR_TYPE, "http://l.test", null);
        assertTrue(bridge.getCurrentWindow().getView().performLongClick());
        assertFalse(BaseUiManager.getInstance().canMidPageClose());
        PageDialog pages = new PageDialog(activity);
        pages.show();
        pages.push(new AdBlockSettingsPage(activity));

        View container = ReflectionHelpers.getField(pages, "pageContainer");
        container.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        // 1: normal mode, no mask drawn
        assertEquals(1, (int) ReflectionHelpers.getField(container, "nightModeState"));
    }

    /** The page asks the "miniqb" bridge for the main page; the answer comes back as a script call. */
    @Test
    public void bridgeAnswersWithTheMainPage() {
        JsMiniQBExtensions bridgeObject = (JsMiniQBExtensions) core.jsInterfaces.get("miniqb");
        bridgeObject.getMainWebViewInfo("cb");
        ShadowLooper.idleMainLooper();

        String script = core.loaded.get(core.loaded.size() - 1);
        assertTrue(script, script.startsWith("javascript:(cb).call(this,{"));
        assertTrue(script, script.contains("a.test") && script.contains("\"title\":\"T\""));
    }

    /** A long press on a text link offers its menu; "copy link" puts the link on the clipboard. */
    private static IX5WebViewBase.HitTestResult hit(final int type, final String extra, final Object data) {
        return new IX5WebViewBase.HitTestResult() {
            @Override public int getType() { return type; }
            @Override public String getExtra() { return extra; }
            @Override public Object getData() { return data; }
            @Override public boolean isFromSinglePress() { return false; }
            @Override public Point getHitTestPoint() { return new Point(10, 10); }
        };
    }

    @Test
    public void longPressOnALinkCopiesIt() {
        core.hitTest = hit(IX5WebViewBase.HitTestResult.SRC_ANCHOR_TYPE, "http://l.test", null);
        assertTrue(bridge.getCurrentWindow().getView().performLongClick());

        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertTrue(MidPageController.midPageView.getPopupMenu() == menu);
        menu.findViewById(3).performClick();
        assertEquals("[http://l.test]", core.clipboard.toString());
        assertFalse(menu.isShowing());
    }

    /** In a picture's long-press menu, "save image" writes it to the pictures folder and tells the scanner. */
    @Test
    public void longPressOnAPictureSavesIt() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IX5WebViewBase.HitTestResult.ImageData image = new IX5WebViewBase.HitTestResult.ImageData();
        image.mPicUrl = "http://p.test/cat.png";
        image.mBmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        core.hitTest = hit(IX5WebViewBase.HitTestResult.IMAGE_TYPE, null, image);
        assertTrue(bridge.getCurrentWindow().getView().performLongClick());

        ShadowDialog.getLatestDialog().findViewById(8).performClick();

        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertEquals("图片收藏", saved.getParentFile().getName());
        assertTrue(saved.length() > 0);
    }

    /** The page's script asks for an ad bubble; it shows the ad page at the bottom of the mid page. */
    @Test
    public void scriptShowsTheAdBubble() {
        JsMiniQBExtensions bridgeObject = (JsMiniQBExtensions) core.jsInterfaces.get("miniqb");
        bridgeObject.showADPushBubble("{\"targeturl\":\"http://ad.test/\"}");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        MidPageView page = MidPageController.midPageView;
        View bubble = page.getChildAt(page.getChildCount() - 1);
        assertTrue(bubble instanceof MessageBubbleView);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertTrue(core.loaded.toString(), core.loaded.contains("http://ad.test/"));
        assertFalse(page.canShowBubble());
    }

    /** The menu's night switch reaches the bottom bubble: its ad page turns dark like the windows. */
    @Test
    public void nightModeReachesTheBubble() {
        ((JsMiniQBExtensions) core.jsInterfaces.get("miniqb")).showADPushBubble("{\"targeturl\":\"http://ad.test/\"}");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MessageBubbleView bubble = find(MidPageController.midPageView, MessageBubbleView.class);

        MidPageController.midPageView.getToolbar().findViewById(104).performClick();
        find(MidPageController.midPageView, BrowserMenuContentView.class).getChildAt(0).performClick();

        assertEquals(Color.BLACK, ((ColorDrawable) bubble.getWebView().getView().getBackground()).getColor());
    }

    /** The core reports a download from the page; the download sheet offers it as the core described it. */
    @Test
    public void pageDownloadReachesTheSheet() {
        core.downloadListener.onDownloadStart("http://d.test/get?id=7", "ua", null,
                "attachment; filename=\"notes.xyz\"", "application/x-notes", "http://a.test/", 1536, null, null);
        ShadowLooper.idleMainLooper();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Object owner = ((Message) ReflectionHelpers.getField(sheet, "mDismissMessage")).obj;
        DownloadTask task = ReflectionHelpers.getField(owner, "task");
        assertEquals("http://d.test/get?id=7", task.url);
        assertEquals("application/x-notes", task.mimeType);
        assertEquals(1536, task.fileSize);
        assertEquals("notes.xyz", task.fileName);
    }

    /** A download listener made for the page's web view hands the download on to the sheet too. */
    @Test
    public void webViewListenerDownloadReachesTheSheet() {
        new WebDownloadListener(core.views.get(0)).onDownloadStart("http://d.test/get?id=8", "ua", null,
                "attachment; filename=\"notes.xyz\"", "application/x-notes", null, 1536, null, null);
        ShadowLooper.idleMainLooper();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Object owner = ((Message) ReflectionHelpers.getField(sheet, "mDismissMessage")).obj;
        DownloadTask task = ReflectionHelpers.getField(owner, "task");
        assertEquals("http://d.test/get?id=8", task.url);
        assertEquals("notes.xyz", task.fileName);
    }
}
