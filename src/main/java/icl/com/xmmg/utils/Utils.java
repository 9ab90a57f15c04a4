/*
 * Static helpers for the app's screens. They mask and check phone numbers, ID numbers, names and
 * emails, and format money and epoch-millisecond times. They also store booleans, longs, strings,
 * Gson-encoded lists and Java-serialized objects in private SharedPreferences, convert bitmaps to
 * and from bytes and Base64, size views and build pickers and dialogs. The rest check trading-time
 * windows, compute prices and an option-style value, and post a logout request. Most methods stand
 * alone; the one piece of shared mutable state is the static dialog used by showTipsDialog to keep
 * at most one permission prompt open. Several helpers lean on each other: trimTelNum on the
 * substring helpers and inArray, isCanBuy and isCanfresh on belongCalendar, getCityId on
 * getBeanFromSp, dialogTipsAmount on formatStringNodot.
 */
package icl.com.xmmg.utils;

import Decoder.BASE64Decoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.DateUtils;
import cn.finalteam.toolsfinal.StringUtils;
import cn.jpush.android.api.JPushInterface;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.net.NoDialogCallback;
import icl.com.xmmg.net.SysConfig;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import name.sydalia.statebackground.OneDrawable;

import org.apache.commons.math3.distribution.NormalDistribution;

/**
 * 工具类
 */
public class Utils {
    /**
     * Base folder for saveBitmap on external storage; the file name is appended with no separator
     * in between.
     */
    private static final String image_Path = Environment.getExternalStorageDirectory() + "/exampleapp/img";
    /**
     * Used by showTipsDialog alone. It holds the permission prompt now on screen, or null once
     * that prompt is dismissed; the locals named dialog in dialogTipsAmount and dialog() shadow it
     * and leave it untouched.
     */
    private static Dialog dialog;
    private static final String SP_IDCARD_IMG = "SP_IDCARD_IMG";

    /**
     * 头部相关设置
     *
     * @param img_back
     * @param backImg
     * @param tv_title
     * @param content
     * @param iv_menu
     * @param menuImg
     */
    public static void setTopTittle(ImageView img_back, int backImg,
                                    TextView tv_title, String content, ImageView iv_menu,
                                    int menuImg) {

        // Back image and title views must be non-null. The menu icon is set only when both a view
        // and a non-zero resource id are given, so passing 0 keeps whatever the layout already
        // shows.
        img_back.setImageResource(backImg);
        tv_title.setText(content);
        if (iv_menu != null && menuImg != 0) {
            iv_menu.setImageResource(menuImg);
        }

    }

