/*
 * Immutable value holding three int resource IDs for one onboarding entry. Equality, hashing and
 * the text form are all built from the three IDs.
 */
package app.model;

public final class OnBoardingItem {
    public final int imageResId;
    public final int mainTextResId;
    public final int subTextResId;

    public OnBoardingItem(int imageResId, int mainTextResId, int subTextResId) {
        this.imageResId = imageResId;
        this.mainTextResId = mainTextResId;
        this.subTextResId = subTextResId;
    }

    public final int getImageResId() {
        return this.imageResId;
    }

    public final int getMainTextResId() {
        return this.mainTextResId;
    }

    public final int getSubTextResId() {
        return this.subTextResId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof OnBoardingItem)) {
            return false;
        } else {
            OnBoardingItem other = (OnBoardingItem)o;
            // Fields are compared in order (image, main text, sub text), and the first mismatch
            // returns false.
            if (this.imageResId != other.imageResId) {
                return false;
            } else if (this.mainTextResId != other.mainTextResId) {
                return false;
            } else {
                return this.subTextResId == other.subTextResId;
            }
        }
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so (1, 2, 3) hashes to (1*31+2)*31+3 =
        // 33*31+3 = 1026.
        int result = Integer.hashCode(this.imageResId);
        result = result * 31 + Integer.hashCode(this.mainTextResId);
        return result * 31 + Integer.hashCode(this.subTextResId);
    }

    @Override
    public String toString() {
        return "OnBoardingItem(imageResId=" + this.imageResId + ", mainTextResId=" + this.mainTextResId + ", subTextResId=" + this.subTextResId + ")";
    }
}
