/*
 * Runs an in-app update check with the Play Core update manager held by AppUpdateController, then
 * finishes with a result for its caller. onCreate builds the controller and checks for an update.
 * The controller calls back through AppUpdateCallback to start a flexible or immediate flow, show
 * the update dialog, or post an install prompt. The request code of each flow picks the outcome in
 * onActivityResult. An "UPDATE_LATER" event from the bus, no update being needed, or a failure all
 * finish with RESULT_CANCELED. The activity is registered on EventBus only between onStart and
 * onStop.
 */
package com.ixlevio.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.greenrobot.eventbus.EventBus
import app.extensions.ViewUtils
import app.extensions.setupStatusBar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import app.update.AppUpdateController
import app.update.AppUpdateDialog
import app.update.UpdateLaterEvent
import com.ixlevio.common.application.LocoApplication
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppUpdateActivity : AppCompatActivity(), AppUpdateController.AppUpdateCallback {

  private lateinit var appUpdateUtil: AppUpdateController
  /**
   * isDialogShowing reports this flag. Only startImmediateUpdate sets it to true; a flexible start
   * or a denial clears it.
   */
  private var flexibleUpdate = false

  override fun startFlexibleUpdate(appUpdateInfo: AppUpdateInfo) {
    flexibleUpdate = false
    startUpdateFlow(appUpdateInfo,
      AppUpdateType.FLEXIBLE, AppUpdateController.zeroCode)
  }

  override fun isDialogShowing(): Boolean = flexibleUpdate

  override fun showUpdateDenied() {
    flexibleUpdate = false
    showUpdateDialog()
  }

  override fun showInstallPrompt() = EventBus.getDefault().post("DO_UPDATE")

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    "User action, request: ${resultCode}result: $resultCode"
    // The request code alone picks the branch, whatever resultCode holds: the flexible flow's code
    // finishes as cancelled, and the immediate flow's code finishes with result 1.
    if (requestCode == AppUpdateController.zeroCode) {
      LocoApplication.debugEnabled = true
      finishWithoutUpdate()
    } else if (requestCode == AppUpdateController.oneCode) {
      finishWithSuccess()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupStatusBar(this)
    appUpdateUtil = AppUpdateController(this)
    checkForUpdate()
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    finishOnNewIntent()
  }

  override fun onResume() {
    super.onResume()
    // Each time the activity comes to the front, the current update info is fetched again and
    // handed to the controller to act on the install state.
    AppUpdateController.appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
      appUpdateUtil.handleInstallState(appUpdateInfo)
    }
  }

  override fun onStart() {
    super.onStart()
    ViewUtils.registerEventBus(this)
  }

  override fun onStop() {
    super.onStop()
    ViewUtils.unregisterEventBus(this)
  }

  /**
   * This handler receives events on the main thread, and only while the activity sits between
   * onStart and onStop. A null event or any other message is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onUpdateLaterClick(event: UpdateLaterEvent?) {
    when (event?.message) {
      "UPDATE_LATER" -> {
        LocoApplication.debugEnabled = true
        finishWithoutUpdate()
      }
    }
  }

  override fun startImmediateUpdate(appUpdateInfo: AppUpdateInfo) {
    flexibleUpdate = true
    startUpdateFlow(appUpdateInfo,
      AppUpdateType.IMMEDIATE, AppUpdateController.oneCode)
  }

  /**
   * Result 1 marks the return from the immediate flow. finishOnNewIntent uses 2, so the caller can
   * tell a new intent apart from both this and RESULT_CANCELED.
   */
  private fun finishWithSuccess() {
    setResult(1)
    finish()
  }

  private fun finishOnNewIntent() {
    setResult(2)
    finish()
  }

  /**
   * The activity finishes as cancelled if no update is needed, if handleUpdateInfo returns false,
   * or if the info request fails.
   */
  private fun checkForUpdate() {
    if (appUpdateUtil.isUpdateNeeded()) {
      AppUpdateController.appUpdateManager.appUpdateInfo
        .addOnSuccessListener { appUpdateInfo ->
          val updateStarted = appUpdateUtil.handleUpdateInfo(appUpdateInfo)
          if (updateStarted.not()) {
            finishWithoutUpdate()
          }
        }
        .addOnFailureListener {
          finishWithoutUpdate()
        }
    } else {
      finishWithoutUpdate()
    }
  }

  /**
   * If launching the flow throws any exception, the activity finishes as cancelled instead of
   * staying open.
   */
  private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, updateType: Int, requestCode: Int) {
    try {
      "Update Started: $updateType"
      AppUpdateController.appUpdateManager.startUpdateFlowForResult(
        appUpdateInfo,
        updateType,
        this,
        requestCode
      )
    } catch (e: Exception) {
      "Intent Exception: ${e.message}"
      finishWithoutUpdate()
    }
  }

  /**
   * The dialog gets the controller's force flag and available version and is tagged with this
   * class's simple name. If showing it throws, the activity finishes as cancelled.
   */
  private fun showUpdateDialog() {
    try {
      val updateDialog =
        AppUpdateDialog.newInstance(
            appUpdateUtil.isForce,
            appUpdateUtil.availableVersion)
      updateDialog.show(supportFragmentManager, AppUpdateActivity::class.java.simpleName)
    } catch (e: Exception) {
      finishWithoutUpdate()
    }
  }

  private fun finishWithoutUpdate() {
    setResult(Activity.RESULT_CANCELED)
    finish()
  }

  companion object {
  }
}
