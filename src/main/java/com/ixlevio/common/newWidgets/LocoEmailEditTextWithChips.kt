/*
 * Multi-email input that turns each valid address into a removable chip and returns all the
 * addresses on request. Typing a comma or pressing the Done action submits the current text. A
 * duplicate is rejected with a toast and cleared, an invalid address turns the description and
 * border red, and a valid one becomes a chip. Each chip's cancel view is the key into two maps,
 * one holding the chip's root view and one its email, and both maps change together on add and
 * remove. Any edit resets the hint and the border to their default state.
 */
package com.ixlevio.common.newWidgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.EmailChipBinding
import app.databinding.LocoEmailEditTextWithChipsBinding
import app.extensions.ViewUtils
import utils.EmailValidator
import assetinput.ToastUtils
import app.user.UserSession
import com.ixlevio.R

class LocoEmailEditTextWithChips @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LocoEmailEditTextWithChipsBinding =
        LocoEmailEditTextWithChipsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both maps use the same cancel view as their key and must stay in step; chipEmails is the
     * source of the returned addresses.
     */
    private val chipLayouts: HashMap<View, View> = HashMap()
    private val chipEmails: HashMap<View, String> = HashMap()

    init {
        applyViewStyle()
        setupListeners()
    }

    private fun applyViewStyle() {
        // Apply background resource based on the condition for modern UI
        binding.emailInputLayout.background = ContextCompat.getDrawable(
            context,
            if (UserSession.PREFS.isNewUiEnabled)
                R.drawable.bg_border_rounded_08dp_filled_grey_06
            else
                R.drawable.bg_transparent_border_bottom_grey_05
        )

        binding.emailEt.textDirection = View.TEXT_DIRECTION_LOCALE

        // Apply padding if the modern UI is enabled
        if (UserSession.PREFS.isNewUiEnabled) {
            val padding = resources.getDimensionPixelSize(R.dimen.dimen_12_dp)
            binding.emailInputLayout.setPaddingRelative(padding, padding, padding, padding)
        }

        // Default hint
        binding.emailEt.hint = resources.getString(R.string.please_enter_email_ids_here)
    }

    private fun showDefaultHint() {
        binding.descriptionTv.apply {
            text = resources.getString(R.string.enter_multiple_email_sub_description)
            setTextColor(ContextCompat.getColor(context, R.color.grey_02))
        }
        setStrokeColor(ContextCompat.getColor(context, R.color.grey_05))
    }

    private fun containsEmail(email: String): Boolean {
        return getAllEmailsFromChips().contains(email)
    }

    private fun showInvalidEmailHint() {
        binding.descriptionTv.apply {
            text = resources.getString(R.string.invalid_email)
            setTextColor(ContextCompat.getColor(context, R.color.red_01))
        }
        setStrokeColor(ContextCompat.getColor(context, R.color.red_01))
    }

    private fun onEmailEntered(email: String?) {
        if (email.isNullOrEmpty()) return
        // Matching is exact string equality, so the same address in a different letter case is not
        // treated as a repeat.
        if (containsEmail(email)) {
            ToastUtils.showToast(ViewUtils.getString(this, R.string.repetitive_email_error))
            // Clearing the field fires afterTextChanged again with empty text, which only resets
            // the hint.
            binding.emailEt.setText("")
            return
        }

        if (EmailValidator.isValidEmail(email)) {
            addChip(email)
            binding.emailEt.setText("")
        } else {
            showInvalidEmailHint()
        }
    }

    /**
     * Returns a new list, so callers may add to it without touching the maps; its order follows
     * HashMap iteration, not the order in which the chips were added.
     */
    private fun getAllEmailsFromChips(): ArrayList<String> {
        val allEmails = ArrayList<String>()
        if (chipEmails.isNotEmpty()) {
            allEmails.addAll(chipEmails.values)
        }
        return allEmails
    }

    private fun setStrokeColor(color: Int) {
        // Expects the new-UI background to be a GradientDrawable and the other one an
        // InsetDrawable wrapping one, matching the drawables set in applyViewStyle.
        val shapeDrawable = if (UserSession.PREFS.isNewUiEnabled) {
            binding.emailInputLayout.background as GradientDrawable
        } else {
            val insetLayer = (binding.emailInputLayout.background as InsetDrawable)
            insetLayer.drawable as GradientDrawable
        }
        shapeDrawable.setStroke(resources.getDimension(R.dimen.dimen_01_dp).toInt(), color)
    }

    private fun addChip(email: String) {
        val chip = EmailChipBinding.inflate(LayoutInflater.from(context))
        chip.emailTv.text = email
        chip.chipLayout.background = ContextCompat.getDrawable(
            context, if (UserSession.PREFS.isNewUiEnabled)
                R.drawable.bg_white_rounded_28dp_border_grey_04
            else
                R.drawable.bg_grey_06_border_grey_04
        )

        chipLayouts[chip.cancelChip] = chip.root
        chipEmails[chip.cancelChip] = email

        chip.cancelChip.setOnClickListener {
            removeChip(it)
        }
        binding.chipGroup.addView(chip.root)
    }

    private fun removeChip(view: View) {
        binding.chipGroup.removeView(chipLayouts[view])
        chipLayouts.remove(view)
        chipEmails.remove(view)
    }

    private fun setupListeners() {
        binding.emailEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This runs first, so an invalid hint set by onEmailEntered below stays until the
                // next edit.
                showDefaultHint()

                // Only a comma typed as the last character submits; for example, "abc," submits
                // "abc". An invalid entry keeps its comma in the field.
                if (!s.isNullOrEmpty() && s.last().toString() == ",") {
                    val email = s.subSequence(0, s.length - 1).toString()
                    onEmailEntered(email)
                }
            }
        })

        binding.emailEt.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onEmailEntered(textView?.text?.toString())
                // Returning true consumes the Done action, so the keyboard's default handling is
                // skipped.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Text still in the field counts too. If it is empty, only the chip emails are returned. If it
     * is valid, it is added to them. If it is invalid, the invalid hint is shown and null is
     * returned. showDefaultHint runs first, so a stale error is cleared.
     */
    fun getAllEmails(): ArrayList<String>? {
        val currentEmail = binding.emailEt.text.toString()
        var allEmails: ArrayList<String>? = null
        showDefaultHint()
        if (currentEmail.isNotEmpty()) {
            if (EmailValidator.isValidEmail(currentEmail)) {
                allEmails = getAllEmailsFromChips().run {
                    add(currentEmail)
                    this
                }
            } else {
                showInvalidEmailHint()
            }
        } else {
            allEmails = getAllEmailsFromChips()
        }
        return allEmails
    }
}
