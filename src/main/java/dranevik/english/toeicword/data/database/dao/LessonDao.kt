/*
 * Room access to Lesson rows: a LiveData list ordered by number that re-emits when the table
 * changes, a lookup by number, an insert and an update.
 */
package dranevik.english.toeicword.data.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import dranevik.english.toeicword.data.database.entity.Lesson

@Dao
interface LessonDao {

    @Query("SELECT * FROM Lesson ORDER BY number")
    fun observeLessons(): LiveData<List<Lesson>>

    @Query("SELECT * FROM Lesson WHERE number = :index")
    fun getLesson(index: Int): Lesson

    @Insert
    fun insertLesson(lesson: Lesson)

    @Update
    fun updateLesson(lesson: Lesson)

}
