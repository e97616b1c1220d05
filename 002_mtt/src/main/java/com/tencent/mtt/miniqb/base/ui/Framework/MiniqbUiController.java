/*
 * Shows a plugin-provided UI module inside a full-screen, transparent dialog. initUi accepts only
 * module type 1. It builds a match-parent FrameLayout container and asks PluginLoader to load the
 * "ilive" plugin. The load finishes asynchronously. On success the module is stored, initialised
 * with this controller as its IContainInterface, and the container becomes the dialog's content.
 * On failure the callback receives -5 and the controller closes. The dismissed flag is shared by
 * the dialog and doClose; once it is set, doClose does nothing.
 */
package com.tencent.mtt.miniqb.base.ui.Framework;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.tencent.mtt.miniqb.base.MidPageController;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;
import com.tencent.mtt.miniqb.basemodule.util.DeviceInfo;

public class MiniqbUiController implements SearchManager.OnDismissListener, IContainInterface {
    private Context context = null;
    private FrameLayout container = null;
    /**
     * Set by the loader's onLoaded callback and cleared on back press, load error or doClose; null
     * means no module is live.
     */
    private IThirdModuleInterface thirdModule = null;
    private Dialog dialog = null;
    /**
     * Set by ContainerDialog.dismiss or by doClose; once true, doClose becomes a no-op.
     */
    private boolean dismissed = false;

    public MiniqbUiController(Context context) {
        this.context = context;
    }

    /**
     * The range check lets only moduleType 1 through; any other value reports -4 to the callback
     * and returns -1. Loading runs on a posted task, so the return value (0 if thirdModule is
     * already set, else 1) only reflects the state when it is read. The real outcome arrives
     * through callback: 0 when shown or preloaded, -5 on load failure.
     */
    public int initUi(int moduleType, Bundle bundle, ValueCallback<Integer> callback) {
        int ret = -1;
        if (moduleType <= 0 || moduleType >= 2) {
            if (callback != null) {
                callback.onReceiveValue(-4);
            }
        } else {
            Log.d("MiniqbFramework", "initUI");
            final FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The container is created before loading starts so getContain can return it when the
            // module's init runs.
            container = new FrameLayout(context);
            container.setLayoutParams(llp);
            Log.d("MiniqbFramework", "initUI 1");
            switch (moduleType) {
                case 1: {
                    Log.d("MiniqbFramework", "initUI 2");
                    loadIliveModule(bundle, callback);
                    Log.d("MiniqbFramework", "initUI 3");
                    break;
                }
                default:
                    break;
            }
            ret = thirdModule != null ? 0 : 1;
        }
        return ret;
    }


    private void loadIliveModule(final Bundle bundle, final ValueCallback<Integer> callback) {
        // PluginLoader derives its dex-optimisation directory from this private tbs directory.
        // init must run before loadPlugin, because loadPlugin uses the context stored there.
        final String tbsPath = context.getDir("tbs", Context.MODE_PRIVATE).getAbsolutePath();
        PluginLoader.getInstance().init(context, tbsPath);
        PluginLoader.getInstance().loadPlugin("ilive", new PluginLoader.PluginLoadListener() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onDownloadStart2(int size) {
            }

            @Override
            public void onDownloadProgress2(int state) {
            }

            @Override
            public void onLoaded(IThirdModuleInterface module) {
                thirdModule = module;
                showDialog(bundle, callback);
            }

            @Override
            public void onFailed(int error) {
                if (callback != null) {
                    callback.onReceiveValue(-5);
                }
                // Clears the module and closes. Through doClose this either dismisses an existing
                // dialog or asks the framework to close directly.
                onModuleLoadError(error);
            }

        });
    }

    @SuppressLint("InlinedApi")
    private void showDialog(Bundle bundle, ValueCallback<Integer> callback) {
        // For a preload the module is loaded and kept in thirdModule, but it is neither
        // initialised nor shown; success is still reported as 0. The bundle must be non-null here.
        if (bundle.getBoolean("preload")) {
            if (callback != null) {
                callback.onReceiveValue(0);
            }
            return;
        }
        Log.d("MiniqbFramework", "initUI 4");
        // The module is initialised before the dialog exists and receives this controller, so it
        // can fetch the container through getContain.
        thirdModule.init(context, this, bundle);
        dialog = new ContainerDialog(context, 0);
        Log.d("MiniqbFramework", "initContainerLayoutAndDialog 3");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (DeviceInfo.getSdkVersion() >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The content is set before show. The size and dim attributes are applied after show, so
        // they override whatever the dialog window set up while showing.
        dialog.getWindow().setContentView(container);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.1f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        if (callback != null) {
            callback.onReceiveValue(0);
        }
    }

    private void onModuleLoadError(int errorCode) {
        thirdModule = null;
        doClose();
    }

    /**
     * Dialog hosting the container; attached mirrors whether the dialog window is currently
     * attached.
     */
    public class ContainerDialog extends Dialog {
        Context context = null;
        boolean attached = false;

        public ContainerDialog(Context context, int theme) {
            super(context, theme);
            this.context = context;
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            attached = true;
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            attached = false;
        }

        /**
         * The first back press only closes the live module and drops it. A later press, with no
         * module left, dismisses the dialog.
         */
        @Override
        public void onBackPressed() {
            Log.d("MiniqbFramework", "onBackPressed");
            if (thirdModule != null) {
                thirdModule.close();
                thirdModule = null;
            } else {
                this.dismiss();
            }
        }

        /**
         * Every dismissal marks the controller dismissed and asks MidPageController to close the
         * "miniqb" framework before the dialog itself goes away.
         */
        @Override
        public void dismiss() {
            Log.d("MiniqbFramework", "dismiss");
            dismissed = true;
            MidPageController.getInstance().closeFramework(false, "miniqb", false);
            super.dismiss();
        }
    }

    @Override
    public void onDismiss() {
    }

    /**
     * With a dialog, the close request happens inside ContainerDialog.dismiss; without one, it is
     * made here directly. Either way dismissed ends up true.
     */
    @Override
    public void doClose() {
        if (!dismissed) {
            thirdModule = null;
            if (dialog != null) {
                dialog.dismiss();
            } else {
                dismissed = true;
                MidPageController.getInstance().closeFramework(false, "miniqb", false);
            }
        }
    }

    @Override
    public ViewGroup getContain() {
        return container;
    }

    @Override
    public int getAPIVersion() {
        return 1;
    }

    @Override
    public Drawable getDrawable(String s) {
        // Looks up the drawable by name through ResourceLoader.
        return ResourceLoader.getDrawable(s);
    }

}
