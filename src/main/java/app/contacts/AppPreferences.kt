/*
 * Keeps app settings in one private SharedPreferences file, exposed through a singleton whose
 * typed properties read with a fixed default and write through one shared editor. Each setter puts
 * a single value and calls apply, so the write to disk is queued while later reads in memory
 * already see the new value. getInstance builds the object on its first call and returns that same
 * object on every later call. The companion also starts the ad module.
 */
package app.contacts

import android.content.Context
import android.content.SharedPreferences

class AppPreferences private constructor(mContext: Context) {

    private val preferences: SharedPreferences =
        mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * A single editor is created once and reused by every setter, so each apply also flushes
     * anything else still pending on it.
     */
    private val editor = preferences.edit()

    var isFirstRun: Boolean
        get() = preferences.getBoolean(KEY_FIRST_RUN, true)
        set(value) {
            editor.putBoolean(KEY_FIRST_RUN, value)
            editor.apply()
        }



    var isRecycleBinEnabled: Boolean
        get() = preferences.getBoolean(KEY_ENABLE_RECYCLE_BIN, true)
        set(value) {
            editor.putBoolean(KEY_ENABLE_RECYCLE_BIN, value)
            editor.apply()
        }




    var timeShowedRate: Long
        get() = preferences.getLong(KEY_TIME_SHOWED_RATE, 0)
        set(value) {
            editor.putLong(KEY_TIME_SHOWED_RATE, value)
            editor.apply()
        }

    var isRated: Boolean
        get() = preferences.getBoolean(KEY_RATED_APP, false)
        set(value) {
            editor.putBoolean(KEY_RATED_APP, value)
            editor.apply()
        }

    /**
     * Unlike the other properties, this key and "languageindex" are written as inline literals, so
     * any rename has to change the getter and setter together.
     */
    var language: String?
        get() = preferences.getString("language", "en")
        set(s) {
            editor.putString("language", s)
            editor.apply()
        }

    var languageIndex: Int
        get() = preferences.getInt("languageindex", 0)
        set(index) {
            editor.putInt("languageindex", index)
            editor.apply()
        }

    var groupId: Int
        get() = preferences.getInt(KEY_GROUP_ID, 0)
        set(index) {
            editor.putInt(KEY_GROUP_ID, index)
            editor.apply()
        }

    var groupVideoId: Int
        get() = preferences.getInt(KEY_GROUP_VIDEO_ID, 0)
        set(index) {
            editor.putInt(KEY_GROUP_VIDEO_ID, index)
            editor.apply()
        }

    companion object {
        private var instance: AppPreferences? = null

        private const val PREFS_NAME = "data_app"

        private const val KEY_FIRST_RUN = "first_run_app"
        private const val KEY_ENABLE_RECYCLE_BIN = "enable_recycle_bin"
        private const val KEY_TIME_SHOWED_RATE = "time_showed_rate"
        private const val KEY_RATED_APP = "rated_app_key"
        private const val KEY_GROUP_ID = "key_group_id_key"
        private const val KEY_GROUP_VIDEO_ID = "key_group_video_id_key"

        /**
         * Only the context from the first call is used to open the preferences; contexts passed
         * later are ignored.
         */
        fun getInstance(context: Context): AppPreferences? {
            if (instance == null) instance = AppPreferences(context)
            return instance
        }

        /** Starts the ads: AdsManager keeps the application context and loads its first interstitial. */
        fun initAdsManager(context: Context) {
            com.lanbenix.adsmodule.AdsManager.getInstance().init(context)
        }
    }


}
