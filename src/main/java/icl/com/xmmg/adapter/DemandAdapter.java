/*
 * Lists demand records, with one item_demand row per DemandInfo. loadData swaps in a new list and
 * redraws. demandType, set in the constructor or through setDemandType, decides whether the basis
 * line is shown. onBindViewHolder builds the product description, shows the demand and frozen
 * quantities and the basis as colored HTML, and wires the delete and modify buttons. Each button
 * sends a Message to the given Handler with the row position and an action label.
 */
package icl.com.xmmg.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.DemandInfo;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DemandAdapter extends RecyclerView.Adapter<DemandAdapter.ViewHolder>{
    private Activity context;
    /**
     * Compared with "true" on every bind, so it must not be null. Any other string hides the basis
     * line.
     */
    private String demandType;
    private Handler handler;
    private List<DemandInfo> datas = new ArrayList<>();

    //demandType为"true"时显示基差
    public DemandAdapter(Activity context, Handler handler,String demandType) {
        this.demandType=demandType;
        this.handler=handler;
        this.context=context;
    }
    //设置是否显示基差
    public void setDemandType(String demandType){
        this.demandType=demandType;
        // Redraws every row so the visible holders pick up the new basis visibility.
        notifyDataSetChanged();
    }


    /**
     * Empties the list without notifying the view.
     */
    public void clear(){
        datas.clear();
    }
    public void loadData(List<DemandInfo> datas) {
        // The adapter keeps the caller's list itself, so a later clear empties that list too.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_demand, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DemandInfo item = datas.get(position);

        //将品种、品牌、材质、规格和仓库拼接
        String product="";
        //品种
        if (!TextUtils.isEmpty(item.getType())) {
            product=item.getType()+"-";
        }else {
            product="通用品种-";
        }
        //材质
        if (!TextUtils.isEmpty(item.getModel())) {
            product=product + item.getModel()+"-";
        }else {
            product=product+"通用材质-";
        }
        //规格
        if (!TextUtils.isEmpty(item.getSpecification())) {
            product=product+ item.getSpecification()+"-";
        }else {
            product=product+"通用规格-";
        }
        //品牌
        if (!TextUtils.isEmpty(item.getBrand())) {
            product=product +item.getBrand()+"-";
        }else {
            product=product +"通用品牌-";
        }
        //仓库
        if (!TextUtils.isEmpty(item.getStore())) {
            // Unlike the other four parts, the store gets no trailing dash. A row with every field
            // empty therefore reads "通用品种-通用材质-通用规格-通用品牌-通用仓库".
            product=product + item.getStore();
        }else {
            product=product +"通用仓库";
        }
        holder.tvProductInfo.setText(product);

        // 需求数量
        if (item.getStock()!=null){
            // A present stock is wrapped in a font tag and colored through Html.fromHtml. A null
            // stock falls back to plain text ending in 0, with no color.
            holder.tvDemandNum.setText(Html.fromHtml("需求数量：<font color='#FDB415'>"+ item.getStock()+"</font>"));
        }else {
            holder.tvDemandNum.setText("需求数量："+0);
        }
        // 冻结数量
        if (item.getStockFrozen()!=null){
            holder.tvFrozen.setText(Html.fromHtml("冻结数量：<font color='#FB1010'>"+ item.getStockFrozen()+"</font>"));
        }else {
            holder.tvFrozen.setText("冻结数量："+0);
        }

        // 判断是否显示基差
        if (demandType.equals("true")){
            holder.tvBasis.setVisibility(View.VISIBLE);
            //基差
            if (item.getBasis() != null) {
                // A signum of zero or above adds an explicit plus sign, so 0 and positive values
                // share the first color. Below zero, no sign is added: the sign comes from the
                // formatted value, and a second color is used. A null basis shows as "+0" in the
                // first color.
                if (item.getBasis().signum() >= 0) {
                    holder.tvBasis.setText(Html.fromHtml("基差：<font color='#FB1010'>+" + Utils.formatStringNodot(item.getBasis()) + "</font>"));
                } else {
                    holder.tvBasis.setText(Html.fromHtml("基差：<font color='#0ec36c'>" + Utils.formatStringNodot(item.getBasis()) + "</font>"));
                }
            } else {
                holder.tvBasis.setText(Html.fromHtml("基差：<font color='#FB1010'>+0</font>"));
            }
        }else {
            // GONE, unlike INVISIBLE, also frees the line's layout space when the basis is hidden.
            holder.tvBasis.setVisibility(View.GONE);
        }

        //添加时间
        holder.tvDate.setText("添加时间："+(!TextUtils.isEmpty(item.getCreateTime())? item.getCreateTime() : ""));

        // The position is stored as a tag and read back in the click listener, so the message
        // carries the position from this holder's latest bind.
        holder.tvDelete.setTag(position);
        //删除
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                // The tag was set from an int, so toString followed by parseInt gives back the
                // same index. The label "删除" tells the Handler this is a delete.
                msg.what = Integer.parseInt(view.getTag().toString());
                msg.obj = "删除";
                handler.sendMessage(msg);
            }
        });
        holder.tvModify.setTag(position);
        //修改
        holder.tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                msg.what = Integer.parseInt(view.getTag().toString());
                // Same shape as delete, labelled "修改" so the Handler can tell the two buttons
                // apart.
                msg.obj = "修改";
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_product_info)
        TextView tvProductInfo;
        @BindView(R.id.tv_demand_num)
        TextView tvDemandNum;
        @BindView(R.id.tv_frozen)
        TextView tvFrozen;
        @BindView(R.id.tv_basis)
        TextView tvBasis;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_modify)
        TextView tvModify;
        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through DemandAdapter$ViewHolder_ViewBinding, and it must
            // run before onBindViewHolder reads them.
            ButterKnife.bind(this, view);
        }
    }
}
