/*
 * Checks the crash path end to end: an exception that escapes a background thread must leave
 * exactly one report in the app's files/crash folder, and that report must name the thread. A
 * later CrashHandler.init must then upload the report to the store's "errors" table and remove the
 * file. uploaded scans that table while holding the store's lock, and waitUntil polls both
 * conditions.
 */
package icl.com.xmmg.utils.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonElement;

import icl.com.xmmg.AppTest;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CrashHandlerTest extends AppTest {

    private static boolean uploaded(String text) {
        synchronized (store()) {
            for (JsonElement e : store().table("errors")) {
                if (e.getAsJsonObject().get("error").getAsString().contains(text)) return true;
            }
            return false;
        }
    }

    @Test
    public void anUncaughtExceptionIsLoggedAndUploadedAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread worker = new Thread(() -> {
            // app.hashCode() ties the message to this application instance, which makes a match
            // with another test's entry unlikely.
            throw new IllegalStateException("boom " + app.hashCode());
        }, "worker");
        worker.start();
        worker.join();
        File dir = new File(app.getFilesDir(), "crash");
        assertEquals(1, dir.listFiles().length);
        assertTrue(new String(java.nio.file.Files.readAllBytes(dir.listFiles()[0].toPath()), "UTF-8").contains("thread=worker"));
        CrashHandler.getInstance().init(app);
        waitUntil("the log upload", () -> uploaded("IllegalStateException: boom " + app.hashCode()));
        waitUntil("the uploaded log to be deleted", () -> dir.listFiles().length == 0);
    }
}
