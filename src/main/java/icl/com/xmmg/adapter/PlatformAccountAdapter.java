/*
 * Lists platformAccountInfo names in item_platform_account rows and marks one row as chosen, with
 * a selected name and a visible check icon. The chosen row is the index in checkPosition, which
 * setcheck sets. A tap only reports its position to the listener, so the listener must call
 * setcheck for the mark to move.
 */
package icl.com.xmmg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.platformAccountInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Platform receiving accounts in the recharge dropdown. The chosen row shows a check mark; the
 * first row is chosen until setcheck picks another.
 */
public class PlatformAccountAdapter extends RecyclerView.Adapter<PlatformAccountAdapter.ViewHolder> {
    private List<platformAccountInfo> datas = new ArrayList<>();
    private Activity context;
    private OnItemClickListener mOnItenClickListener = null;
    /**
     * This holds an index, not an item. loadData leaves it as it is, so after a reload the mark
     * stays on the same position, and an index beyond the list marks no row.
     */
    private int checkPosition = 0;

    public PlatformAccountAdapter(Activity context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItenClickListener = listener;
    }

    public void loadData(List<platformAccountInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setcheck(int position) {
        this.checkPosition = position;
        // A full refresh is used because both the old and the new chosen rows must be rebound.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_platform_account, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        platformAccountInfo item = datas.get(position);
        holder.tv_name.setText(!TextUtils.isEmpty(item.getName()) ? item.getName() : "--");
        // The selected state is written on every bind, so a reused holder never keeps the mark of
        // its former row.
        holder.tv_name.setSelected(position == checkPosition);
        // INVISIBLE keeps the icon's space, so a row keeps the same width whether it is marked or
        // not.
        holder.iv_check.setVisibility(position == checkPosition ? View.VISIBLE : View.INVISIBLE);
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
        ImageView iv_check;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            iv_check = view.findViewById(R.id.iv_check);
        }
    }
}
