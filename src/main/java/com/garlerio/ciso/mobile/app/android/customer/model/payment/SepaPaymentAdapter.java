/*
 * Persists SepaPayment objects in the SepaPayment table, keyed by customerNumber, and writes their
 * mandate id list along with them. The delete, save and update overrides route to the
 * WithMandateIds methods. Each of these first writes the payment row through the base
 * ModelAdapter, then passes the list from getMandateIds() to the SepaMandateId adapter obtained
 * from FlowManager. The boolean each returns reflects the payment row only; the mandate writes do
 * not change it.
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
public final class SepaPaymentAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {
  public static final Property<Long> CUSTOMER_NUMBER = new Property<Long>(SepaPayment.class, "customerNumber");

  public static final Property<String> IBAN = new Property<String>(SepaPayment.class, "iban");

  public static final Property<String> BIC = new Property<String>(SepaPayment.class, "bic");

  /**
   * Order matches the INSERT, UPDATE and CREATE column lists.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{CUSTOMER_NUMBER,IBAN,BIC};

  @Override
  public OperatorGroup getPrimaryConditionClause(Object model) {
    return getPrimaryConditionClause((SepaPayment) model);
  }

  @Override
  public void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Object model) {
    bindToDeleteStatement(statement, (SepaPayment) model);
  }

  @Override
  public void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Object model, int start) {
    bindToInsertStatement(statement, (SepaPayment) model, start);
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, Object model) {
    loadFromCursor(cursor, (SepaPayment) model);
  }

  @Override
  public boolean exists(Object model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    return exists((SepaPayment) model, wrapper);
  }

  @Override
  public void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Object model) {
    bindToUpdateStatement(statement, (SepaPayment) model);
  }

  /**
   * Every delete through this adapter also removes the mandate id rows, since the foreign key on
   * that table does not cascade.
   */
  @Override
  public boolean delete(Object model) {
    return deleteWithMandateIds((SepaPayment) model);
  }

  /**
   * This overload hands the caller's wrapper to both the payment save and the mandate saveAll.
   */
  @Override
  public boolean save(Object model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    return saveWithMandateIds((SepaPayment) model, wrapper);
  }

  @Override
  public boolean update(Object model) {
    return updateWithMandateIds((SepaPayment) model);
  }

  /**
   * Same flow as the wrapper overload, but no wrapper is passed on.
   */
  @Override
  public boolean save(Object model) {
    return saveWithMandateIds((SepaPayment) model);
  }

  public SepaPaymentAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SepaPayment> getModelClass() {
    return SepaPayment.class;
  }

  public final SepaPayment newInstance() {
    return new SepaPayment();
  }

  @Override
  public final String getTableName() {
    return "`SepaPayment`";
  }

  /**
   * Slots start+1 to start+3 follow the INSERT column order; with start 0 they are 1, 2 and 3. A
   * null iban or bic is stored as NULL.
   */
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, SepaPayment model, int start) {
    statement.bindLong(start + 1, model.getCustomerNumber());
    statement.bindStringOrNull(start + 2, model.getIban());
    statement.bindStringOrNull(start + 3, model.getBic());
  }

  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, SepaPayment model) {
    statement.bindLong(1, model.getCustomerNumber());
    statement.bindStringOrNull(2, model.getIban());
    statement.bindStringOrNull(3, model.getBic());
    // Index 4 is the WHERE placeholder of the UPDATE. It takes the same customer number as
    // the SET, so an update never changes the key.
    statement.bindLong(4, model.getCustomerNumber());
  }

  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, SepaPayment model) {
    // Fills the single WHERE placeholder of getDeleteStatementQuery().
    statement.bindLong(1, model.getCustomerNumber());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SepaPayment`(`customerNumber`,`iban`,`bic`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // No foreign key here; the link is the customer number column in the SepaMandateId table.
    return "CREATE TABLE IF NOT EXISTS `SepaPayment`(`customerNumber` INTEGER, `iban` TEXT, `bic` TEXT, PRIMARY KEY(`customerNumber`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SepaPayment` SET `customerNumber`=?,`iban`=?,`bic`=? WHERE `customerNumber`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SepaPayment` WHERE `customerNumber`=?";
  }

  public final void loadFromCursor(FlowCursor cursor, SepaPayment model) {
    model.setCustomerNumber(cursor.getLongOrDefault("customerNumber"));
    model.setIban(cursor.getStringOrDefault("iban"));
    model.setBic(cursor.getStringOrDefault("bic"));
    // The result is discarded, so the call runs only for whatever getMandateIds() does when it is
    // accessed during a load.
    model.getMandateIds();
  }

  public final boolean exists(SepaPayment model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    // True when a row with this customer number is present.
    return SQLite.selectCountOf().from(SepaPayment.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  public final OperatorGroup getPrimaryConditionClause(SepaPayment model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(CUSTOMER_NUMBER.eq(model.getCustomerNumber()));
    return clause;
  }

  /**
   * Deletes the payment together with its mandate ids and clears the cached mandate ids.
   */
  public final boolean deleteWithMandateIds(SepaPayment model) {
    // The payment row is deleted first, and its result is the one returned, whatever happens to
    // the mandate rows.
    boolean successful = super.delete(model);
    // With a null list, only the payment row is deleted.
    if (model.getMandateIds() != null) {
      FlowManager.getModelAdapter(SepaMandateId.class).deleteAll(model.getMandateIds());
    }
    // Runs even when the delete failed, so the in-memory list is dropped either way.
    model.mandates = null;
    return successful;
  }

  public final boolean saveWithMandateIds(SepaPayment model) {
    // Saves the payment before its mandate ids, so the customer number they refer to is written
    // first.
    boolean successful = super.save(model);
    if (model.getMandateIds() != null) {
      FlowManager.getModelAdapter(SepaMandateId.class).saveAll(model.getMandateIds());
    }
    return successful;
  }

  public final boolean updateWithMandateIds(SepaPayment model) {
    boolean successful = super.update(model);
    if (model.getMandateIds() != null) {
      FlowManager.getModelAdapter(SepaMandateId.class).updateAll(model.getMandateIds());
    }
    return successful;
  }

  public final boolean saveWithMandateIds(SepaPayment model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    // The mandate ids are saved through the same wrapper as the payment row.
    boolean successful = super.save(model, wrapper);
    if (model.getMandateIds() != null) {
      FlowManager.getModelAdapter(SepaMandateId.class).saveAll(model.getMandateIds(), wrapper);
    }
    return successful;
  }
}
