// Stand-in for ToolsFinal (cn.finalteam.toolsfinal.DateUtils).
package cn.finalteam.toolsfinal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The date as yyyy-MM-dd. */
    public static String formatDate(Date date) {
        return format(date, "yyyy-MM-dd");
    }
}
