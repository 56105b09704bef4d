/*
 * Maps bank-transfer payments to a one-column SQLite table for DBFlow. The untyped overrides cast
 * their argument and forward it to the typed methods. Those methods bind the customer number into
 * the fixed insert, update and delete SQL, or read it back from a cursor. The customer number is
 * the only column and also the primary key, so every lookup, update, delete and existence check is
 * keyed on it. Passing any other model type to the untyped methods fails with a
 * ClassCastException.
 */
package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps {@link BankTransferPayment} to its database table.
 */
public final class BankTransferPaymentAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {

  /**
   * Column handle used to build queries in code; its name must match the column named in the SQL
   * strings below.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> customerNumber = new com.raizlabs.android.dbflow.sql.language.property.Property<Long>(BankTransferPayment.class, "customerNumber");

  /**
   * Every column of the table, in the same order as the insert statement.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allProperties = { customerNumber};

  // Untyped entry points delegating to the typed methods below.
  @Override
  public OperatorGroup getPrimaryConditionClause(Object model) {
    return getPrimaryConditionClause((BankTransferPayment) model);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
    bindToDeleteStatement(statement, (BankTransferPayment) model);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
    // Insert binding reuses the generic bindToStatement with the caller's start offset.
    bindToStatement(statement, (BankTransferPayment) model, start);
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, Object model) {
    loadFromCursor(cursor, (BankTransferPayment) model);
  }

  @Override
  public boolean exists(Object model, DatabaseWrapper wrapper) {
    return exists((BankTransferPayment) model, wrapper);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
    bindToUpdateStatement(statement, (BankTransferPayment) model);
  }

  @Override
  public Object newInstance() {
    return createModel();
  }

  @Override
  public final Class<BankTransferPayment> getModelClass() {
    return BankTransferPayment.class;
  }

  @Override
  public final String getTableName() {
    return "`BankTransferPayment`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BankTransferPayment`(`customerNumber`) VALUES (?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Both placeholders receive the same value, so an update only rewrites the row that already
    // holds the model's current key and can never change that key.
    return "UPDATE `BankTransferPayment` SET `customerNumber`=? WHERE `customerNumber`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BankTransferPayment` WHERE `customerNumber`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key allows at most one row per customer number, and IF NOT EXISTS turns repeated
    // creation into a no-op.
    return "CREATE TABLE IF NOT EXISTS `BankTransferPayment`(`customerNumber` INTEGER, PRIMARY KEY(`customerNumber`))";
  }

  public BankTransferPaymentAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);

  }

  public final BankTransferPayment createModel() {
    return new BankTransferPayment();
  }

  public final void bindToStatement(DatabaseStatement statement, BankTransferPayment model, int start) {
    // Placeholders are 1-based from the offset: with start 0 the number goes to position 1.
    statement.bindLong(start + 1, model.getCustomerNumber());
  }

  public final void bindToUpdateStatement(DatabaseStatement statement, BankTransferPayment model) {
    // Position 1 is the SET value and position 2 is the WHERE key.
    statement.bindLong(1, model.getCustomerNumber());
    statement.bindLong(2, model.getCustomerNumber());
  }

  public final void bindToDeleteStatement(DatabaseStatement statement, BankTransferPayment model) {
    statement.bindLong(1, model.getCustomerNumber());
  }

  public final void loadFromCursor(FlowCursor cursor, BankTransferPayment model) {
    // A missing or null column falls back to the cursor's default value instead of failing.
    model.setCustomerNumber(cursor.getLongOrDefault("customerNumber"));
  }

  public final boolean exists(BankTransferPayment model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary-key clause and returns true when any row matches.
    return SQLite.selectCountOf().from(BankTransferPayment.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  public final OperatorGroup getPrimaryConditionClause(BankTransferPayment model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause is a single equality on the key, so customer number 42 gives customerNumber = 42.
    clause.and(customerNumber.eq(model.getCustomerNumber()));
    return clause;
  }
}
