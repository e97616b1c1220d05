/*
 * Turns special links from web pages into Android intents: phone and SMS dialing, mail, intent:
 * URIs, and arbitrary external schemes. handleSpecialUrl picks the handler for tel, sms, mailto
 * and intent links. openExternalUrl handles other schemes, and on each call it loads a
 * server-supplied scheme blocklist, checks hosts the user has already denied, and asks through a
 * dialog before starting another app. The blocklist map, the denied-scheme map and the
 * dialogShowing flag live on the instance, so the answers a user gives last only as long as this
 * object does.
 */
package com.tencent.mtt.miniqb.basemodule.intent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tbscommonbasemodule.tencent.common.utils.StringUtils;
import com.tbscommonbasemodule.tencent.common.utils.StringUtils2;
import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.base.MiniQBService;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.ui.dialog.DialogBuilder;
import com.tencent.mtt.miniqb.basemodule.util.DeviceInfo;
import com.tencent.mtt.miniqb.basemodule.utils.HostUtils;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.utils.SchemeRule;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IntentManager {
	private Context context;
	public IntentManager(Context context){
		this.context = context;
	}
	
	/**
	 * Empty input does nothing; with a null context the intent is built but never started.
	 */
	public void dial(String url) {
        if (!StringUtils2.isEmpty(url)) {
            // SMS links go to ACTION_SENDTO so a messaging app opens, and everything else, tel
            // links included, goes to ACTION_DIAL. NEW_TASK is needed because the context need not
            // be an Activity.
            Intent intent = new Intent(StringUtils.isSmsUrl(url) ? Intent.ACTION_SENDTO : Intent.ACTION_DIAL, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                if (context != null) {
                	context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void sendMail(String url) {
        if (url == null)
            return;

        if (!url.startsWith("mailto")) {
            url = "mailto:" + url;
        }
        Intent sendMail = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
        sendMail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        try {
            if (context != null)
            	context.startActivity(sendMail);
        } catch (android.content.ActivityNotFoundException ex) {
            Logger.log("IntentManager", "Not found specified activity - " + ex);
            // When no app takes SENDTO, it falls back to the launch intent of a fixed mail
            // package, and any failure there is swallowed.
            try {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.android.email");
                context.startActivity(intent);
            } catch (Exception e) {

            }
        } catch (Exception e) {

        }
    }

    @SuppressLint("NewApi")
    public void openIntentUri(String url) {
        Intent intent = null;
        try {
            // The component and selector are cleared so the parsed URI cannot name a specific
            // target activity. BROWSABLE limits resolution to activities that accept links from a
            // browser.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // 限制intent添加组件和跳转
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            // setSelector exists only from API 15, hence the version guard.
            if (DeviceInfo.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            try {
                if (context != null)
                	context.startActivity(intent);
            }catch (android.content.ActivityNotFoundException ex) {
                Logger.log("IntentManager", "Not found specified activity - " + ex);
            }
        } catch (URISyntaxException ex) {
            Logger.log("IntentManager", "Bad URL for " + url);
        }
    }
    
    /**
     * Checks run in a fixed order: tel/sms, then mailto, then intent. A mailto link with no
     * address that can be extracted returns false, so the caller treats it as an ordinary URL.
     */
    public boolean handleSpecialUrl(String url) {
        boolean handled = false;
        // 目前检查tel和sms, intent, mailto
        if (StringUtils.isTelUrl(url) || StringUtils.isSmsUrl(url)) {
            dial(url);
            handled = true;
        } else if (StringUtils.isMailUrl(url)) {
            String mailAddress = StringUtils.getMailAddress(url);
            if (null != mailAddress) {
                sendMail(mailAddress);
                handled = true;
            }
        } else if (StringUtils.isIntentUrl(url)) {
            openIntentUri(url);
            handled = true;
        }
        return handled;
    }
    
    /**
     * While true, openExternalUrl ignores new requests, so only one prompt is shown at a time. The
     * flag is set after show() and cleared on any button click.
     */
    boolean dialogShowing = false;

    /**
     * Maps a scheme to the page hosts where the user pressed deny; it is filled by
     * recordUserDeniedScheme and read by isInUserDeniedList.
     */
    private Map<String, List<String>> deniedSchemes;

    @SuppressLint("NewApi")
    public void openExternalUrl(Context fthis, String pageUrl, String url, int commitCount) {
		// wyciwyg and alipay URLs are dropped before any parsing.
		if (TextUtils.isEmpty(url) || url.startsWith("wyciwyg://") || url.startsWith("alipay://")) {
			return;
        }

        Intent intent = null;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // 限制intent添加组件和跳转
            intent.setComponent(null);
            if (DeviceInfo.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
        } catch (Exception ex) {
            Log.w("Browser", "Bad URI " + url + ": " + ex.getMessage());
        }
        try {
            // The dialog needs an Activity, so any other context, or a prompt already open, ends
            // the call without action.
            if (fthis != null && !dialogShowing && fthis instanceof Activity) {
                PackageManager packageManager = fthis.getPackageManager();
                ResolveInfo info = packageManager.resolveActivity(intent, 0);
                boolean resolvable = false;
                if (intent != null && info != null) {
                    resolvable = true;
                }
                // The blocklist must be built before isSchemeBlocked runs, because that method
                // iterates the map without a null check.
                setupSchemeBlockedMatcher();
                final String hostName = HostUtils.getHost(pageUrl);
                final boolean isSchemeInBlackList = isSchemeBlocked(url, pageUrl);
                Logger.log("IntentManager", String.format(
                        "IntentManager.isSchemeInBlackList(url = %s, pageUrl = %s) = %s, %s", url, pageUrl,
                        isSchemeInBlackList, resolvable));
                if (isSchemeInBlackList) {//hit rule
                    Logger.log("IntentManager", "url: " + url + ", is in blocked list, ignore");
                } else if (MidPageController.midPageView != null && MidPageController.midPageView.getPageMode() == 1) {
                	Logger.log("IntentManager", "url: " + url + ", current mode is lightwindow, let it go!!!");
                	startIntentSafely((Activity) fthis, intent);
                } else {
                    // The scheme is the text before the first ':'. A URL without ':' throws here,
                    // the outer catch swallows it, and nothing opens.
                    final String scheme = url.substring(0, url.indexOf(':'));
                    final boolean isInUserDenyedList = isInUserDeniedList(scheme, hostName);
                    Logger.log("IntentManager", String.format(
                            "IntentManager.isInUserDenyedList(scheme = %s, hostName = %s) = %s", scheme, hostName,
                            isInUserDenyedList));
                    // The prompt appears only when some activity resolves the intent and the user
                    // has not denied this scheme on this host.
                    if (resolvable
                            && !isSchemeInBlackList
                            && !isInUserDenyedList) {
                        final Activity activity = (Activity) fthis;
                        final Intent pendingIntent = intent;
                        // The dialog message names the app that would handle the intent, using the
                        // resolved activity's application label.
                        ApplicationInfo ainfo = info.activityInfo.applicationInfo;
                        String msg = String.format(ResourceLoader.getString("scheme_invoke"),
                                activity.getPackageManager().getApplicationLabel(ainfo));
                        DialogBuilder builder = new DialogBuilder();
                        builder.setTitle((String) null);
                        builder.setPositiveButton( ResourceLoader.getString("scheme_invoke_allow"), 1);
                        builder.setNegativeButton(ResourceLoader.getString("scheme_invoke_denial"));
                        builder.setMessage(msg);
                        builder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogShowing = false;
                                // View id 100 starts the pending intent. Id 101 stores the
                                // scheme/host pair, so later links of that scheme from the same
                                // host get no prompt.
                                switch (v.getId()) {
                                case 100:
                                    startIntentSafely(activity, pendingIntent);
                                    break;
                                case 101:
                                    recordUserDeniedScheme(scheme, hostName);
                                    break;
                                }
                            }
                        });
                        builder.create().show();
                        dialogShowing = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null intent, e.g. from a URI that failed to parse, is ignored. Launch errors are caught
     * and logged.
     */
    private void startIntentSafely(Activity activity, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Before Jelly Bean it starts normally. From then on startActivityIfNeeded is used,
            // with -1 meaning no result is requested.
            if (DeviceInfo.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN) {
                activity.startActivity(intent);
            } else {
                activity.startActivityIfNeeded(intent, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compiled scheme regex mapped to the rule listing the page hosts it applies to; built lazily
     * by setupSchemeBlockedMatcher.
     */
    private Map<Pattern, SchemeRule> schemeBlockedMatcher;

    private void setupSchemeBlockedMatcher() {
        Logger.log("IntentManager", "IntentManager.setupSchemeBlockedMatcher mSchemeBlockedMatcher = "
                + schemeBlockedMatcher);
        // The map is rebuilt only while it is null or empty. If the domain list yields no usable
        // rules, the load is retried on every call.
        if (null == schemeBlockedMatcher || schemeBlockedMatcher.size() <= 0) {
            schemeBlockedMatcher = new HashMap<Pattern, SchemeRule>();
            List<String> domians = MiniQBService.getInstance().getDomainList(128);
            if (null != domians) {
                for (String domian : domians) {
                    // Each entry is "regex|host|host…". For example "^foo:|a.com|b.com" gives
                    // pattern ^foo: with hosts a.com and b.com, and "^foo:" alone gives the
                    // wildcard host "*".
                    StringTokenizer st = new StringTokenizer(domian, "|");
                    if (st.countTokens() >= 1) {
                        Pattern pattern = null;
                        String patternstr = st.nextToken().trim();
                        if (!TextUtils.isEmpty(patternstr)) {
                            try {
                                // An invalid regex is logged, and its entry is skipped rather than
                                // aborting the whole load.
                                pattern = Pattern.compile(patternstr);
                            } catch (Exception e) {
                                Log.e("IntentManager", "IntentManager.setupSchemeBlockedMatcher wrong reg expr"
                                        + patternstr);
                            }
                        }
                        SchemeRule rule = null;
                        if (pattern != null) {
                            rule = new SchemeRule();
                            if (st.hasMoreTokens()) {
                                while (st.hasMoreTokens()) {
                                    String host = st.nextToken().trim();
                                    if (!TextUtils.isEmpty(host)) {
                                        rule.addHost(host);
                                    }
                                }
                            } else {
                                rule.addHost("*");
                            }
                            schemeBlockedMatcher.put(pattern, rule);
                        }
                    }
                }
            }
        }
    }

    private boolean isSchemeBlocked(String url, String pageUrl) {
        boolean inblacklist = false;
        // The first pattern found in the URL decides the result, using that rule's match on the
        // page URL. HashMap order is unspecified, so when several patterns match, which rule
        // applies is not fixed.
        for (Pattern p: schemeBlockedMatcher.keySet()) {
            Matcher matcher = p.matcher(url);
            if (matcher.find()) {
                inblacklist = schemeBlockedMatcher.get(p).matches(pageUrl);
                break;
            }
        }
        return inblacklist;
    }

    void recordUserDeniedScheme(String scheme, String hostname) {
        Logger.log("IntentManager",
                String.format("IntentManager.recordUserDenyedScheme(scheme = %s, hostName = %s)", scheme, hostname));
        if (deniedSchemes == null) {
            deniedSchemes = new HashMap<String, List<String>>();
        }
        List<String> hosts = null;
        // Hosts are kept per scheme without duplicates; denying the same pair twice adds nothing.
        if (deniedSchemes.containsKey(scheme)) {
            hosts = deniedSchemes.get(scheme);
        } else {
            hosts = new ArrayList<String>();
            deniedSchemes.put(scheme, hosts);
        }
        if (!hosts.contains(hostname)) {
            hosts.add(hostname);
        }
    }

    private boolean isInUserDeniedList(String scheme, String hostname) {
        boolean bDenied = false;
        // Unknown schemes, or no denials yet, count as not denied.
        if (deniedSchemes != null && deniedSchemes.containsKey(scheme)) {
            List<String> dn = deniedSchemes.get(scheme);
            bDenied = dn.contains(hostname);
        }
        return bDenied;
    }
}
