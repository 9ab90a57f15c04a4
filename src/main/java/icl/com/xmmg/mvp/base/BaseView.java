package icl.com.xmmg.mvp.base;

/**
 * 基类View
 * 具有一些通用的方法
 */

public interface BaseView<T> {
    //对后台数据进行处理
    void handleResponse(T data,String msg);
    //弹出提示信息
    void showMessage(String msg);

}
