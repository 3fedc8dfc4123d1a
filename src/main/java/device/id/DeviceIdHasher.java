/*
 * Hashes the device's Settings.Secure ANDROID_ID with SHA-1 and returns lowercase hexadecimal
 * text, or null when the ID or the algorithm is unavailable.
 */
package device.id;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class DeviceIdHasher {
  public static String getHashedDeviceId(Context context) {
    String androidId =
        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    return sha1(androidId);
  }

  /** Returns the lowercase hex SHA-1 digest of the string, or null if unavailable. */
  public static String sha1(String text) {
    if (text == null) {
      return null;
    }
    MessageDigest md;
    try {
      md = MessageDigest.getInstance("SHA-1");
    } catch (NoSuchAlgorithmException e) {
      return null;
    }
    md.update(text.getBytes());
    StringBuilder sb = new StringBuilder();
    byte[] digest = md.digest();
    for (int i = 0; i < digest.length; i++) {
      // Adding 0x100 forces three hex digits and substring(1) drops the leading one: byte 0x0a
      // becomes "10a" then "0a", and -1 masks to 255, giving "1ff" then "ff", so the result has 40
      // characters.
      sb.append(Integer.toString((0xff & digest[i]) + 0x100, 16).substring(1));
    }
    return sb.toString();
  }
}
