/*
 * Declares a memberless annotation that is kept at runtime and listed in generated documentation.
 */
package com.obveren.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface App {}
