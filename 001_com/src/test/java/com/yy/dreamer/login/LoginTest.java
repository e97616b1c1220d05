/*
 * Drives LoginActivity and LoginProvider under Robolectric with app services swapped out in
 * ServiceLocator. An AuthCore records login types and one-key failures, and the teenager-mode and
 * third-party auth services count their calls. setUp collects login result and cancel posts into
 * events and sets the login icon config. tearDown unregisters every service any test registers and
 * resets the static and persisted state the tests change. Pages are opened with open and must be
 * closed with close, which report lifecycle steps to GlobleActivityManager's life callback by
 * hand, because the code under test finds the front page through it.
 */
package com.yy.dreamer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.example.configcenter.Publess;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.core.consts.Env;
import com.yy.core.auth.IAuthCore;
import com.yy.core.auth.LocalAuthCore;
import com.yy.dreamer.R;
import com.yy.dreamer.home.MainActivity;
import com.yy.dreamer.testing.ShadowMMKV;
import com.yy.dreamer.publess.LoginIconConfig;
import com.yy.dreamer.webview.JsSupportWebActivity;
import com.yy.dreamer.wra.IProfileProcessManagerApi;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.ThirdType;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.core.FrameworkDartFactoryInject;
import com.yy.mobile.dreamer.baseapi.common.DreamerInjects;
import com.yy.mobile.util.pref.PrefManager;
import com.yy.mobile.util.ClickUtil;
import com.yy.peiwan.util.GlobleActivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import appserver.AppServer;
import auth.LoginSucceedEvent;
import authevents.LoginCancelEvent;
import bindphone.BindPhoneService;
import dreamerapi.IHomeGrayConfig;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import loginapi.LoginService;
import loginresult.LoginResultEvent;
import service.ServiceLocator;
import teenagermode.TeenagerModeService;
import thirdauth.ThirdAuthCallback;
import thirdauth.ThirdAuthService;

