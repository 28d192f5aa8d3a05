package it.brivivik.batteryclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import it.brivivik.batteryclock.free.R;

/**
 * The start: runs the app in Robolectric as a phone's launcher and home screen do, and saves
 * target/screens/main.png and target/screens/widget.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The home screen places one widget of the app's provider.
        int widgetId = shadowOf(AppWidgetManager.getInstance(context)).createWidget(BatteryWidget.class, R.layout.widget_loading);

        // The launcher starts the activity the manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity activity = controller.get();
        // The system reports the battery state.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 76)
                .putExtra("status", 3).putExtra("health", 2).putExtra("temperature", 295)
                .putExtra("voltage", 4012).putExtra("technology", "Li-ion"));
        ImageView graph = activity.findViewById(R.id.historyGraph);
        for (int i = 0; i < 100 && graph.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        save(activity.getWindow().getDecorView(), "main");

        // Back to the home screen, which shows the widget.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        save(shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId), "widget");
    }

    private static void save(View view, String name) throws Exception {
        if (view.getWidth() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
            view.measure(spec, spec);
            view.layout(0, 0, 600, 600);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
