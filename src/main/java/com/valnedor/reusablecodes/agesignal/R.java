package com.valnedor.reusablecodes.agesignal;

public final class R {
    private R() {}
}
