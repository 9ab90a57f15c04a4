/*
 * A two-mode Android form for company verification details: contact, company name, tax number,
 * address, city, phone, bank, manager and three document photos. It keeps an editable draft in
 * shared preferences and hands the values to a presenter. onCreate binds views and runs initData,
 * which picks edit or view-only mode from the "look" extra, loads any cached draft in edit mode
 * and asks the presenter for the server copy; handleResponse merges that copy and updateView fills
 * the form. A photo goes from a choose icon through ShowPickDialog, onActivityResult and
 * uploadFileIinit to the path field named by photoTpype. saveInfo writes the form back to the
 * draft on every onStop, and a successful submission clears the draft and closes the screen.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.CityAdapter;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.CompanyInfo;
import icl.com.xmmg.entity.ReturnPhotoInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.CompanyIdentifyContract;
import icl.com.xmmg.mvp.presenter.CompanyIdentifyPresenter;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.ui.WebPathHelper;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.GlideUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.SoftHideKeyBoardUtil;
import icl.com.xmmg.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity acts as both the contract and its view, so the presenter built in createPresent
 * calls back into handleResponse, showMessage and updateView on this instance.
 */
public class CompanyIdentify extends BaseActivity implements CompanyIdentifyContract, CompanyIdentifyContract.IView {

    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.iv_license_choose)
    ImageView ivLicenseChoose;
    @BindView(R.id.iv_opening_permit_choose)
    ImageView ivOpeningPermitChoose;
    @BindView(R.id.iv_author_choose)
    ImageView ivAuthorChoose;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_corName)
    EditText etCorName;
    @BindView(R.id.et_identify_num)
    EditText etIdentifyNum;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_city)
    ImageView ivCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_bank_account)
    EditText etBankAccount;
    @BindView(R.id.et_manager)
    EditText etManager;
    @BindView(R.id.et_manager_id)
    EditText etManagerId;
    @BindView(R.id.tv_lookauthor)
    TextView tvLookauthor;
    @BindView(R.id.tv_license)
    TextView tvLicense;
    @BindView(R.id.iv_license)
    ImageView ivLicense;
    @BindView(R.id.tv_opening_permit)
    TextView tvOpeningPermit;
    @BindView(R.id.iv_opening_permit)
    ImageView ivOpeningPermit;
    @BindView(R.id.iv_author)
    ImageView ivAuthor;
    @BindView(R.id.tv_tip_content)
    TextView tvTipContent;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.ll_validdate)
    LinearLayout llValiddate;
    @BindView(R.id.iv_identified)
    ImageView ivIdentified;

    /**
     * True when the caller passed the "look" extra; the form is then read-only and saveInfo never
     * writes the draft.
     */
    private boolean look;
    private RxPermissions rxPermission;
    /**
     * Set by a choose-icon click before the picker opens and read only in the upload callback.
     * "license" and "author" select their own fields, and any other value, including
     * "opening_permit", lands in openingPermitPath.
     */
    private String photoTpype;
    /**
     * The three photo paths hold either a full image URL (stored domain prefix plus upload key) or
     * a value copied from the draft. Null or empty means no photo, and every check uses
     * TextUtils.isEmpty, which treats both alike.
     */
    private String businessLicencesPath;
    private String openingPermitPath;
    private String authorizationPath;
    /**
     * Suffix of the draft cache key "companyInfo" + customerId; when no id is stored, it is empty
     * and the key is just "companyInfo".
     */
    private String customerId;
    private Gson gson = new Gson();
    /**
     * Filled from the city dialog or the draft, and passed to checkInput as is, so it is null if
     * neither has supplied a city.
     */
    private String cityId;
    private String cityName;
    /**
     * Holds only the city names and is used just to decide whether the city dialog may open; the
     * dialog itself reads Constant.cityList.
     */
    private List<String> cityS;
    /**
     * The draft object that saveInfo writes into and updateView reads from. It is null in edit
     * mode when nothing was cached and no server copy has arrived, and it is set to null after a
     * successful submission.
     */
    private CompanyInfo mCompanyInfo;
    /**
     * Gives the eight-digit day stamp that starts each upload key.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back return false without reaching super, so they are reported as
        // unhandled.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which reads and disables the bound views straight
        // away.
        ButterKnife.bind(this);
        // In view-only mode initData later replaces this title with "企业信息".
        initTitle("申请会员认证", R.color.bar_bg);
        initData();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        // Kept in a field because initData calls getEnterprises on it and the ll_next click calls
        // checkInput, so it must be set before initData runs.
        companyIdentifyPresenter = new CompanyIdentifyPresenter(this);
        return companyIdentifyPresenter;
    }

    @Override
    public void initData() {
        // When Constant.cityList is null or empty the list stays empty, and the ll_city click then
        // refuses to open the dialog.
        this.cityS = new ArrayList<>();
        if (!(Constant.cityList == null || Constant.cityList.size() == 0)) {
            for (int i = 0; i < Constant.cityList.size(); i++) {
                this.cityS.add(Constant.cityList.get(i).getName());
            }
        }
        // openingPermitPath is not reset here and starts out null, which the isEmpty checks treat
        // the same as "".
        this.businessLicencesPath = "";
        this.authorizationPath = "";
        this.customerId = Utils.getStringSP(Constant.nowContext, "xmmg", "customerId", "");
        this.look = getIntent().getBooleanExtra("look", false);
        // View-only mode disables every input and the city row, hides the submit row and all
        // choose icons, shows the identified badge and blanks the license and permit hint text.
        if (this.look) {
            this.llCity.setEnabled(false);
            this.llNext.setEnabled(false);
            this.llNext.setVisibility(View.GONE);
            this.ivIdentified.setVisibility(View.VISIBLE);
            this.ivLicenseChoose.setVisibility(View.GONE);
            this.ivOpeningPermitChoose.setVisibility(View.GONE);
            this.ivAuthorChoose.setVisibility(View.GONE);
            this.ivCity.setVisibility(View.GONE);
            this.tvLicense.setText("");
            this.tvOpeningPermit.setText("");
            this.etUsername.setEnabled(false);
            this.etCorName.setEnabled(false);
            this.etIdentifyNum.setEnabled(false);
            this.etAddress.setEnabled(false);
            this.etPhone.setEnabled(false);
            this.etBank.setEnabled(false);
            this.etBankAccount.setEnabled(false);
            this.etManager.setEnabled(false);
            this.etManagerId.setEnabled(false);
            initTitle("企业信息", R.color.bar_bg);
        } else {
            // Only edit mode reads the cached draft; the result may be null, and handleResponse
            // then decides whether the server copy replaces it.
            this.mCompanyInfo = Utils.getBeanFromSp(this, "xmmgcache", "companyInfo" + this.customerId);
            this.ivIdentified.setVisibility(View.GONE);
            this.llNext.setVisibility(View.VISIBLE);
        }
        SoftHideKeyBoardUtil.assistActivity(this);
        this.rxPermission = new RxPermissions(this);
        // Both modes request the server copy. handleResponse treats a reply tagged "企业信息" as that
        // copy and a reply tagged "企业认证" as a completed submission.
        this.companyIdentifyPresenter.getEnterprises();
    }

    CompanyIdentifyPresenter companyIdentifyPresenter;

    @Override
    protected void onStop() {
        super.onStop();
        // Saving on every stop keeps typed values when the user leaves the screen or it goes to
        // the background; in view-only mode saveInfo does nothing.
        saveInfo();
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, CompanyIdentify.this);
    }

    @Override
    public void handleResponse(Object response, String message) {
        // Replies with an empty tag or any tag other than the two below are ignored.
        if (!TextUtils.isEmpty(message)) {
            if (message.equals("企业信息")) {
                // The server copy replaces the cached draft only when it carries a bank card. With
                // no cached draft in edit mode, it is kept but updateView is skipped, so the form
                // stays empty until the user types. View-only mode still shows it.
                CompanyInfo companyInfo = this.gson.fromJson((String) response, CompanyInfo.class);
                if (companyInfo != null && !TextUtils.isEmpty(companyInfo.getBankCard())) {
                    this.mCompanyInfo = companyInfo;
                }
                if (this.mCompanyInfo == null) {
                    this.mCompanyInfo = companyInfo;
                    if (!this.look || this.mCompanyInfo == null) {
                        return;
                    }
                }
                updateView();
            } else if (message.equals("企业认证")) {
                // Overwrites the cached draft with an empty object so the next visit starts blank.
                Utils.saveBean2Sp(this, new CompanyInfo(), "xmmgcache", "companyInfo" + this.customerId);
                // Clearing the field matters because finish leads to onStop. saveInfo then sees a
                // null draft and does not write the submitted form back over the blank one.
                this.mCompanyInfo = null;
                finish();
            }
        }
    }

    @Override
    public void updateView() {
        // Copies only non-empty values, so fields the user has already typed keep their text when
        // the draft lacks that value. Callers must ensure mCompanyInfo is not null; handleResponse
        // returns early in that case.
        if (!TextUtils.isEmpty(this.mCompanyInfo.getUsername())) {
            this.etUsername.setText(this.mCompanyInfo.getUsername());
        }
        if (!TextUtils.isEmpty(this.mCompanyInfo.getName())) {
            this.etCorName.setText(this.mCompanyInfo.getName());
        }
        if (!TextUtils.isEmpty(this.mCompanyInfo.getAddress())) {
            this.etAddress.setText(this.mCompanyInfo.getAddress());
        }
        if (!TextUtils.isEmpty(this.mCompanyInfo.getPhone())) {
            this.etPhone.setText(this.mCompanyInfo.getPhone());
        }
        if (!TextUtils.isEmpty(this.mCompanyInfo.getBankName())) {
            this.etBank.setText(this.mCompanyInfo.getBankName());
        }
        if (!TextUtils.isEmpty(this.mCompanyInfo.getBankCard())) {
            this.etBankAccount.setText(this.mCompanyInfo.getBankCard());
        }
        if (!TextUtils.isEmpty(this.mCompanyInfo.getTaxNumber())) {
            this.etIdentifyNum.setText(this.mCompanyInfo.getTaxNumber());
        }
        if (!TextUtils.isEmpty(this.mCompanyInfo.getExclusiveManager())) {
            this.etManager.setText(this.mCompanyInfo.getExclusiveManager());
        } else if (this.look) {
            this.etManager.setText(" ");
        }
        if (!TextUtils.isEmpty(this.mCompanyInfo.getJobNumber())) {
            this.etManagerId.setText(this.mCompanyInfo.getJobNumber());
        } else if (this.look) {
            this.etManagerId.setText(" ");
        }
        if (!TextUtils.isEmpty(this.mCompanyInfo.getBusinessLicencesPath())) {
            // Draft photo paths are adopted into the path fields as well as displayed, so saveInfo
            // and checkInput later use them even if no new photo is uploaded.
            this.businessLicencesPath = this.mCompanyInfo.getBusinessLicencesPath();
            GlideUtils.LoadImage(this, this.businessLicencesPath, this.ivLicense);
        }
        if (!TextUtils.isEmpty(this.mCompanyInfo.getAuthorizationPath())) {
            this.authorizationPath = this.mCompanyInfo.getAuthorizationPath();
            GlideUtils.LoadImage(this, this.authorizationPath, this.ivAuthor);
        }
        if (!TextUtils.isEmpty(this.mCompanyInfo.getOpeningPermitPath())) {
            this.openingPermitPath = this.mCompanyInfo.getOpeningPermitPath();
            GlideUtils.LoadImage(this, this.openingPermitPath, this.ivOpeningPermit);
        }
        if (!TextUtils.isEmpty(this.mCompanyInfo.getCityName())) {
            this.tvCity.setText(this.mCompanyInfo.getCityName());
        }
        // The city id and city name are restored separately, so a draft with a name but no id
        // shows the name while cityId stays unset.
        if (!TextUtils.isEmpty(this.mCompanyInfo.getCityId())) {
            this.cityId = this.mCompanyInfo.getCityId();
        }
    }

    private void ShowPickDialog() {
        // requestEachCombined emits one combined result for all three permissions, so the picker
        // opens only when every one is granted. Both kinds of denial show the same tip dialog.
        rxPermission.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new io.reactivex.functions.Consumer<Permission>() {
            public void accept(Permission permission) {
                if (permission.granted) {
                    // Single selection with compression on, so onActivityResult reads the compress
                    // path. The request code must match the one checked there.
                    PictureSelector.create(CompanyIdentify.this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).isCamera(true).imageFormat(".png").openClickSound(true).compress(true).minimumCompressSize(3000).forResult(PictureConfig.CHOOSE_REQUEST);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    Utils.showTipsDialog(CompanyIdentify.this, "拍照，写入SD卡");
                } else {
                    Utils.showTipsDialog(CompanyIdentify.this, "拍照，写入SD卡");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and results for other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            File path;
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            try {
                // A single selection means the first entry is the only one. An empty result list
                // or a missing compress path throws here (File rejects a null path), and the
                // message is shown as a toast instead of uploading.
                path = new File(selectList.get(0).getCompressPath());
            } catch (Exception e) {
                e.printStackTrace();
                ShowToast.showTips(String.valueOf(e.getMessage()), this);
                return;
            }
            // The key is the day stamp, a hyphen and the current epoch milliseconds, so two
            // uploads on the same day still get different keys unless they fall in the same
            // millisecond.
            String fileKey = sdf.format(new Date()) + "-" + new Date().getTime();
            // The upload token comes from the "xmmg" preferences and defaults to an empty string
            // when none is stored.
            uploadFileIinit(path, fileKey, Utils.getStringSP(this, "xmmg","qiniu_token",""));
        }
    }

    @Override
    public void uploadFileIinit(File file, String fileName, String token) {
        // Files up to the 1 MiB put threshold go in one request, and larger ones go in 512 KiB
        // chunks. For example, a 1.5 MiB image is sent as three chunks. Connect and response
        // timeouts are 10 and 60 seconds, and the upload region is fixed rather than detected.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(60)
                .zone(FixedZone.zone2)
                .build();

        // A new manager is built for each upload, so no upload state carries over between picks.
        UploadManager uploadManager = new UploadManager(config);

        uploadManager.put(file, fileName, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On success the JSON reply is mapped to ReturnPhotoInfo. The stored "domian"
                // preference is prefixed to the returned key to form the URL, which is kept in the
                // field chosen by photoTpype and loaded into the matching thumbnail. A reply with
                // an empty key changes nothing and shows no message.
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                    ReturnPhotoInfo returnPhotoInfo = (new Gson()).fromJson(response.toString(), ReturnPhotoInfo.class);
                    if (!(TextUtils.isEmpty(returnPhotoInfo.getKey()))) {
                        if (CompanyIdentify.this.photoTpype.equals("license")) {
                            businessLicencesPath = Utils.getStringSP(CompanyIdentify.this, "xmmg","domian","") + returnPhotoInfo.getKey();
                            GlideUtils.LoadImage(CompanyIdentify.this, businessLicencesPath, ivLicense);
                            // Clears the picker's cached files once the upload has succeeded;
                            // failed uploads leave them in place.
                            PictureFileUtils.deleteCacheDirFile(CompanyIdentify.this);
                        } else if (photoTpype.equals("author")) {
                            authorizationPath = Utils.getStringSP(CompanyIdentify.this, "xmmg","domian","") + returnPhotoInfo.getKey();
                            GlideUtils.LoadImage(CompanyIdentify.this, authorizationPath, ivAuthor);
                            PictureFileUtils.deleteCacheDirFile(CompanyIdentify.this);
                        } else {
                            openingPermitPath = Utils.getStringSP(CompanyIdentify.this, "xmmg","domian","") + returnPhotoInfo.getKey();
                            GlideUtils.LoadImage(CompanyIdentify.this, openingPermitPath, ivOpeningPermit);
                            PictureFileUtils.deleteCacheDirFile(CompanyIdentify.this);
                        }
                    }
                } else {
                    // A failed upload leaves the path fields unchanged and only shows the
                    // library's error text.
                    showMessage("上传失败：" + info.error);
                }
            }
        }, null);
    }

    @Override
    public void saveInfo() {
        // Writes nothing in view-only mode or when there is no draft object, so the first visit
        // without any cached or server data saves no draft at all.
        if (!this.look && this.mCompanyInfo != null) {
            // Each text field is copied as typed, so clearing a box also clears the stored value.
            if (!TextUtils.isEmpty(this.etUsername.getText().toString())) {
                this.mCompanyInfo.setUsername(this.etUsername.getText().toString());
            } else {
                this.mCompanyInfo.setUsername("");
            }
            if (!TextUtils.isEmpty(this.etCorName.getText().toString())) {
                this.mCompanyInfo.setName(this.etCorName.getText().toString());
            } else {
                this.mCompanyInfo.setName("");
            }
            if (!TextUtils.isEmpty(this.etIdentifyNum.getText().toString())) {
                this.mCompanyInfo.setTaxNumber(this.etIdentifyNum.getText().toString());
            } else {
                this.mCompanyInfo.setTaxNumber("");
            }
            if (!TextUtils.isEmpty(this.etAddress.getText().toString())) {
                this.mCompanyInfo.setAddress(this.etAddress.getText().toString());
            } else {
                this.mCompanyInfo.setAddress("");
            }
            // The city name is stored only together with an id; without an id both are stored as
            // empty, even if tvCity shows text.
            if (!TextUtils.isEmpty(this.cityId)) {
                this.mCompanyInfo.setCityId(this.cityId);
                this.mCompanyInfo.setCityName(this.tvCity.getText().toString());
            } else {
                this.mCompanyInfo.setCityId("");
                this.mCompanyInfo.setCityName("");
            }
            if (!TextUtils.isEmpty(this.etPhone.getText().toString())) {
                this.mCompanyInfo.setPhone(this.etPhone.getText().toString());
            } else {
                this.mCompanyInfo.setPhone("");
            }
            if (!TextUtils.isEmpty(this.etBank.getText().toString())) {
                this.mCompanyInfo.setBankName(this.etBank.getText().toString());
            } else {
                this.mCompanyInfo.setBankName("");
            }
            if (!TextUtils.isEmpty(this.etBankAccount.getText().toString())) {
                this.mCompanyInfo.setBankCard(this.etBankAccount.getText().toString());
            } else {
                this.mCompanyInfo.setBankCard("");
            }
            if (!TextUtils.isEmpty(this.etManager.getText().toString())) {
                this.mCompanyInfo.setExclusiveManager(this.etManager.getText().toString());
            } else {
                this.mCompanyInfo.setExclusiveManager("");
            }
            if (!TextUtils.isEmpty(this.etManagerId.getText().toString())) {
                this.mCompanyInfo.setJobNumber(this.etManagerId.getText().toString());
            } else {
                this.mCompanyInfo.setJobNumber("");
            }
            // Photo paths only ever overwrite the draft when non-empty, so saving never removes a
            // photo that the draft already holds.
            if (!TextUtils.isEmpty(this.businessLicencesPath)) {
                this.mCompanyInfo.setBusinessLicencesPath(this.businessLicencesPath);
            }
            if (!TextUtils.isEmpty(this.openingPermitPath)) {
                this.mCompanyInfo.setOpeningPermitPath(this.openingPermitPath);
            }
            if (!TextUtils.isEmpty(this.authorizationPath)) {
                this.mCompanyInfo.setAuthorizationPath(this.authorizationPath);
            }
            if (this.mCompanyInfo != null) {
                // The draft lives in the "xmmgcache" preferences under the per-customer key that
                // initData reads back.
                Utils.saveBean2Sp(this, mCompanyInfo, "xmmgcache", "companyInfo" + this.customerId);
            }
        }
    }

    @Override
    public void dialogCityChoose() {
        final Dialog dialog = new Dialog(this, R.style.MyDialogDesign);
        // The dialog cannot be cancelled by back or an outside tap; it closes only through the
        // back row or a city pick.
        dialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_city_pick, null);
        LinearLayout llBack = view.findViewById(R.id.ll_back);
        RecyclerView rcData = view.findViewById(R.id.rc_data);
        // Flexbox rows wrap and start-align, so city tags flow across as many lines as they need.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        rcData.setLayoutManager(manager);
        CityAdapter cityAdapter = new CityAdapter(this);
        rcData.setAdapter(cityAdapter);
        cityAdapter.loadData(Constant.cityList);
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(View view, int position) {
                dialog.dismiss();
                // The click position indexes Constant.cityList, the same list given to the
                // adapter, and the numeric id is turned into a string for cityId.
                CompanyIdentify.this.cityId =  Constant.cityList.get(position).getId() + "";
                CompanyIdentify.this.cityName = Constant.cityList.get(position).getName();
                CompanyIdentify.this.tvCity.setText(CompanyIdentify.this.cityName);
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    @OnClick({R.id.base_back, R.id.iv_author_choose, R.id.iv_license, R.id.iv_license_choose, R.id.ll_city, R.id.tv_lookauthor, R.id.iv_opening_permit, R.id.iv_opening_permit_choose, R.id.ll_next, R.id.iv_author})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                if (!AntiShakeUtils.isInvalidClick(view)) {
                    finish();
                    return;
                }
                return;
            case R.id.iv_author:
                if (!AntiShakeUtils.isInvalidClick(view)) {
                    // Tapping a thumbnail opens ImageShow with its URL only when that photo has a
                    // path; otherwise the tap does nothing.
                    if (!TextUtils.isEmpty(this.authorizationPath)) {
                        Intent intent = new Intent(this, ImageShow.class);
                        intent.putExtra("url", this.authorizationPath);
                        startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            case R.id.iv_author_choose:
                if (!AntiShakeUtils.isInvalidClick(view)) {
                    // photoTpype must be set before the picker opens, because the upload callback
                    // reads it only after the user has picked and the upload has finished.
                    this.photoTpype = "author";
                    ShowPickDialog();
                    return;
                }
                return;
            case R.id.iv_license:
                if (!AntiShakeUtils.isInvalidClick(view)) {
                    if (!TextUtils.isEmpty(this.businessLicencesPath)) {
                        Intent intent = new Intent(this, ImageShow.class);
                        intent.putExtra("url", this.businessLicencesPath);
                        startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            case R.id.iv_license_choose:
                if (!AntiShakeUtils.isInvalidClick(view)) {
                    this.photoTpype = "license";
                    ShowPickDialog();
                    return;
                }
                return;
            case R.id.iv_opening_permit:
                if (!AntiShakeUtils.isInvalidClick(view)) {
                    if (!TextUtils.isEmpty(this.openingPermitPath)) {
                        Intent intent = new Intent(this, ImageShow.class);
                        intent.putExtra("url", this.openingPermitPath);
                        startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            case R.id.iv_opening_permit_choose:
                if (!AntiShakeUtils.isInvalidClick(view)) {
                    this.photoTpype = "opening_permit";
                    ShowPickDialog();
                    return;
                }
                return;
            case R.id.ll_city:
                // The city dialog opens only when the city list loaded in initData is non-empty.
                if (!AntiShakeUtils.isInvalidClick(view) && this.cityS != null && this.cityS.size() != 0) {
                    dialogCityChoose();
                    return;
                }
                return;
            case R.id.ll_next:
                // ll_next is not debounced and passes thirteen values to the presenter's
                // checkInput: ten form texts, cityId (possibly null) and the three photo paths.
                this.companyIdentifyPresenter.checkInput(this.etUsername.getText().toString(), this.etCorName.getText().toString(), this.etIdentifyNum.getText().toString(), this.etAddress.getText().toString(), this.cityId, this.etPhone.getText().toString(), this.etBank.getText().toString(), this.etBankAccount.getText().toString(), this.etManager.getText().toString(), this.etManagerId.getText().toString(), this.businessLicencesPath, this.openingPermitPath, this.authorizationPath);
                return;
            case R.id.tv_lookauthor:
                if (!AntiShakeUtils.isInvalidClick(view)) {
                    // WebPathHelper takes its title, address and content through static fields, so
                    // they must be set before the activity starts.
                    WebPathHelper.title = "授权书";
                    WebPathHelper.path = "https://www.portal.example" + SysConfig.customerAuthorization;
                    WebPathHelper.content = "";
                    startActivity(new Intent(this, WebPathHelper.class));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected int getLayout() {
        // Supplies the layout that the bound views above come from.
        return R.layout.member_identify;
    }

    @Override
    public float getSizeInDp() {
        // Together with isBaseOnWidth, gives a 375 dp design size measured against the screen
        // width.
        return 375.0f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
