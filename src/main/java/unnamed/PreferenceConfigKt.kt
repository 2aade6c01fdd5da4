/*
 * Keeps app counters, timestamps and flags as top-level get and set functions over fixed string
 * keys. Every accessor goes through getConfigTable(), whose SpTable forwards to the shared
 * KeyValueStore, so all keys share one store. A getter returns its stated default until the
 * matching setter has run. refreshAppInstallDay sets a group of these counters and flags back to
 * zero or false when the day changes, and getOrInitImageRestorationPhoto fills in its value the
 * first time it is read.
 */
package unnamed

import kotlin.random.Random

/**
 * This is a daily counter: refreshAppInstallDay writes 0 here when the day changes, and the getter
 * below also returns 0 before any write.
 */
fun setWeChatWidgetClearShow(showNum: Int) {
    getConfigTable().putInt("KEY_WE_CHAT_WIDGET_CLEAR_SHOW", showNum)
}

fun getWeChatWidgetClearShow() = getConfigTable().getInt("KEY_WE_CHAT_WIDGET_CLEAR_SHOW", 0)

fun setExitAppShowWidget(showNum: Int) {
    getConfigTable().putInt("KEY_EXIT_APP_SHOW_WIDGET", showNum)
}

fun getExitAppShowWidget() = getConfigTable().getInt("KEY_EXIT_APP_SHOW_WIDGET", 0)

fun setResultPageShowTimes(times: Int) {
    getConfigTable().putInt("KEY_RESULT_PAGE_SHOW_TIMES", times)
}

/**
 * The two resident notification counters use separate keys, and refreshAppInstallDay sets both
 * back to 0 on a new day.
 */
fun setResidentNotificationShowNum(num: Int) {
    getConfigTable().putInt("KEY_RESIDENT_NOTIFICATION_SHOW_NUM", num)
}

fun getResidentNotificationShowNum() = getConfigTable().getInt("KEY_RESIDENT_NOTIFICATION_SHOW_NUM", 0)

fun setResidentNotificationTwoShowNum(num: Int) {
    getConfigTable().putInt("KEY_RESIDENT_NOTIFICATION_TWO_SHOW_NUM", num)
}

fun getResidentNotificationTwoShowNum() = getConfigTable().getInt("KEY_RESIDENT_NOTIFICATION_TWO_SHOW_NUM", 0)

fun setJunkCleanPage(page: Int) {
    getConfigTable().putInt("KEY_JUNK_CLEAN_PAGE", page)
}

fun setArriveResultPage(page: Int) {
    getConfigTable().putInt("KEY_ARRIVE_RESULT_PAGE", page)
}

fun getArriveResultPage() = getConfigTable().getInt("KEY_ARRIVE_RESULT_PAGE", 0)

fun getArriveScanResultPage() = getConfigTable().getInt("KEY_ARRIVE_SCAN_RESULT_PAGE", 0)

// Has no effect.
fun ignoreFlag(b: Boolean) {
}

fun setWidgetUpdateNumber(number: Int) {
    getConfigTable().putInt("WIDGET_UPDATE_NUMBER", number)
}

val widgetUpdateNumber: Int
    get() = getConfigTable().getInt("WIDGET_UPDATE_NUMBER", 0)

val appOpenNumber: Int
    get () = getConfigTable().getInt("APP_OPEN_NUMBER", 0)

/**
 * Timestamps are stored as Long, and every time getter here returns 0 for a key that was never
 * written, so 0 means no recorded time.
 */
fun setExportImgTime(time: Long) {
    getConfigTable().putLong("KEY_EXPORT_IMG_TIME", time)
}

fun getExportImgTime() = getConfigTable().getLong("KEY_EXPORT_IMG_TIME", 0)

fun getAutoCleanTime() = getConfigTable().getLong("KEY_AUTO_CLEAN_TIME", 0)

fun getAutoBoostTime() = getConfigTable().getLong("KEY_AUTO_BOOST_TIME", 0)

fun setOpenAppTime(time: Long) {
    getConfigTable().putLong("KEY_OPEN_APP_TIME", time)
}

fun getOpenAppTime() = getConfigTable().getLong("KEY_OPEN_APP_TIME", 0)

