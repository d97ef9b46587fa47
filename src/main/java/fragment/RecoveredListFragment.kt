/*
 * Base class for the recovered-file tabs. Subclasses choose which files count, the layout manager
 * and the adapter, and this class lists the DataRecovery folder through those choices. The binding
 * exists only between onCreateView and onDestroyView, and loadFiles returns without doing anything
 * outside that window. Each reload builds a fresh adapter over a newly filtered and sorted list.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.contacts.CommonUtils
import app.databinding.FragmentRecoveredVideoBinding
import java.io.File

/**
 * One tab of the recovered-files screen: lists the files of one kind that were restored into the
 * DataRecovery folder, newest first, or shows the empty view when there are none.
 */
abstract class RecoveredListFragment : Fragment() {

    /**
     * Set to null in onDestroyView so the fragment holds no views once they are destroyed.
     */
    private var binding: FragmentRecoveredVideoBinding? = null

    /** True for the files this tab lists. */
    protected abstract fun accepts(file: File): Boolean

    protected abstract fun createLayoutManager(): RecyclerView.LayoutManager

    protected abstract fun createAdapter(files: List<File>): RecyclerView.Adapter<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRecoveredVideoBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set once per view, and loadFiles only swaps the adapter after
        // that.
        binding?.recyclerVideo?.layoutManager = createLayoutManager()
        loadFiles()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Reads the folder again; does nothing until the tab has its view. */
    protected fun loadFiles() {
        val binding = binding ?: return
        // Drops folders and files of other kinds, then orders by modification time, newest first.
        // Files changed at times 200 and 100 list as 200, then 100.
        val files = CommonUtils.listFilesSafe(CommonUtils.getStoragePath(DATA_RECOVERY_FOLDER))
            .filter { it.isFile && accepts(it) }
            .sortedByDescending { it.lastModified() }
        binding.recyclerVideo.adapter = createAdapter(files)
        // The empty view shows exactly when the filtered list is empty.
        binding.notFoundLayout.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        const val DATA_RECOVERY_FOLDER = "DataRecovery"
    }
}
