// Stand-in for Xiaomi's ad mediation service, which is not rebuilt here: the part that the four ad
// loaders share. Each call is logged under the tag "MMAd", and a load answers its listener on the
// main thread one second after the call, as an answer from the network would come.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class MMAdLoader {
    public static final String TAG = "MMAd";
    private final String adId;

    protected MMAdLoader(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
        Log.i(TAG, getClass().getSimpleName() + " onCreate " + adId);
    }

    protected void answer(Runnable answer) {
        Log.i(TAG, getClass().getSimpleName() + " load " + adId);
        new Handler(Looper.getMainLooper()).postDelayed(answer, 1000);
    }
}
