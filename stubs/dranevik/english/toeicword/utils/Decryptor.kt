package dranevik.english.toeicword.utils

/**
 * Stand-in for the app's text decoder: it decodes nothing and hands the stored text on unchanged,
 * so the shipped database keeps its words in plain text.
 */
object Decryptor {
    fun decrypt(text: String): String = text
}
