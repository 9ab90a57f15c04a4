/*
 * Shows billing records in a RecyclerView, one row per ContractInfo, filling the order date,
 * serial number, a goods summary line, the amount and a status image. Callers feed rows through
 * loadData (replace), addAll and add (append), and each of these redraws every row. clear empties
 * the list without notifying, so the view keeps showing old rows until one of the notifying calls
 * runs.
 */
package icl.com.xmmg.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.ContractInfo;
import icl.com.xmmg.utils.Utils;
import icl.com.xmmg.weigth.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *开票记录适配器
 */
public class BillingRecordAdapter extends RecyclerView.Adapter<BillingRecordAdapter.ViewHolder> {


    /**
     * loadData stores the caller's list reference itself, so clear, add and addAll then change
     * that same caller-owned list.
     */
    private List<ContractInfo> datas = new ArrayList<>();

    public BillingRecordAdapter() {
    }

    public void clear() {
        datas.clear();
    }

    /**
     * Redraws all rows rather than notifying only the appended range.
     */
    public void addAll(List<ContractInfo> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void loadData(List<ContractInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void add(ContractInfo data) {
        datas.add(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_billing_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is below getItemCount, which is datas.size(), so the lookup is in range while
        // the list is unchanged.
        ContractInfo contractData = datas.get(position);

        // Both branches set the text because a recycled holder still shows the text of the row it
        // held before.
        if (!TextUtils.isEmpty(contractData.getCreateDate())) {
            holder.tvDate.setText("订单日期：" + contractData.getCreateDate());
        } else {
            holder.tvDate.setText("");
        }
        if (!TextUtils.isEmpty(contractData.getSn())) {
            holder.tvOddnumbers.setText(contractData.getSn());
        } else {
            holder.tvOddnumbers.setText("");
        }
        // Builds "type-model-spec-brand-city-store-N吨", using a fixed default label for each empty
        // part; e.g. type A, empty model, spec B, brand C, city D, store E and number 5 give
        // "A-通用材质-B-C-D-E-5吨".
        String goodInfo = "";
        if (!TextUtils.isEmpty(contractData.getType())) {
            goodInfo = goodInfo + contractData.getType() + "-";
        } else {
            goodInfo = goodInfo + "通用品种-";
        }
        if (!TextUtils.isEmpty(contractData.getModel())) {
            goodInfo = goodInfo + contractData.getModel() + "-";
        } else {
            goodInfo = goodInfo + "通用材质-";
        }
        if (!TextUtils.isEmpty(contractData.getSpecification())) {
            goodInfo = goodInfo + contractData.getSpecification() + "-";
        } else {
            goodInfo = goodInfo + "通用规格-";
        }
        if (!TextUtils.isEmpty(contractData.getBrand())) {
            goodInfo = goodInfo + contractData.getBrand() + "-";
        } else {
            goodInfo = goodInfo + "通用品牌-";
        }
        if (!TextUtils.isEmpty(contractData.getStoreCity())) {
            goodInfo = goodInfo + contractData.getStoreCity() + "-";
        } else {
            goodInfo = goodInfo + "通用城市-";
        }
        if (!TextUtils.isEmpty(contractData.getStoreName())) {
            goodInfo = goodInfo + contractData.getStoreName() + "-";
        } else {
            goodInfo = goodInfo + "通用仓库-";
        }
        // Only null is checked here, and the number is appended through string concatenation, so
        // its own toString form appears before "吨".
        if (contractData.getNumber() != null) {
            goodInfo = goodInfo + contractData.getNumber() + "吨";
        } else {
            goodInfo = goodInfo + "0吨";
        }
        holder.tvCommon.setText(goodInfo);
        // A null amount shows "￥0" instead of calling the formatter.
        if (contractData.getAmount() != null) {
            holder.tvContractSum.setText("￥" + Utils.formatStringNodot(contractData.getAmount()));
        } else {
            holder.tvContractSum.setText("￥0");
        }

        // "开票中", an empty state and any unlisted state all use billing_ing; "已开票" uses
        // billing_success and "开票失败" uses billing_waiting.
        if (!TextUtils.isEmpty(contractData.getState())) {
            if (contractData.getState().equals("开票中")) {
                holder.ivStatus.setBackgroundResource(R.mipmap.billing_ing);
            } else if (contractData.getState().equals("已开票")) {
                holder.ivStatus.setBackgroundResource(R.mipmap.billing_success);
            } else if (contractData.getState().equals("开票失败")) {
                holder.ivStatus.setBackgroundResource(R.mipmap.billing_waiting);
            } else {
                holder.ivStatus.setBackgroundResource(R.mipmap.billing_ing);
            }
        } else {
            holder.ivStatus.setBackgroundResource(R.mipmap.billing_ing);
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Its fields start out null and are filled by the ButterKnife.bind call in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_oddnumbers)
        TextView tvOddnumbers;
        @BindView(R.id.tv_common)
        TextView tvCommon;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_contract_sum)
        TextView tvContractSum;
        @BindView(R.id.iv_status)
        ScaleImageView ivStatus;

        public ViewHolder(View view) {
            super(view);
            // The Unbinder returned here is not kept, so the bound view fields stay set for the
            // holder's whole life.
            ButterKnife.bind(this, view);
        }
    }
}
