/*
 * Maps SepaMandateId objects to the SepaMandateId table, keyed by mandateRefId, with a column that
 * refers to the owning SepaPayment's customer number. The Object overloads cast and hand off to
 * the typed methods, so passing any other type throws ClassCastException. Each bind method fills
 * the placeholders of the matching SQL string in column order. loadFromCursor rebuilds the owner
 * link as a SepaPayment that holds only its customer number.
 */
package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is used internally by dbflow to convert objects to content values. Do not modify.
 * This is generated code by dbflow.
 */
public final class SepaMandateIdAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {
  public static final Property<String> MANDATE_REF_ID = new Property<String>(SepaMandateId.class, "mandateRefId");

  public static final Property<Long> SEPA_PAYMENT_CUSTOMER_NUMBER = new Property<Long>(SepaMandateId.class, "sepaPayment_customerNumber");

  /**
   * Same column order as the INSERT and CREATE statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{MANDATE_REF_ID,SEPA_PAYMENT_CUSTOMER_NUMBER};

  @Override
  public OperatorGroup getPrimaryConditionClause(Object model) {
    return getPrimaryConditionClause((SepaMandateId) model);
  }

  @Override
  public void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Object model) {
    bindToDeleteStatement(statement, (SepaMandateId) model);
  }

  @Override
  public void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Object model, int start) {
    bindToInsertStatement(statement, (SepaMandateId) model, start);
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, Object model) {
    loadFromCursor(cursor, (SepaMandateId) model);
  }

  @Override
  public boolean exists(Object model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    return exists((SepaMandateId) model, wrapper);
  }

  @Override
  public void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Object model) {
    bindToUpdateStatement(statement, (SepaMandateId) model);
  }

  public SepaMandateIdAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SepaMandateId> getModelClass() {
    return SepaMandateId.class;
  }

  /**
   * Empty instance that loadFromCursor then fills.
   */
  public final SepaMandateId newInstance() {
    return new SepaMandateId();
  }

  @Override
  public final String getTableName() {
    return "`SepaMandateId`";
  }

  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, SepaMandateId model, int start) {
    // Slots are start+1 for mandateRefId and start+2 for sepaPayment_customerNumber, in the column
    // order of the INSERT in getCompiledStatementQuery(). With start 0 that is 1 and 2. Without a
    // payment the else branch still fills slot 2, with no customer number.
    statement.bindStringOrNull(start + 1, model.getMandateRefId());
    if (model.getSepaPayment() != null) {
      statement.bindLong(start + 2, model.getSepaPayment().getCustomerNumber());
    } else {
      statement.bindNull(start + 2);
    }
  }

  /**
   * Indices 1 and 2 follow the SET order of getUpdateStatementQuery(); a missing payment stores
   * NULL as the customer number.
   */
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, SepaMandateId model) {
    statement.bindStringOrNull(1, model.getMandateRefId());
    if (model.getSepaPayment() != null) {
      statement.bindLong(2, model.getSepaPayment().getCustomerNumber());
    } else {
      statement.bindNull(2);
    }
    // Index 3 is the WHERE placeholder of the UPDATE, so the row is matched by the
    // mandateRefId the model holds now.
    statement.bindStringOrNull(3, model.getMandateRefId());
  }

  /**
   * Fills the single WHERE placeholder of getDeleteStatementQuery().
   */
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, SepaMandateId model) {
    statement.bindStringOrNull(1, model.getMandateRefId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SepaMandateId`(`mandateRefId`,`sepaPayment_customerNumber`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The SepaPayment table name is looked up from FlowManager on each call. NO ACTION on update
    // and delete means the database itself does not remove mandate rows when their payment row
    // goes.
    return "CREATE TABLE IF NOT EXISTS `SepaMandateId`(`mandateRefId` TEXT, `sepaPayment_customerNumber` INTEGER, PRIMARY KEY(`mandateRefId`), FOREIGN KEY(`sepaPayment_customerNumber`) REFERENCES " + FlowManager.getTableName(SepaPayment.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SepaMandateId` SET `mandateRefId`=?,`sepaPayment_customerNumber`=? WHERE `mandateRefId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SepaMandateId` WHERE `mandateRefId`=?";
  }

  public final void loadFromCursor(FlowCursor cursor, SepaMandateId model) {
    // getStringOrDefault yields the default instead of failing when the column is absent or NULL.
    model.setMandateRefId(cursor.getStringOrDefault("mandateRefId"));
    // An index of -1 means the cursor lacks this column; that case and a NULL value both leave the
    // payment null.
    int index_SepaPayment_customerNumber = cursor.getColumnIndex("sepaPayment_customerNumber");
    if (index_SepaPayment_customerNumber != -1 && !cursor.isNull(index_SepaPayment_customerNumber)) {
      // The payment is a stub with only customerNumber set; iban and bic are not read here, so
      // code that needs them must load that row separately.
      model.setSepaPayment(new SepaPayment());
      model.getSepaPayment().setCustomerNumber(cursor.getLong(index_SepaPayment_customerNumber));
    } else {
      model.setSepaPayment(null);
    }
  }

  public final boolean exists(SepaMandateId model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    // Counts rows that match the key clause, so the answer depends on mandateRefId alone.
    return SQLite.selectCountOf().from(SepaMandateId.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Rows are found by mandateRefId alone. exists() and getPrimaryConditionClause(Object) both
   * build on this clause.
   */
  public final OperatorGroup getPrimaryConditionClause(SepaMandateId model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(MANDATE_REF_ID.eq(model.getMandateRefId()));
    return clause;
  }
}
