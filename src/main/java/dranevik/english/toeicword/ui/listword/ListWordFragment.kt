/*
 * Shows the words of one lesson as flash-card pages in a ViewPager, with a BubbleSeekBar kept in
 * step with the current page. setupViews reads the lesson number from the fragment arguments and
 * loads the lesson and its words through DataManager's DAOs. It then builds the pager and the seek
 * bar. After that, the two listener callbacks convert between the bar's 1-based values and the
 * pager's 0-based pages.
 */
package dranevik.english.toeicword.ui.listword

import androidx.viewpager.widget.ViewPager
import com.xw.repo.BubbleSeekBar
import dranevik.english.toeicword.R
import dranevik.english.toeicword.ui.base.BaseFragment
import dranevik.english.toeicword.ui.listword.adapter.ListWordPagerAdapter
import dranevik.english.toeicword.utils.DataManager

class ListWordFragment : BaseFragment(), ViewPager.OnPageChangeListener, BubbleSeekBar.OnProgressChangedListener {

    override fun setupViews() {

        requireView().findViewById<ViewPager>(R.id.vpFlashCard).addOnPageChangeListener(this)
        requireView().findViewById<BubbleSeekBar>(R.id.progress).setOnProgressChangedListener(this)

        // Get data
        val lessonNumber = ListWordFragmentArgs.fromBundle(arguments!!).lessonNumber
        // The arguments must carry lessonNumber, because arguments!! throws when the fragment has
        // none; the loaded lesson is passed to setLesson.
        val lessonDAO = DataManager.getLessonDao(requireContext())
        setLesson(lessonDAO.getLesson(lessonNumber))
        val wordDAO = DataManager.getWordDao(requireContext())
        val listData = wordDAO.getWords(lessonNumber)
        // setup ViewPager
        requireView().findViewById<ViewPager>(R.id.vpFlashCard).adapter = ListWordPagerAdapter(childFragmentManager, listData)
        val size = listData.size
        // For 10 words the bar runs from 1 to 10 in 9 sections, so each stop is one word.
        requireView().findViewById<BubbleSeekBar>(R.id.progress)
            .configBuilder
            .startAtOne()
            .max(size.toFloat())
            .seekBySection()
            .sectionCount(size - 1)
            .build()
    }

    override fun onProgressChanged(newProgress: Float) {
        // Bar value 1 selects page 0, and value 10 selects page 9.
        requireView().findViewById<ViewPager>(R.id.vpFlashCard).currentItem = newProgress.toInt() - 1
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(index: Int) {
        // Inverse of onProgressChanged(): page 4 sets the bar to 5.
        requireView().findViewById<BubbleSeekBar>(R.id.progress).setProgress((index + 1).toFloat())
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_content_lesson
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
