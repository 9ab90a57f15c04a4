/*
 * Holds the server addresses and the relative request paths the app uses, as static strings read
 * without an instance. getURL builds a full request address by joining API_BASE, the fixed "/api/"
 * segment and one of these paths. A few entries are complete URLs or paths that start with a slash
 * rather than request paths. Several fields are not final, so code anywhere can change them at run
 * time.
 */
package icl.com.xmmg.net;

@SuppressWarnings("all")
public class SysConfig {

    /**
     * Read once, when the class is first loaded. A -Dxmmg.api.base system property overrides the
     * default. Setting the property after that point has no effect, because the field is final.
     */
    public static final String API_BASE = System.getProperty("xmmg.api.base", "https://www.shop-server.example");
    /**
     * A complete WebSocket address with its own host and port. It is not built from API_BASE, so
     * overriding the base property does not move it.
     */
    public static final String socket_path = "ws://www.shop-server.example:8004/stomp";

    public static String getURL(String where) {
        return API_BASE + "/api/" + where;
    }

    /**
     * Not final, unlike most paths here, so any code may reassign it, and every later getURL call
     * then sees the new value.
     */
    public static String getKey = "anonym/keys";//请求钥匙

    /**
     * The "anonym/" or "customer/" prefix is part of the path string itself, and getURL puts
     * nothing between "/api/" and it.
     */
    public static final String LOGIN = "anonym/login";// 登录

    public static final String supplierList = "customer/orders/supplierList";// 获取厂商列表

    public static final String enterpriseState = "customer/enterprises/getEnterpriseState";// 获取厂商状态

    /**
     * Also non-final, as are findPwd and getUpload below.
     */
    public static String mobileFindPwd = "anonym/notice/findCaptcha";//忘记密码重置密码

    public static final String sendLoginCode = "anonym/notice/loginCode";//登陆验证码

    public static String findPwd = "anonym/findPassword";//忘记密码第一步

    public static String getUpload = "anonym/getUpload";//文件上传

    public static final String customerHomePage = "anonym/homePage";//app首页数据

    public static final String customerCommons = "customer/commons";//分类

    public static final String commonSearch = "customer/commons/search";//搜索

    public static final String customerDataList = "customer/productList/selectData";//车型数据

    public static final String customerBasisGoods = "customer/productList/BasisGoods";//基本商品搜索

    public static final String demandOrders = "customer/demandOrders";//需求单列表和详情

    public static final String demandProductList = "customer/demandProducts/list";//需求单商品列表

    public static final String demandProductAdd = "customer/demandProducts/add";//需求单保存

    public static final String demandProductUpdate = "customer/demandProducts/update";//需求单保存

    public static final String demandProductDelete = "customer/demandProducts/delete";//需求单删除

    public static final String customerCheckProduct = "customer/commons/checkProduct";//车型数据检查

    public static final String customerAccount = "customer/info";// 用户信息

    public static final String avatar = "customer/set/avatar";//上传头像

    public static final String area = "anonym/area";//区域

    public static final String shopList = "customer/supplierList";//供应商列表

    public static final String shopDetail = "customer/supplierList/detail";//供应商详情、商品详情

    public static final String setConfirm = "customer/set/confirm";//设置

    public static final String orders = "customer/orders";//订单列表和详情和保存和修改

    /**
     * Ends with a slash, as do the order action paths below, lookContracts, cityHistory and
     * applyDelivery. Text appended to the getURL result therefore becomes the next path segment.
     */
    public static final String ordersDelivery = "customer/orders/delivery-order/";//送货单地址

    public static final String lookContracts = "anonym/contracts/";//列表查看

    public static final String customerContracts = "customer/contracts/page";//合同列表

    public static final String invoiceAddress = "customer/invoiceAddress";//发票地址

    public static final String invoiceAddresspage = "customer/invoiceAddress/page";//发票地址分页

    public static final String invoices = "customer/invoices";//发票

    /**
     * For example, getURL(orderCancel) + "42" yields ".../api/customer/orders/cancel/42". Without
     * the trailing slash the path and the appended text would run together.
     */
    public static final String orderCancel = "customer/orders/cancel/";//订单取消

    public static final String orderApply = "customer/orders/apply/";//提车申请

    public static final String orderRevoke = "customer/orders/revoke/";//修改核对

