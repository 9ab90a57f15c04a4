/*
 * Puts the app's HTTP endpoints behind one lazily created singleton. Each request method builds
 * its address, attaches form or query parameters, tags the request with that single instance and
 * hands it to OkGo with a caller-supplied callback, so results reach the caller only through that
 * callback. The generic get, post, patch and delete helpers take an already built URL, and many
 * named methods delegate to them after calling SysConfig.getURL. The two callback factories unwrap
 * the server envelope with Utils.infoFormat and a shared Gson, then pass the payload to a BaseView
 * along with a type label that tells the view which request answered.
 */
package icl.com.xmmg.mvp.model;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IModel;
import icl.com.xmmg.net.DialogCallbackDesign;
import icl.com.xmmg.net.HttpErrorCallback;
import icl.com.xmmg.net.HttpErrorCallbackShow;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.net.NoDialogCallback;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.utils.Base64HelperTest;
import icl.com.xmmg.utils.Utils;

import java.util.Map;

/**
 * T is the response type handed to OkGo. getInstance returns the raw type, so each call site fixes
 * T through its own callback, without a compile-time check.
 */
public class DataModel<T> implements IModel {

    /**
     * The one shared instance, created on the first getInstance call and never replaced.
     */
    private static DataModel mDataModel;

    private DataModel() {
    }

    /**
     * Synchronized so that two threads calling this together cannot each see null and build
     * separate instances.
     */
    public static synchronized DataModel getInstance() {
        if (mDataModel == null) {
            mDataModel = new DataModel<>();
        }
        return mDataModel;
    }

    /**
     * One Gson shared by both callback factories. It is created on the first successful response
     * rather than here, so it stays null until a request has answered.
     */
    private static Gson gson;
    /**
     * 键
     */
    public void getDataKey(String keyId, JsonCallback<T> callback) {
        // The owner value is the keyId with a fixed "customer:" prefix; for example, keyId "42" is
        // sent as "customer:42".
        OkGo.<T>post(SysConfig.getURL(SysConfig.getKey))
                .tag(this)
                .params("owner", "customer:" + keyId)
                .execute(callback);
    }

    /**
     * 登陆
     */
    public void goLogin(Map<String, String> param, JsonCallback<T> callback) {
        // Every map entry goes out as a form parameter. The keys the server expects are chosen by
        // the caller.
        OkGo.<T>post(SysConfig.getURL("anonym/login"))
                .tag(this)
                .params(param)
                .execute(callback);
    }

    /**
     * 个人基本资料
     */
    public void getCustomer(JsonCallback<T> callback) {
        OkGo.<T>get(SysConfig.getURL("customer/info"))
                .tag(this)
                .execute(callback);

    }

    /**
     * 获取验证码（找回密码或注册）
     */
    public void getCode(String token, boolean isForget, JsonCallback<T> callback) {
        // isForget only picks the endpoint. Both branches send the token Base64-encoded and
        // wrapped between the same two fixed marker strings used by getLoginCode.
        if (isForget) {
            OkGo.<T>post(SysConfig.getURL(SysConfig.mobileFindPwd))
                    .tag(this)
                    .params("token", "$@^=" + Base64HelperTest.base64Encoder(token) + "^$@=")
                    .execute(callback);
        } else {
            OkGo.<T>post(SysConfig.getURL("anonym/notice/registerCaptcha"))
                    .tag(this)
                    .params("token", "$@^=" + Base64HelperTest.base64Encoder(token) + "^$@=")
                    .execute(callback);
        }
    }

    /**
     * 登陆验证码
     */
    public void getLoginCode(String token, JsonCallback<T> callback) {
        // Unlike getCode, this also sends a fixed state of "customer" alongside the wrapped token.
        OkGo.<T>post(SysConfig.getURL("anonym/notice/loginCode"))
                .tag(this)
                .params("state", "customer")
                .params("token", "$@^=" + Base64HelperTest.base64Encoder(token) + "^$@=")
                .execute(callback);
    }

    /**
     * 注册
     */
    public void postRegister(String mobile, String captcha, String password, JsonCallback<T> callback) {
        // TextUtils.isEmpty is true for null or "". In that case nothing is sent and the callback
        // is never invoked, so a caller waiting on it gets no answer and no error.
        if (TextUtils.isEmpty(password))
            return;
        OkGo.<T>post(SysConfig.getURL(SysConfig.register))
                .tag(this)
                .params("password", password)
                .params("mobile", mobile)
                .params("captcha", captcha)
                .execute(callback);

    }

