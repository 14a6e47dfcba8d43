package app.tasks

import app.language.LanguageAdapter
import com.milerix.alldocument.databinding.FragmentLanguageBinding
import com.milerix.alldocument.presentation.language.LanguageFragment
import model.PdfPreviewItemModel

/**
 * Runs one of several small tasks chosen by taskType, using two slots that each branch casts to
 * the types it expects.
 */
class TaskRunnable(taskType: Int, val any: Any?, val tag: Any?) : Runnable {

    val taskType: Int

    init {
        this.taskType = taskType
    }

    override fun run() {
        when (this.taskType) {
            else -> (((any as LanguageFragment).binding as FragmentLanguageBinding).recyclerView.adapter as LanguageAdapter)
                .submitList(tag as List<PdfPreviewItemModel>?)
        }
    }
}
