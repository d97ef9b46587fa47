/*
 * Static switches and strings, exposed both as public fields and through getters. The code here
 * never applies them. The booleans start false and the strings start null, so a reader checks the
 * matching flag before using a string.
 */
package app.contacts;

/**
 * Optional filters on the media lists: leave out paths that contain a marker, a prefix or an
 * excluded path. All are off until set.
 */
public class PrivacySettings {
    public static boolean privacyEnabled;
    public static String hiddenMarker;
    public static boolean hideEnabled;
    public static String hidePrefix;
    public static boolean excludeEnabled;
    public static String excludedPath;

    public static boolean isPrivacyEnabled() {
        return privacyEnabled;
    }

    public static String getHiddenMarker() {
        return hiddenMarker;
    }

    public static boolean isHideEnabled() {
        return hideEnabled;
    }

    public static String getHidePrefix() {
        return hidePrefix;
    }

    public static boolean isExcludeEnabled() {
        return excludeEnabled;
    }

    public static String getExcludedPath() {
        return excludedPath;
    }
}
