/*
 * Reads the device's contacts provider into ContactModel lists, parses vCard files into the same
 * model, and hands one contact to the system's insert screen. loadContacts drives the reads:
 * queryContactRows collects names and organizations, queryPhoneRows builds one entry per raw
 * contact with its numbers, and names and photos are then copied onto those phone entries by raw
 * contact id. loadEventDates then attaches birthdays and anniversaries to the merged entries. The
 * raw contact id is the join key throughout, and a contact with no phone number never reaches the
 * result because the list is built from phone rows. The object keeps no state between calls, and
 * the query paths block on the provider on the caller's thread.
 */
package app.contacts

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.text.TextUtils
import android.util.SparseArray
import android.widget.Toast
import app.extensions.getIntValue
import app.extensions.getLongValue
import app.extensions.getStringValue
import app.extensions.normalizePhoneNumber
import app.extensions.queryRows
import com.lanbenix.file.recovery.R
import com.bumptech.glide.Glide
import com.elrelin.melbenex.recoverycontact.model.ContactModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import ezvcard.Ezvcard

object ContactManager {

    /**
     * Builds an ACTION_INSERT intent prefilled from the model and starts it; the user finishes the
     * save in whatever app handles the intent. At most two phone numbers and two emails are
     * passed, because the insert extras only have primary and secondary slots, so a third number
     * or email is dropped.
     */
    fun insertContact(activity: Activity, person: ContactModel) {
        Intent(Intent.ACTION_INSERT).apply {
            type = ContactsContract.Contacts.CONTENT_TYPE
            putExtra(ContactsContract.Intents.Insert.NAME, person.name)

            if (person.phoneNumbers.isNotEmpty()) {
                putExtra(ContactsContract.Intents.Insert.PHONE, person.phoneNumbers[0])
            }
            if (person.phoneNumbers.size >= 2) {
                putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, person.phoneNumbers[1])
            }
            if (person.emails.isNotEmpty()) {
                putExtra(ContactsContract.Intents.Insert.EMAIL, person.emails[0])
            }
            if (person.emails.size >= 2) {
                putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL, person.emails[1])
            }

