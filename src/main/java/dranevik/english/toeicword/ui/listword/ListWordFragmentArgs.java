/*
 * Reads the lesson number out of a fragment's arguments Bundle and exposes it through
 * getLessonNumber. The constructor is private, so fromBundle is the only way to get an instance,
 * and it fails with IllegalArgumentException when the key is absent. equals, hashCode and toString
 * all work from that single stored value.
 */
package dranevik.english.toeicword.ui.listword;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class ListWordFragmentArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ListWordFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ListWordFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ListWordFragmentArgs __result = new ListWordFragmentArgs();
    // Sets the class loader the Bundle uses to unparcel its contents before any key is read.
    bundle.setClassLoader(ListWordFragmentArgs.class.getClassLoader());
    // A missing key throws rather than defaulting. A present key is read with getInt, matching the
    // putInt in ToListWordFragmentAction.getArguments.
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
    // Always backed by the entry fromBundle stored, so the unboxing has a value.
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
    ListWordFragmentArgs that = (ListWordFragmentArgs) object;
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
      // The hash is 31 plus the lesson number, so lesson 5 gives 36. No action id is mixed in,
      // unlike the direction classes.
      result = 31 * result + getLessonNumber();
      return result;
    }

  @Override
  public String toString() {
    return "ListWordFragmentArgs{"
        + "lessonNumber=" + getLessonNumber()
        + "}";
    }
}