    /**
     * 找回密码
     */
    public void postFindPassword(String mobile, String captcha, String password, JsonCallback<T> callback) {
        // Same guard as postRegister: a null or empty password makes this return silently without
        // calling the callback.
        if (TextUtils.isEmpty(password))
            return;
        OkGo.<T>post(SysConfig.getURL(SysConfig.findPwd))
                .tag(this)
                .params("password", password)
                .params("mobile", mobile)
                .params("captcha", captcha)
                .execute(callback);

    }

    /**
     * 获取订单列表
     */
    public void getOrders(Map<String, String> param, String str, final Callback<T> callback) {
        // str is a relative path resolved by SysConfig.getURL. The callback is a plain Callback
        // rather than JsonCallback, so the objects returned by setCallback and setCallbackNo can
        // be passed here directly.
        OkGo.<T>get(SysConfig.getURL(str))
                .tag(this)
                .params(param)
                .execute(callback);

    }

    /**
     * 退订撤回
     * long id
     */
    public void orderRevokeCancel(long id, JsonCallback<T> callback) {
        // The id is appended to the URL after getURL has built it, so the result depends on that
        // URL ending where the path segment should go. For example, id 15 becomes
        // getURL("customer/orders/revokeOrderCancel/") followed by "15".
        OkGo.<T>patch(SysConfig.getURL("customer/orders/revokeOrderCancel/") + id)
                .tag(this)
                .execute(callback);
    }

    /**
     * 退订申请
     * long id
     */
    public void orderCancel(long id, JsonCallback<T> callback) {
        // Same pattern as orderRevokeCancel: a PATCH with no body, with the order id appended to
        // the built URL.
        OkGo.<T>patch(SysConfig.getURL("customer/orders/cancel/") + id)
                .tag(this)
                .execute(callback);
    }

    /**
     * 确认交货单
     * long id
     */
    public void orderReceive(long id, JsonCallback<T> callback) {
        // A PATCH with no body; the order id appended to the built URL is the only input.
        OkGo.<T>patch(SysConfig.getURL("customer/orders/receive/") + id)
                .tag(this)
                .execute(callback);
    }

    /**
     * 获取认证回显
     */
    public void getUpload(JsonCallback<T> callback) {
        OkGo.<T>get(SysConfig.getURL(SysConfig.getUpload))
                .tag(this)
                .execute(callback);
    }

    /**
     * 还款
     */
    public void postPayBack(JsonCallback<T> callback) {
        // A POST with no parameters, so any repayment details must be known to the server from the
        // session.
        OkGo.<T>post(SysConfig.getURL("customer/account/repay"))
                .tag(this)
                .execute(callback);
    }

    /**
     * 获取城市列表
     */
    public void getAdCities(JsonCallback<T> callback) {
        OkGo.<T>get(SysConfig.getURL("anonym/adPosition/adCities"))
                .tag(this)
                .execute(callback);
    }

    /**
     * 信息同步
     */
    public void getInfoSynchro(JsonCallback<T> callback) {
        OkGo.<T>get(SysConfig.getURL("customer/info/synchro"))
                .tag(this)
                .execute(callback);
    }

    /**
     * 首页组件获取
     */
    public void getHomePage(Map<String, String> params, JsonCallback<T> callback) {
        // The caller's map becomes query parameters on a GET.
        OkGo.<T>get(SysConfig.getURL("anonym/homePage"))
                .tag(this)
                .params(params)
                .execute(callback);
    }

    /**
     * 获取版本
     */
    public void getVerson(JsonCallback<T> callback) {
        OkGo.<T>get(SysConfig.getURL("anonym/app_update/app_version"))
                .tag(this)
                .execute(callback);
    }

    /**
     * 已读消息
     */
    public void setRead(JsonCallback<T> callback) {
        OkGo.<T>post(SysConfig.getURL("customer/set/confirm"))
                .tag(this)
                .execute(callback);
    }

    /**
     * Takes a complete URL, so callers must already have passed the path through SysConfig.getURL.
     * No parameters are added.
     */
    public void get(String url, JsonCallback<T> callback) {
        OkGo.<T>get(url)
                .tag(this)
                .execute(callback);
    }

