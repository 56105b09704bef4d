package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;

import java.util.Date;

/**
 * Maps {@link CreditCardPayment} to its database table.
 */
public final class CreditCardPaymentAdapter extends com.raizlabs.android.dbflow.structure.e_2 {

  public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> customerNumber = new com.raizlabs.android.dbflow.f.a.a.b_2<Long>(CreditCardPayment.class, "customerNumber");

  public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> type = new com.raizlabs.android.dbflow.f.a.a.b_2<String>(CreditCardPayment.class, "type");

  public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> number = new com.raizlabs.android.dbflow.f.a.a.b_2<String>(CreditCardPayment.class, "number");

  /**
   * validUntil is a Long in the table and a Date in the model. The converter comes from the
   * adapter registered for the table class, which is cast to this type.
   */
  public static final com.raizlabs.android.dbflow.f.a.a.c_2<Long, Date> validUntil = new com.raizlabs.android.dbflow.f.a.a.c_2<Long, Date>(CreditCardPayment.class, "validUntil", true, new com.raizlabs.android.dbflow.f.a.a.c_2.a_2() {
    @Override
    public com.raizlabs.android.dbflow.b.g a(Class<?> table) {
      return ((CreditCardPaymentAdapter) FlowManager.g(table)).dateConverter;
    }
  });

  public static final com.raizlabs.android.dbflow.f.a.a.a_2[] allProperties = { customerNumber, type, number, validUntil};

  /**
   * Taken from the database holder for Date.class at construction.
   */
  private final com.raizlabs.android.dbflow.b.e_2 dateConverter;

  // Untyped entry points delegating to the typed methods below.
  @Override
  public o a(Object model) {
    return getPrimaryConditionClause((CreditCardPayment) model);
  }

  @Override
  public void a(g statement, Object model) {
    bindToDeleteStatement(statement, (CreditCardPayment) model);
  }

  @Override
  public void a(g statement, Object model, int start) {
    bindToStatement(statement, (CreditCardPayment) model, start);
  }

  @Override
  public void a(j cursor, Object model) {
    loadFromCursor(cursor, (CreditCardPayment) model);
  }

  @Override
  public boolean a(Object model, i wrapper) {
    return exists((CreditCardPayment) model, wrapper);
  }

  @Override
  public void b(g statement, Object model) {
    bindToUpdateStatement(statement, (CreditCardPayment) model);
  }

  @Override
  public Object h() {
    return createModel();
  }

  @Override
  public final Class<CreditCardPayment> a() {
    return CreditCardPayment.class;
  }

  @Override
  public final String b() {
    return "`CreditCardPayment`";
  }

  @Override
  public final String d() {
    // This column order fixes the parameter order in bindToStatement.
    return "INSERT INTO `CreditCardPayment`(`customerNumber`,`type`,`number`,`validUntil`) VALUES (?,?,?,?)";
  }

  @Override
  public final String e() {
    // customerNumber appears twice, once in SET and once at position 5 in WHERE. Both come from
    // the same model value.
    return "UPDATE `CreditCardPayment` SET `customerNumber`=?,`type`=?,`number`=?,`validUntil`=? WHERE `customerNumber`=?";
  }

  @Override
  public final String f() {
    return "DELETE FROM `CreditCardPayment` WHERE `customerNumber`=?";
  }

  @Override
  public final String g() {
    // validUntil is INTEGER because dates are stored after conversion to Long.
    return "CREATE TABLE IF NOT EXISTS `CreditCardPayment`(`customerNumber` INTEGER, `type` TEXT, `number` TEXT, `validUntil` INTEGER, PRIMARY KEY(`customerNumber`))";
  }

  public CreditCardPaymentAdapter(com.raizlabs.android.dbflow.config.d_2 databaseHolder, com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
    super(databaseDefinition);
    dateConverter = (com.raizlabs.android.dbflow.b.e_2) databaseHolder.getTypeConverterForClass(Date.class);
  }

  public final CreditCardPayment createModel() {
    return new CreditCardPayment();
  }

  /**
   * Positions start+1 to start+4 follow the INSERT columns: customerNumber, type, number,
   * validUntil.
   */
  public final void bindToStatement(g statement, CreditCardPayment model, int start) {
    statement.a(start + 1, model.getCustomerNumber());
    statement.b(start + 2, model.getType());
    statement.b(start + 3, model.getNumber());
    // A null date binds SQL NULL without calling the converter.
    statement.a(start + 4, model.getValidUntil() != null ? dateConverter.a(model.getValidUntil()) : null);
  }

  public final void bindToUpdateStatement(g statement, CreditCardPayment model) {
    statement.a(1, model.getCustomerNumber());
    statement.b(2, model.getType());
    statement.b(3, model.getNumber());
    statement.a(4, model.getValidUntil() != null ? dateConverter.a(model.getValidUntil()) : null);
    // This WHERE key must stay last to match the UPDATE text.
    statement.a(5, model.getCustomerNumber());
  }

  public final void bindToDeleteStatement(g statement, CreditCardPayment model) {
    statement.a(1, model.getCustomerNumber());
  }

  public final void loadFromCursor(j cursor, CreditCardPayment model) {
    model.setCustomerNumber(cursor.c("customerNumber"));
    model.setType(cursor.a("type"));
    model.setNumber(cursor.a("number"));
    // A missing column and a SQL NULL take the same path. The converter is still called with null,
    // so the model gets whatever it returns for null.
    int index_validUntil = cursor.getColumnIndex("validUntil");
    if(index_validUntil != -1 && !cursor.isNull(index_validUntil)) {
      model.setValidUntil(dateConverter.a(Long.valueOf(cursor.getLong(index_validUntil))));
    } else {
      model.setValidUntil(dateConverter.a((Long) null));
    }
  }

  /**
   * Existence is checked by primary key alone.
   */
  public final boolean exists(CreditCardPayment model, i wrapper) {
    return r.b().a(CreditCardPayment.class).a(getPrimaryConditionClause(model)).c(wrapper);
  }

  public final o getPrimaryConditionClause(CreditCardPayment model) {
    o clause = o.h();
    clause.b(customerNumber.a(model.getCustomerNumber()));
    return clause;
  }
}
