package app.di

import android.content.Context
import android.location.Geocoder
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import app.navigation2.AppNavigator
import app.prefs.PreferenceStore
import app.time.SpeedTimeUtils
import app.ui.AppConfig
import app.ui.DeviceUtils
import app.user.UserSession
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import daterange.DateRangeCalculator
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import preferences.PreferenceManager
import reports.launch.SubReportNavigator

@Module
class AppModule(private val mLocoApplication: LocoApplication) {

    @Provides
    fun provideAppContext(): Context {
        // Returns the application context, not an activity, so injected holders do not keep a
        // screen alive.
        return mLocoApplication.applicationContext
    }

    @Provides
    fun provideMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    /** Only the main-thread Handler is the unqualified binding; this one is asked for by name. */
    @Provides
    @Singleton
    @Named("background")
    fun provideBackgroundHandler(): Handler {
        // One HandlerThread at background priority is started and shared by every injection; it
        // keeps running until its looper is quit.
        val handlerThread = HandlerThread("appBgThread", Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread.start()
        // The looper is read only after start(), since the thread needs to have prepared it.
        return Handler(handlerThread.looper)
    }

    @Provides
    fun provideGeocoder(context: Context): Geocoder {
        // Locale is read when the Geocoder is created and is not updated afterwards.
        return Geocoder(context, DeviceUtils.getLocale())
    }

    @Provides
    fun provideGson(): Gson {
        return Gson()
    }

    /** The cache database BaseDao's DAOs query (database.CacheDbHelper). */
    @Provides
    fun provideCacheDatabase(helper: database.CacheDbHelper): android.database.sqlite.SQLiteDatabase = helper.writableDatabase

    @Provides
    fun provideImageRequestOptions(): RequestOptions {
        // A new RequestOptions is built per injection, so changing one caller's copy does not
        // affect the others.
        val requestOptions = RequestOptions()
        requestOptions.centerCrop()
        requestOptions.placeholder(R.drawable.bg_white)
        return requestOptions
    }

    /** The app's settings file, the one PreferenceManager also reads. */
    @Provides
    @Singleton
    fun providePreferenceStore(context: Context, gson: Gson): PreferenceStore {
        return PreferenceStore(PreferenceManager.DEFAULT_FILE, context, gson)
    }

    @Provides
    fun provideUserSession(): UserSession = UserSession

    @Provides
    fun provideAppNavigator(): AppNavigator = AppNavigator()

    /** Background work (network, database) runs on the IO dispatcher. */
    @Provides
    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    fun provideMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main

    @Provides
    fun provideAppConfig(): AppConfig = AppConfig

    /** A new calculator per injection: each one fixes "today" when it is built. */
    @Provides
    fun provideDateRangeCalculator(): DateRangeCalculator = DateRangeCalculator()

    @Provides
    fun provideSpeedTimeUtils(): SpeedTimeUtils = SpeedTimeUtils()

    @Provides
    fun provideSubReportNavigator(): SubReportNavigator = SubReportNavigator()
}
