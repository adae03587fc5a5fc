package dranevik.english.toeicword.data.database.entity

class Lesson {

    private var description = ""
    var number: Int = 0
    private var title = ""
    var wordCount: Int = 0

    var startIndex: Int = 0
    var endIndex: Int = 0

    var score: Int = 0

    /**
     * Derived from number, e.g. number 3 gives "Lesson 3".
     */
    fun getTitle() = "Lesson $number"
}
