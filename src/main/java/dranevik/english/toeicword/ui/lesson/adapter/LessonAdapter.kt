/*
 * Shows a list of lessons as RecyclerView rows, each with a title, a topic image, four donut
 * progress rings and five buttons that start a quiz mode for that lesson. DiffCallback diffs each
 * new list. onCreateViewHolder inflates a row and may request an ad for it. onBindViewHolder fills
 * the row from the current Lesson. Each LessonViewHolder wires its buttons once, and each button
 * reports the row's lesson and a QuizMode to the OnLessonClickListener given to the constructor.
 */
package dranevik.english.toeicword.ui.lesson.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.lzyzsd.circleprogress.DonutProgress
import dranevik.english.toeicword.R
import dranevik.english.toeicword.data.model.QuizMode
import dranevik.english.toeicword.data.database.entity.Lesson
import dranevik.english.toeicword.utils.AdsHelper
import dranevik.english.toeicword.utils.Utils

class LessonAdapter(private val clickListener: OnLessonClickListener) :
    ListAdapter<Lesson, LessonAdapter.LessonViewHolder>(
        DiffCallback()
    ) {

    // Each position gets its own view type so onCreateViewHolder knows the position
    override fun getItemViewType(position: Int): Int {
        // No two positions share a view type, so RecyclerView reuses a holder only for the
        // position it was created for. As a result, onCreateViewHolder and its ad check run for
        // every position that has no holder of its own type yet.
        return position
    }


    interface OnLessonClickListener {
        fun onItemAction(lesson: Lesson, mode: QuizMode)
    }

    override fun onBindViewHolder(holder: LessonViewHolder, position: Int) {
        val data = getItem(position)
        val context = holder.itemView.context
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvCategoryVocabulary).text = data.getTitle()
        ("ic_lesson_" + data.number).let {
            holder.itemView.findViewById<AppCompatImageView>(R.id.imgTopic).setImageDrawable(
                Utils.loadDrawable(context, "lesson/$it.jpg")
            )
        }
        // Each ring shows one Lesson counter as its progress: endIndex, score, wordCount and
        // startIndex, in that order from this line down.
        holder.itemView.findViewById<DonutProgress>(R.id.progressListenTestOne).setProgress(data.endIndex)
        holder.itemView.findViewById<DonutProgress>(R.id.progressListenTestTwo).setProgress(data.score)
        holder.itemView.findViewById<DonutProgress>(R.id.progressTestOne).setProgress(data.wordCount)
        holder.itemView.findViewById<DonutProgress>(R.id.progressTestTwo).setProgress(data.startIndex)

    }

    /**
     * viewType equals the adapter position (see getItemViewType). Rows at odd 0-based
     * positions (1, 3, 5…) get an ad. The ad is requested only here, when the row view is created,
     * and not in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_lesson, parent, false)
        val frAds = view.findViewById<FrameLayout>(R.id.adsTestContainer)
        // e.g. viewType 3 gives (3 + 1) % 2 == 0, so that row gets an ad, while viewType 0 gives 1
        // and no ad.
        if (((viewType + 1) % 2) == 0)
            AdsHelper.showLessonAds(parent.context, frAds, R.string.adsFb_ListLesson, R.string.adsGg_ListLesson)
        return LessonViewHolder(view)
    }

    /**
     * The listeners are attached once per holder, so they read adapterPosition at click time to
     * fetch the lesson bound to the row now.
     */
    inner class LessonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            itemView.findViewById<CardView>(R.id.btnLearnWord).setOnClickListener {
                clickListener.onItemAction(getItem(adapterPosition), QuizMode.VIEW_LESSON)
            }
            itemView.findViewById<CardView>(R.id.btnTestOne).setOnClickListener {
                clickListener.onItemAction(getItem(adapterPosition), QuizMode.VOCABULARY_TEST)
            }
            itemView.findViewById<CardView>(R.id.btnTestTwo).setOnClickListener {
                clickListener.onItemAction(getItem(adapterPosition), QuizMode.MEANING_TEST)
            }
            itemView.findViewById<CardView>(R.id.btnListenOne).setOnClickListener {
                clickListener.onItemAction(getItem(adapterPosition), QuizMode.CHOOSE_PRONOUNCE)
            }
            itemView.findViewById<CardView>(R.id.btnListenTwo).setOnClickListener {
                clickListener.onItemAction(getItem(adapterPosition), QuizMode.LISTEN_AND_CHOOSE)
            }
        }
    }


    class DiffCallback : DiffUtil.ItemCallback<Lesson>() {
        override fun areItemsTheSame(oldItem: Lesson, newItem: Lesson): Boolean {
            // Lessons with the same number count as the same row, so list updates move or change
            // rows keyed by lesson number.
            return oldItem.number == newItem.number
        }

        override fun areContentsTheSame(oldItem: Lesson, newItem: Lesson): Boolean {
            // Only the four counters shown in the rings are compared, so a change in any other
            // field alone does not rebind the row.
            return oldItem.wordCount == newItem.wordCount
                    && oldItem.startIndex == newItem.startIndex
                    && oldItem.endIndex == newItem.endIndex
                    && oldItem.score == newItem.score
        }
    }
}
