/*
 * Base for loaded resources that wrap a single object, report a resource class taken from that
 * object's runtime type, and need no release work.
 */
package app.image.transform;

import imageresource.LoadedResource;
import preconditions.Checks;

public abstract class ValueResource implements LoadedResource {

    public final Object value;

    public ValueResource(Object obj) {
        this.value = Checks.checkNotNull(obj);
    }

    @Override
    public Class getResourceClass() {
        return this.value.getClass();
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
