/*
 * Picks one of the user's pages by a string key, shows it in the layout's container with its
 * toolbar title, and hands any incoming link to the KYC router. Each page is registered with a
 * key, a title resource and a factory. Only the chosen factory runs, so extras such as the
 * geofence are read only for the page that needs them.
 */
package com.ixlevio.user.data

import android.os.Bundle
import app.deeplink.DeeplinkRouter
import com.ixlevio.R
import app.profile.ProfileEditFragment
import app.profile.ProfileFragment
import app.vehicleicon.select.SelectIconFragment
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.user.geofence.model.Geofence
import geofence2.AddGeofenceFragment
import geofence2.GeofenceListFragment
import navigation.FragmentSwitcher

/**
 * Hosts the user's own pages: the profile, its edit form, the vehicle icon choice and the geofence
 * list and form. The extra "active_fragment" names the page; without it (e.g. from a link) the
 * profile opens.
 */
class UserPropertyActivity : LocoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_property)
        // After recreation, the fragment manager brings back the page on screen, so building and
        // showing it again would duplicate it.
        if (savedInstanceState != null) return
        // The default key passed here is also registered below, so the fallback always has a
        // factory.
        val switcher = FragmentSwitcher(supportFragmentManager, "view profile")
        // A title resource of 0 means the page has no title of its own; the toolbar then shows an
        // empty string.
        switcher.register("view profile", 0) { ProfileFragment.create() }
        switcher.register("edit_profile", 0) { ProfileEditFragment.create() }
        switcher.register("select_icon", 0) { SelectIconFragment.newInstance() }
        switcher.register("geofence_fragment", 0) { GeofenceListFragment.createInstance() }
        // The geofence form takes its title from the "title" extra and edits the "geofence" extra.
        val geofenceTitle = intent.getIntExtra("title", 0)
        switcher.register("add_geofence_fragment", geofenceTitle) {
            // getParcelableExtra with only a key is deprecated on newer Android API levels, hence
            // the suppression.
            @Suppress("DEPRECATION")
            AddGeofenceFragment.newInstance(geofenceTitle, intent.getParcelableExtra<Geofence>("geofence"))
        }
        val selection = switcher.select(intent.getStringExtra("active_fragment"))
        setToolbarTitle(if (selection.titleResId != 0) getString(selection.titleResId) else "", true)
        selection.show(R.id.user_property_container, false)
    }

    /** A kyc link is routed once the profile is up, which then opens the KYC flow (once). */
    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the link data is cleared after
        // routing to stop it being routed again.
        intent.data?.let { DeeplinkRouter.routeKyc(intent); intent.data = null }
    }
}
