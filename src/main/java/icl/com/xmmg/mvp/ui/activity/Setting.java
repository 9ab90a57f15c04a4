/*
 * Settings screen for the signed-in account that shows profile fields and handles all its actions:
 * editing the contract email, replacing an administrator's avatar, checking for updates, clearing
 * a cache, dialing the service line and logging out. Taps enter through onViewClicked, which
 * starts another screen, opens a dialog or calls SettingPresenter. The presenter's results return
 * through handleResponse, keyed by a string tag, and through updateMsg for the profile display.
 * The login field, reloaded in every onResume, is the state most paths read. The email and avatar
 * fields carry a value from a request to its response, where it is written into login and saved.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.azhon.appupdate.manager.DownloadManager;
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
import com.sevencolor.utils.AndroidHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.entity.ReturnPhotoInfo;
import icl.com.xmmg.entity.VersionInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.SettingContract;
import icl.com.xmmg.mvp.presenter.SettingPresenter;
import icl.com.xmmg.ui.WebPathHelper;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.GlideUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;
import icl.com.xmmg.weigth.MyPopupWindow;

import java.io.File;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONObject;

/**
 * Implements both SettingContract and its View, so the presenter built in createPresent can call
 * back into this activity.
 */
public class Setting extends BaseActivity implements SettingContract.View, SettingContract {
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.ll_post)
    LinearLayout llPost;
    @BindView(R.id.ll_futures)
    LinearLayout llFutures;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.base_top)
    LinearLayout baseTop;
    @BindView(R.id.tv_versioncode)
    TextView tvVersioncode;
    @BindView(R.id.ll_cleanup)
    LinearLayout llCleanup;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.xiae)
    TextView xiae;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_serviceLine)
    TextView tvServiceLine;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    /**
     * Assigned in createPresent; every presenter call below goes through it.
     */
    private SettingPresenter mSettingPresenter;
    /**
     * Shared by the email and clean-up dialogs, so it holds whichever of them was opened last, and
     * that is the one handleResponse dismisses.
     */
    private Dialog dialog;
    /**
     * Holds the submitted address until the "发送合同地址" response arrives, which then copies it into
     * login.
     */
    private String email;
    private Gson gson = new Gson();
    /**
     * Local profile snapshot: reloaded from the presenter in each onResume, then updated and saved
     * again in handleResponse.
     */
    private LoginBean login;
    MyPopupWindow menuWindow;
    RxPermissions rxPermission;
    /**
     * Full avatar URL, kept from the upload callback until the "上传头像" response stores it in login.
     */
    private String avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("设置", R.color.bar_bg);
        initData();
    }

    @Override
    public Resources getResources() {
        // Density is recomputed on every resource lookup against a 667 dp design height; false
        // makes height, not width, the base, matching getSizeInDp and isBaseOnWidth.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 667, false);
        return super.getResources();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        mSettingPresenter = new SettingPresenter(this);
        return mSettingPresenter;
    }

    private void initData() {
        rxPermission = new RxPermissions(this);
        tvVersioncode.setText(AndroidHelper.getApplicationVersionString(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets values saved by other screens appear here; an empty type
        // returns early and leaves the futures row as it was.
        login = mSettingPresenter.updateMsg(this);
        if (TextUtils.isEmpty(login.getType())) return;
        // Only administrators see the futures-account row.
        if (login.getType().equals("ADMINISTRATOR")) {
            llFutures.setVisibility(android.view.View.VISIBLE);
        } else {
            llFutures.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.my_setting;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @OnClick({R.id.base_back, R.id.btn_next,
            R.id.iv_head, R.id.ll_cleanup, R.id.ll_post,
            R.id.ll_futures, R.id.ll_password,
            R.id.tv_agreement, R.id.tv_versioncode, R.id.tv_serviceLine, R.id.tv_privacy_policy})
    @Override
    public void onViewClicked(android.view.View view) {
        // Every case except back first drops repeated taps through AntiShakeUtils.
        switch (view.getId()) {
            case R.id.base_back:
                finish();
                break;
            case R.id.ll_post:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                // The certification state picks the response. AUTHENTICATED opens the email
                // dialog, INTERESTING asks the user to go and certify, FAIL reports a failed
                // certification, and any other value is treated as under review.
                if (login == null || TextUtils.isEmpty(login.getState())) return;
                if (login.getState().equals("AUTHENTICATED")) {
                    dialogEmailPost();
                } else if (login.getState().equals("INTERESTING")) {
                    ShowToast.showTips("请前往 “我的->会员管理->会员认证” 进行认证", this);
                } else if (login.getState().equals("FAIL")) {
                    ShowToast.showTips("认证失败，请重新认证", this);
                } else {
                    ShowToast.showTips("认证中，请等待审核通过", this);
                }
                break;
            case R.id.btn_next:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                // The push registration ID goes with the logout request; concatenating with ""
                // turns a null ID into the text "null" instead of passing null. logoutMsg runs
                // only after the request is issued.
                String registrationID = JPushInterface.getRegistrationID(this);
                mSettingPresenter.loginOut(registrationID + "");
                mSettingPresenter.logoutMsg(this);
                break;
            case R.id.ll_password:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                startActivity(new Intent(this, SettingPassword.class));
                break;
            case R.id.ll_futures:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                // An empty ctpAccount or the value "NO" opens the add screen; any other value
                // opens the change screen.
                if (!TextUtils.isEmpty(login.getCtpAccount())) {
                    if (login.getCtpAccount().equals("NO")) {
                        startActivity(new Intent(this, FuturesAdd.class));
                    } else {
                        startActivity(new Intent(this, FuturesChange.class));
                    }
                } else {
                    startActivity(new Intent(this, FuturesAdd.class));
                }
                break;
            case R.id.tv_agreement:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                // Title and address reach the web screen through static fields of WebPathHelper
                // rather than Intent extras, so they are assigned right before starting it.
                // Content is reset to empty so no earlier value is carried over.
                WebPathHelper.title = "注册协议";
                WebPathHelper.path = "https://www.company.example/registration-agreement";
                WebPathHelper.content = "";
                startActivity(new Intent(this, WebPathHelper.class));
                break;
            case R.id.tv_privacy_policy:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                WebPathHelper.title = "隐私协议";
                WebPathHelper.path = "https://www.company.example/user-privacy-agreement";
                WebPathHelper.content = "";
                startActivity(new Intent(this, WebPathHelper.class));
                break;
            case R.id.tv_versioncode:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                // The reply arrives in handleResponse under the "版本更新" tag.
                mSettingPresenter.getVerson();
                break;
            case R.id.ll_cleanup:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                dialogCleanUp();
                break;
            case R.id.tv_serviceLine:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                dialogCallPhone();
                break;
            case R.id.iv_head:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                if (login == null) return;
                if (TextUtils.isEmpty(login.getType())) return;
                // Only administrators may change the avatar; for anyone else the tap does nothing.
                if (login.getType().equals("ADMINISTRATOR")) {
                    // requestEachCombined emits a single result for all three permissions, granted
                    // only when every one is granted. A refusal shows the same tip dialog whether
                    // or not a rationale should be shown.
                    rxPermission.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    // Picks one compressed image, with the camera allowed; the
                                    // result comes back to onActivityResult under CHOOSE_REQUEST.
                                    PictureSelector.create(this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .selectionMode(PictureConfig.SINGLE)
                                            .isCamera(true)
                                            .imageFormat(".png")
                                            .openClickSound(true)
                                            .compress(true)
                                            .minimumCompressSize(1000)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    Utils.showTipsDialog(this, "拍照，写入SD卡");
                                } else {
                                    Utils.showTipsDialog(this, "拍照，写入SD卡");
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty list or a missing compressed path throws inside the try (new
                    // File(null) throws NullPointerException). That leaves file null and leads to
                    // the failure toast.
                    File file = null;
                    try {
                        file = new File(selectList.get(0).getCompressPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (file != null) {
                        // The object key is the current millisecond clock as text, so each upload
                        // gets a new name.
                        String url = new Date().getTime() + "";
                        // The upload token is read from the "xmmg" preferences and is empty when
                        // absent.
                        String token = Utils.getStringSP(this, "xmmg", "qiniu_token", "");
                        uploadFileIinit(file, url, token);
                    } else {
                        ShowToast.showTips("图片获取失败", this);
                    }
                    break;
            }
        }
    }

    /**
     * mDir is the image file, url the object key and notify the upload token.
     */
    private void uploadFileIinit(File mDir, String url, String notify) {
        // With these settings a file up to 1 MiB (1048576 bytes) goes up in one request, and a
        // larger one in 512 KiB (524288 byte) pieces, so a 1.5 MiB file becomes three pieces.
        // Timeouts are in seconds.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone2)        // 设置区域
                .build();
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(mDir, url, notify, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On success the response JSON is parsed for the stored key. The avatar URL is the
                // saved "domian" prefix followed by that key, and an empty key ends the flow
                // silently. On failure the toast carries the SDK's error text.
                if (info.isOK()) {
                    ReturnPhotoInfo returnPhotoInfo;
                    returnPhotoInfo = new Gson().fromJson(response.toString(), ReturnPhotoInfo.class);
                    if (!TextUtils.isEmpty(returnPhotoInfo.getKey())) {
                        avatar = Utils.getStringSP(Setting.this, "xmmg", "domian", "") + returnPhotoInfo.getKey();
                        // Confirmation returns to handleResponse as "上传头像", where this URL is
                        // saved into login.
                        mSettingPresenter.postByte(avatar);
                    }
                } else {
                    ShowToast.showTips("上传失败：" + info.error, Setting.this);
                }
            }
        }, null);
    }

    private void dialogEmailPost() {
        // A new dialog is built on each open and kept in the shared dialog field. The input is
        // prefilled with the current contract email.
        dialog = new Dialog(this, R.style.MyDialogDesign);
        dialog.setCancelable(true);
        android.view.View inflate = android.view.View.inflate(this, R.layout.dialog_post_tips, null);
        Button cancel = inflate.findViewById(R.id.btn_cancel);
        Button ok = inflate.findViewById(R.id.btn_ok);
        EditText et_post = inflate.findViewById(R.id.et_post);
        if (login != null && !TextUtils.isEmpty(login.getContract_email())) {
            et_post.setText(login.getContract_email());
        }

        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Empty input shows a tip and leaves the dialog open.
                if (TextUtils.isEmpty(et_post.getText().toString())) {
                    ShowToast.showTips("请输入邮箱地址", Setting.this);
                    return;
                }
                // Stored so handleResponse can write it into login once the presenter reports
                // success.
                email = et_post.getText().toString();
                mSettingPresenter.postEmaiAddress(email);
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Shows a bottom popup, anchored to the xiae view, that lists the service number. Tapping the
     * first button closes the popup and, once CALL_PHONE is granted, opens the dialer with that
     * number filled in. A refusal shows a tip dialog.
     */
    public void dialogCallPhone() {
        android.view.View.OnClickListener itemsOnClick = (v) -> {
            menuWindow.dismiss();
            if (v.getId() == R.id.btn_one) {
                // rxPermission is assigned in initData; without it the tap is ignored.
                if (rxPermission == null) {
                    return;
                }
                rxPermission.requestEachCombined(Manifest.permission.CALL_PHONE)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + "400-000-0000");
                                intent.setData(data);
                                startActivity(intent);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                Utils.showTipsDialog(this, "拨打电话");
                            } else {
                                Utils.showTipsDialog(this, "拨打电话");
                            }
                        });
            }
        };
        menuWindow = new MyPopupWindow(this, itemsOnClick, "400-000-0000", "", "", "");
        menuWindow.setAnimationStyle(R.style.AnimBottom);
        menuWindow.showAtLocation((android.view.View) this.findViewById(R.id.xiae),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Confirming closes the dialog, passes the "xmmgcache" name to Utils.canlneSP, then shows the
     * success toast; cancelling only closes it.
     */
    public void dialogCleanUp() {
        dialog = new Dialog(this, R.style.MyDialogDesign);
        dialog.setCancelable(false);//按返回键 对话框不消失
        android.view.View inflate = android.view.View.inflate(this, R.layout.dialog_sure, null);
        Button cancel = inflate.findViewById(R.id.btn_cancel);
        Button ok = inflate.findViewById(R.id.btn_ok);
        TextView name = inflate.findViewById(R.id.tv_name);
        name.setText("您是否要清除缓存信息？");
        ok.setText("确定");
        cancel.setText("取消");
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                Utils.canlneSP(Setting.this, "xmmgcache");
                ShowToast.showTips("清除缓存数据成功", Setting.this);
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Uses its own local dialog, not the shared field. Confirming downloads the APK from the
     * version's URL as "xmmg.apk" through DownloadManager, with the package name as authority, and
     * relabels the button "下载中".
     */
    public void dialogzz(VersionInfo verson) {
        Dialog dialog = new Dialog(this, R.style.MyDialogDesign);
        dialog.setCancelable(false);//按返回键 对话框不消失
        android.view.View inflate = android.view.View.inflate(this, R.layout.dialog_sure, null);
        Button cancel = inflate.findViewById(R.id.btn_cancel);
        Button ok = inflate.findViewById(R.id.btn_ok);
        TextView name = inflate.findViewById(R.id.tv_name);
        name.setText("发现新版本是否更新？");
        ok.setText("立即更新");
        cancel.setText("稍后更新");
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                DownloadManager manager = DownloadManager.getInstance(Setting.this);
                manager.setApkName("xmmg.apk")
                        .setApkUrl(verson.getUrl())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setShowNewerToast(true)
                        .setAuthorities(getPackageName())
                        .download();
                ok.setEnabled(false);
                ok.setText("下载中");
            }
        });
        dialog.setContentView(inflate);
        dialog.show();

    }

    @Override
    public void handleResponse(Object o, String spType) {
        // Responses are dispatched by tag; an empty or unknown tag does nothing.
        if (TextUtils.isEmpty(spType)) {
            return;
        }
        if (spType.equals("发送合同地址")) {
            // Copies the address submitted from the dialog into login and persists it through the
            // presenter.
            login.setContract_email(email);
            mSettingPresenter.saveMsg(login, this);
            dialog.dismiss();
        } else if (spType.equals("版本更新")) {
            // For this tag the payload is a JSON string. Any mismatch with the installed version
            // string, after prefixing "v", counts as an update. Installed "v1.2.0" against server
            // "1.2.1" compares "v1.2.0" with "v1.2.1" and opens the dialog, while server "1.2.0"
            // gives the up-to-date toast. A null parse result also gives that toast.
            VersionInfo versionInfo = gson.fromJson((String) o, VersionInfo.class);
            if (versionInfo != null && !AndroidHelper.getApplicationVersionString(this).equals("v" + versionInfo.getVersion())) {
                dialogzz(versionInfo);
            } else {
                ShowToast.showTips("已是最新版本", this);
            }
        } else if (spType.equals("上传头像")) {
            // avatar was set in the upload callback before postByte was called.
            login.setAvatar(avatar);
            mSettingPresenter.saveMsg(login, this);
        }
    }

    @Override
    public void updateMsg(LoginBean loginBean) {
        if (!TextUtils.isEmpty(loginBean.getContract_email())) {
            tvPost.setText(loginBean.getContract_email());
        }
        if (!TextUtils.isEmpty(loginBean.getMobile())) {
            tvMobile.setText(loginBean.getMobile());
        }
        if (!TextUtils.isEmpty(loginBean.getName())) {
            tvName.setText(loginBean.getName());
        }
        if (!TextUtils.isEmpty(loginBean.getAvatar())) {
            GlideUtils.LoadCircleImage(this, loginBean.getAvatar(), ivHead, R.mipmap.my_head);
        }
    }

    @Override
    public void showMessage(String string) {
        ShowToast.showTips(string, this);
    }

    @OnClick(2131231066)
    public void onViewClicked() {
    }
}
