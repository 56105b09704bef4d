/*
 * Stand-in for DBFlow 4.x's condition (see SQLite): writes itself into a query, with a ? for each
 * value and the value into args.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /**
     * DBFlow's version takes only a QueryBuilder, with values written inline.
     */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
