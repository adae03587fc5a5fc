package com.b.a

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class a {

    companion object {
        /**
         * AppDatabase's log tag: this class's own name.
         */
        fun a(): String = a::class.java.name
    }

    object a_2 {
        /**
         * Version 1 is the shipped asset database, which has no lesson score yet.
         */
        fun a(): Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Lesson ADD COLUMN score INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
