/*
 * Tests the search flow from the home screen through ProductSearchRecord, which lists saved
 * keywords and finishes into ProductSearch, and the keyword history that Utils stores under xmmg
 * and searchRecords. history writes the list when it is given one and always returns the stored
 * list, so tests seed and read the history through one helper. The first test also switches city
 * through the picker dialog, and forgetTheCity clears the static city fields on MainActivity so
 * later tests start without a city.
 */
package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class ProductSearchTest extends AppTest {

    @Test
    public void searchesAKeywordAndOpensTheOrderScreenOfARow() {
        logIn(ADMIN);
        history(Arrays.asList("Φ20"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The city list must be loaded before the city picker, used later in this test, can offer
        // a second city.
        waitUntil("the cities", () -> MainActivity.cityList != null);
        tap(main, R.id.ll_search);
        ProductSearchRecord record = Robolectric.buildActivity(ProductSearchRecord.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Φ20", ((TextView) rows(record).getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // The typed keyword has its space removed before it is saved, and it goes ahead of the
        // older entry.
        type(record, R.id.et_product, "HRB 400E");
        ((EditText) record.findViewById(R.id.et_product)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProductSearch search = search(record);
        assertEquals(Arrays.asList("HRB400E", "Φ20"), history(null));
        waitUntil("the results", () -> rows(search).getChildCount() > 0);
        // Every result row must contain the keyword.
        for (int i = 0; i < rows(search).getChildCount(); i++) {
            assertTrue(((TextView) rows(search).getChildAt(i).findViewById(R.id.tv_product_info)).getText().toString().contains("HRB400E"));
        }
        rows(search).getChildAt(0).findViewById(R.id.ll_detail).performClick();
        Intent order = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductPlaceOrder.class.getName(), order.getComponent().getClassName());
        ProductInfo row = (ProductInfo) order.getSerializableExtra("productInfo");
        // basic must be the product's basis and supplierName the supplier's shopName, both looked
        // up in the store.
        assertEquals(store().find("products", "productId", row.getProductId()).get("basis").getAsInt(), order.getIntExtra("basic", 0));
        assertEquals(row.getSupplierId().longValue(), order.getLongExtra("supplierId", -1));
        assertEquals(store().find("suppliers", "id", row.getSupplierId()).get("shopName").getAsString(), order.getStringExtra("supplierName"));

        tap(search, R.id.tv_city);
        // The picker parts are found in the dialog's decor view by type and text rather than by
        // id.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(picker, NumberPicker.class, null);
        // setValueInternal is called by reflection with true, so the wheel moves to index 1 as if
        // the user had turned it.
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal", ClassParameter.from(int.class, 1), ClassParameter.from(boolean.class, true));
        find(picker, TextView.class, "确定").performClick();
        assertEquals(MainActivity.cityList.get(1).getName(), text(search, R.id.tv_city));
        // The second city returns no rows, so the empty view is shown.
        waitUntil("the results in the other city", () -> search.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
    }

    @After
    public void forgetTheCity() {
        // Static fields outlive the test, so the picked city would otherwise carry over.
        MainActivity.cityId = null;
        MainActivity.cityName = null;
    }

    /**
     * Depth-first search that returns the first view of the given type, also matching its text
     * when text is not null. A text match casts the view to TextView, so text is only passed
     * together with a TextView type. Returns null when no view matches.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void historyKeepsTenNewestFirstAndCanBeCleared() {
        logIn(ADMIN);
        List<String> ten = new ArrayList<>();
        for (int i = 0; i < 10; i++) ten.add("k" + i);
        history(ten);
        ProductSearchRecord record = Robolectric.buildActivity(ProductSearchRecord.class).setup().get();
        // Tapping the fourth entry moves k3 to the front and keeps the other nine in their old
        // order.
        rows(record).getChildAt(3).performClick();
        ProductSearch search = search(record);
        assertEquals(Arrays.asList("k3", "k0", "k1", "k2", "k4", "k5", "k6", "k7", "k8", "k9"), history(null));
        type(search, R.id.et_product, "无此商品");
        ((EditText) search.findViewById(R.id.et_product)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A new keyword on a full list of ten keeps the size at ten and puts the new keyword
        // first.
        assertEquals(10, history(null).size());
        assertEquals("无此商品", history(null).get(0));
        ProductSearchRecord again = Robolectric.buildActivity(ProductSearchRecord.class).setup().get();
        // The delete icon clears both the shown list and the stored one.
        tap(again, R.id.iv_delete);
        assertEquals(0, rows(again).getChildCount());
        assertEquals(0, history(null).size());
    }

    private static RecyclerView rows(Activity screen) {
        return screen.findViewById(R.id.lv_data);
    }

    private static ProductSearch search(ProductSearchRecord record) {
        // Idling lets the record screen finish and start ProductSearch, whose intent is then built
        // into the screen.
        idle();
        assertTrue(record.isFinishing());
        return Robolectric.buildActivity(ProductSearch.class, shadowOf(record).getNextStartedActivity()).setup().get();
    }

    private static List<String> history(List<String> records) {
        if (records != null) Utils.setDataList(RuntimeEnvironment.getApplication(), "xmmg", "searchRecords", records);
        return Utils.getDataList(RuntimeEnvironment.getApplication(), "xmmg", "searchRecords", String.class);
    }
}
