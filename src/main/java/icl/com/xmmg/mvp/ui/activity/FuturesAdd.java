/*
 * Collects a futures account, its password and an uploaded agreement image, then hands them to the
 * presenter for submission. initData prefills the form from an optional CtpInfo extra. Tapping
 * either image view requests storage and camera permissions and opens a single-image picker, and
 * onActivityResult uploads the compressed result through the Qiniu UploadManager. A successful
 * upload stores the image URL in futuresPaths, which the next button passes to the presenter's
 * checkInput along with the two text fields. When the presenter reports the add-account tag, the
 * cached login bean is marked as having a futures account and the screen closes.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.CtpInfo;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.entity.ReturnPhotoInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.FuturesAddContract;
import icl.com.xmmg.mvp.presenter.FuturesAddPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.GlideUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class FuturesAdd extends BaseActivity implements FuturesAddContract, FuturesAddContract.IView {
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * URL of the agreement image: either the stored domain prefix followed by the upload key, or
     * the prefilled value from CtpInfo. It stays null when neither has happened.
     */
    private String futuresPaths;
    FuturesAddPresenter futuresAddPresenter;
    private RxPermissions rxPermission;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        futuresAddPresenter = new FuturesAddPresenter(this);
        return futuresAddPresenter;
    }

    /**
     * Runs after ButterKnife.bind in onCreate, so the bound views already exist. Each prefilled
     * field falls back to "", so a missing value clears the view rather than writing null into it.
     */
    public void initData() {
        initTitle("添加期货帐号", R.color.bar_bg);
        CtpInfo ctpInfo = (CtpInfo) getIntent().getSerializableExtra("ctpInfo");
        if (ctpInfo != null) {
            etAccount.setText(!TextUtils.isEmpty(ctpInfo.getAccount()) ? ctpInfo.getAccount() : "");
            futuresPaths = !TextUtils.isEmpty(ctpInfo.getFuturesPaths()) ? ctpInfo.getFuturesPaths() : "";
            GlideUtils.LoadCornerImage(this, futuresPaths, R.drawable.circular_upload, 10, ivAgreement);
            etPassword.setText(!TextUtils.isEmpty(ctpInfo.getPassword()) ? ctpInfo.getPassword() : "");
        }
        // The add icon is shown only while there is no image. With no CtpInfo extra, futuresPaths
        // is still null, which TextUtils.isEmpty treats as empty, so the icon shows.
        if (TextUtils.isEmpty(futuresPaths)) {
            ivAdd.setVisibility(View.VISIBLE);
        } else {
            ivAdd.setVisibility(View.GONE);

        }
        // Created once here and reused by every image tap.
        rxPermission = new RxPermissions(this);

    }


    @Override
    public void showMessage(String tip) {
        ShowToast.showTips(tip, this);
    }

    @Override
    public void handleResponse(Object data, String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (tag.equals("添加期货账号")) {

            // Reads the saved login bean, sets its futures-account flag and writes it back before
            // finishing, so other screens that read the same preference see the change.
            LoginBean loginBean = Utils.getBeanFromSp(this, "xmmginfo", "login");
            loginBean.setCtpAccount("true");
            Utils.saveBean2Sp(this, loginBean, "xmmginfo", "login");
            finish();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Single selection mode means only the first entry is used. An empty list or a
                // missing compress path throws inside the try and leaves file null, which falls
                // through to the failure toast.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                File file = null;
                try {
                    file = new File(selectList.get(0).getCompressPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (file != null) {

                    // The current time in milliseconds becomes the storage key, and the upload
                    // token is read from shared preferences.
                    uploadFileIinit(file, "" + new Date().getTime(), Utils.getStringSP(this, "xmmg", "qiniu_token", ""));
                } else {
                    ShowToast.showTips("图片获取失败", this);
                }
            }
        }

    }

    /**
     * 初始化七牛相关配置并上传文件
     *
     * @param file  要上传的文件
     * @param saveName  保存的文件名
     * @param token  七牛上传凭证
     */
    private void uploadFileIinit(File file, String saveName, String token) {
        //设置上传选择
        Configuration config = new Configuration.Builder().chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   //启用分片上传阀值
                .connectTimeout(10).useHttps(true)   //是否使用https上传域名
                .responseTimeout(60)  //服务器响应超时
                .zone(FixedZone.zone2)//设置区域
                .build();
        // With these settings, files over 1 MiB (1048576 bytes) are sent in 512 KiB pieces. For
        // example, a 3 MiB image goes up as 6 chunks, while a 900 KiB one goes in a single
        // request. Connect and response timeouts are 10 and 60 seconds.
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(file, saveName, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // On success the JSON response is parsed for its key, and an empty key leaves the
                // current image untouched. On failure only a toast with the error is shown, and
                // futuresPaths keeps its previous value.
                if (info.isOK()) {
                    ReturnPhotoInfo returnPhotoInfo = new Gson().fromJson(res.toString(), ReturnPhotoInfo.class);
                    if (!TextUtils.isEmpty(returnPhotoInfo.getKey())) {
                        // Prefixes the key with the domain saved under "domian", hides the add
                        // icon and loads the new image into the agreement view.
                        futuresPaths = Utils.getStringSP(FuturesAdd.this, "xmmg", "domian", "") + returnPhotoInfo.getKey();
                        ivAdd.setVisibility(View.GONE);
                        GlideUtils.LoadCornerImage(FuturesAdd.this, futuresPaths, R.drawable.circular_upload, 10, ivAgreement);
                    }
                } else {
                    showMessage("上传失败：" + info.error);
                }
            }
        }, null);
    }

    @Override
    @OnClick({R.id.base_back, R.id.btn_next, R.id.iv_agreement, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                // When the anti-shake helper rejects the click, the empty branch drops it.
                if (AntiShakeUtils.isInvalidClick(view)) {

                } else {
                    finish();
                }
                break;
            case R.id.btn_next:
                if (AntiShakeUtils.isInvalidClick(view)) {

                } else {
                    // futuresPaths is passed unchanged, so it may be null or empty if no image was
                    // chosen; validation is left to the presenter.
                    futuresAddPresenter.checkInput(etAccount.getText().toString(), etPassword.getText().toString(), futuresPaths);
                }
                break;
            case R.id.iv_agreement:
            // Both image views open the same picker.
            case R.id.iv_add:
                if (AntiShakeUtils.isInvalidClick(view)) {

                } else {
                    // requestEachCombined emits one Permission covering all three; its granted
                    // flag is true only when every one of them was granted.
                    rxPermission
                            .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    // The picker result comes back through onActivityResult under
                                    // CHOOSE_REQUEST, which is where the upload starts.
                                    if (permission.granted) {
                                        PictureSelector.create(FuturesAdd.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .selectionMode(PictureConfig.SINGLE)
                                                .isCamera(true)//是否显示拍照按钮
                                                .imageFormat(".png")// 拍照保存图片格式后缀
                                                .openClickSound(true)// 是否开启点击声音
                                                .compress(true)
                                                .minimumCompressSize(1000) //小于1000kb的图片不压缩
                                                .forResult(PictureConfig.CHOOSE_REQUEST);

                                    } else if (permission.shouldShowRequestPermissionRationale) {


                                        // shouldShowRequestPermissionRationale is set when some
                                        // permission was denied without "never ask again"; both
                                        // denial cases show the same tips dialog.
                                        Utils.showTipsDialog(FuturesAdd.this, "拍照，写入SD卡");

                                        // At least one denied permission without ask never again
                                    } else {

                                        Utils.showTipsDialog(FuturesAdd.this, "拍照，写入SD卡");
                                        // At least one denied permission with ask never again
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * 375 is the design size used by the base screen adaptation, measured along the width because
     * isBaseOnWidth returns true.
     */
    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }


    @Override
    protected int getLayout() {
        return R.layout.futures_add;
    }


}
