/*
 * Builds one Room database over a prebuilt SQLite file shipped as an asset, and exposes the word
 * and lesson DAOs. On the first call of a fresh install, getDatabase copies that asset file out
 * with SQLiteAssetHelper and records this in the default shared preferences. It then opens the
 * same file name with Room and caches the result. Later calls return the cached instance, which
 * the database property also exposes; that property is null until getDatabase has run.
 */
package dranevik.english.toeicword.data.database

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper
import dranevik.english.toeicword.data.database.dao.LessonDao
import dranevik.english.toeicword.data.database.dao.WordDao
import dranevik.english.toeicword.data.database.entity.Lesson
import dranevik.english.toeicword.data.database.entity.Word

@Database(entities = [Word::class, Lesson::class], version = 2, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun wordDao(): WordDao
    abstract fun lessonDao(): LessonDao

    companion object {

        private var instance: AppDatabase? = null

        private fun setInstance(database: AppDatabase) {
            instance = database
        }

        val database: AppDatabase?
            get() = instance

        @Synchronized
        fun getDatabase(context: Context): AppDatabase =
            database ?: let {
                val applicationContext = context.applicationContext
                PreferenceManager.getDefaultSharedPreferences(applicationContext)
                        .let {
                            // The flag lives in shared preferences, so it persists across launches
                            // and the asset copy runs only once while app data is kept.
                            if (!it.getBoolean("instantiated", false)) {
                                // Extract assets.db from application's apk
                                // when first time instantiating the app database.
                                SQLiteAssetHelper(applicationContext, "assets.db", null, 1).writableDatabase.close()
                                it.edit().putBoolean("instantiated", true).apply()
                                Log.w(AssetDatabase.logTag(), "RoomAsset is ready ")
                            }
                        }

                // Room must open the same file name the asset helper wrote so that it sees the
                // copied tables; if no migration covers the stored version, the destructive
                // fallback recreates the schema empty.
                Room.databaseBuilder(applicationContext, AppDatabase::class.java, "assets.db")
                        .addMigrations(AssetDatabase.Migrations.version1To2())
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build()
                        .also { setInstance(it) }

            }
    }
}
