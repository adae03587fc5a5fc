/*
 * Gives every screen a shared lifecycle: the subclass names its layout and menu, onCreateView
 * inflates the view, and onViewCreated then runs setupViews once the view exists. Rx subscriptions
 * registered through add are kept in one CompositeDisposable, which is cleared in onDestroyView,
 * so timers stop when the view goes. The helpers for click wiring, toasts, back navigation, the
 * retry dialog and the lesson title rely on requireContext and requireActivity, so they must run
 * while the fragment is attached.
 */
package dranevik.english.toeicword.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import dranevik.english.toeicword.data.database.entity.Lesson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The base of every screen: inflates getLayoutResId(), shows the getMenuResId() menu (0 for none)
 * and calls setupViews() once the view exists.
 */
abstract class BaseFragment : Fragment() {

    /**
     * This is cleared rather than disposed in onDestroyView, so it can still take new
     * subscriptions when the fragment builds a new view after coming back from the back stack.
     */
    private val disposables = CompositeDisposable()

    interface ClickHandler {
        fun onClick(v: View)
    }

    abstract fun getLayoutResId(): Int

    open fun getMenuResId(): Int = 0

    abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu callbacks only run when a menu id was given, so onCreateOptionsMenu never
        // inflates resource 0.
        setHasOptionsMenu(getMenuResId() != 0)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(getMenuResId(), menu)
    }

    /**
     * A null handler clears the views' click listeners.
     */
    fun setClickListeners(views: List<View>, handler: ClickHandler?) {
        // Each view gets its own wrapper that passes on the clicked view, so one handler can tell
        // the views apart by identity or by id.
        views.forEach { view ->
            view.setOnClickListener(handler?.let { View.OnClickListener { v -> it.onClick(v) } })
        }
    }

    /**
     * Disposed together with the view.
     */
    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        // Clearing before super disposes any pending timers, so none of them fires against views
        // that no longer exist.
        disposables.clear()
        super.onDestroyView()
    }

    fun displayMessage(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    fun goBack() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * titleResId 0 shows the message without a title.
     */
    fun showRetryDialog(message: String, titleResId: Int, retryText: String, retry: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .apply { if (titleResId != 0) setTitle(titleResId) }
            .setPositiveButton(retryText) { _, _ -> retry() }
            .show()
    }

    fun setLesson(lesson: Lesson) {
        requireActivity().title = lesson.getTitle()
    }
}
