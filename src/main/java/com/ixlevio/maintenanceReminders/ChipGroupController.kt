/*
 * Keeps a list of chip labels in sync with a collapsible chip group view and its "view all"
 * toggle. Callers add chips one at a time with addChip or replace the whole list with setChips,
 * while setupViews hides the group and toggle, redraws and wires the toggle click. Most changes
 * redraw every chip from the list through refreshChips. That method also shows the group only
 * while the list is non-empty. The chip group reports back through one-shot threshold listeners:
 * crossing the collapse threshold reveals the toggle, and the removal threshold hides it, each
 * then posting a relayout.
 */
package com.ixlevio.maintenanceReminders

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleObserver
import app.databinding.EntityChipGroupBinding
import app.extensions.getString
import app.extensions.hide
import app.extensions.setVisible
import app.extensions.show
import com.google.android.material.chip.Chip
import com.ixlevio.R

class ChipGroupController(private val chipGroupBinding: EntityChipGroupBinding) : LifecycleObserver {

    private val chips = arrayListOf<String>()
    private var expanded = false
    /**
     * Shared by every chip; each add, set or setup call replaces it, so the latest callback
     * handles all close clicks.
     */
    private var onChipRemoved: ((String) -> Unit)? = null

    fun addChip(
        chipName: String,
        onChipRemoved: ((String) -> Unit)?,
        onChipExists: (() -> Unit)?
    ) {
        this.onChipRemoved = onChipRemoved
        // Matching is a case-insensitive substring test, so adding "oil" while "Engine Oil" exists
        // counts as a duplicate and calls onChipExists instead.
        if (chips.stream().anyMatch { matchesChipName(chipName, it) }) {
            onChipExists?.invoke()
        } else {
            chips.add(chipName)
            // Only the new view is appended; the collapse listener is re-armed first because it
            // clears itself after firing.
            installCollapseListener()
            addChipView(chipName)
        }
    }

    fun setChips(chipNames: ArrayList<String>, onChipRemoved: ((String) -> Unit)? = null) {
        this.onChipRemoved = onChipRemoved
        // Skip the rebuild when the same chips are already shown
        if (this.chips.size != chipNames.size || !this.chips.containsAll(chipNames)) {
            // Clearing first and then adding replaces the shown chips with the given ones, in
            // order.
            this.chips.clear()
            this.chips.addAll(chipNames)
            refreshChips()
        }
    }

    fun setupViews(onRemoveChipClick: ((String) -> Unit)? = null) {
        this.onChipRemoved = onRemoveChipClick
        chipGroupBinding.root.hide()
        chipGroupBinding.viewAllTv.hide()
        refreshChips()
        chipGroupBinding.viewAllTv.setOnClickListener { onToggleClick(it) }
    }

    private fun onToggleClick(view: View) {
        if (expanded) collapse() else expand()
    }

    private fun matchesChipName(chipName: String, existingChipName: String): Boolean {
        return existingChipName.contains(chipName, true)
    }

    private fun expand() {
        expanded = true
        chipGroupBinding.chipsGroup.expanded = true
        refreshChips()
        chipGroupBinding.viewAllTv.text = getString(R.string.view_less)
    }

    private fun addChipView(chipName: String) {
        updateVisibility()
        val chipView = LayoutInflater.from(chipGroupBinding.root.context).inflate(R.layout.item_chip, chipGroupBinding.chipsGroup, false) as Chip
        chipView.let {
            it.text = chipName
            // Close icons appear only if a removal callback is set when the view is built.
            it.isCloseIconVisible = onChipRemoved != null
            it.setOnCloseIconClickListener { onChipCloseClick(chipName, it) }
            chipGroupBinding.chipsGroup.addView(it)
        }
    }

    private fun onChipCloseClick(chipName: String, chipView: View?) {
        onChipRemoved?.invoke(chipName)
        chipGroupBinding.chipsGroup.removeView(chipView)
        // The view is removed directly, and removeChip then redraws every chip from the list
        // anyway.
        removeChip(chipName)
    }

    private fun removeChip(chipName: String) {
        // Exact, case-sensitive match here, unlike the duplicate check in addChip; only the first
        // equal entry is removed.
        if (chips.contains(chipName)) chips.remove(chipName)
        updateVisibility()
        refreshChips()
        // Armed after the redraw, so the group's next report of crossing the removal threshold
        // hides the toggle.
        installRemovalListener()
    }

    private fun collapse() {
        expanded = false
        chipGroupBinding.chipsGroup.expanded = false
        refreshChips()
        chipGroupBinding.viewAllTv.text = getString(R.string.view_all)
    }

    private fun updateVisibility() {
        // The whole group, not just the toggle, is shown only while at least one chip exists.
        val showToggle = chips.isNotEmpty()
        chipGroupBinding.root.setVisible(showToggle)
    }

    private fun refreshChips() {
        updateVisibility()
        // Clearing before re-adding keeps each label to one view even when refresh runs
        // repeatedly.
        chipGroupBinding.chipsGroup.removeAllViews()
        if (chips.isNotEmpty()) {
            installCollapseListener()
            chips.forEach { chipName -> addChipView(chipName) }
        }
    }

    private fun installCollapseListener() {
        // Clears itself first so it fires once per arming; the relayout is posted so it runs after
        // the current callback returns.
        chipGroupBinding.chipsGroup.collapseThresholdListener = {
            chipGroupBinding.chipsGroup.collapseThresholdListener = null
            chipGroupBinding.viewAllTv.text = getString(R.string.view_all)
            chipGroupBinding.viewAllTv.show()
            chipGroupBinding.chipsGroup.post { invalidateChipGroup(this) }
        }
    }

    private fun installRemovalListener() {
        // Like the collapse listener, this fires once, hides the toggle and then posts a relayout.
        chipGroupBinding.chipsGroup.chipRemovalThresholdListener = {
            chipGroupBinding.chipsGroup.chipRemovalThresholdListener = null
            chipGroupBinding.viewAllTv.hide()
            chipGroupBinding.chipsGroup.post { invalidateChipGroup(this) }
        }
    }

    private fun invalidateChipGroup(controller: ChipGroupController) {
        // Asks for both a redraw and a fresh measure and layout pass of the chip group.
        chipGroupBinding.chipsGroup.invalidate()
        chipGroupBinding.chipsGroup.requestLayout()
    }
}
