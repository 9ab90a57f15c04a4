/*
 * Shows a single-choice list of SupportValueInfo options with a radio image per row, each row
 * naming the option and, when it has a nonzero price, its price per tonne. The checked row is
 * tracked by index in currentCheck and changed only through setcheck, which rebinds every row; a
 * tap just reports the position to the listener, which has to call setcheck itself for the mark to
 * move.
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
import icl.com.xmmg.entity.SupportValueInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SupportValueAdapter extends RecyclerView.Adapter<SupportValueAdapter.ViewHolder> {
    private List<SupportValueInfo> datas = new ArrayList<>();
    private Activity context;
    private OnItemClickListener mOnItenClickListener = null;

    public SupportValueAdapter(Activity context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItenClickListener = listener;
    }


    public void clear() {
        datas.clear();
    }

    public void addAll(List<SupportValueInfo> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void loadData(List<SupportValueInfo> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }


    public void add(SupportValueInfo model) {
        this.datas.add(model);
        notifyDataSetChanged();
    }

    /**
     * Index of the checked row; -1, the start value, matches no position, so no row is marked.
     */
    private int currentCheck = -1;

    public void setcheck(int position) {
        this.currentCheck = position;
        notifyDataSetChanged();
    }

    @Override
    public SupportValueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_support_value, parent, false);
        return new SupportValueAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SupportValueAdapter.ViewHolder holder, final int position) {
        final SupportValueInfo info = datas.get(position);

        // Every row is set to one image or the other, so a recycled view never keeps an earlier
        // row's mark.
        if (currentCheck == position) {
            holder.cb_select.setBackground(context.getResources().getDrawable(R.drawable.radio_yes));
        } else {
            holder.cb_select.setBackground(context.getResources().getDrawable(R.drawable.radio_no));
        }
        // An empty name falls back to "0天".
        if (!TextUtils.isEmpty(info.getName())) {
            holder.tv_name.setText(info.getName());
        } else {
            holder.tv_name.setText("0天");
        }
        // A null or zero price hides the amount; otherwise only its integer part is shown, so a
        // price of 25.6 reads " (25元/吨）".
        if(info.getPrice()!=null) {
            if (info.getPrice().doubleValue()!=0) {
                holder.tv_amount.setVisibility(View.VISIBLE);
                holder.tv_amount.setText(" (" + info.getPrice().intValue() + "元/吨）");
            } else {
                holder.tv_amount.setVisibility(View.GONE);
                holder.tv_amount.setText(" (" + 0 + "元/吨）");
            }
        }else{
            holder.tv_amount.setVisibility(View.GONE);
            holder.tv_amount.setText(" (" + 0 + "元/吨）");
        }
        // The position is captured at bind time and passed unchanged to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItenClickListener != null) {
                    mOnItenClickListener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_amount;
        ImageView cb_select;
        LinearLayout ll_select;

        /**
         * Views are looked up directly with findViewById rather than through a binding class; each
         * is null if the layout lacks its id.
         */
        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_amount = view.findViewById(R.id.tv_amount);
            cb_select = view.findViewById(R.id.cb_select);
            ll_select = view.findViewById(R.id.ll_select);
        }
    }


}
