package dranevik.english.toeicword.data.database.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import dranevik.english.toeicword.utils.Decryptor

@Entity
class Word {

  @PrimaryKey
  var id: Int = 0

  var rank: Int? = null

  var word: String? = null

  var pronunciation: String? = null

  var meaning: String? = null

  var example: String? = null

  @Ignore
  private var partOfSpeech = ""

  @Ignore
  private var translation = ""

  @Ignore
  private var note = ""

  @Ignore
  private var audioUrl = ""

  @Ignore
  private var imageUrl = ""

  @Ignore
  private var category = ""

  /**
   * Spaces and hyphens become underscores, e.g. "check-in desk" gives sound_check_in_desk.
   */
  fun getSoundName(): String = "sound_" + getNormalizedWord().replace(" ", "_").replace("-", "_")

  // Stored text is encrypted and has to be decrypted before use
  fun getNormalizedWord(): String =
          Decryptor.decrypt(word!!)

  /**
   * Throws if meaning is null, turns escaped commas into comma-space and drops &nbsp;.
   */
  fun getFormattedMeaning(): String =
          Decryptor.decrypt(meaning!!)
              .replace("\\,", ", ")
              .replace("&nbsp;", "")

  fun getFormattedExample(): String =
          Decryptor.decrypt(example!!)
              .replace("\\,", ", ")
              .replace("&nbsp;", "")
              .replace(Regex("</?div>"), "")

}
