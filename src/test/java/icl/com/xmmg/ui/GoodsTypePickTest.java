/*
 * Opens GoodsTypePick directly for a city and checks that its web view loads that city's type
 * page. Choosing the tab at position 3 reloads the page as the brand page, and the sure button
 * closes the screen. The URLs end in a time value, so only their prefixes are compared.
 */
package icl.com.xmmg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.mvp.ui.fragment.FragmentHomeTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GoodsTypePickTest extends AppTest {

    @Test
    public void eachTabLoadsItsCategoryPageOfTheCity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsTypePick.class)
                .putExtra("canChoose", false).putExtra("type", 2).putExtra("cityId", 510100L);
        GoodsTypePick pick = Robolectric.buildActivity(GoodsTypePick.class, intent).setup().get();
        WebView web = pick.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://shop.example/type?type=type&id=510100&time="));
        RecyclerView tabs = pick.findViewById(R.id.lv_type);
        // Scrolling alone does not lay out rows; the rows helper forces a layout so that a view
        // holder exists for position 3.
        tabs.scrollToPosition(3);
        FragmentHomeTest.rows(pick, R.id.lv_type, R.id.tv_title);
        View brand = tabs.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("通用品牌", ((TextView) brand.findViewById(R.id.tv_title)).getText().toString());
        // The tab click swaps only the type parameter and keeps the same city id.
        brand.performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://shop.example/type?type=brand&id=510100&time="));
        tap(pick, R.id.ll_sure);
        assertTrue(pick.isFinishing());
    }
}
