/*
 * Lists filter strings in item_product_category rows, marks the one matching check, and reports
 * taps by position. setcheck stores the value and rebinds every row. A tap changes nothing by
 * itself, so the listener must call setcheck for the mark to follow.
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
import icl.com.xmmg.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter values (specifications or brands) in the category dropdown. The row equal to the value
 * given to setcheck shows a check mark. Callers send the "全部…" entry as an empty filter, so an
 * empty value marks that entry.
 */
public class ProductCategoryAdapter extends RecyclerView.Adapter<ProductCategoryAdapter.ViewHolder> {
    private List<String> datas = new ArrayList<>();
    private Activity context;
    private OnItemClickListener mOnItenClickListener = null;
    /**
     * Starts empty, so before any setcheck call the rows that start with "全部" are the marked ones.
     */
    private String check = "";

    public ProductCategoryAdapter(Activity context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItenClickListener = listener;
    }

    public void loadData(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setcheck(String check) {
        this.check = check;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_category, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String item = datas.get(position);
        holder.tv_category.setText(!TextUtils.isEmpty(item) ? item : "--");
        // An empty check marks every row that starts with "全部"; otherwise only exact matches are
        // marked. Example: check "" marks a "全部…" row, while check "A" marks only a row that is
        // exactly "A", not "A1". A null row is never marked and shows "--".
        boolean checked = item != null && (TextUtils.isEmpty(check) ? item.startsWith("全部") : item.equals(check));
        holder.tv_category.setSelected(checked);
        // Written on every bind, so a reused holder loses its former mark. INVISIBLE keeps the row
        // width steady.
        holder.iv_check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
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
        TextView tv_category;
        ImageView iv_check;

        public ViewHolder(View view) {
            super(view);
            tv_category = view.findViewById(R.id.tv_category);
            iv_check = view.findViewById(R.id.iv_check);
        }
    }
}
