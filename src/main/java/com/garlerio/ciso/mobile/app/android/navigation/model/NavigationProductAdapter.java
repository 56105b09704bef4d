/*
 * Maps NavigationProduct to a SQLite table for DBFlow. typeName is a TEXT primary key holding the
 * enum constant's name, and targetUrl is plain TEXT. Each bind method fills the placeholders of
 * its matching SQL string in column order, so changing a query's column list means changing its
 * binds too. Reads turn the stored name back into a constant with valueOf, and queries such as the
 * store's getProductByType filter on typeName through typeNameProperty.
 */
package com.garlerio.ciso.mobile.app.android.navigation.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

// region Class NavigationProductAdapter
/**
 * Table adapter for NavigationProduct model.
 */
public final class NavigationProductAdapter extends ModelAdapter<NavigationProduct> {

    /**
     * The column holds a String, but comparisons accept a ProductType, which lets callers filter
     * with eq(type).
     */
    public static final WrapperProperty<String, NavigationProduct.ProductType> typeNameProperty = new WrapperProperty<>(NavigationProduct.class, "typeName");

    public static final Property<String> targetUrlProperty = new Property<>(NavigationProduct.class, "targetUrl");

    public static final IProperty[] allColumnProperties = {typeNameProperty, targetUrlProperty};

    public NavigationProductAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<NavigationProduct> getModelClass() {
        return NavigationProduct.class;
    }

    @Override
    public final String getTableName() {
        return "`NavigationProduct`";
    }

    @Override
    public final NavigationProduct newInstance() {
        return new NavigationProduct();
    }

    /**
     * Matches rows on the stored name of the model's type; the inverted property compares on the
     * String side of the wrapper.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(NavigationProduct model) {
        OperatorGroup clause = OperatorGroup.clause();

        final String typeName = model.getTypeName() != null ? model.getTypeName().name() : null;
        clause.and(typeNameProperty.invertProperty().eq(typeName));
        return clause;
    }

    /**
     * start is the offset before the first placeholder, so typeName goes to start + 1 and
     * targetUrl to start + 2, in the INSERT's column order.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, NavigationProduct model, int start) {
        statement.bindStringOrNull(start + 1, model.getTypeName() != null ? model.getTypeName().name() : null);
        statement.bindStringOrNull(start + 2, model.getTargetUrl());
    }

    /**
     * Binds the current type name twice, once for SET and once for WHERE. An update can therefore
     * change targetUrl but always targets the row keyed by the model's own type.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, NavigationProduct model) {
        final String name = model.getTypeName() != null ? model.getTypeName().name() : null;
        statement.bindStringOrNull(1, name);
        statement.bindStringOrNull(2, model.getTargetUrl());
        statement.bindStringOrNull(3, name); // primary
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, NavigationProduct model) {
        statement.bindStringOrNull(1, model.getTypeName() != null ? model.getTypeName().name() : null);
    }

    /**
     * True when a row with the same type name as the model is present.
     */
    @Override
    public final boolean exists(NavigationProduct model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(NavigationProduct.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * A missing column, a NULL value or a name that no constant matches leaves typeName null
     * instead of throwing. For example, a stored "UNKNOWN" loads as UNKNOWN, while a lowercase
     * "mail" loads as null.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, NavigationProduct model) {
        final int typeNameIndex = cursor.getColumnIndex("typeName");
        if (typeNameIndex != -1 && !cursor.isNull(typeNameIndex)) {
            try {
                model.setTypeName(NavigationProduct.ProductType.valueOf(cursor.getString(typeNameIndex)));
            } catch (IllegalArgumentException e) {
                model.setTypeName(null);
            }
        } else {
            model.setTypeName(null);
        }

        model.setTargetUrl(cursor.getStringOrDefault("targetUrl"));
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `NavigationProduct`(`typeName`,`targetUrl`) VALUES (?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `NavigationProduct` SET `typeName`=?,`targetUrl`=? WHERE `typeName`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `NavigationProduct` WHERE `typeName`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `NavigationProduct`(`typeName` TEXT, `targetUrl` TEXT, PRIMARY KEY(`typeName`))";
    }

}
// endregion Class NavigationProductAdapter
