/*
 * Declares a method annotation whose value is one ViewModel subclass. Only ViewModel subclasses
 * compile as its value, and RUNTIME retention keeps the class readable through reflection.
 */
package com.obveren.di;

import androidx.lifecycle.ViewModel;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewModelKey {
    Class<? extends ViewModel> value();
}
