/*
 * A quiz question holding the prompt, the right answer in stored and decrypted form, and an
 * ordered list of answer choices.
 */
package dranevik.english.toeicword.data.model

class Question(val question: String, val correctAnswer: String, val correctAnswerDecrypt: String) {
  var note: String? = null
  val answers: ArrayList<Answer> = ArrayList()

  fun addAnswer(answer: String, answerDecrypt: String) {
    answers.add(Answer(answer, answerDecrypt))
  }

  class Answer(val answer: String, val answerDecrypt: String)
}
