/*
 * Tests the bridge web page opened from the home banner. When logged in, the loaded URL ends with
 * the admin's enterpriseId and getUserId answers the user id. When logged out, there is no
 * enterpriseId and the answer is empty. copyLink puts the given URL on the clipboard and shows a
 * toast.
 */
package icl.com.xmmg.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.mvp.ui.fragment.FragmentHomeTest;
import icl.com.xmmg.weigth.MyAdGallery;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebBridgeWebViewTest extends AppTest {

    /** Taps the home banner and opens the page it starts; returns the page's web view. */
    private static BridgeWebView openBanner() {
        // Waits for the banner adapter, clicks item 0 with no view and builds the page from the
        // intent that the click started.
        MainActivity main = FragmentHomeTest.home();
        MyAdGallery gallery = main.findViewById(R.id.adgallery);
        waitUntil("the banner", () -> gallery.getAdapter() != null);
        gallery.performItemClick(null, 0, 0);
        WebBridgeWebView page = Robolectric.buildActivity(WebBridgeWebView.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("活动", text(page, R.id.base_title));
        return page.findViewById(R.id.bdwebview);
    }

    /**
     * Calls the handler through the registered bridge interface as page script would, with
     * 'answer' as the callback. The reply comes back as a loaded javascript URL, so the last
     * loaded URL is returned.
     */
    private static String call(BridgeWebView web, String handler, String data) {
        ((BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge")).callHandler(handler, data, "answer");
        idle();
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void bannerPageGetsTheEnterpriseAndUserAndCopiesALink() {
        logIn(ADMIN);
        BridgeWebView web = openBanner();
        String skipUrl = store().table("banners").get(0).getAsJsonObject().get("skipUrl").getAsString();
        // The admin belongs to enterprise 1, whose id is appended to the first banner's skip URL.
        assertEquals(true, shadowOf(web).getLastLoadedUrl().endsWith(skipUrl + "?enterpriseId=1"));
        assertEquals("javascript:answer(\"" + store().user(ADMIN).get("id").getAsString() + "\")", call(web, "getUserId", ""));
        call(web, "copyLink", "{\"url\":\"http://127.0.0.1/invite?id=7\"}");
        assertEquals("复制成功，打开微信分享吧。", waitForToast());
        ClipboardManager clipboard = (ClipboardManager) web.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/invite?id=7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void loggedOutBannerPageHasNoEnterpriseNorUser() {
        BridgeWebView web = openBanner();
        String skipUrl = store().table("banners").get(0).getAsJsonObject().get("skipUrl").getAsString();
        assertEquals(true, shadowOf(web).getLastLoadedUrl().endsWith(skipUrl));
        assertEquals("javascript:answer(\"\")", call(web, "getUserId", ""));
    }
}
