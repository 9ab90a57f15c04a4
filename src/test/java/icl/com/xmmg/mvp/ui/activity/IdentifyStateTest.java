/*
 * Checks the identification state screen for an application still under review and for a refused
 * one. A refusal shows the stored opinion as its reason and leads back to CompanyIdentify
 * prefilled with the earlier data. open() logs in and waits for the screen to fill its title
 * before any assertion.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IdentifyStateTest extends AppTest {

    private IdentifyState open(String mobile) {
        logIn(mobile);
        IdentifyState screen = Robolectric.buildActivity(IdentifyState.class).setup().get();
        waitUntil("the state", () -> !text(screen, R.id.base_title).isEmpty());
        return screen;
    }

    @Test
    public void showsThatTheApplicationIsUnderReview() {
        // The stored account for this mobile is expected to be under review, so tv_next stays
        // hidden.
        IdentifyState screen = open("13800000004");
        assertEquals("认证中", text(screen, R.id.base_title));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_next).getVisibility());
    }

    @Test
    public void aRefusedApplicationShowsTheReasonAndLeadsBackToTheForm() {
        String mobile = CompanyIdentifyTest.newCustomer("FAIL");
        // The opinion is written under the store's lock before the screen opens, and the refusal
        // reason is read from it.
        synchronized (store()) {
            store().find("enterprises", "id", store().user(mobile).get("enterpriseId").getAsString()).addProperty("opinion", "营业执照不清晰");
        }
        IdentifyState screen = open(mobile);
        assertEquals("认证失败", text(screen, R.id.base_title));
        assertEquals("失败原因：营业执照不清晰", text(screen, R.id.tv_state));
        assertEquals("再次认证", text(screen, R.id.tv_next));
        tap(screen, R.id.tv_next);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CompanyIdentify.class.getName(), next.getComponent().getClassName());
        CompanyIdentify form = Robolectric.buildActivity(CompanyIdentify.class, next).setup().get();
        // The form fills in the earlier application after opening, so the test waits for the
        // company name.
        waitUntil("the earlier application", () -> !text(form, R.id.et_corName).isEmpty());
        assertEquals("成都钢贸有限公司", text(form, R.id.et_corName));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_next).getVisibility());
    }
}
