/*
 * Stand-in for DBFlow 4.x's FROM (see SQLite): the table, its joins, then a WHERE or an order.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

public class From<TModel> extends BaseModelQueriable<TModel> {

    private final String head;

    private final List<Join<?, TModel>> joins = new ArrayList<>();

    From(String head, Class<TModel> table) {
        super(table);
        this.head = head;
    }

    public Where<TModel> where(SQLOperator... conditions) {
        Where<TModel> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public <TJoin> Join<TJoin, TModel> innerJoin(Class<TJoin> table) {
        return join(table, "INNER");
    }

    public <TJoin> Join<TJoin, TModel> crossJoin(Class<TJoin> table) {
        return join(table, "CROSS");
    }

    private <TJoin> Join<TJoin, TModel> join(Class<TJoin> table, String type) {
        Join<TJoin, TModel> join = new Join<>(this, type, table);
        joins.add(join);
        return join;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    @Override
    void appendQuery(StringBuilder query, List<String> args) {
        query.append(head).append("FROM ").append(FlowManager.getTableName(getTable()));
        for (Join<?, TModel> join : joins) {
            join.appendJoin(query, args);
        }
    }
}
