/*
 * Date and time formatting helpers, each building a new SimpleDateFormat in the default locale for
 * every call. formatDateTime parses text in the same "dd-MM-yyyy HH:mm:ss" pattern that
 * getCurrentDateTime and getNowTimeString produce, and turns it into either a date-only or a
 * time-only string.
 */
package app.contacts;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date());
    }

    public static SimpleDateFormat getDateTimeFormat() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
    }

    public static String getFileDate(String filePath) {
        File file = new File(filePath);
        // File.lastModified returns 0 for a missing file, so a path that does not exist prints the
        // epoch date in the default time zone.
        Date lastModDate = new Date(file.lastModified());
        // The pattern ends with a space, so every result carries a trailing space.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy ", Locale.getDefault());
        return format.format(lastModDate);
    }

    public static String getNowTimeString() {
        return getDateTimeFormat().format(Calendar.getInstance().getTime());
    }

    public static String getFileNameTimestamp() {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
        return sdf1.format(new Date());
    }

    public static String formatDuration(int duration) {
        // The int is taken as milliseconds since the epoch, and only minutes and seconds are
        // printed, so hours are dropped. With a whole-hour zone offset, 75000 gives "01:15".
        return getDurationFormat().format(duration);
    }

    public static SimpleDateFormat getDurationFormat() {
        return new SimpleDateFormat("mm:ss", Locale.getDefault());
    }

    public static String formatDateTime(String dateTime, boolean toDate) {
        try {
            Date date = getDateTimeFormat().parse(dateTime);
            SimpleDateFormat sdf = toDate ? new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()) : new SimpleDateFormat("HH:mm", Locale.getDefault());
            // If parsing fails or yields null, the original string is returned unchanged. So
            // callers always get text back, though it may not be reformatted.
            if (date != null) {
                return sdf.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTime;
    }
}
