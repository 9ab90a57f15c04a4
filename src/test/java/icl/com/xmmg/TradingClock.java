package icl.com.xmmg;

import java.util.Calendar;
import java.util.TimeZone;

/** Moves the local clock the app reads (new Date() in the default time zone) to a chosen time of day. */
public final class TradingClock {
    private static final TimeZone ORIGINAL = TimeZone.getDefault();

    private TradingClock() {
    }

    public static void at(int hour, int minute) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int offset = ((hour * 60 + minute) - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE)) + 24 * 60 * 2) % (24 * 60);
        if (offset > 12 * 60) {
            offset -= 24 * 60;
        }
        int abs = Math.abs(offset);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", abs / 60, abs % 60)));
    }

    public static void reset() {
        TimeZone.setDefault(ORIGINAL);
    }
}
