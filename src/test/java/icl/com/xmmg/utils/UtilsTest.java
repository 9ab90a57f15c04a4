/*
 * Tests Utils without the shared app base class. It checks that a bean, a string and a bean list
 * come back from shared preferences, and it checks isCanBuy at fixed times set through
 * TradingClock.
 */
package icl.com.xmmg.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Collections;

import org.robolectric.RuntimeEnvironment;

import icl.com.xmmg.TradingClock;
import icl.com.xmmg.XmmgRunner;
import icl.com.xmmg.entity.LoginBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(XmmgRunner.class)
public class UtilsTest {

    @After
    public void tearDown() {
        // Resets the pinned clock so the fixed time does not carry over into other tests.
        TradingClock.reset();
    }

    @Test
    public void savedBeanAndStringComeBackFromSharedPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        LoginBean bean = new LoginBean();
        bean.setAvatar("avatars/13800000001.png");
        Utils.saveBean2Sp(context, bean, "xmmg", "loginBean");
        Utils.saveStringSP(context, "xmmg", "city", "成都");

        LoginBean back = Utils.getBeanFromSp(context, "xmmg", "loginBean");
        assertEquals("avatars/13800000001.png", back.getAvatar());
        assertEquals("成都", Utils.getStringSP(context, "xmmg", "city", ""));
        // The list round trip needs the element class to rebuild each LoginBean.
        Utils.setDataList(context, "xmmg", "loginBeans", Collections.singletonList(bean));
        assertEquals("avatars/13800000001.png", Utils.getDataList(context, "xmmg", "loginBeans", LoginBean.class).get(0).getAvatar());
    }

    @Test
    public void buyingIsOpenOnlyInsideTheTradingSessionsWithTheirBoundsExcluded() {
        // 9:30 and 21:00 count as open, while 10:15, 12:00 and 13:29 count as closed.
        TradingClock.at(9, 30);
        assertTrue(Utils.isCanBuy());
        TradingClock.at(21, 0);
        assertTrue(Utils.isCanBuy());
        TradingClock.at(10, 15);
        assertFalse(Utils.isCanBuy());
        TradingClock.at(12, 0);
        assertFalse(Utils.isCanBuy());
        TradingClock.at(13, 29);
        assertFalse(Utils.isCanBuy());
    }
}