            // The photo has to be fetched and encoded before the intent starts, and submit().get()
            // blocks, so that work runs on a new thread and only startActivity goes back to the UI
            // thread.
            if (person.photoUri.isNotEmpty()) {
                Thread {
                    try {
                        val photoTarget = Glide.with(activity).asBitmap().load(person.photoUri).submit()
                        val bitmap = photoTarget.get()
                        // The photo goes in as a raw data row under Insert.DATA, because the
                        // insert extras have no dedicated photo field.
                        val data = ArrayList<ContentValues>()
                        val contactPhotoRow = ContentValues().apply {
                            // This MIME type string is the photo item type, the same value as
                            // Photo.CONTENT_ITEM_TYPE.
                            put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/photo")
                            val photoOutputStream = ByteArrayOutputStream()
                            // PNG is lossless, so the quality argument of 100 has no effect here.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, photoOutputStream)
                            val photoBytes = photoOutputStream.toByteArray()
                            // The PNG bytes are already copied out, so the bitmap goes back to
                            // Glide, which may still be showing it elsewhere.
                            Glide.with(activity).clear(photoTarget)
                            put(ContactsContract.CommonDataKinds.Photo.PHOTO, photoBytes)
                        }
                        data.add(contactPhotoRow)
                        putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data)
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    activity.runOnUiThread {
                        try {
                            activity.startActivity(this)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_LONG).show()
                        }
                    }
                }.start()
            } else {
                try {
                    activity.startActivity(this)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Returns contacts that have at least one phone number and a non-empty name, with duplicates
     * removed and birthdays and anniversaries filled in, sorted by ContactModel's own ordering.
     */
    fun loadContacts(context: Context): List<ContactModel> {
        var contactsList = context.queryContactRows()
        val phoneNumbersList = context.queryPhoneRows()

        phoneNumbersList.forEach { phoneContact ->
            val contact = contactsList.firstOrNull { it.rawId == phoneContact.rawId }
            if (contact?.name != null) {
                phoneContact.name = contact.name
            }
            if (contact?.photoUri != null) {
                phoneContact.photoUri = contact.photoUri
            }
        }
        // Phone entries whose raw contact had no name or organization row still have the empty
        // name set in queryPhoneRows, so they are dropped here.
        contactsList = phoneNumbersList.filter { it.name.isNotEmpty() }

        // Entries whose joined numbers end with the same nine characters count as duplicates
        val contacts = contactsList
            .distinctBy { contact ->
                val startIndex = (contact.phoneNumbers.joinToString().length - 9).coerceAtLeast(0)
                // For example, ["+15551234567"] joins to 12 characters, so startIndex is 3 and the
                // key is "551234567". Several numbers are joined with ", ", so only the tail of
                // the last number matters. A string shorter than nine characters is used whole.
                contact.phoneNumbers.joinToString().substring(startIndex)
            }
            .distinctBy { it.rawId }
            .toMutableList()

        // Birthdays and anniversaries are loaded only after deduplication, so an event whose raw
        // contact was removed above has no entry to attach to and is ignored.
        loadEventDates(context, getBirthdays = true).let { events ->
            for (i in 0 until events.size()) {
                val key = events.keyAt(i)
                val birthdays = events.valueAt(i)
                // This replaces the contact's list rather than adding to it, which is fine because
                // entries from queryPhoneRows start with an empty list.
                contacts.firstOrNull { it.rawId == key }?.birthdays = birthdays
            }
        }

        loadEventDates(context, getBirthdays = false).let { events ->
            for (i in 0 until events.size()) {
                val key = events.keyAt(i)
                val anniversaries = events.valueAt(i)
                contacts.firstOrNull { it.rawId == key }?.anniversaries = anniversaries
            }
        }

        contacts.sort()
        return contacts
    }

    /**
     * Returns every START_DATE of one event type, grouped by raw contact id. A raw contact with
     * several events of that type gets all of them, in cursor order.
     */
    private fun loadEventDates(context: Context, getBirthdays: Boolean): SparseArray<ArrayList<String>> {
        val events = SparseArray<ArrayList<String>>()

        val uri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.Event.START_DATE,
        )
        // Both a MIME type filter and a TYPE filter are needed, because the Event TYPE column
        // shares its storage with the type columns of other data kinds.
        val selection = "${ContactsContract.Data.MIMETYPE} = ? AND ${ContactsContract.CommonDataKinds.Event.TYPE} = ?"
        val type = if (getBirthdays) {
            ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY
        } else {
            ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY
        }
        val selectionArgs = arrayOf(
            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
            type.toString()
        )

        context.queryRows(
            uri = uri,
            projection = projection,
            selection = selection,
            selectionArgs = selectionArgs
        ) {
            val rawId = it.getIntValue(ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID)
            // Rows with a null start date are skipped, so a raw contact whose only event has no
            // date never gets a key in the array.
            val birthday = it.getStringValue(ContactsContract.CommonDataKinds.Event.START_DATE) ?: return@queryRows
            if (events[rawId] == null) {
                events.put(rawId, ArrayList())
            }
            events[rawId]!!.add(birthday)
        }

        return events
    }

    /**
     * Returns one entry for each name row and each organization row that has any text. A single
     * raw contact can therefore appear twice, once under its personal name and once under its
     * company.
     */
    private fun Context.queryContactRows(): List<ContactModel> {
        val contacts = mutableListOf<ContactModel>()
        val uri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
            ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID,
            ContactsContract.CommonDataKinds.StructuredName.PREFIX,
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
            ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
            ContactsContract.CommonDataKinds.StructuredName.SUFFIX,
            ContactsContract.CommonDataKinds.StructuredName.PHOTO_THUMBNAIL_URI,
            ContactsContract.CommonDataKinds.Organization.COMPANY,
            ContactsContract.CommonDataKinds.Organization.TITLE,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.CONTACT_LAST_UPDATED_TIMESTAMP
        )

        // Both data kinds are read in one query. The projection mixes their columns, and only the
        // columns of the row's own MIME type are read below.
        val selection = "(${ContactsContract.Data.MIMETYPE} = ? OR ${ContactsContract.Data.MIMETYPE} = ?)"
        val selectionArgs = arrayOf(
            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE
        )
        queryRows(uri = uri,
            projection = projection,
            selection = selection,
            selectionArgs = selectionArgs) {
            val rawId = it.getIntValue(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID)
            val contactId = it.getIntValue(ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID)
            val lastUpdatedTS = it.getLongValue(ContactsContract.Data.CONTACT_LAST_UPDATED_TIMESTAMP)
            // The pair holds the month's start in milliseconds and its "yyyy-MM" key.
            val month = FileUtils2.getMonthKey(lastUpdatedTS)
            val mimetype = it.getStringValue(ContactsContract.Data.MIMETYPE)
            val photoUri = it.getStringValue(ContactsContract.CommonDataKinds.StructuredName.PHOTO_THUMBNAIL_URI) ?: ""
            if (mimetype == ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE) {
                val prefix = it.getStringValue(ContactsContract.CommonDataKinds.StructuredName.PREFIX) ?: ""
                val givenName = it.getStringValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME) ?: ""
                val middleName =
                    it.getStringValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME) ?: ""
                val familyName =
                    it.getStringValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME) ?: ""
                val suffix = it.getStringValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX) ?: ""
                // A name made only of a prefix and/or suffix does not count, so such a row
                // produces no entry.
                if (givenName.isNotEmpty() || middleName.isNotEmpty() || familyName.isNotEmpty()) {
                    try {
                        // The parts are joined family name before given name. For example, prefix
                        // "Dr", given "Ann" and family "Lee" become "Dr Lee Ann". Empty parts are
                        // left out so that no double spaces appear.
                        val fullNameComponents = arrayOf(prefix, familyName, middleName, givenName, suffix)
                        val fullName = TextUtils.join(" ", fullNameComponents.filter { component -> component.isNotEmpty() })

                        val contact = ContactModel(
                            rawId = rawId,
                            contactId = contactId,
                            name = fullName,
                            emails = arrayListOf(),
                            photoUri = photoUri,
                            phoneNumbers = arrayListOf(),
                            birthdays = arrayListOf(),
                            anniversaries = arrayListOf(),
                            monthDateLong = month.first,
                            monthDateString = month.second
                        )
                        contacts.add(contact)
                    } catch (e: OutOfMemoryError) {}
                }
            } else if (mimetype == ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE) {
                val company = it.getStringValue(ContactsContract.CommonDataKinds.Organization.COMPANY) ?: ""
                val jobPosition = it.getStringValue(ContactsContract.CommonDataKinds.Organization.TITLE) ?: ""
                if (company.isNotEmpty() || jobPosition.isNotEmpty()) {
                    // For example, company "Acme" with an empty title gives "Acme" after trim, and
                    // an empty company with title "Clerk" gives "Clerk".
                    val company = "$company $jobPosition".trim()
                    val contact = ContactModel(
                        rawId = rawId,
                        contactId = contactId,
                        name = company,
                        emails = arrayListOf(),
                        photoUri = photoUri,
                        phoneNumbers = arrayListOf(),
                        birthdays = arrayListOf(),
                        anniversaries = arrayListOf(),
                        monthDateLong = month.first,
                        monthDateString = month.second
                    )
                    contacts.add(contact)
                }
            }
        }

        return contacts
    }

    /**
     * Returns one entry per raw contact that has at least one usable number, with the numbers in
     * cursor order. Names and photos are left empty here for loadContacts to fill in.
     */
    private fun Context.queryPhoneRows(): ArrayList<ContactModel> {
        val contacts = arrayListOf<ContactModel>()

        val uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI

        val projection = arrayOf(
            Phone.RAW_CONTACT_ID,
            Phone.CONTACT_ID,
            Phone.NORMALIZED_NUMBER,
            Phone.NUMBER,
            Phone.CONTACT_LAST_UPDATED_TIMESTAMP
        )

        try {
            // If memory runs out part way through, the catch below returns the entries built so
            // far rather than an empty list.
            queryRows(
                uri = uri,
                projection = projection,
                selection = null,
            ) { cursor ->
                val phoneNumber = cursor.getStringValue(Phone.NORMALIZED_NUMBER)
                    ?: cursor.getStringValue(Phone.NUMBER)?.normalizePhoneNumber()
                    ?: return@queryRows

                // This line is reached only when a number was found. If neither the normalized
                // column nor normalizePhoneNumber gives a value, the row is skipped.
                val rawId = cursor.getIntValue(Phone.RAW_CONTACT_ID)
                val contactId = cursor.getIntValue(Phone.CONTACT_ID)
                val photoTimestamp = cursor.getLongValue(Phone.CONTACT_LAST_UPDATED_TIMESTAMP)
                // The entry's month comes from the first phone row seen for the raw contact,
                // because later rows only add numbers.
                val month = FileUtils2.getMonthKey(photoTimestamp)

                // The list is searched linearly for every row, so the cost grows with the square
                // of the number of raw contacts.
                if (contacts.firstOrNull { it.rawId == rawId } == null) {
                    val contact = ContactModel(
                        rawId = rawId,
                        contactId = contactId,
                        name = "",
                        emails = arrayListOf(),
                        photoUri = "",
                        phoneNumbers = arrayListOf(),
                        birthdays = arrayListOf(),
                        anniversaries = arrayListOf(),
                        monthDateLong = month.first,
                        monthDateString = month.second
                    )

                    contacts.add(contact)
                }

                contacts.firstOrNull { it.rawId == rawId }?.phoneNumbers?.add(phoneNumber)
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }

        return contacts
    }

    /**
     * Parses every card in the file into a ContactModel. Parse and read errors propagate as
     * IOException to the caller.
     */
    @Throws(IOException::class)
    fun importVcard(file: File): List<ContactModel> {
        val contacts = mutableListOf<ContactModel>()
        // A file with no cards gives an empty list.
        val cards = Ezvcard.parse(file).all()
        cards.forEach { vCard ->
            val name = vCard.structuredName

            // Only the first prefix, additional name and suffix are kept; any others are dropped.
            val prefix = if (name.prefixes.isNotEmpty()) name.prefixes[0] else ""
            val givenName = name.given ?: ""
            val middleName = if (name.additionalNames.isNotEmpty()) name.additionalNames[0] else ""
            val surname = name.family ?: ""
            val suffix = if (name.suffixes.isNotEmpty()) name.suffixes[0] else ""

            val phones = ArrayList<String>()
            vCard.telephoneNumbers?.forEach { phones.add(it.text) }
            val emails = ArrayList<String>()
            vCard.emails?.forEach { emails.add(it.value) }
            val birthdays = ArrayList<String>()
            vCard.birthdays?.forEach { birthdays.add(it.text) }
            val anniversaries = ArrayList<String>()
            vCard.anniversaries?.forEach { anniversaries.add(it.text) }

            // Every card from one file gets the same month, taken from the file's last-modified
            // time rather than from the card.
            val month = FileUtils2.getMonthKey(file.lastModified())
            // As in queryContactRows, a card with no given, additional or family name is skipped,
            // even if it has numbers or emails.
            if (givenName.isNotEmpty() || middleName.isNotEmpty() || surname.isNotEmpty()) {
                try {
                    val fullNameComponents = arrayOf(prefix, surname, middleName, givenName, suffix)
                    val fullName = TextUtils.join(" ", fullNameComponents.filter { it.isNotEmpty() })

                    val contact = ContactModel(
                        rawId = 0,
                        contactId = 0,
                        name = fullName,
                        emails = emails,
                        photoUri = "",
                        phoneNumbers = phones,
                        birthdays = birthdays,
                        anniversaries = anniversaries,
                        monthDateLong = month.first,
                        monthDateString = month.second
                    )
                    contacts.add(contact)
                } catch (e: OutOfMemoryError) {}
            }
        }
        return contacts
    }
}
