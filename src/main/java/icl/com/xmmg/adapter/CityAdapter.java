/*
 * Shows a list of AccountCityInfo as item_city rows that hold the city name, and passes row taps
 * to an OnItemClickListener. loadData replaces the backing list and rebinds every row. Each bind
 * writes the name and installs a click handler that carries that row's position.
 */
package icl.com.xmmg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.AccountCityInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * City names of the city picker. Tapping a row hands its position to the listener.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before loadData runs. loadData needs a non-null
     * list, because getItemCount calls size on it.
     */
    private List<AccountCityInfo> datas = new ArrayList<>();
    private Activity context;
    private OnItemClickListener mOnItenClickListener = null;

    public CityAdapter(Activity context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItenClickListener = listener;
    }

    /**
     * Keeps the given list itself, so the positions handed to the listener index the caller's
     * list.
     */
    public void loadData(List<AccountCityInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String text = datas.get(position).getName();
        // A null or empty name shows "--".
        holder.tv_city.setText(!TextUtils.isEmpty(text) ? text : "--");
        // Holders are reused, so the handler is set again on every bind to carry the current
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after the rows are bound still
                // receives taps. With no listener, taps do nothing.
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
        TextView tv_city;

        public ViewHolder(View view) {
            super(view);
            tv_city = view.findViewById(R.id.tv_city);
        }
    }
}
