/*
 * Stand-in for DBFlow 4.x's JOIN (see From): the joined table and its ON conditions.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class Join<TModel, TFromModel> {

    private final From<TFromModel> from;

    private final String type;

    private final Class<TModel> table;

    private final OperatorGroup onConditions = OperatorGroup.clause();

    Join(From<TFromModel> from, String type, Class<TModel> table) {
        this.from = from;
        this.type = type;
        this.table = table;
    }

    public From<TFromModel> on(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            onConditions.and(condition);
        }
        return from;
    }

    void appendJoin(StringBuilder query, List<String> args) {
        query.append(' ').append(type).append(" JOIN ").append(FlowManager.getTableName(table));
        if (!onConditions.isEmpty()) {
            query.append(" ON ");
            onConditions.appendConditionToQuery(query, args);
        }
    }
}
