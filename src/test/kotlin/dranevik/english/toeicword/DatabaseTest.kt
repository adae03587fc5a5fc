/*
 * Checks the shipped database and the question builder. The first test opens the database on a
 * fresh app and checks the migrated version, the lesson rows and the word formatting. The second
 * builds questions from six made-up words, checks each question's choices, and then checks
 * pickChoices over many random draws.
 */
package dranevik.english.toeicword

import dranevik.english.toeicword.data.database.AppDatabase
import dranevik.english.toeicword.data.database.dao.WordDao
import dranevik.english.toeicword.data.database.entity.Word
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    /** The first run copies the asset (version 1) and Room migrates it to version 2. */
    @Test
    fun firstRunCopiesAssetAndAddsScore() {
        // start clears the cached database, so this open runs the copy and the migration.
        val database = AppDatabase.getDatabase(AppHost.start())
        val sqlite = database.openHelper.readableDatabase
        assertEquals(2, sqlite.version)
        // Selecting score fails unless the migration added that column; the asset holds two
        // lessons.
        sqlite.query("SELECT number, score FROM Lesson").use { assertEquals(2, it.count) }
        val words = database.wordDao().getWords(2)
        assertEquals(listOf("contract", "schedule", "warehouse", "follow-up"), words.map { it.getNormalizedWord() })
        assertEquals("sound_follow_up", database.wordDao().getWord("follow-up").getSoundName())
        assertEquals("a list of goods sold, with their prices", database.wordDao().getWord("invoice").getFormattedMeaning())
    }

    /** One question per word, four distinct answers each, the question's own word among them. */
    @Test
    fun questionsHaveFourDistinctChoicesWithTheirWord() {
        val words = (1..6).map { n -> Word().apply { word = "w$n"; meaning = "m$n" } }
        val questions = WordDao.buildQuestions(words)
        assertEquals(words.map { it.getFormattedMeaning() }.toSet(), questions.map { it.question }.toSet())
        for (question in questions) {
            val answers = question.answers.map { it.answer }
            assertEquals(4, answers.toSet().size)
            assertTrue(question.correctAnswer in answers)
            // This ties each question to its own word: word wN has meaning mN, so question mN must
            // have wN as its key.
            assertEquals("m" + question.correctAnswer.drop(1), question.question)
        }
        // The draw is repeated because the order is random: index 3 must come first, and all four
        // indexes must appear exactly once.
        repeat(20) {
            val choices = WordDao.pickChoices(3, 4)
            assertEquals(3, choices[0])
            assertEquals(setOf(0, 1, 2, 3), choices.toSet())
        }
    }
}
