package icl.com.xmmg.weigth;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.utils.AntiShakeUtils;

/**
 * One product of an order being placed: name, unit price, a quantity field with minus/plus
 * buttons (steps of 1 ton, never below 1) and a delete button.
 */
public class CustomProductCarView extends LinearLayout implements View.OnClickListener {

    /** Receives the row index given to updateData when the delete button is tapped. */
    public interface DeleteListener {
        void DeleteListener(int position);
    }

    private TextView tvProductInfo;
    private TextView tvPrice;
    private EditText etNumber;
    private int position;
    private DeleteListener deleteListener;
    private OnItemClickListener mOnItenClickListener;
    private TextWatcher textWatcher;

    public CustomProductCarView(Context context) {
        this(context, null);
    }

    public CustomProductCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.custom_product_car_view, this, true);
        tvProductInfo = findViewById(R.id.tv_product_info);
        tvPrice = findViewById(R.id.tv_price);
        etNumber = findViewById(R.id.et_number);
        ImageView ivNumberReduce = findViewById(R.id.iv_number_reduce);
        ImageView ivNumberAdd = findViewById(R.id.iv_number_add);
        ImageView ivDelete = findViewById(R.id.iv_delete);
        ivNumberReduce.setOnClickListener(this);
        ivNumberAdd.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
    }

    /** Shows info as row position: its product name and quantity. */
    public void updateData(int position, ProductInfo info) {
        this.position = position;
        tvProductInfo.setText(!TextUtils.isEmpty(info.getProduct()) ? info.getProduct() : "--");
        etNumber.setText(!TextUtils.isEmpty(info.getNumber()) ? info.getNumber() : "");
    }

    /** Shows the unit price in yuan per ton. */
    public void initMonovalent(int monovalent) {
        tvPrice.setText("单价: " + monovalent + "元/吨");
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /** Receives taps on the unit price. */
    public void setmOnItenClickListener(OnItemClickListener listener) {
        this.mOnItenClickListener = listener;
    }

    /**
     * Watches the quantity field. The view is rebound many times, so a new watcher replaces the
     * one given before instead of adding to it.
     */
    public void addTextWatcherListener(TextWatcher watcher) {
        if (textWatcher != null) {
            etNumber.removeTextChangedListener(textWatcher);
        }
        textWatcher = watcher;
        etNumber.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        if (AntiShakeUtils.isInvalidClick(v, 200))
            return;
        int quantity;
        try {
            quantity = Integer.parseInt(etNumber.getText().toString());
        } catch (Exception ex) {
            quantity = 0;
        }
        switch (v.getId()) {
            case R.id.iv_number_reduce:
                if (quantity <= 1)
                    return;
                etNumber.setText((quantity - 1) + "");
                break;
            case R.id.iv_number_add:
                etNumber.setText((quantity + 1) + "");
                break;
            case R.id.iv_delete:
                if (deleteListener != null)
                    deleteListener.DeleteListener(position);
                break;
            case R.id.tv_price:
                if (mOnItenClickListener != null)
                    mOnItenClickListener.onItemClick(v, position);
                break;
        }
    }
}
