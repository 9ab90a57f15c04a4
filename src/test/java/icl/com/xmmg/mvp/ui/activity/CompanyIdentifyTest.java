/*
 * Tests enterprise verification: filling the company form, picking three photos that upload to the
 * test server, choosing a city from a dialog, and the read-only look mode. The public static
 * helpers are shared with other test classes. newCustomer seeds an account, optionally with an
 * enterprise in a given state. logInThroughMy logs in and opens the My tab so the upload token
 * gets stored. pickPicture answers the system picker with a tiny file and waits until the store
 * records its upload. open chains these with a fixed city list and waits for all requests to
 * finish before a test types anything.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.AccountCityInfo;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.utils.Utils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CompanyIdentifyTest extends AppTest {
    /**
     * Added to each new id so that two customers created with the same time offset still get
     * different ids.
     */
    private static int next;

    /** Adds a customer (as registration would) with, unless state is null, an enterprise in that state; returns the mobile. */
    public static String newCustomer(String state) {
        synchronized (store()) {
            // The id is 700000, plus a time-derived offset from 0 to 9,999,900 in steps of 100,
            // plus the counter. For example, a nanoTime ending in 12345 with next at 0 gives
            // 700000 + 1234500 = 1934500, and the mobile 13901934500.
            long id = 700000 + (System.nanoTime() % 100000) * 100 + next++;
            String mobile = "139" + String.format("%08d", id % 100000000);
            JsonObject u = store().user("13800000003").deepCopy();
            u.addProperty("id", id);
            u.addProperty("mobile", mobile);
            if (state != null) {
                // The enterprise is cloned from enterprise 1 without its ctp field, then given the
                // customer's id as its own id and the requested state. The user record points to
                // it through enterpriseId.
                JsonObject e = store().find("enterprises", "id", 1).deepCopy();
                e.remove("ctp");
                e.addProperty("id", id);
                e.addProperty("state", state);
                store().table("enterprises").add(e);
                u.addProperty("enterpriseId", id);
            }
            store().table("users").add(u);
            return mobile;
        }
    }

    /** Picks a small picture for the chooser the tapped view opens, as the system picker answers. */
    public static void pickPicture(Activity activity, int id) throws Exception {
        // Storage, camera and phone permissions are granted first, so the tap goes straight to the
        // picker instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        // The upload count is read before the tap so the wait below notices this picture's upload.
        int uploads = store().table("uploads").size();
        tap(activity, id);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File file = File.createTempFile("pic", ".png");
        // The file is the PNG signature start followed by the view id as one byte, so each
        // picker's file has different content.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) id});
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitUntil("the upload", () -> store().table("uploads").size() > uploads);
        // After the store has recorded the upload, a further 300 ms of wall time is allowed for
        // the response to reach the screen.
        long answer = System.currentTimeMillis() + 300;
        waitUntil("the upload's answer", () -> System.currentTimeMillis() > answer);
    }

    /** Waits until no request of the app is in flight and its answers are handled. */
    public static void answered() {
        // Polls the dispatcher of OkGo's OkHttp client until no call is running. Only requests
        // made through that client are covered.
        waitUntil("the answers", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** Logs in and opens the My tab, which fetches the upload token the photo screens use. */
    public static MainActivity logInThroughMy(String mobile) {
        logIn(mobile);
        // Page 5 opens the My tab. The wait below holds until the qiniu_token preference is
        // non-empty, then all requests are allowed to finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", 5)).setup().get();
        waitUntil("the upload token", () -> !Utils.getStringSP(main, "xmmg", "qiniu_token", "").isEmpty());
        answered();
        return main;
    }

    static void cities() {
        // Sets the shared city list to 成都 then 重庆, so position 1 in the city dialog is 重庆, with id
        // 500000.
        Constant.cityList = new Gson().fromJson("[{\"id\":510100,\"name\":\"成都\"},{\"id\":500000,\"name\":\"重庆\"}]",
                new TypeToken<List<AccountCityInfo>>() { }.getType());
    }

    /**
     * FIELDS and VALUES are parallel: VALUES[i] is typed into FIELDS[i]. Their order matches the
     * order in which checksEachInputInOrderAndKeepsTheDraft expects the screen to validate.
     */
    private static final int[] FIELDS = {R.id.et_username, R.id.et_corName, R.id.et_identify_num, R.id.et_address, R.id.et_phone,
            R.id.et_bank, R.id.et_bank_account};
    private static final String[] VALUES = {"xinwang", "新旺钢铁有限公司", "91510100MA6C009999", "成都市武侯区1号", "028-81111111",
            "中国银行成都分行", "6216000000009999"};

    private ActivityController<CompanyIdentify> open(String mobile) {
        logInThroughMy(mobile);
        cities();
        ActivityController<CompanyIdentify> controller = Robolectric.buildActivity(CompanyIdentify.class).setup();
        // Waits for the requests the new screen starts, so later toasts come from the taps and not
        // from loading.
        answered();
        return controller;
    }

    @Test
    public void appliesWithFormCityAndThreePhotos() throws Exception {
        String mobile = newCustomer(null);
        CompanyIdentify screen = open(mobile).get();
        for (int i = 0; i < FIELDS.length; i++) type(screen, FIELDS[i], VALUES[i]);
        pickPicture(screen, R.id.iv_license_choose);
        pickPicture(screen, R.id.iv_author_choose);
        pickPicture(screen, R.id.iv_opening_permit_choose);
        tap(screen, R.id.ll_city);
        // The dialog's list is laid out by hand so that the view holder at position 1 exists to be
        // clicked.
        RecyclerView cities = ShadowDialog.getLatestDialog().findViewById(R.id.rc_data);
        cities.measure(0, 0);
        cities.layout(0, 0, 1000, 1000);
        cities.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("重庆", text(screen, R.id.tv_city));
        tap(screen, R.id.ll_next);
        waitUntil("the application to be accepted", screen::isFinishing);
        // The enterprise is found through the id the submission stored on the user. It is expected
        // to be AUTHENTICATING with the chosen city's id.
        JsonObject e = store().find("enterprises", "id", store().user(mobile).get("enterpriseId").getAsString());
        assertEquals("AUTHENTICATING", e.get("state").getAsString());
        assertEquals("新旺钢铁有限公司", e.get("name").getAsString());
        assertEquals("500000", e.get("cityId").getAsString());
        // The photo paths are URLs on the local test server under /files/: an eight-digit part, a
        // hyphen and a number.
        assertTrue(e.get("authorizationPath").getAsString().matches("http://127\\.0\\.0\\.1:\\d+/files/\\d{8}-\\d+"));
    }

    @Test
    public void checksEachInputInOrderAndKeepsTheDraft() throws Exception {
        ActivityController<CompanyIdentify> controller = open(newCustomer(null));
        CompanyIdentify screen = controller.get();
        String[] messages = {"请输入用户名", "请输入公司名称", "请输入税号", "请输入注册地址", "请输入公司电话", "请输入开户银行", "请输入银行账号"};
        // Each pass taps next with field i still empty, expects that field's message, and then
        // fills it so the following check is reached.
        for (int i = 0; i < FIELDS.length; i++) {
            tap(screen, R.id.ll_next);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            // Values that are too short are checked on the way: a two-character company name
            // against the minimum of 4, and a four-character tax number against the required 18.
            if (i == 1) {
                type(screen, R.id.et_corName, "新旺");
                tap(screen, R.id.ll_next);
                assertEquals("公司名称最小长度为4！", ShadowToast.getTextOfLatestToast());
            } else if (i == 2) {
                type(screen, R.id.et_identify_num, "9151");
                tap(screen, R.id.ll_next);
                assertEquals("请输入正确的18位税号", ShadowToast.getTextOfLatestToast());
            }
            type(screen, FIELDS[i], VALUES[i]);
        }
        // A manager name alone asks for the manager number, and a number alone asks for the name.
        type(screen, R.id.et_manager, "刘经理");
        tap(screen, R.id.ll_next);
        assertEquals("请输入客户经理工号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_manager, "");
        type(screen, R.id.et_manager_id, "A001");
        tap(screen, R.id.ll_next);
        assertEquals("请输入客户经理姓名", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_manager, "刘经理");
        String[] photos = {"请选择营业执照照片", "请选择授权书照片", "请选择开票信息照片", "请选择认证城市"};
        int[] pickers = {R.id.iv_license_choose, R.id.iv_author_choose, R.id.iv_opening_permit_choose};
        // The three photos are checked in order and the city last. The city is never chosen here,
        // so the final tap ends on its message.
        for (int i = 0; i < photos.length; i++) {
            tap(screen, R.id.ll_next);
            assertEquals(photos[i], ShadowToast.getTextOfLatestToast());
            if (i < pickers.length) pickPicture(screen, pickers[i]);
        }
        // Destroying and rebuilding the screen checks that the typed fields and the manager number
        // are restored as a draft.
        controller.pause().stop().destroy();
        CompanyIdentify again = Robolectric.buildActivity(CompanyIdentify.class).setup().get();
        answered();
        for (int i = 0; i < FIELDS.length; i++) assertEquals(VALUES[i], text(again, FIELDS[i]));
        assertEquals("A001", text(again, R.id.et_manager_id));
    }

    @Test
    public void lookShowsTheVerifiedCompanyReadOnly() {
        logIn(ADMIN);
        // In look mode the screen loads the logged-in customer's enterprise and shows it
        // read-only, with the next button and the photo pickers hidden.
        CompanyIdentify screen = Robolectric.buildActivity(CompanyIdentify.class,
                new Intent().putExtra("look", true)).setup().get();
        waitUntil("the company", () -> !text(screen, R.id.et_corName).isEmpty());
        assertEquals("企业信息", text(screen, R.id.base_title));
        assertEquals("成都钢贸有限公司", text(screen, R.id.et_corName));
        assertEquals("91510100MA6C000001", text(screen, R.id.et_identify_num));
        assertEquals("成都", text(screen, R.id.tv_city));
        assertFalse(screen.findViewById(R.id.et_corName).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_next).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_license_choose).getVisibility());
    }

    @Test
    public void lookShowsACompanyWithoutABankCard() {
        String mobile = newCustomer("AUTHENTICATED");
        // The bank card of the new customer's enterprise is set to an empty string before login,
        // and the company is still expected to load.
        store().find("enterprises", "id", store().user(mobile).get("enterpriseId").getAsLong()).addProperty("bankCard", "");
        logIn(mobile);
        CompanyIdentify screen = Robolectric.buildActivity(CompanyIdentify.class,
                new Intent().putExtra("look", true)).setup().get();
        waitUntil("the company", () -> !text(screen, R.id.et_corName).isEmpty());
        assertEquals("成都钢贸有限公司", text(screen, R.id.et_corName));
    }
}
