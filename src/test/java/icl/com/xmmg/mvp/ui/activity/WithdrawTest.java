/*
 * Tests the withdrawal screen. It covers the available sum shown and the frozen amount rising by a
 * successful request, and the refusal of empty, zero, leading-zero, non-numeric and over-the-limit
 * amounts. It also covers the sum shown to a customer with no profit field. available() recomputes
 * the expected sum from the admin's record in the test store.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WithdrawTest extends AppTest {

    private Withdraw open() {
        logIn(ADMIN);
        Withdraw w = Robolectric.buildActivity(Withdraw.class).setup().get();
        // The available sum arrives over the network, so open waits until its text is filled.
        waitUntil("the available amount", () -> !text(w, R.id.tv_available).isEmpty());
        return w;
    }

    /**
     * Available is balance minus balanceFrozen plus profit; for example, balance 1000, frozen 200
     * and profit 50 give 850.
     */
    private static BigDecimal available() {
        JsonObject u = store().user(ADMIN);
        return u.get("balance").getAsBigDecimal().subtract(u.get("balanceFrozen").getAsBigDecimal()).add(u.get("profit").getAsBigDecimal());
    }

    @Test
    public void withdrawalFreezesTheAmountAndCloses() {
        Withdraw w = open();
        assertEquals("￥" + Utils.formatStringNodot(available()), text(w, R.id.tv_available));
        BigDecimal frozen = store().user(ADMIN).get("balanceFrozen").getAsBigDecimal();
        type(w, R.id.et_amount, "100.5");
        ShadowToast.reset();
        tap(w, R.id.btn_next);
        assertEquals("提现申请已提交", waitForToast());
        assertTrue(w.isFinishing());
        // compareTo is used instead of equals so scale differences such as 100.5 against 100.50 do
        // not fail the check.
        assertEquals(0, frozen.add(new BigDecimal("100.5")).compareTo(store().user(ADMIN).get("balanceFrozen").getAsBigDecimal()));
    }

    @Test
    public void amountMustBeAWholePositiveSumWithinTheAvailable() {
        Withdraw w = open();
        // The last amount is one more than the whole part of the available sum, so it always
        // exceeds what can be withdrawn.
        for (String amount : new String[]{"", "0", "05", "abc", available().intValue() + 1 + ""}) {
            // Each round first waits out the anti-shake interval so the next tap is not swallowed.
            waitOutAntiShake();
            ShadowToast.reset();
            type(w, R.id.et_amount, amount);
            tap(w, R.id.btn_next);
            // The amount doubles as the assertion message, naming the input that failed.
            assertEquals(amount, amount.isEmpty() ? "请输入提现金额" : "请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aCustomerWithoutProfitSeesTheBalanceLessTheFrozen() {
        String mobile = CompanyIdentifyTest.newCustomer("AUTHENTICATED");
        JsonObject u = store().user(mobile);
        // profit is removed from the record returned by store().user before logging in, so the
        // screen's request sees a user without it.
        u.remove("profit");
        logIn(mobile);
        Withdraw w = Robolectric.buildActivity(Withdraw.class).setup().get();
        waitUntil("the available amount", () -> !text(w, R.id.tv_available).isEmpty());
        assertEquals("￥" + Utils.formatStringNodot(u.get("balance").getAsBigDecimal().subtract(u.get("balanceFrozen").getAsBigDecimal())), text(w, R.id.tv_available));
    }
}
