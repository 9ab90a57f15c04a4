/*
 * Shows a list of string labels, one item_type view each, with at most one marked as selected.
 * setcheck stores the selected position and redraws. onBindViewHolder then colors that row's title
 * and underline with the main color and every other row with neutral colors. A tap is passed with
 * its position to the OnItemClickListener, if one is set, and the listener may call setcheck to
 * move the highlight.
 */
package icl.com.xmmg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import icl.com.xmmg.R;
import icl.com.xmmg.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsContentAdapter extends RecyclerView.Adapter<GoodsContentAdapter.ViewHolder> {
    private List<String> datas = new ArrayList<>();
    private Activity context;
    /**
     * item点击事件
     */
    private OnItemClickListener mOnItenClickListener = null;
    /**
     * -1 matches no position, so nothing is highlighted until setcheck is called.
     */
    private int currentCheck = -1;

    public GoodsContentAdapter(Activity context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItenClickListener = onItemClickListener;
    }

    /**
     * Any value outside 0 to size-1 clears the highlight. The full redraw is what repaints the row
     * that was selected before.
     */
    public void setcheck(int position) {
        currentCheck = position;
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
    }

    public void addAll(List<String> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so a later add, addAll or clear changes that list.
     */
    public void loadData(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void add(String item) {
        datas.add(item);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String item = datas.get(position);
        //设置item选中效果
        if (currentCheck == position) {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.tv_title_line.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        } else {
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.text_liu));
            holder.tv_title_line.setBackgroundColor(context.getResources().getColor(R.color.bar_bg));
        }
        holder.tv_title.setText(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (mOnItenClickListener != null) {
                    mOnItenClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_title_line;
        private ImageView iv_check;

        public ViewHolder(View view) {
            super(view);
            // These views are looked up with plain findViewById rather than through ButterKnife.
            tv_title = view.findViewById(R.id.tv_title);
            tv_title_line = view.findViewById(R.id.tv_title_line);
        }
    }
}
