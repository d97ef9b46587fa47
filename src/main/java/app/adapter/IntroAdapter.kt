/*
 * Shows a fixed list of IntroItem pages. Each row is inflated from IntroLayoutBinding and filled
 * from the item at its position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrelin.melbenex.model.IntroItem
import app.databinding.IntroLayoutBinding

class IntroAdapter(var mListIntro: List<IntroItem>) :
    RecyclerView.Adapter<IntroAdapter.IntroViewHolder>() {

    inner class IntroViewHolder(val binding: IntroLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: IntroViewHolder, position: Int) {
        /**
         * heading fills the title view and title fills the description view, as the fields stand.
         */
        holder.binding.title.text = mListIntro[position].heading
        holder.binding.description.text = mListIntro[position].title
        Glide.with(holder.itemView.context)
            .load(mListIntro[position].img)
            .into(holder.binding.introImage)
        /**
         * bg is applied as a drawable resource id. img is handed to Glide, which loads it into the
         * image view after the bind returns.
         */
        holder.binding.background.setBackgroundResource(mListIntro[position].bg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroViewHolder {
        val binding = IntroLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return IntroViewHolder(binding)
    }

    override fun getItemCount(): Int = mListIntro.size
}
