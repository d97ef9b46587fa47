/*
 * Shows a dialog where the user picks size, time and, when enabled, length filters from rows of
 * text views, and hands the chosen lists back on confirm. The three mutable lists are the only
 * state. Each row's click handler changes its list through toggleKeepOne, then recomputes the
 * isSelected highlight of every view in that group from the list. setFilters replaces the lists
 * with copies, sets the title and shows or hides the length section. setOnApplyListener wires the
 * OK button to report the current lists and close.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.databinding.DialogFilterBinding
import app.extensions.toggleKeepOne
import com.elrelin.melbenex.model.LengthFilter
import com.elrelin.melbenex.model.SizeFilter
import com.elrelin.melbenex.model.TimeFilter

/**
 * The constructor lists are used directly and edited in place by clicks until setFilters swaps
 * them for copies.
 */
class FilterDialog(
    context: Context,
    private var sizeFilters: MutableList<SizeFilter>,
    private var timeFilters: MutableList<TimeFilter>,
    private var lengthFilters: MutableList<LengthFilter>
) : Dialog(context) {

    /**
     * Inflated on first access, so calling setFilters or setOnApplyListener before show builds the
     * views early, and onCreate later installs this same root.
     */
    private val binding by lazy { DialogFilterBinding.inflate(layoutInflater) }

    fun setOnApplyListener(
        onApply: (
            sizeFilters: List<SizeFilter>,
            timeFilters: List<TimeFilter>,
            lengthFilters: List<LengthFilter>
        ) -> Unit
    ) {
        // The lambda reads the properties when tapped, so it reports the lists current at that
        // moment, including ones set by setFilters. The receiver gets the dialog's own list
        // objects, not copies.
        binding.btnOk.setOnClickListener {
            onApply(sizeFilters, timeFilters, lengthFilters)
            dismiss()
        }
    }

    /**
     * Highlights come only from list membership; for example, lengthFilters holding just
     * ZERO_TO_FIVE_MINUTES selects only the first of the three views.
     */
    private fun updateLengthSelection() {
        with(binding) {
            tvZeroToFiveMinutes.isSelected = lengthFilters.contains(LengthFilter.ZERO_TO_FIVE_MINUTES)
            tvFiveToThirtyMinutes.isSelected = lengthFilters.contains(LengthFilter.FIVE_TO_THIRTY_MINUTES)
            tvThirtyPlusMinutes.isSelected = lengthFilters.contains(LengthFilter.THIRTY_PLUS_MINUTES)
        }
    }

    private fun updateSizeSelection() {
        with(binding) {
            tvSizeSmall.isSelected = sizeFilters.contains(SizeFilter.SMALL)
            tvSizeMedium.isSelected = sizeFilters.contains(SizeFilter.MEDIUM)
            tvSizeLarge.isSelected = sizeFilters.contains(SizeFilter.LARGE)
        }
    }

    private fun updateTimeSelection() {
        with(binding) {
            tvSixMonths.isSelected = timeFilters.contains(TimeFilter.SIX_MONTHS)
            tvSixToTwelveMonths.isSelected = timeFilters.contains(TimeFilter.SIX_TO_TWELVE_MONTHS)
            tvOneToTwoYears.isSelected = timeFilters.contains(TimeFilter.ONE_TO_TWO_YEARS)
            tvTwoPlusYears.isSelected = timeFilters.contains(TimeFilter.TWO_PLUS_YEAR)
        }
    }

    /**
     * Called only from setFilters; onCreate does not call it, so highlights match the lists only
     * after setFilters or a click.
     */
    private fun updateAllSelections() {
        updateSizeSelection()
        updateTimeSelection()
        updateLengthSelection()
    }

    /**
     * Runs from onCreate, so no button or row reacts before the dialog has been created.
     */
    private fun bindListeners() {
        with(binding) {
            btnClose.setOnClickListener {
                dismiss()
            }
            // Each handler edits only its own group's list and then refreshes only that group's
            // highlights.
            tvSizeSmall.setOnClickListener {
                sizeFilters.toggleKeepOne(SizeFilter.SMALL)
                updateSizeSelection()
            }
            tvSizeMedium.setOnClickListener {
                sizeFilters.toggleKeepOne(SizeFilter.MEDIUM)
                updateSizeSelection()
            }
            tvSizeLarge.setOnClickListener {
                sizeFilters.toggleKeepOne(SizeFilter.LARGE)
                updateSizeSelection()
            }
            tvSixMonths.setOnClickListener {
                timeFilters.toggleKeepOne(TimeFilter.SIX_MONTHS)
                updateTimeSelection()
            }
            tvSixToTwelveMonths.setOnClickListener {
                timeFilters.toggleKeepOne(TimeFilter.SIX_TO_TWELVE_MONTHS)
                updateTimeSelection()
            }
            tvOneToTwoYears.setOnClickListener {
                timeFilters.toggleKeepOne(TimeFilter.ONE_TO_TWO_YEARS)
                updateTimeSelection()
            }
            tvTwoPlusYears.setOnClickListener {
                timeFilters.toggleKeepOne(TimeFilter.TWO_PLUS_YEAR)
                updateTimeSelection()
            }
            tvZeroToFiveMinutes.setOnClickListener {
                lengthFilters.toggleKeepOne(LengthFilter.ZERO_TO_FIVE_MINUTES)
                updateLengthSelection()
            }
            tvFiveToThirtyMinutes.setOnClickListener {
                lengthFilters.toggleKeepOne(LengthFilter.FIVE_TO_THIRTY_MINUTES)
                updateLengthSelection()
            }
            tvThirtyPlusMinutes.setOnClickListener {
                lengthFilters.toggleKeepOne(LengthFilter.THIRTY_PLUS_MINUTES)
                updateLengthSelection()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Width fills the screen and height follows the content. The transparent background
        // replaces the default window frame, so only the layout's own drawing shows.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bindListeners()
    }

    fun setFilters(
        sizeFilters: List<SizeFilter>,
        timeFilters: List<TimeFilter>,
        lengthFilters: List<LengthFilter>,
        title: String,
        showLength: Boolean
    ) {
        binding.tvTitle.text = title
        // The copies detach the dialog from the caller's lists, so later toggles do not change the
        // arguments.
        this.sizeFilters = sizeFilters.toMutableList()
        this.timeFilters = timeFilters.toMutableList()
        this.lengthFilters = lengthFilters.toMutableList()
        updateAllSelections()
        // GONE rather than INVISIBLE, so the hidden length section takes no space.
        if (showLength) {
            binding.lnLength.visibility = View.VISIBLE
        } else {
            binding.lnLength.visibility = View.GONE
        }
    }
}
