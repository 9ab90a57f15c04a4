/*
 * Generic response holder: one typed payload in data, plus many optional side fields such as an
 * expiry, a token, states, codes, city lists, banners, a supplier, shops and goods. Each field is
 * stored and returned as is through its getter and setter, with no checks or defaults, so any
 * field left unset reads as null. Unlike the other holders in these files, it does not implement
 * Serializable.
 */
package icl.com.xmmg.entity;

import java.util.List;

/**
 * The caller fixes T for each response, so the same class carries different payload types, and
 * getData returns the payload typed as T with no cast.
 */
public class ReturnListInfo<T> {
    private T data;

    /**
     * 二维码地址
     */
    private String domian;

    /**
     * 过期时间（秒）
     */
    private Long expireSeconds;

    /**
     * AccessToken串
     */
    private String access_token;


    /**
     * 实名认证1：个人 2：企业
     * 修改验证审核状态值 200、绑卡、300、绑卡，
     */
    private String state;

    /**
     * 已绑定银行卡城市信息
     */
    private List<AccountCityInfo> cities;

    /**
     * 1:开启秒杀/0:关闭秒杀
     */
    private String seckillState;

    /**
     * 公共参数，多用于传递字段内容
     */
    private String city;

    /**
     * Free text with no format enforced here; like the other fields, it stays null until setRemark
     * is called.
     */
    private String remark;

    /**
     * 支付续传标识，签到码
     */
    private String num;

    /**
     *  签收码
     */
    private String confirm;

    /**
     * 意见
     */
    private String opinion;

    /**
     * 背景图、地址
     */
    private List<AdIdentInfo> banners;

    /**
     * 推荐供应商信息
     */
    private BasisShopInfo supplier;

    /**
     * 基点
     */
    private Integer basis;

    /**
     * 仓库列表
     */
    private List<HomeShopInfo> shops;

    /**
     * 商品列表
     */
    private List<BasisGoodsInfo> basisGoods;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getDomian() {
        return domian;
    }

    public void setDomian(String domian) {
        this.domian = domian;
    }

    /**
     * The field is a boxed Long, so an unset expiry reads as null rather than zero seconds.
     */
    public Long getExpireSeconds() {
        return expireSeconds;
    }

    public void setExpireSeconds(Long expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    /**
     * The accessor names keep the field's underscore, so JavaBeans-style introspection derives the
     * property name access_token from them, not accessToken.
     */
    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    /**
     * The state is a String, so codes such as 1, 2, 200 or 300 are compared as text, for example
     * "200".equals(getState()).
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getSeckillState() {
        return seckillState;
    }

    public void setSeckillState(String seckillState) {
        this.seckillState = seckillState;
    }

    public List<AccountCityInfo> getCities() {
        return cities;
    }

    public void setCities(List<AccountCityInfo> cities) {
        this.cities = cities;
    }

    public List<AdIdentInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<AdIdentInfo> banners) {
        this.banners = banners;
    }

    public BasisShopInfo getSupplier() {
        return supplier;
    }

    public void setSupplier(BasisShopInfo supplier) {
        this.supplier = supplier;
    }

    /**
     * An Integer here, while OrderInsuranceInfo keeps its basis values as BigDecimal, so copying
     * between the two needs a conversion.
     */
    public Integer getBasis() {
        return basis;
    }

    public void setBasis(Integer basis) {
        this.basis = basis;
    }

    public List<HomeShopInfo> getShops() {
        return shops;
    }

    public void setShops(List<HomeShopInfo> shops) {
        this.shops = shops;
    }

    public List<BasisGoodsInfo> getBasisGoods() {
        return basisGoods;
    }

    public void setBasisGoods(List<BasisGoodsInfo> basisGoods) {
        this.basisGoods = basisGoods;
    }
}
