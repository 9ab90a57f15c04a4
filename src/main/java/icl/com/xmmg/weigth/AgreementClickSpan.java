package icl.com.xmmg.weigth;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable link inside agreement text. Callers supply onClick; the link keeps the TextView's
 * link colour but is drawn without an underline.
 */
public abstract class AgreementClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