/** The login page, its privacy-gated sign-in buttons, the phone one-key login and the login service. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Filled by the setUp subscriptions, in posting order, with LoginResultEvent and
     * LoginCancelEvent objects.
     */
    private final List<Object> events = new ArrayList<>();
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Each ThirdType the code passes to setThirdPartyLoginType, in call order.
     */
    private final List<ThirdType> authTypes = new ArrayList<>();
    private int qqAuthCalls;
    private int oneKeyFails;
    /**
     * Read by the teenager-mode service registered in setUp; a test sets it to make that service
     * report the mode as open.
     */
    private boolean teenager;
    private int teenagerLimitDialogs;

    /** Records the login type it is given; logins fail as with the sign-in stand-in. */
    private class AuthCore extends LocalAuthCore {
        @Override
        public void setThirdPartyLoginType(ThirdType type) {
            authTypes.add(type);
        }

        @Override
        public void oneKeyLoginFail() {
            oneKeyFails++;
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        FrameworkDartFactoryInject.INSTANCE.init();
        // sLastClick is static, so without this a click from an earlier test could still count
        // against the first click here.
        resetClickGuard();
        // Subscribed before any page opens so that no posted result is missed.
        subscriptions.add(EventBus.getDefault().observe(LoginResultEvent.class).subscribe(events::add));
        subscriptions.add(EventBus.getDefault().observe(LoginCancelEvent.class).subscribe(events::add));
        ServiceLocator.register(IAuthCore.class, new AuthCore());
        ServiceLocator.register(TeenagerModeService.class, new TeenagerModeService() {
            public boolean getTeenagerModeOpenState() { return teenager; }
            public void showTeenagerModeLimitDialog(Context context) { teenagerLimitDialogs++; }
        });
        ServiceLocator.register(ThirdAuthService.class, new ThirdAuthService() {
            public void onQQAuthCall(ThirdAuthCallback callback) { qqAuthCalls++; }
            public void onWeChatAuthCall(ThirdAuthCallback callback) { }
        });
        // With this icon config, the test page expects exactly two icons, wx then qq.
        Publess.put(LoginIconConfig.class, Collections.singletonMap("login_icon_config", "{\"notOneKey\":[2,3]}"));
    }

    @After
    public void tearDown() {
        // CompositeDisposable.clear disposes both subscriptions, so one test's events never land
        // in the next test's list.
        subscriptions.clear();
        // Covers the services registered in setUp and those that only some tests register, so each
        // test starts with none of them.
        for (Class<?> c : new Class<?>[]{IAuthCore.class, TeenagerModeService.class, ThirdAuthService.class,
                BindPhoneService.class, IProfileProcessManagerApi.class, IHomeGrayConfig.class,
                webview.WebViewService.class}) {
            ServiceLocator.unregister(c);
        }
        // pageShowsConfiguredButtonsAndCloses changes force_login and the URI setting; both are
        // undone here, with the URI setting set back to Product.
        PrefManager.getDefaultPrefs().remove("force_login");
        Publess.put(LoginIconConfig.class, Collections.emptyMap());
        AppServer.stop();
        Env.instance().setUriSetting(Env.UriSetting.Product);
    }

    /**
     * Zeroes ClickUtil's static sLastClick by reflection, so its next click check starts from
     * zero.
     */
    private static void resetClickGuard() throws ReflectiveOperationException {
        Field last = ClickUtil.class.getDeclaredField("sLastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /**
     * Controllers of the pages opened by open, kept so close can drive the matching one to
     * destroyed.
     */
    private final List<ActivityController<LoginActivity>> opened = new ArrayList<>();

    /**
     * setup brings the page to resumed. The create and resume are also reported to
     * GlobleActivityManager's life callback so it treats this page as the front activity. The main
     * looper is then idled to run work posted during start-up.
     */
    private LoginActivity open(Intent intent) {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        opened.add(c);
        GlobleActivityManager.getLifeCallback().onActivityCreated(c.get(), null);
        GlobleActivityManager.getLifeCallback().onActivityResumed(c.get());
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /**
     * Reverses open: the life callback hears pause and destroy first, and then the page's
     * controller, if open created it, is paused, stopped and destroyed. For an activity not opened
     * through open, only the callback is told.
     */
    private void close(Activity activity) {
        GlobleActivityManager.getLifeCallback().onActivityPaused(activity);
        GlobleActivityManager.getLifeCallback().onActivityDestroyed(activity);
        for (ActivityController<LoginActivity> c : opened) {
            if (c.get() == activity) c.pause().stop().destroy();
        }
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each round until
     * isFinishing equals finishing. On timeout it returns quietly, so callers must assert
     * afterwards.
     */
    private static void waitFor(Activity activity, boolean finishing) throws InterruptedException {
        for (int i = 0; i < 100 && activity.isFinishing() != finishing; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The close button follows the app's forced-login rule (ZwFunApiImpl): only a test setup may skip it. */
    @Test
    public void pageShowsConfiguredButtonsAndCloses() {
        // Without the test URI setting and the force_login override, the close button w_gw_9 must
        // be hidden.
        LoginActivity forced = open(new Intent());
        assertEquals(View.GONE, forced.findViewById(R.id.w_gw_9).getVisibility());
        close(forced);

        // The test URI setting plus 0 under force_login is the case in which the close button may
        // show.
        Env.instance().setUriSetting(Env.UriSetting.Test);
        PrefManager.getDefaultPrefs().putInt("force_login", 0);
        LoginActivity activity = open(new Intent());
        ViewGroup icons = activity.findViewById(R.id.w_aw_fw_u);
        assertEquals(2, icons.getChildCount());
        assertEquals("ic_login_wx", icons.getChildAt(0).getContentDescription());
        assertEquals("ic_login_qq", icons.getChildAt(1).getContentDescription());
        View closeButton = activity.findViewById(R.id.w_gw_9);
        assertEquals(View.VISIBLE, closeButton.getVisibility());

        // Closing posts a LoginResultEvent with result 0 and then a LoginCancelEvent, and finishes
        // the page.
        closeButton.performClick();
        assertEquals(2, events.size());
        assertEquals(0, ((LoginResultEvent) events.get(0)).getResult());
        assertTrue(events.get(1) instanceof LoginCancelEvent);
        assertTrue(activity.isFinishing());
        close(activity);
    }

    @Test
    public void loginFinishesOrOpensProfileCompletion() throws InterruptedException {
        // The login flow in this test runs with the app server started; tearDown stops it.
        AppServer.start();
        ServiceLocator.register(BindPhoneService.class, new BindPhoneService() {
            // Calls success with true at once, so the flow sees the phone as already bound.
            public void isBindPhone(Function1<? super Boolean, Unit> success, Function0<Unit> error) { success.invoke(true); }
            public void toBindPhoneNumPage(Activity activity, int from) { }
        });
        LoginActivity done = open(new Intent());
        EventBus.getDefault().post(new LoginSucceedEvent(60001L));
        // The page finishes asynchronously after the event, so the test polls rather than
        // asserting at once.
        waitFor(done, true);
        assertTrue(done.isFinishing());
        close(done);

        List<Activity> profileStarts = new ArrayList<>();
        // Registered only after the first login, so the 60001 case ran without it; it records the
        // activity each startProfileProcess call receives.
        ServiceLocator.register(IProfileProcessManagerApi.class, new IProfileProcessManagerApi() {
            public boolean isProfileProcessRunning() { return false; }
            public void startProfileProcess(ComponentActivity a, Application app, Function1<? super Boolean, Unit> interest) { profileStarts.add(a); }
            public boolean isProfileProcessReady() { return true; }
            public void stopProfileProcess() { }
            public void releaseProfileProcess() { }
        });
        LoginActivity incomplete = open(new Intent());
        EventBus.getDefault().post(new LoginSucceedEvent(60002L));
        // The same polling as waitFor, run here until startProfileProcess has been called.
        for (int i = 0; i < 100 && profileStarts.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // For uid 60002 the profile process must start exactly once, from this page, and the page
        // must stay open.
        assertEquals(Collections.singletonList(incomplete), profileStarts);
        assertFalse(incomplete.isFinishing());
        close(incomplete);
    }

    @Test
    public void signInAsksForPrivacyAgreementFirst() {
        LoginActivity activity = open(new Intent());
        // The box starts unchecked, so the QQ login must wait for the agreement dialog.
        LoginProvider provider = new LoginProvider();
        CheckBox box = new CheckBox(activity);
        provider.setPrivacyCheckBox(box);

        provider.loginByQQ();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(0, qqAuthCalls);
        // Agreeing checks the box and then continues with the QQ auth, which records ThirdType.QQ.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box.isChecked());
        assertEquals(1, qqAuthCalls);
        assertEquals(Collections.singletonList(ThirdType.QQ), authTypes);

        // With teenager mode open, the limit dialog replaces the auth call even though the box is
        // now checked.
        teenager = true;
        provider.loginByQQ();
        assertEquals(1, teenagerLimitDialogs);
        assertEquals(1, qqAuthCalls);
        provider.release();
        close(activity);
    }

    @Test
    public void oneKeyLoginFailsOnceWithoutTimeoutRetry() {
        LoginActivity activity = open(new Intent());
        LoginProvider provider = new LoginProvider();
        CheckBox box = new CheckBox(activity);
        // The box is checked up front so the one-key path runs without the agreement dialog.
        box.setChecked(true);
        provider.setPrivacyCheckBox(box);

        // The one-key login fails in this setup, so the test expects one failure, the toast below,
        // and no loading_popup fragment left behind.
        provider.loginBdOneKey(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, oneKeyFails);
        assertEquals("登录失败，请选择其他登录方式", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loading_popup"));

        // Moving the clock 11 s ahead checks that no timeout reports a second failure later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(1, oneKeyFails);
        provider.release();
        close(activity);
    }

    /** With no page in front (the main page is paused), a sign-in starts from the main page. */
    @Test
    @Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
    public void signInStartsFromMainPageWhenNoPageIsInFront() {
        // MainActivity is paused right after setup, and the life callback hears resume then pause,
        // so it knows the main page while nothing is in front.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
        GlobleActivityManager.getLifeCallback().onActivityResumed(main.get());
        GlobleActivityManager.getLifeCallback().onActivityPaused(main.get());
        // No privacy box is set on this provider, yet the QQ auth is still expected to be called
        // once.
        LoginProvider provider = new LoginProvider();
        try {
            provider.loginByQQ();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, qqAuthCalls);
        } finally {
            provider.release();
            main.stop().destroy();
            // setMainActivity is static state on GlobleActivityManager, so it is cleared here even
            // if the assertion fails.
            GlobleActivityManager.setMainActivity(null);
        }
    }

    @Test
    public void loginServiceOpensLoginPageFromTopActivity() {
        ToLoginActivityImpl service = new ToLoginActivityImpl();
        // No activity is known to the life callback yet; this call only has to return without an
        // error.
        service.gotoLoginActivity();

        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Once the life callback knows a created activity, the service starts LoginActivity from
        // it.
        GlobleActivityManager.getLifeCallback().onActivityCreated(top, null);
        service.gotoLoginActivity();
        Intent started = shadowOf(top).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The getter's default is true, so this passes only if the intent carries the extra set to
        // false.
        assertFalse(started.getBooleanExtra(com.yy.dreamer.ExtraKeys.toMainKey(), true));

        List<String> halfDialogs = new ArrayList<>();
        // A dynamic proxy records the first argument of each showLoginHalfDialog call and returns
        // null for every method.
        ServiceLocator.register(IHomeGrayConfig.class, (IHomeGrayConfig) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IHomeGrayConfig.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showLoginHalfDialog")) halfDialogs.add((String) args[0]);
                    return null;
                }));
        // The half dialog goes through IHomeGrayConfig with an empty string and must start no
        // activity.
        service.showLoginHalfDialog();
        assertEquals(Collections.singletonList(""), halfDialogs);
        assertNull(shadowOf(top).getNextStartedActivity());
        close(top);
    }

    /** On the login page as LoginService opens it, each agreement link opens the app's page for it (DreamerConfig's URLs). */
    @Test
    public void agreementLinksOpenTheirPages() throws ReflectiveOperationException {
        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GlobleActivityManager.getLifeCallback().onActivityCreated(top, null);
        // Goes through LoginService as registered with DartsApi, so the page opens with the intent
        // that service builds.
        DartsApi.getDartsNullable(LoginService.class).gotoLoginActivity();
        LoginActivity page = open(shadowOf(top).getNextStartedActivity());
        TextView text = page.findViewById(R.id.w_aw_jw_w);
        Spanned agreement = (Spanned) text.getText();
        List<String> shown = new ArrayList<>();
        // Each link is clicked in the order its span appears, and the URL extra of the activity it
        // starts is recorded. The click guard is reset before each click because the clicks come
        // back to back.
        for (ClickableSpan link : agreement.getSpans(0, agreement.length(), ClickableSpan.class)) {
            resetClickGuard();
            link.onClick(text);
            shown.add(shadowOf(page).getNextStartedActivity().getStringExtra(JsSupportWebActivity.EXTRA_URL));
        }

        LoginProvider provider = new LoginProvider();
        provider.setPrivacyCheckBox(new CheckBox(page));
        // The box is left unchecked so loginByQQ shows the agreement dialog. Its first link is
        // clicked, and the resulting URL becomes the fourth entry.
        provider.loginByQQ();
        Spanned prompt = (Spanned) ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message)).getText();
        prompt.getSpans(0, prompt.length(), ClickableSpan.class)[0].onClick(text);
        shown.add(shadowOf(page).getNextStartedActivity().getStringExtra(JsSupportWebActivity.EXTRA_URL));

        DreamerInjects.DreamerConfig urls = DartsApi.getDartsNullable(DreamerInjects.DreamerConfig.class);
        // Expected order: user declaration, user privacy, account authorization, then privacy
        // rules, all taken from DreamerConfig.
        assertEquals(Arrays.asList(urls.getUserDeclareUrl(), urls.getUserPrivacyUrl(), urls.getAccountAuthorizationUrl(),
                urls.getPrivacyRulesUrl()), shown);
        assertTrue(shown.get(0).contains("jyDeclare"));
        provider.release();
        close(page);
        close(top);
    }
}
