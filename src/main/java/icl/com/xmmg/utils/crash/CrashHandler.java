package icl.com.xmmg.utils.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import icl.com.xmmg.net.NoDialogCallback;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局异常捕获. An uncaught exception is written, with app and device details, to
 * files/crash/crash-&lt;time&gt;.log, and then handed on to the handler that was installed before,
 * which ends the process as usual. At the next start (init) each saved log is uploaded to
 * SysConfig.log_upload and deleted once the server took it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;
    /** Set while this handler runs on a thread, so a chain of handlers that leads back here ends. */
    private final ThreadLocal<Boolean> handling = new ThreadLocal<>();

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
        // Installed once, so a second init never hands exceptions on to this handler itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        uploadCrashInfo();
    }

    /**
     * 上传错误日志 (param "error" = the log text)
     */
    private void uploadCrashInfo() {
        File[] files = new File(mContext.getFilesDir(), "crash").listFiles();
        if (files == null) {
            return;
        }
        for (final File file : files) {
            byte[] bytes = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                in.read(bytes);
            } catch (Exception e) {
                continue;
            }
            OkGo.<Object>post(SysConfig.getURL(SysConfig.log_upload)).params("error", new String(bytes, StandardCharsets.UTF_8))
                    .execute(new NoDialogCallback<Object>(mContext) {
                        @Override
                        public void onSuccess(Response<Object> response) {
                            if (Integer.valueOf(0).equals(Utils.infoFormat(response, new Gson()).getCode())) {
                                file.delete();
                            }
                        }
                    });
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (handling.get() != null) {
            return;
        }
        handling.set(true);
        try {
            saveCrashInfo(thread, ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(thread, ex);
            }
        } finally {
            handling.remove();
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
