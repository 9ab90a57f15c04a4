package icl.com.xmmg.adapter;

import android.app.Activity;

import icl.com.xmmg.R;

/**
 * Earlier search keywords, shown as tags. Tapping a row hands its position to the listener.
 */
public class SearchRecordAdapter extends DemandTypeAdapter {

    public SearchRecordAdapter(Activity context) {
        super(context, R.layout.item_search_record);
    }
}
