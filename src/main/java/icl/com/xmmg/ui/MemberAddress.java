/*
 * Lets the user view, create or edit one invoice-receiving address. On start it loads a bundled
 * area.json into three parallel option lists (provinces, cities per province, districts per city)
 * that feed a cascading area picker. It then requests the saved addresses. If one exists, it fills
 * and locks the form, keeps its id in addressID and shows an edit action. The submit bar runs the
 * field checks and then POSTs a new address when addressID is null, or PATCHes the existing one
 * otherwise. The fields area, addressID and selects are shared between the picker, the list
 * response and the submit path.
 */
package icl.com.xmmg.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import icl.com.xmmg.R;
import icl.com.xmmg.base.BaseActivity;
import icl.com.xmmg.entity.AreaBean;
import icl.com.xmmg.entity.InvoiceAddressInfo;
import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.net.DialogCallback;
import icl.com.xmmg.net.HttpErrorCallback;
import icl.com.xmmg.net.HttpErrorCallbackShow;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.SoftHideKeyBoardUtil;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MemberAddress extends BaseActivity implements View.OnClickListener {
    /**
     * Title-bar action view. It only becomes clickable after a saved address has loaded, because
     * handleResponse sets its listener there and renames it.
     */
    private TextView base_operation;
    private Gson gson = new Gson();
    private LinearLayout ll_address;
    private TextView tv_address;
    private EditText et_address_detail;
    private EditText et_name;
    private EditText et_mobile;
    /**
     * Holds "province city district", joined by single spaces. It stays null until the picker is
     * used or a saved address loads, and while it is null the submit check stops.
     */
    private String area;
    private LinearLayout ll_next;
    /**
     * Starting positions for the picker's three wheels. initArea sets them to zeros, and
     * getSelected overwrites them to match a saved area.
     */
    private Integer[] selects = new Integer[3];
    /**
     * A null value means no saved address, so submit POSTs. Once it is set from the first listed
     * address, submit PATCHes that id instead.
     */
    private Long addressID;

    /**
     * These three lists run in parallel: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the districts of city j in that province.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_address_manage);
        setTitle("收票地址管理");
        setBack();
        initView();
    }

    private void initView() {
        ll_address = findViewById(R.id.ll_address);
        tv_address = findViewById(R.id.tv_address);
        ll_address.setOnClickListener(this);
        et_address_detail = findViewById(R.id.et_address_detail);
        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        ll_next = findViewById(R.id.ll_next);
        ll_next.setOnClickListener(this);
        base_operation = findViewById(R.id.base_operation);
        base_operation.setTextColor(getResources().getColor(R.color.text_san));
        // initArea runs before getAddress, so the option lists are filled before the address
        // response reaches getSelected, which searches them by name.
        initArea();
        getAddress();
    }

    private void initArea() {
        //解析数据
        String JsonData = Utils.getJson(this, "area.json");
        // parseData returns an empty list when the asset cannot be parsed; the loops below then
        // add nothing and the picker has no options.
        ArrayList<AreaBean> list = parseData(JsonData);
        for (int i = 0; i < list.size(); i++) {//遍历省份
            options1Items.add(list.get(i).getName());//省
            ArrayList<String> options2Items_05 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_03 = new ArrayList<>();

            for (int j = 0; j < list.get(i).getChildren().size(); j++) {//遍历该省份的所有城市
                options2Items_05.add(list.get(i).getChildren().get(j).getName());//市

                ArrayList<String> options3Items_01 = new ArrayList<String>();
                // With the "" placeholder, picking such a city produces op3 = "", so area becomes
                // "P C " with a trailing space.
                if (list.get(i).getChildren().get(j).getChildren() == null || list.get(i).getChildren().get(j).getChildren().size() == 0) {//如果该城市没有区县数据,添加空字符串进去占位,以保证每个number下的list长度相等
                    options3Items_01.add("");
                } else {
                    for (int k = 0; k < list.get(i).getChildren().get(j).getChildren().size(); k++) {//该城市对应地区所有数据
                        options3Items_01.add(list.get(i).getChildren().get(j).getChildren().get(k).getName());//区
                    }
                }
                options3Items_03.add(options3Items_01);
            }
            options2Items.add(options2Items_05);
            options3Items.add(options3Items_03);
        }
        // By default the picker opens on the first province, its first city and that city's first
        // district.
        selects[0] = 0;
        selects[1] = 0;
        selects[2] = 0;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_next:
                // A click that AntiShakeUtils reports as invalid is ignored before any checks or
                // requests run.
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                // The checks run in this order: area, detail, name, phone present, phone format.
                // The first one that fails shows its toast and ends the click.
                if (area == null) {
                    ShowToast.showTips("请选择收票地址", this);
                    return;
                }
                if (TextUtils.isEmpty(et_address_detail.getText().toString())) {
                    ShowToast.showTips("请输入详细地址", this);
                    return;
                }
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ShowToast.showTips("请输入收票人姓名", this);
                    return;
                }
                if (TextUtils.isEmpty(et_mobile.getText().toString())) {
                    ShowToast.showTips("请输入联系电话", this);
                    return;
                }
                if (!Utils.isMobileNO(et_mobile.getText().toString())) {
                    ShowToast.showTips("请输入正确的电话号码", this);
                    return;
                }
                // addressID decides between creating a new record and updating the loaded one.
                if (addressID == null) {
                    addAddress();
                } else {
                    changeAddress();
                }
                break;
            case R.id.ll_address:
                // The picker opens on the positions in selects, so after a saved address loads it
                // starts on that address's province, city and district.
                Utils.setAreaPicker(this, selects, options1Items, options2Items, options3Items, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String op1 = options1Items.size() > 0 ?
                                options1Items.get(options1) : "";

                        String op2 = options2Items.size() > 0
                                && options2Items.get(options1).size() > 0 ?
                                options2Items.get(options1).get(options2) : "";

                        String op3 = options2Items.size() > 0
                                && options3Items.get(options1).size() > 0
                                && options3Items.get(options1).get(options2).size() > 0 ?
                                options3Items.get(options1).get(options2).get(options3) : "";
                        // Example: picking province P, city C and district D gives "P C D". This
                        // exact string is shown and later sent as the area parameter.
                        area = op1 + " " + op2 + " " + op3;
                        tv_address.setText(area);
                    }
                }, "请选择地区");
                break;
            // Reverses the lock that handleResponse applies after loading: it shows the submit bar
            // again and re-enables the picker row and all three text fields.
            case R.id.base_operation:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                ll_next.setVisibility(View.VISIBLE);
                ll_address.setEnabled(true);
                et_name.setEnabled(true);
                et_mobile.setEnabled(true);
                et_address_detail.setEnabled(true);
                break;
        }

    }

    /**
     * Parses a top-level JSON array and converts each element into an AreaBean with Gson. Any
     * exception is printed and swallowed, so the caller gets whatever entries were parsed before
     * the failure, possibly none.
     */
    public ArrayList<AreaBean> parseData(String result) {//Gson 解析
        ArrayList<AreaBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                AreaBean entity = gson.fromJson(data.optJSONObject(i).toString(), AreaBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Converts a saved area string back into picker indices by matching names in the option lists.
     * String.split drops trailing empty strings, so "P C " splits to two parts and takes the
     * two-part branch, which sets the district index to 0. If the province or city name is not
     * found, the wheels not yet matched keep their earlier values; a string with fewer than two
     * parts resets all three to 0.
     */
    public void getSelected(String province) {
        String[] str = province.split(" ");
        if (str.length >= 2) {
            for (int i = 0; i < options1Items.size(); i++) {
                if (options1Items.get(i).equals(str[0])) {
                    selects[0] = i;
                    List<String> op2 = options2Items.get(i);
                    for (int n = 0; n < op2.size(); n++) {
                        if (op2.get(n).equals(str[1])) {
                            selects[1] = n;
                            List<String> op3 = options3Items.get(i).get(n);
                            if (str.length == 2) {
                                selects[2] = 0;
                                return;
                            } else {
                                for (int m = 0; m < op3.size(); m++) {
                                    if (op3.get(m).equals(str[2])) {
                                        selects[2] = m;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            selects[0] = 0;
            selects[1] = 0;
            selects[2] = 0;
        }
    }

    /**
     * Requests page 0 with size 10. handleResponse uses only the first entry, so only one saved
     * address is ever shown.
     */
    public void getAddress() {
        OkGo.<String>get(SysConfig.getURL("customer/invoiceAddress/page"))
                .tag(this)
                .params("page", "0", new boolean[0])
                .params("size", "10", new boolean[0])
                .execute(new DialogCallback(this) {
                    @Override
                    public void onSuccess(Response response) {
                        // The title string passed along is the tag handleResponse uses to choose
                        // what to do with the body.
                        handleResponse(response, "地址列表");
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        HttpErrorCallback.handleError(response);
                    }

                });
    }

    /**
     * PATCHes the record addressID identifies with the current form values. The onClick checks
     * guarantee area is non-null before this runs.
     */
    public void changeAddress() {
        OkGo.<String>patch(SysConfig.getURL("customer/invoiceAddress/" + addressID))
                .tag(this)
                .params("name", et_name.getText().toString(), new boolean[0])
                .params("mobile", et_mobile.getText().toString(), new boolean[0])
                .params("detailed", et_address_detail.getText().toString(), new boolean[0])
                .params("area", "" + area, new boolean[0])
                .execute(new DialogCallback(this) {
                    @Override
                    public void onSuccess(Response response) {
                        handleResponse(response, "修改");
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        HttpErrorCallback.handleError(response);
                    }

                });
    }

    /**
     * POSTs a new address built from the form. On success handleResponse shows the server's
     * message and closes the screen.
     */
    public void addAddress() {
        OkGo.<String>post(SysConfig.getURL("customer/invoiceAddress"))
                .tag(this)
                .params("name", et_name.getText().toString(), new boolean[0])
                .params("mobile", et_mobile.getText().toString(), new boolean[0])
                .params("detailed", et_address_detail.getText().toString(), new boolean[0])
                .params("area", "" + area, new boolean[0])
                .execute(new DialogCallback(this) {
                    @Override
                    public void onSuccess(Response response) {
                        handleResponse(response, "提交");
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        HttpErrorCallback.handleError(response);
                    }

                });
    }

    /**
     * Parses the body as ReturnInfo; code 0 means success. The inner data is serialized back to
     * JSON in dataStr, and the title tag picks the branch. For a non-zero code, submit and change
     * errors are passed to HttpErrorCallbackShow, while a failed list load shows nothing.
     */
    protected <T> void handleResponse(Response response, String title) {
        ReturnInfo returnInfo = gson.fromJson(response.body().toString(), ReturnInfo.class);
        if (returnInfo.getCode() == 0) {
            String dataStr = "";
            if (returnInfo.getData() != null) {
                dataStr = gson.toJson(returnInfo.getData().getData()).toString();
            }
            if (title.equals("提交")) {
                ShowToast.showTips(returnInfo.getMsg() + "", this);
                finish();
            } else if (title.equals("修改")) {
                ShowToast.showTips("修改成功", this);
                finish();
            } else if (title.equals("地址列表")) {
                // When the response carries no data, dataStr stays empty, the list is null and the
                // form is left as it is.
                List<InvoiceAddressInfo> ListData = TextUtils.isEmpty(dataStr) ? null : Utils.fromJsonList(dataStr, InvoiceAddressInfo.class);
                if (ListData == null) {
                    return;
                } else if (ListData.size() != 0) {
                    // Only the first address is used; any others on the page are ignored.
                    InvoiceAddressInfo invoiceAddressInfo = ListData.get(0);
                    et_name.setEnabled(false);
                    et_mobile.setEnabled(false);
                    et_address_detail.setEnabled(false);
                    ll_address.setEnabled(false);
                    // Besides showing the area, this stores it so a later submit sends it, and
                    // moves the picker to it.
                    if (!TextUtils.isEmpty(invoiceAddressInfo.getArea())) {
                        tv_address.setText(invoiceAddressInfo.getArea());
                        area = invoiceAddressInfo.getArea();
                        getSelected(invoiceAddressInfo.getArea());
                    }
                    if (!TextUtils.isEmpty(invoiceAddressInfo.getDetailed())) {
                        et_address_detail.setText(invoiceAddressInfo.getDetailed());
                    }
                    if (!TextUtils.isEmpty(invoiceAddressInfo.getName())) {
                        et_name.setText(invoiceAddressInfo.getName());
                    }
                    if (!TextUtils.isEmpty(invoiceAddressInfo.getMobile())) {
                        et_mobile.setText(invoiceAddressInfo.getMobile());
                    }
                    // Keeping the id here means a later submit after tapping edit goes to
                    // changeAddress.
                    addressID = invoiceAddressInfo.getId();
                    SoftHideKeyBoardUtil.assistActivity(this);
                    // The action turns into an edit button, and the submit bar stays hidden until
                    // the user taps it.
                    base_operation.setText("编辑");
                    base_operation.setOnClickListener(this);
                    ll_next.setVisibility(View.GONE);
                } else {
                    // When the list comes back empty, the form stays editable so the user can
                    // enter a new address.
                    et_name.setEnabled(true);
                    et_mobile.setEnabled(true);
                    et_address_detail.setEnabled(true);
                    ll_address.setEnabled(true);
                }
            }
        } else if (!title.equals("地址列表")) {
            HttpErrorCallbackShow.handleError(returnInfo);
        }
    }

}
