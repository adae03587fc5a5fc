/*
 * Keeps a LessonDao behind a process-wide singleton. getInstance uses double-checked locking on a
 * volatile field, so the DAO from the first call is kept and DAOs passed in later calls are
 * ignored.
 */
package dranevik.english.toeicword.data.database.repository

import dranevik.english.toeicword.data.database.dao.LessonDao

class LessonRepository private constructor(val lessonDao: LessonDao){

    companion object {

        // For Singleton instantiation
        @Volatile
        private var instance: LessonRepository? = null

        private fun setInstance(repository: LessonRepository) {
            instance = repository
        }

        fun getInstance(lessonDao: LessonDao): LessonRepository {
            return instance ?: synchronized(this) {
                instance ?: let {
                    LessonRepository(lessonDao).also { setInstance(it) }
                }
            }
        }
    }

}
