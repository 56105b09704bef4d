package com.garlerio.ciso.mobile.app.android.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks model types and the members that JSON or JavaScript call by name. CLASS retention means it cannot be read through runtime reflection.
 */
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.CLASS) public @interface ModelMarker {
}
