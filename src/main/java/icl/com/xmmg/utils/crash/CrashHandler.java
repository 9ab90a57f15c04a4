package icl.com.xmmg.utils.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局异常捕获. An uncaught exception is written, with app and device details, to
 * files/crash/crash-&lt;time&gt;.log, and then handed on to the handler that was installed before,
 * which ends the process as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * 初始化，注册为默认的异常处理器
     */
    public void init(Context context) {
        mContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveCrashInfo(thread, ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 保存错误信息到文件中
     */
    private File saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        printWriter.println("time=" + time);
        printWriter.println("versionName=" + pi.versionName);
        printWriter.println("versionCode=" + pi.versionCode);
        printWriter.println("model=" + Build.MODEL);
        printWriter.println("sdk=" + Build.VERSION.SDK_INT);
        printWriter.println("thread=" + thread.getName());
        ex.printStackTrace(printWriter);
        printWriter.close();
        File dir = new File(mContext.getFilesDir(), "crash");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "crash-" + time + ".log");
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(writer.toString().getBytes("UTF-8"));
        fos.close();
        return file;
    }
}