    /**
     * 保留两位小数
     *
     * @param num
     * @return
     */
    public static BigDecimal formatDoubleString(BigDecimal num) {
        // A null amount maps to zero so callers can format missing values without a check.
        if (null == num) {
            return BigDecimal.ZERO;
        }

        // Rounding happens in BigDecimal first, so 1.005 becomes exactly 1.01; the double and
        // "%.2f" round trip then fixes the text at two digits, so 3 comes back as 3.00 with scale
        // 2.
        String r = String.format("%.2f", num.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        return new BigDecimal(r);
    }

    //手机号码中间4位****显示
    public static String getProtectedMobile(String mobileNo) {
        String mobile = "";
        // Inputs shorter than 11 characters give an empty string rather than a partial mask.
        if (TextUtils.isEmpty(mobileNo) || mobileNo.length() < 11) {
            return mobile;
        } else {
            // Keeps characters 0–2 and 7–10 and drops anything after index 10, so "12345678901"
            // shows as "123****8901".
            mobile = mobileNo.subSequence(0, 3) + "****" + mobileNo.subSequence(7, 11);
        }
        return mobile;
    }

    //保留两位小数
    public static double bllyxsDouble(double d) {
        // Formats to two decimals and parses the text back, so 3.14159 gives 3.14; the result is
        // still a double.
        double doubleValue = Double.parseDouble(String.format("%.2f",d));
        return doubleValue;

    }

    //取前整数部分
    public static String splitString(String string) {
        // Empty or null input gives "0", not an empty string.
        if (null != string && !"".equals(string)) {
            String[] split = string.split("\\.");
            // Returns the text before the first dot: "12.34" gives "12", "7" gives "7", and ".5"
            // gives an empty string.
            return split[0];
        } else {
            return "0";
        }
    }

    /**
     * 取逗号前一部分
     * @param string
     * @return String
     */
    public static String splitStringD(String string){
        if (null != string && !"".equals(string)) {
            String[] split = string.split("\\,");
            // Text before the first comma; a string with no comma comes back whole, and empty or
            // null gives "0".
            return split[0];
        } else {
            return "0";
        }
    }

    /**
     * Returns the text after the first comma and before any second one, so "a,b,c" gives "b". With
     * no comma, or nothing after it as in "a,", split yields one element and split[1] throws
     * ArrayIndexOutOfBoundsException; empty or null input gives "0".
     */
    public static String splitStringHou(String string){
        if (null != string && !"".equals(string)) {
            String[] split = string.split("\\,");
            return split[1];
        } else {
            return "0";
        }
    }

    /**
     * 根据路径file把图片转成base64数据
     *
     */
    public static String fileToBase64(File file) {
        // Stays null when the file is missing or cannot be read, so callers must handle null; an
        // empty file gives an empty string.
        String base64 = null;
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // The buffer is sized from available() and filled by one read; len is the count
            // actually read, so the encoding covers only those bytes. NO_WRAP keeps the Base64 on
            // a single line.
            byte[] bytes = new byte[is.available()];
            int len = is.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, len, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * Returns a square bitmap whose side is the shorter edge of source, with everything outside
     * the inscribed circle transparent; source itself is left as it was.
     */
    public static Bitmap createCircleImage(Bitmap source) {
        int min;
        if (source.getWidth() < source.getHeight()) {
            min = source.getWidth();
        } else {
            min = source.getHeight();
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The circle is drawn first as an opaque mask, and SRC_IN then keeps source pixels only
        // where that mask has alpha. source is drawn unscaled at 0,0, so for a non-square image
        // only the top-left min×min area shows. With min 101, min / 2 is the integer 50 for both
        // centre and radius.
        Bitmap target = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        /**
         * 产生一个同样大小的画布
         */
        Canvas canvas = new Canvas(target);
        /**
         * 首先绘制圆形
         */
        canvas.drawCircle(min / 2, min / 2, min / 2, paint);
        /**
         * 使用SRC_IN
         */
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        /**
         * 绘制图片
         */
        canvas.drawBitmap(source, 0, 0, paint);
        return target;
    }

    public static void saveBitmap(Bitmap bm, String picName) throws IOException {
        // picName is joined straight onto image_Path, so "/a.png" gives ".../img/a.png" while
        // "a.png" gives a file named "imga.png" in the parent folder.
        File f = new File(image_Path + picName);
        if (f.exists()) {
            f.delete();
        }
        try {
            // The target folder must already exist; otherwise FileOutputStream throws
            // FileNotFoundException, which is an IOException and is printed then rethrown to the
            // caller.
            FileOutputStream out = new FileOutputStream(f);
            // PNG is lossless, so Android ignores the quality value 90.
            if (bm.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }


    }


    /**
     * 存SharedPreferences
     *
     * @param context
     * @param FileName sp文件名
     * @param prefName 存入标识
     * @param prefValue 存入值
     */
    public static void saveBooleanSP(Context context, String FileName, String prefName,
                                     boolean prefValue) {
        // commit writes synchronously before returning, so a read right afterwards sees the value.
        // Every preference helper here opens a MODE_PRIVATE file named by the caller.
        SharedPreferences sPreferences = context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(prefName, prefValue);
        editor.commit();
    }

    /**
     * 取SP值
     * @param context
     * @param FileName sp文件名
     * @param prefName 存入标识
     * @param defaultValue 默认值
     * @return
     */
    public static boolean getBooleanSP(Context context, String FileName,
                                       String prefName, boolean defaultValue) {
        SharedPreferences sPreferences = context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
        // defaultValue comes back when the key is absent from that file.
        return sPreferences.getBoolean(prefName, defaultValue);
    }

    // 存SharedPreferences
    public static void saveLongSP(Context context, String FileName, String prefName,
                                  long prefValue) {
        // Same pattern as saveBooleanSP for long values; reading this key later through a getter
        // of another type throws ClassCastException.
        SharedPreferences sPreferences = context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putLong(prefName, prefValue);
        editor.commit();
    }

    // 取SharedPreferences值
    public static long getLongSP(Context context, String FileName,
                                 String prefName, long defaultValue) {
        SharedPreferences sPreferences = context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
        return sPreferences.getLong(prefName, defaultValue);
    }

    /**
     * Stores any Serializable object as Java-serialized bytes turned into Base64 text under key;
     * getBeanFromSp reverses the steps. If db or anything it refers to is not Serializable,
     * writeObject throws NotSerializableException, which is caught, and nothing is written.
     */
    public static <T> void saveBean2Sp(Context context, T db,String spname,String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(spname, Context.MODE_PRIVATE);
        ByteArrayOutputStream byteArrayOutputStream=null;
        ObjectOutputStream objectOutputStream=null;
        try {
            byteArrayOutputStream=new ByteArrayOutputStream();
            objectOutputStream=new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(db);
            byte[] data = byteArrayOutputStream.toByteArray();
            // DEFAULT puts line breaks into the Base64 text; Base64.decode with DEFAULT in
            // getBeanFromSp accepts them.
            String base = Base64.encodeToString(data, Base64.DEFAULT);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, base);
            editor.commit();
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            // Closing the object stream also closes the byte stream underneath it.
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.flush();
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the key is missing, the text is not a serialized object, or its class
     * cannot be loaded. The cast to T is unchecked, so a stored object of another type shows up as
     * ClassCastException at the caller's assignment rather than here.
     */
    public static <T> T getBeanFromSp(Context context, String spname, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spname, Context.MODE_PRIVATE);
        ObjectInputStream objectInputStream = null;
        try {
            // A missing key reads as "", decodes to zero bytes, and the ObjectInputStream
            // constructor then throws EOFException, which is caught and leads to null.
            String base = sharedPreferences.getString(key, "");
            byte[] data = Base64.decode(base, Base64.DEFAULT);
            ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(data);
            objectInputStream = new ObjectInputStream(arrayInputStream);
            T t = (T) objectInputStream.readObject();
            return t;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }finally {
            if(objectInputStream!=null){
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 保存字符串
     *
     * @param context
     * @param FileName
     * @param prefName
     * @param prefValue
     */
    public static void saveSP(Context context, String FileName, String prefName,
                              String prefValue) {
        // Same storage as saveStringSP; both getSP and getStringSP read values written by either
        // one.
        SharedPreferences sPreferences = context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(prefName, prefValue);
        editor.commit();
    }

    /**
     * 获取保存的字符串
     *
     * @param context
     * @param FileName
     * @param prefName
     * @param defaultValue
     * @return
     */
    public static String getSP(Context context, String FileName,
                               String prefName, String defaultValue) {
        SharedPreferences sPreferences = context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
        return sPreferences.getString(prefName, defaultValue);
    }

    /**
     * 保存字符串
     *
     * @param context
     * @param FileName
     * @param prefName
     * @param prefValue
     */
    public static void saveStringSP(Context context, String FileName, String prefName,
                                    String prefValue) {
        SharedPreferences sPreferences = context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(prefName, prefValue);
        editor.commit();
    }

    /**
     * 获取保存的字符串
     *
     * @param context
     * @param FileName
     * @param prefName
     * @param defaultValue
     * @return
     */
    public static String getStringSP(Context context, String FileName,
                                     String prefName, String defaultValue) {
        SharedPreferences sPreferences = context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
        return sPreferences.getString(prefName, defaultValue);
    }

    /**
     * Removes every key in the named preferences file, not just one entry.
     */
    public static void canlneSP(Context context, String FileName) {
        SharedPreferences sPreferences = context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
        sPreferences.edit().clear().commit();
    }



    /**
     * 保存List
     *
     * @param tag
     * @param datalist
     */
    public static <T> void setDataList(final Context context, final String FileName, String tag, List<T> datalist) {

        // A null list returns without writing, so any earlier value under tag stays in place.
        if (null == datalist || datalist.size() < 0) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Stored as a JSON array; getDataList reads it back with the element class the caller
        // passes, so that class must match the one stored.
        String strJson = gson.toJson(datalist);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(tag, strJson);
        editor.commit();

    }

    /**
     * 获取List
     *
     * @param tag
     * @return
     */
    public static <T> List<T> getDataList(Context context, String FileName, String tag, Class<T> type) {
        SharedPreferences sp = context.getSharedPreferences(FileName, Context.MODE_PRIVATE);
        List<T> datalist = new ArrayList<T>();
        String strJson = sp.getString(tag, null);
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        // The items are read back as type. A missing key gives an empty list.
        datalist = gson.fromJson(strJson, TypeToken.getParameterized(List.class, type).getType());

        return datalist;

    }

    /**
     * 图片转成byte数组
     */
    public static byte[] getBitmapByte(Bitmap bitmap) {
        // JPEG has no alpha channel, so transparent pixels come out opaque, and quality 100 is
        // still lossy compression.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();

    }

    /**
     * 转化Bitmap
     *
     * @param layout
     * @return
     */
    public static Bitmap getBitmap(View layout) {
        // Stays null if any of the cache steps throws, because the exception is swallowed; callers
        // must check the result.
        Bitmap bitmap = null;
        try {
            // 打开图像缓存
            layout.setDrawingCacheEnabled(true);

            // 调用此方法，绘图缓存区的内容就会保存为一个bitmap
            layout.buildDrawingCache();
            // 获得绘图缓存中的Bitmap
            bitmap = layout.getDrawingCache();

        } catch (Exception e) {

        }
        return bitmap;
    }

    /*** 去除电话号码的无效前缀 */
    public static String trimTelNum(String preTelNum) {
        // Null or empty input returns null, unlike most helpers here, which return "" or "-".
        if (null == preTelNum || "".equals(preTelNum)) {
            System.out.println("trimTelNum is null");
            return null;
        }
        String newTelNum = preTelNum;
        // The substring helpers return "" instead of throwing, so a short number simply fails the
        // prefix tests below.
        String subStr6 = substring(preTelNum, 0, 6);
        String subStr5 = substring(preTelNum, 0, 5);
        String subStr4 = substring(preTelNum, 0, 4);
        // Removes a five-character head when the first five or four characters appear in IPPFXS5
        // or IPPFXS4 and the text from position 5 starts with 0, 1, 400 or +86. Example:
        // "125930123456789" is longer than 7, its character at 5 is '0', and "12593" is in
        // IPPFXS5, so it becomes "0123456789".
        if (preTelNum.length() > 7
                &&(
                substring(preTelNum, 5, 1).equals("0")
                        || substring(preTelNum, 5, 1).equals("1")
                        || substring(preTelNum, 5, 3).equals("400")
                        || substring(preTelNum, 5, 3).equals("+86"))
                && ((inArray(subStr5, IPPFXS5)) || (inArray(subStr4, IPPFXS4)))){
            newTelNum = substring(preTelNum, 5);
        } else if (preTelNum.length() > 8
                && (substring(preTelNum, 6, 1).equals("0")
                || substring(preTelNum, 6, 1).equals("1")
                || substring(preTelNum, 6, 3).equals("400")
                || substring(preTelNum, 6, 3).equals("+86"))
                && (inArray(subStr6, IPPFXS6))) {
            // Reached only when the five-character case did not apply; it tests from position 6
            // against IPPFXS6 and removes six characters.
            newTelNum = substring(preTelNum, 6);
        }

        // Dashes and spaces go before the country-code check, so "+86 123-4567" becomes
        // "+861234567" and then "1234567".
        newTelNum = newTelNum.replace("-", "").replace(" ", "");
        // Only the first matching form is removed, tried in the order 0086, +86, 00186.
        if (substring(newTelNum, 0, 4).equals("0086")) {
            newTelNum = substring(newTelNum, 4);
        } else if (substring(newTelNum, 0, 3).equals("+86")) {
            newTelNum = substring(newTelNum, 3);
        } else if (substring(newTelNum, 0, 5).equals("00186")) {
            newTelNum = substring(newTelNum, 5);
        }

        return newTelNum;
    }

    /**
     * Lookup tables for inArray in trimTelNum, matched against the first four, five or six
     * characters of the raw number.
     */
    private static final String[] IPPFXS4 = {"1790", "1791", "1793", "1795",
            "1796", "1797", "1799"};
    private static final String[] IPPFXS5 = {"12583", "12593", "12589",
            "12520", "10193", "11808"};
    private static final String[] IPPFXS6 = {"118321",};

    /**
     * Takes length characters from start rather than an end index, so substring(s, 5, 1) is the
     * single character at 5. Out-of-range positions or a null str give "" after the stack trace is
     * printed.
     */
    protected static String substring(String str, int start, int length) {
        String returnStr;
        int end = start + length;
        try {
            returnStr = str.substring(start, end);
        } catch (Exception e) {
            returnStr = "";
            e.printStackTrace();
        }
        return returnStr;
    }

    /**
     * 截取字符串str中从istart(整型)位置开始的所有字符串
     *
     * @param str
     * @param istart
     * @return
     */
    protected static String substring(String str, int istart) {
        // Any failure, such as istart past the end or a null str, gives "" instead of an
        // exception.
        String returnStr;
        try {
            returnStr = str.substring(istart);
        } catch (Exception e) {
            returnStr = "";
            e.printStackTrace();
        }
        return returnStr;
    }

    /**
     * 判断字符串的内容是否在数组中
     *
     * @param val
     * @param arr
     * @return
     */
    protected static boolean inArray(String val, String[] arr) {
        // Linear scan using equals; a null value or a null or empty array gives false.
        if (null == arr || arr.length == 0) {
            return false;
        }
        if (null == val) {
            return false;
        }
        boolean inret = false;
        for (String s : arr) {
            if (val.equals(s)) {
                inret = true;
                break;
            }
        }
        return inret;
    }

    // 验证姓名
    public static boolean VerifyName(String name) {
        if (name.matches("[\u4e00-\u9fa5]+")) {
            return false;
        } else {
            return true;
        }
    }

    // 验证身份证
    public static boolean VerifyIdnos(String idnos) {
        // Two alternatives, both starting with a non-zero digit: a 15-digit form and an
        // 18-character form whose last character may be x or X. matches() must cover the whole
        // string, so a longer string fails even if part of it fits.
        String regex = "^([1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3})|([1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}(x|X)))$";
        // Returns true when the number does not match, so true means invalid, in the same sense as
        // VerifyName.
        if (!idnos.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        // Eleven characters: a leading 1, one character from the class, then nine digits; empty
        // input is rejected before matching.
        String str = "^1[3|4|5|6|7|8|9]\\d{9}$";
        return mobiles.matches(str);
    }

    public static boolean isCarnumberNO(String carnumber) {
        if (TextUtils.isEmpty(carnumber)) return false;
        // Seven or eight characters: a region character or letter, a letter, an optional region or
        // special character, four letters or digits, and a final letter, digit or one of the
        // listed suffix characters.
        String str = "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[警京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}$";
        return carnumber.matches(str);
    }


    public static String YMIdnos(String idnos) {
        // Empty input and one-character input both give "-".
        if (TextUtils.isEmpty(idnos)) return "-";
        if (idnos.length() >= 2) {
            // The mask is always 15 stars whatever the length, so "AB" becomes "A***************B"
            // and the output length does not reveal the input length.
            return idnos.substring(0, 1) + "***************" + idnos.substring(idnos.length() - 1, idnos.length());
        } else {
            return "-";
        }
    }

    public static String YMName(String name) {
        if (TextUtils.isEmpty(name)) return "-";
        // Names of one or two characters keep only the first: "ab" gives "a*", and "a" also gives
        // "a*".
        if (name.length() <= 2) {
            return name.substring(0, 1) + "*";
        }
        String first = name.substring(0, 1);
        StringBuffer str = new StringBuffer();
        str.append(first);
        // One star for each middle character: "abcd" gives "a**d".
        for (int i = 1; i < name.length() - 1; i++) {
            str.append("*");
        }
        str.append(name.substring(name.length() - 1, name.length()));

        return str + "";
    }

    public static String YMEmails(String email) {
        if (TextUtils.isEmpty(email)) return "-";
        //***@***.com 根据不同位置的隐藏
        int indexOf = email.indexOf("@");
        String userName = email.substring(0, indexOf);
        StringBuffer str = new StringBuffer();
        str.append(userName.subSequence(0, 1));
        for (int i = 0; i < userName.length() - 1; i++) {
            str.append("*");
        }
        str.append(email.subSequence(indexOf, email.length()));
        return str + "";
    }

    // 验证用户
    public static boolean JYusername(String username) {
        // Returns true when username is empty or holds anything besides digits, Latin letters and
        // CJK characters; true means invalid, and null throws NullPointerException.
        String regex = "^[0-9a-zA-Z\\u4e00-\\u9fa5]+$";
        if (!username.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }

    // 验证密码
    public static boolean JYpwd(String pwd) {
        // Valid passwords are 4 to 20 letters and digits, not all digits and not all letters, so
        // "abc1" returns false and "1234" returns true; true means invalid.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{4,20}$";

        if (!pwd.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }

    // 验证邮箱
    public static boolean JYEmail(String str) {
        // Unlike the validators above, this one returns true for a valid address and false for
        // null or empty.
        if (null == str || "".equals(str)) {
            return false;
        }
        String regex = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        if (!m.matches()) {
            return false;
        } else {
            return true;

        }

    }

    /**
     * 千分位加","号
     *
     * @param str
     * @return
     */
    public static String addComma(String str) {
        // ",###" groups digits in threes and keeps no fraction; DecimalFormat rounds half-even, so
        // "1234567.6" gives "1,234,568" and "2.5" gives "2". Non-numeric text throws
        // NumberFormatException.
        DecimalFormat decimalFormat = new DecimalFormat(",###");//千分位格式
        double money = Double.parseDouble(str);
        return decimalFormat.format(money);
    }

    /**
     * 校验18位营业执照号码
     */

    public static boolean isLicense18(String license) {
        // Null, empty and any length other than 18 are rejected before the pattern and the
        // checksum run.
        if (StringUtils.isEmpty(license)) {
            return false;
        }
        if (license.length() != 18) {
            return false;
        }
        String pattern = "^([159Y]{1})([1239]{1})([0-9ABCDEFGHJKLMNPQRTUWXY]{6})([0-9ABCDEFGHJKLMNPQRTUWXY]{9})([0-90-9ABCDEFGHJKLMNPQRTUWXY])$"; //正则表达式
        if (!license.matches(pattern)) {
            return false;
        }
        // Each of the first 17 characters is replaced by its index in chars and multiplied by the
        // weight at the same position; the sum modulo 31 decides the last character.
        int[] iWi = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};
        String[] cArray = {license.substring(0, license.length() - 1), license.substring(license.length() - 1, license.length())};
        String chars = "0123456789ABCDEFGHJKLMNPQRTUWXY";
        int iS = 0;
        for (int i = 0; i < 17; i++)
            iS += chars.indexOf(cArray[0].charAt(i)) * iWi[i];
        // Example: a weighted sum of 40 leaves 9, so iY is 22 and the last character must be
        // chars.charAt(22), which is 'N'.
        int iY = 31 - iS % 31;
        // 余数为0时校验码为'0'
        if (iY == 31)
            iY = 0;
        if (chars.charAt(iY) != cArray[1].charAt(0)) {
            return false;
        }
        return true;
    }

    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap gives null. DEFAULT adds line breaks to the Base64 output, unlike
            // fileToBase64, which uses NO_WRAP.
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Bitmap base64ToBitmap(String string) {

        byte[] bitmapArray;
        // Base64.decode throws IllegalArgumentException on malformed text, and bytes that do not
        // form an image make decodeByteArray return null.
        bitmapArray = Base64.decode(string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }


    //保留两位小数
    public static BigDecimal bllyxs(BigDecimal num) {
        // Same result as formatDoubleString: null gives zero, anything else is rounded half-up to
        // scale 2.
        if (null == num) {
            return BigDecimal.ZERO;
        }
        String r = String.format("%.2f", num.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        return new BigDecimal(r);
    }

    //千分位加","号,保留两位小数
    public static String formatString(BigDecimal str) {
        if (null == str) {
            return "0.00";
        }
        // Always shows two decimals with grouping. The '0' before the point keeps a leading zero,
        // so 0.5 shows as "0.50" and 1234.5 as "1,234.50".
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");//千分位格式
        return decimalFormat.format(str);
    }

    //千分位加","号,不保留两位小数
    public static String formatStringNodot(BigDecimal str) {
        if (null == str) {
            return "0";
        }
        // DecimalFormat rounds half-even to a whole number, so 2.5 shows as "2" and 1234.6 as
        // "1,235"; null shows as "0".
        DecimalFormat decimalFormat = new DecimalFormat("#,###");//千分位格式
        return decimalFormat.format(str);
    }

    //千分位加","号,不保留两位小数
    public static String formatStringNodot(String str) {
        DecimalFormat decimalFormat = new DecimalFormat("#,###");//千分位格式
        BigDecimal strMoney;
        try {
            // Text that is not a number, null included, formats as "0" instead of throwing.
            strMoney = new BigDecimal(str);
        } catch (Exception e) {
            strMoney = new BigDecimal(0);
        }
        return decimalFormat.format(strMoney);
    }


    public static String yczf(String phone) {
        if (phone != null) {
            if (!phone.equals("")) {
                // Only an all-digit 11-character value is masked; other non-empty text gives ""
                // while null or "" gives "-", so the two failure cases read differently.
                if (phone.matches("[0-9]+") && phone.length() == 11) {
                    String qian = phone.substring(0, 3);
                    String hou = phone.substring(7, 11);
                    return new StringBuffer().append(qian).append("****").append(hou).toString();
                } else
                    return "";
            } else
                return "-";
        } else
            return "-";
    }

    @SuppressLint("SimpleDateFormat")
    public static String stringToData(String time) {
        if (time == null) {
            return "-";
        }
        if (time.equals("")) {
            return "-";
        }

        // time must be epoch milliseconds as text; a non-numeric value throws
        // NumberFormatException from Long.valueOf. The output uses the device's default time zone
        // and minute precision.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //转为Long型
        long lcc = Long.valueOf(time);
        String res = sdf.format(new Date(lcc));
        return res;
    }

    public static String getStrTime(String timeString) {
        if (timeString == null) {
            return "-";
        }
        if (timeString.equals("")) {
            return "-";
        }
        // Takes the same epoch-millisecond input as stringToData but keeps only the calendar day.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
        long time = Long.valueOf(timeString);
        String d = timeFormat.format(new Date(time));
        return d;
    }

    //数据转Calendar  yyyy-MM-dd格式
    public static Calendar string2Calendar(String result) {
        if (result == null) {
            return null;
        }
        if (result.equals("")) {
            return null;
        }
        // parse reads from the start and ignores trailing text, so a value that also carries a
        // time still parses to that day at midnight; text that cannot be parsed gives null.
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = sim.parse(result);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar;

    }

    //获取当前时间转Calendar
    public static Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        Date d = new Date();
        calendar.setTime(d);
        return calendar;

    }

    //取 datetime 格式中中的 时间分钟数  yyyy-MM-dd HH:mm:ss格式
    public static String getTime(String result) {
        // Input must be "yyyy-MM-dd HH:mm:ss"; a parse failure gives "", and the seconds are
        // dropped in the HH:mm output.
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = sim.parse(result);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String temp = DateUtils.format(d, "HH:mm");
        return temp;
    }

    //取出  2017-01-01 00:00:00 对应的Date值
    public static Date getDate(String strdate) {
        // Returns null when parsing fails, so callers must check before using the date.
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = sim.parse(strdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }


    /**
     * Each array element is parsed on its own. A failure at any element stops the loop and returns
     * the items already parsed, and input that is not a JSON array gives an empty list.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        Gson gson = new Gson();
        List<T> mList = new ArrayList<>();
        try {
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                mList.add(gson.fromJson(elem, cls));
            }
        } catch (Exception e) {

        }
        return mList;
    }

    public static ReturnInfo<String> infoFormat(Response response, Gson gson) {
        ReturnInfo<String> info;
        try {
            // Parsed into the raw ReturnInfo class, so the String type argument plays no part in
            // how Gson reads the body. Malformed JSON or a null body gives a new empty ReturnInfo
            // instead of an exception.
            info = gson.fromJson(response.body().toString(), ReturnInfo.class);
        } catch (Exception e) {
            info = new ReturnInfo<>();
        }
        return info;
    }

    public static Bitmap Bytes2Bimap(byte[] b) {
        // A null array throws NullPointerException; an empty one gives null without calling the
        // decoder.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }


    //计算ListView 所占的高度
    public static void setListViewHeightBasedOnChildren(ListView listView, Adapter adapter) {
        // A null adapter leaves the ListView height untouched.
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        // Every item is created and measured with UNSPECIFIED specs, so items are unconstrained.
        // Example: three 48 px items with a 2 px divider give 3·48 + 2·2 = 148.
        for (int i = 0, len = adapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }

        // Needs layout params already set, as they are once the ListView sits inside a layout.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    //集合控件宽度与高度相等
    public static void setViewWidthByHeight(final View view) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        // The measured size is known only after layout, so the copy waits for the next pre-draw
        // pass.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // A view measured 120 px tall becomes 120 px wide. The listener removes itself so
                // this runs once, and returning true lets the current frame draw.
                int height = view.getMeasuredHeight();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = height;
                view.setLayoutParams(params);
                // The observer is fetched again because the one captured at registration may no
                // longer be alive when the callback runs.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    //集合控件宽度与高度相等
    public static void setViewHeightByWidth(final View view) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Mirror of setViewWidthByHeight: height takes the measured width, once.
                int width = view.getMeasuredWidth();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = width;
                view.setLayoutParams(params);
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Tells the refresh layout when the RecyclerView is at an edge, so pull-to-refresh starts only
     * at the top and load-more only at the bottom.
     */
    public static void setScrollBoundaryDecider(final RefreshLayout view, final RecyclerView lv_data) {
        view.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // With no RecyclerView both refresh and load-more are refused.
                if (null == lv_data) {
                    return false;
                }
                // An offset of 0 means the list is scrolled to the very top.
                if (lv_data != null && lv_data.computeVerticalScrollOffset() == 0) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean canLoadMore(View content) {

                if (null == lv_data) {
                    return false;
                }

                //获取内容高度
                int height = lv_data.getHeight();
                int scrollRange = lv_data.computeVerticalScrollRange();
                int scrollHeight = lv_data.computeVerticalScrollOffset();
                int extent = lv_data.computeVerticalScrollExtent();

                // 判断是否有滑动条
                if (lv_data.getHeight() > scrollRange) {
                    return false;
                }

                // At the bottom when offset plus visible extent reaches the range: range 2000,
                // extent 800 and offset 1200 give true, while offset 1100 gives false.
                if (scrollRange <= scrollHeight + extent) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    /**
     * 登录密码的加密
     *
     * @param password
     */
    public static String passwordEncryption(String password, String pubkey) {
        // Any failure while building the key or encrypting leaves the empty string as the result,
        // so callers see "" rather than an exception.
        String encode_password = "";
        try {
            encode_password = RsaKey.encryptDataFromStr(password, getPubKey(pubkey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encode_password;
    }

    /**
     * Rebuilds the bitmap from strips no taller than 3000 px and shows the reassembled copy. Each
     * strip is recycled after drawing; when the height is under 3000 the list holds the caller's
     * own bitmap, which is then recycled too, so the caller must not use it afterwards.
     */
    public static void setBitmapToImg(Bitmap bitmap, ImageView view) {

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(new ByteArrayInputStream(baos.toByteArray()), true);
            int width = decoder.getWidth();
            int height = decoder.getHeight();
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // 按每3000像素高度分块解码
            int div = height / 3000;
            // Example: height 7500 gives div 2 and ys 1500, so strips cover rows 0–3000, 3000–6000
            // and finally 6000–7500.
            int ys = height % 3000;
            List<Bitmap> subBmps = new ArrayList<>();
            Rect temRect = new Rect();
            if (div == 0) {
                subBmps.add(bitmap);
            } else {
                for (int i = 0; i < div; i++) {
                    temRect.set(0, i * 3000, width, (i + 1) * 3000);
                    Bitmap region = decoder.decodeRegion(temRect, opt);
                    subBmps.add(region);
                }
                if (ys > 0) {
                    temRect.set(0, div * 3000, width, height);
                    Bitmap region = decoder.decodeRegion(temRect, opt);
                    subBmps.add(region);

                }
            }
            // The output keeps the full width and height, so it needs as much memory as the whole
            // image despite the strip decoding.
            Bitmap bigBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bigBmp);
            Paint paint = new Paint();
            int iHeight = 0;
            for (int i = 0; i < subBmps.size(); i++) {
                Bitmap bmp = subBmps.get(i);
                // iHeight advances by each strip's own height, so strips stack in the order they
                // were decoded.
                canvas.drawBitmap(bmp, 0, iHeight, paint);
                iHeight += bmp.getHeight();
                bmp.recycle();
            }
            view.setImageBitmap(bigBmp);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns 0 when delta is zero, which also keeps the division by delta below from running.
     * days must be positive: with 0 the square root is 0 and the divide at d1 throws
     * ArithmeticException.
     */
    public static BigDecimal caculateInsurance(BigDecimal basis, BigDecimal strikePrice, int days,BigDecimal delta) {
        if(delta.doubleValue()==0){
            return new BigDecimal(0);
        }

        // v is (basis + delta²/2) · days / 360, cut to 10 decimals; dividing by 2 always ends, so
        // that step needs no scale.
        BigDecimal v = basis.add((delta.multiply(delta)).divide(new BigDecimal("2"))).multiply(new BigDecimal(days)).divide(new BigDecimal(360), 10, BigDecimal.ROUND_DOWN);

        // Math.log(1.0) is 0, so value1 equals v.
        BigDecimal value1 = (new BigDecimal(Math.log(1.0) + "")).add(v);
        BigDecimal value2 = value1.divide(delta, 10, BigDecimal.ROUND_DOWN);

        // d1 divides by the square root of days/360 and d2 subtracts delta times that root.
        // Example with basis 0.05, delta 0.2 and days 360: the root is 1, v is 0.07, d1 is 0.35
        // and d2 is 0.15.
        BigDecimal d1 = value2.divide(new BigDecimal(Math.sqrt(((double) days) / 360)), 10, BigDecimal.ROUND_DOWN);
        BigDecimal d2 = d1.subtract(delta.multiply(new BigDecimal(Math.sqrt(((double) days) / 360))));

        NormalDistribution normalDistribution = new NormalDistribution(0, 1);
        // Standard normal CDF values; for the example, about 0.6368 at d1 and 0.5596 at d2.
        double normSDist_d1 = normalDistribution.cumulativeProbability(d1.doubleValue());
        double normSDist_d2 = normalDistribution.cumulativeProbability(d2.doubleValue());

        // pi is strikePrice · e^(−basis · days / 360); for the example with strike 1000 it is
        // about 951.23.
        BigDecimal pi = strikePrice.multiply(new BigDecimal(Math.exp(basis.multiply(new BigDecimal(-1)).multiply(new BigDecimal(days)).divide(new BigDecimal(360), 10, BigDecimal.ROUND_DOWN).doubleValue()) + ""));

        BigDecimal put = pi.multiply(BigDecimal.ONE.subtract(new BigDecimal(normSDist_d2 + "")));
        BigDecimal call = strikePrice.multiply(BigDecimal.ONE.subtract(new BigDecimal(normSDist_d1 + "")));
        // Truncated toward zero to a whole number. Continuing the example: put ≈ 951.23 · 0.4404 ≈
        // 418.9 and call ≈ 1000 · 0.3632 ≈ 363.2, so the result is 55.
        return (put.subtract(call)).setScale(0, BigDecimal.ROUND_DOWN);
    }

    /**
     * pubkey is Base64 text of an X.509-encoded RSA public key; a bad encoding or key spec returns
     * null after the stack trace is printed.
     */
    private static PublicKey getPubKey(String pubkey) {
        KeyFactory keyFactory = null;
        try {

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(
                    new BASE64Decoder().decodeBuffer(pubkey));
            keyFactory = KeyFactory.getInstance("RSA");
            PublicKey key = keyFactory.generatePublic(keySpec);
            return key;
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 从assets目录中读取asset的json数据文件，并转换成String
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            // Lines are joined with no separator, which is harmless for JSON but runs lines of
            // plain text together. A missing asset is caught and gives "".
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    public static void openBrowser(Context context, String url) {
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // resolveActivity returns null when no installed app can open the URL; the method then
        // does nothing instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null)//可能有不存在的情况
        {
            intent.resolveActivity(context.getPackageManager());
            // The chooser appears every time rather than going straight to a default browser.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }

    /***
     * 判断是否在指定的交易时间
     * @return
     */
    public static boolean isCanBuy() {
        // Formatting the current time as HH:mm and parsing it back drops the day, seconds and
        // milliseconds, so now is compared with the bounds on the same base day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Boolean isBelong = false;
        Date nowtime = new Date();
        try {
            nowtime = simpleDateFormat.parse(simpleDateFormat.format(nowtime));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        Date begintime = null;
        Date endtime = null;
        try {
            // belongCalendar excludes both ends, so at minute precision this window admits 21:00
            // to 22:59; the later ones admit 09:01–10:14, 10:31–11:29 and 13:30–14:59.
            begintime = simpleDateFormat.parse("20:59");
            endtime = simpleDateFormat.parse("23:00");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Windows are tried in turn and the first hit wins; each later block runs only while
        // isBelong is still false.
        isBelong = belongCalendar(nowtime, begintime, endtime);
        if (!isBelong) {
            try {
                begintime = simpleDateFormat.parse("09:00");
                endtime = simpleDateFormat.parse("10:15");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            isBelong = belongCalendar(nowtime, begintime, endtime);
        }
        if (!isBelong) {
            try {
                begintime = simpleDateFormat.parse("10:30");
                endtime = simpleDateFormat.parse("11:30");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            isBelong = belongCalendar(nowtime, begintime, endtime);
        }
        if (!isBelong) {
            try {
                begintime = simpleDateFormat.parse("13:29");
                endtime = simpleDateFormat.parse("15:00");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            isBelong = belongCalendar(nowtime, begintime, endtime);
        }
        return isBelong;
    }

    /**
     * 交易日刷新
     *
     * @return
     */
    public static boolean isCanfresh() {
        // This uses the same minute-truncated comparison as isCanBuy. With both bounds excluded,
        // the minute after each session closes (23:00, 10:15, 11:30, 15:00) is inside.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Boolean isBelong = false;
        Date nowtime = new Date();
        try {
            nowtime = simpleDateFormat.parse(simpleDateFormat.format(nowtime));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        Date begintime = null;
        Date endtime = null;
        try {
            begintime = simpleDateFormat.parse("22:59");
            endtime = simpleDateFormat.parse("23:01");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        isBelong = belongCalendar(nowtime, begintime, endtime);
        if (!isBelong) {
            try {
                begintime = simpleDateFormat.parse("10:14");
                endtime = simpleDateFormat.parse("10:16");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            isBelong = belongCalendar(nowtime, begintime, endtime);
        }
        if (!isBelong) {
            try {
                begintime = simpleDateFormat.parse("11:29");
                endtime = simpleDateFormat.parse("11:31");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            isBelong = belongCalendar(nowtime, begintime, endtime);
        }
        if (!isBelong) {
            try {
                begintime = simpleDateFormat.parse("14:59");
                endtime = simpleDateFormat.parse("15:01");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            isBelong = belongCalendar(nowtime, begintime, endtime);
        }
        return isBelong;
    }

    /**
     * Strict at both ends: a nowtime equal to begintime or endtime gives false. All three dates
     * must be non-null.
     */
    public static boolean belongCalendar(Date nowtime, Date begintime, Date endtime) {
        Calendar date = Calendar.getInstance();
        date.setTime(nowtime);
        Calendar begin = Calendar.getInstance();
        begin.setTime(begintime);

        Calendar end = Calendar.getInstance();
        end.setTime(endtime);
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }

    }


    public static void setBtnView(View view, int res, final Context context) {
        // Builds the background from a single resource through OneDrawable and replaces the view's
        // current background.
        view.setBackgroundDrawable(OneDrawable.createBgDrawable(context, res));
    }

    /**
     * 计算金额
     *
     * @param allInsurance
     * @param concesssion
     * @param fee
     * @param adjustedValue
     * @return
     */
    public static BigDecimal initProductAmount(int allInsurance, String concesssion, BigDecimal fee, BigDecimal adjustedValue, ProductInfo pInfo) {
        // Result is (allInsurance + allPremium − the product's concession + fee + adjustedValue) ×
        // price, where price is concesssion read as a number.
        BigDecimal amount = BigDecimal.ZERO;
        if (TextUtils.isEmpty(concesssion) || TextUtils.isEmpty(concesssion) || pInfo == null) {
            return BigDecimal.ZERO;
        }
        // If a product field fails to parse, amount stays at zero and fee is skipped; a null fee
        // throws inside the try, leaving the sum without fee.
        try {
            amount = new BigDecimal(allInsurance).add(new BigDecimal(pInfo.getAllPremium())).subtract(new BigDecimal(pInfo.getConcesssion()));
            amount = amount.add(fee);
        } catch (Exception e) {
        }
        amount = amount.add(new BigDecimal(0));
        // adjustedValue is optional and null is skipped.
        if (adjustedValue != null) {
            amount = amount.add(adjustedValue);
        }


        //单价
        BigDecimal price = new BigDecimal(0);
        // A concesssion starting with "0", such as "0.5" or "05", keeps price at 0, so the result
        // is 0. Example: allInsurance 100, premium "20", product concession "5", fee 3,
        // adjustedValue 2 and concesssion "4" give (100 + 20 − 5 + 3 + 2) × 4 = 480.
        if (!concesssion.startsWith("0")) {
            try {
                price = new BigDecimal(concesssion);
            } catch (Exception e) {
                price = new BigDecimal(0);
            }
        }
        return amount.multiply(price);
    }

    /**
     * Adds instead of multiplying: allInsurance + allPremium − the product's concession +
     * concesssion, plus fee when non-null. A failure midway keeps the partial sum, and a null
     * pInfo leaves 0 before fee. Example: 100 + 20 − 5 + 4000 + 3 = 4118.
     */
    public static BigDecimal initMonovalent(int allInsurance, String concesssion, BigDecimal fee, ProductInfo pInfo) {
        BigDecimal monovalent = BigDecimal.ZERO; //单价
        try {
            monovalent = new BigDecimal(allInsurance).add(new BigDecimal(pInfo.getAllPremium()));
            monovalent = monovalent.subtract(new BigDecimal(pInfo.getConcesssion()));
            monovalent = monovalent.add(new BigDecimal(concesssion));
        } catch (Exception e) {
        }
        if (fee != null) {
            monovalent = monovalent.add(fee);
        }


        return monovalent;
    }

    /**
     * 初始化基差价格
     *
     * @param price
     * @param basis
     * @return
     */
    public static BigDecimal initBasisAmount(String price, String basis) {

        //单价
        BigDecimal monovalent = BigDecimal.ZERO;
        try {
            // Either value missing or non-numeric gives 0 rather than a partial sum.
            monovalent = new BigDecimal(price).add(new BigDecimal(basis));
        } catch (Exception e) {

        }

        return monovalent;
    }

    /***
     * 获取用户城市标识
     * @param activity
     * @return
     */
    public static Long getCityId(Activity activity) {
        // -1 comes back when no login bean is stored, its city id is empty, or it does not parse
        // as a long. The bean is read from the "xmmginfo" file under "login" in the serialized
        // form saveBean2Sp writes.
        Long cityId = Long.parseLong("-1");
        LoginBean loginBean = Utils.getBeanFromSp(activity, "xmmginfo", "login");
        if (loginBean != null && !TextUtils.isEmpty(loginBean.getCityId())) {
            try {
                cityId = Long.parseLong(loginBean.getCityId());
            } catch (Exception e) {
            }

        }
        return cityId;
    }

    //适当加粗
    public static void initTextMedium(TextView view) {
        TextPaint textPaint = view.getPaint();
        // FILL_AND_STROKE adds an outline of the given width around each glyph, thickening the
        // text; 1.5 gives a heavier weight than the 0.3 in initTextroutine.
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(1.5f);
    }

    //适当加粗
    public static void initTextroutine(TextView view) {
        TextPaint textPaint = view.getPaint();
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setStrokeWidth(0.3f);
    }


    /**
     * 点击购买的提示框
     */
    public static void dialogTipsAmount(int allInsurance, String concesssion, BigDecimal fee, ProductInfo pInfo, Context dialogConext) {

        // The local dialog shadows the static field, so this dialog is independent of
        // showTipsDialog; being cancelable, back also closes it.
        final Dialog dialog = new Dialog(dialogConext, R.style.MyDialogDesign);
        dialog.setCancelable(true);
        final View view = View.inflate(dialogConext, R.layout.dialog_fund_detail, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_benchmark_cotent = view.findViewById(R.id.tv_benchmark_content);
        TextView tv_benchmark_price = view.findViewById(R.id.tv_benchmark_price);
        TextView tv_premium = view.findViewById(R.id.tv_premium);
        TextView tv_basis = view.findViewById(R.id.tv_basis);
        TextView tv_fee = view.findViewById(R.id.tv_fee);
        TextView tv_concession = view.findViewById(R.id.tv_concession);
        TextView tv_balance_content = view.findViewById(R.id.tv_balance_content);

        // Each value goes through formatStringNodot, so amounts show as grouped whole numbers and
        // unparsable text or a null fee shows as "0"; pInfo must not be null.
        tv_benchmark_price.setText(Utils.formatStringNodot(concesssion));
        tv_premium.setText(Utils.formatStringNodot(pInfo.getAllPremium()));
        tv_basis.setText(Utils.formatStringNodot(new BigDecimal(allInsurance)));
        tv_fee.setText(Utils.formatStringNodot(fee));
        tv_concession.setText(Utils.formatStringNodot(pInfo.getConcesssion()));

        tv_balance_content.setText("订单单价=(基准价+基差+升贴水+点价服务费-调整值）");

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    //复制到粘贴板
    public static void copyContent(Context context, String content) {
        if (TextUtils.isEmpty(content)) return;
        // setText and setPrimaryClip both write the clipboard, and the later call replaces the
        // earlier, so the stored text is content without trimming.
        ClipboardManager cmb = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());

        ClipData clipData = ClipData.newPlainText(null, content);
        cmb.setPrimaryClip(clipData);
    }

    /***
     * 判断验证
     */
    public static boolean checkState(Context context, String state) {
        // Only "AUTHENTICATED" passes. Empty and "INTERESTING" show the go-verify prompt, "FAIL"
        // shows the retry prompt, and every other state, "AUTHENTICATING" included, shows the
        // in-progress prompt.
        if (!TextUtils.isEmpty(state)) {
            if (state.equals("AUTHENTICATED")) {
                return true;
            } else if (state.equals("INTERESTING")) {
                ShowToast.showTips("请前往 “我的->会员管理->会员认证” 进行认证", context);
                return false;
            } else if (state.equals("AUTHENTICATING")) {
                ShowToast.showTips("企业信息认证中，请耐心等待", context);
                return false;
            } else if (state.equals("FAIL")) {
                ShowToast.showTips("认证失败，请重新完成认证", context);
                return false;
            } else {
                ShowToast.showTips("企业信息认证中，请耐心等待", context);
                return false;
            }
        } else {
            ShowToast.showTips("请前往 “我的->会员管理->会员认证” 进行认证", context);
            return false;
        }
    }


    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 40 running services and compares full class names exactly; on
        // newer Android versions this call returns only the caller's own services.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(40);
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * A yes/no prompt whose buttons both only close it; it is not cancelable, so back does nothing
     * and a button tap is the only way out.
     */
    public static void dialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogDesign);
        dialog.setCancelable(false);
        final View view = View.inflate(context, R.layout.dialog_login, null);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView tv_name = view.findViewById(R.id.tv_name);

        tv_name.setText("是否删除");
        btn_ok.setText("是");
        btn_cancel.setText("否");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 提示消息
     *
     * @param mContext
     */
    public static void toastMSG(Context mContext, String msg) {
        ShowToast.showTips(msg, mContext);
    }

    public static void showTipsDialog(final Context mContext, String permisson) {
        // The static dialog holds the prompt being shown and is cleared when it is dismissed. The
        // isShowing check stops a second prompt from opening over a visible one.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(mContext, R.style.MyDialogDesign);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check stops a dismissal from an older dialog from clearing the
                // field while a newer one is showing.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        final View view = View.inflate(mContext, R.layout.dialog_login, null);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView tv_name = view.findViewById(R.id.tv_name);

        tv_name.setText("当前应用缺少" + permisson + "权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。");
        btn_cancel.setText("取消");
        btn_ok.setText("确定");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons read the static field at click time, which refers to this dialog
                // while it is on screen.
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before opening settings so the prompt is gone when the user comes
                // back.
                dialog.dismiss();
                //启动应用设置
                startAppSettings(mContext);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private static void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name opens its own details page in system
        // settings, where permissions can be granted.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }


    /**
     * 判断网络是否连接
     */
    public boolean isNetworkConnected(Context mContext) {
        // The only instance method in the class, so it needs a Utils object. A null context or no
        // active network gives false.
        if (mContext != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    public static SinglePicker setPicker(Activity activity, List<String> options1Items, SinglePicker.OnItemPickListener<String> listener, String title) {
        // Builds, styles and shows the single-column picker at once; the returned picker is
        // already on screen with the first item selected.
        SinglePicker<String> picker = new SinglePicker<>(activity, options1Items);
        picker.setTopBackgroundColor(activity.getResources().getColor(R.color.bar_bg));
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(0);
        picker.setTitleText(title);
        picker.setTitleTextColor(activity.getResources().getColor(R.color.black));
        picker.setTitleTextSize(18);
        picker.setCancelTextColor(activity.getResources().getColor(R.color.text_jiu));
        picker.setCancelTextSize(16);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.main_color));
        picker.setSubmitTextSize(16);
        picker.setWidth(ScreenUtil.getScreenSize(activity)[0]);
        WheelView.LineConfig lineConfig = new WheelView.LineConfig();
        lineConfig.setColor(activity.getResources().getColor(R.color.bar_bg));//线颜色
        lineConfig.setAlpha(140);//线透明度
        lineConfig.setRatio((float) (1.0 / 8.0));//线比率
        picker.setLineConfig(lineConfig);
        picker.setBackgroundColor(activity.getResources().getColor(R.color.bar_bg));
        picker.setSelectedIndex(0);
        picker.setOnItemPickListener(listener);
        picker.show();
        return picker;
    }

    public static OptionsPickerView setPicker(Activity activity, List<String> options1Items, OnOptionsSelectListener listener, String title, boolean isDialog) {
        // One-column variant built with the options picker builder; it is shown before being
        // returned, and isDialog is passed straight to the builder.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, listener).setTitleText(title)//标题
                .setDividerColor(activity.getResources().getColor(R.color.xian))//设置分割线的颜色
                .setBgColor(activity.getResources().getColor(R.color.bg))//设置背景色
                .setTitleBgColor(activity.getResources().getColor(R.color.bar_bg))//标题背景颜色 Night mode
                .setTextColorOut(activity.getResources().getColor(R.color.black))//分割线以外的文字颜色
                .setSubmitColor(activity.getResources().getColor(R.color.main_color))//确定按钮文字颜色
                .setCancelColor(activity.getResources().getColor(R.color.text_jiu))//取消按钮文字颜色
                .setTextColorCenter(0xFF33B5E5)//设置选中的文字颜色
                .setTitleColor(0xFF33B5E5)//标题文字颜色
                .setTitleSize(18)//标题文字大小
                .setSubCalSize(15)//确定和取消文字大小
                .setContentTextSize(15)//滚轮文字大小
                .isDialog(isDialog)//是否显示为对话框样式
                .build();
        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
        return pvOptions;
    }

    public static OptionsPickerView setAreaPicker(Activity activity,Integer[] optionsSelect, List<String> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items, OnOptionsSelectListener listener, String title) {
        // optionsSelect must hold at least three non-null entries, because elements 0 to 2 are
        // unboxed for the initial selection. options2Items and options3Items are nested to follow
        // options1Items for the linked three-level wheel.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, listener)
                .setDividerColor(activity.getResources().getColor(R.color.xian))//设置分割线的颜色
                .setBgColor(activity.getResources().getColor(R.color.bg))//设置背景色
                .setTitleBgColor(activity.getResources().getColor(R.color.bar_bg))//标题背景颜色 Night mode
                .setTextColorOut(activity.getResources().getColor(R.color.black))//分割线以外的文字颜色
                .setSubmitColor(activity.getResources().getColor(R.color.main_color))//确定按钮文字颜色
                .setCancelColor(activity.getResources().getColor(R.color.text_jiu))//取消按钮文字颜色
                .setTextColorCenter(0xFF33B5E5)//设置选中的文字颜色
                .setTitleColor(0xFF33B5E5)//标题文字颜色
                .setTitleSize(23)//标题文字大小
                .setContentTextSize(20)//滚轮文字大小
                .setSelectOptions(optionsSelect[0],optionsSelect[1],optionsSelect[2])//设置默认选中项
                .setTitleText(title)//标题
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
        return pvOptions;
    }
    public static TimePickerView setDatePicker(Activity activity, OnTimeSelectListener listener, String title) {
        // Date picker without a range limit, shown at once; the fully transparent outside colour
        // leaves the screen behind it undimmed.
        TimePickerView pvOptions = new TimePickerBuilder(activity, listener)
                .setDividerColor(activity.getResources().getColor(R.color.xian))//设置分割线的颜色
                .setBgColor(activity.getResources().getColor(R.color.bg))//设置背景色
                .setTitleBgColor(activity.getResources().getColor(R.color.bar_bg))//标题背景颜色 Night mode
                .setTextColorOut(activity.getResources().getColor(R.color.black))//分割线以外的文字颜色
                .setSubmitColor(activity.getResources().getColor(R.color.main_color))//确定按钮文字颜色
                .setCancelColor(activity.getResources().getColor(R.color.text_jiu))//取消按钮文字颜色
                .setTextColorCenter(0xFF33B5E5)//设置选中的文字颜色
                .setTitleColor(0xFF33B5E5)//标题文字颜色
                .setTitleSize(23)//标题文字大小
                .isCenterLabel(false)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setTitleText(title)//标题
                .build();
        pvOptions.show();
        return pvOptions;
    }

    /**
     * 直接设计传尺寸,（0x00000000） 透明，（0xFF33B5E5） 蓝色
     * @param activity
     * @param listener
     * @param title
     * @return
     */
    public static TimePickerView setDatePickerDesign(Activity activity, OnTimeSelectListener listener, String title) {
        // Same as setDatePicker but with smaller title and wheel text and an explicit size for the
        // confirm and cancel text.
        TimePickerView pvOptions = new TimePickerBuilder(activity, listener)
                .setDividerColor(activity.getResources().getColor(R.color.xian))//设置分割线的颜色
                .setBgColor(activity.getResources().getColor(R.color.bg))//设置背景色
                .setTitleBgColor(activity.getResources().getColor(R.color.bar_bg))//标题背景颜色 Night mode
                .setTextColorOut(activity.getResources().getColor(R.color.black))//分割线以外的文字颜色
                .setSubmitColor(activity.getResources().getColor(R.color.main_color))//确定按钮文字颜色
                .setCancelColor(activity.getResources().getColor(R.color.text_jiu))//取消按钮文字颜色
                .setTextColorCenter(0xFF33B5E5)//设置选中的文字颜色
                .setTitleColor(0xFF33B5E5)//标题文字颜色
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(15)//确定和取消文字大小
                .setContentTextSize(15)//滚轮文字大小
                .isCenterLabel(false)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setTitleText(title)//标题
                .build();
        pvOptions.show();
        return pvOptions;
    }


    /**
     * Like the three-argument setDatePicker, but only dates from startDate to endDate can be
     * chosen.
     */
    public static TimePickerView setDatePicker(Activity activity, OnTimeSelectListener listener, String title, Calendar startDate, Calendar endDate) {
        TimePickerView pvOptions = new TimePickerBuilder(activity, listener)
                .setDividerColor(activity.getResources().getColor(R.color.xian))//设置分割线的颜色
                .setBgColor(activity.getResources().getColor(R.color.bg))//设置背景色
                .setTitleBgColor(activity.getResources().getColor(R.color.bar_bg))//标题背景颜色 Night mode
                .setTextColorOut(activity.getResources().getColor(R.color.black))//分割线以外的文字颜色
                .setSubmitColor(activity.getResources().getColor(R.color.main_color))//确定按钮文字颜色
                .setCancelColor(activity.getResources().getColor(R.color.text_jiu))//取消按钮文字颜色
                .setTextColorCenter(0xFF33B5E5)//设置选中的文字颜色
                .setTitleColor(0xFF33B5E5)//标题文字颜色
                .setTitleSize(23)//标题文字大小
                .isCenterLabel(false)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setRangDate(startDate, endDate)
                .setTitleText(title)//标题
                .build();
        pvOptions.show();
        return pvOptions;
    }

    /**
     * Combines the smaller text sizes of setDatePickerDesign with the date range limit.
     */
    public static TimePickerView setDatePickerDesign(Activity activity, OnTimeSelectListener listener, String title, Calendar startDate, Calendar endDate) {
        TimePickerView pvOptions = new TimePickerBuilder(activity, listener)
                .setDividerColor(activity.getResources().getColor(R.color.xian))//设置分割线的颜色
                .setBgColor(activity.getResources().getColor(R.color.bg))//设置背景色
                .setTitleBgColor(activity.getResources().getColor(R.color.bar_bg))//标题背景颜色 Night mode
                .setTextColorOut(activity.getResources().getColor(R.color.black))//分割线以外的文字颜色
                .setSubmitColor(activity.getResources().getColor(R.color.main_color))//确定按钮文字颜色
                .setCancelColor(activity.getResources().getColor(R.color.text_jiu))//取消按钮文字颜色
                .setTextColorCenter(0xFF33B5E5)//设置选中的文字颜色
                .setTitleColor(0xFF33B5E5)//标题文字颜色
                .setTitleSize(16)//标题文字大小
                .setSubCalSize(15)//确定和取消文字大小
                .setContentTextSize(15)//滚轮文字大小
                .isCenterLabel(false)
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .setRangDate(startDate, endDate)
                .setTitleText(title)//标题
                .build();
        pvOptions.show();
        return pvOptions;
    }

    /**
     * 判断某一个类是否在前端显示
     *
     * @param context
     * @param className
     * @return
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className))
            return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks only the top task's top activity against the full class name; on newer Android
        // versions getRunningTasks is limited to the caller's own tasks, which still include this
        // app's activities.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName()))
                return true;
        }

        return false;
    }

    public static boolean isAppRun(Context context) {
        boolean isLauncher = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks through up to 100 tasks for one whose top or base activity belongs to the package
        // named here.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : tasks) {
            if (info.topActivity.getPackageName().equals("icl.com.xmmg") || info.baseActivity.getPackageName().equals("icl.com.xmmg")) {
                isLauncher = true;
                break;
            }
        }
        return isLauncher;
    }


    /**
     * to logOut  销毁登录人信息
     */
    public static void postLoginOut(Context context) {
        // The "" + prefix turns a null registration id into the text "null" rather than passing
        // null; the id is read through Constant.nowContext, not the context argument.
        String registrationId = "" + JPushInterface.getRegistrationID(Constant.nowContext);
        // Tagging with context lets OkGo cancel the request by that tag; the response body is
        // ignored and errors fall to NoDialogCallback's own handling.
        PostRequest<String> request = OkGo.<String>post(SysConfig.getURL(SysConfig.loginOut)).tag(context);
        request.params("registrationId", registrationId);
        request.execute(new NoDialogCallback<String>(context) {
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }
}
