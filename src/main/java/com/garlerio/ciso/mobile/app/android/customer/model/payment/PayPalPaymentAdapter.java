/*
 * Maps PayPal payments to a two-column SQLite table for DBFlow. The untyped overrides cast the
 * model and forward it to typed methods. Those methods bind the customer number and mail address
 * into the fixed insert and update SQL, bind only the key for delete, and set both fields from a
 * cursor when loading. The customer number is the primary key, so there is one PayPal row per
 * customer, and existence checks, updates and deletes match on it alone.
 */
package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps {@link PayPalPayment} to its database table.
 */
public final class PayPalPaymentAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {

  /**
   * Key column handle for building queries; its name must match the SQL strings.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> customerNumber = new com.raizlabs.android.dbflow.sql.language.property.Property<Long>(PayPalPayment.class, "customerNumber");

  /**
   * Handle for the mail column, usable in where clauses and ordering.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> paypalMail = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(PayPalPayment.class, "paypalMail");

  /**
   * Columns in the same order as the insert statement.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allProperties = { customerNumber, paypalMail};

  // Untyped entry points delegating to the typed methods below.
  @Override
  public OperatorGroup getPrimaryConditionClause(Object model) {
    return getPrimaryConditionClause((PayPalPayment) model);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
    bindToDeleteStatement(statement, (PayPalPayment) model);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
    // Inserts use bindToStatement with the caller's offset.
    bindToStatement(statement, (PayPalPayment) model, start);
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, Object model) {
    loadFromCursor(cursor, (PayPalPayment) model);
  }

  @Override
  public boolean exists(Object model, DatabaseWrapper wrapper) {
    return exists((PayPalPayment) model, wrapper);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
    bindToUpdateStatement(statement, (PayPalPayment) model);
  }

  @Override
  public Object newInstance() {
    return createModel();
  }

  @Override
  public final Class<PayPalPayment> getModelClass() {
    return PayPalPayment.class;
  }

  @Override
  public final String getTableName() {
    return "`PayPalPayment`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PayPalPayment`(`customerNumber`,`paypalMail`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Three placeholders: two SET values, then the key for WHERE.
    return "UPDATE `PayPalPayment` SET `customerNumber`=?,`paypalMail`=? WHERE `customerNumber`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PayPalPayment` WHERE `customerNumber`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The mail column has no constraint, so null and duplicate addresses are accepted.
    return "CREATE TABLE IF NOT EXISTS `PayPalPayment`(`customerNumber` INTEGER, `paypalMail` TEXT, PRIMARY KEY(`customerNumber`))";
  }

  public PayPalPaymentAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);

  }

  public final PayPalPayment createModel() {
    return new PayPalPayment();
  }

  public final void bindToStatement(DatabaseStatement statement, PayPalPayment model, int start) {
    // With start 0 the key goes to position 1 and the mail to position 2.
    statement.bindLong(start + 1, model.getCustomerNumber());
    // A null mail binds SQL NULL instead of failing.
    statement.bindStringOrNull(start + 2, model.getPaypalMail());
  }

  public final void bindToUpdateStatement(DatabaseStatement statement, PayPalPayment model) {
    statement.bindLong(1, model.getCustomerNumber());
    statement.bindStringOrNull(2, model.getPaypalMail());
    // The WHERE key comes from the same field as the SET key, so the key of an existing row is
    // never changed here.
    statement.bindLong(3, model.getCustomerNumber());
  }

  public final void bindToDeleteStatement(DatabaseStatement statement, PayPalPayment model) {
    // Deletion needs only the key.
    statement.bindLong(1, model.getCustomerNumber());
  }

  public final void loadFromCursor(FlowCursor cursor, PayPalPayment model) {
    // Absent or null columns fall back to the cursor's defaults.
    model.setCustomerNumber(cursor.getLongOrDefault("customerNumber"));
    model.setPaypalMail(cursor.getStringOrDefault("paypalMail"));
  }

  public final boolean exists(PayPalPayment model, DatabaseWrapper wrapper) {
    // Counts rows with this customer number and returns true if any row is found.
    return SQLite.selectCountOf().from(PayPalPayment.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  public final OperatorGroup getPrimaryConditionClause(PayPalPayment model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The single equality on the key is also what exists uses.
    clause.and(customerNumber.eq(model.getCustomerNumber()));
    return clause;
  }
}
