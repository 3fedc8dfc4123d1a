/*
 * Reads the topic landing screen's navigation arguments out of a Bundle into a name-keyed map and
 * exposes them through typed getters. fromBundle requires topicId, isVideoProgram and isCategory,
 * and fills in defaults for needToFetchTrending, isDeepLinkTopic and showToolBar when they are
 * absent. An instance it returns therefore holds all six keys, which the getters, equals, hashCode
 * and toString rely on.
 */
package app.ui.topiclanding;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TopicLandingFragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by argument name; a new instance starts empty and only fromBundle fills it.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static TopicLandingFragmentArgs fromBundle(Bundle bundle) {
    TopicLandingFragmentArgs __result = new TopicLandingFragmentArgs();
    // Set before any read so values in the bundle unmarshal with this app's class loader.
    bundle.setClassLoader(TopicLandingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("topicId")) {
      String topicId;
      topicId = bundle.getString("topicId");
      // A present key holding null is rejected as well, so a returned instance never has a null
      // topicId.
      if (topicId == null) {
        throw new IllegalArgumentException("Argument \"topicId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("topicId", topicId);
    } else {
      throw new IllegalArgumentException("Required argument \"topicId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isVideoProgram")) {
      boolean isVideoProgram;
      // Bundle.getBoolean yields false when the stored value is not a boolean, so the key's
      // presence is the only check made here.
      isVideoProgram = bundle.getBoolean("isVideoProgram");
      __result.arguments.put("isVideoProgram", isVideoProgram);
    } else {
      throw new IllegalArgumentException("Required argument \"isVideoProgram\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isCategory")) {
      boolean isCategory;
      isCategory = bundle.getBoolean("isCategory");
      __result.arguments.put("isCategory", isCategory);
    } else {
      throw new IllegalArgumentException("Required argument \"isCategory\" is missing and does not have an android:defaultValue");
    }
    // Optional flags take fixed defaults when absent: needToFetchTrending and showToolBar become
    // true and isDeepLinkTopic false, so a bundle with only the three required keys gives true,
    // false, true for them.
    if (bundle.containsKey("needToFetchTrending")) {
      boolean needToFetchTrending;
      needToFetchTrending = bundle.getBoolean("needToFetchTrending");
      __result.arguments.put("needToFetchTrending", needToFetchTrending);
    } else {
      __result.arguments.put("needToFetchTrending", true);
    }
    if (bundle.containsKey("isDeepLinkTopic")) {
      boolean isDeepLinkTopic;
      isDeepLinkTopic = bundle.getBoolean("isDeepLinkTopic");
      __result.arguments.put("isDeepLinkTopic", isDeepLinkTopic);
    } else {
      __result.arguments.put("isDeepLinkTopic", false);
    }
    if (bundle.containsKey("showToolBar")) {
      boolean showToolBar;
      showToolBar = bundle.getBoolean("showToolBar");
      __result.arguments.put("showToolBar", showToolBar);
    } else {
      __result.arguments.put("showToolBar", true);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean isCategory() {
    // The cast unboxes the stored Boolean; a missing key yields null and unboxing throws
    // NullPointerException, which holds for every boolean getter here.
    return (boolean) arguments.get("isCategory");
  }

  @SuppressWarnings("unchecked")
  public boolean isDeepLinkTopic() {
    return (boolean) arguments.get("isDeepLinkTopic");
  }

  @SuppressWarnings("unchecked")
  public boolean isVideoProgram() {
    return (boolean) arguments.get("isVideoProgram");
  }

  @SuppressWarnings("unchecked")
  public boolean needToFetchTrending() {
    return (boolean) arguments.get("needToFetchTrending");
  }

  @SuppressWarnings("unchecked")
  public boolean showToolBar() {
    return (boolean) arguments.get("showToolBar");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TopicLandingFragmentArgs that = (TopicLandingFragmentArgs) object;
    // Each key is compared first for presence and then for value, in the order fromBundle writes
    // them; the first mismatch returns false.
    if (arguments.containsKey("topicId") != that.arguments.containsKey("topicId")) {
      return false;
    }
    // topicId uses a null-aware comparison in which two nulls count as equal, while the flags are
    // compared with !=.
    if (getTopicId() != null ? !getTopicId().equals(that.getTopicId()) : that.getTopicId() != null) {
      return false;
    }
    if (arguments.containsKey("isVideoProgram") != that.arguments.containsKey("isVideoProgram")) {
      return false;
    }
    if (isVideoProgram() != that.isVideoProgram()) {
      return false;
    }
    if (arguments.containsKey("isCategory") != that.arguments.containsKey("isCategory")) {
      return false;
    }
    if (isCategory() != that.isCategory()) {
      return false;
    }
    if (arguments.containsKey("needToFetchTrending") != that.arguments.containsKey("needToFetchTrending")) {
      return false;
    }
    if (needToFetchTrending() != that.needToFetchTrending()) {
      return false;
    }
    if (arguments.containsKey("isDeepLinkTopic") != that.arguments.containsKey("isDeepLinkTopic")) {
      return false;
    }
    if (isDeepLinkTopic() != that.isDeepLinkTopic()) {
      return false;
    }
    if (arguments.containsKey("showToolBar") != that.arguments.containsKey("showToolBar")) {
      return false;
    }
    if (showToolBar() != that.showToolBar()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  public String getTopicId() {
    return (String) arguments.get("topicId");
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    // Folds with multiplier 31: topicId's hash h (or 0) gives 31 + h, then each flag multiplies
    // the total by 31 and adds 1 or 0, wrapping on int overflow. With the defaults true, false,
    // true for the last three flags, a running value r becomes 31*(31*(31*r+1)+0)+1, so the field
    // order matters.
    int result = 1;
    result = 31 * result + (getTopicId() != null ? getTopicId().hashCode() : 0);
    result = 31 * result + (isVideoProgram() ? 1 : 0);
    result = 31 * result + (isCategory() ? 1 : 0);
    result = 31 * result + (needToFetchTrending() ? 1 : 0);
    result = 31 * result + (isDeepLinkTopic() ? 1 : 0);
    result = 31 * result + (showToolBar() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TopicLandingFragmentArgs{"
        + "topicId=" + getTopicId()
        + ", isVideoProgram=" + isVideoProgram()
        + ", isCategory=" + isCategory()
        + ", needToFetchTrending=" + needToFetchTrending()
        + ", isDeepLinkTopic=" + isDeepLinkTopic()
        + ", showToolBar=" + showToolBar()
        + "}";
  }
}
