/*
 * Shows money in and out records in a RecyclerView, one item_amount_design row per MoneyInfo.
 * Callers fill the list with clear, addAll, loadData or add. Every one of these except clear calls
 * AddListAnimation.refreshLoad and then notifyDataSetChanged, so the whole list redraws.
 * onBindViewHolder copies one record's amount, method, sn and date into the row and shows "--" for
 * empty text.
 */
package icl.com.xmmg.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.MoneyInfo;
import icl.com.xmmg.utils.AddListAnimation;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收支金额记录
 */

public class AmountRecordAdapter extends RecyclerView.Adapter<AmountRecordAdapter.ViewHolder> {
    private Activity context;

    private List<MoneyInfo> datas = new ArrayList<>();

    public AmountRecordAdapter(Activity context) {
        this.context = context;
        AddListAnimation.refreshLoad();
    }

    /**
     * Does not notify the adapter, so the screen keeps its old rows until a later add or load call
     * redraws it.
     */
    public void clear() {
        datas.clear();
    }

    public void addAll(List<MoneyInfo> list) {
        datas.addAll(list);
        AddListAnimation.refreshLoad();
        notifyDataSetChanged();
    }

    public void loadData(List<MoneyInfo> list) {
        // Keeps the caller's list object itself. Later changes to that list appear here after the
        // next notify.
        datas = list;
        AddListAnimation.refreshLoad();
        notifyDataSetChanged();
    }

    public void add(MoneyInfo info) {
        datas.add(info);
        AddListAnimation.refreshLoad();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_amount_design, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MoneyInfo info = datas.get(position);

        // INCOME or 收入 gives a red "+￥" amount. Any other non-empty type gives a green "-￥"
        // amount. With an empty type the amount view keeps whatever a reused row last showed.
        if (!TextUtils.isEmpty(info.getType())) {
            if (info.getType().equals("INCOME") || info.getType().equals("收入")) {
                holder.tvAmount.setTextColor(context.getResources().getColor(R.color.red));
                holder.tvAmount.setText("+￥" + Utils.formatStringNodot(info.getAmount()));
            } else {
                holder.tvAmount.setTextColor(Color.parseColor("#0ec36c"));
                holder.tvAmount.setText("-￥" + Utils.formatStringNodot(info.getAmount()));
            }
        }
        // Method, sn and date each fall back to "--" when empty, so a reused row never shows a
        // previous record's text.
        if (!TextUtils.isEmpty(info.getMethod())) {
            holder.tvAbstract.setText(info.getMethod());
        } else {
            holder.tvAbstract.setText("--");
        }
        if (!TextUtils.isEmpty(info.getSn())) {
            holder.tvSn.setText(info.getSn());
        } else {
            holder.tvSn.setText("--");
        }
        if (!TextUtils.isEmpty(info.getCreateDate())) {
            holder.tvDate.setText(info.getCreateDate());
        } else {
            holder.tvDate.setText("--");
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Views are filled by ButterKnife.bind in the constructor through the matching view-binding
     * class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_abstract)
        TextView tvAbstract;
        @BindView(R.id.tv_sn)
        TextView tvSn;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.ll_detail)
        LinearLayout llDetail;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
