/*
 * Holds the database log tag and the schema migration that Room applies when the copied asset
 * database, at version 1, is opened at version 2.
 */
package dranevik.english.toeicword.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AssetDatabase {

    companion object {
        /**
         * AppDatabase's log tag: this class's own name.
         */
        fun logTag(): String = AssetDatabase::class.java.name
    }

    object Migrations {
        /**
         * Version 1 is the shipped asset database, which has no lesson score yet.
         */
        fun version1To2(): Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // DEFAULT 0 fills the new NOT NULL column for every existing lesson row, so each
                // lesson starts with a score of 0.
                database.execSQL("ALTER TABLE Lesson ADD COLUMN score INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
