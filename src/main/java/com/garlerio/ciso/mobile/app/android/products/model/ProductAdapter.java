/*
 * Maps Product objects to rows of the `Product` table for DBFlow: recId is an auto-increment
 * primary key, type is stored as the enum's name in TEXT, and prio is stored as INTEGER. The
 * untyped ModelAdapter overrides cast the model to Product and delegate to the typed final
 * methods, so passing another model type fails with ClassCastException. The statement binders fill
 * the placeholders of the fixed SQL strings in matching column order. loadRow fills a Product from
 * a cursor, and queryExists with buildPrimaryCondition looks a row up by its id.
 */
package com.garlerio.ciso.mobile.app.android.products.model;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ProductAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {
  public static final Property<Long> idProperty = new Property<>(Product.class, "recId");

  /**
   * Column values are Strings while the model side is Product.ProductType; binding converts with
   * name() and loadRow converts back with valueOf.
   */
  public static final WrapperProperty<String, Product.ProductType> typeProperty = new WrapperProperty<>(Product.class, "type");

  public static final Property<Integer> prioProperty = new Property<>(Product.class, "prio");

  /**
   * Listed in table column order: recId, type, prio.
   */
  public static final IProperty[] allColumnProperties = new IProperty[]{idProperty, typeProperty, prioProperty};

  @Override
  public OperatorGroup getPrimaryConditionClause(Object model) {
    return buildPrimaryCondition((Product) model);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
    bindDeleteValues(statement, (Product) model);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement statement, Object model, int startIndex) {
    bindNonIdValues(statement, (Product) model, startIndex);
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, Object model) {
    loadRow(cursor, (Product) model);
  }

  @Override
  public void updateAutoIncrement(Object model, Number id) {
    applyAutoIncrementId((Product) model, id);
  }

  @Override
  public boolean exists(Object model, DatabaseWrapper wrapper) {
    return queryExists((Product) model, wrapper);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
    bindUpdateValues(statement, (Product) model);
  }

  @Override
  public void bindToStatement(DatabaseStatement statement, Object model) {
    bindInsertValues(statement, (Product) model);
  }

  @Override
  public Number getAutoIncrementingId(Object model) {
    return getId((Product) model);
  }

  @Override
  public Object newInstance() {
    return createModel();
  }

  @Override
  public final Class<Product> getModelClass() {
    return Product.class;
  }

  @Override
  public final String getTableName() {
    return "`Product`";
  }

  public final Product createModel() {
    return new Product();
  }

  public final void applyAutoIncrementId(Product model, Number id) {
    model.productId = id.longValue();
  }

  public final Number getId(Product model) {
    return model.productId;
  }

  public ProductAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<Product> createSingleModelSaver() {
    // Works with getAutoIncrementingId and updateAutoIncrement, which read and write productId, so
    // a newly inserted row's id can be stored back on the model.
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
  }

  /**
   * Binds type at startIndex+1 and prio at startIndex+2. With startIndex 0 this fills the two
   * placeholders of getInsertStatementQuery; with 1, as passed by bindInsertValues, it fills
   * placeholders 2 and 3 after the id. A null type binds SQL NULL.
   */
  public final void bindNonIdValues(DatabaseStatement statement, Product model, int startIndex) {
    statement.bindStringOrNull((1 + startIndex),model.getType() != null ? model.getType().name() : null);
    statement.bindLong((2 + startIndex),model.getPrio());
  }

  /**
   * Fills the three placeholders of getCompiledStatementQuery, which includes the id: recId at 1,
   * then type at 2 and prio at 3.
   */
  public final void bindInsertValues(DatabaseStatement statement, Product model) {
    statement.bindLong(1,model.productId);
    bindNonIdValues(statement,model, 1);
  }

  /**
   * Four placeholders: the id is bound twice, at 1 for SET `recId` and at 4 for the WHERE clause,
   * so the row keeps the same key.
   */
  public final void bindUpdateValues(DatabaseStatement statement, Product model) {
    statement.bindLong(1,model.productId);
    statement.bindStringOrNull(2,model.getType() != null ? model.getType().name() : null);
    statement.bindLong(3,model.getPrio());
    statement.bindLong(4,model.productId);
  }

  public final void bindDeleteValues(DatabaseStatement statement, Product model) {
    statement.bindLong(1,model.productId);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Product`(`recId`,`type`,`prio`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Product` SET `recId`=?,`type`=?,`prio`=? WHERE `recId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Product` WHERE `recId`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Product`(`recId` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `prio` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Product`(`type`,`prio`) VALUES (?,?)";
  }

  /**
   * A missing type column, a NULL type value and a stored name with no matching enum constant all
   * leave type null instead of failing the load; the last case is caught as the
   * IllegalArgumentException from valueOf.
   */
  public final void loadRow(FlowCursor c, Product model) {
    model.productId = c.getLongOrDefault("recId");
    int indextype = c.getColumnIndex("type");
    if (indextype != -1 && !c.isNull(indextype)) {
      try	            {
        model.setType(Product.ProductType.valueOf(c.getString(indextype)));
      } catch(java.lang.IllegalArgumentException e) {
        model.setType(null);
      }
    } else {
      model.setType(null);
    }
    model.setPrio(c.getIntOrDefault("prio"));
  }

  public final boolean queryExists(Product model, DatabaseWrapper wrapper) {
    // Ids of zero or below count as unsaved and short-circuit to false without running the COUNT
    // query.
    return (model.productId > 0 && SQLite.selectCountOf().from(Product.class).where(new SQLOperator[]{buildPrimaryCondition(model)}).hasData(wrapper));
  }

  public final OperatorGroup buildPrimaryCondition(Product model) {
    OperatorGroup clause = OperatorGroup.clause();clause.and(idProperty.eq(Long.valueOf(model.productId)));
    return clause;
  }
}
