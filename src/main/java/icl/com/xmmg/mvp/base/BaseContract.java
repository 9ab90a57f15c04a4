/*
 * Groups an empty Model type and an empty view type that page contracts can extend.
 */
package icl.com.xmmg.mvp.base;

/**
 * 基类Contract接口
 * 具有跟页面无关的一些公共方法
 */

public interface BaseContract {

    interface Model {

    }

    interface IView extends BaseView {

    }

}
