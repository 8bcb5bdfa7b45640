// Stand-in for Xiaomi's ad mediation service, which is not rebuilt here: the part that the four ad
// loaders share. Each call is logged under the tag "MMAd", and a load answers its listener on the
// main thread one second after the call, as an answer from the network would come. After a test's
// own call to answerNextLoadsWithNoAd, that many loads find no ad: a loader that answers with a
// list answers with an empty one, the others answer with a load error.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class MMAdLoader {
    public static final String TAG = "MMAd";
    protected static final int NO_AD = -100;
    private static int loadsWithNoAd;
    private final String adId;

    protected MMAdLoader(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
        Log.i(TAG, getClass().getSimpleName() + " onCreate " + adId);
    }

    public static void answerNextLoadsWithNoAd(int count) {
        loadsWithNoAd = count;
    }

    protected void answer(Runnable answer, Runnable noAd) {
        boolean found = loadsWithNoAd == 0;
        if (!found) {
            loadsWithNoAd--;
        }
        Log.i(TAG, getClass().getSimpleName() + " load " + adId + (found ? "" : " finds no ad"));
        new Handler(Looper.getMainLooper()).postDelayed(found ? answer : noAd, 1000);
    }
}