    /**
     * A form POST to a complete URL. Most named POST methods below build the URL and delegate
     * here, so they all share its tagging.
     */
    public void post(Map<String, String> param, String url, JsonCallback<T> callback) {
        OkGo.<T>post(url)
                .tag(this)
                .params(param)
                .execute(callback);
    }

    /**
     * A PATCH helper to a complete URL with the map as parameters. patchInvoice, updateEmployee
     * and the order revoke methods route through it.
     */
    public void patch(Map<String, String> param, String url, JsonCallback<T> callback) {
        OkGo.<T>patch(url)
                .tag(this)
                .params(param)
                .execute(callback);
    }

    /**
     * A DELETE helper carrying the map as parameters; demandProductDelete is its only caller in
     * this class.
     */
    public void delete(Map<String, String> param, String url, JsonCallback<T> callback) {
        OkGo.<T>delete(url)
                .tag(this)
                .params(param)
                .execute(callback);
    }
    /**
     * 发送合同地址
     */
    public void sendEmailaddress(Map<String, String> param, JsonCallback<T> callback) {
        // Builds the URL and delegates to post, so the request is tagged and sent exactly like the
        // generic helper.
        post(param,SysConfig.getURL("customer/enterprises/saveEmailAddress"),callback);
    }

    /**
     * 退出登陆
     */
    public void loginOut(Map<String, String> param, JsonCallback<T> callback) {
        // Logout is an ordinary POST through post; nothing here clears local state.
        post(param,SysConfig.getURL(SysConfig.loginOut),callback);

    }

    /**
     * 提交图片Byte
     */
    public void postByte(Map<String, String> param, JsonCallback<T> callback) {
        // The image data arrives already placed in the parameter map by the caller; this method
        // only picks the endpoint.
        post(param,SysConfig.getURL("customer/set/avatar"),callback);
    }

    /**
     * 修改密码
     */
    public void updatePassword(Map<String, String> param, JsonCallback<T> callback) {
        post(param,SysConfig.getURL("customer/set"),callback);
    }


    /**
     * 发送合同邮件
     */
    public void sendEmail(Map<String, String> param, JsonCallback<T> callback) {
        post(param,SysConfig.getURL("customer/contracts/sendContractEmail"),callback);
    }

    /**
     * 获取合同
     */
    public void getOrderContract(Map<String, String> param, JsonCallback<T> callback) {
        OkGo.<T>get(SysConfig.getURL("customer/contracts/page"))
                .tag(this)
                .params(param)
                .execute(callback);
    }

    /**
     * 获取发票
     */
    public void getOrderInvoice(Map<String, String> param,String orderCode, JsonCallback<T> callback) {
        // orderCode becomes an extra path segment, joined to the built URL with "/". For example,
        // "A1" gives getURL("customer/invoices") + "/A1".
        OkGo.<T>get(SysConfig.getURL("customer/invoices")+"/"+orderCode)
                .tag(this)
                .params(param)
                .execute(callback);
    }

    /**
     * 获取当前公司信息
     */
    public void getEnterprise(JsonCallback<T> callback) {
        OkGo.<T>get(SysConfig.getURL("customer/invoices/enterprise"))
                .tag(this)
                .execute(callback);
    }

    /**
     * 获取发票地址
     */
    public void getInvoiceAddress(Map<String, String> param, JsonCallback<T> callback) {
        OkGo.<T>get(SysConfig.getURL("customer/invoiceAddress/page"))
                .tag(this)
                .params(param)
                .execute(callback);
    }

    /**
     * 申请发票
     */
    public void patchInvoice(Map<String, String> param, JsonCallback<T> callback) {
        // Invoice application is sent as a PATCH with the caller's map through the generic patch
        // helper.
        patch(param,SysConfig.getURL("customer/invoices/apply"),callback);
    }

    /**
     * 员工列表
     */
    public void getEmployees(Map<String, String> param, JsonCallback<T> callback) {
        // A paged employee list. Paging keys come from the caller's map.
        OkGo.<T>get(SysConfig.getURL("customer/enterprises/page"))
                .tag(this)
                .params(param)
                .execute(callback);
    }

