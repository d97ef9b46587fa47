/*
 * Audio tab of the recovered files: keeps only audio files and shows them in a vertical list
 * through RecoveredAudioAdapter.
 */
package fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RecoveredAudioAdapter
import app.contacts.FileUtils2
import java.io.File

/** Audio tab: recovered audio files in a list; a tap plays one in VideoPreviewActivity. */
class AudiosFragment : RecoveredListFragment() {

    override fun accepts(file: File): Boolean = FileUtils2.isAudio(file.path)

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(requireContext())

    override fun createAdapter(files: List<File>): RecyclerView.Adapter<*> = RecoveredAudioAdapter(requireActivity(), files)

    /**
     * Lets code outside the fragment rerun loadFiles. Before the view exists, the call does
     * nothing.
     */
    fun refreshData() {
        loadFiles()
    }
}
