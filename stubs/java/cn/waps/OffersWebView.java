/*
 * Stand-in for the waps offers-wall screen (cn.waps.OffersWebView), which no registry serves.
 * It loads no offers: it only shows that the offers wall was opened.
 */
package cn.waps;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class OffersWebView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Offers wall (stand-in)");
        setContentView(text);
    }
}
