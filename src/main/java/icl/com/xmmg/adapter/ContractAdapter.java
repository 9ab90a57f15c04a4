/*
 * Shows a list of contracts in a RecyclerView, with one item_contract row per ContractInfo. clear,
 * add, addAll and loadData fill the list, and all of them except clear notify the view.
 * onBindViewHolder writes the date, the serial, a built-up description ending in tonnage, and the
 * total amount with a "￥" prefix (0 when the amount is null). The view and download buttons do no
 * work themselves. They send a Message to the Handler given in the constructor, carrying the row
 * position and an action label, so the owning Activity acts on it.
 */
package icl.com.xmmg.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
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
import icl.com.xmmg.utils.AddListAnimation;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ContractAdapter extends RecyclerView.Adapter<ContractAdapter.ViewHolder> {

    private Activity context;
    /**
     * Starts empty. loadData swaps this reference for the caller's list, and from then on add,
     * addAll and clear change that same list.
     */
    private List<ContractInfo> datas = new ArrayList<>();
    private Handler handler;

    public ContractAdapter(Activity context, Handler handler) {
        this.context = context;
        this.handler=handler;
    }

    /**
     * Only empties the list and does not notify the RecyclerView, so the rows refresh on the next
     * add, addAll or loadData.
     */
    public void clear() {
        datas.clear();
    }

    public void addAll(List<ContractInfo> list) {
        datas.addAll(list);
        AddListAnimation.refreshLoad();
        notifyDataSetChanged();
    }

    public void loadData(List<ContractInfo> datas) {
        this.datas = datas;
        AddListAnimation.refreshLoad();
        notifyDataSetChanged();
    }

    public void add(ContractInfo item) {
        datas.add(item);
        AddListAnimation.refreshLoad();
        notifyDataSetChanged();
    }

    @Override
    public ContractAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contract, parent, false);
        return new ContractAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContractAdapter.ViewHolder holder, final int position) {
        final ContractInfo item=datas.get(position);
        if (!TextUtils.isEmpty(item.getCreateDate()))
            holder.tvDate.setText(item.getCreateDate());
        else
            holder.tvDate.setText("");
        if (!TextUtils.isEmpty(item.getSn()))
            holder.tvOddnumbers.setText(item.getSn());
        else
            holder.tvOddnumbers.setText("");

        String type = "";
        // If info is present, it alone forms the description. Otherwise five attributes are joined
        // with dashes, and each empty one becomes a fixed label. For example, type "A", empty
        // model, specification "B", brand "C" and store "D" give "A-通用材质-B-C-D-".
        if (!TextUtils.isEmpty(item.getInfo())) {
            //存在详情字段
            type = item.getInfo() + "-";
        } else {
            //将品种、品牌、材质、规格和仓库拼接
            //拼接详情
            if (!TextUtils.isEmpty(item.getType())) {
                type = item.getType() + "-";
            } else {
                type = "通用品种-";
            }
            if (!TextUtils.isEmpty(item.getModel())) {
                type = type + item.getModel() + "-";
            } else {
                type = type + "通用材质-";
            }
            if (!TextUtils.isEmpty(item.getSpecification())) {
                type = type + item.getSpecification() + "-";
            } else {
                type = type + "通用规格-";
            }
            if (!TextUtils.isEmpty(item.getBrand())) {
                type = type + item.getBrand() + "-";
            } else {
                type = type + "通用品牌-";
            }
            if (!TextUtils.isEmpty(item.getStoreName())) {
                type = type + item.getStoreName() + "-";
            } else {
                type = type + "通用仓库-";
            }
        }

        // The tonnage always ends the description, right after the trailing dash of the previous
        // step. A number of 5 appends "5吨", and a null number appends "0吨".
        if (item.getNumber()!=null){
            type=type+item.getNumber()+"吨";
        }else {
            type=type+"0吨";
        }
        holder.tvCommon.setText(type);

        //合同总额
        if (item.getAmount() != null)
            holder.tvContractSum.setText("￥" + Utils.formatStringNodot(item.getAmount()));
        else
            holder.tvContractSum.setText("￥" + 0);

        //查看合同
        holder.tvLookContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断是否有费用合同或者正式合同
                if (TextUtils.isEmpty(item.getFeeContract())&& TextUtils.isEmpty(item.getOfficialContract())){
                    // Neither contract link is present, so the user sees a toast and the Handler
                    // receives nothing.
                    ShowToast.showTips("暂无可查看合同", context);
                    return;
                }
                Message msg = new Message();
                // The position was captured at bind time. Listeners are replaced on every bind, so
                // a recycled holder does not report an earlier item.
                msg.what = position;
                // The Handler gets only the position and this label, so its owner must map the
                // position back to an item in this adapter's list.
                msg.obj = "查看";
                handler.sendMessage(msg);
            }
        });
        //下载合同
        holder.tvDownloadContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断是否有费用合同或者正式合同
                if (TextUtils.isEmpty(item.getFeeContract())&& TextUtils.isEmpty(item.getOfficialContract())){
                    ShowToast.showTips("暂无可下载合同", context);
                    return;
                }
                Message msg = new Message();
                msg.what = position;
                // Same message shape as viewing, but the "下载" label lets the Handler tell the two
                // buttons apart.
                msg.obj = "下载";
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_oddnumbers)
        TextView tvOddnumbers;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_common)
        TextView tvCommon;
        @BindView(R.id.tv_contract_sum)
        TextView tvContractSum;
        @BindView(R.id.tv_look_contract)
        TextView tvLookContract;
        @BindView(R.id.tv_download_contract)
        TextView tvDownloadContract;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through
            // ContractAdapter$ViewHolder_ViewBinding, and it must run before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, view);
        }
    }
}
