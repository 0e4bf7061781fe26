/*
 * Hosts the document navigation graph and chooses where it starts from intent extras, or defers to
 * the deeplink router when the intent carries a uri with a host. A DeeplinkEvent for
 * "document_detail" rewrites the intent extras and then rebuilds the graph through the same entry
 * path. Back presses, from the device or the toolbar, go to the nav host's top fragment so it can
 * navigate up or finish. The event bus stays registered from onCreate until onDestroy.
 */
package com.ixlevio.documents

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.ixlevio.R
import com.ixlevio.common.base.BaseFragmentActivity
import com.ixlevio.common.base.BaseNavigationFragment
import app.databinding.DocumentNavigationBinding
import app.deeplink.DeeplinkEvent
import app.deeplink.DeeplinkRouter
import app.extensions.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DocumentNavigationActivity : BaseFragmentActivity() {

    /**
     * Requires the layout set in onCreate to contain a NavHostFragment with this id; the cast
     * fails otherwise.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController
    }
    lateinit var binding: DocumentNavigationBinding

    private fun navigateToEntryDestination() {
        val navInflater = navController.navInflater
        // Callers may supply their own graph; without the extra the document graph is used.
        val graphRes = intent?.extras?.getInt(
            "nav_graph_res",
            R.navigation.nav_graph_document
        ) ?: R.navigation.nav_graph_document
        val navGraph = navInflater.inflate(graphRes)
        val source = intent.extras?.getString("entry_source")
        // Example: "driver_profile" starts at the template list, while a null or unknown source
        // starts at document search.
        val destination: Int = when (source) {
            "source_document_reminder" -> R.id.valraVexFragment
            "vehicle_details_to_per_template" -> R.id.perTemplateDocumentsListFragment
            "dashboard_document_list", "vehicle_details_to_doc_details" -> R.id.documentDetailsFragment
            "driver_profile", "document_sheet_other" -> R.id.templateListFragment
            "select_service_record_vehicle", "document_sheet" -> R.id.documentSearchFragment
            else -> R.id.documentSearchFragment
        }

        destination.let { destinationId ->
            navGraph.setStartDestination(destinationId)
            // The intent extras become the start destination's arguments, so extras written before
            // this call reach that fragment.
            navController.setGraph(navGraph, intent.extras)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        binding = DocumentNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeChildActivityToolbar()
        // Registered before handleIntentData, so the subscriber is already active while the
        // deeplink router runs.
        ViewUtils.registerEventBus(activity = this)

        handleIntentData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeeplinkReceived(eventBus: DeeplinkEvent) {
        when (eventBus.message) {
            "document_detail" -> {
                // The event object must be a Uri; anything else throws ClassCastException.
                val deepLink = eventBus.`object` as Uri
                // Null when the link has no document_id parameter, and that null is stored in the
                // extras as it is.
                val docId = deepLink.getQueryParameter("document_id")
                // Navigate
                intent.putExtra(
                    "nav_graph_res",
                    R.navigation.nav_graph_document_templates
                )
                // This source maps to the document details fragment, which is then opened in the
                // templates graph with the extras set here.
                intent.putExtra("entry_source", "dashboard_document_list")
                intent.putExtra("document_id", docId)
                intent.putExtra(
                    "open_details_type",
                    "show_document"
                )
                navigateToEntryDestination()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.unregisterEventBus(this)
    }

    private fun handleIntentData() {

        // Check if deeplink or regular one
        if (intent.data != null && intent.data?.host != null) {
            DeeplinkRouter.routeDocumentDetail(intent)
        } else {
            navigateToEntryDestination()
        }
    }

    // IMP : Handle Back Press to navigate back in Fragments
    override fun onBackPressed() {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The last child fragment is taken as the one on screen.
        val fragmentList = navHostFragment.childFragmentManager.fragments

        if (fragmentList.isEmpty()) {
            super.onBackPressed()
        } else {
            when (val currentFragment = fragmentList.last()) {
                is BaseNavigationFragment -> currentFragment.navigateUpOrFinish()
                else -> return
            }
        }
    }

    // IMP : Handle Toolbar Back Press
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow follows the same path as the device back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
