/*
 * Stand-in for the waps ad and offers-wall SDK (cn.waps.AppConnect), which no registry serves.
 * It shows no ads and reports nothing; showOffers opens the offers-wall activity that the app
 * registers in its manifest (a subclass of OffersWebView), as the SDK asks apps to do.
 */
package cn.waps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public class AppConnect {
    private static AppConnect instance;

    public static AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    public void setCrashReport(boolean report) {
    }

    public void initPopAd(Context context) {
    }

    public void showOffers(Context context) {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo activity : activities) {
                Class<?> type = context.getClassLoader().loadClass(activity.name);
                if (OffersWebView.class.isAssignableFrom(type)) {
                    context.startActivity(new Intent(context, type));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close() {
        instance = null;
    }
}
