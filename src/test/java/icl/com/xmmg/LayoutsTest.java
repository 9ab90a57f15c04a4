/*
 * Inflates every XML file under src/main/res/layout with the app theme into a fresh FrameLayout
 * and asserts each adds at least one child, so a layout naming a view class that cannot be built
 * fails here.
 */
package icl.com.xmmg;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Every layout of the app inflates with the view classes it names, screens reached by no test included. */
@RunWith(XmmgRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is relative to the working directory, so the test must run from the module
        // root; elsewhere list() returns null and the next line throws.
        String[] files = new File("src/main/res/layout").list();
        assertTrue(files.length > 80);
        for (String file : files) {
            String name = file.replace(".xml", "");
            int id = R.layout.class.getField(name).getInt(null);
            assertTrue(name, ((FrameLayout) inflater.inflate(id, new FrameLayout(context), true)).getChildCount() > 0);
        }
    }
}
