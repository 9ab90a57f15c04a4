package icl.com.xmmg.weigth;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import icl.com.xmmg.R;

/**
 * Bottom menu with up to four choices and a cancel button. Each label goes on btn_one .. btn_four
 * in order; an empty label hides its button. Clicks on the choices go to the caller's listener,
 * which tells them apart by view id; cancel and a touch outside only close the menu.
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(Activity context, View.OnClickListener itemsOnClick, String one, String two, String three, String four) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_menu_window, null);
        initButton(view, R.id.btn_one, one, itemsOnClick);
        initButton(view, R.id.btn_two, two, itemsOnClick);
        initButton(view, R.id.btn_three, three, itemsOnClick);
        initButton(view, R.id.btn_four, four, itemsOnClick);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void initButton(View view, int id, String label, View.OnClickListener listener) {
        TextView button = view.findViewById(id);
        if (TextUtils.isEmpty(label)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(label);
        button.setOnClickListener(listener);
    }
}