    public void addEmployee(Map<String, String> param, JsonCallback<T> callback) {
        post(param,SysConfig.getURL("customer/enterprises/employee"),callback);
    }

    public void updateEmployee(Map<String, String> param, Long id , JsonCallback<T> callback) {
        // The id is joined after the built URL with "/". A null Long concatenates as the text
        // "null" in the path.
        patch(param,SysConfig.getURL("customer/enterprises")+"/"+id,callback);
    }

    public void deleteEmployee(Long id , JsonCallback<T> callback) {
        // Here the id is concatenated inside the getURL argument, unlike updateEmployee, which
        // appends it to getURL's result.
        OkGo.<T>delete(SysConfig.getURL("customer/enterprises/"+id))
                .tag(this)
                .execute(callback);
    }

    public void updateEmployeeToManage(String mobile , JsonCallback<T> callback) {
        // The mobile number of the employee being promoted is sent as the PATCH's only parameter.
        OkGo.<T>patch(SysConfig.getURL("customer/enterprises/giveManage"))
                .tag(this)
                .params("mobile",mobile)
                .execute(callback);
    }

    /**
     * 获取保险
     */
    public void getInsurancesOrders(Map<String, String> param, JsonCallback<T> callback) {
        // This overload takes a map and sends it as query parameters. The Long overload below
        // fetches a single record by path instead.
        OkGo.<T>get(SysConfig.getURL("customer/insurance-orders"))
                .tag(this)
                .params(param)
                .execute(callback);
    }


    /**
     * 获取保险明细
     */
    public void getInsurancesOrders(Long orderSubId, JsonCallback<T> callback) {
        // The id is placed in the path passed to getURL; a null id puts the text "null" there.
        OkGo.<T>get(SysConfig.getURL("customer/insurance-orders/"+orderSubId))
                .tag(this)
                .execute(callback);
    }

    /**
     * 申请保险
     */
    public void insurancesOrdersApply(Map<String, String> param,Long orderSubId,  JsonCallback<T> callback) {
        // The sub-order id is appended after the built URL with "/", and the map is sent as PATCH
        // parameters.
        patch(param,SysConfig.getURL("customer/insurance-orders/apply")+"/"+orderSubId,callback);
    }

    /**
     * 获取基地商
     */
    public void getBasisShop(Long cityId, JsonCallback<T> callback) {

        // A null cityId requests the unfiltered list. Otherwise the id is added as a hand-built
        // query string; for example, 3 gives "...supplierList?cityId=3".
        if(cityId!=null){
            OkGo.<T>get(SysConfig.getURL("customer/orders/supplierList")+"?cityId="+cityId)
                    .tag(this)
                    .execute(callback);
        }else{
            OkGo.<T>get(SysConfig.getURL("customer/orders/supplierList"))
                    .tag(this)
                    .execute(callback);
        }

    }

    /**
     * 提现
     */
    public void postWithdrawal(String amount, JsonCallback<T> callback) {

        // The amount is sent as the caller's string, unparsed, so any format checks happen before
        // this call.
        OkGo.<T>post(SysConfig.getURL("customer/withdrawal"))
                .tag(this)
                .params("amount",amount)
                .execute(callback);

    }

    /**
     * 获取交货单
     */
    public void getOrdersDelivery(Long id, JsonCallback<T> callback) {

        // The id is in the path handed to getURL; the GET has no parameters.
        OkGo.<T>get(SysConfig.getURL("customer/orders/delivery-order/"+id))
                .tag(this)
                .execute(callback);

    }

    /**
     * 申请交货单
     */
    public void patchOrdersDelivery(Map<String, String> param,Long id ,JsonCallback<T> callback) {

        // A PATCH with the id in the path and the map as parameters.
        OkGo.<T>patch(SysConfig.getURL("customer/orders/applyDelivery/"+id))
                .tag(this)
                .params(param)
                .execute(callback);

    }

