package icl.com.xmmg.mvp.contract;

import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;

import java.io.File;

/**
 * 会员认证（企业信息）-Contract接口
 */

public interface CompanyIdentifyContract {

    interface IView extends BaseView {
        /**
         * 初始化数据
         */
        void initData();

        /**
         * 把企业信息填入页面
         */
        void updateView();

        /**
         * 上传图片文件
         *
         * @param file     图片文件
         * @param fileName 上传后的文件名
         * @param token    上传凭证
         */
        void uploadFileIinit(File file, String fileName, String token);

        /**
         * 缓存已填写的企业信息
         */
        void saveInfo();

        /**
         * 选择认证城市
         */
        void dialogCityChoose();
    }

    /**
     * All values arrive as strings; the three photo arguments are the uploaded file paths.
     */
    interface Presenter extends IPresenter {
        /**
         * 检查并提交企业认证信息
         *
         * @param customer       用户名
         * @param entName        公司名称
         * @param creditCode     税号
         * @param contactAddress 注册地址
         * @param cityId         认证城市id
         * @param phone          公司电话
         * @param openBankName   开户银行
         * @param openBankCard   银行账号
         * @param serviceUser    客户经理姓名
         * @param staffUserId    客户经理工号
         * @param business       营业执照照片
         * @param permit         开票信息照片
         * @param entrust        授权书照片
         */
        void checkInput(String customer, String entName, String creditCode, String contactAddress,
                        String cityId, String phone, String openBankName, String openBankCard,
                        String serviceUser, String staffUserId, String business, String permit, String entrust);
    }

}
