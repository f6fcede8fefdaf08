/*
 * Each property is a delegate that reads or writes its own preferences key on every access, with
 * no cache, so a value written anywhere is seen everywhere at once. Writes use apply, so they
 * reach disk in the background while later reads already see them.
 */
package com.ae.aesporttv.base.common

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The signed-in user, the tokens and the daily play counters, kept in SharedPreferences so they
 * survive a restart. Each read goes to the preferences of ContextStatic.context, which must be set
 * first.
 */
object UserDataManager {
    /**
     * All delegates and deleteUserInfo share this one preferences file, opened in private mode.
     */
    private const val PREFS_NAME = "user_data"

    var accessToken: String by Pref("access_token", "")
    var refreshToken: String by Pref("refresh_token", "")

    /**
     * An absent key gives back the default, so after deleteUserInfo currentUserId reads -1 and
     * isVip reads false.
     */
    var currentUserId: Long by Pref("current_user_id", -1L)
    var currentUserName: String by Pref("current_user_name", "")
    var currentUserEmail: String by Pref("current_user_email", "")
    var currentUserAvatar: String by Pref("current_user_avatar", "")
    var isVip: Boolean by Pref("is_vip", false)
    var active: Int by Pref("active", 0)
    var isFaceBook: Boolean by Pref("is_facebook", false)
    var isGoogle: Boolean by Pref("is_google", false)

    /**
     * Plays counted today and the day they belong to (Toolbox.displayDateFormat).
     */
    var countLoginPlaying: Int by Pref("count_login_playing", 0)
    var countUpgradePlaying: Int by Pref("count_upgrade_playing", 0)
    var timeLogPlaying: String by Pref("time_log_playing", "")

    /**
     * Set by BaseActivity from the display metrics; adapters size their rows from them.
     */
    var displayWidth: Int by Pref("display_width", 0)
    var displayHeight: Int by Pref("display_height", 0)

    /**
     * True once the user denied an optional update.
     */
    var skipUpdate: Boolean by Pref("skip_update", false)

    /**
     * Ends the local session: tokens, the user and the sign-in provider. The daily play counters
     * stay, so logging out does not reset today's free play.
     */
    fun deleteUserInfo() {
        // The removed keys must match the Pref keys above, or a value would survive logout. One
        // editor removes them all together, so readers never see a half-cleared user.
        prefs().edit()
            .remove("access_token")
            .remove("refresh_token")
            .remove("current_user_id")
            .remove("current_user_name")
            .remove("current_user_email")
            .remove("current_user_avatar")
            .remove("is_vip")
            .remove("active")
            .remove("is_facebook")
            .remove("is_google")
            .apply()
    }

    /**
     * The preferences are looked up on every access. The !! throws NullPointerException when
     * ContextStatic.context has not been set yet.
     */
    private fun prefs(): SharedPreferences =
        ContextStatic.context!!.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * One stored value; the type of the default picks the SharedPreferences accessor.
     */
    private class Pref<T>(private val key: String, private val default: T) :
        ReadWriteProperty<Any, T> {

        // The when gives Any. The cast to T holds because each branch returns the same type as the
        // default.
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T = with(prefs()) {
            // The branch is chosen from the default's type, not from T, so a Pref with a Float
            // default would throw on its first read.
            when (default) {
                is String -> getString(key, default) ?: default
                is Int -> getInt(key, default)
                is Long -> getLong(key, default)
                is Boolean -> getBoolean(key, default)
                else -> throw IllegalArgumentException("Unsupported type for $key")
            } as T
        }

        // The branch is chosen from the value's own type. Each assignment opens its own editor and
        // applies it straight away.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            prefs().edit().apply {
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Boolean -> putBoolean(key, value)
                    else -> throw IllegalArgumentException("Unsupported type for $key")
                }
            }.apply()
        }
    }
}
