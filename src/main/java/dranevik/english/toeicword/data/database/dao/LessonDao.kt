package dranevik.english.toeicword.data.database.dao

import androidx.lifecycle.LiveData
import dranevik.english.toeicword.data.database.entity.Lesson

interface LessonDao {

    /**
     * LiveData lets the lesson list be observed rather than read once.
     */
    fun observeLessons(): LiveData<List<Lesson>>

    fun getLesson(index: Int): Lesson

    fun insertLesson(lesson: Lesson)

}
