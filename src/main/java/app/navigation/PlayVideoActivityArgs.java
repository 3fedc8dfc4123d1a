/*
 * Holds the navigation arguments for the video player, read from a Bundle through fromBundle. The
 * single required argument, media, is kept in the arguments map and returned by getMedia; equals,
 * hashCode and toString all depend on it alone.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.obveren.content.model.Media;

import java.io.Serializable;
import java.util.HashMap;

public class PlayVideoActivityArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static PlayVideoActivityArgs fromBundle(Bundle bundle) {
    PlayVideoActivityArgs __result = new PlayVideoActivityArgs();
    // Sets the class loader so the Media value stored in the bundle can be rebuilt with this
    // class's loader.
    bundle.setClassLoader(PlayVideoActivityArgs.class.getClassLoader());
    if (bundle.containsKey("media")) {
      // Media must be Parcelable or Serializable to travel in a Bundle; otherwise this throws at
      // runtime.
      if (!Parcelable.class.isAssignableFrom(Media.class) && !Serializable.class.isAssignableFrom(Media.class)) {
        throw new UnsupportedOperationException(Media.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Media media = (Media) bundle.get("media");
      if (media == null) {
        throw new IllegalArgumentException("Argument \"media\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("media", media);
    } else {
      // A bundle without media is rejected here, just as an explicit null value is rejected above.
      throw new IllegalArgumentException("Required argument \"media\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Media getMedia() {
    return (Media) arguments.get("media");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
          return false;
        }
    PlayVideoActivityArgs that = (PlayVideoActivityArgs) object;
    // Key presence is compared first, so an args object missing media never equals one that holds
    // it.
    if (arguments.containsKey("media") != that.arguments.containsKey("media")) {
      return false;
    }
    if (getMedia() != null ? !getMedia().equals(that.getMedia()) : that.getMedia() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with media null the result stays 31 * 1 + 0 = 31.
    result = 31 * result + (getMedia() != null ? getMedia().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PlayVideoActivityArgs{"
        + "media=" + getMedia()
        + "}";
  }
}
