// Stand-in for Xiaomi's game-center exit dialog listener (see MiCommplatform).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int resultCode);
}
