/*
 * Stand-in for DBFlow 4.x's WHERE (see SQLite): conditions joined by AND, then GROUP BY, ORDER BY
 * and LIMIT.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

public class Where<TModel> extends BaseModelQueriable<TModel> {

    private final From<TModel> from;

    private final OperatorGroup conditions = OperatorGroup.clause();

    private final List<String> groupBy = new ArrayList<>();

    private final List<String> orderBy = new ArrayList<>();

    private int limit = -1;

    Where(From<TModel> from) {
        super(from.getTable());
        this.from = from;
    }

    public Where<TModel> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<TModel> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupBy.add(property.getQuery());
        }
        return this;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<TModel> limit(int count) {
        limit = count;
        return this;
    }

    @Override
    void appendQuery(StringBuilder query, List<String> args) {
        from.appendQuery(query, args);
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        if (!groupBy.isEmpty()) {
            query.append(" GROUP BY ").append(String.join(",", groupBy));
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ").append(String.join(",", orderBy));
        }
        if (limit >= 0) {
            query.append(" LIMIT ").append(limit);
        }
    }
}
