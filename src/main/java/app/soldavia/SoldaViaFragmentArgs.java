/*
 * Turns a navigation Bundle into a raw HashMap of three arguments and reads them back through
 * typed getters, with equals, hashCode and toString built from those getters. fromBundle is the
 * path that fills the map: it demands a non-null authorId and falls back to false for
 * isDeepLinkAuthor and true for showToolBar, so every instance it returns holds all three keys.
 */
package app.soldavia;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SoldaViaFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public SoldaViaFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static SoldaViaFragmentArgs fromBundle(Bundle bundle) {
    SoldaViaFragmentArgs __result = new SoldaViaFragmentArgs();
    // Setting the class loader before any read lets the bundle unparcel its values with this
    // class's loader.
    bundle.setClassLoader(SoldaViaFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("authorId")) {
      String authorId;
      authorId = bundle.getString("authorId");
      // A key present with a null value is rejected just as a missing key is, so authorId is never
      // null after parsing.
      if (authorId == null) {
        throw new IllegalArgumentException("Argument \"authorId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("authorId", authorId);
    } else {
      throw new IllegalArgumentException("Required argument \"authorId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isDeepLinkAuthor")) {
      boolean isDeepLinkAuthor;
      isDeepLinkAuthor = bundle.getBoolean("isDeepLinkAuthor");
      __result.arguments.put("isDeepLinkAuthor", isDeepLinkAuthor);
    } else {
      // Example: a bundle holding only authorId "a" yields authorId=a, isDeepLinkAuthor=false,
      // showToolBar=true.
      __result.arguments.put("isDeepLinkAuthor", false);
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
  public String getAuthorId() {
    return (String) arguments.get("authorId");
  }

  @SuppressWarnings("unchecked")
  public boolean isDeepLinkAuthor() {
    // The unboxing cast throws NullPointerException when the key is absent, as in an instance from
    // the no-argument constructor.
    return (boolean) arguments.get("isDeepLinkAuthor");
  }

  @SuppressWarnings("unchecked")
  public boolean isShowToolBar() {
    return (boolean) arguments.get("showToolBar");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SoldaViaFragmentArgs that = (SoldaViaFragmentArgs) object;
    // Key presence is compared before the values, so an absent key and a stored null value never
    // count as equal.
    if (arguments.containsKey("authorId") != that.arguments.containsKey("authorId")) {
      return false;
    }
    if (getAuthorId() != null ? !getAuthorId().equals(that.getAuthorId()) : that.getAuthorId() != null) {
      return false;
    }
    if (arguments.containsKey("isDeepLinkAuthor") != that.arguments.containsKey("isDeepLinkAuthor")) {
      return false;
    }
    if (isDeepLinkAuthor() != that.isDeepLinkAuthor()) {
      return false;
    }
    if (arguments.containsKey("showToolBar") != that.arguments.containsKey("showToolBar")) {
      return false;
    }
    if (isShowToolBar() != that.isShowToolBar()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getAuthorId() != null ? getAuthorId().hashCode() : 0);
    result = 31 * result + (isDeepLinkAuthor() ? 1 : 0);
    result = 31 * result + (isShowToolBar() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SoldaViaFragmentArgs{"
        + "authorId=" + getAuthorId()
        + ", isDeepLinkAuthor=" + isDeepLinkAuthor()
        + ", showToolBar=" + isShowToolBar()
        + "}";
  }
}
