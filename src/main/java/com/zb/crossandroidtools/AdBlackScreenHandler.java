/*
 * Watches the lifecycle of every activity in the app and, for activities whose class name is in a
 * fixed list of ad screens, schedules a check on the main thread three seconds after creation. The
 * check renders the window's decor view into a bitmap and counts near-black pixels below a 30 dp
 * top strip. It stores the result in the public static fields and passes it to the registered
 * Callback. A decor view with no size makes the activity finish and is reported as black, and
 * destroying the activity before the delay cancels its pending check.
 */
package com.zb.crossandroidtools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class AdBlackScreenHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Describes the last measured check only; the zero-size branch leaves both fields unchanged.
     */
    public static boolean isLatestAdsActivityBlack = false;
    public static String latestAdsActivity = "";

    private static final long DELAY_DETECT_BLACK_SCREEN = 3000;
    private static final String[] ADS_ACTIVITY_NAME = new String[]{
            "com.google.android.gms.ads.AdActivity",
            "com.chartboost.sdk.CBImpressionActivity",
            "com.facebook.ads.AudienceNetworkActivity", };

    private static AdBlackScreenHandler instance = null;
    private static Callback callback = null;

    /**
     * Only the first call creates the instance and registers the lifecycle callbacks; later calls
     * do nothing.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AdBlackScreenHandler(context);
        }
    }

    public static synchronized void setCallback(Callback callback) {
        AdBlackScreenHandler.callback = callback;
    }

    /**
     * Keyed by activity so onActivityDestroyed can cancel that activity's pending check; entries
     * are removed only there.
     */
    private final Map<Activity, Runnable> delayRunnableMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdBlackScreenHandler(Context context) {
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(this);
    }

    private static boolean isBlackColor(int color) {
        // Fully transparent pixels are not counted; a pixel counts as black when each colour
        // channel is below 8 of 255.
        return Color.alpha(color) != 0x0 && (Color.red(color) < 8 && Color.green(color) < 8 && Color.blue(color) < 8);
    }

    private void detectBlackScreenAndFinish(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int width = decorView.getWidth();
        int height = decorView.getHeight();
        Bitmap bitmap;
        boolean isBlack;
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decorView.draw(canvas);

            // Skips a 30 dp strip at the top, so only the pixels below it are read.
            int topBarHeight = dipToPix(activity, 30);
            int[] pixels = new int[width * (height - topBarHeight)];
            bitmap.getPixels(pixels, 0, width, 0, topBarHeight, width, height - topBarHeight);
            int blackCount = 0;
            for (int pixel : pixels) {
                if (isBlackColor(pixel)) {
                    blackCount++;
                }
            }
            // The percentage is truncated to an int and must exceed 95: with 1000 pixels, 959
            // black gives 95 (not black), while 960 gives 96 (black).
            isLatestAdsActivityBlack = ((int) (((float) blackCount / pixels.length) * 100)) > 95;
            latestAdsActivity = activity.getComponentName().getClassName();
            isBlack = isLatestAdsActivityBlack;
        } else {
            bitmap = null;
            isBlack = true;
            // A decor view with zero width or height cannot be drawn, so the activity is closed
            // and treated as black with a null bitmap.
            activity.finish();
        }
        // Copies the static field into a local, so a setCallback running between the null check
        // and the call cannot leave a null to invoke.
        Callback currentCallback = callback;
        if (currentCallback != null) {
            currentCallback.onDetectDone(activity, isBlack, bitmap);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        boolean isAdsActivity = false;
        String activityName = activity.getComponentName().getClassName();
        for (String adsActivityName : ADS_ACTIVITY_NAME) {
            // The loop stops at the first matching name.
            isAdsActivity = adsActivityName.equals(activityName);
            if (isAdsActivity) {
                break;
            }
        }
        if (!isAdsActivity) {
            return;
        }
        Runnable delayDetectRunnable = new Runnable() {
            @Override
            public void run() {
                detectBlackScreenAndFinish(activity);
            }
        };
        delayRunnableMap.put(activity, delayDetectRunnable);
        // The check runs after DELAY_DETECT_BLACK_SCREEN ms, giving the ad screen time to render.
        mainHandler.postDelayed(delayDetectRunnable, DELAY_DETECT_BLACK_SCREEN);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Runnable delayRunnable = delayRunnableMap.remove(activity);
        if (delayRunnable != null) {
            mainHandler.removeCallbacks(delayRunnable);
        }
    }


    @Override
    public void onActivityPaused(Activity activity) {}
    @Override
    public void onActivityResumed(Activity activity) {}
    @Override
    public void onActivityStarted(Activity activity) {}
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override
    public void onActivityStopped(Activity activity) {}


    public interface Callback {
        void onDetectDone(Activity activity, boolean isBlackAds, Bitmap bitmap);
    }

    private static int dipToPix(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // For example, 30 dp at density 2.625 is 78.75 px, which rounds to 79.
        return roundNonZero(dpValue, dpValue * density);
    }

    // Rounds to the nearest int, but never to 0 unless value itself is 0
    private static int roundNonZero(final float value, float pix) {
        int rounded;
        float half;

        if (pix >= 0) {
            half = 0.5f;

        } else {
            half = -0.5f;
        }
        // Adding ±0.5 before the int cast rounds half away from zero; 0.3 becomes 0.8, casts to 0,
        // and is then raised to 1 because value is positive.
        pix += half;
        rounded = (int) pix;
        if (rounded != 0) {
            return rounded;
        }

        if (value == 0) {
            return 0;
        }
        if (value > 0) {
            return 1;
        }
        return -1;
    }
}
