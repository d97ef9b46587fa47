/*
 * Shows contacts in a RecyclerView with one ContactItemBinding row each, and reports taps to two
 * optional callbacks. A tap on the restore button goes to onContactSelected, and a tap anywhere
 * else on the row goes to onContactOpen. setContacts replaces the list as a whole and redraws
 * every row.
 */
package contactadapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContactItemBinding
import com.bumptech.glide.Glide
import com.elrelin.melbenex.recoverycontact.model.ContactModel
import com.lanbenix.file.recovery.R

class ContactAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list itself, since setContacts assigns rather than copies. Later edits to
     * that list appear only after a notify.
     */
    private var contacts = ArrayList<ContactModel>()
    private var onContactSelected: ((ContactModel) -> Unit)? = null
    private var onContactOpen: ((ContactModel) -> Unit)? = null

    fun setContacts(data: ArrayList<ContactModel>) {
        contacts = data
        notifyDataSetChanged()
    }

    fun setOnContactSelected(listener: (ContactModel) -> Unit) {
        onContactSelected = listener
    }

    fun setOnContactOpen(listener: (ContactModel) -> Unit) {
        onContactOpen = listener
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ContactViewHolder {
        val binding = ContactItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ContactViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates ContactViewHolder, so this check always passes.
        if (holder is ContactViewHolder) {
            val contact = contacts[position]

            holder.binding.name.text = contact.name
            // All numbers are joined on one line, so two numbers read "a, b", and an empty list
            // leaves the text empty.
            holder.binding.number.text = TextUtils.join(", ", contact.phoneNumbers)

            // The same person icon shows while the photo loads and when it fails to load.
            Glide.with(holder.itemView.context).load(contact.photoUri)
                .placeholder(R.drawable.ic_contact_person)
                .error(R.drawable.ic_contact_person)
                .into(holder.binding.image)

            // The listeners are read at click time, so ones set after binding still apply. With no
            // listener set, a tap does nothing.
            holder.binding.btnRestore.setOnClickListener {
                onContactSelected?.invoke(contact)
            }
            holder.itemView.setOnClickListener {
                onContactOpen?.invoke(contact)
            }
        }
    }

    class ContactViewHolder(
        val binding: ContactItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
