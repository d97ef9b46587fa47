/*
 * Photos tab of the recovered files: keeps only image files and shows them in a three-column grid
 * through MediaFileAdapter.
 */
package fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MediaFileAdapter
import app.contacts.FileUtils2
import java.io.File

/** Photos tab: recovered images in a grid; a tap opens ImagePreviewActivity. */
class PhotosFragment : RecoveredListFragment() {

    override fun accepts(file: File): Boolean = FileUtils2.isImage(file.path)

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 3)

    override fun createAdapter(files: List<File>): RecyclerView.Adapter<*> = MediaFileAdapter(requireActivity(), files)

    /**
     * Lets code outside the fragment rerun loadFiles. Before the view exists, the call does
     * nothing.
     */
    fun refreshData() {
        loadFiles()
    }
}
