/*
 * Shows a company's staff in a RecyclerView, one item_staff row per EmployeeRowInfo, and passes
 * row actions to the owning screen through a Handler instead of acting on them itself. Each row's
 * own type chooses its role badge. The viewer's userType, given at construction or through
 * updateUserType, chooses which action buttons appear. A button click sends a Message whose what
 * is the row position at bind time and whose obj is a label string naming the action. The receiver
 * therefore maps what back onto the list it supplied.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.EmployeeRowInfo;

import java.util.ArrayList;
import java.util.List;

public class MemberCompanyAdapter extends RecyclerView.Adapter<MemberCompanyAdapter.ViewHolder>{
    private Activity context;
    /**
     * getItemCount and onBindViewHolder read this list directly. After loadData it is the caller's
     * own list object, so later add and addAll calls change that same list.
     */
    private List<EmployeeRowInfo> datas = new ArrayList<EmployeeRowInfo>();
    private Handler handler;
    /**
     * The viewing user's type. Only the exact value ADMINISTRATOR shows the management buttons.
     */
    private String userType;

    public MemberCompanyAdapter(Activity context, Handler handler ,String userType){
        super();
        this.handler = handler;
        this.userType = userType;
        this.context = context;
    }

    /**
     * clear does not notify, so removed rows stay on screen until the next notifying call. For
     * example, clear() followed by addAll(page) refreshes once, with the new page.
     */
    public void clear(){
        datas.clear();
    }
    public void addAll(List<EmployeeRowInfo> list){
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * All visible rows are rebound because button visibility depends on this value.
     */
    public void updateUserType(String userType){
        this.userType = userType;
        notifyDataSetChanged();
    }

    public void loadData(List<EmployeeRowInfo> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void add(EmployeeRowInfo item){
        datas.add(item);
        notifyDataSetChanged();
    }

    @Override
    public MemberCompanyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_staff, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MemberCompanyAdapter.ViewHolder holder, final int position) {
        // getItemCount keeps position below datas.size() as long as the list is not changed
        // between the notify and the bind.
        final EmployeeRowInfo rowInfo = datas.get(position);

        // The name falls back to the username and then to the "--" placeholder. For example, a row
        // with an empty name and username user01 shows user01.
        if(!TextUtils.isEmpty(rowInfo.getName())){
            holder.tvName.setText(rowInfo.getName());
        }else if(!TextUtils.isEmpty(rowInfo.getUsername())){
            holder.tvName.setText(rowInfo.getUsername());
        }else{
            holder.tvName.setText("--");
        }

        if(!TextUtils.isEmpty(rowInfo.getMobile())){
            holder.tvMobile.setText(rowInfo.getMobile());
        }else{
            holder.tvMobile.setText("--");
        }

        // Badge background and text come from the row's own type, and any non-empty type other
        // than ADMINISTRATOR gets the employee badge. The tvManager visibility set here is
        // overwritten below when the viewer is an administrator.
        if(!TextUtils.isEmpty(rowInfo.getType())){
            if(rowInfo.getType().equals("ADMINISTRATOR")){//管理员
                holder.tvManager.setVisibility(View.GONE);
                holder.tvType.setBackgroundResource(R.drawable.bg_conner_main_seven);
                holder.tvType.setText("管理员");
            }else{//员工
                holder.tvManager.setVisibility(View.VISIBLE);
                holder.tvType.setBackgroundResource(R.drawable.bg_conner_blue_seven);
                holder.tvType.setText("员工");
            }
        }else{
            // Resource id 0 removes the background, so a recycled holder does not keep the
            // previous row's badge drawable.
            holder.tvType.setBackgroundResource(0);
            holder.tvType.setText("--");
        }

        // For an ADMINISTRATOR viewer, an employee row shows modify, delete and manager, an
        // administrator row shows only modify, and a row with an empty type hides the whole bar.
        // Any other non-empty viewer type hides the bar. With an empty userType this block is
        // skipped, so the visibilities from the type block or an earlier bind stay as they were.
        if(!TextUtils.isEmpty(userType)){
            if(userType.equals("ADMINISTRATOR")){//管理员
                holder.llOperation.setVisibility(View.VISIBLE);
                holder.tvModify.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(rowInfo.getType())){
                    if(rowInfo.getType().equals("ADMINISTRATOR")){//管理员
                        holder.tvManager.setVisibility(View.GONE);
                        holder.tvDelete.setVisibility(View.GONE);
                    }else{//员工
                        holder.tvManager.setVisibility(View.VISIBLE);
                        holder.tvDelete.setVisibility(View.VISIBLE);
                    }
                }else{
                    holder.llOperation.setVisibility(View.GONE);
                    holder.tvManager.setVisibility(View.GONE);
                    holder.tvDelete.setVisibility(View.GONE);
                }
            }else{//普通员工
                holder.llOperation.setVisibility(View.GONE);
                holder.tvModify.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.GONE);
            }
        }

        // The position is stored as a tag and parsed back when clicked, with the value fixed at
        // bind time. For example, a button on row 3 sends what = 3.
        holder.tvDelete.setTag(position);
        holder.tvDelete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The Handler tells the three actions apart only by comparing obj with these exact
                // label strings, so they must match on both sides.
                Message msg = new Message();
                msg.what = Integer.parseInt(v.getTag().toString());
                msg.obj = "删除";
                handler.sendMessage(msg);
            }
        });

        holder.tvModify.setTag(position);
        holder.tvModify.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = Integer.parseInt(v.getTag().toString());
                msg.obj = "修改";
                handler.sendMessage(msg);
            }
        });

        holder.tvManager.setTag(position);
        holder.tvManager.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = Integer.parseInt(v.getTag().toString());
                msg.obj = "设为管理员";
                handler.sendMessage(msg);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * ButterKnife.bind fills these fields in the constructor through
     * MemberCompanyAdapter$ViewHolder_ViewBinding. They are not private because that binding class
     * assigns them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_mobile)
        TextView tvMobile;

        @BindView(R.id.tv_type)
        TextView tvType;

        @BindView(R.id.tv_delete)
        TextView tvDelete;

        @BindView(R.id.tv_modify)
        TextView tvModify;

        @BindView(R.id.tv_manager)
        TextView tvManager;

        @BindView(R.id.ll_operation)
        LinearLayout llOperation;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
