/*
 * Builds the navigation requests that leave the lesson screen: each static factory returns a
 * NavDirections object pairing a fixed action id with the arguments that destination needs, ready
 * to hand to a NavController. Every action class keeps its arguments in a private map filled once
 * by its constructor, and getArguments copies that map into a fresh Bundle under the keys
 * "lesson_number" and "test_style". These are the same keys ListWordFragmentArgs and
 * RememberTestFragmentArgs read back. equals, hashCode and toString all work from the same map
 * plus the constant action id.
 */
package dranevik.english.toeicword.ui.lesson;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import dranevik.english.toeicword.R;

public final class LessonFragmentDirections {
  /**
   * Any int, including zero or a negative value, is passed through unchecked as the lesson number.
   */
  @NonNull
  public static ToListWordFragmentAction toListWordFragment(int lessonNumber) {
    return new ToListWordFragmentAction(lessonNumber);
  }

  /**
   * A null testStyle makes the action constructor throw IllegalArgumentException before anything
   * is stored.
   */
  @NonNull
  public static ToRememberTestFragmentAction toRememberTestFragment(int lessonNumber,
      @NonNull String testStyle) {
    return new ToRememberTestFragmentAction(lessonNumber, testStyle);
  }

  @NonNull
  public static ToListenTestOneFragmentAction toListenTestOneFragment(int lessonNumber) {
    return new ToListenTestOneFragmentAction(lessonNumber);
  }

  @NonNull
  public static ToListenTestTwoFragmentAction toListenTestTwoFragment(int lessonNumber) {
    return new ToListenTestTwoFragmentAction(lessonNumber);
  }

  /**
   * The search action carries no arguments, so its Bundle is always empty.
   */
  @NonNull
  public static ToSearchWordAction toSearchWord() {
    return new ToSearchWordAction();
  }

  public static final class ToListWordFragmentAction implements NavDirections {
    /**
     * Holds the boxed lesson number under "lesson_number". The constructor is the only writer, so
     * the key is always present once the object exists.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ToListWordFragmentAction(int lessonNumber) {
      this.arguments.put("lesson_number", lessonNumber);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The constructor always stores the key, so this branch always runs. The value is written
      // with putInt, which matches the getInt in ListWordFragmentArgs.fromBundle.
      if (arguments.containsKey("lesson_number")) {
        int lessonNumber = (int) arguments.get("lesson_number");
        __outBundle.putInt("lesson_number", lessonNumber);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    private int getLessonNumber() {
      // Unboxes the stored Integer and depends on the key the constructor always puts.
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
      ToListWordFragmentAction that = (ToListWordFragmentAction) object;
      // Two actions are equal when both hold the lesson key with the same number. The action id
      // needs no comparison because equal classes already share it.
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
      // Example: lesson 3 gives 31*1+3 = 34, and then 34*31 plus the action id, so equal actions
      // always produce equal hashes.
      result = 31 * result + getLessonNumber();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToListWordFragment(actionId=" + getActionId() + "){"
          + "lessonNumber=" + getLessonNumber()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id of the graph action this direction triggers, the same for every instance.
      return R.id.toListWordFragment;
    }
  }

  public static final class ToRememberTestFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ToRememberTestFragmentAction(int lessonNumber, @NonNull String testStyle) {
      // @NonNull is only an annotation, so the null check runs here at runtime. It comes before
      // either put, so a rejected call leaves no half-filled map.
      if (testStyle == null) {
        throw new IllegalArgumentException("Argument \"test_style\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lesson_number", lessonNumber);
      this.arguments.put("test_style", testStyle);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("lesson_number")) {
        int lessonNumber = (int) arguments.get("lesson_number");
        __outBundle.putInt("lesson_number", lessonNumber);
      }
      // Both keys are always present here, so the Bundle carries an int and a String.
      // RememberTestFragmentArgs.fromBundle throws if either is missing.
      if (arguments.containsKey("test_style")) {
        String testStyle = (String) arguments.get("test_style");
        __outBundle.putString("test_style", testStyle);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    private int getLessonNumber() {
      return (int) arguments.get("lesson_number");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private String getTestStyle() {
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
      ToRememberTestFragmentAction that = (ToRememberTestFragmentAction) object;
      if (arguments.containsKey("lesson_number") != that.arguments.containsKey("lesson_number")) {
        return false;
      }
      if (getLessonNumber() != that.getLessonNumber()) {
        return false;
      }
      if (arguments.containsKey("test_style") != that.arguments.containsKey("test_style")) {
        return false;
      }
      // Null-aware String comparison. The constructor's check means the null branches are not
      // reached, and equality falls to String.equals.
      if (getTestStyle() != null ? !getTestStyle().equals(that.getTestStyle()) : that.getTestStyle() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getLessonNumber();
      // The hash mixes the lesson, then the style, then the action id in that order. For lesson 2
      // the first step gives 33, then 33*31 plus the style's hash, then that times 31 plus the
      // action id.
      result = 31 * result + (getTestStyle() != null ? getTestStyle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToRememberTestFragment(actionId=" + getActionId() + "){"
          + "lessonNumber=" + getLessonNumber()
          + ", testStyle=" + getTestStyle()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.toRememberTestFragment;
    }
  }

  /**
   * Same shape as ToListWordFragmentAction, carrying only the lesson number and differing in the
   * action id it returns.
   */
  public static final class ToListenTestOneFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ToListenTestOneFragmentAction(int lessonNumber) {
      this.arguments.put("lesson_number", lessonNumber);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("lesson_number")) {
        int lessonNumber = (int) arguments.get("lesson_number");
        __outBundle.putInt("lesson_number", lessonNumber);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    private int getLessonNumber() {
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
      ToListenTestOneFragmentAction that = (ToListenTestOneFragmentAction) object;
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
      result = 31 * result + getLessonNumber();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToListenTestOneFragment(actionId=" + getActionId() + "){"
          + "lessonNumber=" + getLessonNumber()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.toListenTestOneFragment;
    }
  }

  /**
   * Same shape as ToListWordFragmentAction, carrying only the lesson number and differing in the
   * action id it returns.
   */
  public static final class ToListenTestTwoFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ToListenTestTwoFragmentAction(int lessonNumber) {
      this.arguments.put("lesson_number", lessonNumber);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("lesson_number")) {
        int lessonNumber = (int) arguments.get("lesson_number");
        __outBundle.putInt("lesson_number", lessonNumber);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    private int getLessonNumber() {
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
      ToListenTestTwoFragmentAction that = (ToListenTestTwoFragmentAction) object;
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
      result = 31 * result + getLessonNumber();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToListenTestTwoFragment(actionId=" + getActionId() + "){"
          + "lessonNumber=" + getLessonNumber()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.toListenTestTwoFragment;
    }
  }

  public static final class ToSearchWordAction implements NavDirections {
    /**
     * Never written, so getArguments has nothing to copy.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ToSearchWordAction() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      // With no arguments to compare, any two instances of this class are equal.
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // 31*1 plus the action id: one constant hash shared by every instance.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ToSearchWord(actionId=" + getActionId() + "){"
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.toSearchWord;
    }
  }
}
