package com.tormero.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss" in the device's time zone to seconds since the epoch; 0 for other text.
     */
    public static long toTimestamp(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
