/*
 * Checks the profile page for users in different verification states. The first test gives a newly
 * created AUTHENTICATED customer integral and money fields under the store lock, then reads the
 * company name, the amounts formatted with thousands separators and the upload token saved in the
 * xmmg shared preferences. The second test opens the page three times: for a seeded customer under
 * review, a fresh AUTHENTICATED customer and one created with no state. For each it checks which
 * toast or screen the entries give.
 */
package icl.com.xmmg.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.mvp.ui.activity.CompanyIdentifyTest;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.ui.activity.CompanyIdentify;
import icl.com.xmmg.mvp.ui.activity.IdentifyState;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FragmentMyTest extends AppTest {

    /**
     * Unlike the money test's helper, this accepts any tv_mobile text other than empty or "--", so
     * it also works for customers whose numbers are made at run time by newCustomer.
     */
    private MainActivity openMy(String mobile) {
        logIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("page", 5)).setup().get();
        waitUntil("the profile", () -> !text(main, R.id.tv_mobile).isEmpty() && !"--".equals(text(main, R.id.tv_mobile)));
        return main;
    }

    @Test
    public void showsProfileLevelAndBalancesAndRefreshesTheUploadToken() {
        String mobile = CompanyIdentifyTest.newCustomer("AUTHENTICATED");
        // Changes to the store are made under its monitor, the same lock FragmentOrdersTest.order
        // takes, so they don't interleave with other users of the store.
        synchronized (store()) {
            JsonObject u = store().user(mobile);
            u.addProperty("integral", 1200);
            // Amounts are stored as doubles, and the page must render them with grouping, e.g.
            // 200000 becomes "200,000" and 3000 becomes "3,000".
            for (String[] f : new String[][]{{"balance", "200000"}, {"credit", "100000"}, {"temCredit", "50000"}, {"profit", "3000"}})
                u.addProperty(f[0], Double.parseDouble(f[1]));
        }
        MainActivity main = openMy(mobile);
        assertEquals("成都钢贸有限公司", text(main, R.id.tv_name));
        assertEquals(mobile, text(main, R.id.tv_mobile));
        assertEquals("1200", text(main, R.id.tv_integral));
        assertEquals("200,000", text(main, R.id.tv_total_amount));
        assertEquals("100,000", text(main, R.id.tv_credit_total_amount));
        assertEquals("50,000", text(main, R.id.tv_temporary_credit));
        assertEquals("3,000", text(main, R.id.tv_deduction_amount));
        // The token counts as refreshed once the saved overdue time lies in the future; the saved
        // qiniu_token must then appear in the store's uploadTokens table.
        waitUntil("the upload token", () -> Utils.getLongSP(main, "xmmg", "overdue", 0L) > System.currentTimeMillis());
        String token = Utils.getStringSP(main, "xmmg", "qiniu_token", "");
        assertTrue(store().table("uploadTokens").toString().contains(token));
        assertEquals("/files/", Utils.getStringSP(main, "xmmg", "domian", "").replaceAll("^http://[^/]+", ""));
    }

    @Test
    public void entriesAreGatedByTheVerificationState() {
        // This seeded customer is under review: the company entry must be refused with a toast,
        // while the member entry opens IdentifyState.
        MainActivity main = openMy("13800000004");
        assertEquals("会员认证中", text(main, R.id.tv_name));
        tap(main, R.id.ll_company);
        assertEquals("认证中，请等待审核通过", ShadowToast.getTextOfLatestToast());
        tap(main, R.id.ll_member);
        assertEquals(IdentifyState.class.getName(), shadowOf((Activity) main).getNextStartedActivity().getComponent().getClassName());
        MainActivity fresh = openMy(CompanyIdentifyTest.newCustomer("AUTHENTICATED"));
        tap(fresh, R.id.ll_futures);
        assertEquals("请先完成期货账号认证", ShadowToast.getTextOfLatestToast());
        tap(fresh, R.id.ll_make_invoice);
        assertEquals("请先完善收票地址信息！", ShadowToast.getTextOfLatestToast());
        MainActivity newcomer = openMy(CompanyIdentifyTest.newCustomer(null));
        assertEquals("立即认证", text(newcomer, R.id.tv_name));
        tap(newcomer, R.id.ll_company);
        assertEquals("请前往 “我的->会员管理->会员认证” 进行认证", ShadowToast.getTextOfLatestToast());
        // The test waits for Constant.cityList, which the home page fills, before tapping the
        // member entry of the unverified customer.
        waitUntil("the home page's cities", () -> Constant.cityList != null);
        tap(newcomer, R.id.ll_member);
        Intent form = shadowOf((Activity) newcomer).getNextStartedActivity();
        assertEquals(CompanyIdentify.class.getName(), form.getComponent().getClassName());
        // The form must not be opened with the look extra set.
        assertFalse(form.getBooleanExtra("look", false));
    }
}
