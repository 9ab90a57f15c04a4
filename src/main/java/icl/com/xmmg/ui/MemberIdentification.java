/*
 * Collects company certification details from a customer, including an 18-character tax number,
 * address, phone, bank details and an optional account manager. The customer also picks a city,
 * uploads three document photos and posts everything to the customer/enterprises endpoint.
 * initView sets up the views and fires two GET requests whose bodies both end in handleResponse:
 * one fills the form from the server record or a draft cached in shared preferences, the other
 * sets the username length bounds shown in the hint. A chosen photo passes through the permission
 * request, the picture selector, onActivityResult and a cloud upload, and the returned key becomes
 * one of three path fields picked by photoTpype. With the "look" extra the screen is read-only;
 * otherwise onStop writes the form back into the cached draft, and a successful submit overwrites
 * that cache with an empty record before closing.
 */
package icl.com.xmmg.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.CityAdapter;
import icl.com.xmmg.base.BaseActivity;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.CompanyInfo;
import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.entity.ReturnPhotoInfo;
import icl.com.xmmg.entity.SecurityInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.mvp.ui.activity.ImageShow;
import icl.com.xmmg.net.DialogCallback;
import icl.com.xmmg.net.HttpErrorCallback;
import icl.com.xmmg.net.HttpErrorCallbackShow;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.GlideUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.SoftHideKeyBoardUtil;
import icl.com.xmmg.utils.Utils;
import icl.com.xmmg.utils.rxjava.RxUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * The single onClick switch serves the photo, city, agreement and help-link views; the submit row
 * has no case there and is handled by the throttled subscription built in initView.
 */
public class MemberIdentification extends BaseActivity implements View.OnClickListener {

    private TextView tv_next;
    private LinearLayout ll_next;
    private ImageView iv_identified;
    private EditText et_username;
    private EditText et_corName;
    private EditText et_identify_num;
    private EditText et_address;
    private EditText et_phone;
    private EditText et_bank;
    private EditText et_bank_account;
    private EditText et_manager;
    private EditText et_manager_id;
    private TextView tv_license;
    private TextView tv_opening_permit;
    private TextView tv_lookauthor;
    private ImageView iv_city;
    private ImageView iv_license;
    private ImageView iv_opening_permit;
    private ImageView iv_author;
    private ImageView iv_license_choose;
    private ImageView iv_opening_permit_choose;
    private ImageView iv_author_choose;
    private CheckBox cb_agreement;
    private TextView tv_agree;
    private TextView tv_agreement;
    /**
     * Holds names copied from Constant.cityList, but only its size is used, to decide whether the
     * city dialog may open; the dialog itself reads Constant.cityList so clicked positions line up
     * with ids.
     */
    private List<String> cityS;
    private LinearLayout ll_city;
    private Gson gson = new Gson();
    private TextView tv_city;
    /**
     * Stays null until a city is picked in the dialog or restored from a record, and submission
     * refuses a null value; it holds the list item's id turned into a string.
     */
    private String cityId;
    private String cityName;
    /**
     * Created in initView and used by ShowPickDialog to ask for storage and camera access before
     * the picker opens.
     */
    private RxPermissions rxPermission;

    //七牛上传地址，存储路径
    private String businessLicencesPath;
    //开票地址
    private String openingPermitPath;
    //授权书
    private String authorizationPath;
    /**
     * Set by the three choose buttons just before the picker opens and read in the upload callback
     * to route the result; "license" and "author" go to their own fields, and any other value goes
     * to the opening permit.
     */
    private String photoTpype;
    /**
     * Supplies the date part of upload keys, which become yyyyMMdd, a dash, then the current epoch
     * milliseconds.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    //已认证信息
    private CompanyInfo mCompanyInfo;
    /**
     * Filled from the security configuration response, with defaults of 6 and 16 when the server
     * leaves them out; here they only feed the username hint text.
     */
    private int usernameMinimum;
    private int usernameMaximum;
    /**
     * Read from shared preferences with "" as the default, and appended to the cache key so each
     * customer keeps a separate draft.
     */
    private String customerId;
    /**
     * Reused across submit attempts and cleared at the start of each one, so optional manager
     * values from an earlier attempt cannot leak into a later request.
     */
    private Map param = new HashMap();
    /**
     * True when the screen is opened with the "look" extra; it switches the form to read-only and
     * stops saveInfo from writing a draft.
     */
    private boolean look;

