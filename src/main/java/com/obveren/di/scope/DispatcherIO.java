/*
 * Declares a marker annotation with no members, kept in class files but not readable at runtime.
 */
package com.obveren.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DispatcherIO {
}
