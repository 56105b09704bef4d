package com.garlerio.ciso.mobile.app.android.invoices.model;

import com.garlerio.ciso.mobile.app.android.common.db.BigDecimalConverter;
import com.garlerio.ciso.mobile.app.android.common.db.DateTimeConverter;
import com.raizlabs.android.dbflow.b.g;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.f.a.a.b_2;
import com.raizlabs.android.dbflow.f.a.a.c_2;
import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;
import com.raizlabs.android.dbflow.structure.e_2;

import java.math.BigDecimal;

/**
 *  DBFlow adapter for {@link com.garlerio.ciso.mobile.app.android.invoices.model.Invoice} objects.
 */
public final class InvoiceTable extends e_2 {

  /**
   * Each property name must equal its column name in the CREATE statement below.
   */
  public static final b_2<Long> invoiceNumberProperty =
      new b_2<>(Invoice.class, "invoiceNumber");

  public static final b_2<String> titleProperty =
      new b_2<>(Invoice.class, "title");

  public static final b_2<String> currencyProperty =
      new b_2<>(Invoice.class, "currency");

  /**
   * Date and both amounts are stored as TEXT. Each callback casts the table's adapter to
   * InvoiceTable to reach its converter instance.
   */
  public static final c_2<String, org.joda.time.c_2> dateProperty =
      new c_2<>(Invoice.class, "date", true,
          new c_2.a_2() {
            @Override
            public g a(Class<?> table) {
              return ((InvoiceTable) FlowManager.g(table)).dateConverter;
            }
          }
      );

  public static final c_2<String, BigDecimal> nettoProperty =
      new c_2<>(Invoice.class, "netto", true,
          new c_2.a_2() {
            @Override
            public g a(Class<?> table) {
              return ((InvoiceTable) FlowManager.g(table)).decimalConverter;
            }
          }
      );

  public static final c_2<String, BigDecimal> bruttoProperty =
      new c_2<>(Invoice.class, "brutto", true,
          new c_2.a_2() {
            @Override
            public g a(Class<?> table) {
              return ((InvoiceTable) FlowManager.g(table)).decimalConverter;
            }
          }
      );

  /**
   * Same order as the columns in the INSERT and CREATE statements.
   */
  public static final com.raizlabs.android.dbflow.f.a.a.a_2[] ALL_COLUMNS = new com.raizlabs.android.dbflow.f.a.a.a_2[]{invoiceNumberProperty,
      titleProperty, currencyProperty, dateProperty, nettoProperty, bruttoProperty};

  private final BigDecimalConverter decimalConverter = new BigDecimalConverter();

  private final DateTimeConverter dateConverter = new DateTimeConverter();

  @Override
  public o a(Object model) {
    return getPrimaryConditionClause((Invoice) model);
  }

  @Override
  public void a(com.raizlabs.android.dbflow.structure.b.g sqLiteStatement, Object model) {
    bindPrimaryKey(sqLiteStatement, (Invoice) model);
  }

  @Override
  public void a(com.raizlabs.android.dbflow.structure.b.g sqLiteStatement, Object model, int start) {
    bindToStatement(sqLiteStatement, (Invoice) model, start);
  }

  @Override
  public void a(j cursor, Object model) {
    loadFromCursor(cursor, (Invoice) model);
  }

  @Override
  public boolean a(Object model, i wrapper) {
    return exists((Invoice) model, wrapper);
  }

  @Override
  public void b(com.raizlabs.android.dbflow.structure.b.g sqLiteStatement, Object model) {
    bindToUpdateStatement(sqLiteStatement, (Invoice) model);
  }

  @Override
  public Object h() {
    return newInstance();
  }

  public InvoiceTable(com.raizlabs.android.dbflow.config.c_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Invoice> a() {
    return Invoice.class;
  }

  public final Invoice newInstance() {
    return new Invoice();
  }

  @Override
  public final String b() {
    return "`Invoice`";
  }

  /**
   * Indexes are offset by start and follow the INSERT column order. With start 0, for example,
   * invoiceNumber goes to 1 and brutto to 6. A null date or amount is bound as null without
   * calling a converter.
   */
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.b.g sqLiteStatement, Invoice model, int start) {

    sqLiteStatement.a(start + 1, model.getInvoiceNumber());

    sqLiteStatement.b(start + 2, model.getTitle());

    sqLiteStatement.b(start + 3, model.getCurrency());

    sqLiteStatement.b(start + 4, model.getDate() != null ? this.dateConverter.formatDateTime(model.getDate()) : null);


    sqLiteStatement.b(start + 5, model.getNetto() != null ? decimalConverter.formatBigDecimal(model.getNetto()) : null);


    sqLiteStatement.b(start + 6, model.getBrutto() != null ? decimalConverter.formatBigDecimal(model.getBrutto()) : null);

  }

