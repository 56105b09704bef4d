package com.garlerio.ciso.mobile.app.android.products.model;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.f.a.a.a_2;
import com.raizlabs.android.dbflow.f.a.a.b_2;
import com.raizlabs.android.dbflow.f.a.n;
import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.q;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;

/**
 * Maps ContractProductLink rows to the `Product_Contract` table. Each row links one contract, by
 * its contract number, to one product, by its recId.
 */
public final class ProductContractAdapter extends com.raizlabs.android.dbflow.structure.e_2 {
  public static final b_2<Long> idProperty = new b_2<>(ContractProductLink.class, "_id");

  public static final b_2<String> contractNumberProperty = new b_2<>(ContractProductLink.class, "contract_contractNumber");

  public static final b_2<Long> productRecIdProperty = new b_2<>(ContractProductLink.class, "product_recId");

  /**
   * This order, _id, contract, product, matches the column order in the INSERT and UPDATE strings
   * below.
   */
  public static final a_2[] allColumnProperties = new a_2[]{idProperty, contractNumberProperty, productRecIdProperty};

  @Override
  public o a(Object model) {
    return buildPrimaryCondition((ContractProductLink) model);
  }

  @Override
  public void a(g statement, Object model) {
    bindDeleteValues(statement, (ContractProductLink) model);
  }

  @Override
  public void a(g statement, Object model, int startIndex) {
    bindForeignKeyValues(statement, (ContractProductLink) model, startIndex);
  }

  @Override
  public void a(j cursor, Object model) {
    loadRow(cursor, (ContractProductLink) model);
  }

  @Override
  public void a(Object model, Number id) {
    applyAutoIncrementId((ContractProductLink) model, id);
  }

  @Override
  public boolean a(Object model, i wrapper) {
    return queryExists((ContractProductLink) model, wrapper);
  }

  @Override
  public void b(g statement, Object model) {
    bindUpdateValues(statement, (ContractProductLink) model);
  }

  @Override
  public void c(g statement, Object model) {
    bindInsertValues(statement, (ContractProductLink) model);
  }

  @Override
  public Number e(Object model) {
    return getId((ContractProductLink) model);
  }

  @Override
  public Object h() {
    return createModel();
  }

  @Override
  public final Class<ContractProductLink> a() {
    return ContractProductLink.class;
  }

  @Override
  public final String b() {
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

  public ProductContractAdapter(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final com.raizlabs.android.dbflow.f.d.c_2<ContractProductLink> i() {
    return new com.raizlabs.android.dbflow.f.d.a_2<>();
  }

  /**
   * The contract goes at startIndex+1 and the product at startIndex+2. When a contract or product
   * is missing, the one-argument call runs instead. Both foreign key columns are nullable in the
   * CREATE TABLE.
   */
  public final void bindForeignKeyValues(g statement,
      ContractProductLink model, int startIndex) {
    if (model.contract != null) {
      statement.b((1 + startIndex),model.contract.getContractNumber());
    } else {
      statement.a((1 + startIndex));
    }
    if (model.product != null) {
      statement.a((2 + startIndex),model.product.productId);
    } else {
      statement.a((2 + startIndex));
    }
  }

  public final void bindInsertValues(g statement,
      ContractProductLink model) {
    // Placeholder 1 is `_id`. With startIndex 1, the contract lands at 2 and the product at 3,
    // matching the three placeholders of the full INSERT.
    statement.a(1,model.linkId);
    bindForeignKeyValues(statement,model, 1);
  }

  public final void bindUpdateValues(g statement,
      ContractProductLink model) {
    // Placeholders 1 to 3 are the SET values and 4 is the WHERE `_id`. Both get linkId, so an
    // update keeps the row on the same id.
    statement.a(1,model.linkId);
    if (model.contract != null) {
      statement.b(2,model.contract.getContractNumber());
    } else {
      statement.a(2);
    }
    if (model.product != null) {
      statement.a(3,model.product.productId);
    } else {
      statement.a(3);
    }
    statement.a(4,model.linkId);
  }

  public final void bindDeleteValues(g statement,
      ContractProductLink model) {
    statement.a(1,model.linkId);
  }

  @Override
  public final String d() {
    return "INSERT INTO `Product_Contract`(`_id`,`contract_contractNumber`,`product_recId`) VALUES (?,?,?)";
  }

  @Override
  public final String e() {
    return "UPDATE `Product_Contract` SET `_id`=?,`contract_contractNumber`=?,`product_recId`=? WHERE `_id`=?";
  }

  @Override
  public final String f() {
    return "DELETE FROM `Product_Contract` WHERE `_id`=?";
  }

  @Override
  public final String g() {
    // Neither foreign key cascades. Removing a referenced contract or product does not delete or
    // change the link rows. The referenced table names are looked up when this string is built
    // rather than written in.
    return "CREATE TABLE IF NOT EXISTS `Product_Contract`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `contract_contractNumber` TEXT, `product_recId` INTEGER, FOREIGN KEY(`contract_contractNumber`) REFERENCES "
     + FlowManager.a(Contract.class) + "(`contractNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`product_recId`) REFERENCES "
     + FlowManager.a(Product.class) + "(`recId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String j() {
    // `_id` is left out so the database assigns it. With only two placeholders, the foreign keys
    // must bind at 1 and 2 here.
    return "INSERT INTO `Product_Contract`(`contract_contractNumber`,`product_recId`) VALUES (?,?)";
  }

  public final void loadRow(j c, ContractProductLink model) {
    model.linkId = c.c("_id");
    int indexcontract = c.getColumnIndex("contract_contractNumber");
    // Each reference runs its own single-row query. A column missing from the cursor, or holding
    // NULL, leaves the reference null.
    if (indexcontract != -1 && !c.isNull(indexcontract)) {
      model.contract = r.a(new a_2[0]).a(Contract.class).a(new q[0])
      .a((n<String>)((b_2)ContractTable.contractNumberColumn).a((Object) c.getString(indexcontract)))
      .e();
    } else {
      model.contract = null;
    }
    int indexproduct = c.getColumnIndex("product_recId");
    if (indexproduct != -1 && !c.isNull(indexproduct)) {
      model.product = r.a(new a_2[0]).a(Product.class).a(new q[0])
      .a(ProductAdapter.idProperty.a(Long.valueOf(c.getLong(indexproduct))))
      .e();
    } else {
      model.product = null;
    }
  }

  public final boolean queryExists(ContractProductLink model, i wrapper) {
    // Ids of 0 or below count as unsaved, so no query runs for them.
    return (model.linkId > 0 && r.b().a(ContractProductLink.class).a(new q[]{buildPrimaryCondition(model)}).c(wrapper));
  }

  public final o buildPrimaryCondition(ContractProductLink model) {
    o clause = o.h();clause.b(idProperty.a(Long.valueOf(model.linkId)));
    return clause;
  }
}
