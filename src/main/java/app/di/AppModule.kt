package app.di

import android.content.Context
import android.location.Geocoder
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import app.ui.DeviceUtils
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import dagger.Module
import dagger.Provides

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

    @Provides
    fun provideBackgroundHandler(): Handler {
        // Each injection starts its own HandlerThread at background priority; it keeps running
        // until its looper is quit.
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

    @Provides
    fun provideImageRequestOptions(): RequestOptions {
        // A new RequestOptions is built per injection, so changing one caller's copy does not
        // affect the others.
        val requestOptions = RequestOptions()
        requestOptions.f()
        requestOptions.Y(R.drawable.bg_white)
        return requestOptions
    }
}
