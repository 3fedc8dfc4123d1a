/*
 * Defines the three integer theme codes, NONE 0, LIGHT 1 and DARK 2, as a source-only annotation,
 * mirrored in a Companion class whose constants must keep the same values.
 */
package com.obveren.content.db.entity;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface ComponentTheme {
    int DARK = 2;
    int LIGHT = 1;
    int NONE = 0;
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final int DARK = 2;
        public static final int LIGHT = 1;
        public static final int NONE = 0;
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
