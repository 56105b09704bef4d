package com.garlerio.ciso.mobile.app.android.products.model;

import com.raizlabs.android.dbflow.f.a.a.a_2;
import com.raizlabs.android.dbflow.f.a.a.b_2;
import com.raizlabs.android.dbflow.f.a.a.d_2;
import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.q;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;

/**
 * Maps Product to the `Product` table. The type is stored as the enum constant name in a TEXT
 * column, and prio as an INTEGER.
 */
public final class ProductAdapter extends com.raizlabs.android.dbflow.structure.e_2 {
  public static final b_2<Long> idProperty = new b_2<>(Product.class, "recId");

  public static final d_2<String, Product.ProductType> typeProperty = new d_2<>(Product.class, "type");

  public static final b_2<Integer> prioProperty = new b_2<>(Product.class, "prio");

  public static final a_2[] allColumnProperties = new a_2[]{idProperty, typeProperty, prioProperty};

  @Override
  public o a(Object model) {
    return buildPrimaryCondition((Product) model);
  }

  @Override
  public void a(g statement, Object model) {
    bindDeleteValues(statement, (Product) model);
  }

  @Override
  public void a(g statement, Object model, int startIndex) {
    bindNonIdValues(statement, (Product) model, startIndex);
  }

  @Override
  public void a(j cursor, Object model) {
    loadRow(cursor, (Product) model);
  }

  @Override
  public void a(Object model, Number id) {
    applyAutoIncrementId((Product) model, id);
  }

  @Override
  public boolean a(Object model, i wrapper) {
    return queryExists((Product) model, wrapper);
  }

  @Override
  public void b(g statement, Object model) {
    bindUpdateValues(statement, (Product) model);
  }

  @Override
  public void c(g statement, Object model) {
    bindInsertValues(statement, (Product) model);
  }

  @Override
  public Number e(Object model) {
    return getId((Product) model);
  }

  @Override
  public Object h() {
    return createModel();
  }

  @Override
  public final Class<Product> a() {
    return Product.class;
  }

  @Override
  public final String b() {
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

  public ProductAdapter(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final com.raizlabs.android.dbflow.f.d.c_2<Product> i() {
    return new com.raizlabs.android.dbflow.f.d.a_2<>();
  }

  public final void bindNonIdValues(g statement, Product model, int startIndex) {
    // The type is saved by its enum constant name. Renaming a ProductType constant therefore
    // leaves older rows holding a name that loadRow cannot match.
    statement.b((1 + startIndex),model.getType() != null ? model.getType().name() : null);
    statement.a((2 + startIndex),model.getPrio());
  }

  public final void bindInsertValues(g statement, Product model) {
    // Placeholder 1 is recId. startIndex 1 puts the type at 2 and prio at 3, as in the INSERT
    // string.
    statement.a(1,model.productId);
    bindNonIdValues(statement,model, 1);
  }

  public final void bindUpdateValues(g statement, Product model) {
    // Placeholders 1 to 3 are the SET values and 4 is the WHERE `recId`. Both get productId, so
    // the row keeps its id.
    statement.a(1,model.productId);
    statement.b(2,model.getType() != null ? model.getType().name() : null);
    statement.a(3,model.getPrio());
    statement.a(4,model.productId);
  }

  public final void bindDeleteValues(g statement, Product model) {
    statement.a(1,model.productId);
  }

  @Override
  public final String d() {
    return "INSERT INTO `Product`(`recId`,`type`,`prio`) VALUES (?,?,?)";
  }

  @Override
  public final String e() {
    return "UPDATE `Product` SET `recId`=?,`type`=?,`prio`=? WHERE `recId`=?";
  }

  @Override
  public final String f() {
    return "DELETE FROM `Product` WHERE `recId`=?";
  }

  @Override
  public final String g() {
    // recId is AUTOINCREMENT; the shorter INSERT below leaves it out so the database assigns it.
    return "CREATE TABLE IF NOT EXISTS `Product`(`recId` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `prio` INTEGER)";
  }

  @Override
  public final String j() {
    return "INSERT INTO `Product`(`type`,`prio`) VALUES (?,?)";
  }

  public final void loadRow(j c, Product model) {
    model.productId = c.c("recId");
    int indextype = c.getColumnIndex("type");
    if (indextype != -1 && !c.isNull(indextype)) {
      // valueOf throws for a stored name that no constant has. The type then loads as null instead
      // of failing the whole row.
      try	            {
        model.setType(Product.ProductType.valueOf(c.getString(indextype)));
      } catch(java.lang.IllegalArgumentException e) {
        model.setType(null);
      }
    } else {
      model.setType(null);
    }
    model.setPrio(c.b("prio"));
  }

  public final boolean queryExists(Product model, i wrapper) {
    // Ids of 0 or below count as unsaved, so the existence query is skipped.
    return (model.productId > 0 && r.b().a(Product.class).a(new q[]{buildPrimaryCondition(model)}).c(wrapper));
  }

  public final o buildPrimaryCondition(Product model) {
    o clause = o.h();clause.b(idProperty.a(Long.valueOf(model.productId)));
    return clause;
  }
}
