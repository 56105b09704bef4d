/*
 * Stand-in for DBFlow 4.x's runnable query (see SQLite): runs on the database of its table,
 * loading each row through the table's adapter.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<TModel> {

    private final Class<TModel> table;

    BaseModelQueriable(Class<TModel> table) {
        this.table = table;
    }

    public Class<TModel> getTable() {
        return table;
    }

    /**
     * Appends the SQL, with a ? for each value, and the values.
     */
    abstract void appendQuery(StringBuilder query, List<String> args);

    private DatabaseWrapper writableDatabase() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    public FlowCursor query(DatabaseWrapper wrapper) {
        StringBuilder query = new StringBuilder();
        List<String> args = new ArrayList<>();
        appendQuery(query, args);
        return wrapper.rawQuery(query.toString(), args.toArray(new String[0]));
    }

    public List<TModel> queryList() {
        List<TModel> list = new ArrayList<>();
        try (FlowCursor cursor = query(writableDatabase())) {
            while (cursor.moveToNext()) {
                list.add(load(cursor));
            }
        }
        return list;
    }

    /**
     * The first row, or null.
     */
    public TModel querySingle() {
        // Runs the whole query and reads its first row; DBFlow's Where.querySingle adds LIMIT 1
        // before running it.
        try (FlowCursor cursor = query(writableDatabase())) {
            return cursor.moveToFirst() ? load(cursor) : null;
        }
    }

    private TModel load(FlowCursor cursor) {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(table);
        TModel model = adapter.newInstance();
        adapter.loadFromCursor(cursor, model);
        return model;
    }

    /**
     * For a count query: whether it counts more than 0.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = query(wrapper)) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    /**
     * Runs a statement that returns no rows, such as a delete.
     */
    public void execute(DatabaseWrapper wrapper) {
        StringBuilder query = new StringBuilder();
        List<String> args = new ArrayList<>();
        appendQuery(query, args);
        DatabaseStatement statement = wrapper.compileStatement(query.toString());
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindStringOrNull(i + 1, args.get(i));
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