    /**
     * 获取详情
     */
    public void getOrdersDetail(Long id, JsonCallback<T> callback) {

        // An order detail lookup by id in the path.
        OkGo.<T>get(SysConfig.getURL("customer/orders/"+id))
                .tag(this)
                .execute(callback);

    }
    /**
     * 获取结算
     */
    public void getOrdersSettlementPremium(Long id, JsonCallback<T> callback) {

        // The settlement premium lookup uses the same id-in-path pattern as getOrdersDetail.
        OkGo.<T>get(SysConfig.getURL("customer/orders/premiums/"+id))
                .tag(this)
                .execute(callback);

    }
    /**
     * 提交结算
     */
    public void postOrdersSettle(Long id, JsonCallback<T> callback) {

        // A POST with no parameters; the order id in the path identifies what is settled.
        OkGo.<T>post(SysConfig.getURL("customer/orders/settlement/"+id))
                .tag(this)
                .execute(callback);

    }

    /**
     * 退订申请
     */
    public void patchOrderRevoke(Map<String, String> param,Long id ,JsonCallback<T> callback) {

        // The id is appended to the built URL, which ends in "revoke/", and the request goes
        // through the generic patch helper.
        patch(param,SysConfig.getURL("customer/orders/revoke/")+id,callback);
    }
    /**
     * 修改退订
     */
    public void patchRevokeUpdate(Map<String, String> param,Long id ,JsonCallback<T> callback) {

        // Same shape as patchOrderRevoke but aimed at the update endpoint, so an existing revoke
        // is changed rather than created.
        patch(param,SysConfig.getURL("customer/orders/revokeOrderUpdate/")+id,callback);
    }
    /**
     * 修改采购
     */
    public void patchOrdersApply(Map<String, String> param,Long id ,JsonCallback<T> callback) {

        // Issues the PATCH inline rather than through patch, but tags and sends it the same way.
        OkGo.<T>patch(SysConfig.getURL("customer/orders/apply/")+id)
                .tag(this)
                .params(param)
                .execute(callback);

    }

    /**
     * 获取采购产品
     */
    public void getProduct(Map<String, String> param,JsonCallback<T> callback) {

        // The map is sent as query parameters to the product check endpoint.
        OkGo.<T>get(SysConfig.getURL("customer/commons/checkProduct"))
                .tag(this)
                .params(param)
                .execute(callback);

    }

    /**
     * 获取商品
     */
    public void getBasisGoods(Map<String, String> param,JsonCallback<T> callback) {

        // A filtered goods list; the filters are the caller's query parameters.
        OkGo.<T>get(SysConfig.getURL("customer/productList/BasisGoods"))
                .tag(this)
                .params(param)
                .execute(callback);

    }
    /**
     * 获取默认搜索值
     */
    public void getBasisDataList(JsonCallback<T> callback) {

        // A GET with no parameters for the default search values.
        OkGo.<T>get(SysConfig.getURL("customer/productList/selectData"))
                .tag(this)
                .execute(callback);

    }

    /**
     * 获取认证状态
     */
    public void getIdentifyState(JsonCallback<T> callback) {

        // The reply is usually fed to setCallbackNo with the "认证状态" type, which hands the view the
        // raw data object.
        OkGo.<T>get(SysConfig.getURL("customer/enterprises/getEnterpriseState"))
                .tag(this)
                .execute(callback);

    }

    /**
     * 获取认证详情
     */
    public void getEnterprises(JsonCallback<T> callback) {

        // A GET for the full certification record, with no parameters.
        OkGo.<T>get(SysConfig.getURL("customer/enterprises"))
                .tag(this)
                .execute(callback);

    }

    /**
     * 提交认证
     */
    public void addEnterprises(Map<String, String> param,JsonCallback<T> callback) {

        // Certification is submitted as a form POST built inline; it has the same effect as
        // calling post.
        OkGo.<T>post(SysConfig.getURL("customer/enterprises"))
                .tag(this)
                .params(param)
                .execute(callback);

    }

    //获取价格
    public void getAmounts(Map<String, String> param,String url, JsonCallback<T> callback) {
        // Unlike the generic helpers, url here is a relative path that getURL resolves.
        OkGo.<T>get(SysConfig.getURL(url))
                .tag(this)
                .params(param)
                .execute(callback);

    }

    //获取发预参数
    public void getOrderParam( JsonCallback<T> callback) {
        // A GET with no parameters for order form options.
        OkGo.<T>get(SysConfig.getURL("customer/orders/order-params"))
                .tag(this)
                .execute(callback);

    }
    //提交采购
    public void postBuy(Map<String, String> param, JsonCallback<T> callback) {
        // A new purchase is a POST of the map. patchBuy below resubmits an existing order by id.
        post(param, SysConfig.getURL("customer/orders"), callback);
    }

