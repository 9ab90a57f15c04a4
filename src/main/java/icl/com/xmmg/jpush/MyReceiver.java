/*
 * Handles JPush broadcasts and turns pushed messages into app notifications whose taps open app
 * screens. onReceive dispatches on the intent action. Custom messages and received notifications
 * both go to startNotification. It posts a notification whose PendingIntent broadcasts the
 * "notification_clicked" action back to this same receiver, carrying the JSON extra. When that
 * click broadcast arrives, onClick parses the JSON, and its "type" field picks the activity to
 * start and the shared Constant and preference values to set first. Other actions are only logged.
 */
package icl.com.xmmg.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.ui.activity.IdentifyState;
import icl.com.xmmg.mvp.ui.activity.ProductSeckill;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.utils.Utils;

import java.util.HashMap;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Holds the last parsed "type" value and is overwritten on each onClick call with non-null
     * JSON.
     */
    private String pushType;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            startNotification(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            startNotification(context, bundle);
        } else if ("notification_clicked".equals(intent.getAction())) {
            // The "MESSAGE" extra is the JPush extra JSON that startNotification packed into the
            // click intent. If the extra is missing it is null, and onClick then returns at once.
            String json = intent.getStringExtra("MESSAGE");
            onClick(context, json);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 处理自定义通知显示
     *
     * @param context
     * @param bundle
     */
    private void startNotification(Context context, Bundle bundle) {
        // The JPush notification id is reused as the PendingIntent request code, the channel id
        // and the notify id. Each id therefore gets its own click intent and notification slot,
        // and a later push with the same id replaces the earlier one.
        int notiId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // clicking the notification is broadcast back to this receiver
        Intent intent = new Intent("notification_clicked");
        intent.putExtra("pushType", 1);
        intent.putExtra("MESSAGE", message);
        intent.setClass(context, MyReceiver.class);
        // If a PendingIntent with the same request code already exists, FLAG_UPDATE_CURRENT swaps
        // in this message's extras. FLAG_ONE_SHOT lets the intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notiId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = null;
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // Custom messages carry their text in the message extra rather than the alert extra.
        String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
        bigTextStyle.bigText(alert != null ? alert : bundle.getString(JPushInterface.EXTRA_MESSAGE));
        bigTextStyle.setBigContentTitle("熊猫点钢");
        // From Android O a notification needs a channel, so one is created whose id is the
        // notification id as a string; for example, id 42 gives channel "42".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new NotificationCompat.Builder(context).setContentIntent(pendingIntent).setSmallIcon(R.mipmap.ic_launcher)
                    .setChannelId(notiId + "").setAutoCancel(true).setStyle(bigTextStyle).build();
            NotificationChannel notificationChannel = new NotificationChannel(notiId + "", "熊猫点钢", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
        } else {
            notification = new NotificationCompat.Builder(context).setContentIntent(pendingIntent).setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true).setStyle(bigTextStyle).build();

        }
        manager.notify(bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID), notification);
    }


    /**
     * 点击跳转处理
     *
     * @param context
     * @param json
     */
    private void onClick(Context context, String json) {
        if (json == null) {
            return;
        }
        // Every value is read as a String. The "type" key selects the branch below, and an absent
        // or empty type ends the call.
        HashMap<String, String> map = new Gson().fromJson(json, new HashMap<String, String>().getClass());
        pushType = map.get("type");
        if (TextUtils.isEmpty(pushType)) {
            return;
        }
        if (pushType.equals("RECHARGE")) {//充值成功
            Intent mainIntent = new Intent(context, MainActivity.class);
            // The receiver's context is not an Activity, so NEW_TASK is needed for startActivity
            // here and in each branch below.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Constant.pageSize is set before MainActivity starts, so the value is already in
            // place when it opens. Recharge uses 5, and the order events below use 4.
            Constant.pageSize = 5;
            context.startActivity(mainIntent);
        } else if (pushType.equals("WITHDRAWAL")) {//提现成功
        } else if (pushType.equals("AUTO_ORDER_REVOKE") || pushType.equals("REVOKE_SUCCESS")) {//撤单或者全部撤单完成
            // Cancelled orders clear the stored orderType before MainActivity opens.
            Utils.saveStringSP(context, "xmmg", "orderType", "");
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Constant.pageSize = 4;
            context.startActivity(mainIntent);
        } else if (pushType.equals("ORDER_PAY_SUCCESS")) {//下单成功
            map.get("orderId");
            String orderType = map.get("orderType");
            // With no orderType, nothing is opened. An unlisted value such as "X" leaves the
            // stored orderType unchanged but still opens MainActivity with pageSize 4.
            if (TextUtils.isEmpty(orderType))
                return;

            if (orderType.equals("Y")) {//延期订单----待交货
                Utils.saveStringSP(context, "xmmg", "orderType", "WAITING_DELIVERY");
            } else if (orderType.equals("J")) {//即期订单——交收中
                Utils.saveStringSP(context, "xmmg", "orderType", "RECEIVING");
            } else if (orderType.equals("S")) {//即期交收完成 ---已交收
                Utils.saveStringSP(context, "xmmg", "orderType", "RECEIVING_SETTLED");
            }
            Constant.pageSize = 4;
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        } else if (pushType.equals("ENTERPRISE_EXAMINE")) {//企业认证审核
            // Enterprise review sets pageSize 5 but opens IdentifyState rather than MainActivity.
            Constant.pageSize = 5;
            Intent mainIntent = new Intent(context, IdentifyState.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);

        } else if (pushType.equals("SECKILL_ACTIVITY")) {//秒杀
            // isLogin is read back from the stored login before ProductSeckill opens.
            Constant.isLogin = Utils.getBooleanSP(context, "xmmg", "isLogin", false);
            Intent mainIntent = new Intent(context, ProductSeckill.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        }
    }

}
