/*
 * Exposes the lesson list as LiveData from the repository's DAO; Room keeps it current, and it
 * lasts as long as the ViewModel.
 */
package dranevik.english.toeicword.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dranevik.english.toeicword.data.database.entity.Lesson
import dranevik.english.toeicword.data.database.repository.LessonRepository

class LessonViewModel(lessonRepository : LessonRepository) : ViewModel() {
     var lessons: LiveData<List<Lesson>> = lessonRepository.lessonDao.observeLessons()

}
