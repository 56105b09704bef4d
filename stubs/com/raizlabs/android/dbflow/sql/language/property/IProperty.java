/*
 * Stand-in for DBFlow 4.x's column reference (see Property).
 */
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /**
     * The quoted column name, with its table when asked for.
     */
    String getQuery();
}
