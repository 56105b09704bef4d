/*
 * Maps ContractProductLink objects to rows of `Product_Contract`, a link table whose rows pair a
 * contract, referenced by its contract number, with a product, referenced by its recId. Writing
 * flattens each relation object into its key column and binds NULL when the relation is absent.
 * Reading turns each key back into an object with a separate single-row query against the Contract
 * or Product table. The untyped overrides cast to ContractProductLink and delegate to typed final
 * methods, and _id is an auto-increment key written back through applyAutoIncrementId.
 */
package com.garlerio.ciso.mobile.app.android.products.model;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ProductContractAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {
  public static final Property<Long> idProperty = new Property<>(ContractProductLink.class, "_id");

  public static final Property<String> contractNumberProperty = new Property<>(ContractProductLink.class, "contract_contractNumber");

  /**
   * Holds the linked product's recId, the same column that ProductAdapter.idProperty names.
   */
  public static final Property<Long> productRecIdProperty = new Property<>(ContractProductLink.class, "product_recId");

  public static final IProperty[] allColumnProperties = new IProperty[]{idProperty, contractNumberProperty, productRecIdProperty};

  @Override
  public OperatorGroup getPrimaryConditionClause(Object model) {
    return buildPrimaryCondition((ContractProductLink) model);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
    bindDeleteValues(statement, (ContractProductLink) model);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, Object model, int startIndex) {
    // Passes startIndex through unchanged; with 0 it matches getInsertStatementQuery, which has no
    // id placeholder.
    bindForeignKeyValues(statement, (ContractProductLink) model, startIndex);
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, Object model) {
    loadRow(cursor, (ContractProductLink) model);
  }

  @Override
  public void updateAutoIncrement(Object model, Number id) {
    applyAutoIncrementId((ContractProductLink) model, id);
  }

  @Override
  public boolean exists(Object model, DatabaseWrapper wrapper) {
    return queryExists((ContractProductLink) model, wrapper);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
    bindUpdateValues(statement, (ContractProductLink) model);
  }

  @Override
  public void bindToStatement(DatabaseStatement statement, Object model) {
    bindInsertValues(statement, (ContractProductLink) model);
  }

  @Override
  public Number getAutoIncrementingId(Object model) {
    return getId((ContractProductLink) model);
  }

  @Override
  public Object newInstance() {
    return createModel();
  }

  @Override
  public final Class<ContractProductLink> getModelClass() {
    return ContractProductLink.class;
  }

  @Override
  public final String getTableName() {
    return "`Product_Contract`";
  }

  public final ContractProductLink createModel() {
    return new ContractProductLink();
  }

  public final void applyAutoIncrementId(ContractProductLink model, Number id) {
    model.linkId = id.longValue();
  }

  public final Number getId(ContractProductLink model) {
    return model.linkId;
  }

  public ProductContractAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<ContractProductLink> createSingleModelSaver() {
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
  }

  /**
   * Contract number goes to startIndex+1 and product id to startIndex+2. A null contract or
   * product binds NULL, and a contract whose number is null also ends up NULL through
   * bindStringOrNull.
   */
  public final void bindForeignKeyValues(DatabaseStatement statement,
      ContractProductLink model, int startIndex) {
    if (model.contract != null) {
      statement.bindStringOrNull((1 + startIndex),model.contract.getContractNumber());
    } else {
      statement.bindNull((1 + startIndex));
    }
    if (model.product != null) {
      statement.bindLong((2 + startIndex),model.product.productId);
    } else {
      statement.bindNull((2 + startIndex));
    }
  }

  public final void bindInsertValues(DatabaseStatement statement,
      ContractProductLink model) {
    statement.bindLong(1,model.linkId);
    bindForeignKeyValues(statement,model, 1);
  }

  /**
   * Same null handling as bindForeignKeyValues but at fixed positions. linkId is bound at 1 for
   * SET `_id` and again at 4 for the WHERE clause.
   */
  public final void bindUpdateValues(DatabaseStatement statement,
      ContractProductLink model) {
    statement.bindLong(1,model.linkId);
    if (model.contract != null) {
      statement.bindStringOrNull(2,model.contract.getContractNumber());
    } else {
      statement.bindNull(2);
    }
    if (model.product != null) {
      statement.bindLong(3,model.product.productId);
    } else {
      statement.bindNull(3);
    }
    statement.bindLong(4,model.linkId);
  }

  public final void bindDeleteValues(DatabaseStatement statement,
      ContractProductLink model) {
    statement.bindLong(1,model.linkId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Product_Contract`(`_id`,`contract_contractNumber`,`product_recId`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Product_Contract` SET `_id`=?,`contract_contractNumber`=?,`product_recId`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Product_Contract` WHERE `_id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table names come from FlowManager when this runs, so the Contract and Product
    // tables must be known to it before this query is built. With NO ACTION on both update and
    // delete, nothing cascades to link rows when a referenced contract or product changes.
    return "CREATE TABLE IF NOT EXISTS `Product_Contract`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `contract_contractNumber` TEXT, `product_recId` INTEGER, FOREIGN KEY(`contract_contractNumber`) REFERENCES "
     + FlowManager.getTableName(Contract.class) + "(`contractNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`product_recId`) REFERENCES "
     + FlowManager.getTableName(Product.class) + "(`recId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Product_Contract`(`contract_contractNumber`,`product_recId`) VALUES (?,?)";
  }

  /**
   * Each loaded row costs up to two extra queries, one per non-null key, so loading N links can
   * run up to 2N lookups. querySingle yields null when no Contract or Product has the stored key,
   * so a key with no matching row reads as a null relation.
   */
  public final void loadRow(FlowCursor c, ContractProductLink model) {
    model.linkId = c.getLongOrDefault("_id");
    int indexcontract = c.getColumnIndex("contract_contractNumber");
    if (indexcontract != -1 && !c.isNull(indexcontract)) {
      // Matches the stored string against ContractTable.contractNumberColumn; the empty where()
      // only starts the clause chain that and() extends.
      model.contract = SQLite.select(new IProperty[0]).from(Contract.class).where(new SQLOperator[0])
      .and(ContractTable.contractNumberColumn.eq(c.getString(indexcontract)))
      .querySingle();
    } else {
      model.contract = null;
    }
    int indexproduct = c.getColumnIndex("product_recId");
    if (indexproduct != -1 && !c.isNull(indexproduct)) {
      model.product = SQLite.select(new IProperty[0]).from(Product.class).where(new SQLOperator[0])
      .and(ProductAdapter.idProperty.eq(Long.valueOf(c.getLong(indexproduct))))
      .querySingle();
    } else {
      model.product = null;
    }
  }

  public final boolean queryExists(ContractProductLink model, DatabaseWrapper wrapper) {
    // A linkId of zero or below counts as unsaved and returns false without querying.
    return (model.linkId > 0 && SQLite.selectCountOf().from(ContractProductLink.class).where(new SQLOperator[]{buildPrimaryCondition(model)}).hasData(wrapper));
  }

  public final OperatorGroup buildPrimaryCondition(ContractProductLink model) {
    OperatorGroup clause = OperatorGroup.clause();clause.and(idProperty.eq(Long.valueOf(model.linkId)));
    return clause;
  }
}
