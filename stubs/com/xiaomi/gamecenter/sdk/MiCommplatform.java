// Stand-in for Xiaomi's game-center sign-in and exit dialog, which are not rebuilt here. miLogin
// answers 0 with a new account and miAppExit answers 10001, the player's choice to exit, unless a
// test's own call to answerNextWith set the code of the next answer. Each answer is logged.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform instance = new MiCommplatform();
    private static Integer nextCode;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void answerNextWith(int code) {
        nextCode = code;
    }

    private static int answer(String call, int defaultCode) {
        int code = nextCode != null ? nextCode : defaultCode;
        nextCode = null;
        Log.i(TAG, call + " answers " + code);
        return code;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = answer("miLogin", 0);
        listener.finishLoginProcess(code, code == 0 ? new MiAccountInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString()) : null);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(answer("miAppExit", 10001));
    }
}
