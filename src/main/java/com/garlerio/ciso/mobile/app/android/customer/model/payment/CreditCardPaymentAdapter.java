/*
 * Maps card payments to a four-column SQLite table for DBFlow, keyed on the customer number. The
 * untyped overrides cast the model and forward it to typed methods, which bind the fields into the
 * fixed SQL or read them from a cursor. The string fields bind as text or as SQL NULL. The expiry
 * date passes through a Date converter fetched from the database holder at construction, so it is
 * stored as an INTEGER and turned back into a Date on load. The static validUntil property reaches
 * that same converter through the registered adapter instance.
 */
package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

/**
 * Maps {@link CreditCardPayment} to its database table.
 */
public final class CreditCardPaymentAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> customerNumber = new com.raizlabs.android.dbflow.sql.language.property.Property<Long>(CreditCardPayment.class, "customerNumber");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> type = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(CreditCardPayment.class, "type");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> number = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(CreditCardPayment.class, "number");

  /**
   * The getter looks up the adapter registered for the table and returns its converter, so queries
   * on this column convert Date values the same way reads and writes do. This requires the adapter
   * to be registered with FlowManager.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long, Date> validUntil = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<Long, Date>(CreditCardPayment.class, "validUntil", true, new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public com.raizlabs.android.dbflow.converter.TypeConverter getTypeConverter(Class<?> table) {
      return ((CreditCardPaymentAdapter) FlowManager.getInstanceAdapter(table)).dateConverter;
    }
  });

  /**
   * The order matches the column order of the insert statement.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allProperties = { customerNumber, type, number, validUntil};

  /**
   * Set once in the constructor and shared by binding, loading and the validUntil property.
   */
  private final com.raizlabs.android.dbflow.converter.DateConverter dateConverter;

  // Untyped entry points delegating to the typed methods below.
  @Override
  public OperatorGroup getPrimaryConditionClause(Object model) {
    return getPrimaryConditionClause((CreditCardPayment) model);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
    bindToDeleteStatement(statement, (CreditCardPayment) model);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
    bindToStatement(statement, (CreditCardPayment) model, start);
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, Object model) {
    loadFromCursor(cursor, (CreditCardPayment) model);
  }

  @Override
  public boolean exists(Object model, DatabaseWrapper wrapper) {
    return exists((CreditCardPayment) model, wrapper);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
    bindToUpdateStatement(statement, (CreditCardPayment) model);
  }

  @Override
  public Object newInstance() {
    return createModel();
  }

  @Override
  public final Class<CreditCardPayment> getModelClass() {
    return CreditCardPayment.class;
  }

  @Override
  public final String getTableName() {
    return "`CreditCardPayment`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CreditCardPayment`(`customerNumber`,`type`,`number`,`validUntil`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Five placeholders: four SET values, then the key in the WHERE clause.
    return "UPDATE `CreditCardPayment` SET `customerNumber`=?,`type`=?,`number`=?,`validUntil`=? WHERE `customerNumber`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CreditCardPayment` WHERE `customerNumber`=?";
  }

  @Override
  public final String getCreationQuery() {
    // validUntil is an INTEGER column because the converter stores dates as numbers.
    return "CREATE TABLE IF NOT EXISTS `CreditCardPayment`(`customerNumber` INTEGER, `type` TEXT, `number` TEXT, `validUntil` INTEGER, PRIMARY KEY(`customerNumber`))";
  }

  public CreditCardPaymentAdapter(com.raizlabs.android.dbflow.config.DatabaseHolder databaseHolder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast assumes the holder registered a DateConverter for Date; any other converter type
    // fails here with a ClassCastException.
    dateConverter = (com.raizlabs.android.dbflow.converter.DateConverter) databaseHolder.getTypeConverterForClass(Date.class);
  }

  public final CreditCardPayment createModel() {
    return new CreditCardPayment();
  }

  public final void bindToStatement(DatabaseStatement statement, CreditCardPayment model, int start) {
    // Positions start+1 to start+4 follow the insert column order, so with start 0 they are 1 to
    // 4.
    statement.bindLong(start + 1, model.getCustomerNumber());
    statement.bindStringOrNull(start + 2, model.getType());
    statement.bindStringOrNull(start + 3, model.getNumber());
    // A null date binds SQL NULL; otherwise the converted number is bound.
    statement.bindNumber(start + 4, model.getValidUntil() != null ? dateConverter.getDBValue(model.getValidUntil()) : null);
  }

  public final void bindToUpdateStatement(DatabaseStatement statement, CreditCardPayment model) {
    statement.bindLong(1, model.getCustomerNumber());
    statement.bindStringOrNull(2, model.getType());
    statement.bindStringOrNull(3, model.getNumber());
    statement.bindNumber(4, model.getValidUntil() != null ? dateConverter.getDBValue(model.getValidUntil()) : null);
    // The key is bound again for the WHERE clause from the same field, so the row's key stays
    // unchanged.
    statement.bindLong(5, model.getCustomerNumber());
  }

  public final void bindToDeleteStatement(DatabaseStatement statement, CreditCardPayment model) {
    statement.bindLong(1, model.getCustomerNumber());
  }

  public final void loadFromCursor(FlowCursor cursor, CreditCardPayment model) {
    model.setCustomerNumber(cursor.getLongOrDefault("customerNumber"));
    model.setType(cursor.getStringOrDefault("type"));
    model.setNumber(cursor.getStringOrDefault("number"));
    // getColumnIndex returns -1 when the cursor lacks the column, and that case is treated like a
    // null value.
    int index_validUntil = cursor.getColumnIndex("validUntil");
    if(index_validUntil != -1 && !cursor.isNull(index_validUntil)) {
      model.setValidUntil(dateConverter.getModelValue(Long.valueOf(cursor.getLong(index_validUntil))));
    } else {
      // The null case still calls the converter, so the field is overwritten with the converter's
      // result for null rather than keeping a value from an earlier load.
      model.setValidUntil(dateConverter.getModelValue((Long) null));
    }
  }

  public final boolean exists(CreditCardPayment model, DatabaseWrapper wrapper) {
    // True when a row with this customer number exists, whatever its other columns hold.
    return SQLite.selectCountOf().from(CreditCardPayment.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  public final OperatorGroup getPrimaryConditionClause(CreditCardPayment model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the key takes part in matching; type, number and validUntil are ignored.
    clause.and(customerNumber.eq(model.getCustomerNumber()));
    return clause;
  }
}
