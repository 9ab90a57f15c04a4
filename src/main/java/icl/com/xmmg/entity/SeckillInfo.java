/*
 * Carries a product's flash-sale settings: a seckill flag, concession and base price, floating
 * price, stock, start and end time, and several state flags. Flags and times are Strings and
 * amounts are BigDecimal, behind plain getters and setters. Nothing is parsed or validated here,
 * so callers convert and compare the values themselves. GoodValueInfo and SynchroInfo both hold an
 * instance of it.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class SeckillInfo implements Serializable {

    /**
     * 是否秒杀
     * 秒杀标识0：非秒杀；1：秒杀商品参加秒杀；2：秒杀商品非秒杀（过期）
     */
    private String seckill;

    /**
     * 秒杀基差
     */
    private BigDecimal concession;

    /**
     * 秒杀基准
     */
    private BigDecimal seckillBasic;

    /**
     * 浮动价格
     */
    private BigDecimal lastPrice;

    /**
     * 基础库存
     */
    private Integer stock;

    /**
     * 起始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 是否指定好友
     */
    private String directional;

    /**
     * 秒杀状态 1:开启秒杀/0:关闭秒杀
     */
    private String seckillState;

    /**
     * 是否下架秒杀
     */
    private String discount;

    /**
     * Returns the flag as text, so its codes 0, 1 and 2 are matched as strings, for example
     * "1".equals(getSeckill()). An unset flag returns null.
     */
    public String getSeckill() {
        return seckill;
    }

    public void setSeckill(String seckill) {
        this.seckill = seckill;
    }

    public BigDecimal getConcession() {
        return concession;
    }

    public void setConcession(BigDecimal concession) {
        this.concession = concession;
    }

    public BigDecimal getSeckillBasic() {
        return seckillBasic;
    }

    public void setSeckillBasic(BigDecimal seckillBasic) {
        this.seckillBasic = seckillBasic;
    }

    public BigDecimal getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(BigDecimal lastPrice) {
        this.lastPrice = lastPrice;
    }

    /**
     * The field is an Integer, so unset stock reads as null rather than zero.
     */
    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    /**
     * Times are kept as raw strings with no format check, and nothing here ensures that the start
     * time comes before the end time.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDirectional() {
        return directional;
    }

    public void setDirectional(String directional) {
        this.directional = directional;
    }

    public String getSeckillState() {
        return seckillState;
    }

    public void setSeckillState(String seckillState) {
        this.seckillState = seckillState;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