fun setShowInsertPageNumber(page: Int) {
    getConfigTable().putInt("SHOW_INSERT_PAGE_NUMBER", page)
}

fun getShowInsertPageNumber() = getConfigTable().getInt("SHOW_INSERT_PAGE_NUMBER", 0)

fun setShowInsertPageTime(time: Long) {
    getConfigTable().putLong("SHOW_INSERT_PAGE_TIME", time)
}

fun getShowInsertPageTime() = getConfigTable().getLong("SHOW_INSERT_PAGE_TIME", 0)

/**
 * This counter is stored as a Long while the other show counters use Int; refreshAppInstallDay
 * passes 0L to reset it each day but leaves the _2 key untouched.
 */
fun setSetWallpaperNum(num: Long) {
    getConfigTable().putLong("KEY_SET_WALLPAPER_NUM", num)
}

fun getSetWallpaperNum() = getConfigTable().getLong("KEY_SET_WALLPAPER_NUM", 0)

fun getSetWallpaperNumTwo() = getConfigTable().getLong("KEY_SET_WALLPAPER_NUM_2", 0)

fun setDeskTopWidgetShowNum(num: Int) {
    getConfigTable().putInt("KEY_DESK_TOP_WIDGET_SHOW_NUM", num)
}

fun getDeskTopWidgetShowNum() = getConfigTable().getInt("KEY_DESK_TOP_WIDGET_SHOW_NUM", 0)

fun setWallpaperDeath(death: Boolean) {
    getConfigTable().putBoolean("KEY_WALLPAPER_DEATH", death)
}

fun setOpenVipTime(time: Long) {
    getConfigTable().putLong("KEY_OPEN_VIP_TIME", time)
}

fun getOpenVipTime() = getConfigTable().getLong("KEY_OPEN_VIP_TIME", 0)

fun setVipLastShowTime(time: Long) {
    getConfigTable().putLong("KEY_VIP_LAST_SHOW_TIME", time)
}

fun getVipLastShowTime() = getConfigTable().getLong("KEY_VIP_LAST_SHOW_TIME", 0)

fun setImageRestorationPhoto(number: Int) {
    getConfigTable().putInt("KEY_IMAGE_RESTORATION_PHOTO", number)
}

// Picks and stores a random count in 20..500 the first time it is read.
fun getOrInitImageRestorationPhoto() = getConfigTable().getInt("KEY_IMAGE_RESTORATION_PHOTO", 0).let {
    // A stored 0 counts as unset, so setImageRestorationPhoto(0) makes the next read draw again;
    // because 20..500 excludes 0, a draw such as 137 is returned on every later read.
    if (it == 0) {
        (20..500).random(Random).apply {
            getConfigTable().putInt("KEY_IMAGE_RESTORATION_PHOTO", this)
        }
    } else it
}

/**
 * This is a daily flag: refreshAppInstallDay sets it back to false on a new day, and
 * isSetWallpaper reads false before any write.
 */
fun setSetWallpaper(set: Boolean) {
    getConfigTable().putBoolean("KEY_SET_WALLPAPER", set)
}

fun isSetWallpaper() = getConfigTable().getBoolean("KEY_SET_WALLPAPER", false)

fun setSettingWidgetNumber(number: Int) {
    getConfigTable().putInt("SETTING_WIDGET_NUMBER", number)
}

fun getSettingWidgetNumber() = getConfigTable().getInt("SETTING_WIDGET_NUMBER", 0)

/**
 * Unlike most getters here, these boolean reads default to true, so an unwritten key reads as
 * enabled and only an explicit false turns it off.
 */
fun isLockscreenNewsOpenOrNot() = getConfigTable().getBoolean("KEY_LOCKSCREEN_NEWS_OPEN_OR_NOT", true)

fun setSettingWidgetSuccess(settingWidgetSuccess: Boolean) {
    getConfigTable().putBoolean("SETTING_WIDGET_SUCCESS", settingWidgetSuccess)
}

fun getConfigFstProgress() = getConfigTable().getBoolean("KEY_CONFIG_FST_PROGRESS", true)

fun setConfigFstProgress(isFinish: Boolean) {
    getConfigTable().putBoolean("KEY_CONFIG_FST_PROGRESS", isFinish)
}

