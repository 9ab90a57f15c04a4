/*
 * Tests the contract actions on OrderContract for the row of order J202405030008. Viewing opens
 * WebPathHelper on a contract image URL, and mailing adds an entry to the store's "emails" table.
 * choose() taps a row button, then a choice in the popup window it opens, and returns both popup
 * labels. When the saved login has no contract email, mailing asks for an address in a dialog, and
 * the address is still there after a fresh logIn.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.ui.WebPathHelper;
import icl.com.xmmg.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderContractTest extends AppTest {

    private static OrderContract open() {
        logIn(ADMIN);
        OrderContract contracts = Robolectric.buildActivity(OrderContract.class).setup().get();
        waitUntil("the contracts", () -> row(contracts) != null);
        return contracts;
    }

    /** The row of contract 3001 (service contract 3101, formal contract 3102). */
    private static View row(OrderContract contracts) {
        // Lays the list out so rows bind. The method returns null until the wanted row is present.
        RecyclerView rv = contracts.findViewById(R.id.lv_data);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tv_oddnumbers)).getText().toString().equals("J202405030008")) return rv.getChildAt(i);
        }
        return null;
    }

    /** Taps the row's button, then the popup's choice; returns the popup's two labels. */
    private static String choose(OrderContract contracts, int button, int choice) {
        // Clears toasts so the later waitForToast reports only this action's result.
        ShadowToast.reset();
        row(contracts).findViewById(button).performClick();
        idle();
        // Reads the latest popup window recorded by the application shadow, which is the one the
        // row button just opened.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String labels = ((TextView) menu.findViewById(R.id.btn_one)).getText() + "|" + ((TextView) menu.findViewById(R.id.btn_two)).getText();
        menu.findViewById(choice).performClick();
        idle();
        return labels;
    }

    /**
     * Returns the most recently appended email; an empty table would make get(-1) throw.
     */
    private static JsonObject lastEmail() {
        JsonArray emails = store().table("emails");
        return emails.get(emails.size() - 1).getAsJsonObject();
    }

    @Test
    public void viewsTheServiceContractAndMailsTheFormalOneToTheStoredAddress() {
        OrderContract contracts = open();
        // btn_one under the view button picks the service contract, so the page loads contract
        // 3101's image URL, built from the xmmg.api.base system property.
        assertEquals("服务合同|正式合同", choose(contracts, R.id.tv_look_contract, R.id.btn_one));
        WebPathHelper page = Robolectric.buildActivity(WebPathHelper.class, shadowOf(contracts).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(System.getProperty("xmmg.api.base") + "/api/anonym/contracts/3101/jpg", shadowOf(web).getLastLoadedUrl());

        // btn_two under download mails the formal contract 3102 to the user's stored
        // contract_email.
        choose(contracts, R.id.tv_download_contract, R.id.btn_two);
        assertEquals("合同发送成功", waitForToast());
        assertEquals("3102", lastEmail().get("contractId").getAsString());
        assertEquals(store().user(ADMIN).get("contract_email").getAsString(), lastEmail().get("receive").getAsString());
    }

    @Test
    public void asksForAnAddressWhenNoneIsStoredAndKeepsIt() {
        OrderContract contracts = open();
        LoginBean login = Utils.getBeanFromSp(contracts, "xmmginfo", "login");
        login.setContract_email("");
        Utils.saveBean2Sp(contracts, login, "xmmginfo", "login");
        // A new screen is built after the saved login is blanked, so it starts out with no
        // address.
        contracts = Robolectric.buildActivity(OrderContract.class).setup().get();
        // An effectively final copy is needed because `contracts` is reassigned and so cannot be
        // captured by the lambda.
        OrderContract screen = contracts;
        waitUntil("the contracts", () -> row(screen) != null);
        choose(contracts, R.id.tv_download_contract, R.id.btn_one);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping OK with the field empty gives the address prompt, which is read at once.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入邮箱地址", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.et_post)).setText("li@example.com");
        // Reset so that waitForToast sees only the send result.
        ShadowToast.reset();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("合同发送成功", waitForToast());
        // Under download, btn_one mails the service contract 3101.
        assertEquals("3101", lastEmail().get("contractId").getAsString());
        logIn(ADMIN);
        assertEquals("li@example.com", ((LoginBean) Utils.getBeanFromSp(contracts, "xmmginfo", "login")).getContract_email());
        assertTrue(!dialog.isShowing());
    }
}
