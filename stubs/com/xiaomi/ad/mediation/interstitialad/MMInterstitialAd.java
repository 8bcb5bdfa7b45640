// Stand-in for an interstitial of Xiaomi's ad mediation service: it cannot render into an activity
// that is finishing, and reports that as a render failure (see MMAdLoader).
package com.xiaomi.ad.mediation.interstitialad;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMInterstitialAd {
    private final MMAdConfig config;

    MMInterstitialAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdInsertActionListener listener) {
        Log.i(MMAdLoader.TAG, "MMInterstitialAd show");
        if (config.activity.isFinishing()) {
            listener.onAdRenderFail(-1, "activity is finishing");
        } else {
            listener.onAdShow();
        }
    }

    public interface AdInsertActionListener {
        void onAdRenderFail(int code, String message);

        void onAdClicked();

        void onAdDismissed();

        void onAdShow();
    }
}
