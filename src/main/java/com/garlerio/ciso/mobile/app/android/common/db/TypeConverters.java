/*
 * Declares no members, so it provides no behavior of its own.
 */
package com.garlerio.ciso.mobile.app.android.common.db;

public class TypeConverters {

}
