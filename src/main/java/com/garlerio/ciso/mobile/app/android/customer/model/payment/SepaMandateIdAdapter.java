package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.f.a.a.a_2;
import com.raizlabs.android.dbflow.f.a.a.b_2;
import com.raizlabs.android.dbflow.f.a.n;
import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.j;

/**
 * This is used internally by dbflow to convert objects to content values. Do not modify.
 * This is generated code by dbflow.
 */
public final class SepaMandateIdAdapter extends com.raizlabs.android.dbflow.structure.e_2 {
  public static final b_2<String> MANDATE_REF_ID = new b_2<String>(SepaMandateId.class, "mandateRefId");

  public static final b_2<Long> SEPA_PAYMENT_CUSTOMER_NUMBER = new b_2<Long>(SepaMandateId.class, "sepaPayment_customerNumber");

  public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{MANDATE_REF_ID,SEPA_PAYMENT_CUSTOMER_NUMBER};

  @Override
  public o a(Object model) {
    return getPrimaryConditionClause((SepaMandateId) model);
  }

  @Override
  public void a(com.raizlabs.android.dbflow.structure.b.g statement, Object model) {
    bindToDeleteStatement(statement, (SepaMandateId) model);
  }

  @Override
  public void a(com.raizlabs.android.dbflow.structure.b.g statement, Object model, int start) {
    bindToInsertStatement(statement, (SepaMandateId) model, start);
  }

  @Override
  public void a(j cursor, Object model) {
    loadFromCursor(cursor, (SepaMandateId) model);
  }

  @Override
  public boolean a(Object model, com.raizlabs.android.dbflow.structure.b.i wrapper) {
    return delete((SepaMandateId) model, wrapper);
  }

  @Override
  public void b(com.raizlabs.android.dbflow.structure.b.g statement, Object model) {
    bindValues(statement, (SepaMandateId) model);
  }

  @Override
  public Object h() {
    return newInstance();
  }

  public SepaMandateIdAdapter(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SepaMandateId> a() {
    return SepaMandateId.class;
  }

  public final SepaMandateId newInstance() {
    return new SepaMandateId();
  }

  @Override
  public final String b() {
    return "`SepaMandateId`";
  }

  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.b.g statement, SepaMandateId model, int start) {
    // Slots are start+1 for mandateRefId and start+2 for sepaPayment_customerNumber, in the column
    // order of the INSERT in d(). With start 0 that is 1 and 2. Without a payment the else branch
    // still fills slot 2, with no customer number.
    statement.b(start + 1, model.getMandateRefId());
    if (model.getSepaPayment() != null) {
      statement.a(start + 2, model.getSepaPayment().getCustomerNumber());
    } else {
      statement.a(start + 2);
    }
  }

  public final void bindValues(com.raizlabs.android.dbflow.structure.b.g statement, SepaMandateId model) {
    statement.b(1, model.getMandateRefId());
    if (model.getSepaPayment() != null) {
      statement.a(2, model.getSepaPayment().getCustomerNumber());
    } else {
      statement.a(2);
    }
    // Index 3 is the WHERE placeholder of the UPDATE in e(), so the row is matched by the
    // mandateRefId the model holds now.
    statement.b(3, model.getMandateRefId());
  }

  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.b.g statement, SepaMandateId model) {
    statement.b(1, model.getMandateRefId());
  }

  @Override
  public final String d() {
    return "INSERT INTO `SepaMandateId`(`mandateRefId`,`sepaPayment_customerNumber`) VALUES (?,?)";
  }

  @Override
  public final String g() {
    // The foreign key has no cascade, so deleting a SepaPayment row leaves its mandate rows in
    // place unless they are deleted separately.
    return "CREATE TABLE IF NOT EXISTS `SepaMandateId`(`mandateRefId` TEXT, `sepaPayment_customerNumber` INTEGER, PRIMARY KEY(`mandateRefId`), FOREIGN KEY(`sepaPayment_customerNumber`) REFERENCES " + FlowManager.a(SepaPayment.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String e() {
    return "UPDATE `SepaMandateId` SET `mandateRefId`=?,`sepaPayment_customerNumber`=? WHERE `mandateRefId`=?";
  }

  @Override
  public final String f() {
    return "DELETE FROM `SepaMandateId` WHERE `mandateRefId`=?";
  }

  public final void loadFromCursor(j cursor, SepaMandateId model) {
    model.setMandateRefId(cursor.a("mandateRefId"));
    int index_SepaPayment_customerNumber = cursor.getColumnIndex("sepaPayment_customerNumber");
    // A missing column (-1) or a NULL value gives no payment. Otherwise a stub SepaPayment is made
    // that holds only the customer number, without iban or bic.
    if (index_SepaPayment_customerNumber != -1 && !cursor.isNull(index_SepaPayment_customerNumber)) {
      model.setSepaPayment(new SepaPayment());
      model.getSepaPayment().setCustomerNumber(cursor.getLong(index_SepaPayment_customerNumber));
    } else {
      model.setSepaPayment(null);
    }
  }

  public final boolean delete(SepaMandateId model, com.raizlabs.android.dbflow.structure.b.i wrapper) {
    return r.b().a(SepaMandateId.class).a(getPrimaryConditionClause(model)).c(wrapper);
  }

  /**
   * Rows are found by mandateRefId alone. delete() and a(Object) both build on this clause.
   */
  public final o getPrimaryConditionClause(SepaMandateId model) {
    o clause = o.h();
    clause.b((n<String>)MANDATE_REF_ID.a(model.getMandateRefId()));
    return clause;
  }
}
