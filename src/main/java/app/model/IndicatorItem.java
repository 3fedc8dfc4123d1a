/*
 * Immutable value marking whether one indicator entry is the current one; equality and hashing
 * depend only on that flag.
 */
package app.model;

public final class IndicatorItem {
    public final boolean isCurrent;

    public IndicatorItem(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public final boolean isCurrent() {
        return this.isCurrent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof IndicatorItem)) {
            return false;
        } else {
            IndicatorItem other = (IndicatorItem)o;
            return this.isCurrent == other.isCurrent;
        }
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isCurrent);
    }

    @Override
    public String toString() {
        return "IndicatorItem(isCurrent=" + this.isCurrent + ")";
    }
}
