/*
 * Runs activities with ad-style component names through their lifecycle, moves the main looper
 * forward, and checks what AdBlackScreenHandler reports through its callback and static fields.
 * Each report is kept in reports as an activity, black-flag and bitmap triple. The tests expect a
 * report within three seconds for an ad, none for other names or for an ad destroyed at two
 * seconds, and a black verdict with no bitmap, plus finishing, for an ad that is never laid out.
 */
package com.zb.crossandroidtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdBlackScreenHandlerTest {

    private static final String AD_ACTIVITY = "com.google.android.gms.ads.AdActivity";

    private final List<Object[]> reports = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // init registers once per process, and each test has a new application: start afresh.
        Field instance = AdBlackScreenHandler.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Because the field is static, the receiver passed is null.
        instance.set(null, null);
        AdBlackScreenHandler.init(RuntimeEnvironment.getApplication());
        AdBlackScreenHandler.setCallback((activity, isBlackAds, bitmap) -> reports.add(new Object[]{activity, isBlackAds, bitmap}));
        // Static state outlives each test, so the last ad name is cleared, letting the tests see
        // whether a check set it.
        AdBlackScreenHandler.latestAdsActivity = "";
    }

    private static ActivityController<Activity> create(String className, int color) {
        // Only the component's class name differs between tests; the running class is plain
        // Activity in each.
        Intent intent = new Intent().setComponent(new ComponentName("com.example.app", className));
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class, intent);
        controller.get().setTheme(android.R.style.Theme_Material_NoActionBar);
        controller.create();
        // A single view of one color is the whole content, so a captured screen is that color
        // throughout.
        View content = new View(controller.get());
        content.setBackgroundColor(color);
        controller.get().setContentView(content);
        // Only onCreate has run at this point; callers take the lifecycle further or, as in the
        // last test, leave it there.
        return controller;
    }

    private static void advance(int seconds) {
        // idleFor runs each main-looper task that falls due within that span, which is how delayed
        // checks get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void blackAdIsReportedWithItsBitmap() {
        // The default window is short enough that the skipped 30 px strip is over 5% of it, so the
        // share must be taken over the scanned pixels alone.
        Activity activity = create(AD_ACTIVITY, Color.BLACK).start().resume().visible().get();
        advance(3);

        assertEquals(1, reports.size());
        assertSame(activity, reports.get(0)[0]);
        assertEquals(true, reports.get(0)[1]);
        Bitmap bitmap = (Bitmap) reports.get(0)[2];
        assertNotNull(bitmap);
        assertEquals(Color.BLACK, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        assertTrue(AdBlackScreenHandler.isLatestAdsActivityBlack);
        assertEquals(AD_ACTIVITY, AdBlackScreenHandler.latestAdsActivity);
    }

    @Test
    public void whiteAdIsNotBlack() {
        create("com.facebook.ads.AudienceNetworkActivity", Color.WHITE).start().resume().visible();
        advance(3);

        assertEquals(1, reports.size());
        assertEquals(false, reports.get(0)[1]);
        assertNotNull(reports.get(0)[2]);
        assertFalse(AdBlackScreenHandler.isLatestAdsActivityBlack);
    }

    @Test
    public void otherActivityAndAdDestroyedWithinDelayAreNotChecked() {
        create("com.example.app.MainActivity", Color.BLACK).start().resume().visible();
        // The main activity is black too, so the absence of any report shows it was skipped for
        // its name, not its color.
        ActivityController<Activity> ad = create(AD_ACTIVITY, Color.BLACK).start().resume().visible();
        advance(2);
        ad.pause().stop().destroy();
        // The ad is destroyed at two seconds and nothing is reported by five, so a pending check
        // must not report a destroyed ad.
        advance(3);

        assertTrue(reports.isEmpty());
        assertEquals("", AdBlackScreenHandler.latestAdsActivity);
    }

    @Test
    public void adNeverLaidOutIsBlackWithoutBitmapAndFinished() {
        // The activity is never started or made visible, so its view is never laid out when the
        // check comes.
        Activity activity = create("com.chartboost.sdk.CBImpressionActivity", Color.WHITE).get();
        advance(3);

        assertEquals(1, reports.size());
        assertEquals(true, reports.get(0)[1]);
        assertNull(reports.get(0)[2]);
        assertTrue(activity.isFinishing());
    }
}
