/*
 * Lists supplier shops in a RecyclerView, one item_basis_shop row per BasisShopInfo, with the data
 * methods behaving as in the amount adapter: clear does not notify, and the others refresh the
 * animation state and redraw. Each bound row shows the name, a rank, the avatar, tail-goods
 * acceptance, invoice day and main business. It also wires two clicks: the row opens ShopDetail
 * and the next button opens ProductPlaceOrder. Both clicks pass the shop id as a Long and the type
 * 1 to the activity they open.
 */
package icl.com.xmmg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.BasisShopInfo;
import icl.com.xmmg.mvp.ui.activity.ProductPlaceOrder;
import icl.com.xmmg.mvp.ui.activity.ShopDetail;
import icl.com.xmmg.utils.AddListAnimation;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BasisShopAdapter extends RecyclerView.Adapter<BasisShopAdapter.ViewHolder> {
    private Activity context;

    private List<BasisShopInfo> datas = new ArrayList<>();

    public BasisShopAdapter(Activity context) {
        this.context = context;
    }

    public void clear() {
        datas.clear();
    }

    public void addAll(List<BasisShopInfo> list) {
        datas.addAll(list);
        AddListAnimation.refreshLoad();
        notifyDataSetChanged();
    }

    public void loadData(List<BasisShopInfo> list) {
        // Shares the caller's list rather than copying it, so later changes to it show here after
        // a notify.
        datas = list;
        AddListAnimation.refreshLoad();
        notifyDataSetChanged();
    }

    public void add(BasisShopInfo info) {
        datas.add(info);
        AddListAnimation.refreshLoad();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basis_shop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BasisShopInfo item = datas.get(position);

        if (!TextUtils.isEmpty(item.getShopName())) {
            holder.tvCompany.setText(item.getShopName());
        } else {
            holder.tvCompany.setText("");
        }
        // The rank comes from the list position plus one, so the first row (position 0) shows
        // "1号".
        holder.tvRanking.setText(position + 1 + "号");
        if (!TextUtils.isEmpty(item.getAvatar())) {
            GlideUtils.LoadCornerImage(context, item.getAvatar(), R.mipmap.basismall_default, 30, holder.ivBasismall);
        } else {
            GlideUtils.LoadCornerImage(context, "", R.mipmap.basismall_default, 30, holder.ivBasismall);
        }

        // Sets the label on both branches so a reused row never shows another shop's tail-goods
        // text.
        if (item.isTail()) {
            holder.tvIstail.setText("接受尾货");
        } else {
            holder.tvIstail.setText("不接受尾货");
        }
        // A value containing 暂未设置 shows just that phrase. Otherwise a day such as "15" becomes
        // "15号开票". An empty value hides the view.
        if (!TextUtils.isEmpty(item.getInvoiceRecordTime())) {
            holder.tvDate.setVisibility(View.VISIBLE);
            if (item.getInvoiceRecordTime().contains("暂未设置")) {
                holder.tvDate.setText("暂未设置");
            } else {
                holder.tvDate.setText(item.getInvoiceRecordTime() + "号开票");
            }
        } else {
            holder.tvDate.setVisibility(View.GONE);
            holder.tvDate.setText("--号开票");
        }
        // An empty major hides the line. The placeholder text set in that case stays invisible.
        if (!TextUtils.isEmpty(item.getMajor())) {
            holder.tvMajor.setVisibility(View.VISIBLE);
            holder.tvMajor.setText("主营：" + item.getMajor());
        } else {
            holder.tvMajor.setVisibility(View.GONE);
            holder.tvMajor.setText("主营：-");
        }
        holder.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks rejected by AntiShakeUtils do nothing, so rapid repeat taps do not open
                // the screen twice.
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                Intent intent = new Intent(context, ShopDetail.class);
                intent.putExtra("avatar", item.getAvatar());
                // The id is boxed as a Long, so the extra is stored and must be read back as a
                // long.
                intent.putExtra("supplierId", new Long(item.getId()));
                intent.putExtra("supplierName", item.getShopName());
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }
        });
        holder.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                Intent intent = new Intent(context, ProductPlaceOrder.class);
                intent.putExtra("supplierId", new Long(item.getId()));
                intent.putExtra("supplierName", item.getShopName());
                // A numeric basis such as "12" is sent as 12. A null or non-numeric basis throws
                // and is caught, so 0 is sent.
                try {
                    intent.putExtra("basic", Integer.parseInt(item.getBasis()));
                } catch (Exception e) {
                    intent.putExtra("basic", 0);
                }
                intent.putExtra("type", 1);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_basismall)
        ImageView ivBasismall;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_major)
        TextView tvMajor;
        @BindView(R.id.tv_next)
        TextView tvNext;
        @BindView(R.id.ll_detail)
        LinearLayout llDetail;
        @BindView(R.id.tv_ranking)
        TextView tvRanking;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_istail)
        TextView tvIstail;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
