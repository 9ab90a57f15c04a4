/*
 * Taps the privacy link in the start dialog and checks that WebPathHelper shows its title and
 * loads its page.
 */
package icl.com.xmmg.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class WebPathHelperTest extends AppTest {

    @Test
    public void agreementLinkShowsItsPageUnderItsTitle() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView terms = ShadowDialog.getLatestDialog().findViewById(R.id.tv_name);
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.getText().length(), ClickableSpan.class);
        // The second span is the privacy link, as StartActivityTest also shows.
        links[1].onClick(terms);
        WebPathHelper page = Robolectric.buildActivity(WebPathHelper.class, shadowOf(start).getNextStartedActivity()).setup().get();
        assertEquals("隐私协议", text(page, R.id.base_title));
        assertEquals("https://www.company.example/user-privacy-agreement", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
