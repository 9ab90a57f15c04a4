package icl.com.xmmg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import icl.com.xmmg.R;
import icl.com.xmmg.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Choices of a demand field (type, model or specification) in its dropdown. Tapping a row hands its position to the listener.
 */
public class DemandTypeAdapter extends RecyclerView.Adapter<DemandTypeAdapter.ViewHolder> {
    private List<String> datas = new ArrayList<>();
    private Activity context;
    private OnItemClickListener mOnItenClickListener = null;
    private final int layout;

    public DemandTypeAdapter(Activity context) {
        this(context, R.layout.item_demand_type);
    }

    /** The same rows in another item layout, which holds the text view tv_content. */
    protected DemandTypeAdapter(Activity context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItenClickListener = listener;
    }

    /**
     * Keeps the given list itself, so the positions handed to the listener index the caller's
     * list.
     */
    public void loadData(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String text = datas.get(position);
        holder.tv_content.setText(!TextUtils.isEmpty(text) ? text : "--");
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
        TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
