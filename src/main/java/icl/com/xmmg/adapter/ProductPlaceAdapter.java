/*
 * Lists product-cart rows in a RecyclerView, where each row is a CustomProductCarView showing
 * product data and a unit price. The unit price comes from the basic, basePrice and fee values
 * supplied by updatePrice, so updatePrice should run before rows are bound. Row actions go back to
 * the owner as Messages on the given Handler: what 1 carries a position to delete, and what 2
 * carries a position in obj and a typed quantity in arg1. Data-changing methods call refreshLoad,
 * which resets the enter-animation state.
 */
package icl.com.xmmg.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.utils.Utils;
import icl.com.xmmg.weigth.CustomProductCarView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 商品列表adapter
 */

public class ProductPlaceAdapter extends RecyclerView.Adapter<ProductPlaceAdapter.ViewHolder> {

    //上下文对象
    private Context context;
    //商品数源
    private List<ProductInfo> datas = new ArrayList<>();
    //用于记录最后一个位置来运行动画
    private int lastAnimatedPosition = -1;
    //锁定动画运行
    private boolean animationsLocked = false;
    //启用委托输入动画
    private boolean delayEnterAnimation = true;
    //点击事件
    private OnItemClickListener mOnItenClickListener = null;
    //点击加减
    private Handler handler;

    /**
     * These stay null until updatePrice runs; basePrice is passed to Utils as text by string
     * concatenation.
     */
    private BigDecimal basePrice;

    private int basic;
    //手续费
    private BigDecimal fee;


    /**
     * The handler is required: the delete and quantity callbacks call sendMessage on it without a
     * null check.
     */
    public ProductPlaceAdapter(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;

    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItenClickListener = l;
    }

    /**
     * 清空商品数源
     */
    public void clear() {
        // Neither resets the animation state nor notifies the list.
        datas.clear();
    }

    /**
     * 添加商品数源
     *
     * @param data 商品数源
     */
    public void addAll(List<ProductInfo> data) {
        this.datas.addAll(data);
        refreshLoad();
        notifyDataSetChanged();
    }

    /**
     * 加载商品数源
     *
     * @param data 商品数源
     */
    public void loadData(List<ProductInfo> data) {
        // Keeps the caller's list by reference, so later changes to that list affect what is
        // shown.
        this.datas = data;
        refreshLoad();
        notifyDataSetChanged();
    }

    /**
     * The position argument is ignored; this only resets the animation state and does not redraw
     * any row.
     */
    public void update(int position) {
        refreshLoad();
    }

    /**
     * 添加单个商品数据
     *
     * @param info
     */
    public void add(ProductInfo info) {
        this.datas.add(info);
        refreshLoad();
        notifyDataSetChanged();
    }

    /**
     * Restores the starting animation state: no row animated yet, animations unlocked and
     * staggered delays on.
     */
    public void refreshLoad() {
        this.lastAnimatedPosition = -1;
        this.animationsLocked = false;
        this.delayEnterAnimation = true;
    }

    public void updatePrice(int basic, BigDecimal basePrice, BigDecimal fee) {
        this.basic = basic;
        this.basePrice = basePrice;
        this.fee = fee;
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   父布局
     * @param viewType 布局类型
     * @return `ViewHolder`
     */
    @Override
    public ProductPlaceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_place, parent, false);
        return new ProductPlaceAdapter.ViewHolder(itemView);

    }

    /**
     * 模板方法,展示数据和点击事件
     *
     * @param holder   `ViewHolder`
     * @param position 数源索引位置
     */
    @Override
    public void onBindViewHolder(final ProductPlaceAdapter.ViewHolder holder, final int position, List payloads) {
        ProductInfo info = datas.get(position);
        // A full bind tags the card with its position and reloads all its data; a payload bind
        // only recomputes the unit price.
        if (payloads.isEmpty()) {
            holder.customProductInfo.setTag(position);
            holder.customProductInfo.updateData(position, info);
            //更新单价
            holder.customProductInfo.initMonovalent(Utils.initMonovalent(basic, basePrice + "", fee, info).intValue());
        } else {
            //更新单价
            holder.customProductInfo.initMonovalent(Utils.initMonovalent(basic, basePrice + "", fee, info).intValue());
        }
        // The listeners are set again on every bind, including payload binds. The delete callback
        // sends what 1 with the position reported by the card view.
        holder.customProductInfo.setDeleteListener(new CustomProductCarView.DeleteListener() {
            @Override
            public void DeleteListener(int position) {
                //删除购物车
                Message message = new Message();
                message.what = 1;
                message.obj = position;
                handler.sendMessage(message);
            }
        });
        holder.customProductInfo.setmOnItenClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Uses the position captured at bind time to look up the row shown in the amount
                // dialog.
                Utils.dialogTipsAmount(basic, basePrice + "",fee, datas.get(position), context);
            }
        });
        holder.customProductInfo.addTextWatcherListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or non-numeric text, such as "" or "abc", leaves the quantity at 0, while
                // "12" sends 12.
                int addProductNum = 0;
                try {
                    addProductNum = Integer.valueOf(s.toString());
                } catch (Exception e) {

                }
                Message message = new Message();
                message.what = 2;
                // The row comes from the card's tag read at the moment of typing, which is set
                // only during full binds, rather than from the position captured here.
                message.obj = (int) holder.customProductInfo.getTag();
                message.arg1 = addProductNum;
                handler.sendMessage(message);
            }
        });


        holder.llProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed when the row is bound, like the dialog click above.
                if (mOnItenClickListener != null) {
                    mOnItenClickListener.onItemClick(view, position);
                }
            }
        });
    }

    /**
     * 获取商品数量
     *
     * @return 商品数量
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }


    /**
     * 动画类
     *
     * @param viewToAnimate 动画View
     * @param position      数源索引位置
     */
    private void runEnterAnimation(View viewToAnimate, int position) {
        // After the first animation ends, animationsLocked stays true until refreshLoad, so later
        // calls do nothing.
        if (animationsLocked) return;

        // Only rows beyond the last animated one animate, so scrolling back to earlier rows does
        // not replay the animation.
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            // The row starts one full width to the right and transparent, then slides in and fades
            // to its resting place.
            viewToAnimate.setTranslationX(viewToAnimate.getWidth());
            viewToAnimate.setAlpha(0f);
            // With staggering on, each row waits 100 ms per position, so row 3 starts after 300
            // ms, then moves for 400 ms.
            viewToAnimate.animate()
                    .translationX(0)
                    .alpha(1f)
                    .setStartDelay(delayEnterAnimation ? 100 * position : 0)
                    .setInterpolator(new DecelerateInterpolator(0.5f))
                    .setDuration(400)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animationsLocked = true;
                        }
                    })
                    .start();
        }
    }

    /**
     * 自定义ViewHolder，持有每个Item的的所有界面元素
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.custom_product_info)
        CustomProductCarView customProductInfo;
        @BindView(R.id.ll_product)
        LinearLayout llProduct;


        /**
         * ButterKnife.bind fills the two fields through the matching ViewBinding class.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

}
