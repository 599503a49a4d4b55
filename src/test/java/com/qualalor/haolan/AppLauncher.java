package com.qualalor.haolan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalor.haolan.activity.home.HomeActivity_;
import com.qualalor.haolan.activity.splash.Guidepage;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/**
 * The app's start here, with Robolectric as its host: starts the stand-in backend on loopback,
 * points the "haolan.server" setting at it, launches the manifest's launcher activity as Android
 * would and follows the app's own flow (splash, guide, home). Given a screen's class name and
 * key=value extras it goes on to that screen. It prints the visible texts of the last screen and
 * saves a PNG of it (target/screen.png). Arguments: [screen class] [key=value ...].
 */
public class AppLauncher {

    /** The arguments reach the Robolectric sandbox, which loads its own copy of these classes, by this property. */
    private static final String SCREEN_PROPERTY = "haolan.launch.screen";

    public static void main(String[] args) throws Exception {
        System.setProperty(SCREEN_PROPERTY, String.join("\n", args));
        StubServer server = new StubServer(0).start();
        System.setProperty(AppConfig.SERVER_PROPERTY, server.rootUrl());
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        @Test
        public void launch() throws Exception {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            Activity screen = show(intent);
            while (!(screen instanceof HomeActivity_)) {
                if (screen instanceof Guidepage) {
                    screen.findViewById(R.id.btn_guide).performClick();
                }
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next == null) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                    continue;
                }
                screen = show(next);
            }
            String[] arguments = System.getProperty(SCREEN_PROPERTY, "").split("\n");
            if (arguments[0].length() > 0) {
                Intent target = new Intent().setClassName(RuntimeEnvironment.getApplication(), arguments[0]);
                for (int i = 1; i < arguments.length; i++) {
                    String[] pair = arguments[i].split("=", 2);
                    target.putExtra(pair[0], pair.length > 1 ? pair[1] : "");
                }
                screen = show(target);
            }
            System.out.println("Screen: " + screen.getClass().getName());
            printTexts(screen.getWindow().getDecorView());
            View root = screen.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        }

        /** Starts the activity and lets its background work and posts run for a moment. */
        private static Activity show(Intent intent) throws Exception {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return activity;
        }

        private static void printTexts(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
