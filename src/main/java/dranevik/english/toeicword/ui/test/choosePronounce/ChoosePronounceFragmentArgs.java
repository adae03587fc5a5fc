/*
 * Pulls the required lesson number from a fragment's arguments Bundle and serves it through
 * getLessonNumber. Instances come only from fromBundle, because the constructor is private, and
 * fromBundle throws IllegalArgumentException if "lesson_number" is missing. Equality, hashing and
 * the text form depend on that one value alone.
 */
package dranevik.english.toeicword.ui.test.choosePronounce;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class ChoosePronounceFragmentArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ChoosePronounceFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChoosePronounceFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChoosePronounceFragmentArgs __result = new ChoosePronounceFragmentArgs();
    // The loader is set before the Bundle is queried, so any unparcelling it triggers uses this
    // class's loader.
    bundle.setClassLoader(ChoosePronounceFragmentArgs.class.getClassLoader());
    // There is no default: an absent key throws. A present one is read with getInt, so it must
    // have been stored as an int.
    if (bundle.containsKey("lesson_number")) {
      int lessonNumber;
      lessonNumber = bundle.getInt("lesson_number");
      __result.arguments.put("lesson_number", lessonNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"lesson_number\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getLessonNumber() {
    // fromBundle always stores this entry, so the cast and unboxing have a value to work on.
    return (int) arguments.get("lesson_number");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ChoosePronounceFragmentArgs that = (ChoosePronounceFragmentArgs) object;
    if (arguments.containsKey("lesson_number") != that.arguments.containsKey("lesson_number")) {
      return false;
    }
    if (getLessonNumber() != that.getLessonNumber()) {
      return false;
    }
        return true;
      }

  @Override
  public int hashCode() {
      int result = 1;
      // Example: lesson 4 hashes to 31*1+4 = 35. Two instances with the same lesson therefore hash
      // alike.
      result = 31 * result + getLessonNumber();
      return result;
    }

  @Override
  public String toString() {
    return "ChoosePronounceFragmentArgs{"
        + "lessonNumber=" + getLessonNumber()
        + "}";
    }
}
