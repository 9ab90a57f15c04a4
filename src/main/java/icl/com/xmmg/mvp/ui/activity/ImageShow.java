/*
 * Displays one image, passed as a url Intent extra, in a zoomable PhotoView under an untitled bar.
 * initData reads the extra once during onCreate and hands it to GlideUtils for loading. The back
 * area is the only control that reacts to clicks.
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
 * 图片展示
 *
 */

public class ImageShow extends BaseActivity implements ImageShowContract, ImageShowContract.IView {


    ImageShowPresenter imageShowPresenter;
    @BindView(R.id.iv_source_photo)
    PhotoView ivSourcePhoto;
    @BindView(R.id.base_back)
    LinearLayout baseBack;


    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.image_show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        initTitle("", R.color.bar_bg);
        initData();

    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        imageShowPresenter = new ImageShowPresenter(this);
        return imageShowPresenter;
    }

    /**
     * Empty because the image is loaded directly in initData rather than through the presenter.
     */
    @Override
    public void handleResponse(Object data, String tag) {

    }

    public void initData() {

        String uri = getIntent().getStringExtra("url");
        // A missing or empty url leaves the PhotoView blank instead of passing it to the loader.
        if (!TextUtils.isEmpty(uri)) {
            GlideUtils.LoadImage(this, uri, ivSourcePhoto);
        }


    }


    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, this);
    }


    @OnClick(R.id.base_back)
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.base_back:
                // Applies the same repeat-click check as the other screens before finishing.
                if (AntiShakeUtils.isInvalidClick(view))
                    return;

                finish();

                break;
        }
    }
}
