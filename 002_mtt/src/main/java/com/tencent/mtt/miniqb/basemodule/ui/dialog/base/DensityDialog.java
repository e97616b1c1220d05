/*
 * Dialog base class that hides the title bar and lets each subclass build its content in
 * setupContent during onCreate. It also converts dp to pixels with a display density that is read
 * once and shared by every instance through a static field.
 */
package com.tencent.mtt.miniqb.basemodule.ui.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

public abstract class DensityDialog extends ManagedDialog {

    /**
     * A value of -1 means the density has not been read yet; the first constructor call loads it
     * and later instances reuse it.
     */
    private static float density = -1;
    
    private void initDensity(Context context) {
        if (density < 0) {
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            density = dm.density;
        }
    }
    
	public DensityDialog(Context context) {
		super(context, android.R.style.Theme_Dialog);
		initDensity(context.getApplicationContext());
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before any content is set, so setupContent runs
		// after this call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setupContent();
	}
	
	public int toPx(float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel; for example, density 1.5 and
		// 3 dp give 4.5 + 0.5 = 5.0, so the result is 5.
		return (int) (0.5f + density * dp);
	}

	public abstract void setupContent();
}
