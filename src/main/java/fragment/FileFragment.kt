/*
 * Lists recovered documents, or archives when its arguments set IS_ZIP, in a three-column grid,
 * and opens a detail dialog on tap. The flag is read from the arguments on every use, so it has to
 * be set through newInstance. From the dialog a file can be shared or deleted, and deleting
 * reloads the list.
 */
package fragment

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RecoveredDocumentAdapter
import app.contacts.CommonUtils
import app.contacts.FileUtils2
import app.databinding.DialogFileInfoDocumentBinding
import com.lanbenix.file.recovery.R
import java.io.File
import java.text.DateFormat

/**
 * Documents tab, or the archives tab when made with isZip: a tap on a file shows its details,
 * from where it can be shared or deleted.
 */
class FileFragment : RecoveredListFragment() {

    private val isZip: Boolean
        get() = arguments?.getBoolean(IS_ZIP) ?: false

    override fun accepts(file: File): Boolean = FileUtils2.hasExtension(file.path, isZip)

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 3)

    /**
     * The adapter's second callback argument is ignored, because only the file is needed.
     */
    override fun createAdapter(files: List<File>): RecyclerView.Adapter<*> =
        RecoveredDocumentAdapter(files) { file, _ -> showInfo(file) }

    fun reloadFiles() {
        loadFiles()
    }

    private fun showInfo(file: File) {
        val binding = DialogFileInfoDocumentBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireActivity()).setView(binding.root).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.txtNameFile.text = file.name
        binding.txtLocation.text = file.parent
        // Size and last-modified time are read from disk when the dialog opens, not when the list
        // was built.
        binding.txtSizeFile.text = CommonUtils.formatFileSize(file.length())
        binding.txtLastOpenFile.text = DateFormat.getDateTimeInstance().format(file.lastModified())
        // The type text follows the tab, not the file's own extension.
        binding.txtType.text = getString(if (isZip) R.string.zip else R.string.documents)
        binding.ivImage.setImageResource(FileUtils2.getFileIconRes(file.path))
        binding.ivVideo.visibility = View.GONE
        binding.btnOK.setOnClickListener { dialog.dismiss() }
        binding.btnShare.setOnClickListener {
            FileUtils2.shareAnyFile(requireActivity(), file.path, getString(R.string.share_menu))
        }
        // Deleting also dismisses the dialog and rereads the folder, so the grid is rebuilt from
        // what remains on disk.
        binding.btnDelete.setOnClickListener {
            file.delete()
            dialog.dismiss()
            loadFiles()
        }
        dialog.show()
    }

    companion object {
        private const val IS_ZIP = "is_zip"

        fun newInstance(isZip: Boolean): FileFragment {
            val fragment = FileFragment()
            // The flag goes into the arguments Bundle, which the system restores when it recreates
            // the fragment.
            fragment.arguments = Bundle().apply { putBoolean(IS_ZIP, isZip) }
            return fragment
        }
    }
}
