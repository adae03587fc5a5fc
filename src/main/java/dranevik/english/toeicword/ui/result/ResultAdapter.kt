/*
 * Lays out the result of a finished test: a summary header at position 0, then one row per
 * answered question at position i + 1. The number of correct answers is counted once, at
 * construction, and is used for the pass/fail text, the progress bar and the placement of the
 * "right answers" section header. Every position has its own view type, so a row's view is only
 * ever reused for that same position.
 */
package dranevik.english.toeicword.ui.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dranevik.english.toeicword.R
import dranevik.english.toeicword.data.model.AnswerPair
import dranevik.english.toeicword.utils.AdsHelper

class ResultAdapter(
    private val resultTestList: ArrayList<AnswerPair>,
    private val showAds: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Number of entries whose answer equals correctAnswer. Because it is fixed at construction,
     * later changes to the list are not reflected in it.
     */
    private val correctCount: Int

    init {

        var correctCount = 0
        resultTestList.forEach {
            if (it.correctAnswer == it.answer) {
                correctCount++
            }
        }
        this.correctCount = correctCount
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val context = viewGroup.context
        val holder: ViewHolder

        // viewType equals the position, so 0 is the header.
        if (viewType == 0) {

            val view = LayoutInflater.from(context).inflate(R.layout.item_result_header, viewGroup, false)
            val adsContainer = view.findViewById<FrameLayout>(R.id.resultAdsContainer)

            // Native ads are loaded in both branches. showAds only decides whether headerResult is
            // made visible.
            if (showAds) {

                if (adsContainer.childCount == 0) {
                    AdsHelper.loadNativeAds(
                        context, adsContainer,
                        R.string.adsFb_ResultTestFragmentTop, R.string.adsGg_ResultTestFragmentTop
                    )
                }
                view.findViewById<ConstraintLayout>(R.id.headerResult).visibility = View.VISIBLE
            } else {

                if (adsContainer.childCount == 0) {
                    AdsHelper.loadNativeAds(
                        context, adsContainer,
                        R.string.adsFb_ResultTestFragmentTop, R.string.adsGg_ResultTestFragmentTop
                    )
                }
            }

            // Pass threshold is 70% with integer division. For example, 10 questions need 7
            // correct, while 9 questions need 63 / 10 = 6. An empty list gives 0 >= 0 and 0 == 0,
            // so it shows "perfect".
            if (correctCount >= (resultTestList.size * 7) / 10) {
                if (correctCount == resultTestList.size)
                    view.findViewById<AppCompatTextView>(R.id.txtResult).text = context.getString(R.string.perfect)
                else view.findViewById<AppCompatTextView>(R.id.txtResult).text = context.getString(R.string.passed)
            } else view.findViewById<AppCompatTextView>(R.id.txtResult).text = context.getString(R.string.failed)

            view.findViewById<AppCompatTextView>(R.id.txtProgress).text = context.getString(R.string.txt_progress, correctCount, resultTestList.size)

            view.findViewById<ProgressBar>(R.id.resultProgress).progress = correctCount
            view.findViewById<ProgressBar>(R.id.resultProgress).max = resultTestList.size

            holder = ViewHolder(view)
        } else {

            val view = LayoutInflater.from(context).inflate(R.layout.item_result, viewGroup, false)
            holder = ViewHolder(view)
        }


        return holder
    }

    /**
     * Position 0, the header, is fully filled in onCreateViewHolder, so only positions above 0 are
     * bound here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        with(holder.itemView) {

            if (position > 0) {

                val item = resultTestList[position - 1]

                // Rows with an empty correct answer are hidden and skipped. This state sticks only
                // because the holder is never reused for another position.
                if (item.correctAnswer!!.isEmpty()) {
                    visibility = View.GONE
                    return
                }

                findViewById<TextView>(R.id.txtQuestion).apply {

                    // Turns each literal backslash-n-space sequence in the prompt into the
                    // platform line separator.
                    text = item.prompt!!.replace("\\n ", System.getProperty("line.separator")!!)
                }

                with(findViewById<TextView>(R.id.txtUserAns)) {
                    text = context.getString(R.string.your_choose, item.answer)

                }

                with(findViewById<TextView>(R.id.txtCorrectAns)) {

                    text = context.getString(R.string.correct_ans, item.correctAnswer)
                }


                // The bottom ad is shown only on the last row, and only when there are at least 8
                // answers.
                if (position == resultTestList.size && position >= 8) {
                    val adsContainerBottom = findViewById<FrameLayout>(R.id.resultAdsContainerBottom)

                    AdsHelper.showNativeAds(context, adsContainerBottom)

                }


                if (item.answer != item.correctAnswer) {

                    findViewById<TextView>(R.id.txtUserAns).setTextColor(ContextCompat.getColor(context, R.color.red500))
                    // The "wrong answers" header goes on the first row, and only if that row is
                    // wrong.
                    if (position == 1) {

                        findViewById<TextView>(R.id.txtHeader).apply {

                            text = context.getString(R.string.wrong_ans)
                            visibility = View.VISIBLE
                        }
                    }

                } else {

                    findViewById<TextView>(R.id.txtCorrectAns).visibility = View.GONE

                    // Places the "right answers" header on the first correct row, on the
                    // assumption that all wrong answers come first. For example, 10 answers with 7
                    // correct put it at position 10 - 7 + 1 = 4, which is list index 3.
                    if (position == resultTestList.size - correctCount + 1) {

                        findViewById<TextView>(R.id.txtHeader).apply {

                            text = context.getString(R.string.right_ans)
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {

        // Rows with an empty correctAnswer are counted too and hide themselves when bound, so
        // positions match the list.
        return resultTestList.size + 1
    }

    /**
     * Giving each position its own view type keeps header, hidden and ad rows from being recycled
     * into other positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
