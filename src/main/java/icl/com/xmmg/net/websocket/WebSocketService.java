/*
 * Keeps a STOMP-over-WebSocket market feed alive while the app is in front, turns each topic
 * message into app-private broadcasts and cached data in Constant, and retries on its own.
 * initWebSocket builds the client and posts what=0 ticks to handlerrecycle. Each tick may call
 * initWebSocket again, so the pair forms a self-rescheduling loop. Lifecycle callbacks, error
 * handlers and tick checks all set mNeedConnect, which the next tick reads to decide whether to
 * tear down and rebuild. When the connection opens, registerStompTopic subscribes to the topics.
 * Repeats of the /app topics are blocked through subscribedTopics, which is cleared for each new
 * client.
 */
package icl.com.xmmg.net.websocket;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.BourseInfo;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.utils.Utils;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import ua.naiksoftware.stomp.Stomp;
import ua.naiksoftware.stomp.StompClient;

public class WebSocketService extends Service {
    public volatile StompClient mStompClient;
    /**
     * Static and volatile because it is written from STOMP lifecycle and subscription callbacks
     * and read on the handler tick; true means the next tick rebuilds the client.
     */
    private static volatile boolean mNeedConnect = true;
    public final static String BROADCAST_ACTION = "icl.com.xmmg.longconnect";
    /**
     * Reconnect attempts left: each tick-driven reconnect decrements it down to 0, and a lifecycle
     * failure at 0 resets it to 6 and switches to the 30 s delay.
     */
    public static volatile int connectTime = 6;
    public static final String MESSAGE = "message";

    /**
     * Tick period during trading hours (Utils.isCanBuy true) and retry delay while attempts
     * remain; delayMillisMore is the idle-hours period and the back-off after attempts run out.
     */
    private static long delayMillis = 10000;
    private static long delayMillisMore = 30000;
    /**
     * Time of the last /topic/market-price or /topic/last-stock message, used by the tick as a
     * liveness check.
     */
    private static volatile long lastMillis = 0;

    /**
     * Live one-minute points built from /topic/market-price, each laid out as [minuteStart,
     * value1, value2, intValue3, value4].
     */
    public JSONArray arrayC = new JSONArray();
    private final Set<String> subscribedTopics = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Set in onDestroy so ticks that are still queued do nothing and stop the loop.
     */
    private boolean destroyed;

