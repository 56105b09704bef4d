/*
 * Maps check payments to a one-column SQLite table for DBFlow. The untyped overrides cast the
 * model and forward it to typed methods, which bind the customer number into the fixed SQL or load
 * it from a cursor. Because that number is both the only column and the primary key, existence
 * checks, updates and deletes all match on it alone. A model of the wrong class makes the cast
 * throw a ClassCastException.
 */
package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps {@link CheckPayment} to its database table.
 */
public final class CheckPaymentAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {

  /**
   * Query handle for the key column; its name has to agree with the column in the SQL strings.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> customerNumber = new com.raizlabs.android.dbflow.sql.language.property.Property<Long>(CheckPayment.class, "customerNumber");

  /**
   * All columns in insert order; there is only the key.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allProperties = { customerNumber};

  // Untyped entry points delegating to the typed methods below.
  @Override
  public OperatorGroup getPrimaryConditionClause(Object model) {
    return getPrimaryConditionClause((CheckPayment) model);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
    bindToDeleteStatement(statement, (CheckPayment) model);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
    // Insert binding goes through bindToStatement so that callers can shift the placeholder
    // positions with start.
    bindToStatement(statement, (CheckPayment) model, start);
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, Object model) {
    loadFromCursor(cursor, (CheckPayment) model);
  }

  @Override
  public boolean exists(Object model, DatabaseWrapper wrapper) {
    return exists((CheckPayment) model, wrapper);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
    bindToUpdateStatement(statement, (CheckPayment) model);
  }

  @Override
  public Object newInstance() {
    return createModel();
  }

  @Override
  public final Class<CheckPayment> getModelClass() {
    return CheckPayment.class;
  }

  @Override
  public final String getTableName() {
    return "`CheckPayment`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CheckPayment`(`customerNumber`) VALUES (?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // SET and WHERE get the same number, so the key of an existing row never changes through this
    // statement.
    return "UPDATE `CheckPayment` SET `customerNumber`=? WHERE `customerNumber`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CheckPayment` WHERE `customerNumber`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Declaring customerNumber as primary key rejects a second check row for the same customer.
    return "CREATE TABLE IF NOT EXISTS `CheckPayment`(`customerNumber` INTEGER, PRIMARY KEY(`customerNumber`))";
  }

  public CheckPaymentAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);

  }

  public final CheckPayment createModel() {
    return new CheckPayment();
  }

  public final void bindToStatement(DatabaseStatement statement, CheckPayment model, int start) {
    // With start 0 the value lands in placeholder 1; with start 3 it lands in placeholder 4.
    statement.bindLong(start + 1, model.getCustomerNumber());
  }

  public final void bindToUpdateStatement(DatabaseStatement statement, CheckPayment model) {
    // The first value fills SET and the second fills WHERE, both taken from the same field.
    statement.bindLong(1, model.getCustomerNumber());
    statement.bindLong(2, model.getCustomerNumber());
  }

  public final void bindToDeleteStatement(DatabaseStatement statement, CheckPayment model) {
    statement.bindLong(1, model.getCustomerNumber());
  }

  public final void loadFromCursor(FlowCursor cursor, CheckPayment model) {
    // The cursor supplies its default value when the column is absent or null.
    model.setCustomerNumber(cursor.getLongOrDefault("customerNumber"));
  }

  public final boolean exists(CheckPayment model, DatabaseWrapper wrapper) {
    // True as soon as the count query finds any row with this key.
    return SQLite.selectCountOf().from(CheckPayment.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  public final OperatorGroup getPrimaryConditionClause(CheckPayment model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matching uses only the customer number.
    clause.and(customerNumber.eq(model.getCustomerNumber()));
    return clause;
  }
}
