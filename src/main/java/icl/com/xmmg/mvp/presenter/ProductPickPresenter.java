/*
 * Loads product choices filtered by specification and brand, and optionally by supplier.
 * refreshData rebuilds the shared param map on every call and passes it to dataModel.getProduct,
 * and the results come back through the view callback.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.ProductPickContract;
import icl.com.xmmg.net.JsonCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter
 */
public class ProductPickPresenter extends BasePresenter implements ProductPickContract.Presenter {


  Activity mActivity;


  public ProductPickPresenter(Activity mActivity) {
    this.mActivity = mActivity;
  }

  private Map param;

  {
    param = new HashMap();
  }




  @Override
  public void refreshData(String specificationName, String brandName,Long supplierId) {


    param.clear();

    // A supplierId of -1 leaves the key out, so the request is not filtered by supplier.
    if (supplierId != -1){
      param.put("supplierId", supplierId + "");
    }
    param.put("specificationName", specificationName);
    param.put("brandName", brandName);


    dataModel.getProduct(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "商品信息选择"));

  }

}
