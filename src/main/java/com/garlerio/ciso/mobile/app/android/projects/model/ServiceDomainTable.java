/*
 * Maps ServiceDomain objects to and from the ServiceDomain SQLite table for DBFlow. Each
 * Object-typed override casts and forwards to a typed method. The Property constants let queries
 * such as those in ServiceDomainStore name columns. Each SQL string is paired with a binder that
 * fills its ? placeholders in the same column order: id, name, domain, subdomain, generic. Saving
 * uses an AutoIncrementModelSaver, with readId and bindId moving the id between the model and the
 * database.
 */
package com.garlerio.ciso.mobile.app.android.projects.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class ServiceDomainTable extends ModelAdapter {
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> ID = new com.raizlabs.android.dbflow.sql.language.property.Property(ServiceDomain.class, "id");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> NAME = new com.raizlabs.android.dbflow.sql.language.property.Property(ServiceDomain.class, "name");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> DOMAIN = new com.raizlabs.android.dbflow.sql.language.property.Property(ServiceDomain.class, "domain");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> SUBDOMAIN = new com.raizlabs.android.dbflow.sql.language.property.Property(ServiceDomain.class, "subdomain");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> GENERIC = new com.raizlabs.android.dbflow.sql.language.property.Property(ServiceDomain.class, "generic");

  /**
   * Lists every column in the same order as the creation query and the id-first insert.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_COLUMN_PROPERTIES = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{ID,NAME,DOMAIN,SUBDOMAIN,GENERIC};

  @Override
  public OperatorGroup getPrimaryConditionClause(Object model) {
    return getPrimaryKeyCondition((ServiceDomain) model);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement databaseStatement, Object model) {
    bindToDeleteStatement(databaseStatement, (ServiceDomain) model);
  }

  /**
   * Writes only the four non-id fields, at start+1 to start+4. With start 0 this fills the four
   * placeholders of getInsertStatementQuery(), so no id is written.
   */
  @Override
  public void bindToInsertStatement(DatabaseStatement databaseStatement, Object model, int start) {
    bindFields(databaseStatement, (ServiceDomain) model, start);
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, Object model) {
    loadFromCursor(cursor, (ServiceDomain) model);
  }

  /**
   * Copies a database-assigned id back into the model after an insert.
   */
  @Override
  public void updateAutoIncrement(Object model, Number id) {
    bindId((ServiceDomain) model, id);
  }

  @Override
  public boolean exists(Object model, DatabaseWrapper wrapper) {
    return exists((ServiceDomain) model, wrapper);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement databaseStatement, Object model) {
    bindToUpdateStatement(databaseStatement, (ServiceDomain) model);
  }

  /**
   * Uses the five-value id-first binding, matching getCompiledStatementQuery().
   */
  @Override
  public void bindToStatement(DatabaseStatement databaseStatement, Object model) {
    bindToInsertStatement(databaseStatement, (ServiceDomain) model);
  }

  @Override
  public Number getAutoIncrementingId(Object model) {
    return readId((ServiceDomain) model);
  }

  @Override
  public final Class<ServiceDomain> getModelClass() {
    return ServiceDomain.class;
  }

  @Override
  public final String getTableName() {
    // The backticked name matches the one used in every SQL string below.
    return "`ServiceDomain`";
  }

  public final ServiceDomain newInstance() {
    return new ServiceDomain();
  }

  public final void bindId(ServiceDomain model, Number id) {
    model.setId(id.longValue());
  }

  public final Number readId(ServiceDomain model) {
    return model.getId();
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<ServiceDomain> createSingleModelSaver() {
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<ServiceDomain>();
  }

  /**
   * Positions are offsets from start. With start 1 the fields land at 2 to 5 after the id at 1;
   * with start 0 they land at 1 to 4. generic is stored as 1 or 0.
   */
  public final void bindFields(DatabaseStatement databaseStatement,
      ServiceDomain model, int start) {
    databaseStatement.bindStringOrNull(start + 1, model.getName());
    databaseStatement.bindStringOrNull(start + 2, model.getDomain());
    databaseStatement.bindStringOrNull(start + 3, model.getSubdomain());
    databaseStatement.bindLong(start + 4, model.isGeneric() ? 1L : 0L);
  }

  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      ServiceDomain model) {
    // Fills the id-first insert in getCompiledStatementQuery(), so the model's id is written as is
    // instead of being assigned by AUTOINCREMENT.
    databaseStatement.bindLong(1, model.getId());
    bindFields(databaseStatement, model, 1);
  }

  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      ServiceDomain model) {
    // Positions 1 to 5 fill the SET list and position 6 fills the WHERE clause, so the row is
    // matched by the model's current id.
    databaseStatement.bindLong(1, model.getId());
    databaseStatement.bindStringOrNull(2, model.getName());
    databaseStatement.bindStringOrNull(3, model.getDomain());
    databaseStatement.bindStringOrNull(4, model.getSubdomain());
    databaseStatement.bindLong(5, model.isGeneric() ? 1L : 0L);
    databaseStatement.bindLong(6, model.getId());
  }

  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      ServiceDomain model) {
    databaseStatement.bindLong(1, model.getId());
  }

  public final void loadFromCursor(FlowCursor cursor,
      ServiceDomain model) {
    // Missing or NULL columns fall back to the cursor's defaults.
    model.setId(cursor.getLongOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDomain(cursor.getStringOrDefault("domain"));
    model.setSubdomain(cursor.getStringOrDefault("subdomain"));
    int index_generic = cursor.getColumnIndex("generic");
    // getColumnIndex returns -1 when the cursor lacks the column; that case and a NULL value both
    // leave generic false.
    if(index_generic != -1 && !cursor.isNull(index_generic)) {
      model.setGeneric(cursor.getBoolean(index_generic));
    } else {
      model.setGeneric(false);
    }
  }

  public final boolean exists(ServiceDomain model, DatabaseWrapper wrapper) {
    // The id check short-circuits, so a model with id 0 or below counts as absent without running
    // a query.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(ServiceDomain.class).where(getPrimaryKeyCondition(model)).hasData(wrapper);
  }

  public final OperatorGroup getPrimaryKeyCondition(
      ServiceDomain model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary-key condition is id equality alone; exists() and getPrimaryConditionClause()
    // share it.
    clause.and(ID.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT applies only when the id-less insert in getInsertStatementQuery() is used.
    return "CREATE TABLE IF NOT EXISTS `ServiceDomain`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `domain` TEXT, `subdomain` TEXT, `generic` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id, so SQLite assigns one through AUTOINCREMENT.
    return "INSERT INTO `ServiceDomain`(`name`,`domain`,`subdomain`,`generic`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id as the first value, so the stored id is the model's own.
    return "INSERT INTO `ServiceDomain`(`id`,`name`,`domain`,`subdomain`,`generic`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Rewrites every column, including id, for the row whose id equals the model's id.
    return "UPDATE `ServiceDomain` SET `id`=?,`name`=?,`domain`=?,`subdomain`=?,`generic`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by id alone; bindToDeleteStatement fills the single placeholder.
    return "DELETE FROM `ServiceDomain` WHERE `id`=?";
  }

  public ServiceDomainTable(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
}
