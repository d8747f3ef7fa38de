/*
 * Runs the app from its entry point in one test and saves a PNG of what it draws. Location
 * permission and a GPS fix are put in place before the launcher activity is built from the
 * package's launch intent. The main looper is then stepped until the splash has gone and a degree
 * sign is on screen. Next the decor view is measured, laid out and drawn into a bitmap.
 * splashShown and collectTexts are the two probes shared by the wait loop and the final checks,
 * and the same text list both ends the loop and feeds the printed report.
 */
package com.weather;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.weather.live.ui.home.main.SplashFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * "Starts the program": the stand-in server, then the manifest's LAUNCHER activity with the real
 * WeatherApp on a first run with location granted and a GPS fix (London) on the platform
 * LocationManager; the splash locates, hands over to the home page, and what it draws goes to
 * target/screenshots/launcher.png (-Dscreenshot.out=... to change); the texts on screen are printed.
 * mvn -B test -Dtest=ScreenshotLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class ScreenshotLauncher {
    @Test
    public void launchAndScreenshot() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // Granting both permissions on the shadow application makes the app's permission checks
        // report them as granted, without any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The coordinates come from the launcher.lat and launcher.lon system properties, with
        // London as the default; a value that isn't a number makes parseDouble throw, and the test
        // fails.
        fix.setLatitude(Double.parseDouble(System.getProperty("launcher.lat", "51.5074")));
        fix.setLongitude(Double.parseDouble(System.getProperty("launcher.lon", "-0.1278")));
        fix.setAccuracy(10f);
        // Both the wall-clock time and the elapsed-realtime stamp are set to now, so the fix
        // carries a current time on both clocks.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) app.getSystemService(LocationManager.class);
        // The provider is enabled before the fix is simulated, so the fix is delivered on an
        // active GPS provider.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);

        String pkg = app.getPackageName();
        // The launch intent finds the MAIN/LAUNCHER activity from the manifest, so the test never
        // names the entry activity itself; the intent is null when there is none, hence the
        // assertion.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(pkg);
        assertNotNull("no LAUNCHER activity in the manifest", launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume; visible() attaches its
        // window so the decor view can get a size.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup().visible();
        Activity activity = controller.get();
        // the splash locates and loads, then hands over; the clock runs until the home page shows weather
        List<String> texts = new ArrayList<>();
        // Runs at most 120 rounds of 500 ms looper time, which is 60 s simulated. Each round adds
        // 50 ms of real sleep so that work on other threads can post back. The i >= 20 condition
        // forces at least 21 rounds, which is 10.5 s of looper time, before the loop may stop.
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
            // The list is refilled every round, so the exit check sees only what is on screen now.
            texts.clear();
            collectTexts(activity.getWindow().getDecorView(), texts);
            if (!splashShown(activity) && texts.stream().anyMatch(t -> t.contains("°")) && i >= 20) {
                break;
            }
        }
        View root = activity.getWindow().getDecorView();
        // If the window has no size yet, EXACTLY specs force 822×1462 px, which is the configured
        // w411dp-h731dp screen at xhdpi (2×).
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 822, View.MeasureSpec.EXACTLY),
                     View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 1462, View.MeasureSpec.EXACTLY));
        // Layout at the measured size gives the views real bounds, which draw() needs to render
        // them into the bitmap.
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));

        File out = new File(System.getProperty("screenshot.out", "target/screenshots/launcher.png"));
        // Parents are taken from the absolute file, because a bare relative name such as
        // launcher.png has a null parent.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect; asserting the result makes a
            // failed encode fail the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        // Texts are collected again after the forced layout, so the printed list matches the saved
        // image.
        texts.clear();
        collectTexts(root, texts);
        System.out.println("screenshot: " + out.getAbsolutePath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        System.out.println("texts on screen:");
        for (String t : texts) {
            System.out.println("  " + t);
        }
        // These checks run after the PNG is written, so an image is there even when the test
        // fails.
        assertTrue("the splash did not hand over to the home page", !splashShown(activity));
        assertTrue("no weather on the home page", texts.stream().anyMatch(t -> t.contains("°")));
    }

    /**
     * Looks only at the top-level fragments of the support FragmentManager; the cast throws if the
     * launched activity is not a FragmentActivity.
     */
    private static boolean splashShown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SplashFragment);
    }

    /**
     * Walks the tree depth-first and skips every view that is not VISIBLE, together with its
     * children. Empty texts are left out, and newlines become spaces so each text prints on one
     * line.
     */
    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