  /**
   * SET values take indexes 1 to 6, and the key is bound again at 7 for the WHERE clause. An
   * update therefore always rewrites invoiceNumber with its own value.
   */
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.b.g sqLiteStatement, Invoice model) {

    sqLiteStatement.a(1, model.getInvoiceNumber());

    sqLiteStatement.b(2, model.getTitle());

    sqLiteStatement.b(3, model.getCurrency());

    sqLiteStatement.b(4, model.getDate() != null ? dateConverter.formatDateTime(model.getDate()) : null);


    sqLiteStatement.b(5, model.getNetto() != null ? decimalConverter.formatBigDecimal(model.getNetto()) : null);


    sqLiteStatement.b(6, model.getBrutto() != null ? decimalConverter.formatBigDecimal(model.getBrutto()) : null);

    sqLiteStatement.a(7, model.getInvoiceNumber());
  }

  /**
   * Binds only the key at index 1, the single placeholder of the DELETE statement.
   */
  public final void bindPrimaryKey(com.raizlabs.android.dbflow.structure.b.g sqLiteStatement, Invoice model) {

    sqLiteStatement.a(1, model.getInvoiceNumber());
  }

  @Override
  public final String d() {
    return "INSERT INTO `Invoice`(`invoiceNumber`,`title`,`currency`,`date`,`netto`,`brutto`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String g() {
    // invoiceNumber is the primary key, so the table holds at most one row per number.
    return "CREATE TABLE IF NOT EXISTS `Invoice`(`invoiceNumber` INTEGER, `title` TEXT, `currency` TEXT, `date` TEXT, `netto` TEXT, `brutto` TEXT, PRIMARY KEY(`invoiceNumber`))";
  }

  @Override
  public final String e() {
    // Placeholder order must stay in step with bindToUpdateStatement.
    return "UPDATE `Invoice` SET `invoiceNumber`=?,`title`=?,`currency`=?,`date`=?,`netto`=?,`brutto`=? WHERE `invoiceNumber`=?";
  }

  @Override
  public final String f() {
    return "DELETE FROM `Invoice` WHERE `invoiceNumber`=?";
  }

  public final void loadFromCursor(j cursor, Invoice model) {

    model.setInvoiceNumber(cursor.c("invoiceNumber"));

    model.setTitle(cursor.a("title"));

    model.setCurrency(cursor.a("currency"));

    // A missing column (-1) and an SQL NULL are treated alike: the converter receives null and its
    // result is set. The same holds for netto and brutto.
    int index_date = cursor.getColumnIndex("date");
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.setDate(dateConverter.toDateTime(cursor.getString(index_date)));
    } else {
      model.setDate(dateConverter.toDateTime((String) null));
    }

    int index_netto = cursor.getColumnIndex("netto");
    if (index_netto != -1 && !cursor.isNull(index_netto)) {
      model.setNetto(decimalConverter.parseBigDecimal(cursor.getString(index_netto)));
    } else {
      model.setNetto(decimalConverter.parseBigDecimal((String) null));
    }

    int index_brutto = cursor.getColumnIndex("brutto");
    if (index_brutto != -1 && !cursor.isNull(index_brutto)) {
      model.setBrutto(decimalConverter.parseBigDecimal(cursor.getString(index_brutto)));
    } else {
      model.setBrutto(decimalConverter.parseBigDecimal((String) null));
    }

  }

  public final boolean exists(Invoice model, i wrapper) {
    return r.b().a(Invoice.class).a(getPrimaryConditionClause(model)).c(wrapper);
  }

  /**
   * Matches rows by invoiceNumber alone; exists relies on this clause.
   */
  public final o getPrimaryConditionClause(Invoice model) {
    o clause = o.h();
    clause.b(invoiceNumberProperty.a(Long.valueOf(model.getInvoiceNumber())));
    return clause;
  }

}
