/*
 * Lists messages in a RecyclerView with the item_msg layout, one row per MessageInfo, and opens
 * MsgDetail when a row's detail area is tapped. Each row shows a title, a creation date and a
 * summary, with placeholders for empty values. An indicator appears only on unread messages. The
 * list can be appended to or replaced, and both setList and loadData swap in the caller's own list
 * object.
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

import icl.com.xmmg.R;
import icl.com.xmmg.entity.MessageInfo;
import icl.com.xmmg.ui.MsgDetail;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder>{
    /**
     * getItemCount and onBindViewHolder read this directly. After setList or loadData it is the
     * same object the caller passed in, so changes the caller makes to it show up here.
     */
    private List<MessageInfo> datas = new ArrayList<MessageInfo>();

    private Activity context;
    /**
     * This Activity both builds the MsgDetail Intent and starts it when a row is clicked.
     */
    public MessageAdapter(Activity context){
        super();
        this.context = context;
    }

    public void clear(){
        datas.clear();
    }
    public void addAll(List<MessageInfo> list){
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void loadData(List<MessageInfo> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setList(List<MessageInfo> list){
        datas = list;
        notifyDataSetChanged();
    }

    public void add(MessageInfo item){
        datas.add(item);
        notifyDataSetChanged();
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_msg, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MessageAdapter.ViewHolder holder, final int position) {
        final MessageInfo item = datas.get(position);

        // Empty or null titles and dates show "--", and an empty summary shows a fixed fallback
        // text.
        if(!TextUtils.isEmpty(item.getTitle())){
            holder.tv_title.setText(item.getTitle());
        }else{
            holder.tv_title.setText("--");
        }

        if(!TextUtils.isEmpty(item.getCreateDate())){
            holder.tv_create_date.setText(item.getCreateDate());
        }else{
            holder.tv_create_date.setText("--");
        }

        // Both branches set visibility because holders are recycled. Otherwise a holder that
        // showed an unread row and is reused for a read row would keep the indicator visible.
        if(!item.isRead()) {
            holder.iv_read.setVisibility(View.VISIBLE);
        }else{
            holder.iv_read.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(item.getThumbnailContent())){
            holder.tv_content.setText(item.getThumbnailContent());
        }else{
            holder.tv_content.setText("暂无描述");
        }

        // The listener captures this bind's item. Its id and read flag are read from that object
        // at tap time and passed to MsgDetail as the extras "id" and "read".
        holder.ll_lookdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent it = new Intent(context, MsgDetail.class);
                it.putExtra("id",item.getId());
                it.putExtra("read",item.isRead());
                context.startActivity(it);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Views are looked up once with findViewById when the holder is created, so onBindViewHolder
     * does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title,tv_create_date,tv_content;

        private ImageView iv_read;

        LinearLayout ll_lookdetail;
        public ViewHolder(View view) {
            super(view);

            tv_title = view.findViewById(R.id.tv_title);
            tv_create_date = view.findViewById(R.id.tv_create_date);
            tv_content = view.findViewById(R.id.tv_content);
            iv_read = view.findViewById(R.id.iv_read);
            ll_lookdetail = view.findViewById(R.id.ll_lookdetail);
        }
    }
}
