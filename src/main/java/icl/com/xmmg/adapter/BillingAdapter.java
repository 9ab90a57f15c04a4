/*
 * Shows orders that can be invoiced, one item_billing row per ContractInfo, with a selected or
 * unselected mark taken from isCheck. Each row also shows the order date, the sn, a product
 * summary joined with "-" and the amount. A tap on the select area is passed to an optional
 * OnItemClickListener with the row position, and the listener decides what changes. Data methods
 * replace, append or clear the list. clear alone does not notify.
 */
package icl.com.xmmg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.ContractInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单开票适配器
 */
public class BillingAdapter extends RecyclerView.Adapter<BillingAdapter.ViewHolder> {
    private Activity context;
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener mOnItenClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItenClickListener = listener;
    }

    private List<ContractInfo> datas = new ArrayList<>();

    public BillingAdapter(Activity context) {
        this.context = context;
    }

    public void clear() {
        datas.clear();
    }

    public void addAll(List<ContractInfo> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void loadData(List<ContractInfo> list) {
        // Keeps the caller's list object, so edits to it, such as toggling isCheck, show after the
        // next notify.
        datas = list;
        notifyDataSetChanged();
    }

    public void add(ContractInfo info) {
        datas.add(info);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_billing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ContractInfo info = datas.get(position);
        // The mark only reflects isCheck. Tapping does not change it here, so the listener must
        // update the data and notify for the mark to change.
        if (info.isCheck()) {
            holder.cb_select.setBackground(context.getResources().getDrawable(R.drawable.selector_yes));
        } else {
            holder.cb_select.setBackground(context.getResources().getDrawable(R.drawable.selector_no));
        }
        // Date and sn are shown only when non-empty. Otherwise the view is cleared.
        if (!TextUtils.isEmpty(info.getCreateDate())) {
            holder.tv_date.setText("订单日期：" + info.getCreateDate());
        } else {
            holder.tv_date.setText("");
        }
        if (!TextUtils.isEmpty(info.getSn())) {
            holder.tv_oddnumbers.setText(info.getSn());
        } else {
            holder.tv_oddnumbers.setText("");
        }

        // Each empty part gets a generic word. For example type A, empty model, spec B, brand C,
        // city D, store E and number 5 give "A-通用材质-B-C-D-E-5吨".
        String pro = "";

        if (!TextUtils.isEmpty(info.getType())) {
            pro = pro + info.getType() + "-";
        } else {
            pro = pro + "通用品种" + "-";
        }

        if (!TextUtils.isEmpty(info.getModel())) {
            pro = pro + info.getModel() + "-";
        } else {
            pro = pro + "通用材质" + "-";
        }

        if (!TextUtils.isEmpty(info.getSpecification())) {
            pro = pro + info.getSpecification() + "-";
        } else {
            pro = pro + "通用规格" + "-";
        }

        if (!TextUtils.isEmpty(info.getBrand())) {
            pro = pro + info.getBrand() + "-";
        } else {
            pro = pro + "通用品牌" + "-";
        }

        if (!TextUtils.isEmpty(info.getStoreCity())) {
            pro = pro + info.getStoreCity() + "-";
        } else {
            pro = pro + "通用城市" + "-";
        }

        if (!TextUtils.isEmpty(info.getStoreName())) {
            pro = pro +
                    info.getStoreName() + "-";
        } else {
            pro = pro + "通用仓库" + "-";
        }

        // A null number shows "0吨", so the summary always ends with a tonnage.
        if (info.getNumber() != null) {
            pro = pro + info.getNumber() + "吨";
        } else {
            pro = pro + "0吨";
        }

        holder.tv_common.setText(pro);

        // A null amount shows "￥0" instead of calling the formatter.
        if (info.getAmount() != null) {
            holder.tv_contract_sum.setText("￥" + Utils.formatStringNodot(info.getAmount()));
        } else {
            holder.tv_contract_sum.setText("￥0");
        }

        holder.ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItenClickListener != null) {
                    // Passes the position captured when this row was bound, not a value looked up
                    // at click time.
                    mOnItenClickListener.onItemClick(v, position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up its views with findViewById in the constructor, so this holder needs no separate
     * binding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date;
        TextView tv_oddnumbers;
        TextView tv_common;
        TextView tv_contract_sum;
        ImageView cb_select;
        LinearLayout ll_select;

        public ViewHolder(View view) {
            super(view);
            tv_date = view.findViewById(R.id.tv_date);
            tv_oddnumbers = view.findViewById(R.id.tv_oddnumbers);
            tv_common = view.findViewById(R.id.tv_common);
            tv_contract_sum = view.findViewById(R.id.tv_contract_sum);
            cb_select = view.findViewById(R.id.cb_select);
            ll_select = view.findViewById(R.id.ll_select);
        }
    }
}
