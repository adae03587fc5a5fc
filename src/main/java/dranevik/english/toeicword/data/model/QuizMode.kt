/*
 * Enumerates the five quiz modes.
 */
package dranevik.english.toeicword.data.model

enum class QuizMode {
  VIEW_LESSON,
  VOCABULARY_TEST,
  MEANING_TEST,
  CHOOSE_PRONOUNCE,
  LISTEN_AND_CHOOSE
}
