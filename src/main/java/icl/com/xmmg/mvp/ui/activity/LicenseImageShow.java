/*
 * Displays a business qualification image. initData takes the image address from the intent extra
 * "url" and loads it into a zoomable PhotoView through GlideUtils. The back button closes the
 * screen unless AntiShakeUtils rejects the tap.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.ImageShowContract;
import icl.com.xmmg.mvp.presenter.ImageShowPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.GlideUtils;
import icl.com.xmmg.utils.ShowToast;

/**
* 商务资质查看
*/
public class LicenseImageShow extends BaseActivity implements ImageShowContract,ImageShowContract.IView{
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.iv_source_photo)
    PhotoView ivSourcePhoto;
    ImageShowPresenter imageShowPresenter;
    @Override
    public float getSizeInDp() {
        return 667;
    }
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("工商资质",R.color.bar_bg);
        initData();
    }
    @Override
    protected int getLayout() {
        return R.layout.license_img_show;
    }
    @Override
    protected IPresenter<BaseView> createPresent() {
        imageShowPresenter=new ImageShowPresenter(this);
        return imageShowPresenter;
    }
    public void initData() {
        String url=getIntent().getStringExtra("url");
        // With an empty or missing extra nothing is loaded, and the PhotoView stays blank.
        if(!TextUtils.isEmpty(url)){
            GlideUtils.LoadImage(this,url,ivSourcePhoto);
        }
    }

    @OnClick(R.id.base_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                // When AntiShakeUtils.isInvalidClick rejects the tap, the method returns and the
                // screen stays open.
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                finish();
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message,this);
    }

    @Override
    public void handleResponse(Object object, String requestType) {

    }
}
