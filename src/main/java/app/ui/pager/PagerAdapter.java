package app.ui.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages are created and removed between startUpdate and finishUpdate. Dataset changes reach the
 * view pager observer first, then the registered observers.
 */
public abstract class PagerAdapter {

    public final DataSetObservable observable;

    // guarded by this adapter's lock
    public DataSetObserver viewPagerObserver;

    public PagerAdapter() {
        observable = new DataSetObservable();
    }

    /**
     * Registers an observer.
     *
     * @param observer The observer to register.
     */
    public void registerDataSetObserver(final DataSetObserver observer) {
        // DataSetObservable throws IllegalArgumentException for null and IllegalStateException if
        // the same observer is registered twice.
        observable.registerObserver(observer);
    }

    /**
     * Unregisters an observer.
     *
     * @param observer The observer to unregister.
     */
    public void unregisterDataSetObserver(final DataSetObserver observer) {
        // Throws IllegalStateException if the observer is not currently registered.
        observable.unregisterObserver(observer);
    }

    /**
     * Sets the single observer that is notified before the registered ones
     * when the dataset changes.
     *
     * @see #registerDataSetObserver(DataSetObserver)
     */
    public void setViewPagerObserver(final DataSetObserver observer) {
        synchronized (this) {
            // Replaces any previous observer. Setting null turns off the first notification step.
            viewPagerObserver = observer;
        }
    }

    /**
     * Notifies the view pager observer, then all registered {@link DataSetObserver}s,
     * that the dataset has changed.
     */
    public void notifyDataSetChanged() {
        // onChanged runs while this adapter's monitor is held, so it must not wait on another
        // thread that needs the same lock.
        synchronized (this) {
            if (viewPagerObserver != null) {
                viewPagerObserver.onChanged();
            }
        }
        // Runs outside the lock, so registered observers hear the change only after the view pager
        // observer.
        observable.notifyChanged();
    }

    /**
     * Returns whether the given view belongs to the given page object.
     */
    public abstract boolean isViewFromObject(final View view, final Object object);

    /**
     * Returns the number of views available.
     */
    public abstract int getCount();

    /**
     * Returns the title of the page at {@code position}; null by default.
     */
    public CharSequence getPageTitle(final int position) {
        return null;
    }

    /**
     * Returns the relative width of the page at {@code position}.
     *
     * By default, it returns 1.
     */
    public float getPageWidth(final int position) {
        return 1f;
    }

    /**
     * Returns the position of the given page object.
     *
     * By default, it returns -1.
     */
    public int getItemPosition(final Object object) {
        return -1;
    }

    /**
     * Called before pages are instantiated or destroyed.
     *
     * @see #instantiateItem(ViewGroup, int)
     * @see #finishUpdate(ViewGroup)
     * @see #setPrimaryItem(ViewGroup, int, Object)
     */
    public abstract void startUpdate(final ViewGroup container);

    /**
     * Creates the page at {@code position} in the container.
     *
     * @return an object that represents the new page.
     */
    public abstract Object instantiateItem(final ViewGroup container, final int position);

    /**
     * Removes the page at {@code position} from the container.
     */
    public abstract void destroyItem(final ViewGroup container, final int position, final Object object);

    /**
     * Called when the pending page changes are complete.
     */
    public abstract void finishUpdate(final ViewGroup container);

    /**
     * Called to tell the adapter which page is the primary one.
     */
    public abstract void setPrimaryItem(final ViewGroup container, final int position, final Object object);

    /**
     * Saves the state of the adapter.
     *
     * @see #restoreState(Parcelable, ClassLoader)
     */
    public abstract Parcelable saveState();

    /**
     * Restores the state of the adapter.
     *
     * @see #saveState()
     */
    public abstract void restoreState(final Parcelable state, final ClassLoader loader);
}
