/*
 * Bundles a sign-in code, a receipt code, a flash-sale switch and a nested SeckillInfo, each held
 * as a plain field with a getter and setter. The switch is text, so its 1 and 0 are compared as
 * strings.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;

public class SynchroInfo implements Serializable {
    /**
     * 签收码
     */
    private String confirm;

    /**
     * 签到码
     */
    private String num;

    /**
     * 1:开启秒杀/0:关闭秒杀
     */
    private String seckillState;

    /**
     * 秒杀信息
     */
    private SeckillInfo seckill;

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    /**
     * Returns the nested SeckillInfo by reference, or null until setSeckill is called.
     */
    public SeckillInfo getSeckill() {
        return seckill;
    }

    public void setSeckill(SeckillInfo seckill) {
        this.seckill = seckill;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSeckillState() {
        return seckillState;
    }

    public void setSeckillState(String seckillState) {
        this.seckillState = seckillState;
    }
}