    public static final String orderRevokeUpdate = "customer/orders/revokeOrderUpdate/";//核对修改提交

    public static final String orderRevokeCancel = "customer/orders/revokeOrderCancel/";//核对 修改取消

    public static final String orderReceive = "customer/orders/receive/";//确认收货

    public static final String enterprises = "customer/enterprises";//厂商信息

    public static final String enterprisespage = "customer/enterprises/page";//厂商列表

    public static final String enterprisesBAccount = "customer/enterprises/getBAccount";//厂商B账号

    public static final String enterprisesGiveManage = "customer/enterprises/giveManage";//授权账号管理权限

    public static final String enterprisesAddBAccount = "customer/enterprises/BAccount";//B账号增加

    public static final String enterprisesUpdateBPassword = "customer/enterprises/updateBPassword";//B账号修改密码

    public static final String enterprisesemployee = "customer/enterprises/employee";//B账号

    public static final String customeraccount = "customer/account";//客户账号列表和详情

    public static final String customeraccountrepay = "customer/account/repay";//客户账号还款

    public static final String customeraccountbalance = "customer/account/balance";//客户账号余额

    public static final String customeraccountcredit = "customer/account/credit";//客户账号授信

    public static final String upDatePwd = "customer/set";// 修改密码

    public static final String sendEmail = "customer/contracts/sendContractEmail";//合同发送邮箱

    public static final String sendEmailaddress = "customer/enterprises/saveEmailAddress";//保存合同发送邮箱地址

    public static final String insurancesorders = "customer/insurance-orders";//保险单列表

    public static final String insurancesordersApply = "customer/insurance-orders/apply";//保险提单

    public static final String homehint = "anonym/hint";//首页业务提示

    public static final String ordersSettlement = "customer/orders/settlement";//订单结算

    public static final String ordersSettlementPremiums = "customer/orders/premiums";//校验保河法

    public static final String order_param = "customer/orders/order-params";//订单购车比例接口

    public static final String order_seckill = "customer/seckill";//商品秒杀

    public static final String customerRecharge = "customer/recharge";//账户充值

    public static final String customerWithdrawal = "customer/withdrawal";//提现

    /**
     * Begins with a slash and has no "customer/" or "anonym/" prefix. It is not shaped like the
     * request paths above, which getURL joins after "/api/".
     */
    public static String customerHelp= "/help";//帮助中心

    public static final String cityHistory = "anonym/cityHistory/";//城市历史记录

    public static final String adCities = "anonym/adPosition/adCities";//首页跳转城市获取

    public static final String invoicesEnterprise="customer/invoices/enterprise";//发票主体

    public static final String invoicesApply="customer/invoices/apply";//发票申请

    public static final String customerInfoSynchro="customer/info/synchro";//用户数据同步

    public static final String applyDelivery="customer/orders/applyDelivery/";//提车申请


    //----------------------------消息模块------------------------------------

    public static String saveJPushRegistration="anonym/jpush/saveJPushRegistration";//保存别名注册id

    /**
     * Non-final, like the rest of this block except registrationAgreement, privacyAgreement and
     * update.
     */
    public static String noticeList="anonym/articles";//首页消息

    public static String register = "anonym/register";//注册

    public static String loginOut = "anonym/loginOut";//退出登录

    /**
     * A page path that starts with a slash; the agreement entries through privacyAgreement share
     * this form.
     */
    public static String customerTradingrules = "/trading-rules";//交易规则

    public static String customerTradingruleAccount = "/about";//关于我们

    public static String customerAuthorization = "/authorization-agreement";//授权协议

    public static final String registrationAgreement = "/registration-agreement";//注册协议
    public static String noticeagreement = "/notice-sale-agreement";//通知销售协议
    public static String delayedagreement = "/delayed-sale-agreement";//延期交货 协议
    public static String instantagreement = "/instant-sale-agreement";//及时交货 协议

    public static String instantxmdgagreement = "/instant-xmdg-agreement";//及时交货 协议

    public static final String privacyAgreement = "/user-privacy-agreement";//隐私协议


    public static String passwordLength = "anonym/configs";  //获取密码长度

    public static String log_upload = "anonym/citys/saveError"; //错误日志上传

    /**
     * A final request path under "anonym/", so getURL(update) gives
     * ".../api/anonym/app_update/app_version".
     */
    public static final String update = "anonym/app_update/app_version";//软件升级地址


}
