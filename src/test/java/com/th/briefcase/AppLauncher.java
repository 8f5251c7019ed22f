package com.th.briefcase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a phone does (not a test: run it with -Dtest=AppLauncher). The launcher
 * activity comes from the manifest; every activity the current screen starts is started in turn
 * while the main looper runs, network answers arrive and delayed posts fall due. Prints the chain
 * of screens and the visible text of the last one, and saves a PNG of it.
 * Backend: -Dbriefcase.baseUrl=http://127.0.0.1:PORT/wp-json/ ; PNG folder: -Dbriefcase.shotDir
 * (default target).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("backend: " + System.getProperty("briefcase.baseUrl", "(default, not set)"));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        launch.setComponent(new ComponentName(app, found.get(0).activityInfo.name));

        List<String> chain = new ArrayList<>();
        Activity current = start(launch, chain);
        long end = System.currentTimeMillis() + 120_000;
        long lastStart = System.currentTimeMillis();
        // A half second of device time per round; the real pause lets background calls answer.
        // Ends after 15 s of real time with no new screen: the splash keeps a 6 s wall-clock minimum.
        while (System.currentTimeMillis() - lastStart < 15_000 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = start(next, chain);
                lastStart = System.currentTimeMillis();
            }
        }

        System.out.println("screens: " + String.join(" -> ", chain));
        StringBuilder text = new StringBuilder();
        collectText(current.getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            text.append("[dialog]\n");
            collectText(dialog.getWindow().getDecorView(), text);
        }
        System.out.println("visible text of " + current.getClass().getSimpleName() + ":\n" + text);

        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("briefcase.shotDir", "target"));
        dir.mkdirs();
        File png = new File(dir, "launcher-" + current.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent, List<String> chain) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        chain.add(cls.getSimpleName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void collectText(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.append(t.toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectText(group.getChildAt(i), out);
        }
    }
}
