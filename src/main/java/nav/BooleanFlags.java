/*
 * Holds two boolean flags that are both false after construction; enabled has a setter, while
 * dirty changes only through its public field.
 */
package nav;

public final class BooleanFlags
{
    public boolean dirty;
    public boolean enabled;

    public BooleanFlags()
    {
    }

    public final boolean isDirty()
    {
        return dirty;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
}
