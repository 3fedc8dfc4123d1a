/*
 * Defines the integer related-article type codes, UNSPECIFIED 0, ARTICLE 1, AUDIO 2 and VIDEO 3,
 * as a source-only annotation; the Companion repeats them and its values must match.
 */
package com.obveren.content.db.entity;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface RelatedArticleType {
    int ARTICLE = 1;
    int AUDIO = 2;
    int UNSPECIFIED = 0;
    int VIDEO = 3;
    Companion COMPANION = Companion.INSTANCE;

     final class Companion {
        public static final int ARTICLE = 1;
        public static final int AUDIO = 2;
        public static final int UNSPECIFIED = 0;
        public static final int VIDEO = 3;
        static final Companion INSTANCE = new Companion();
        private Companion(){

        }

    }
}
