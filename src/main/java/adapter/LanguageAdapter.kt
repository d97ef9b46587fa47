/*
 * Shows languages as rows with a flag, a name and a radio button, and keeps one row selected after
 * each tap. The selection lives in each LanguageModel's isSelected flag. getSelectedLanguage scans
 * those flags and returns null when none is set. The list passed in is kept by reference and its
 * items are changed in place.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.melbenex.model.LanguageModel
import com.lanbenix.file.recovery.R

/**
 * Single-choice list of languages: tapping a row makes it the only selected one.
 */
class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {
    private var languages: List<LanguageModel> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setLanguages(languages: List<LanguageModel>) {
        this.languages = languages
        notifyDataSetChanged()
    }

    /**
     * If the list given to setLanguages has several flagged rows, the earliest one wins.
     */
    fun getSelectedLanguage(): LanguageModel? = languages.firstOrNull { it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = languages[position]
        holder.flag.text = language.flagIcon
        holder.name.text = language.displayLanguage
        holder.selected.isChecked = language.isSelected
        // The position is read at tap time rather than captured at bind, so it still points at the
        // right row after others move.
        holder.itemView.setOnClickListener { select(holder.bindingAdapterPosition) }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun select(position: Int) {
        // A tap on a row that is being removed reports NO_POSITION. Returning here keeps the
        // current choice.
        if (position == RecyclerView.NO_POSITION) return
        // Clears every other flag in the same pass. For example, tapping index 2 of four rows
        // leaves only row 2 set.
        languages.forEachIndexed { index, language -> language.isSelected = index == position }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = languages.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: TextView = view.findViewById(R.id.tv_flag)
        val name: TextView = view.findViewById(R.id.tv_language)
        val selected: RadioButton = view.findViewById(R.id.rb_language)
    }
}
