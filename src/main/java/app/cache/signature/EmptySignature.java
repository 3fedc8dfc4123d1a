package app.cache.signature;

import java.security.MessageDigest;

import oc.b_2;

public final class EmptySignature implements b_2 {

    public static final EmptySignature instance = new EmptySignature();

    public static EmptySignature getInstance() {
        return instance;
    }

    @Override
    public void b(MessageDigest messageDigest) {

    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
