/*
 * Immutable Gson-mapped value holding one boolean serialized under the JSON name rk; equality and
 * hash depend only on that flag, with hash 1 for true and 0 for false.
 */
package com.auth0.android.request;

import com.google.gson.annotations.SerializedName;

public final class CredProps {
    public CredProps(boolean rk) {
        this.rk = rk;
    }

    @SerializedName("rk")
    private final boolean rk;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CredProps)) return false;
        CredProps credProps = (CredProps) o;
        return rk == credProps.rk;
    }

    @Override
    public int hashCode() {
        return rk ? 1 : 0;
    }

    @Override
    public String toString() {
        return "CredProps(rk=" + rk + ")";
    }
}
