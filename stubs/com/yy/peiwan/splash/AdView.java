// Stand-in for the splash ad view (ad images come from the ad server, not reachable here): an empty
// view that keeps the ad and listener it is given and never shows or reports an ad.
package com.yy.peiwan.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yy.peiwan.splash.bean.AdInfo;

public class AdView extends FrameLayout {

    private AdInfo.AdBean adBean;
    private AdViewListener listener;

    public interface AdViewListener {
        void onAdClick(AdInfo.AdBean adBean);

        void onAdTimeEnd(AdInfo.AdBean adBean);

        void onAdSkip(AdInfo.AdBean adBean);

        void onAdShow(AdInfo.AdBean adBean);
    }

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdBean(AdInfo.AdBean adBean) {
        this.adBean = adBean;
    }

    public void setAdViewListener(AdViewListener listener) {
        this.listener = listener;
    }
}
