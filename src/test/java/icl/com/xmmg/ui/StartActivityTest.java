/*
 * Tests StartActivity's first-run privacy dialog. Agreeing clears the first-run flag and starts
 * MainActivity, and a later start skips the dialog. The dialog's two links open WebPathHelper with
 * a title and a page. Refusing opens an exit prompt that can lead back to a second agreement
 * dialog or close the app with the flag still unset.
 */
package icl.com.xmmg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartActivityTest extends AppTest {

    /**
     * Idles after the click so the work the click posts runs before the next check.
     */
    private static void tapIn(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    /**
     * Takes the next started intent off the queue and returns its target class name.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void agreeingOnFirstRunStoresTheFlagAndLaterStartsGoStraightToMain() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) privacy.findViewById(R.id.tv_default_title)).getText().toString());
        tapIn(privacy, R.id.btn_ok);
        assertFalse(privacy.isShowing());
        // The read defaults to true, so only a stored false passes here.
        assertFalse(Utils.getBooleanSP(a, "xmmg", "isFirtIn", true));
        assertEquals(MainActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
        StartActivity later = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(later));
        assertTrue(later.isFinishing());
        // The later start went to main without showing another dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theLinksOpenTheAgreementsAndRefusingOffersToLeave() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView text = privacy.findViewById(R.id.tv_name);
        Spanned spanned = (Spanned) text.getText();
        String[][] links = {{"《注册协议》", "注册协议", "https://www.company.example/registration-agreement"},
                {"《隐私协议》", "隐私协议", "https://www.company.example/user-privacy-agreement"}};
        // Expects the first two clickable spans to be the registration link and then the privacy
        // link.
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            ClickableSpan span = spans[i];
            assertEquals(links[i][0], spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
            span.onClick(text);
            assertEquals(WebPathHelper.class.getName(), next(a));
            // The link passes the title and page through static fields of WebPathHelper.
            assertEquals(links[i][1], WebPathHelper.title);
            assertEquals(links[i][2], WebPathHelper.path);
        }
        tapIn(privacy, R.id.btn_cancel);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("继续退出", ((TextView) exit.findViewById(R.id.tv_cancel)).getText().toString());
        // Declining to leave brings back the agreement dialog; cancelling it and then choosing to
        // leave finishes the activity.
        tapIn(exit, R.id.tv_ok);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("同意", ((TextView) again.findViewById(R.id.btn_ok)).getText().toString());
        tapIn(again, R.id.btn_cancel);
        tapIn(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        assertTrue(a.isFinishing());
        // The flag was never written, so the next start will show the dialog again.
        assertTrue(Utils.getBooleanSP(a, "xmmg", "isFirtIn", true));
    }
}
