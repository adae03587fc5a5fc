/*
 * Builds a LessonViewModel around the repository it was given; create ignores modelClass and
 * always returns a LessonViewModel cast to T.
 */
package dranevik.english.toeicword.data.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dranevik.english.toeicword.data.database.repository.LessonRepository

class LessonViewModelFactory(private val lessonRepository: LessonRepository) :
        ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LessonViewModel(lessonRepository) as T
    }
}
