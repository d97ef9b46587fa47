/*
 * View helpers that change padding only on the given sides, capitalize each space-separated word
 * of a TextView, and put fixed labels on a TabLayout synced with a ViewPager2.
 */
package app.extensions

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewpager2.widget.ViewPager2

/** Call like setPaddingNullable(bottom = 12) to set bottom padding only */
fun View.setPaddingNullable(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    setPadding(left ?: paddingLeft, top ?: paddingTop, right ?: paddingRight, bottom ?: paddingBottom)
}


fun android.widget.TextView.capitalizeWords() {
    // Splitting on single spaces keeps runs of spaces as empty words and leaves tabs and newlines
    // inside words.
    text?.let { text = it.split(' ').joinToString(separator = " ", transform = CapitalizeWord) }
}

internal object CapitalizeWord : Function1<String, CharSequence> {
    override fun invoke(word: String): String {
        return if(word.isNotEmpty())
            word[0].uppercaseChar() + word.substring(1)
        else word
    }
}

fun TabLayout.attachTabLabels(viewPager: ViewPager2, labels: List<String>) {
    // Labels are read by page position, so a missing adapter or a count mismatch throws before the
    // mediator attaches.
    if (viewPager.adapter == null || labels.size != viewPager.adapter!!.itemCount)
        throw Exception("The size of list and the tab count should be equal!")

    TabLayoutMediator(this, viewPager) { tab, position ->
        tab.text = labels[position]
    }.attach()
}
