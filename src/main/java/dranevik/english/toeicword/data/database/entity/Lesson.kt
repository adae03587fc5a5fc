/*
 * Room entity keyed by number; fields marked @Ignore are not stored, and getTitle builds the title
 * from number alone.
 */
package dranevik.english.toeicword.data.database.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
class Lesson {

    @Ignore
    private var description = ""
    @PrimaryKey
    var number: Int = 0
    @Ignore
    private var title = ""
    var wordCount: Int = 0

    var startIndex: Int = 0
    var endIndex: Int = 0

    var score: Int = 0

    fun getTitle() = "Lesson $number"
}
