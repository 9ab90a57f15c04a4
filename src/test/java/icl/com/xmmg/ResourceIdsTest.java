package icl.com.xmmg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The ids the code writes as numbers (@OnClick literals, the committed statebackground R) keep their values. */
public class ResourceIdsTest {

    @Test
    public void literalIdsMatchTheGeneratedR() {
        assertEquals(2131689512, R.string.app_name);
        assertEquals(name.sydalia.statebackground.R.string.app_name, R.string.app_name);
        assertEquals(2131230983, R.id.iv_price);
        assertEquals(2131231002, R.id.iv_tips);
        assertEquals(2131231470, R.id.tv_product_info);
        assertEquals(2131231027, R.id.ll_balance);
        assertEquals(2131231051, R.id.ll_credit);
        assertEquals(2131231439, R.id.tv_next);
        assertEquals(2131231066, R.id.ll_futures);
    }
}
