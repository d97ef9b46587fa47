/*
 * Answers whether a network is up in one of two ways: by asking ConnectivityManager on every call,
 * or, after initialize with monitor true, from a cached flag that the default-network callback
 * keeps current. The flag is volatile because the callbacks and the callers can run on different
 * threads. A null flag means "not monitoring".
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

/**
 * Network availability for the ad views: they request ads only when a network with internet
 * access is up.
 */
public final class NetworkUtils {
    private static volatile Boolean monitoredAvailable;

    private NetworkUtils() {
    }

    /**
     * With monitor true, availability is followed through the default-network callback and
     * isNetworkAvailable answers from it; otherwise every call asks ConnectivityManager.
     */
    public static void initialize(Context context, boolean monitor) {
        if (!monitor) {
            // A null flag sends isNetworkAvailable back to querying ConnectivityManager on every
            // call.
            monitoredAvailable = null;
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Seeded before the callback is registered, so calls made before the first callback still
        // get an answer; on a first initialize the flag is still null here, so this performs a
        // real query.
        monitoredAvailable = isNetworkAvailable(context);
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // No capability check is made: a network counts as available as soon as it becomes
                // the default.
                monitoredAvailable = true;
            }

            @Override
            public void onLost(Network network) {
                monitoredAvailable = false;
            }
        });
    }

    public static boolean isNetworkAvailable(Context context) {
        Boolean monitored = monitoredAvailable;
        if (monitored != null) {
            return monitored;
        }
        // Unlike initialize, this uses the given context directly rather than its application
        // context.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, so that case answers
        // false.
        return info != null && info.isConnected();
    }
}
