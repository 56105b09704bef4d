/*
 * Stand-in for DBFlow 4.x's table adapter (see com.raizlabs.android.dbflow.config.FlowManager): a
 * subclass names its table, its SQL, and how a model binds to statements and loads from a cursor;
 * this class saves, updates and deletes through the model saver.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

public abstract class ModelAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;

    private ModelSaver<TModel> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    /**
     * The quoted table name.
     */
    public abstract String getTableName();

    public abstract TModel newInstance();

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    /**
     * Binds the values of getInsertStatementQuery, the first at start + 1.
     */
    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    /**
     * Binds the values of getCompiledStatementQuery, which holds every column.
     */
    public void bindToStatement(DatabaseStatement statement, TModel model) {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, TModel model);

    public abstract String getCompiledStatementQuery();

    /**
     * The insert; a table with an autoincrement key leaves the key out of it.
     */
    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    public void updateAutoIncrement(TModel model, Number id) {
    }

    public Number getAutoIncrementingId(TModel model) {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrement key");
    }

    /**
     * True when the model already holds an autoincrement key above 0.
     */
    public boolean hasAutoIncrement(TModel model) {
        Number id = getAutoIncrementingId(model);
        return id != null && id.longValue() > 0;
    }

    public ModelSaver<TModel> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    public ModelSaver<TModel> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    public DatabaseStatement getInsertStatement(DatabaseWrapper wrapper) {
        return wrapper.compileStatement(getInsertStatementQuery());
    }

    public DatabaseStatement getCompiledStatement(DatabaseWrapper wrapper) {
        return wrapper.compileStatement(getCompiledStatementQuery());
    }

    public DatabaseStatement getUpdateStatement(DatabaseWrapper wrapper) {
        return wrapper.compileStatement(getUpdateStatementQuery());
    }

    public DatabaseStatement getDeleteStatement(DatabaseWrapper wrapper) {
        return wrapper.compileStatement(getDeleteStatementQuery());
    }

    private DatabaseWrapper writableDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean save(TModel model) {
        return getModelSaver().save(model, writableDatabase());
    }

    public boolean save(TModel model, DatabaseWrapper wrapper) {
        return getModelSaver().save(model, wrapper);
    }

    public boolean update(TModel model) {
        return getModelSaver().update(model, writableDatabase());
    }

    public boolean delete(TModel model) {
        return getModelSaver().delete(model, writableDatabase());
    }

    /**
     * Saves each model through this adapter's save, so a subclass that saves related rows with
     * it does so for each.
     */
    public void saveAll(Collection<TModel> models) {
        saveAll(models, writableDatabase());
    }

    public void saveAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            save(model, wrapper);
        }
    }

    public void updateAll(Collection<TModel> models) {
        for (TModel model : models) {
            update(model);
        }
    }

    public void deleteAll(Collection<TModel> models) {
        for (TModel model : models) {
            delete(model);
        }
    }
}