    /**
     * The back key closes the screen and is consumed by returning true; onStop then caches the
     * draft. Every other key reports false, meaning not handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * The title and back row are set before initView, which can replace the title with the
     * company-information one in view mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_identification);
        setTitle("申请会员认证");
        setBack();
        initView();
    }

    /**
     * The order matters here: look and the cached draft are read before getEnterprise starts,
     * because handleResponse compares the fetched record with mCompanyInfo when the asynchronous
     * reply arrives.
     */
    private void initView() {

        LinearLayout llBack = findViewById(R.id.base_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //城市数据初始化
        cityS = new ArrayList<>();
        // A null or empty global city list leaves cityS empty, which later keeps the city dialog
        // from opening.
        if (Constant.cityList != null && Constant.cityList.size() != 0) {
            for (int i = 0; i < Constant.cityList.size(); i++) {
                cityS.add(Constant.cityList.get(i).getName());
            }
        }

        // The paths start as "" so validation and saveInfo treat them as not yet uploaded;
        // openingPermitPath starts null, which TextUtils.isEmpty also reports as empty.
        businessLicencesPath = "";
        authorizationPath = "";
        customerId = Utils.getStringSP(Constant.nowContext, "xmmg", "customerId", "");
        look = getIntent().getBooleanExtra("look", false);
        //控件初始化
        ll_next = findViewById(R.id.ll_next);
        tv_next = findViewById(R.id.tv_next);
        ll_next.setOnClickListener(this);
        iv_identified = findViewById(R.id.iv_identified);
        et_username = findViewById(R.id.et_username);
        et_corName = findViewById(R.id.et_corName);
        et_identify_num = findViewById(R.id.et_identify_num);
        et_address = findViewById(R.id.et_address);
        et_phone = findViewById(R.id.et_phone);
        et_bank = findViewById(R.id.et_bank);
        et_bank_account = findViewById(R.id.et_bank_account);
        et_manager = findViewById(R.id.et_manager);
        et_manager_id = findViewById(R.id.et_manager_id);
        tv_license = findViewById(R.id.tv_license);
        tv_opening_permit = findViewById(R.id.tv_opening_permit);
        tv_lookauthor = findViewById(R.id.tv_lookauthor);
        tv_lookauthor.setOnClickListener(this);
        iv_city = findViewById(R.id.iv_city);
        iv_license_choose = findViewById(R.id.iv_license_choose);
        iv_license_choose.setOnClickListener(this);
        iv_opening_permit_choose = findViewById(R.id.iv_opening_permit_choose);
        iv_opening_permit_choose.setOnClickListener(this);
        iv_author_choose = findViewById(R.id.iv_author_choose);
        iv_author_choose.setOnClickListener(this);
        iv_license = findViewById(R.id.iv_license);
        iv_opening_permit = findViewById(R.id.iv_opening_permit);
        iv_author = findViewById(R.id.iv_author);
        iv_opening_permit.setOnClickListener(this);
        iv_license.setOnClickListener(this);
        iv_author.setOnClickListener(this);
        cb_agreement = findViewById(R.id.cb_agreement);
        tv_agree = findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(this);
        tv_agreement = findViewById(R.id.tv_agreement);
        tv_agreement.setOnClickListener(this);
        ll_city = findViewById(R.id.ll_city);
        tv_city = findViewById(R.id.tv_city);
        ll_city.setOnClickListener(this);

        //控件数据初始化
        if (look) {
            ll_city.setEnabled(false);

            ll_next.setEnabled(false);
            ll_next.setVisibility(View.GONE);
            iv_identified.setVisibility(View.VISIBLE);
            iv_license_choose.setVisibility(View.GONE);
            iv_opening_permit_choose.setVisibility(View.GONE);
            iv_author_choose.setVisibility(View.GONE);
            tv_next.setText("已认证");
            iv_city.setVisibility(View.GONE);
            tv_license.setText("");
            tv_opening_permit.setText("");
            et_username.setEnabled(false);
            et_corName.setEnabled(false);
            et_identify_num.setEnabled(false);
            et_address.setEnabled(false);
            et_phone.setEnabled(false);
            et_bank.setEnabled(false);
            et_bank_account.setEnabled(false);
            et_manager.setEnabled(false);
            et_manager_id.setEnabled(false);
            setTitle("企业信息");
        } else {
            //查本地缓存的个别信息
            mCompanyInfo = Utils.getBeanFromSp(this, "xmmgcache", "companyInfo" + customerId);
            iv_identified.setVisibility(View.GONE);
            ll_next.setVisibility(View.VISIBLE);
        }
        SoftHideKeyBoardUtil.assistActivity(this);
        rxPermission = new RxPermissions(this);

        //查已填写的企业信息
        getEnterprise();
        //获取安全配置
        getPasswordLength();


        // throttleFirst lets the first tap through and drops further taps for 2000 ms, so a quick
        // double tap sends one request rather than two.
        RxUtils.clickView(ll_next)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        param.clear();
                        //数据判空获取
                        if (TextUtils.isEmpty(et_username.getText().toString())) {
                            ShowToast.showTips("请输入用户名", MemberIdentification.this);
                            return;
                        }
                        if (TextUtils.isEmpty(et_corName.getText().toString())) {
                            ShowToast.showTips("请输入公司名称", MemberIdentification.this);
                            return;
                        }
                        // A name of three characters, for example, is rejected here even though it
                        // is not empty.
                        if (et_corName.getText().toString().length() < 4) {
                            ShowToast.showTips("公司名称最小长度为4！", MemberIdentification.this);
                            return;
                        }
                        if (TextUtils.isEmpty(et_identify_num.getText().toString())) {
                            ShowToast.showTips("请输入税号", MemberIdentification.this);
                            return;
                        }
                        // Only the length is checked: 17 or 19 characters are refused, while any
                        // 18 characters pass whatever they contain.
                        if (et_identify_num.getText().toString().length() != 18) {
                            ShowToast.showTips("请输入正确的18位税号", MemberIdentification.this);
                            return;
                        }
                        if (TextUtils.isEmpty(et_address.getText().toString())) {
                            ShowToast.showTips("请输入注册地址", MemberIdentification.this);
                            return;
                        }

                        if (TextUtils.isEmpty(et_phone.getText().toString())) {
                            ShowToast.showTips("请输入公司电话", MemberIdentification.this);
                            return;
                        }

                        if (TextUtils.isEmpty(et_bank.getText().toString())) {
                            ShowToast.showTips("请输入开户银行", MemberIdentification.this);
                            return;
                        }

                        if (TextUtils.isEmpty(et_bank_account.getText().toString())) {
                            ShowToast.showTips("请输入银行账号", MemberIdentification.this);
                            return;
                        }
                        // The manager name and job number go together, so the two checks accept
                        // only both empty or both filled; one without the other shows a tip for
                        // the missing one.
                        if (!TextUtils.isEmpty(et_manager.getText().toString())) {
                            if (TextUtils.isEmpty(et_manager_id.getText().toString())) {
                                ShowToast.showTips("请输入客户经理工号", MemberIdentification.this);
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(et_manager_id.getText().toString())) {
                            if (TextUtils.isEmpty(et_manager.getText().toString())) {
                                ShowToast.showTips("请输入客户经理姓名", MemberIdentification.this);
                                return;
                            }
                        }
                        // Optional manager fields are added only when filled, so an empty pair
                        // leaves both keys out of the request.
                        if (!TextUtils.isEmpty(et_manager.getText().toString())) {
                            param.put("exclusiveManager", et_manager.getText().toString());
                        }
                        if (!TextUtils.isEmpty(et_manager_id.getText().toString())) {
                            param.put("jobNumber", et_manager_id.getText().toString());
                        }

                        // A photo path is non-empty only after a successful upload or when
                        // restored from a record, so these checks mean all three images exist on
                        // the server.
                        if (TextUtils.isEmpty(businessLicencesPath)) {
                            ShowToast.showTips("请选择营业执照照片", MemberIdentification.this);
                            return;
                        }

                        if (TextUtils.isEmpty(authorizationPath)) {
                            ShowToast.showTips("请选择授权书照片", MemberIdentification.this);
                            return;
                        }

                        if (TextUtils.isEmpty(openingPermitPath)) {
                            ShowToast.showTips("请选择开票信息照片", MemberIdentification.this);
                            return;
                        }
                        if (cityId == null) {
                            ShowToast.showTips("请选择认证城市", MemberIdentification.this);
                            return;
                        }
                        if (!cb_agreement.isChecked()) {
                            ShowToast.showTips("请确认协议！", MemberIdentification.this);
                            return;
                        }

                        // Concatenating with "" turns cityId into a plain string value for the
                        // form parameters.
                        param.put("cityId", cityId + "");
                        param.put("username", et_username.getText().toString());
                        param.put("name", et_corName.getText().toString());
                        param.put("taxNumber", et_identify_num.getText().toString());
                        param.put("address", et_address.getText().toString());
                        param.put("phone", et_phone.getText().toString());
                        param.put("bankName", et_bank.getText().toString());
                        param.put("bankCard", et_bank_account.getText().toString());
                        // The seal account key is always sent, but as an empty string.
                        param.put("electronicSealAccount", "");
                        param.put("businessLicencesPath", businessLicencesPath);
                        param.put("openingPermitPath", openingPermitPath);
                        param.put("authorizationPath", authorizationPath);

                        // Only reached when every check passed; param now holds all required
                        // fields plus any filled manager fields.
                        addEnterprises();
                    }
                });

    }

    //关闭前将信息缓存到本地
    private void saveInfo() {
        if (!look && mCompanyInfo != null) {
            //数据保存
            if (!TextUtils.isEmpty(et_username.getText().toString())) {
                mCompanyInfo.setUsername(et_username.getText().toString());
            } else {
                mCompanyInfo.setUsername("");
            }
            if (!TextUtils.isEmpty(et_corName.getText().toString())) {
                mCompanyInfo.setName(et_corName.getText().toString());
            } else {
                mCompanyInfo.setName("");
            }
            if (!TextUtils.isEmpty(et_identify_num.getText().toString())) {
                mCompanyInfo.setTaxNumber(et_identify_num.getText().toString());
            } else {
                mCompanyInfo.setTaxNumber("");
            }
            if (!TextUtils.isEmpty(et_address.getText().toString())) {
                mCompanyInfo.setAddress(et_address.getText().toString());
            } else {
                mCompanyInfo.setAddress("");
            }
            // The city name is taken from the label text, so it matches whatever the dialog or the
            // restored record last displayed.
            if (!TextUtils.isEmpty(cityId)) {
                mCompanyInfo.setCityId(cityId);
                mCompanyInfo.setCityName(tv_city.getText().toString());
            } else {
                mCompanyInfo.setCityId("");
                mCompanyInfo.setCityName("");
            }
            if (!TextUtils.isEmpty(et_phone.getText().toString())) {
                mCompanyInfo.setPhone(et_phone.getText().toString());
            } else {
                mCompanyInfo.setPhone("");
            }
            if (!TextUtils.isEmpty(et_bank.getText().toString())) {
                mCompanyInfo.setBankName(et_bank.getText().toString());
            } else {
                mCompanyInfo.setBankName("");
            }
            if (!TextUtils.isEmpty(et_bank_account.getText().toString())) {
                mCompanyInfo.setBankCard(et_bank_account.getText().toString());
            } else {
                mCompanyInfo.setBankCard("");
            }
            if (!TextUtils.isEmpty(et_manager.getText().toString())) {
                mCompanyInfo.setExclusiveManager(et_manager.getText().toString());
            }
            if (!TextUtils.isEmpty(et_manager_id.getText().toString())) {
                mCompanyInfo.setJobNumber(et_manager_id.getText().toString());
            }
            if (!TextUtils.isEmpty(businessLicencesPath)) {
                mCompanyInfo.setBusinessLicencesPath(businessLicencesPath);
            }
            if (!TextUtils.isEmpty(openingPermitPath)) {
                mCompanyInfo.setOpeningPermitPath(openingPermitPath);
            }
            if (!TextUtils.isEmpty(authorizationPath)) {
                mCompanyInfo.setAuthorizationPath(authorizationPath);
            }

            // Writes the updated draft back under the same key initView reads, so reopening the
            // screen brings the entries back.
            if (mCompanyInfo != null) {
                if (!TextUtils.isEmpty(et_username.getText().toString())) {
                    mCompanyInfo.setUsername(et_username.getText().toString());
                }
                Utils.saveBean2Sp(this, mCompanyInfo, "xmmgcache", "companyInfo" + customerId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case except tv_agree first asks AntiShakeUtils whether the click should be ignored
        // and returns early if so.
        switch (v.getId()) {
            case R.id.iv_author:
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                // Each thumbnail opens the full-size viewer only after its photo has a path;
                // before an upload the tap does nothing.
                if (!TextUtils.isEmpty(authorizationPath)) {
                    Intent intent = new Intent(this, ImageShow.class);
                    intent.putExtra("url", authorizationPath);
                    startActivity(intent);
                }
                break;
            case R.id.iv_author_choose:
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                // photoTpype must be set before the picker opens, because the upload callback
                // reads it later to decide which field receives the image.
                photoTpype = "author";
                //开启 图片 Dialog
                ShowPickDialog();
                break;
            case R.id.iv_license:
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                if (!TextUtils.isEmpty(businessLicencesPath)) {
                    Intent intent = new Intent(this, ImageShow.class);
                    intent.putExtra("url", businessLicencesPath);
                    startActivity(intent);
                }
                break;
            case R.id.iv_license_choose:
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                photoTpype = "license";
                //开启 图片 Dialog
                ShowPickDialog();
                break;
            case R.id.iv_opening_permit:
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                if (!TextUtils.isEmpty(openingPermitPath)) {
                    Intent intent = new Intent(this, ImageShow.class);
                    intent.putExtra("url", openingPermitPath);
                    startActivity(intent);
                }
                break;
            case R.id.iv_opening_permit_choose:
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                photoTpype = "opening_permit";
                //开启 图片 Dialog
                ShowPickDialog();
                break;
            case R.id.ll_city:
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                // The dialog opens only when the global city list has entries, since its items are
                // looked up by position in that list.
                if (cityS != null && cityS.size() != 0) {
                    dialogCityChoose();
                }
                break;
            case R.id.tv_agree:
                // Tapping the label flips the checkbox, so the text works as part of the agreement
                // control.
                if (cb_agreement.isChecked()) {
                    cb_agreement.setChecked(false);
                } else {
                    cb_agreement.setChecked(true);
                }
                break;
            case R.id.tv_agreement:
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                //查看授权协议
                WebPathHelper.title = "授权协议";
                WebPathHelper.path = "https://www.portal.example" + SysConfig.customerAuthorization;
                WebPathHelper.content = "";
                startActivity(new Intent(this, WebPathHelper.class));
                break;
            case R.id.tv_lookauthor:
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                //查看授权书
                WebPathHelper.title = "授权书";
                WebPathHelper.path = "https://www.portal.example" + SysConfig.customerAuthorization;
                WebPathHelper.content = "";
                startActivity(new Intent(this, WebPathHelper.class));
                break;
        }
    }


    /**
     * Saving on stop covers leaving by back, home or submit. After a successful submit,
     * mCompanyInfo is already null, so saveInfo skips and the cleared cache stays cleared.
     */
    @Override
    protected void onStop() {
        super.onStop();
        saveInfo();
    }


    /**
     * The dialog cannot be cancelled by outside taps or back, so only the back row or a city pick
     * closes it. The flexbox manager lays cities out in rows that wrap, left-aligned.
     */
    public void dialogCityChoose() {
        Dialog dialog = new Dialog(this, R.style.DialogMatch);
        dialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_city_pick, null);
        LinearLayout ll_back = view.findViewById(R.id.ll_back);
        RecyclerView rc_data = view.findViewById(R.id.rc_data);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
        layoutManager.setFlexWrap(FlexWrap.WRAP);//设置是否换行
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rc_data.setLayoutManager(layoutManager);
        CityAdapter cityAdapter = new CityAdapter(this);
        rc_data.setAdapter(cityAdapter);
        cityAdapter.loadData(Constant.cityList);
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dialog.dismiss();
                // The adapter was loaded from Constant.cityList, so the clicked position indexes
                // the same entry; the numeric id is kept as a string.
                cityId = Constant.cityList.get(position).getId() + "";
                cityName = Constant.cityList.get(position).getName();
                tv_city.setText(cityName);
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; a cancelled pick or another request code
        // leaves every path unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            File file;
            try {
                // Only the first selected item's compressed file is used. Any exception here, such
                // as an empty selection list, is shown as a toast and nothing is uploaded.
                file = new File(selectList.get(0).getCompressPath());
            } catch (Exception e) {
                e.printStackTrace();
                ShowToast.showTips("" + e.getMessage(), this);
                return;
            }
            // The upload key combines the date prefix and the current milliseconds, and the token
            // comes from the "qiniu_token" preference.
            uploadFileIinit(file, sdf.format(new Date()) + "-" + new Date().getTime(), Utils.getStringSP(this, "xmmg", "qiniu_token", ""));
        }
    }

    /**
     * requestEachCombined emits one combined result for all three permissions, so the picker opens
     * only when every one is granted; both refusal branches show the same tips dialog.
     */
    private void ShowPickDialog() {
        rxPermission.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                .isCamera(true)// 是否显示拍照按钮 true or false
                                .imageFormat(".png")
                                .openClickSound(true)
                                .compress(true)
                                .minimumCompressSize(3000)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        return;
                    }
                    if (permission.shouldShowRequestPermissionRationale) {
                        Utils.showTipsDialog(this, "拍照，写入SD卡");
                    } else {
                        Utils.showTipsDialog(this, "拍照，写入SD卡");
                    }
                });
    }

    /**
     * A new upload manager is built for each upload. With these settings, a 2.5 MB file passes the
     * 1 MB threshold and is sent as five 512 KB chunks, while a 600 KB file goes in one piece.
     */
    private void uploadFileIinit(File file, String fileName, String token) {
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .zone(FixedZone.zone2)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        UploadManager uploadManager = new UploadManager(config);

        // The final null means no extra upload options. On success the stored "domian" value is
        // prefixed to the returned key to form the display and submit path, and the picker's cache
        // files are then deleted; on failure the error text is shown instead.
        uploadManager.put(file, fileName, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                //response包含上传后的key等信息
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    ReturnPhotoInfo returnPhotoInfo = new Gson().fromJson(response.toString(), ReturnPhotoInfo.class);
                    // An empty key in the response leaves every path and image untouched.
                    if (!TextUtils.isEmpty(returnPhotoInfo.getKey())) {
                        if (photoTpype.equals("license")) {
                            businessLicencesPath = Utils.getStringSP(MemberIdentification.this, "xmmg", "domian", "") + returnPhotoInfo.getKey();
                            GlideUtils.LoadImage(MemberIdentification.this, businessLicencesPath, iv_license);
                            PictureFileUtils.deleteCacheDirFile(MemberIdentification.this);
                        } else if (photoTpype.equals("author")) {
                            authorizationPath = Utils.getStringSP(MemberIdentification.this, "xmmg", "domian", "") + returnPhotoInfo.getKey();
                            GlideUtils.LoadImage(MemberIdentification.this, authorizationPath, iv_author);
                            PictureFileUtils.deleteCacheDirFile(MemberIdentification.this);
                        } else {
                            openingPermitPath = Utils.getStringSP(MemberIdentification.this, "xmmg", "domian", "") + returnPhotoInfo.getKey();
                            GlideUtils.LoadImage(MemberIdentification.this, openingPermitPath, iv_opening_permit);
                            PictureFileUtils.deleteCacheDirFile(MemberIdentification.this);
                        }
                    }
                } else {
                    ShowToast.showTips("上传失败：" + info.error, MemberIdentification.this);
                }
            }
        }, null);
    }

    /*
     * 已填写的企业信息
     * */
    public void getEnterprise() {
        OkGo.<String>get(SysConfig.getURL("customer/enterprises")).tag(this)
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handleResponse(response, "企业信息");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /*
     * 申请企业信息
     * */
    public void addEnterprises() {
        OkGo.<String>post(SysConfig.getURL("customer/enterprises")).tag(this)
                .params(param)
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handleResponse(response, "企业认证");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        HttpErrorCallback.handleError(response);
                    }
                });
    }

    /*
     * 获取密码长度
     * */
    public void getPasswordLength() {
        OkGo.<String>get(SysConfig.getURL(SysConfig.passwordLength)).tag(this)

                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handleResponse(response, "密码长度");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        HttpErrorCallback.handleError(response);
                    }
                });
    }

    /**
     * 处理返回请求
     * **/
    protected <T> void handleResponse(Response<String> response, String type) {
        ReturnInfo returnInfo = gson.fromJson(response.body().toString(), ReturnInfo.class);
        if (returnInfo.getCode() == 0) {
            String object = "";
            if (returnInfo.getData() != null) {
                object = gson.toJson(returnInfo.getData().getData()).toString();
            }
            // The fetched record replaces the cached draft only when it has a bank card, which is
            // used as the sign of a filled-in record. For example, a cached draft plus a fetched
            // record with an empty bank card keeps and shows the draft. With no cache in edit mode,
            // the fetched record is kept, and the fields are left unfilled. View-only mode still
            // shows it.
            if ("企业信息".equals(type)) {
                CompanyInfo companyInfo = gson.fromJson(object, CompanyInfo.class);
                if (companyInfo != null && !TextUtils.isEmpty(companyInfo.getBankCard())) {
                    mCompanyInfo = companyInfo;
                }
                if (mCompanyInfo == null) {
                    mCompanyInfo = companyInfo;
                    if (!look || mCompanyInfo == null) {
                        return;
                    }
                }
                // Only non-empty values are copied into the fields, so an empty value in the
                // record leaves the field's current text or hint as it is.
                if (!TextUtils.isEmpty(mCompanyInfo.getUsername())) {
                    et_username.setText(mCompanyInfo.getUsername());
                }
                if (!TextUtils.isEmpty(mCompanyInfo.getName())) {
                    et_corName.setText(mCompanyInfo.getName());
                }
                if (!TextUtils.isEmpty(mCompanyInfo.getAddress())) {
                    et_address.setText(mCompanyInfo.getAddress());
                }
                if (!TextUtils.isEmpty(mCompanyInfo.getPhone())) {
                    et_phone.setText(mCompanyInfo.getPhone());
                }
                if (!TextUtils.isEmpty(mCompanyInfo.getBankName())) {
                    et_bank.setText(mCompanyInfo.getBankName());
                }
                if (!TextUtils.isEmpty(mCompanyInfo.getBankCard())) {
                    et_bank_account.setText(mCompanyInfo.getBankCard());
                }
                if (!TextUtils.isEmpty(mCompanyInfo.getTaxNumber())) {
                    et_identify_num.setText(mCompanyInfo.getTaxNumber());
                }
                // In view mode a missing manager name or job number is set to a single space, so
                // the disabled field shows blank text instead of its hint.
                if (!TextUtils.isEmpty(mCompanyInfo.getExclusiveManager())) {
                    et_manager.setText(mCompanyInfo.getExclusiveManager());
                } else {
                    if (look) {
                        et_manager.setText(" ");
                    }
                }
                if (!TextUtils.isEmpty(mCompanyInfo.getJobNumber())) {
                    et_manager_id.setText(mCompanyInfo.getJobNumber());
                } else {
                    if (look) {
                        et_manager_id.setText(" ");
                    }
                }
                // Restored paths also satisfy the photo checks at submit, so a draft with all
                // three images can be sent without uploading again.
                if (!TextUtils.isEmpty(mCompanyInfo.getBusinessLicencesPath())) {
                    businessLicencesPath = mCompanyInfo.getBusinessLicencesPath();
                    GlideUtils.LoadImage(this, businessLicencesPath, iv_license);
                }
                if (!TextUtils.isEmpty(mCompanyInfo.getAuthorizationPath())) {
                    authorizationPath = mCompanyInfo.getAuthorizationPath();
                    GlideUtils.LoadImage(this, authorizationPath, iv_author);
                }
                if (!TextUtils.isEmpty(mCompanyInfo.getOpeningPermitPath())) {
                    openingPermitPath = mCompanyInfo.getOpeningPermitPath();
                    GlideUtils.LoadImage(this, openingPermitPath, iv_opening_permit);
                }
                if (!TextUtils.isEmpty(mCompanyInfo.getCityName())) {
                    tv_city.setText(mCompanyInfo.getCityName());
                }
                // Restoring cityId here lets the null check at submit pass without reopening the
                // city dialog.
                if (!TextUtils.isEmpty(mCompanyInfo.getCityId())) {
                    cityId = mCompanyInfo.getCityId();
                }

            } else if ("密码长度".equals(type)) {
                SecurityInfo securityInfo = gson.fromJson(object, SecurityInfo.class);

                // A missing bound falls back to its default; with both missing, the hint reads 6 -
                // 16.
                if (securityInfo.getUsernameMinimum() != null) {
                    usernameMinimum = securityInfo.getUsernameMinimum();
                } else {
                    usernameMinimum = 6;
                }
                if (securityInfo.getUsernameMaximum() != null) {
                    usernameMaximum = securityInfo.getUsernameMaximum();
                } else {
                    usernameMaximum = 16;
                }
                et_username.setHint("请输入" + usernameMinimum + " - " + usernameMaximum + "位用户名");

            } else if (type.equals("企业认证")) {
                // The server's message is shown, then the cached draft is replaced with an empty
                // record. mCompanyInfo is nulled before finish so the saveInfo call from onStop
                // does not write the old entries back.
                ShowToast.showTips("" + returnInfo.getMsg(), this);
                //清除企业信息缓存
                Utils.saveBean2Sp(this, new CompanyInfo(), "xmmgcache", "companyInfo" + customerId);
                mCompanyInfo = null;
                finish();
            }
        } else {
            HttpErrorCallbackShow.handleError(returnInfo);
        }
    }
}
