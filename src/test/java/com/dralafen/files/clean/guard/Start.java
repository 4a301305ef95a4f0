/*
 * Drives the app from its launcher entry through the screens it opens by itself. It runs under
 * Robolectric with native graphics so the final screen can really be drawn. The test resolves and
 * launches the first activity, then advances the main looper's clock and builds each activity that
 * gets started, in turn. launch turns an explicit intent into a set-up activity. printTexts walks
 * the final view tree, and savePicture renders the tree to a file.
 */
package com.dralafen.files.clean.guard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralafen.files.clean.guard.model.RemoteNewsConfig;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;
import java.util.List;

/**
 * The app's start command (README): resolves the LAUNCHER activity from the manifest as Android would, launches it
 * under Robolectric, follows the activities it starts, then prints the texts shown on the resulting screen and saves
 * a picture of it to target/start-screen.png. Kept out of the normal test run; run with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The news tabs read from the news server stand-in, started on the port of the bundled news address.
        NewsServer news = NewsServer.start(URI.create(RemoteNewsConfig.getInstance().newsServerUrl).getPort(),
                new File("stubs/newsserver/news.json"));
        // The phone's battery state: 45 %, 36.5 ℃.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_TEMPERATURE, 365));
        // Limiting the query to this package keeps other packages' launcher activities out of the
        // result.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no LAUNCHER activity in the manifest");
        }
        // When several LAUNCHER activities match, the first one the package manager returns is
        // used; setting the class name makes the intent explicit, which launch relies on.
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity current = launch(launch);
        // At most five hops, so a chain of screens that keep starting each other still ends; a
        // launcher that opens the main screen uses one hop.
        for (int hops = 0; hops < 5; hops++) {
            Intent next = null;
            // Each hop waits up to ten simulated seconds, one second at a time, so delayed posts
            // such as a timed splash get to run; the wait ends as soon as a start is seen.
            for (int waited = 0; waited < 10 && next == null; waited++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = shadowOf(current).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            }
            // An intent with no component names no class to build, so following stops there as
            // well.
            if (next == null || next.getComponent() == null) {
                break;
            }
            current = launch(next);
        }
        // Two more simulated seconds let the last screen run its posted work before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("== Screen: " + current.getClass().getName());
        View root = current.getWindow().getDecorView();
        printTexts(root);
        savePicture(root, new File("target/start-screen.png"));
        news.stop();
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("== Starting " + intent.getComponent().getClassName() + " " + intent.getExtras());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void printTexts(View view) {
        // isShown is false if this view or any ancestor is hidden, so a hidden subtree is skipped
        // as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private void savePicture(View root, File out) {
        try {
            // A root that was never laid out reports zero size, and createBitmap rejects zero, so
            // 1080 by 1920 is used instead.
            int width = root.getWidth() > 0 ? root.getWidth() : 1080;
            int height = root.getHeight() > 0 ? root.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("== Picture: " + out.getPath());
        } catch (Throwable e) {
            System.out.println("== No picture: " + e);
        }
    }
}
