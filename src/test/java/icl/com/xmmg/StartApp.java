/*
 * Starts StartActivity from a launcher intent, screenshots it and its privacy dialog, then clicks
 * the dialog's OK button. It builds whatever activity the start screen launched next and waits
 * until Constant.cityList is filled before taking a final screenshot. Each capture goes through
 * screenshot, which numbers the files in the order they are taken.
 */
package icl.com.xmmg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import icl.com.xmmg.ui.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (see README), not part of the test suite: with the stand-in servers up (XmmgRunner), it does the
 * host's part — starts the launcher activity, agrees to the privacy dialog, follows the start to MainActivity's home
 * tab — and writes a screenshot of each screen on the way to screenshots/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    /**
     * Counts the screenshots taken by this instance; the pre-increment makes file names start at
     * 1, e.g. 1-start.png, 2-start-privacy-dialog.png, 3-main-home.png.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        Activity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        idle();
        screenshot("start", start.getWindow().getDecorView());
        Dialog privacy = ShadowDialog.getLatestDialog();
        screenshot("start-privacy-dialog", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.btn_ok).performClick();
        idle();
        // Robolectric does not build the started activity itself, so its class is loaded by name
        // from the recorded intent and set up with that same intent, keeping its extras.
        Intent next = shadowOf(start).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(RuntimeEnvironment.getApplication().getClassLoader()
                .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // cityList is set by the home tab's data load; AppTest nulls it before each test, so this
        // wait ends only once fresh data has arrived.
        waitUntil("the home tab's data", () -> icl.com.xmmg.base.Constant.cityList != null);
        screenshot("main-home", main.getWindow().getDecorView());
    }

    private void screenshot(String name, View view) throws IOException {
        // Measures and lays out at a fixed 1080 x 1920 so every screenshot has the same size
        // whatever the emulated display is.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("user.dir"), "screenshots/" + (++shot) + "-" + name + ".png");
        // mkdirs creates screenshots/ under user.dir the first time; an existing directory is left
        // as is.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + shot + ": " + file.getAbsolutePath());
    }
}
