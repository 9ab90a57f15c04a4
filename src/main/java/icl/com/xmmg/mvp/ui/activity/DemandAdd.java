/*
 * Lets the user create a new purchase demand or edit an existing one, chosen by whether a demandId
 * extra is passed. initData fills the form (from a serialized DemandInfo when editing), sets up
 * fixed candidate lists and attaches focus listeners. Focusing a type, model or specification
 * field, or tapping its arrow icon, opens one shared PopupWindow list below that field through
 * showPopupWindow, and a tap on an item writes the choice back into the field. The confirm button
 * copies the text fields into demandInfo and hands it, with the raw quantity and basis text and
 * demandId, to DemandAddPresenter.checkInput. handleResponse then returns result 1 and closes the
 * screen.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.DemandTypeAdapter;
import icl.com.xmmg.entity.DemandInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.DemandAddContract;
import icl.com.xmmg.mvp.presenter.DemandAddPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  添加采购需求
 */
public class DemandAdd extends BaseActivity implements DemandAddContract, DemandAddContract.IView {

    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.et_brand)
    EditText etBrand;
    @BindView(R.id.iv_model)
    ImageView ivModel;
    @BindView(R.id.iv_specification)
    ImageView ivSpecification;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_specification)
    EditText etSpecification;
    @BindView(R.id.et_model)
    EditText etModel;
    @BindView(R.id.et_store)
    EditText etStore;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_basis)
    EditText etBasis;

    /**
     * Fixed choices for the three dropdown fields, filled once in initData and handed to the
     * shared adapter when a popup opens.
     */
    private List<String> typeList;
    private List<String> modelList;
    private List<String> specificationList;
    /**
     * One adapter serves all three lists; loadData swaps its contents each time the popup is
     * shown.
     */
    private DemandTypeAdapter demandTypeAdapter;

    /**
     * The single dropdown popup, reused across the three fields; null means the next
     * showPopupWindow call builds it anew.
     */
    private PopupWindow mPopWindow;
    /**
     * Which field the popup currently belongs to: "type", "model" or "specification";
     * showPopupWindow compares against it, and the first-build item listener reads it.
     */
    private String type;
    private DemandAddPresenter demandAddPresenter;
    private DemandInfo demandInfo;
    /**
     * -1 when adding, otherwise the id of the demand being edited; also passed to checkInput.
     */
    private Long demandId;

    /**
     * 外面区域点击消失弹框
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Activity.onTouchEvent only receives touches that no view consumed, so this catches taps
        // on empty screen area. Nulling the popup forces a rebuild on the next open, and the
        // dismiss still fires the popup's dismiss listener, which turns the arrow back.
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which reads and writes the bound views.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        // Kept in a concretely typed field so onViewClicked can call checkInput directly.
        demandAddPresenter = new DemandAddPresenter(this);
        return demandAddPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.demand_add;
    }

    public void initData() {
        // getLongExtra returns the default -1 when the extra is absent, which selects add mode;
        // the value is boxed into the Long field and unboxed again for the comparison.
        demandId = getIntent().getLongExtra("demandId",-1);
        if(demandId!=-1){
            initTitle("修改",R.color.bar_bg);
            demandInfo= (DemandInfo) getIntent().getSerializableExtra("demandInfo");
            if(demandInfo!=null)
            {
                // Each text field gets an empty string in place of a null or empty value.
                etType.setText(!TextUtils.isEmpty(demandInfo.getType())?demandInfo.getType():"");
                etBrand.setText(!TextUtils.isEmpty(demandInfo.getBrand())?demandInfo.getBrand():"");
                etModel.setText(!TextUtils.isEmpty(demandInfo.getModel())?demandInfo.getModel():"");
                etSpecification.setText(!TextUtils.isEmpty(demandInfo.getSpecification())?demandInfo.getSpecification():"");
                etStore.setText(!TextUtils.isEmpty(demandInfo.getStore())?demandInfo.getStore():"");
                etType.setText(!TextUtils.isEmpty(demandInfo.getType())?demandInfo.getType():"");
                // The stock is turned into text by string concatenation, so 20 becomes "20"; null
                // leaves the field empty.
                etNumber.setText(demandInfo.getStock()!=null?demandInfo.getStock()+"":"");
                // stripTrailingZeros().toPlainString() shows 3500.00 as "3500" and 12.50 as
                // "12.5", without switching to exponent notation.
                etBasis.setText(demandInfo.getBasis()!=null? demandInfo.getBasis().stripTrailingZeros().toPlainString():"");
                tvNext.setText("确认修改");
            }

        }else{
            initTitle("添加需求",R.color.bar_bg);
            // A fresh DemandInfo that gets filled field by field when the confirm button is
            // pressed.
            demandInfo = new DemandInfo();
            tvNext.setText("确认添加");
        }

        //下拉弹框的候选内容
        typeList = new ArrayList<>();
        modelList = new ArrayList<>();
        specificationList = new ArrayList<>();
        typeList.add("盘螺");
        typeList.add("螺纹钢");
        modelList.add("HRB300E");
        modelList.add("HRB400E");
        modelList.add("HRB500E");
        specificationList.add("Φ6");
        specificationList.add("Φ8");
        specificationList.add("Φ10");
        specificationList.add("Φ12");
        specificationList.add("Φ14");
        specificationList.add("Φ16");
        specificationList.add("Φ18");
        specificationList.add("Φ20");
        specificationList.add("Φ22");
        specificationList.add("Φ25");
        specificationList.add("Φ28");
        specificationList.add("Φ32");
        specificationList.add("Φ35");
        demandTypeAdapter = new DemandTypeAdapter(this);
        // Gaining focus in any of these three fields opens its dropdown.
        etType.setOnFocusChangeListener(focusChangeListener);
        etModel.setOnFocusChangeListener(focusChangeListener);
        etSpecification.setOnFocusChangeListener(focusChangeListener);



    }


    /**
     * Rotates v about its own center (pivot at 0.5, 0.5 of its size) over 330 ms at constant speed
     * after a 10 ms delay. setFillAfter keeps the final angle, so an arrow turned to 180 stays
     * flipped until the reverse call turns it back to 0.
     */
    private void rotateAnimation(View v, float fromDegrees,float toDegrees) {
        LinearInterpolator lin = new LinearInterpolator();//插值器
        RotateAnimation rotate = new RotateAnimation(fromDegrees,toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setInterpolator(lin);//设置插值器
        rotate.setDuration(330);//设置动画持续时长
        rotate.setRepeatCount(0);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotate.setStartOffset(10);//执行前的等待时间
        v.startAnimation(rotate);
    }

    /**
     *
     * @param et  文本输入框
     * @param type  类型，后续判断使用
     * @param data  弹框内容数据
     * @param iv  后面下拉图标
     */
    private void showPopupWindow(EditText et,String type ,List<String> data,ImageView iv){


        // Runs on first use, or on the first use after a dismissal that nulled the field. It
        // builds the popup at the field's measured width with its height wrapping the content.
        if(mPopWindow ==null)//弹框初始化
        {

            //填充布局
            View popView = LayoutInflater.from(DemandAdd.this).inflate(R.layout.popupwindow_recycle, null);
            mPopWindow = new PopupWindow(popView);
            mPopWindow.setWidth(et.getMeasuredWidth());//宽等于EditText绘画宽度
            mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


            RecyclerView recyclerView= popView.findViewById(R.id.rv_data);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(demandTypeAdapter);
            demandTypeAdapter.loadData(data);
            // The owning field is recorded before the item listener is set, because that listener
            // reads this.type at click time.
            this.type=type;
            demandTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // This listener stores the choice in demandInfo as well as in the field; for
                    // example, picking position 1 from the model list sets model to "HRB400E".
                    // Nulling the popup afterwards sends the next open through this branch again.
                    if(DemandAdd.this.type.equals("type"))
                    {
                        demandInfo.setType(data.get(position));
                    }else if(DemandAdd.this.type.equals("model"))
                    {
                        demandInfo.setModel(data.get(position));
                    }else if(DemandAdd.this.type.equals("specification"))
                    {
                        demandInfo.setSpecification(data.get(position));
                    }
                    et.setText(data.get(position));//输入框内容设置
                    mPopWindow.dismiss();
                    mPopWindow=null;
                }
            });
            // Opening turns the arrow from 0 to 180; the dismiss listener turns it from 180 back
            // to 0, whatever caused the dismissal.
            rotateAnimation(iv,0f,180f);//开始动画，图标旋转180角度
            mPopWindow.showAsDropDown(et);//在et的下方开始弹出
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rotateAnimation(iv,180f,0f);  //弹框消失后，iv图标回旋转0度位置
                }
            });

            mPopWindow.setFocusable(true);
            mPopWindow.setTouchable(true);
            // Outside touches dismiss the popup; on that path mPopWindow keeps its value, so the
            // next open takes the reuse branch.
            mPopWindow.setOutsideTouchable(true);


        }else //弹框已创建时再次点击的处理
        {

            // Reuse: the popup object still exists. While it is showing, a request from the same
            // field closes it as a toggle, and a request from a different field does nothing; for
            // example, focusing the model field while the type list is open leaves the type list
            // showing.
            if(mPopWindow.isShowing())   // 如果正在显示
            {

                if(type.equals(this.type)) //如果此次点击的输入框和刚才点击的是同一个，收起弹框
                {

                    // Dismissing without nulling keeps the popup for the reuse branch; the dismiss
                    // listener still rotates the arrow back.
                    mPopWindow.dismiss();

                }


            }
            else //如果没有再显示，则显示
            {
                // Shown again, possibly for another field: this.type, the adapter data and both
                // listeners are replaced so they refer to the new field, list and icon. The width
                // stays as measured when the popup was built.
                this.type=type;
                rotateAnimation(iv,0f,180f);
                demandTypeAdapter.loadData(data);
                demandTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // This listener only sets the field text and leaves the popup non-null.
                        // demandInfo still gets the value, because the confirm button copies every
                        // text field into it before submitting.
                        et.setText(data.get(position));
                        mPopWindow.dismiss();
                    }
                });
                mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rotateAnimation(iv,180f,0f);
                    }
                });
                mPopWindow.showAsDropDown(et);
            }
        }
    }

    /**
     * 输入框焦点监听
     */
    private View.OnFocusChangeListener focusChangeListener=new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            // b is true on focus gain; only then is a popup requested.
            if(b)
            {
                switch (view.getId())
                {

                    case R.id.et_type:
                        showPopupWindow(etType,"type",typeList,ivType);

                        break;

                    case R.id.et_model:
                        showPopupWindow(etModel,"model",modelList,ivModel);
                        break;

                    case R.id.et_specification:
                        showPopupWindow(etSpecification,"specification", specificationList, ivSpecification );
                        break;

                }
            }
        }
    };

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, this);
    }

    /**
     * 请求成功后设置结果并关闭页面
     */

    @Override
    public void handleResponse(Object obj, String tag) {

        // An empty or null tag is ignored, and the screen stays open.
        if (TextUtils.isEmpty(tag)) return;

        // Both branches return result code 1 with an empty Intent and close, so the caller sees
        // the same result for add and edit.
        if (tag.equals("添加需求")) {

            setResult(1,new Intent());
            finish();
        } else {
            setResult(1,new Intent());
            finish();
        }


    }

    @Override
    @OnClick({R.id.iv_type, R.id.iv_model,R.id.iv_specification, R.id.base_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_type:
                // Each case first asks AntiShakeUtils whether the click should be dropped, and
                // returns without acting if so.
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                showPopupWindow(etType,"type",typeList,ivType);
                break;
            case R.id.iv_model:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                showPopupWindow(etModel,"model",modelList,ivModel);
                break;
            case R.id.iv_specification:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                showPopupWindow(etSpecification,"specification", specificationList, ivSpecification );
                break;
            case R.id.base_back:

                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                finish();
                break;

            case R.id.tv_next:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;

                // Copies the current text of every field into demandInfo, overriding anything the
                // popup stored. It then passes quantity and basis as raw strings, plus demandId
                // (-1 in add mode), to checkInput; the screen closes in handleResponse, not here.
                demandInfo.setStore(etStore.getText().toString());
                demandInfo.setType(etType.getText().toString());
                demandInfo.setBrand(etBrand.getText().toString());
                demandInfo.setSpecification(etSpecification.getText().toString());
                demandInfo.setModel(etModel.getText().toString());
                demandAddPresenter.checkInput(demandInfo, etNumber.getText().toString(), etBasis.getText().toString(), demandId);


                break;


        }

    }


    /**
     * 获取屏幕适配尺寸
     */
    @Override
    public float getSizeInDp() {
        // The existing comment calls this the adaptation size; with isBaseOnWidth returning true,
        // it applies along the screen width.
        return 375;
    }

    /**
     * 是否基于宽度进行适配
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
