/*
 * Process-wide setup and shared state. onCreate stores the instance for getInstance, then
 * configures OkGo and registers a runtime network receiver. It also sets default
 * SmartRefreshLayout header and footer builders, a StrictMode VM policy, an RxJava error handler,
 * a crash handler and AutoSize fragment support. A foreground/background listener does the
 * lifetime work: it restores Constant statics and starts WebSocketService on return, and saves
 * them and stops the service on exit. Network state lives in public flags written through setters,
 * and isConnected() is derived from the Wi-Fi and mobile flags.
 */
package icl.com.xmmg.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;

import cn.finalteam.galleryfinal.FunctionConfig;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.BourseInfo;
import icl.com.xmmg.net.connect.NetworkConnectChangedReceiver;
import icl.com.xmmg.net.websocket.WebSocketService;
import icl.com.xmmg.utils.AppFrontBackHelper;
import icl.com.xmmg.utils.Utils;
import icl.com.xmmg.utils.crash.CrashHandler;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * 描述：BaseApplication
 */
public class MyApplication extends Application {

    private static MyApplication app;
    /**
     * Registered once in initReceiver for the life of the process; the field keeps the reference
     * to it.
     */
    private NetworkConnectChangedReceiver mNetworkConnectChangedReceiver;
    /**
     * A plain holder that other code sets and reads; this class never posts anything to it.
     */
    private Handler handler = null;
    /**
     * 网络是否连接标识
     */
    public boolean isConnected;
    /**
     * 移动网络是否连接标识
     */
    public boolean isMobile;
    /**
     * WIFI网络是否连接标识
     */
    public boolean isWifi;
    /**
     * WIFI网络是否可用
     */
    public boolean isEnablaWifi;
    /**
     * 移动网络是否可用
     */
    public boolean isEnableMobile;
    /**
     * 股票Handler信息
     */
    private Handler stockHandler = null;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * app is assigned before anything else, so getInstance already returns this object during the
     * setup below and inside the foreground callback.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        initOkGo();
        initReceiver();
        
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs for each refresh layout that gets a default header, applying the bg and
                // text_jiu color resources to that layout before the header is returned.
                layout.setPrimaryColorsId(R.color.bg, R.color.text_jiu);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setDrawableSize(30);
            }
        });
        //遇到file uri 7.0不能访问得问题
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // This runs after build(), so it only changes the builder, not the policy already
        // installed above.
        builder.detectFileUriExposure();
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(true)
                .build();
        // With an empty handler set, RxJava errors that have nowhere to be delivered are dropped
        // instead of being routed to the thread's uncaught-exception handler. Such errors
        // therefore neither crash the app nor get logged.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {

            }
        });
        AppFrontBackHelper helper = new AppFrontBackHelper();
        //注册监听函数
        helper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                // Only fields that are still null are restored, so values already in memory are
                // kept. A fresh process instead gets whatever onBack last wrote.
                if (Constant.mBourseInfo == null) {
                    Constant.mBourseInfo = Utils.getBeanFromSp(getApplicationContext(), "xmmgBourseInfo", "bourseInfo");
                }
                if (Constant.objectK == null) {
                    Constant.objectK = Utils.getBeanFromSp(getApplicationContext(), "xmmgBourseInfo", "objectK");
                }
                if (Constant.object == null) {
                    Constant.object = Utils.getBeanFromSp(getApplicationContext(), "xmmgBourseInfo", "object");
                }
                // isLogin is reloaded on every call from the separate "xmmg" store, defaulting to
                // false. Being a primitive boolean, it has no null state to test against.
                Constant.isLogin = Utils.getBooleanSP(getApplicationContext(), "xmmg", "isLogin", false);
                if (Constant.city == null) {
                    Constant.city = Utils.getStringSP(getApplicationContext(), "xmmgBourseInfo", "city", "");
                }
                if (Constant.cityId == null) {
                    Constant.cityId = Utils.getBeanFromSp(getApplicationContext(), "xmmgBourseInfo", "cityId");
                }
                if (Constant.basic == null) {
                    Constant.basic = Utils.getBeanFromSp(getApplicationContext(), "xmmgBourseInfo", "basic");
                }
                // Like isLogin, confirm is reloaded unconditionally, defaulting to false.
                Constant.confirm = Utils.getBooleanSP(getApplicationContext(), "xmmgBourseInfo", "confirm", false);
                // 显示应用界面…
                Constant.isFront = true;
                // The running check matches the service by its fully qualified class name as a
                // string. Moving or renaming WebSocketService without updating this string makes
                // the check never match.
                if (!Utils.isServiceRunning(MyApplication.getInstance(), "icl.com.xmmg.net.websocket.WebSocketService")) {
                    System.out.println(" Stomp=============      开启广播");
                    Intent stockServiceIntent = new Intent(MyApplication.getInstance(), WebSocketService.class);
                    MyApplication.getInstance().startService(stockServiceIntent);
                }
            }

            @Override
            public void onBack() {
                // 隐藏应用界面…
                if (Constant.mBourseInfo != null) {
                    // Null values are skipped rather than written, so clearing a field in memory
                    // leaves its old stored copy in place. The next onFront restores that copy.
                    Utils.saveBean2Sp(getApplicationContext(), Constant.mBourseInfo, "xmmgBourseInfo", "bourseInfo");
                }
                if (Constant.objectK != null) {
                    Utils.saveBean2Sp(getApplicationContext(), Constant.objectK, "xmmgBourseInfo", "objectK");
                }
                if (Constant.object != null) {
                    Utils.saveBean2Sp(getApplicationContext(), Constant.object, "xmmgBourseInfo", "object");
                }
                // Always written, including false, so a logout made while in the foreground is
                // stored.
                Utils.saveBooleanSP(getApplicationContext(), "xmmg", "isLogin", Constant.isLogin);
                if (Constant.city != null) {
                    Utils.saveStringSP(getApplicationContext(), "xmmgBourseInfo", "city", Constant.city);
                }
                if (Constant.cityId != null) {
                    Utils.saveBean2Sp(getApplicationContext(), Constant.cityId, "xmmgBourseInfo", "cityId");
                }
                if (Constant.basic != null) {
                    Utils.saveBean2Sp(getApplicationContext(), Constant.basic, "xmmgBourseInfo", "basic");
                }
                Utils.saveBooleanSP(getApplicationContext(), "xmmgBourseInfo", "confirm", Constant.confirm);
                // isFront is cleared before the service is stopped; onFront sets it before
                // starting the service, mirroring this order.
                Constant.isFront = false;
                if (Utils.isServiceRunning(MyApplication.getInstance(), "icl.com.xmmg.net.websocket.WebSocketService")) {
                    // 获取启动服务的Intent对象
                    System.out.println(" Stomp=============      关闭广播");
                    Intent stockServiceIntent = new Intent(MyApplication.getInstance(), WebSocketService.class);
                    // 调用stopService方法停止服务
                    MyApplication.getInstance().stopService(stockServiceIntent);
                }
            }
        });

        // The crash handler is given the application context, so it does not hold on to any
        // activity.
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(getApplicationContext());
        // Lets AutoSize apply per-fragment adaptation settings, in the same way BaseActivityIos
        // supplies them for activities.
        AutoSizeConfig.getInstance().setCustomFragment(true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This must happen in attachBaseContext, before any class from a secondary dex file is
        // loaded. Calling it in onCreate would be too late for classes that the Application itself
        // touches.
        MultiDex.install(this);//方法数超限时,需要
    }
    
    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 60000 ms gives a 60-second read timeout; connect and write timeouts keep OkHttpClient's
        // defaults.
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);

        OkGo.getInstance().init(this)                       //初始化OkGo，必须的。 这个请放在Application的初始化里面。
                .setOkHttpClient(builder.build())               //如果使用默认的 60秒超时时间，这里可以不配置。
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)  //设置默认缓存时间，默认无限时。实体中也能设置缓存时间，如果实体中设置，则实体有限。
                .setRetryCount(1); //设置超时重连次数，默认为3次。
    }

    /**
     * Returns null until onCreate has run, so callers that may run earlier must not rely on it.
     */
    public static MyApplication getInstance() {
        return app;
    }

    /**
     * The receiver is registered at runtime because apps targeting Android 7.0 or later no longer
     * receive CONNECTIVITY_ACTION through a receiver declared in the manifest.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mNetworkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        this.registerReceiver(mNetworkConnectChangedReceiver, filter);
    }

    /**
     * 是否已经连接网络
     *
     * @return true
     */
    public boolean isConnected() {
        // The result comes only from isWifi and isMobile; the isConnected field written by
        // setConnected plays no part. For example, calling setWifi(true) alone makes this return
        // true.
        return isWifi || isMobile;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean isMobile() {
        return isMobile;
    }

    public void setMobile(boolean isMobile) {
        this.isMobile = isMobile;
    }

    public boolean isWifi() {
        return isWifi;
    }

    public void setWifi(boolean isWifi) {
        this.isWifi = isWifi;
    }

    public boolean isEnablaWifi() {
        return isEnablaWifi;
    }

    public void setEnablaWifi(boolean isEnablaWifi) {
        this.isEnablaWifi = isEnablaWifi;
    }

    public boolean isEnableMobile() {
        return isEnableMobile;
    }

    public void setEnableMobile(boolean isEnableMobile) {
        this.isEnableMobile = isEnableMobile;
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public Handler getStockHandler() {
        return stockHandler;
    }

    public void setStockHandler(Handler stockHandler) {
        this.stockHandler = stockHandler;
    }
}
