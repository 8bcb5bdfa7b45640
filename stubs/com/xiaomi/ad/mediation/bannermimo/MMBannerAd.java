// Stand-in for a banner of Xiaomi's ad mediation service: showing puts a plain placeholder of the
// config's view size into the config's banner container (see MMAdLoader).
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMBannerAd {
    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        Log.i(MMAdLoader.TAG, "MMBannerAd show");
        View placeholder = new View(config.bannerContainer.getContext());
        placeholder.setBackgroundColor(Color.rgb(255, 160, 0));
        config.bannerContainer.addView(placeholder, new ViewGroup.LayoutParams(config.viewWidth, config.viewHeight));
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();

        void onAdRenderFail(int code, String message);
    }
}
