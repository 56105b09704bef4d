/*
 * Stand-in for DBFlow 4.x's comparable expression (see Property): a column that a condition can
 * compare with.
 */
package com.raizlabs.android.dbflow.sql.language.property;

public interface IConditional {

    String getQuery();
}
