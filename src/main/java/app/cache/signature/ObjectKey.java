package app.cache.signature;

import java.security.MessageDigest;

import jd.k_2;
import oc.b_2;

public final class ObjectKey implements b_2 {

    public final Object object;

    public ObjectKey(Object object) {
        this.object = k_2.e(object);
    }

    @Override
    public void b(MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(b_2.a));
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
