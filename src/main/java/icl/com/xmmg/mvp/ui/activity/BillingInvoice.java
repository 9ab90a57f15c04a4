/*
 * Lets the user request an invoice for the order ids and total amount passed in the starting
 * intent. On start it shows the amount and asks the presenter for the company's invoice details
 * and the saved address list. Tapping electronic or paper switches the invoice type and toggles
 * the email and address rows. "Next" sends the type, the email text and the ids to the presenter's
 * checkInput. handleResponse routes three reply tags: company info fills the name and tax number,
 * the address list fills the first address, and the invoice reply returns result code 12 and
 * closes the screen.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.CompanyInfo;
import icl.com.xmmg.entity.InvoiceAddressInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.BillingInvoiceContract;
import icl.com.xmmg.mvp.presenter.BillingInvoicePresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.util.List;

//开票
public class BillingInvoice extends BaseActivity implements BillingInvoiceContract, BillingInvoiceContract.IView {
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.base_top_line)
    TextView baseTopLine;
    @BindView(R.id.tv_cor_name)
    TextView tvCorName;
    @BindView(R.id.tv_tax_number)
    TextView tvTaxNumber;
    @BindView(R.id.tv_invoice_charge)
    TextView tvInvoiceCharge;
    @BindView(R.id.tv_electronic)
    TextView tvElectronic;
    @BindView(R.id.tv_paper)
    TextView tvPaper;
    @BindView(R.id.et_mailbox)
    EditText etMailbox;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private BillingInvoicePresenter invoicePresenter;
    /**
     * ids are passed on unchanged to checkInput. totalAmount is used only for display. invoiceType
     * holds the API value of the current choice.
     */
    private String ids, totalAmount,invoiceType;

    @Override
    protected int getLayout() {
        return R.layout.order_billing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("开票", R.color.bar_bg);
        initData();
    }
    @Override
    protected IPresenter<BaseView> createPresent() {
        // The field is assigned here and used by initData and by the click handler.
        return invoicePresenter = new BillingInvoicePresenter(this);
    }

    //初始化信息
    public void initData(){
        ids = getIntent().getStringExtra("ids");
        totalAmount = getIntent().getStringExtra("totalAmount");
        // Electronic is the starting type, so "Next" without any toggle tap submits an electronic
        // invoice.
        invoiceType = "ELECTRONIC_INVOICE";
        // The amount shown comes from the intent extra, not from a server reply.
        tvInvoiceCharge.setText("￥"+Utils.formatStringNodot(totalAmount));//开票金额
        // The two requests are independent; their replies can arrive in either order, each under
        // its own tag.
        invoicePresenter.getEnterprise();
        invoicePresenter.getInvoiceAddress();
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public void showMessage(String s) {
        ShowToast.showTips(s,this);
    }

    @OnClick({R.id.tv_paper,R.id.tv_next, R.id.base_back,R.id.tv_electronic})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                // The back and next buttons ignore repeat taps judged invalid by AntiShakeUtils;
                // the two type toggles do not check.
                if (AntiShakeUtils.isInvalidClick(view)) {return;}
                finish();
                break;
            case R.id.tv_electronic:
                // Selecting electronic shows the email field and hides the address row. The paper
                // branch does the reverse.
                invoiceType = "ELECTRONIC_INVOICE";
                tvElectronic.setBackgroundResource(R.mipmap.invoice_selected);
                tvPaper.setBackgroundResource(R.mipmap.invoice_unselected);
                llAddress.setVisibility(View.GONE);
                llEmail.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_paper:
                invoiceType = "PAPER_INVOICE";
                tvPaper.setBackgroundResource(R.mipmap.invoice_selected);
                tvElectronic.setBackgroundResource(R.mipmap.invoice_unselected);
                llAddress.setVisibility(View.VISIBLE);
                llEmail.setVisibility(View.GONE);
                break;
            case R.id.tv_next:
                if(AntiShakeUtils.isInvalidClick(view)){return;}
                // The email text is passed for either type; checkInput receives the type together
                // with it.
                invoicePresenter.checkInput(invoiceType,etMailbox.getText().toString(),ids);
                break;
        }
    }

    @Override
    public void handleResponse(Object data, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Name and tax number are set only when non-empty, so an empty value leaves the text
            // already in the layout.
            if(url.equals("开票信息")){
                //开票信息
                Gson gson = new Gson();
                CompanyInfo enterprise = gson.fromJson((String) data, CompanyInfo.class);
                if(!TextUtils.isEmpty(enterprise.getName())) {
                    tvCorName.setText(enterprise.getName());
                }
                if(!TextUtils.isEmpty(enterprise.getTaxNumber())) {
                    tvTaxNumber.setText(enterprise.getTaxNumber());
                }
            }else if(url.equals("地址列表")){
                //地址列表
                List<InvoiceAddressInfo> addressInfos = Utils.fromJsonList((String) data, InvoiceAddressInfo.class);
                // Only the first address in the list is used. A null or empty list leaves the
                // address text unchanged.
                if(addressInfos!=null && !addressInfos.isEmpty()){
                    InvoiceAddressInfo addressInfo = addressInfos.get(0);
                    if(!TextUtils.isEmpty(addressInfo.getArea())){
                        // Area and detail are joined with no separator, then followed by the
                        // receiver name and the phone number. The line is written only when area
                        // is non-empty.
                        tvAddress.setText(addressInfo.getArea()+addressInfo.getDetailed()+"，收票人："+addressInfo.getName()+",电话："+addressInfo.getMobile());
                    }
                }
            }else if(url.equals("开票")){
                // Result code 12 with an empty intent tells the calling screen the invoice request
                // succeeded; the screen then closes.
                setResult(12,new Intent());
                finish();
            }
        }
    }
}
