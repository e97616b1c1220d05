/*
 * Exposes the JavaScript "data" module. A page's call by method name goes through invoke to
 * apiRegistry, which maps each name registered in the constructor to a factory that builds its
 * handler. Factories read shared module state: the weakly held Context, the one H5ProtocolService,
 * the lazily built GroupApiHandler and the list of sendYYP instances. The two gift listeners store
 * the page's callback in jsCallbacks and hook one EventBus stream each. Each event is encrypted,
 * wrapped as JSON and pushed on the main thread to every stored callback. release tears all of
 * this down and ends by clearing the registry.
 */
package com.yy.dreamer.webview.jsapimodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.webkit.WebView;

import com.baidu.yy.mobile.pandora.base.IgnoreLogInject;
import com.google.gson.Gson;
import com.yy.common.javascript.ResultData;
import com.yy.common.javascript.ResultHelper;
import com.yy.common.javascript.apiModule.ApiMethodRegistry;
import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.core.channel.entity.Base64ResultForWeb;
import com.yy.core.channel.entity.ResultForWeb;
import com.yy.dreamer.webview.jsapimodule.datamethods.AesEncryptMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.ChannelFamilyInfoMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.ChannelRoomIdMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.ChannelSourceMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.ChannelSubSidMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.ChannelTopSidMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.ClipDataMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.CurrentChannelInfoMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.CurrentUserInfoMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.DefaultAvatarMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.DeleteGameCardMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.DeleteMemoryValueMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.FaceVerifyModeMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.FaceVerifySeqIdMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.GetMemoryValueMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.GiftBagCallbackMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.GiftPanelCallbackMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.GoldDiamondBalanceMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.GroupApiHandler;
import com.yy.dreamer.webview.jsapimodule.datamethods.HdidMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.HostMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.HostVersionMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.ImeiMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.IsLoggedInMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.MacMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.MyImidMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.MyUidMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.NotificationPermissionMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.OaidMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.PreLoadRoomMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.PreLoadSkillRoomMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.ProdIdMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.RiskChallengeMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.SaveGameCardMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.SendByteDataMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.SendGameCardMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.SendProtocolPacketMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.SendToPublicChatMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.SetMemoryValueMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.SexMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.SubscribeAppIdMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.UnsubscribeAppIdMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.WebDataToServerMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.WebTicketMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.WriteLogMethod;
import com.yy.dreamer.webview.jsapimodule.datamethods.YayaWebTicketMethod;
import com.yy.mobile.util.json.JsonParser;
import appevent.GiftBagAcquireEvent;
import appevent.GiftPanelSeatEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据相关API模块。
 */
@IgnoreLogInject
public class DataApiModule implements IApiModule {

    /**
     * Tag for the errors logged by the two gift event handlers.
     */
    private static final String LOG_TAG = "DataModule";

    /**
     * Name-to-factory table behind invoke. registerApiMethods fills it once from the constructor,
     * and release empties it.
     */
    private final ApiMethodRegistry apiRegistry = new ApiMethodRegistry();
    /**
     * Held weakly so this module does not keep the page's Context alive. getContext yields null
     * once the Context has been collected, or when the constructor got null.
     */
    private WeakReference<Context> contextRef;

    /**
     * One instance shared by the subscribeAppId, unSubscribeAppId and sendByteData handlers. It is
     * released first in release().
     */
    com.yy.dreamer.h5protocolservice.H5ProtocolService h5Service;

    /**
     * Stays null until getGroupApiHandler first runs, so release() releases it only if a group
     * call happened.
     */
    private GroupApiHandler groupApiHandler;

    /**
     * Keeps JS callbacks per event name and WebView, together with the EventBus subscriptions that
     * feed them. It is built with disposables in the constructor.
     */
    private com.yy.common.javascript.apiModule.CallbackRegistry jsCallbacks;
    /**
     * Latest instance made by the sendYYP factory. The list below holds every instance.
     */
    private SendProtocolPacketMethod protocolApiMethod;
    /** Every instance handed out by the "sendYYP" factory, so release() can clear each pending list. */
    private final List<SendProtocolPacketMethod> protocolApiMethods = new ArrayList<>();
    /**
     * Handed to jsCallbacks in the constructor; this class does not use it directly after that.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /** WebView 为空时使用的 viewId */
    private int fallbackViewId = 0;

