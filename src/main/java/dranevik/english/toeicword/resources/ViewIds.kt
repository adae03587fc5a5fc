package dranevik.english.toeicword.resources

import dranevik.english.toeicword.R

/**
 * The view ids that the screens look up, each equal to its R.id.
 */
object ViewIds {
    const val rcvLesson = R.id.rcvLesson
    const val tvCategoryVocabulary = R.id.tvCategoryVocabulary
    const val imgTopic = R.id.imgTopic
    const val progressListenTestOne = R.id.progressListenTestOne
    const val progressListenTestTwo = R.id.progressListenTestTwo
    const val progressTestOne = R.id.progressTestOne
    const val progressTestTwo = R.id.progressTestTwo
    const val btnLearnWord = R.id.btnLearnWord
    const val btnTestOne = R.id.btnTestOne
    const val btnTestTwo = R.id.btnTestTwo
    const val btnListenOne = R.id.btnListenOne
    const val btnListenTwo = R.id.btnListenTwo
    const val vpFlashCard = R.id.vpFlashCard
    const val progress = R.id.progress
    const val adsContainer = R.id.adsContainer
    const val tvVocabulary = R.id.tvVocabulary
    const val tvPronoun = R.id.tvPronoun
    const val tvMeaning = R.id.tvMeaning
    const val tvExample = R.id.tvExample
    const val imgWords = R.id.imgWords
    const val btnSpeakVocabulary = R.id.btnSpeakVocabulary
    const val btnOpenVoice = R.id.btnOpenVoice
    const val txtResult = R.id.txtResult
    const val txtProgress = R.id.txtProgress
    const val resultProgress = R.id.resultProgress
    const val txtQuestion = R.id.txtQuestion
    const val txtUserAns = R.id.txtUserAns
    const val txtCorrectAns = R.id.txtCorrectAns
    const val txtHeader = R.id.txtHeader
}
