/*
 * Lets the user search for places through an autocomplete adapter and returns the chosen place to
 * the caller. onCreate initialises the Places SDK with the key from resources if it is not already
 * set up, then wires the search field and the list. Typed text goes to the adapter's filter, and
 * the adapter reports progress and the selected place back through the two method references it is
 * given. A pick sets RESULT_OK with the place under SELECTED_PLACE_MODEL and finishes the
 * activity.
 */
package com.ixlevio.googlePlaces.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.ixlevio.common.base.LocoBaseActivity
import com.ixlevio.common.base.setupSystemBars
import app.databinding.GooglePlacesBinding
import app.extensions.getBackgroundColor
import app.extensions.getSecondaryTextColor
import app.extensions.ViewUtils
import app.extensions.setCursorColor
import kotlinx.coroutines.launch
import places.PlacesAutocompleteAdapter

class GooglePlacesAutocompleteActivity : LocoBaseActivity() {

    companion object {
        const val SELECTED_PLACE_MODEL = "selected_place_model"
    }

    private lateinit var binding: GooglePlacesBinding
    /**
     * Built on first access, which is in setupRecyclerView, after Places has been initialised.
     */
    val placesAdapter by lazy {
        PlacesAutocompleteAdapter(
            this@GooglePlacesAutocompleteActivity,
            ::returnSelectedPlace,
            ::showHideProgress
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GooglePlacesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (!Places.isInitialized())
            Places.initialize(this, resources.getString(com.ixlevio.R.string.google_maps_key))
        setupSearchField()
        setupRecyclerView()
        setupSystemBars()
    }

    /**
     * The caller reads the place back from the result intent using the SELECTED_PLACE_MODEL key.
     */
    private fun returnSelectedPlace(place: Place) {
        val returnIntent = Intent().apply {
            putExtra(SELECTED_PLACE_MODEL, place)
        }
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun setupRecyclerView() {
        with(binding.placesRecyclerView) {
            layoutManager = LinearLayoutManager(this@GooglePlacesAutocompleteActivity)
            adapter = placesAdapter
            itemAnimator = DefaultItemAnimator()
        }
    }

    private fun setupSearchField() = with(binding) {
        toolbar.searchEditText.run {
            requestFocus()
            setCursorColor(this@GooglePlacesAutocompleteActivity.getBackgroundColor())
            setTextColor(this@GooglePlacesAutocompleteActivity.getBackgroundColor())
            setHintTextColor(this@GooglePlacesAutocompleteActivity.getSecondaryTextColor())
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // after is the number of characters the edit is about to insert, so the clear
                    // icon shows when an edit adds text.
                    ViewUtils.setVisible(binding.toolbar.closeIv, after > 0, false)
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Empty text hides the list and does not call the filter.
                    if (s.isNullOrEmpty()) {
                        ViewUtils.hideView(binding.placesRecyclerView)
                    } else {
                        placesAdapter.filter.filter(s.toString())
                        ViewUtils.showView(binding.placesRecyclerView)
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
        binding.toolbar.closeIv.setOnClickListener {
            // Clearing the text fires the watcher, which hides the list; the icon and the progress
            // bar are then hidden here.
            binding.toolbar.searchEditText.setText("")
            ViewUtils.makeInvisible(binding.toolbar.closeIv)
            showHideProgress(false)
        }
    }

    private fun showHideProgress(visible: Boolean) {
        // lifecycleScope runs on the main thread and is cancelled when the activity is destroyed.
        // Adapter callbacks can therefore call this from any thread, and a call that arrives after
        // destroy does nothing.
        lifecycleScope.launch {
            ViewUtils.setVisible(binding.progressBar, visible, false)
        }
    }
}
