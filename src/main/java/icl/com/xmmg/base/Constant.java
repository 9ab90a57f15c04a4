/*
 * Holds app-wide state as mutable public static fields, along with a few key names and a sample
 * JSON payload of dated rows. No field is final, so any class can overwrite any value at any time.
 * MyApplication reloads mBourseInfo, objectK, object, city, cityId and basic from stored
 * preferences on return to the foreground, but only while they are still null. It reloads isLogin
 * and confirm every time, sets isFront, and writes all of them back when the app leaves the
 * foreground, so these values are persisted only at those transitions.
 */
package icl.com.xmmg.base;

import android.app.Activity;

import icl.com.xmmg.entity.AccountCityInfo;
import icl.com.xmmg.entity.BourseInfo;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：存放项目中使用到的固定常量值
 */
public class Constant {

    /**
     * These key and file names are non-final, so reassigning one changes the name that every later
     * reader uses.
     */
    public static String DAY_NIGHT_MODE = "dayNightMode";        //是否是夜间模式
    public static String SP_FILE = "dayNightModeFile";        //是否是夜间模式文件
    public static String yejian = "yejian";
    public static String yejianFile = "yejianFile";
    /**
     * 即时登录标识
     */
    public static boolean isLogin;
    /**
     * 用户所在城市标识
     */
    public static String city;
    /**
     * 用户所在城市Id
     */
    public static Long cityId;
    /**
     * 用户当前基价
     */
    public static BigDecimal basic;
    /**
     * 是否返回的K线数据
     */
    public static boolean isOut;
    /**
     * Saved under "objectK" in "xmmgBourseInfo" when the app goes to the background, and reloaded
     * from there on return only if it is null at that point.
     */
    public static JSONObject objectK;
    /**
     * Kept in the same store as objectK, under the key "object", with the same
     * reload-only-when-null rule.
     */
    public static JSONObject object;
    /**
     * Unlike its neighbours, this list is not saved or restored by MyApplication's foreground and
     * background handling, so it holds only what was set during this process.
     */
    public static List<AccountCityInfo> cityList;
    /**
     * Saved under "bourseInfo". Because reload happens only when the field is null, a value
     * already in memory always takes precedence over the stored copy.
     */
    public static BourseInfo mBourseInfo;
    /**
     * K线图数据
     */
    public static String KLINEDATA = "{\"data\":[[\"2019-03-12\",\"3729.000\",\"3820.000\",\"3728.000\",\"3815.000\",\"3437206\"],[\"2019-03-13\",\"3825.000\",\"3842.000\",\"3784.000\",\"3790.000\",\"2998788\"],[\"2019-03-14\",\"3772.000\",\"3829.000\",\"3762.000\",\"3795.000\",\"3586828\"],[\"2019-03-15\",\"3796.000\",\"3805.000\",\"3737.000\",\"3763.000\",\"3715090\"],[\"2019-03-18\",\"3758.000\",\"3804.000\",\"3754.000\",\"3781.000\",\"3280758\"],[\"2019-03-19\",\"3785.000\",\"3821.000\",\"3772.000\",\"3788.000\",\"2832806\"],[\"2019-03-20\",\"3800.000\",\"3814.000\",\"3753.000\",\"3777.000\",\"3165340\"],[\"2019-03-21\",\"3780.000\",\"3826.000\",\"3770.000\",\"3772.000\",\"3234998\"],[\"2019-03-22\",\"3765.000\",\"3779.000\",\"3742.000\",\"3768.000\",\"2882038\"],[\"2019-03-25\",\"3763.000\",\"3772.000\",\"3692.000\",\"3692.000\",\"3005274\"],[\"2019-03-26\",\"3699.000\",\"3718.000\",\"3682.000\",\"3705.000\",\"2088568\"],[\"2019-03-27\",\"3707.000\",\"3720.000\",\"3696.000\",\"3711.000\",\"1875650\"],[\"2019-03-28\",\"3709.000\",\"3734.000\",\"3676.000\",\"3690.000\",\"2985056\"],[\"2019-03-29\",\"3690.000\",\"3774.000\",\"3673.000\",\"3758.000\",\"2608262\"],[\"2019-04-01\",\"3760.000\",\"3811.000\",\"3740.000\",\"3806.000\",\"1642552\"],[\"2019-04-02\",\"3805.000\",\"3850.000\",\"3789.000\",\"3838.000\",\"1444706\"],[\"2019-04-03\",\"3835.000\",\"3892.000\",\"3821.000\",\"3879.000\",\"1256136\"],[\"2019-04-04\",\"3891.000\",\"3896.000\",\"3854.000\",\"3890.000\",\"776198\"],[\"2019-04-08\",\"3909.000\",\"4038.000\",\"3908.000\",\"4030.000\",\"916884\"],[\"2019-04-09\",\"4030.000\",\"4087.000\",\"4026.000\",\"4055.000\",\"802644\"],[\"2019-04-10\",\"4047.000\",\"4075.000\",\"4033.000\",\"4068.000\",\"443278\"],[\"2019-04-11\",\"4078.000\",\"4109.000\",\"4060.000\",\"4107.000\",\"457928\"],[\"2019-04-12\",\"4115.000\",\"4144.000\",\"4061.000\",\"4128.000\",\"602182\"]]}";
    /**
     * 页数
     */
    public static int datapage = 1;
    public static int pageSize = 1;//当前底部标签页（1-5）
    public static int j;
    public static int zzf = 1;
    /**
     * 应用是否在前台
     */
    public static boolean isFront;
    /**
     * 是否确认订单
     */
    public static boolean confirm;
    /**
     * 当前Activity
     */
    public static Activity nowContext;
    /**
     * 登录地址
     */
    public static String loginAddress;
}
