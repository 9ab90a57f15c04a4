package icl.com.xmmg.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends AppTest {

    @Test
    public void passwordLoginStoresTheTokenAndTheProfile() {
        logIn(ADMIN);
        assertTrue(Constant.isLogin);
        String token = Utils.getSP(RuntimeEnvironment.getApplication(), "xmmg", "access_token", "");
        assertTrue(store().db.getAsJsonObject("tokens").has(token));
        LoginBean bean = Utils.getBeanFromSp(RuntimeEnvironment.getApplication(), "xmmginfo", "login");
        assertEquals("张经理", bean.getName());
    }
}
