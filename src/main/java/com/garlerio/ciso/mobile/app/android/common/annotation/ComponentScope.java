/*
 * Marker annotation for types, kept in class files but not readable by reflection at run time.
 */
package com.garlerio.ciso.mobile.app.android.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS) public @interface ComponentScope {
}