    /**
     * A null context leaves contextRef null, so getContext, and every factory that calls it, gets
     * null. registerApiMethods runs after the fields are set, so any factory invoked from then on
     * sees h5Service and fallbackViewId.
     */
    public DataApiModule(Context context, int fallbackViewId) {
        this.jsCallbacks = new com.yy.common.javascript.apiModule.CallbackRegistry(disposables);
        if (context != null)
            this.contextRef = new WeakReference<>(context);

        h5Service = new com.yy.dreamer.h5protocolservice.H5ProtocolService();
        this.fallbackViewId = fallbackViewId;
        registerApiMethods();
    }

    /**
     * Creates the handler on first use, so subscribeGroupId and unSubscribeGroupId both reach the
     * same instance.
     */
    private GroupApiHandler getGroupApiHandler() {
        if (groupApiHandler == null) {
            groupApiHandler = new GroupApiHandler();
        }
        return groupApiHandler;
    }

    /**
     * Identifies the page for the gift callbacks: the WebView's hashCode, or fallbackViewId
     * without one. The string-only invoke overloads pass null, so with fallbackViewId 7 the id is
     * 7.
     */
    private int getViewId(WebView webView) {
        return webView != null ? webView.hashCode() : fallbackViewId;
    }

    /**
     * Each register call binds a JS method name to a factory, and the registry decides when
     * create() runs. getContext() is read inside create(), so a handler gets the Context that is
     * alive at that moment, which may be null.
     */
    private void registerApiMethods() {
        apiRegistry
            .register("webDataToServer", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new WebDataToServerMethod();
                }
            })
            .register("getImei", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new ImeiMethod();
                }
            })
            .register("getOaid", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new OaidMethod();
                }
            })
            .register("webTicket", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new WebTicketMethod(getContext());
                }
            })
            .register("yayaWebTicket", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new YayaWebTicketMethod();
                }
            })
            .register("myUid", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new MyUidMethod();
                }
            })
            .register("isLogined", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new IsLoggedInMethod();
                }
            })
            .register("getMac", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new MacMethod();
                }
            })
            .register("myImid", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new MyImidMethod();
                }
            })
            .register("hdid", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new HdidMethod();
                }
            })
            .register("getChannelSource", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new ChannelSourceMethod();
                }
            })
            .register("getSex", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new SexMethod();
                }
            })
            .register("writeLog", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new WriteLogMethod();
                }
            })
            .register("sendYYP", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    // Each instance is recorded so release() can clear its pending list. The field
                    // keeps only the most recent one.
                    protocolApiMethod = new SendProtocolPacketMethod();
                    protocolApiMethods.add(protocolApiMethod);
                    return protocolApiMethod;
                }
            })
            .register("aesEncrypt", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new AesEncryptMethod();
                }
            })
            .register("subscribeAppId", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new SubscribeAppIdMethod(h5Service);
                }
            })
            .register("unSubscribeAppId", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new UnsubscribeAppIdMethod(h5Service);
                }
            })
            .register("sendByteData", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new SendByteDataMethod(h5Service);
                }
            })
            .register("getChannelTopSid", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new ChannelTopSidMethod();
                }
            })
            .register("getChannelSubSid", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new ChannelSubSidMethod();
                }
            })
            .register("getChannelRoomId", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new ChannelRoomIdMethod();
                }
            })
            .register("getProdId", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new ProdIdMethod();
                }
            })
            .register("getClipData", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new ClipDataMethod();
                }
            })
            .register("hasNotificationPermission", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new NotificationPermissionMethod(getContext());
                }
            })
            .register("getHost", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new HostMethod();
                }
            })
            .register("currentUserInfo", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new CurrentUserInfoMethod();
                }
            })
            .register("currentChannelInfo", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new CurrentChannelInfoMethod();
                }
            })
            .register("getDefaultAvatar", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new DefaultAvatarMethod();
                }
            })
            .registerWithFlag("getChannelFamilyInfo", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new ChannelFamilyInfoMethod();
                }
            }, false)
            .registerLegacy("getYYVersion", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new HostVersionMethod();
                }
            })
            .register("riskChallengeVerify", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new RiskChallengeMethod();
                }
            })
            .register("queryGoldDiamondBalance", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new GoldDiamondBalanceMethod();
                }
            })
            .register("subscribeGroupId", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    // Inline handler that delegates to the shared GroupApiHandler and passes its
                    // return value straight back to JS.
                    return new IApiMethod() {
                        @Override
                        public String invoke(String params, IApiModule.ApiCallback callback) {
                            return getGroupApiHandler().subscribe(params, callback);
                        }
                    };
                }
            })
            .register("unSubscribeGroupId", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new IApiMethod() {
                        @Override
                        public String invoke(String params, IApiModule.ApiCallback callback) {
                            return getGroupApiHandler().unsubscribe(params, callback);
                        }
                    };
                }
            })
            .register("onGiftPanelSeatListChange", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    // Implements the WebView-aware overload, so the calling WebView can key both
                    // the view id and the stored callback.
                    return new IApiModule.WebViewApiMethod() {
                        @Override
                        public String invoke(WebView webView, String params, IApiModule.ApiCallback callback) {
                            GiftPanelCallbackMethod method = new GiftPanelCallbackMethod(getViewId(webView));
                            // The callback is stored before the subscription is ensured, so an
                            // event delivered right after the subscription starts already finds a
                            // listener.
                            jsCallbacks.addCallback(webView, "onGiftPanelSeatListChange", callback);
                            registerGiftPanelCallback();
                            method.invoke(params, callback);
                            // Reports success whatever method.invoke returned; later data reaches
                            // JS only through the stored callback.
                            return ResultHelper.success();
                        }

                        @Override
                        public String invoke(String params, IApiModule.ApiCallback callback) {
                            // Without a WebView the view id falls back to fallbackViewId, and the
                            // callback is stored against null.
                            return invoke(null, params, callback);
                        }
                    };
                }
            })
            .register("onGiftBagAcquire", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new IApiModule.WebViewApiMethod() {
                        @Override
                        public String invoke(WebView webView, String params, IApiModule.ApiCallback callback) {
                            // Same flow as onGiftPanelSeatListChange, for gift-bag events.
                            GiftBagCallbackMethod method = new GiftBagCallbackMethod(getViewId(webView));
                            jsCallbacks.addCallback(webView, "onGiftBagAcquire", callback);
                            registerGiftBagCallback();
                            method.invoke(params, callback);
                            return ResultHelper.success();
                        }

                        @Override
                        public String invoke(String params, IApiModule.ApiCallback callback) {
                            return invoke(null, params, callback);
                        }
                    };
                }
            })
            .register("sendToPublicChat", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new SendToPublicChatMethod();
                }
            })
            .register("saveGameCard", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new SaveGameCardMethod();
                }
            })
            .register("deleteGameCard", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new DeleteGameCardMethod();
                }
            })
            .register("sendGameCard", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new SendGameCardMethod();
                }
            })
            .register("preLoadSkillRoomInfo", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new PreLoadSkillRoomMethod(getContext());
                }
            })
            .register("preLoadRoomInfo", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new PreLoadRoomMethod(getContext());
                }
            })
            .register("setMemoryValue", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new SetMemoryValueMethod();
                }
            })
            .register("getMemoryValue", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new GetMemoryValueMethod();
                }
            })
            .register("deleteMemoryValue", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new DeleteMemoryValueMethod();
                }
            })
            .register("getFaceVerifyMode", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new FaceVerifyModeMethod();
                }
            })
            .register("getFaceVerifySeqId", new ApiMethodRegistry.ApiMethodFactory() {
                @Override
                public IApiMethod create() {
                    return new FaceVerifySeqIdMethod();
                }
            })
        ;
    }

    /**
     * Runs on the main thread for each GiftPanelSeatEvent. Gson turns the third component of the
     * event's result into JSON, and EncryptUtil encrypts it with the Base64.NO_WRAP flag. That
     * text is wrapped with the first two components and a true flag in a Base64ResultForWeb. The
     * result is serialised and passed to every stored callback inside single quotes, so JS
     * receives it as a string literal.
     */
    private void handleGiftPanelSeatListChange(GiftPanelSeatEvent event) throws Exception {
        List<IApiModule.ApiCallback> callbacks = jsCallbacks.getCallbacks("onGiftPanelSeatListChange");
        // No page is listening, so the encryption work is skipped.
        if (callbacks.isEmpty()) return;
        // The try spans the whole loop. An exception on one callback ends delivery to the rest for
        // this event, and it is only logged, never passed on to the Rx subscriber.
        try {
            for (IApiModule.ApiCallback call : callbacks) {
                // The payload depends only on the event, so every callback receives identical
                // text.
                ResultForWeb result = event.getResult();
                Gson gson = new Gson();
                String json =  JsonParser.toJson(new Base64ResultForWeb(result.component1(),
                    true,
                    result.component2(),
                    new String(com.yy.mobile.encrypt.EncryptUtil.encrypt(gson.toJson(result.component3()).getBytes(), android.util.Base64.NO_WRAP))));
                call.invokeCallback("'" + json + "'");
            }
        } catch (Exception e) {
            com.yy.mobile.util.log.Logger.error(LOG_TAG, "GameIdleStatusEvent", e);
        }
    }

    /**
     * observeOn moves delivery to the Android main thread, so the handler and the callbacks it
     * calls run there.
     */
    private Disposable subscribeGiftPanelSeatListChange() {
        return com.yy.mobile.EventBus.getDefault().observeEvent(GiftPanelSeatEvent.class)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::handleGiftPanelSeatListChange);
    }

    /**
     * Encrypts the event's data string, puts it in a ResultData with code 0 and an empty msg, and
     * sends that JSON, single-quoted, to every stored onGiftBagAcquire callback. As above, one
     * failure stops the rest and is only logged.
     */
    private void handleGiftBagAcquire(GiftBagAcquireEvent event) throws Exception {
        List<IApiModule.ApiCallback> callbacks = jsCallbacks.getCallbacks("onGiftBagAcquire");
        if (callbacks.isEmpty()) return;
        try {
            for (IApiModule.ApiCallback call : callbacks) {
                String encryptData = new String(com.yy.mobile.encrypt.EncryptUtil.encrypt(event.getData().getBytes(), android.util.Base64.NO_WRAP));
                ResultData result = new ResultData();
                result.code = 0;
                result.msg = "";
                result.data = encryptData;
                String json = JsonParser.toJson(result);
                call.invokeCallback("'" + json + "'");
            }
        } catch (Exception e) {
            com.yy.mobile.util.log.Logger.error(LOG_TAG, "GiftBagAcquireEvent", e);
        }
    }

    private Disposable subscribeGiftBagAcquire() {
        return com.yy.mobile.EventBus.getDefault().observeEvent(GiftBagAcquireEvent.class)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::handleGiftBagAcquire);
    }

    /**
     * Hands the subscription factory to jsCallbacks under the event name, so the EventBus
     * subscription is built only through that factory, not here.
     */
    @SuppressLint("CheckResult")
    private void registerGiftPanelCallback() {
        jsCallbacks.ensureSubscribed("onGiftPanelSeatListChange", this::subscribeGiftPanelSeatListChange);
    }

    @SuppressLint("CheckResult")
    private void registerGiftBagCallback() {
        jsCallbacks.ensureSubscribed("onGiftBagAcquire", this::subscribeGiftBagAcquire);
    }


    /**
     * Returns null when no context was given or it has been collected. A MutableContextWrapper is
     * unwrapped, so callers get its base context and not the wrapper.
     */
    public Context getContext() {
        Context context = contextRef != null ? contextRef.get() : null;
        return context instanceof MutableContextWrapper ? ((MutableContextWrapper) context).getBaseContext() : context;
    }

    @Override
    public String moduleName() {
        return "data";
    }

    /**
     * Every JS call for the "data" module arrives here. Name lookup, and what happens for a name
     * that is not registered, are left to apiRegistry.
     */
    @Override
    public String invoke(String method, String params, IApiModule.ApiCallback callback, WebView webView) {
        return apiRegistry.invoke(method, params, callback, webView);
    }

    /**
     * Order of teardown: the protocol service, then the pending lists of the sendYYP instances and
     * the list itself, then the group handler if it was ever created, then the stored callbacks,
     * and last the method table.
     */
    @Override
    public void release() {
        h5Service.release();
        // Clears the pending list of every sendYYP method created so far.
        for (SendProtocolPacketMethod method : protocolApiMethods) method.getPending().clear();
        // Drops the references so the released instances are no longer held by this module.
        protocolApiMethods.clear();
        if (groupApiHandler != null) groupApiHandler.release();

        jsCallbacks.clear();
        apiRegistry.clear();
    }
}
