package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

/**
 * 特金保险-赔付申请-Contract接口
 */

public interface InsuracneApplyContract {

    interface IView extends BaseView {

    }

    /**
     * All three fields arrive as raw input strings.
     */
    interface Presenter extends IPresenter {
        /**
         * 检查赔付申请输入
         *
         * @param baoxianId 保险单号
         * @param mobile 联系人
         * @param tel 联系电话
         */
        void checkInput(String baoxianId,String mobile,String tel);

    }
    
}