fun setContinueConfigFstProgress(isFinish: Boolean) {
    getConfigTable().putBoolean("KEY_CONTINUE_CONFIG_FST_PROGRESS", isFinish)
}

fun isContinueConfigFstProgress() = getConfigTable().getBoolean("KEY_CONTINUE_CONFIG_FST_PROGRESS", true)

fun isConsultingSwitch() = getConfigTable().getBoolean("KEY_CONSULTING_SWITCH", true)

fun getShowInsertPageLoop24StarTime() = getConfigTable().getLong("SHOW_INSERT_PAGE_LOOP_24_STAR_TIME", 0)

fun getConfigNotifyFirstClickIntervalTime() =
    getConfigTable().getLong("KEY_CONFIG_NOTIFY_FIRST_CLICK_INTERVAL_TIME", 0)

/**
 * Reads KeyValueStore directly instead of through getConfigTable, which ends in the same store; an
 * unset key yields the empty-string default.
 */
val nativeFromPage: String?
    get() = KeyValueStore.getString("KEY_NATIVE_FROM_PAGE", "")

/**
 * Builds a new SpTable on every call, and since SpTable forwards everything to KeyValueStore,
 * every key string here must be distinct within that one store.
 */
fun getConfigTable() = SpTable.forName("sp_table_config")

fun setHomeGuideMask(isShow: Boolean) {
    getConfigTable().putBoolean("KEY_SHOW_HOME_GUIDE_MASKasdasd", isShow)
}

fun setGoHome(isGoHome: Boolean) {
    getConfigTable().putBoolean("is_go_home", isGoHome)
}

// Stores the first launch time once and resets the daily counters when the day changes.
fun refreshAppInstallDay() {
    // The install time is written only while it reads 0, so later calls keep the first stored
    // launch time.
    val installDay = getConfigTable().getLong("kfoat_dkqweqfkdkdf", 0)
    val now = System.currentTimeMillis()
    if (installDay == 0L) {
        getConfigTable().putLong("kfoat_dkqweqfkdkdf", now)
    }
    // The day stamp is set to now before the resets, so a second call on the same day, as judged
    // by TimeUtils.isSameDay, skips the reset block.
    val dayTimeStampTag: Long = getConfigTable().getLong("kfoatid_dkcvdffalsldf", 0)
    if (!TimeUtils.isSameDay(dayTimeStampTag, now)) {
        getConfigTable().putLong("kfoatid_dkcvdffalsldf", now)
        setHomeGuideMask(false)
        // Keys with no accessor here are reset by raw writes; install time, VIP times and the
        // image restoration count are left untouched.
        getConfigTable().putBoolean("KEY_WIDGET_DAILY_LIMIT", false)
        setResultPageShowTimes(0)
        setArriveResultPage(0)
        setJunkCleanPage(0)
        getConfigTable().putInt("KEY_QUICKEN_PAGE", 0)
        setExitAppShowWidget(0)
        setWeChatWidgetClearShow(0)
        setResidentNotificationShowNum(0)
        setResidentNotificationTwoShowNum(0)
        getConfigTable().putInt("KEY_LEVITATED_SPHERE_SHOW_NUM", 0)
        setSetWallpaper(false)
        setDeskTopWidgetShowNum(0)
        setSetWallpaperNum(0L)
    }
}

// The table name is checked but not used; all values go to the shared key-value store.
class SpTable(name: String) {

    fun putInt(key: String?, value: Int) {
        KeyValueStore.putInt(key, value)
    }

    fun putBoolean(key: String?, value: Boolean) {
        KeyValueStore.putBoolean(key, value)
    }

    fun getInt(key: String?, defaultValue: Int): Int = KeyValueStore.getInt(key, defaultValue)

    fun getLong(key: String?, defaultValue: Long): Long = KeyValueStore.getLong(key, defaultValue)

    fun putLong(key: String?, value: Long) {
        KeyValueStore.putLong(key, value)
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean = KeyValueStore.getBoolean(key, defaultValue)

    companion object {
        // @JvmStatic lets Java callers call SpTable.forName without going through Companion, and
        // each call returns a new instance with no caching.
        @JvmStatic
        fun forName(name: String): SpTable = SpTable(name)
    }
}
