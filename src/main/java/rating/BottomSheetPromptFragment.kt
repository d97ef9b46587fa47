/*
 * Shows a rating bottom sheet whose content is a RatingFragment placed in rating_container. The
 * package name given to newInstance travels in the arguments bundle and on to that child, which
 * starts with EXCELLENT preselected.
 */
package rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrelin.melbenex.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that asks for a rating. It hosts RatingFragment, which reports the user's choice
 * to the activity when that activity implements RatingFragment.RatingCallback.
 */
class BottomSheetPromptFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_prompt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on first creation; after recreation the child fragment manager restores the
        // child with its state, and a second replace would swap it for a fresh one.
        if (savedInstanceState == null) {
            // A missing argument becomes an empty string, not null.
            val packageName = arguments?.getString(PACKAGE_NAME) ?: ""
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.rating_container,
                    RatingFragment.newInstance(Rating.EXCELLENT.ordinal, packageName)
                )
                .commit()
        }
    }

    companion object {
        const val PACKAGE_NAME: String = "package_name"

        /**
         * Arguments survive recreation of the fragment, which constructor parameters would not.
         */
        fun newInstance(packageName: String): BottomSheetPromptFragment {
            val arg = Bundle()
            arg.putString(PACKAGE_NAME, packageName)
            val fragment = BottomSheetPromptFragment()
            fragment.arguments = arg
            return fragment
        }
    }
}
