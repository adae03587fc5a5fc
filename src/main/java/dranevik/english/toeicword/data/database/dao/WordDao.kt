/*
 * Reads Word rows and turns a word list into a shuffled multiple-choice quiz. buildQuestions makes
 * one Question per word and prompts with its decrypted meaning. The choices are that word plus
 * three other words from the same list, whose indexes come from pickChoices.
 */
package dranevik.english.toeicword.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import dranevik.english.toeicword.data.database.entity.Word
import dranevik.english.toeicword.data.model.Question
import java.util.Random

@Dao
interface WordDao {
    @Query("SELECT * FROM Word")
    fun getAllWords(): List<Word>

    @Query("SELECT * FROM Word WHERE rank = :lessonSize")
    fun getWords(lessonSize: Int): List<Word>

    @Query("SELECT * FROM Word WHERE word = :word")
    fun getWord(word: String): Word

    companion object QuizBuilder {

        fun buildQuestions(wordList: List<Word>): List<Question> {
            val questionList = ArrayList<Question>()
            for (i in wordList.indices) {
                val word = wordList[i]
                val question = Question(
                    question = word.getFormattedMeaning(),
                    correctAnswer = word.word!!,
                    correctAnswerDecrypt = word.getNormalizedWord()
                )

                // Add answer to question
                for (index in pickChoices(i, wordList.size)) {
                    // Each choice keeps both the stored word and its decrypted form, matching the
                    // two correct-answer fields of Question.
                    question.addAnswer(wordList[index].word!!, wordList[index].getNormalizedWord())
                }

                // The correct answer always comes first from pickChoices, so this shuffle moves it
                // to a random position.
                question.answers.shuffle()
                questionList.add(question)
            }

            questionList.shuffle()
            return questionList
        }

        /**
         * Get 4 random unique word index of a list
         *
         * @param mainWordIndex: index of the correct word
         * @param wordCount     : word count of the list
         * @return list of 4 indexes, the first one being mainWordIndex
         */
        fun pickChoices(mainWordIndex: Int, wordCount: Int): ArrayList<Int> {
            val random = Random()
            val choices = ArrayList<Int>()
            choices.add(mainWordIndex)

            // Indexes are drawn until four distinct ones exist, so the list needs at least four
            // words. For example, mainWordIndex 2 in a list of 10 might yield [2, 7, 0, 5].
            while (choices.size < 4) {
                val newChoice = random.nextInt(wordCount)
                if (!choices.contains(newChoice)) {
                    choices.add(newChoice)
                }
            }
            return choices
        }
    }

}