    //搜索产品
    public void getProductSearch(Map<String, String> param, JsonCallback<T> callback) {
        // Search terms are sent as query parameters.
        OkGo.<T>get(SysConfig.getURL("customer/commons/search"))
                .tag(this)
                .params(param)
                .execute(callback);
    }
    //采购 重新提交
    public void patchBuy(Map<String, String> param,Long id, JsonCallback<T> callback) {
        // The id is built into the path given to getURL and the map is sent as a PATCH.
        patch(param,SysConfig.getURL("customer/orders/"+id),callback);
    }
    //秒杀单
    public void postSeckill(Map<String, String> param, JsonCallback<T> callback) {
        // Delegates to post with the map unchanged.
        post(param, SysConfig.getURL("customer/seckill"), callback);
    }
    //充值
    public void postRecharge(Map<String, String> param, JsonCallback<T> callback) {
        // Recharge parameters go out unchanged through post.
        post(param, SysConfig.getURL("customer/recharge"), callback);
    }
    //查询期货账号
    public void getBAccount( JsonCallback<T> callback) {
         get(SysConfig.getURL("customer/enterprises/getBAccount"),callback);
    }
    //添加期货账号
    public void addBAccount(Map<String, String> param, JsonCallback<T> callback) {
        // The account details come from the caller's map and are posted unchanged.
        post(param, SysConfig.getURL("customer/enterprises/BAccount"), callback);
    }
    //修改期货密码
    public void updateBPassword(Map<String, String> param, JsonCallback<T> callback) {
        // The password change is posted as form parameters from the caller's map.
        post(param, SysConfig.getURL("customer/enterprises/updateBPassword"), callback);
    }
    //获取需求
    public void demandProductList(Map<String, String> param,JsonCallback<T> callback) {

        // A GET with the caller's map as query parameters.
        OkGo.<T>get(SysConfig.getURL("customer/demandProducts/list"))
                .tag(this)
                .params(param)
                .execute(callback);

    }
    //添加需求
    public void demandProductAdd(Map<String, String> param, JsonCallback<T> callback) {
        // Add and update both POST the caller's map to separate endpoints; the caller's map
        // decides which record is changed.
        post(param, SysConfig.getURL("customer/demandProducts/add"), callback);
    }
    //修改需求
    public void demandProductUpdate(Map<String, String> param, JsonCallback<T> callback) {
        post(param, SysConfig.getURL("customer/demandProducts/update"), callback);
    }
    //删除需求
    public void demandProductDelete(Map<String, String> param, JsonCallback<T> callback) {
        // The only DELETE that carries parameters; the record is chosen by keys in the map, not by
        // a path id.
        delete(param, SysConfig.getURL("customer/demandProducts/delete"), callback);
    }

    /**
     * 供应商供货
     */
    public void getShopList(JsonCallback<T> callback) {

        // A GET with no parameters for the supplier list.
        OkGo.<T>get(SysConfig.getURL("customer/supplierList"))
                .tag(this)
                .execute(callback);

    }

    /**
     * 供应商供货细节
     */
    public void getShopDetail(String id,JsonCallback<T> callback) {

        // The String id is sent as the supplierId parameter rather than in the path.
        OkGo.<T>get(SysConfig.getURL("customer/supplierList/detail"))
                .tag(this)
                .params("supplierId",id)
                .execute(callback);

    }

