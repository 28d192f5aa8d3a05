package it.brivivik.batteryclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.ui.GraphRenderThread;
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

        // The system holds the battery state before the app starts.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 76)
                .putExtra("status", 3).putExtra("health", 2).putExtra("temperature", 295)
                .putExtra("voltage", 4012).putExtra("technology", "Li-ion");
        context.sendStickyBroadcast(battery);

        // The launcher starts the activity the manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity activity = controller.get();
        drawn();
        // A phone hands the sticky state to the receiver that onResume registers after onResume has
        // shown the stored state; Robolectric hands it inside registerReceiver, before. The system
        // reports the state again, so it arrives after, as on a phone.
        context.sendStickyBroadcast(battery);
        drawn();
        save(activity.getWindow().getDecorView(), "main");

        // Back to the home screen, which shows the widget: the activity starts the service, which
        // stores the reported state and redraws the widget.
        controller.pause().stop();
        Intent started = shadowOf((Application) context).getNextStartedService();
        Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        save(shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId), "widget");
    }

    /** Waits for the history graphs being drawn, then lets the main looper show them. */
    private static void drawn() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread instanceof GraphRenderThread) thread.join();
        shadowOf(Looper.getMainLooper()).idle();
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
