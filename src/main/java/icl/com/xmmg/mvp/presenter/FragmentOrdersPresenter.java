/*
 * Presenter behind the order list fragment: it loads the order list and sends the revoke-cancel,
 * cancel and receive actions for a single order. Every request first checks isViewAttached and
 * does nothing when no view is attached. The three action methods share one callback pattern: they
 * parse the reply into ReturnInfo with a lazily created Gson, and on code 0 show the server
 * message and tell FragmentOrders to reset its list; otherwise they pass the info to
 * HttpErrorCallbackShow, and transport errors go to HttpErrorCallback. setCallback builds a
 * different callback that turns the reply's nested data into OrderRowInfo rows for the view.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.FragmentOrdersContract;
import icl.com.xmmg.mvp.ui.fragment.FragmentOrders;
import icl.com.xmmg.net.DialogCallback;
import icl.com.xmmg.net.DialogCallbackDesign;
import icl.com.xmmg.net.HttpErrorCallback;
import icl.com.xmmg.net.HttpErrorCallbackShow;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.Utils;

import java.util.List;
import java.util.Map;

public class FragmentOrdersPresenter<T> extends BasePresenter {

    /**
     * Created on first use by whichever callback runs first, then reused by all callbacks in this
     * presenter.
     */
    private Gson gson;

    public void getOrders(Map<String, String> map,Activity activity) {
        if (!isViewAttached())
            return;
        // A stored flag in the "xmmg" preferences picks the endpoint. When it is false or absent
        // (the default is false) the request goes to customer/orders, and when it is true it goes
        // to customer/demandOrders. Both use the data model's shared list callback.
        if (!Utils.getBooleanSP(activity,"xmmg","isDemandOrder",false)){
            dataModel.getOrders(map, "customer/orders", dataModel.setCallback(activity, mView, "订单列表"));
        }else {
            dataModel.getOrders(map, "customer/demandOrders", dataModel.setCallback(activity, mView, "订单列表"));
        }
    }

    public void orderRevokeCancel(Long id, final Activity activity) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.orderRevokeCancel(id, new DialogCallbackDesign<Response>(activity) {
            @Override
            public void onSuccess(Response response) {
                if (gson == null) {
                    gson = new Gson();
                }
                ReturnInfo info = Utils.infoFormat(response, gson);
                // A code of 0 means the server accepted the request, so the server message is
                // shown and the fragment's list is reset.
                if (info.getCode() == 0) {
                    ((FragmentOrders) mView).showMessage(""+info.getMsg());
                    ((FragmentOrders) mView).resetList();
                } else {
                   // A non-zero code is reported through HttpErrorCallbackShow with the parsed
                   // info, not treated as a transport error.
                   HttpErrorCallbackShow.handleError(info);
                }
            }
            public void onError(Response response) {
                // Lets the dialog callback run its own error handling before the shared HTTP error
                // handler.
                super.onError(response);
                HttpErrorCallback.handleError(response);
            }
        });
    }

    /**
     * Uses the same success and error flow as orderRevokeCancel, but calls the order-cancel
     * request.
     */
    public void orderCancel(Long id, final Activity activity) {
        if (!isViewAttached()) {
            return;
        }

        dataModel.orderCancel(id, new DialogCallbackDesign<Response>(activity) {
            @Override
            public void onSuccess(Response response) {
                if (gson == null) {
                    gson = new Gson();
                }
                ReturnInfo info = Utils.infoFormat(response, gson);
                if (info.getCode() == 0) {
                    ((FragmentOrders) mView).showMessage(""+info.getMsg());
                    ((FragmentOrders) mView).resetList();
                } else {
                    HttpErrorCallbackShow.handleError(info);
                }
            }
            public void onError(Response response) {
                super.onError(response);
                HttpErrorCallback.handleError(response);
            }
        });

    }


    /**
     * Uses the same success and error flow, here to confirm receipt of the order.
     */
    public void orderReceive(Long id, final Activity activity) {
        if (!isViewAttached()) {
            return;
        }

        dataModel.orderReceive(id, new DialogCallbackDesign<Response>(activity) {
            @Override
            public void onSuccess(Response response) {
                if (gson == null) {
                    gson = new Gson();
                }

                ReturnInfo info = Utils.infoFormat(response, gson);
                if (info.getCode() == 0) {
                    ((FragmentOrders) mView).showMessage(""+info.getMsg());
                    ((FragmentOrders) mView).resetList();
                } else {
                    HttpErrorCallbackShow.handleError(info);
                }
            }

            public void onError(Response response) {
                super.onError(response);
                HttpErrorCallback.handleError(response);
            }
        });
    }

    /**
     * Sends the same receive request as orderReceive but routes the reply through setCallback. The
     * result is therefore parsed as an order list and passed to handleResponse instead of
     * resetting the list.
     */
    public void orderReceive1(Long id, final Activity activity,T extra) {
        if (!isViewAttached()) {
            return;
        }

        dataModel.orderReceive(id, (JsonCallback) setCallback(activity));


    }


    /**
     * Builds a dialog callback whose success path expects the rows in info.getData().getData().
     */
    public Callback setCallback(final Activity mActivity) {
        return new DialogCallback<Response>(mActivity) {

            @Override
            public void onSuccess(Response response) {
                if (gson == null) {
                    gson = new Gson();
                }
                ReturnInfo<String> info = Utils.infoFormat(response, gson);
                if (info.getCode() == 0) {
                    // When getData() is null, an empty string goes to fromJsonList. Otherwise the
                    // inner data is serialized back to JSON so that it can be parsed into the
                    // typed list.
                    String data = "";
                    if (info.getData() != null) {
                        data = gson.toJson(info.getData().getData()).toString();
                    }
                    // The typed rows go to the view's handleResponse. A non-zero code skips the
                    // view and shows the server error instead.
                    List<OrderRowInfo> mOrderRowInfo = Utils.fromJsonList(data, OrderRowInfo.class);
                    ((FragmentOrdersContract.View) mView).handleResponse(mOrderRowInfo);
                } else {
                    HttpErrorCallbackShow.handleError(info);
                }
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                HttpErrorCallback.handleError(response);
            }
        };
    }
}
