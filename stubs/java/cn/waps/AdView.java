/*
 * Stand-in for the waps banner ad view (cn.waps.AdView), which no registry serves. It shows no ad.
 */
package cn.waps;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView {

    public AdView(Context context, LinearLayout container) {
    }

    public void DisplayAd() {
    }
}
