// Stand-in for the Airship SDK's notification channel description (not served), which the app names
// channel.CustomChannel.
package channel;

import android.net.Uri;

public class CustomChannel {
    private final String id;
    private final CharSequence name;
    private final int importance;
    private Uri sound;

    public CustomChannel(String id, CharSequence name, int importance) {
        this.id = id;
        this.name = name;
        this.importance = importance;
    }

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public int getImportance() {
        return importance;
    }

    public Uri getSound() {
        return sound;
    }

    public void setSound(Uri sound) {
        this.sound = sound;
    }
}
