/*
 * Holds one shared set of three executors for the process: a single-thread executor for disk work,
 * a three-thread pool for network work, and an executor that hands tasks to the Android main
 * thread. The static block builds the shared instance when the class loads, and getInstance
 * returns that same object afterwards.
 */
package app.contacts;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    public static final Object LOCK = new Object();
    public static AppExecutors instance;

    // Kotlin callers read the field directly (AppExecutors.instance), so it is set when the class loads.
    static {
        getInstance();
    }

    public final Executor diskIO;
    public final Executor networkIO;
    public final Executor mainThread;

    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    // Disk tasks share one thread, so they run one at a time in the order they
                    // were submitted. Network tasks share three threads, so up to three of them
                    // can run at once.
                    instance = new AppExecutors(Executors.newSingleThreadExecutor(),
                            Executors.newFixedThreadPool(3),
                            new MainThreadExecutor());
                }
            }
        }
        return instance;
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }

    public static class MainThreadExecutor implements Executor {
        /**
         * The Handler is bound to the main looper, so each posted command is queued on the main
         * thread. It runs later, not inline, even when execute is called from the main thread.
         */
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            handler.post(command);
        }
    }
}
