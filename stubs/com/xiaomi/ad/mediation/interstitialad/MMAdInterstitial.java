// Stand-in for the interstitial loader of Xiaomi's ad mediation service (see MMAdLoader).
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdInterstitial extends MMAdLoader {
    public MMAdInterstitial(Context context, String adId) {
        super(context, adId);
    }

    public void load(MMAdConfig config, InsertAdListener listener) {
        answer(() -> listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd(config))),
                () -> listener.onInsertAdLoaded(Collections.emptyList()));
    }

    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> ads);

        void onInsertAdLoadError(MMAdError error);
    }
}
