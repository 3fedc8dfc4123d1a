/*
 * Defines a memberless marker annotation that stays visible at runtime and is documented.
 */
package com.obveren.content.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface OnlineInterceptor {
}
