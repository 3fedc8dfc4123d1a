/*
 * Defines two integer related-story codes, READ_ALSO 0 and RELATED_ARTICLE 1, in a source-only
 * annotation whose Companion repeats them with matching values.
 */
package com.obveren.content.db.entity;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface RelatedStoryType {
    int READ_ALSO = 0;
    int RELATED_ARTICLE = 1;
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final int READ_ALSO = 0;
        public static final int RELATED_ARTICLE = 1;
        static final Companion INSTANCE = new Companion();
        private Companion(){

        }
    }
}
