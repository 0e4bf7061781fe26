/*
 * Singleton that gets the app database through the application context when first accessed, then
 * keeps its two DAOs for reuse across the app.
 */
package database

import android.content.Context
import ai.InAppCampaignRepository
import com.ixlevio.alertsAndSubscriptions.model.AlertsDao
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.common.db.AppDatabase

/**
 * this is singleton class,provide alertsDao to all application scope
 */
object AlertsDaoHolder {

  /**
   * The application context outlives any single screen, so keeping it here ties nothing to an
   * activity.
   */
  private val appContext: Context =
      LocoApplication.getInstance().applicationContext

  val alertsDao: AlertsDao

  val subscriptionDao: InAppCampaignRepository

  init {
    with(AppDatabase) {
      alertsDao = getDatabase(context = appContext).alertsDao
      subscriptionDao = getDatabase(context = appContext).secondaryDao
    }
  }
}
