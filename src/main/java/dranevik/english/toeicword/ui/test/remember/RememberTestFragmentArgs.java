/*
 * Reads two required arguments, an int lesson number and a non-null test style string, from a
 * fragment's Bundle; these are the keys ToRememberTestFragmentAction writes. fromBundle is the
 * only factory, and it validates and stores both values before returning, so the getters always
 * find their entries. equals and hashCode combine the two values in the same order, lesson first
 * and then style.
 */
package dranevik.english.toeicword.ui.test.remember;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class RememberTestFragmentArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private RememberTestFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static RememberTestFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RememberTestFragmentArgs __result = new RememberTestFragmentArgs();
    // Sets the unparcelling class loader before any key is looked up.
    bundle.setClassLoader(RememberTestFragmentArgs.class.getClassLoader());
    // The lesson is checked first, so a Bundle lacking both keys is reported as missing
    // "lesson_number".
    if (bundle.containsKey("lesson_number")) {
      int lessonNumber;
      lessonNumber = bundle.getInt("lesson_number");
      __result.arguments.put("lesson_number", lessonNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"lesson_number\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("test_style")) {
      String testStyle;
      testStyle = bundle.getString("test_style");
      // A key that is present but holds null is rejected just like a missing key, which keeps
      // getTestStyle non-null.
      if (testStyle == null) {
        throw new IllegalArgumentException("Argument \"test_style\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("test_style", testStyle);
    } else {
      throw new IllegalArgumentException("Required argument \"test_style\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getLessonNumber() {
    return (int) arguments.get("lesson_number");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTestStyle() {
    // Never null, because fromBundle refuses a missing or null style.
    return (String) arguments.get("test_style");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RememberTestFragmentArgs that = (RememberTestFragmentArgs) object;
    if (arguments.containsKey("lesson_number") != that.arguments.containsKey("lesson_number")) {
      return false;
    }
    if (getLessonNumber() != that.getLessonNumber()) {
      return false;
    }
    if (arguments.containsKey("test_style") != that.arguments.containsKey("test_style")) {
      return false;
    }
    // Null-aware comparison. Since both styles are non-null after fromBundle, this reduces to
    // String.equals.
    if (getTestStyle() != null ? !getTestStyle().equals(that.getTestStyle()) : that.getTestStyle() != null) {
      return false;
    }
        return true;
      }

  @Override
  public int hashCode() {
      int result = 1;
      result = 31 * result + getLessonNumber();
      // Lesson 2 gives 33, then 33*31 = 1023 plus the style's String hash. Swapping the order of
      // the two fields would change every result.
      result = 31 * result + (getTestStyle() != null ? getTestStyle().hashCode() : 0);
      return result;
    }

  @Override
  public String toString() {
    return "RememberTestFragmentArgs{"
        + "lessonNumber=" + getLessonNumber()
        + ", testStyle=" + getTestStyle()
        + "}";
    }
}
