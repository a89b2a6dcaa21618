/*
 * Stand-in for the ad SDK's manager (com.garnetor.life.IM), which no registry serves. start()
 * loads and shows no ads.
 */
package com.garnetor.life;

import android.content.Context;

public class IM {

    public IM(Context context) {
    }

    public void start() {
    }
}
