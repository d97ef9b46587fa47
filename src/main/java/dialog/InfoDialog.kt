/*
 * Shows a file's details in a dialog from the values passed in, and works out only the size and
 * type itself. The size is read from the file at path, the type comes from the path's extension,
 * and moveDate is formatted as a local date and time. Subclasses only map their item's fields onto
 * the constructor.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.Formatter
import android.webkit.MimeTypeMap
import app.databinding.DialogInfoBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Details of a hidden item (dialog_info): name, where it is kept, where it came from, size, type
 * and when it was hidden. The OK text closes it.
 */
open class InfoDialog(
    activity: Activity,
    private val name: String?,
    private val path: String?,
    private val oldPath: String?,
    private val moveDate: Long,
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.txtName.text = name
        binding.txtPath.text = path
        binding.txtPathOriginal.text = oldPath
        // A null path, or a path whose file does not exist, reports 0 bytes.
        binding.txtFileSize.text = Formatter.formatFileSize(context, path?.let { File(it).length() } ?: 0L)
        // Takes the lowercased text after the last dot, so "a/B.JPG" gives "jpg". A null path or
        // an unknown extension yields no type and leaves the text empty.
        binding.txtMimeType.text = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(path?.substringAfterLast('.', "")?.lowercase(Locale.ROOT))
        // moveDate is in epoch milliseconds. The 0 that VideoInfoDialog passes for a missing video
        // shows the epoch in the local time zone.
        binding.txtMoveDate.text = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(moveDate))
        binding.txtCancel.setOnClickListener { dismiss() }
    }
}
