/*
 * Shows one supplier's shop details. It reads an avatar URL and a supplierId from the launching
 * Intent, loads the avatar, and asks ShopDetaillPresenter for the shop data. The presenter answers
 * through handleResponse with a JSON string under the tag "商铺详情". That string is parsed into
 * shopInfo and written to the text views, with "-" shown for empty values. shopInfo stays null
 * until that response arrives, and license clicks do nothing until then.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.ShopInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.ShopDetailContract;
import icl.com.xmmg.mvp.presenter.ShopDetaillPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.GlideUtils;
import icl.com.xmmg.utils.ShowToast;

/**
 * 商铺详情
 */
public class ShopDetail extends BaseActivity implements ShopDetailContract, ShopDetailContract.IView {


    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.iv_stars)
    ImageView ivStars;
    @BindView(R.id.tv_goshop)
    TextView tvGoshop;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_enter_date)
    TextView tvEnterDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_license)
    LinearLayout llLicense;
    /**
     * Assigned in createPresent; initData and the response flow use it without a null check.
     */
    private ShopDetaillPresenter shopDetaillPresenter;
    private Gson gson;
    /**
     * Null until the detail response is parsed; onViewClicked checks it before opening the license
     * screen.
     */
    private ShopInfo shopInfo;
    private String avatar;
    private Long supplierId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initData, which loads the image into ivPhoto.
        ButterKnife.bind(this);
        initTitle("店铺详情",R.color.bar_bg);
        initData();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        shopDetaillPresenter = new ShopDetaillPresenter(this);
        return shopDetaillPresenter;
    }


    private void initData() {
        gson = new Gson();
        avatar = getIntent().getStringExtra("avatar");
        // getLongExtra returns the default -1 when the extra is absent, and that value is then
        // sent to the presenter as the string "-1".
        supplierId = getIntent().getLongExtra("supplierId",-1);
        // A null or empty avatar is replaced by an empty string, so the loader always gets a
        // non-null URL, along with the same default mipmap and corner value 8.
        if(!TextUtils.isEmpty(avatar)){
            GlideUtils.LoadCornerImage(this,avatar,R.mipmap.basismall_default,8,ivPhoto);
        }else{
            GlideUtils.LoadCornerImage(this,"",R.mipmap.basismall_default,8,ivPhoto);
        }
        shopDetaillPresenter.getShopDetail(supplierId.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void handleResponse(Object response, String tag) {
        // Responses without a tag are ignored, and any tag other than the detail tag has no
        // effect.
        if(TextUtils.isEmpty(tag)){
            return;
        }
        if(tag.equals("商铺详情")){
            // For this tag the response must be a JSON String, otherwise the cast throws
            // ClassCastException.
            shopInfo = gson.fromJson((String)response, ShopInfo.class);
            // Each text falls back to "-" when its value is null or empty; for example, an empty
            // company name shows "-".
            tvShop.setText(TextUtils.isEmpty(shopInfo.getShopName())?"-":shopInfo.getShopName());
            tvCompany.setText(TextUtils.isEmpty(shopInfo.getCompanyName())?"-":shopInfo.getCompanyName());
            tvDescription.setText(TextUtils.isEmpty(shopInfo.getShopProfile())?"-":shopInfo.getShopProfile());
            tvEnterDate.setText(TextUtils.isEmpty(shopInfo.getEntryTime())?"-":shopInfo.getEntryTime());
        }
    }

    @Override
    public void showMessage(String msg) {
        ShowToast.showTips(msg,this);
    }

    /**
     * base_back closes the screen with no anti-shake check, while ll_license is checked by
     * AntiShakeUtils on top of the binding's debouncing listener.
     */
    @Override
    @OnClick({R.id.base_back, R.id.tv_goshop, R.id.ll_license})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                finish();
                break;
            case R.id.ll_license:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                if (shopInfo == null) {
                    return;
                }
                Intent licenseInt = new Intent(this, LicenseImageShow.class);
                // The license URL is passed under the key "url" and comes straight from the parsed
                // response.
                licenseInt.putExtra("url", shopInfo.getBusinessLicense());
                startActivity(licenseInt);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.shop_detail;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
