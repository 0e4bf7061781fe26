/*
 * Base activity that manages one optional LocoCustomToolbar as the support action bar. Subclasses
 * can set it up, retitle, restyle, show or hide it. The toolbar comes either from R.id.toolbar in
 * the layout or from setToolbar, and every setup path runs through initializeToolbar. onCreate
 * also initializes EmptyLogger and the status bar. Menu icons are tinted with the surface color
 * unless a subclass turns this off, and the delegate is returned wrapped by DelegateWrapper.
 */
package com.ixlevio.common.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.extensions.ViewUtils
import app.extensions.getScreenBackgroundColor
import app.extensions.getSurfaceColor
import app.extensions.resetStatusBar
import app.extensions.setActionBarUpIcon
import app.extensions.setupStatusBar
import app.logging.EmptyLogger
import app.navigation2.AppNavigator
import com.ixlevio.R
import com.ixlevio.common.newWidgets.LocoCustomToolbar
import com.ixlevio.common.theme.DelegateWrapper
import javax.inject.Inject

open class BaseActivity : AppCompatActivity() {
  private var toolbar: LocoCustomToolbar? = null
  /**
   * This must be injected before handleNavigateUp or getNavigator runs. Reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var activityNavigator: AppNavigator
  protected fun initializeChildActivityToolbar(title: String = "",
                                               showUp: Boolean = true) {
    toolbar = findViewById(R.id.toolbar)
    initializeToolbar(title, showUp)
  }

  /**
   * The title is set before setSupportActionBar is called. Up clicks are routed to
   * handleNavigateUp, and setHomeUpDrawable(false) is applied last. If no toolbar is set, only the
   * action bar calls take effect.
   */
  protected open fun initializeToolbar(title: String,
                                       showUp: Boolean = true) {
    setToolbarTitle(title)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(showUp)
    toolbar?.setNavigationOnClickListener { handleNavigateUp() }
    setHomeUpDrawable(false)
  }

  open fun handleNavigateUp() {
    // As task root, this activity has no screen beneath it. So the landing screen is opened before
    // the back press is handled.
    if (isTaskRoot) {
      activityNavigator.openLanding(this)
    }
    onBackPressed()
  }

  fun setToolbar(toolbar: LocoCustomToolbar?,
                 title: String,
                 showUp: Boolean
  ) {
    this.toolbar = toolbar
    initializeToolbar(title, showUp)
  }

  fun setHomeUpDrawable(homeUp: Boolean = false) {
    supportActionBar?.setActionBarUpIcon(homeUp)
  }

  fun setToolbarTitle(title: String?) {
    toolbar?.title = title
  }

  /**
   * Sets the title and whether the up arrow shows; the layout's R.id.toolbar is set up first when
   * no toolbar is in use yet.
   */
  fun setToolbarTitle(title: String?, showBack: Boolean) {
    if (toolbar == null) {
      initializeChildActivityToolbar(title ?: "", showBack)
    } else {
      setToolbarTitle(title)
      supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
    }
  }

  /** Sets up the layout's toolbar with [title] and, when [showBack], the up arrow. */
  fun setupToolbar(title: String?, showBack: Boolean) = setToolbarTitle(title, showBack)

  fun getNavigator(): AppNavigator = activityNavigator

  /**
   * Gives the toolbar the screen background color, resets the status bar and applies the up icon
   * with homeUp set to true.
   */
  fun applyToolbarStyle() {
    toolbar?.background = ColorDrawable(getScreenBackgroundColor())
    resetStatusBar(this)
    setHomeUpDrawable(true)
  }

  fun setToolbarVisible(isVisible: Boolean) {
    if (isVisible) {
      // The toolbar is looked up again here because hiding drops the reference, and only then
      // shown. The title is reset to empty.
      initializeChildActivityToolbar()
      toolbar?.let { ViewUtils.setVisible(it) }
    } else {
      toolbar?.let { ViewUtils.setGone(it) }
      toolbar?.title = ""
      toolbar = null
    }
  }

  override fun getDelegate(): AppCompatDelegate {
    val delegateNew = super.getDelegate()
    return DelegateWrapper.wrap(this, delegateNew)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EmptyLogger.initialize(applicationContext)
    setupStatusBar(this)
  }

  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    // Subclasses return false from shouldTintMenuIcons to keep the original icon colors. Items
    // without an icon are skipped.
    if (shouldTintMenuIcons()) {
      menu?.let {
        repeat(it.size()) { index ->
          val item = it.getItem(index)
          item.icon?.setTint(this@BaseActivity.getSurfaceColor())
        }
      }
    }
    return super.onPrepareOptionsMenu(menu)
  }

  open fun shouldTintMenuIcons() = true
}
