/*
 * Extracts the mandatory lesson number from a fragment's arguments Bundle and offers it through
 * getLessonNumber. The private constructor leaves fromBundle as the only factory, and fromBundle
 * throws IllegalArgumentException when "lesson_number" is not in the Bundle. equals, hashCode and
 * toString derive from that single stored number.
 */
package dranevik.english.toeicword.ui.test.listenChoose;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class ListenAndChooseFragmentArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ListenAndChooseFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ListenAndChooseFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ListenAndChooseFragmentArgs __result = new ListenAndChooseFragmentArgs();
    // Gives the Bundle this class's loader before reading, so unparcelling happens with it.
    bundle.setClassLoader(ListenAndChooseFragmentArgs.class.getClassLoader());
    // A missing key is an error, not a default. When present, the value is read with getInt.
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
    // Unboxes the entry that fromBundle always puts before returning an instance.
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
    ListenAndChooseFragmentArgs that = (ListenAndChooseFragmentArgs) object;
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
      // The hash is 31 plus the lesson number, so lesson 1 gives 32. No other field contributes.
      result = 31 * result + getLessonNumber();
      return result;
    }

  @Override
  public String toString() {
    return "ListenAndChooseFragmentArgs{"
        + "lessonNumber=" + getLessonNumber()
        + "}";
    }
}
