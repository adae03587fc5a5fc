/*
 * Shows a test's recorded answers in a dialog and calls back when the dialog closes. newInstance
 * stores the sorted answers, the auto flag and the listener in fields. onCreateDialog hands them
 * to a ResultAdapter inside a plain RecyclerView, and onDismiss notifies the listener.
 */
package dranevik.english.toeicword.ui.result

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dranevik.english.toeicword.data.model.AnswerPair

/**
 * Lists a test's answers, the wrong ones first as ResultAdapter's headings expect. Closing it tells
 * the listener.
 */
class ResultDialogFragment : DialogFragment() {

    interface ResultDialogListener {
        fun onResultDismissed()
    }

    private var results = arrayListOf<AnswerPair>()
    private var auto = false
    private var listener: ResultDialogListener? = null

    companion object {
        fun newInstance(results: List<AnswerPair>, auto: Boolean, listener: ResultDialogListener) =
            ResultDialogFragment().apply {
                // sortedBy is stable and false sorts before true, so wrong answers come first and
                // each group keeps its order; for example, right, wrong, right becomes wrong,
                // right, right.
                this.results = ArrayList(results.sortedBy { it.isCorrect() })
                this.auto = auto
                this.listener = listener
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ResultAdapter(results, auto)
        }
        // The OK button has no listener of its own, so it only closes the dialog; closing by any
        // route reaches onDismiss.
        return AlertDialog.Builder(requireContext())
            .setView(list)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onResultDismissed()
    }
}
