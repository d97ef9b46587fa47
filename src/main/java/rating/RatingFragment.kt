/*
 * Shows a rating screen with three choices (bad, good, excellent). Each choice fills the two
 * comment texts, shows one of the three action buttons and marks its own label as selected.
 * onCreate reads the starting choice from the arguments that newInstance builds, and onViewCreated
 * binds the views and applies that choice. Each action button calls StoreLauncher and then tells
 * the host through RatingCallback, which onAttach captured. The show methods use views that are
 * set in bindViews, so they only work after onViewCreated has run.
 */
package rating

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.elrelin.melbenex.R

/**
 * Registered as the single click listener for the three labels and the three buttons, so onClick
 * tells them apart by view id.
 */
class RatingFragment : Fragment(), View.OnClickListener {


    /**
     * Set in bindViews; reading any of these before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sendButton: AppCompatTextView
    private lateinit var giveButton: AppCompatTextView
    private lateinit var askButton: AppCompatTextView
    private lateinit var comment1: AppCompatTextView
    private lateinit var comment2: AppCompatTextView

    private lateinit var badLabel: AppCompatTextView
    private lateinit var goodLabel: AppCompatTextView
    private lateinit var excellentLabel: AppCompatTextView


    /**
     * Starting choice, read only in onViewCreated; it stays EXCELLENT when the fragment has no
     * arguments.
     */
    private var rating: Rating = Rating.EXCELLENT
    /**
     * Stays null when the host context does not implement RatingCallback; the buttons then launch
     * but no one is notified.
     */
    private var listener: RatingCallback? = null
    /**
     * Becomes an empty string when the arguments lack APP_ID; only the give button uses it.
     */
    private var appId: String = ""


    /**
     * Looks up ids from fragment_rating; it must run before the listeners are set and before any
     * show method is called.
     */
    private fun bindViews(view: View) {
        askButton = view.findViewById(R.id.btnAsk)
        sendButton = view.findViewById(R.id.btnSend)
        giveButton = view.findViewById(R.id.btnGive)
        comment1 = view.findViewById(R.id.tvComment1)
        comment2 = view.findViewById(R.id.tvComment2)


        badLabel = view.findViewById(R.id.tvBad)
        goodLabel = view.findViewById(R.id.tvGood)
        excellentLabel = view.findViewById(R.id.tvExcellent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements the interface is kept; any other context leaves listener
        // unchanged.
        if (context is RatingCallback) {
            listener = context
        }
    }

    /**
     * Label clicks only switch the displayed texts and buttons. Button clicks open the store and
     * then notify the host.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tvBad) {
            showBad()
        } else if (id == R.id.tvGood) {
            showGood()
        } else if (id == R.id.tvExcellent) {
            showExcellent()


        } else if (id == R.id.btnAsk) {
            // context is null once the fragment is detached; the launch is then skipped, but the
            // listener call still runs.
            context?.let { StoreLauncher.launchStore(it) }
            listener?.onRatingAction()


        } else if (id == R.id.btnSend) {
            context?.let { StoreLauncher.launchStore(it) }
            listener?.onRatingAction()

        } else if (id == R.id.btnGive) {
            // Unlike the other two buttons, this one passes appId to the launcher.
            context?.let { StoreLauncher.launchStoreForApp(it, appId) }
            listener?.onRatingAction()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = arguments

        if (b != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without SELECTED_KEY start
            // on BAD, not EXCELLENT.
            val selectedKey = b.getInt(SELECTED_KEY)
            appId = b.getString(APP_ID) ?: ""
            // For example, 1 maps to GOOD, while 5 or -1 falls to EXCELLENT.
            when (selectedKey) {
                0 -> rating = Rating.BAD
                1 -> rating = Rating.GOOD
                2 -> rating = Rating.EXCELLENT
                else -> rating = Rating.EXCELLENT
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_rating, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)
        badLabel.setOnClickListener(this)
        goodLabel.setOnClickListener(this)
        excellentLabel.setOnClickListener(this)

        askButton.setOnClickListener(this)
        sendButton.setOnClickListener(this)
        giveButton.setOnClickListener(this)

        // Applies the starting choice only after the views are bound and the listeners are set.
        when (rating) {
            Rating.BAD -> showBad()
            Rating.GOOD -> showGood()
            Rating.EXCELLENT -> showExcellent()
        }
    }

    /**
     * Shows only the ask button. The comment text is set to null if the fragment has no context.
     */
    fun showBad() {
        comment1.text = context?.getString(R.string.rating_bad_comment1)
        comment2.text = context?.getString(R.string.rating_bad_comment2)

        askButton.visibility = View.VISIBLE
        sendButton.visibility = View.GONE
        giveButton.visibility = View.GONE


        badLabel.isSelected = true
        goodLabel.isSelected = false
        excellentLabel.isSelected = false
    }

    fun showGood() {
        comment1.text = context?.getString(R.string.rating_good_comment1)
        comment2.text = context?.getString(R.string.rating_good_comment2)

        askButton.visibility = View.GONE
        sendButton.visibility = View.VISIBLE
        giveButton.visibility = View.GONE


        badLabel.isSelected = false
        goodLabel.isSelected = true
        excellentLabel.isSelected = false
    }

    fun showExcellent() {
        comment1.text = context?.getString(R.string.rating_excellent_comment1)
        comment2.text = context?.getString(R.string.rating_excellent_comment2)

        askButton.visibility = View.GONE
        sendButton.visibility = View.GONE
        giveButton.visibility = View.VISIBLE


        badLabel.isSelected = false
        goodLabel.isSelected = false
        excellentLabel.isSelected = true
    }

    /**
     * Implemented by the host activity so that it hears about any of the three store actions.
     */
    interface RatingCallback {
        fun onRatingAction()
    }

    companion object {


        const val SELECTED_KEY: String = "selected_key"
        const val APP_ID: String = "app_id"

        /**
         * selected is 0, 1 or 2 for bad, good or excellent; for example, newInstance(1, id) opens
         * with the good texts and the send button.
         */
        fun newInstance(selected: Int, applicationId: String): RatingFragment {
            val arg = Bundle()
            arg.putInt(SELECTED_KEY, selected)
            arg.putString(APP_ID, applicationId)
            val fragment = RatingFragment()
            fragment.arguments = arg
            return fragment
        }
    }
}
