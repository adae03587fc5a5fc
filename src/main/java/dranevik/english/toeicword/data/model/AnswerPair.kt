/*
 * Holds a prompt with a given and an expected answer, and is correct when the two are equal.
 */
package dranevik.english.toeicword.data.model

class AnswerPair(var prompt: String?, var answer: String?, var correctAnswer: String?) {
  fun isCorrect(): Boolean {
    return answer == correctAnswer
  }
}