    @SuppressLint("HandlerLeak")
    private Handler handlerrecycle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0 && !destroyed){
                // Drops other pending ticks, because initWebSocket and this method can each post
                // one; without this, parallel tick chains would multiply.
                handlerrecycle.removeMessages(0);

               // Re-requests history snapshots that have not arrived yet; the subscribedTopics
               // guard in those methods makes repeat calls no-ops while the same client lives.
               if(Constant.objectK == null){
                   getKline();
               }
               if(Constant.object == null){
                   getMarketPrice();
               }

                System.out.println(" Stomp=============      刷新websocket状态闲时   "+ mNeedConnect);
                // Outside trading hours the next tick is posted here, 30 s out; when
                // Utils.isCanfresh allows it, a reconnect is forced and the last price is
                // requested.
                if(!Utils.isCanBuy()) {
                    handlerrecycle.sendEmptyMessageDelayed(0,delayMillisMore);
                    if(Utils.isCanfresh()){
                        mNeedConnect = true;
                        getLastPrice();
                    }

                }
                if (mNeedConnect)
                {
                    if(connectTime > 0){
                        connectTime--;
                    }
                    System.out.println(" Stomp=============      重新连接websocket");
                    initWebSocket();
                } else {

                    // Silence check: with a live client and no feed message for more than 3000 ms
                    // in trading hours, or 6500 ms otherwise, the client is rebuilt. Example:
                    // trading, lastMillis 4 s ago, so 4000 > 3000 and it reconnects. When data is
                    // fresh, the loop simply reschedules itself in 10 s.
                    if(Utils.isCanBuy()&&new Date().getTime() - lastMillis > 3000){//交易时段3秒没相应重新链接
                        if(connectTime > 0){
                            connectTime--;
                        }
                        mNeedConnect = true;
                        System.out.println(" Stomp=============     响应超时 重新连接 websocket");
                        initWebSocket();
                    }else{
                        if(!Utils.isCanBuy()&& new Date().getTime() - lastMillis > 6500 ){//闲时6.5秒没相应重新链接
                            if(connectTime > 0){
                                connectTime--;
                            }
                            mNeedConnect = true;
                            System.out.println(" Stomp=============     闲时响应超时 重新连接 websocket");
                            initWebSocket();
                        }else{
                            handlerrecycle.sendEmptyMessageDelayed(0, delayMillis);
                        }
                    }

                }
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Resets the retry budget and client before the first connect, since both fields outlive a
        // previous instance (connectTime is static).
        connectTime = 6;
        mStompClient = null;
        initWebSocket();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
       // Marks the service destroyed before disconnecting so lifecycle CLOSED handling from this
       // client cannot revive the tick loop.
       if(mStompClient == null) return;
        mStompClient.disconnect();
        mStompClient = null;
    }




    /**
     * With no client, creates one, connects with 5 s heartbeats both ways and attaches lifecycle
     * handling. With a client that is disconnected or flagged by mNeedConnect, disconnects it,
     * clears it and recurses once to build a fresh one. Every path past the isFront guard ends by
     * posting a tick. The recursive call posts a tick too, and handleMessage's removeMessages
     * collapses the duplicates.
     */
    public void initWebSocket(){
        // While the app is not in front nothing is created or scheduled from here.
        if(!Constant.isFront){
            return;
        }
        if(mStompClient == null){
            // A new client has no subscriptions, so the guard set must start empty or the /app
            // topics would never be subscribed again.
            subscribedTopics.clear();
            // The endpoint can be overridden through the xmmg.stomp.url system property.
            mStompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, System.getProperty("xmmg.stomp.url", "ws://www.market.example:8004/stomp"));
            mStompClient.withClientHeartbeat(5000);
            mStompClient.withServerHeartbeat(5000);
            mStompClient.connect();
            if(mStompClient == null){
                handlerrecycle.sendEmptyMessageDelayed(0, delayMillis);
                return;
            }
            // Events from a client that has since been replaced are ignored, so a late CLOSED from
            // an old connection cannot flip mNeedConnect or queue ticks for the current one.
            final StompClient client = mStompClient;
            mStompClient.lifecycle().subscribe(lifecycleEvent -> {
                if (mStompClient != client) return;
                switch (lifecycleEvent.getType()) {
                        /**
                         * 添加订阅
                         */
                        case OPENED:
                            System.out.println(" Stomp=============      连接成功 添加订阅");
                            mNeedConnect = false;
                            registerStompTopic();
                            break;
                        /**
                         * 重连逻辑
                         */
                        case ERROR:
                            System.out.println(" Stomp=============      连接出错");
                            mNeedConnect = true;
                            // Same pattern for ERROR, CLOSED and heartbeat failure: retry after 10
                            // s while attempts remain, otherwise refill the budget to 6 and wait
                            // 30 s.
                            if(connectTime > 0){
                                handlerrecycle.sendEmptyMessageDelayed(0, delayMillis);
                            }else{
                                connectTime = 6;
                                handlerrecycle.sendEmptyMessageDelayed(0, delayMillisMore);
                            }
                            break;
                        case CLOSED:
                            System.out.println(" Stomp=============      连接关闭");
                            mNeedConnect = true;
                            if(connectTime > 0){
                                handlerrecycle.sendEmptyMessageDelayed(0, delayMillis);
                            }else{
                                connectTime = 6;
                                handlerrecycle.sendEmptyMessageDelayed(0, delayMillisMore);
                            }
                            break;
                        case FAILED_SERVER_HEARTBEAT:
                            mNeedConnect = true;
                            System.out.println(" Stomp============= 心跳断开");
                            if(connectTime > 0){
                                handlerrecycle.sendEmptyMessageDelayed(0, delayMillis);
                            }else{
                                connectTime = 6;
                                handlerrecycle.sendEmptyMessageDelayed(0, delayMillisMore);
                            }
                            break;
                }
            });
        } else {
            if (!mStompClient.isConnected() ){
                mStompClient.disconnect();
                mStompClient = null;
                System.out.println(" Stomp============= 已断开连接 重连1");
                initWebSocket();
            } else if(mNeedConnect){ //没启动成功，失败回复进入这里
                System.out.println(" Stomp============= 已断开连接 重连2");
                mStompClient.disconnect();
                mStompClient = null;
                initWebSocket();
            }
        }
        if(!Utils.isCanBuy()){
            handlerrecycle.sendEmptyMessageDelayed(0,delayMillisMore);
        } else {
            handlerrecycle.sendEmptyMessageDelayed(0,delayMillis);
        }
    }


    @SuppressLint("CheckResult")
    private void registerStompTopic() {
        // During trading every feed is (re)subscribed. Outside trading the history snapshots are
        // requested only if none is cached, while last price and stock are always requested.
        if(Utils.isCanBuy()){
            getLastPrice();
            getTopicMarketPrice();
            getKline();
            getMarketPrice();
            getLastStock();
        }else{
            getLastPrice();
            if(Constant.object == null){
                getMarketPrice();
            }
            if(Constant.objectK == null){
                getKline();
            }
            getLastStock();
        }
    }

    public void getLastPrice(){

        if(mStompClient == null) return;
        // Set.add returns false when the topic is already present, which makes this method
        // idempotent for the current client.
        if(!subscribedTopics.add("/app/last-price")) return;
        // Error handlers on these subscriptions set mNeedConnect, so a stream error, including one
        // thrown while parsing a payload, leads to a rebuild on the next tick.
        mStompClient.topic("/app/last-price").subscribe(topicMessage -> {
            System.out.println(" Stomp=============      最新一条数据");
            Intent intent = new Intent(BROADCAST_ACTION);
            intent.putExtra(MESSAGE,topicMessage.getPayload());
            intent.setPackage(getPackageName());
            Gson gson = new Gson() ;
            // The payload is broadcast raw and also parsed into Constant.mBourseInfo, which is
            // passed to Utils.saveBean2Sp under the keys xmmgBourseInfo and bourseInfo.
            Constant.mBourseInfo = gson.fromJson(topicMessage.getPayload(),BourseInfo.class);
            Utils.saveBean2Sp(this,Constant.mBourseInfo,"xmmgBourseInfo","bourseInfo");
            getApplication().sendBroadcast(intent);
        }, throwable -> { System.out.println(" Stomp=============      最新一条数据解析出错 " + throwable); mNeedConnect = true; });
    }

    public void getTopicMarketPrice(){

        if(mStompClient == null) return;
        // This subscription is not recorded in subscribedTopics, so each call adds another
        // subscriber on the current client.
        mStompClient.topic("/topic/market-price").subscribe(topicMessage -> {
            lastMillis = new Date().getTime();
            Intent intent = new Intent(BROADCAST_ACTION);
            intent.putExtra(MESSAGE,topicMessage.getPayload());
            intent.setPackage(getPackageName());
            sendBroadcast(intent);

            JSONObject jsonObject=new JSONObject(topicMessage.getPayload());
            String message=jsonObject.getString("data");
            JSONArray array=new JSONArray(message);//数组;
            if(Constant.object!=null){
                JSONArray data = Constant.object.optJSONArray("data");
                // Truncates the millisecond timestamp to the start of its minute: 125400 → 125 s →
                // 2 min → 120000.
                Long times=(Long.valueOf(array.get(0).toString()))/1000/60*60*1000;

                if(arrayC.length() > 0){
                    JSONArray jsonarray = arrayC.optJSONArray(arrayC.length() - 1);
                    Long jsonTime = jsonarray.optLong(0,0);
                    // Both times are minute starts, so the difference is a multiple of 60000; at
                    // most 59950 means the same or an earlier minute. The last point's fields are
                    // then updated in place, and the return skips the FragmentMarkets broadcast.
                    if(times - jsonTime <= 59950){
                        jsonarray.put(1, Double.parseDouble(array.get(1).toString()));
                        jsonarray.put(2, Double.parseDouble(array.get(2).toString()));
                        jsonarray.put(3, Integer.parseInt(array.get(3).toString()));
                        jsonarray.put(4, Double.parseDouble(array.get(4).toString()));
                        return;
                    }
                }
                // A new minute is stored with its truncated time. It is appended to the cached
                // history only if it is later than that history's last point, so it never
                // duplicates a minute already there.
                array.put(0, times);
                arrayC.put(array);

                if(data != null && data.length() != 0){
                    JSONArray dataarray = data.optJSONArray(data.length() - 1);
                    Long jsonTime = dataarray.optLong(0,0);
                    if(jsonTime < times){
                        data.put(array);
                    }
                    Constant.object.put("data",data);
                }

            }
            // Tells the markets screen that Constant.object changed.
            Intent intent1 = new Intent("com.my.info.FragmentMarkets");
            intent1.setPackage(getPackageName());
            sendBroadcast(intent1);
        }, throwable -> { System.out.println(" Stomp=============      分时数据解析出错 " + throwable); mNeedConnect = true; });
    }

    /**
     * Replaces the cached K-line snapshot with each message; nothing is merged.
     */
    public void getKline(){
       if(mStompClient == null) return;
        if(!subscribedTopics.add("/app/k-line")) return;
        mStompClient.topic("/app/k-line").subscribe(topicMessage -> {
            System.out.println(" Stomp=============      k线图数据");
            Constant.objectK = new JSONObject(topicMessage.getPayload());
        }, throwable -> { System.out.println(" Stomp=============      k线图数据解析出错 " + throwable); mNeedConnect = true; });

    }

    public void getMarketPrice(){
       if(mStompClient == null) return;
        if(!subscribedTopics.add("/app/market-price")) return;
        mStompClient.topic("/app/market-price").subscribe(topicMessage -> {
            System.out.println(" Stomp=============      历史分时数据");
            JSONObject object = new JSONObject(topicMessage.getPayload());

            JSONArray data = object.optJSONArray("data");
            // Collapses the history to one point per minute. The first point of a minute keeps its
            // slot with its time truncated, and later points in that minute overwrite fields 1–4.
            // Because times differ by multiples of 60000, the 59000 threshold matches only the
            // same minute. Example: 120500 and 150000 both become 120000 and merge, while 180000
            // starts a new point.
            if(data != null){
                // merge points that fall into the same minute
                JSONArray newarray = new JSONArray();
                for(int i = 0; i < data.length(); i++){
                    JSONArray jsonarray = data.optJSONArray(i);
                    Long times = Long.valueOf(jsonarray.optLong(0,0));
                    times = (times/1000)/60*60*1000;

                    if(newarray.length() > 0){
                        JSONArray newarraylast = newarray.optJSONArray(newarray.length() - 1);
                        Long jsonTime = newarraylast.optLong(0,0);
                        if(times - jsonTime <= 59000){
                            newarraylast.put(1, jsonarray.opt(1));
                            newarraylast.put(2, jsonarray.opt(2));
                            newarraylast.put(3, jsonarray.opt(3));
                            newarraylast.put(4, jsonarray.opt(4));
                            continue;
                        }
                    }
                    jsonarray.put(0, times);
                    newarray.put(jsonarray);
                }
                object.put("data",newarray);
            }
            // A message without a data array is cached as received.
            Constant.object = object;

            Intent intent1 = new Intent("com.my.info.FragmentMarkets");
            intent1.setPackage(getPackageName());
            sendBroadcast(intent1);
        }, throwable -> { System.out.println(" Stomp=============      历史分时数据解析出错 " + throwable); mNeedConnect = true; });
    }

    public void getLastStock(){
        if(mStompClient == null) return;
        // Updates lastMillis before any login checks, so this topic feeds the liveness check even
        // for logged-out users.
        mStompClient.topic("/topic/last-stock").subscribe(topicMessage -> {
            System.out.println(" Stomp=============      最新库存" + topicMessage.getPayload());
            lastMillis = new Date().getTime();

            if(!Constant.isLogin ) return;
            LoginBean loginBean = Utils.getBeanFromSp(this,"xmmginfo","login");
            if(loginBean == null) return;
            if(TextUtils.isEmpty(loginBean.getState())){
                return;
            }
            // The stock broadcast, tagged type 1, goes out only for a stored login whose state is
            // AUTHENTICATED.
            if(loginBean.getState().equals("AUTHENTICATED")){
                Intent intent = new Intent(BROADCAST_ACTION);
                intent.putExtra("type",1);
                intent.setPackage(getPackageName());
                intent.putExtra(MESSAGE,topicMessage.getPayload());
                sendBroadcast(intent);
            }

        });
    }


}
