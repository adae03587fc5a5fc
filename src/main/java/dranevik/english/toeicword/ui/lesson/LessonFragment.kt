/*
 * Shows the list of lessons and sends the user to a word list, listening test, remembering test or
 * word search depending on what was tapped. setupViews wires a RecyclerView to a LessonAdapter and
 * feeds it from a LessonViewModel, which is built through a factory over the database's lesson
 * DAO. The adapter calls back into onItemAction with a lesson and a QuizMode. Each destination
 * receives the lesson number as its argument.
 */
package dranevik.english.toeicword.ui.lesson

import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import dranevik.english.toeicword.R
import dranevik.english.toeicword.data.model.QuizMode
import dranevik.english.toeicword.data.viewmodel.LessonViewModel
import dranevik.english.toeicword.data.viewmodel.LessonViewModelFactory
import dranevik.english.toeicword.data.database.entity.Lesson
import dranevik.english.toeicword.data.database.repository.LessonRepository
import dranevik.english.toeicword.ui.base.BaseFragment
import dranevik.english.toeicword.ui.lesson.adapter.LessonAdapter
import dranevik.english.toeicword.utils.DataManager

class LessonFragment : BaseFragment(), LessonAdapter.OnLessonClickListener {

    override fun getLayoutResId(): Int = R.layout.fragment_lesson

    override fun getMenuResId(): Int = R.menu.menu_lesson

    override fun setupViews() {

        val adapter = LessonAdapter(this@LessonFragment)

        requireView().findViewById<RecyclerView>(R.id.rcvLesson).apply {

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            this.adapter = adapter
            addItemDecoration(DividerItemDecoration(this@LessonFragment.requireContext(), DividerItemDecoration.VERTICAL))
        }

        val database = DataManager.getDatabase(requireActivity())
        val factory = LessonViewModelFactory(LessonRepository.getInstance(database.lessonDao()))
        // The observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed.
        // It attaches again on the next setupViews, with no duplicate observers piling up.
        ViewModelProviders.of(this@LessonFragment, factory).get(LessonViewModel::class.java)
            .lessons.observe(viewLifecycleOwner, LessonObserver(adapter))
    }

    private class LessonObserver(val adapter: LessonAdapter): Observer<List<Lesson>> {
        override fun onChanged(lessons: List<Lesson>?) {
            // Requires a non-null list: a null emission from the LiveData throws here.
            adapter.submitList(lessons!!)
        }

    }

    /**
     * Maps the tapped QuizMode to a navigation action. Each branch passes lesson.number so the
     * destination knows which lesson to load.
     */
    override fun onItemAction(lesson: Lesson, mode: QuizMode) {

        when (mode) {

            QuizMode.VIEW_LESSON -> {
                val action = LessonFragmentDirections.toListWordFragment(lesson.number)
                // The NavController is looked up from the RecyclerView, which sits inside this
                // fragment's navigation host.
                Navigation.findNavController(requireView().findViewById(R.id.rcvLesson)).navigate(action)
            }

            QuizMode.CHOOSE_PRONOUNCE -> {
                val action = LessonFragmentDirections.toListenTestOneFragment(lesson.number)
                Navigation.findNavController(requireView().findViewById(R.id.rcvLesson)).navigate(action)
            }

            QuizMode.LISTEN_AND_CHOOSE -> {
                val action = LessonFragmentDirections.toListenTestTwoFragment(lesson.number)
                Navigation.findNavController(requireView().findViewById(R.id.rcvLesson)).navigate(action)
            }

            QuizMode.VOCABULARY_TEST -> {
                // Both test modes share one destination, and mode.name tells it which test to
                // run.
                val action = LessonFragmentDirections.toRememberTestFragment(lesson.number, mode.name)
                Navigation.findNavController(requireView().findViewById(R.id.rcvLesson)).navigate(action)
            }

            QuizMode.MEANING_TEST -> {
                val action = LessonFragmentDirections.toRememberTestFragment(lesson.number, mode.name)
                Navigation.findNavController(requireView().findViewById(R.id.rcvLesson)).navigate(action)
            }
        }
    }


    /**
     * Navigates to word search when the search item is picked. Every other item is left to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item?.itemId) {

            R.id.action_search -> {
                val action = LessonFragmentDirections.toSearchWord()
                Navigation.findNavController(requireView().findViewById(R.id.rcvLesson)).navigate(action)

            }

            else -> {
            }
        }
        // The superclass result is returned even after navigating, so the search item is not
        // reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
