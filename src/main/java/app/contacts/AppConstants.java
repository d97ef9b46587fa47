/*
 * Holds fixed limits and vault folder paths. The path getters ask FileHelper for the folder on
 * every call and end the path with the separator, so callers can append a file name directly.
 */
package app.contacts;

import java.io.File;

/**
 * Shared constants: the byte and age limits of the scan filters, the hidden folders of the vault
 * and the suffix a hidden file gets.
 */
public class AppConstants {
    public static final long ONE_BYTE = 1L;
    /**
     * Decimal units: 50 KB here is 50,000 bytes, not 51,200.
     */
    public static final long SIZE_50_KB = 50_000L;
    public static final long SIZE_500_KB = 500_000L;

    /**
     * Counts a month as 30 days: 180 days × 86,400,000 ms = 15,552,000,000 ms. The L keeps the
     * product in long.
     */
    public static final long SIX_MONTHS_MILLIS = 6L * 30 * 24 * 60 * 60 * 1000;
    /**
     * Ignores leap days: 365 days = 31,536,000,000 ms, which needs a long.
     */
    public static final long ONE_YEAR_MILLIS = 365L * 24 * 60 * 60 * 1000;
    public static final long TWO_YEARS_MILLIS = 2 * ONE_YEAR_MILLIS;

    public static final String LOCK_FILE_SUFFIX = ".lock";

    public static String getHiddenAudioDirPath() {
        return FileHelper.getAudioDir().getPath() + File.separator;
    }

    public static String getHiddenPhotoDirPath() {
        return FileHelper.getPhotoDir().getPath() + File.separator;
    }

    public static String getHiddenVideoDirPath() {
        return FileHelper.getVideoDir().getPath() + File.separator;
    }

    public static String getHiddenFileDirPath() {
        return FileHelper.getFileDir().getPath() + File.separator;
    }

    public static String getLockFileSuffix() {
        return LOCK_FILE_SUFFIX;
    }
}