    /**
     * Builds a dialog-showing callback tied to one view and one type label. On success the label
     * either triggers the location text extraction or the envelope handling below. Any non-zero
     * code goes to HttpErrorCallbackShow, and transport errors go to HttpErrorCallback.
     */
    public Callback setCallback(Activity activity, final BaseView baseView, final String type) {
        return new DialogCallbackDesign<Response>(activity) {
            @Override
            public void onSuccess(Response t) {
                // Lazy creation of the shared Gson. The first response to arrive from either
                // factory creates it.
                if (gson == null) {
                    gson = new Gson();
                }
                // The "获取定位" type skips the envelope parsing entirely and reads the city straight
                // out of the raw body text.
                if (type.equals("获取定位")) {
                    String str = "";
                    try {
                        // Takes the text before "city_level", then the text after "city":, and
                        // strips the trailing quote-comma and the quotes. For example,
                        // ..."city":"Wuhan","city_level":... yields Wuhan. If either key is
                        // missing, the exception is swallowed and "" is passed on.
                        str = t.body().toString().split("\"city_level\"")[0].split("\"city\":")[1].toString().replace("\",", "").replace("\"", "");
                    } catch (Exception e) {
                    }
                    baseView.handleResponse(str, type);
                } else {
                    // Converts the raw response into the server envelope of code, msg and nested
                    // data using the shared Gson.
                    ReturnInfo<String> result = Utils.infoFormat(t, gson);
                    // A missing code ends handling quietly: the view receives neither a response
                    // nor an error.
                    if (result.getCode() == null) return;
                    // Only code 0 counts as success; any other value is treated as a
                    // server-reported error.
                    if (0== result.getCode()) {
                        String data_str = "";
                        if (null != result.getData()) {
                            // When the inner data is null, the outer data object is serialized
                            // instead. When the outer data is also null, data_str stays "", so the
                            // view always receives a string here.
                            data_str = null == result.getData().getData() ?
                                    gson.toJson(result.getData()).toString() : gson.toJson(result.getData().getData()).toString();
                        }
                        // 这些操作成功后显示服务端返回的msg
                        if (type.equals("发送合同地址") || type.equals("修改密码") || type.equals("开票") || type.equals("添加员工") || type.equals("删除员工") || type.equals("修改员工")||type.equals("申请理赔")||type.equals("提现")||type.equals("确认交货单")||type.equals("申请结算")||type.equals("退订")||type.equals("企业认证")||type.equals("充值")||type.equals("添加期货账号")||type.equals("修改期货密码")||type.equals("删除需求")||type.equals("修改需求")||type.equals("添加需求")){
                            // The message is shown before handleResponse runs. Type labels not in
                            // this list get no message on success.
                            baseView.showMessage(result.getMsg());
                        }

                        // Called on every successful envelope, with JSON text or "" as its
                        // payload.
                        baseView.handleResponse(data_str, type);
                    } else {
                        // Non-zero codes go to the shared error display, and the view's
                        // handleResponse is not called.
                        HttpErrorCallbackShow.handleError(result);
                    }
                }
            }

            @Override
            public void onError(Response response) {
                // The parent handler runs first, then the app-wide HTTP error handler. The view is
                // not notified of the failure.
                super.onError(response);
                HttpErrorCallback.handleError(response);
            }
        };
    }

    /**
     * Same envelope handling as setCallback but with no dialog and no location case. Here data_str
     * always serializes the inner data, so when that is null, Gson yields the text "null" rather
     * than falling back to the outer object.
     */
    public Callback setCallbackNo(Activity activity, final BaseView baseView, final String type) {
        return new NoDialogCallback<Response>(activity) {
            @Override
            public void onSuccess(Response t) {
                if (gson == null) {
                    gson = new Gson();
                }
                ReturnInfo<String> result = Utils.infoFormat(t, gson);
                // As in setCallback, a missing code stops handling with no view call and no error
                // shown.
                if (result.getCode() == null) return;
                if (0 == result.getCode()) {
                    String data_str = "";
                    if (null != result.getData()) {
                        // Only evaluated when the outer data exists; otherwise data_str stays "".
                        data_str = gson.toJson(result.getData().getData()).toString();
                    }
                    // 认证状态和通知消息直接返回原始数据对象
                    if ("认证状态".equals(type)) {
                        // For this label, the view receives a non-string object, so its
                        // handleResponse must accept both kinds of payload.
                        baseView.handleResponse(result.getData(), type);
                    } else if ("通知消息".equals(type)) {
                        baseView.handleResponse(result.getData(), type);
                    } else {
                        // Every other label receives the serialized inner data, which may be "",
                        // JSON text or "null".
                        baseView.handleResponse(data_str, type);
                    }
                } else {
                    // Non-zero codes are handed to the shared error display, so the view is never
                    // called for them.
                    HttpErrorCallbackShow.handleError(result);
                }
            }

            @Override
            public void onError(Response response) {
                // Runs the parent handler, then the app-wide HTTP error handler, and does not
                // notify the view.
                super.onError(response);
                HttpErrorCallback.handleError(response);
            }
        };
    }


}
