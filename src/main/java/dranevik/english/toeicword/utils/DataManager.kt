/*
 * Gives screens one entry point to the Room database and its two DAOs. Each call goes through
 * AppDatabase.getDatabase with the given context and keeps no state of its own.
 */
package dranevik.english.toeicword.utils

import android.content.Context
import dranevik.english.toeicword.data.database.AppDatabase
import dranevik.english.toeicword.data.database.dao.LessonDao
import dranevik.english.toeicword.data.database.dao.WordDao

object DataManager {

    fun getDatabase(context: Context): AppDatabase = AppDatabase.getDatabase(context)

    fun getWordDao(context: Context): WordDao = getDatabase(context).wordDao()

    fun getLessonDao(context: Context): LessonDao = getDatabase(context).lessonDao()
}
