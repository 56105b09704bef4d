package com.garlerio.ciso.mobile.app.android.projects.model;

import com.raizlabs.android.dbflow.config.c_2;
import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.q;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;
import com.raizlabs.android.dbflow.structure.e_2;

public final class ServiceDomainTable extends e_2 {
  public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> ID = new com.raizlabs.android.dbflow.f.a.a.b_2(ServiceDomain.class, "id");

  public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> NAME = new com.raizlabs.android.dbflow.f.a.a.b_2(ServiceDomain.class, "name");

  public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> DOMAIN = new com.raizlabs.android.dbflow.f.a.a.b_2(ServiceDomain.class, "domain");

  public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> SUBDOMAIN = new com.raizlabs.android.dbflow.f.a.a.b_2(ServiceDomain.class, "subdomain");

  public static final com.raizlabs.android.dbflow.f.a.a.b_2<Boolean> GENERIC = new com.raizlabs.android.dbflow.f.a.a.b_2(ServiceDomain.class, "generic");

  /**
   * Order matches the column order in the CREATE TABLE statement: id, name, domain, subdomain,
   * generic.
   */
  public static final com.raizlabs.android.dbflow.f.a.a.a_2[] ALL_COLUMN_PROPERTIES = new com.raizlabs.android.dbflow.f.a.a.a_2[]{ID,NAME,DOMAIN,SUBDOMAIN,GENERIC};

  @Override
  public o a(Object model) {
    return getPrimaryKeyCondition((ServiceDomain) model);
  }

  @Override
  public void a(g databaseStatement, Object model) {
    bindToDeleteStatement(databaseStatement, (ServiceDomain) model);
  }

  @Override
  public void a(g databaseStatement, Object model, int start) {
    bindFields(databaseStatement, (ServiceDomain) model, start);
  }

  @Override
  public void a(j cursor, Object model) {
    loadFromCursor(cursor, (ServiceDomain) model);
  }

  @Override
  public void a(Object model, Number id) {
    bindId((ServiceDomain) model, id);
  }

  @Override
  public boolean a(Object model, i wrapper) {
    return exists((ServiceDomain) model, wrapper);
  }

  @Override
  public void b(g databaseStatement, Object model) {
    bindToUpdateStatement(databaseStatement, (ServiceDomain) model);
  }

  @Override
  public void c(g databaseStatement, Object model) {
    bindToInsertStatement(databaseStatement, (ServiceDomain) model);
  }

  @Override
  public Number e(Object model) {
    return readId((ServiceDomain) model);
  }

  @Override
  public Object h() {
    return newInstance();
  }

  @Override
  public final Class<ServiceDomain> a() {
    return ServiceDomain.class;
  }

  @Override
  public final String b() {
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
  public final com.raizlabs.android.dbflow.f.d.c_2<ServiceDomain> i() {
    return new com.raizlabs.android.dbflow.f.d.a_2<ServiceDomain>();
  }

  /**
   * start is the number of placeholders already used. After the id at position 1, the full insert
   * gets name, domain, subdomain and generic at positions 2 to 5.
   */
  public final void bindFields(g databaseStatement,
      ServiceDomain model, int start) {
    databaseStatement.b(start + 1, model.getName());
    databaseStatement.b(start + 2, model.getDomain());
    databaseStatement.b(start + 3, model.getSubdomain());
    // generic is stored as INTEGER 1 or 0.
    databaseStatement.a(start + 4, model.isGeneric() ? 1L : 0L);
  }

  public final void bindToInsertStatement(g databaseStatement,
      ServiceDomain model) {
    // Fills the id-first insert in d(), so the model's id is written as is instead of being
    // assigned by AUTOINCREMENT.
    databaseStatement.a(1, model.getId());
    bindFields(databaseStatement, model, 1);
  }

  public final void bindToUpdateStatement(g databaseStatement,
      ServiceDomain model) {
    // The id is bound twice, at 1 for SET and at 6 for WHERE, so an update always targets and
    // keeps the model's current id.
    databaseStatement.a(1, model.getId());
    databaseStatement.b(2, model.getName());
    databaseStatement.b(3, model.getDomain());
    databaseStatement.b(4, model.getSubdomain());
    databaseStatement.a(5, model.isGeneric() ? 1L : 0L);
    databaseStatement.a(6, model.getId());
  }

  public final void bindToDeleteStatement(g databaseStatement,
      ServiceDomain model) {
    databaseStatement.a(1, model.getId());
  }

  public final void loadFromCursor(j cursor,
      ServiceDomain model) {
    model.setId(cursor.c("id"));
    model.setName(cursor.a("name"));
    model.setDomain(cursor.a("domain"));
    model.setSubdomain(cursor.a("subdomain"));
    // A missing or NULL generic column reads as false rather than failing.
    int index_generic = cursor.getColumnIndex("generic");
    if(index_generic != -1 && !cursor.isNull(index_generic)) {
      model.setGeneric(cursor.d(index_generic));
    } else {
      model.setGeneric(false);
    }
  }

  public final boolean exists(ServiceDomain model, i wrapper) {
    // Ids of 0 or less short-circuit to false, so no query runs for unsaved models.
    return model.getId() > 0 && r.b()
    .a(ServiceDomain.class).a(new q[]{getPrimaryKeyCondition(model)}).c(wrapper);
  }

  public final o getPrimaryKeyCondition(
      ServiceDomain model) {
    o clause = o.h();
    clause.b(ID.a(model.getId()));
    return clause;
  }

  @Override
  public final String g() {
    // AUTOINCREMENT applies only when the id-less insert in j() is used.
    return "CREATE TABLE IF NOT EXISTS `ServiceDomain`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `domain` TEXT, `subdomain` TEXT, `generic` INTEGER)";
  }

  @Override
  public final String j() {
    return "INSERT INTO `ServiceDomain`(`name`,`domain`,`subdomain`,`generic`) VALUES (?,?,?,?)";
  }

  @Override
  public final String d() {
    return "INSERT INTO `ServiceDomain`(`id`,`name`,`domain`,`subdomain`,`generic`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String e() {
    // The six placeholders line up with bindToUpdateStatement, id first and last.
    return "UPDATE `ServiceDomain` SET `id`=?,`name`=?,`domain`=?,`subdomain`=?,`generic`=? WHERE `id`=?";
  }

  @Override
  public final String f() {
    return "DELETE FROM `ServiceDomain` WHERE `id`=?";
  }

  public ServiceDomainTable(c_2 databaseDefinition) {
    super(databaseDefinition);
  }
}
