package icl.com.xmmg.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProductSearchTest extends AppTest {

    @Test
    public void searchesAKeywordAndOpensTheOrderScreenOfARow() {
        logIn(ADMIN);
        history(Arrays.asList("Φ20"));
        ProductSearchRecord record = Robolectric.buildActivity(ProductSearchRecord.class).setup().get();
        assertEquals("Φ20", ((TextView) rows(record).getChildAt(0).findViewById(R.id.tv_record)).getText().toString());
        type(record, R.id.et_product, "HRB 400E");
        ((EditText) record.findViewById(R.id.et_product)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProductSearch search = search(record);
        assertEquals(Arrays.asList("HRB400E", "Φ20"), history(null));
        waitUntil("the results", () -> rows(search).getChildCount() > 0);
        for (int i = 0; i < rows(search).getChildCount(); i++) {
            assertTrue(((TextView) rows(search).getChildAt(i).findViewById(R.id.tv_product_info)).getText().toString().contains("HRB400E"));
        }
        rows(search).getChildAt(0).findViewById(R.id.ll_detail).performClick();
        Intent order = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductPlaceOrder.class.getName(), order.getComponent().getClassName());
        ProductInfo row = (ProductInfo) order.getSerializableExtra("productInfo");
        assertEquals(store().find("products", "productId", row.getProductId()).get("basis").getAsInt(), order.getIntExtra("basic", 0));
        assertEquals(row.getSupplierId().longValue(), order.getLongExtra("supplierId", -1));
    }

    @Test
    public void historyKeepsTenNewestFirstAndCanBeCleared() {
        logIn(ADMIN);
        List<String> ten = new ArrayList<>();
        for (int i = 0; i < 10; i++) ten.add("k" + i);
        history(ten);
        ProductSearchRecord record = Robolectric.buildActivity(ProductSearchRecord.class).setup().get();
        rows(record).getChildAt(3).performClick();
        ProductSearch search = search(record);
        assertEquals(Arrays.asList("k3", "k0", "k1", "k2", "k4", "k5", "k6", "k7", "k8", "k9"), history(null));
        type(search, R.id.et_product, "无此商品");
        ((EditText) search.findViewById(R.id.et_product)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the empty result", () -> search.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(10, history(null).size());
        assertEquals("无此商品", history(null).get(0));
        ProductSearchRecord again = Robolectric.buildActivity(ProductSearchRecord.class).setup().get();
        tap(again, R.id.iv_delete);
        assertEquals(0, rows(again).getChildCount());
        assertEquals(0, history(null).size());
    }

    private static RecyclerView rows(Activity screen) {
        return screen.findViewById(R.id.lv_data);
    }

    private static ProductSearch search(ProductSearchRecord record) {
        idle();
        assertTrue(record.isFinishing());
        return Robolectric.buildActivity(ProductSearch.class, shadowOf(record).getNextStartedActivity()).setup().get();
    }

    private static List<String> history(List<String> records) {
        if (records != null) Utils.setDataList(RuntimeEnvironment.getApplication(), "xmmg", "searchRecords", records);
        return Utils.getDataList(RuntimeEnvironment.getApplication(), "xmmg", "searchRecords");
    }
}
