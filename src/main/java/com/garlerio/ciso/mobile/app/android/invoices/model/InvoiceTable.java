/*
 * DBFlow adapter that maps Invoice objects to the Invoice table, whose six columns are keyed by
 * invoiceNumber. The typed properties build queries such as those in InvoiceStore. The date and
 * both amounts pass through per-instance converters and are stored as TEXT. The untyped
 * ModelAdapter overrides cast their argument to Invoice and pass it to the typed overloads. Those
 * overloads bind statement parameters in the column order of the SQL strings, so the bindings and
 * the SQL must change together.
 */
package com.garlerio.ciso.mobile.app.android.invoices.model;

import com.garlerio.ciso.mobile.app.android.common.db.BigDecimalConverter;
import com.garlerio.ciso.mobile.app.android.common.db.DateTimeConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.math.BigDecimal;

/**
 *  DBFlow adapter for {@link com.garlerio.ciso.mobile.app.android.invoices.model.Invoice} objects.
 */
public final class InvoiceTable extends ModelAdapter {

  public static final Property<Long> invoiceNumberProperty =
      new Property<>(Invoice.class, "invoiceNumber");

  public static final Property<String> titleProperty =
      new Property<>(Invoice.class, "title");

  public static final Property<String> currencyProperty =
      new Property<>(Invoice.class, "currency");

  /**
   * Finds the converter through the adapter instance registered with FlowManager, because the
   * converter is an instance field and this property is static.
   */
  public static final TypeConvertedProperty<String, org.joda.time.DateTime> dateProperty =
      new TypeConvertedProperty<>(Invoice.class, "date", true,
          new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> table) {
              return ((InvoiceTable) FlowManager.getInstanceAdapter(table)).dateConverter;
            }
          }
      );

  public static final TypeConvertedProperty<String, BigDecimal> nettoProperty =
      new TypeConvertedProperty<>(Invoice.class, "netto", true,
          new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> table) {
              return ((InvoiceTable) FlowManager.getInstanceAdapter(table)).decimalConverter;
            }
          }
      );

  public static final TypeConvertedProperty<String, BigDecimal> bruttoProperty =
      new TypeConvertedProperty<>(Invoice.class, "brutto", true,
          new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> table) {
              return ((InvoiceTable) FlowManager.getInstanceAdapter(table)).decimalConverter;
            }
          }
      );

  /**
   * Lists the columns in the same order as the insert statement and the creation query.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_COLUMNS = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{invoiceNumberProperty,
      titleProperty, currencyProperty, dateProperty, nettoProperty, bruttoProperty};

  /**
   * A single converter handles both netto and brutto, storing each BigDecimal as text.
   */
  private final BigDecimalConverter decimalConverter = new BigDecimalConverter();

  private final DateTimeConverter dateConverter = new DateTimeConverter();

  @Override
  public OperatorGroup getPrimaryConditionClause(Object model) {
    // If a non-Invoice model is passed, this cast and the ones in the untyped overrides below
    // throw ClassCastException.
    return getPrimaryConditionClause((Invoice) model);
  }

  @Override
  public void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, Object model) {
    bindPrimaryKey(sqLiteStatement, (Invoice) model);
  }

  @Override
  public void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, Object model, int start) {
    bindToStatement(sqLiteStatement, (Invoice) model, start);
  }

  @Override
  public void loadFromCursor(FlowCursor cursor, Object model) {
    loadFromCursor(cursor, (Invoice) model);
  }

  @Override
  public boolean exists(Object model, DatabaseWrapper wrapper) {
    return exists((Invoice) model, wrapper);
  }

  @Override
  public void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, Object model) {
    bindToUpdateStatement(sqLiteStatement, (Invoice) model);
  }

  public InvoiceTable(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Invoice> getModelClass() {
    return Invoice.class;
  }

  public final Invoice newInstance() {
    return new Invoice();
  }

  @Override
  public final String getTableName() {
    return "`Invoice`";
  }

  /**
   * Parameters start+1 to start+6 follow the insert column order. A null date or amount is bound
   * as SQL NULL without calling its converter.
   */
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, Invoice model, int start) {

    sqLiteStatement.bindLong(start + 1, model.getInvoiceNumber());
    sqLiteStatement.bindStringOrNull(start + 2, model.getTitle());
    sqLiteStatement.bindStringOrNull(start + 3, model.getCurrency());
    sqLiteStatement.bindStringOrNull(start + 4, model.getDate() != null ? this.dateConverter.getDBValue(model.getDate()) : null);
    sqLiteStatement.bindStringOrNull(start + 5, model.getNetto() != null ? decimalConverter.getDBValue(model.getNetto()) : null);
    sqLiteStatement.bindStringOrNull(start + 6, model.getBrutto() != null ? decimalConverter.getDBValue(model.getBrutto()) : null);
  }

  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, Invoice model) {

    // Six SET values come first, then invoiceNumber again at index 7 for the WHERE clause, so the
    // key is bound twice.
    sqLiteStatement.bindLong(1, model.getInvoiceNumber());
    sqLiteStatement.bindStringOrNull(2, model.getTitle());
    sqLiteStatement.bindStringOrNull(3, model.getCurrency());
    sqLiteStatement.bindStringOrNull(4, model.getDate() != null ? dateConverter.getDBValue(model.getDate()) : null);
    sqLiteStatement.bindStringOrNull(5, model.getNetto() != null ? decimalConverter.getDBValue(model.getNetto()) : null);
    sqLiteStatement.bindStringOrNull(6, model.getBrutto() != null ? decimalConverter.getDBValue(model.getBrutto()) : null);
    sqLiteStatement.bindLong(7, model.getInvoiceNumber());
  }

  public final void bindPrimaryKey(com.raizlabs.android.dbflow.structure.database.DatabaseStatement sqLiteStatement, Invoice model) {

    // Only the key is bound, matching the single placeholder in the delete query.
    sqLiteStatement.bindLong(1, model.getInvoiceNumber());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Invoice`(`invoiceNumber`,`title`,`currency`,`date`,`netto`,`brutto`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key on invoiceNumber means saving the same number again replaces or updates one
    // row instead of adding a duplicate.
    return "CREATE TABLE IF NOT EXISTS `Invoice`(`invoiceNumber` INTEGER, `title` TEXT, `currency` TEXT, `date` TEXT, `netto` TEXT, `brutto` TEXT, PRIMARY KEY(`invoiceNumber`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Invoice` SET `invoiceNumber`=?,`title`=?,`currency`=?,`date`=?,`netto`=?,`brutto`=? WHERE `invoiceNumber`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Invoice` WHERE `invoiceNumber`=?";
  }

  public final void loadFromCursor(FlowCursor cursor, Invoice model) {

    // Columns are found by name, so the order of columns in the cursor doesn't matter here.
    model.setInvoiceNumber(cursor.getLongOrDefault("invoiceNumber"));

    model.setTitle(cursor.getStringOrDefault("title"));

    model.setCurrency(cursor.getStringOrDefault("currency"));

    int index_date = cursor.getColumnIndex("date");
    // A missing column (index -1) and a SQL NULL are treated the same way: the converter receives
    // null and decides the resulting field value.
    if (index_date != -1 && !cursor.isNull(index_date)) {
      model.setDate(dateConverter.getModelValue(cursor.getString(index_date)));
    } else {
      model.setDate(dateConverter.getModelValue((String) null));
    }

    int index_netto = cursor.getColumnIndex("netto");
    if (index_netto != -1 && !cursor.isNull(index_netto)) {
      model.setNetto(decimalConverter.getModelValue(cursor.getString(index_netto)));
    } else {
      model.setNetto(decimalConverter.getModelValue((String) null));
    }

    int index_brutto = cursor.getColumnIndex("brutto");
    if (index_brutto != -1 && !cursor.isNull(index_brutto)) {
      model.setBrutto(decimalConverter.getModelValue(cursor.getString(index_brutto)));
    } else {
      model.setBrutto(decimalConverter.getModelValue((String) null));
    }

  }

  public final boolean exists(Invoice model, DatabaseWrapper wrapper) {
    // Uses a count query on the primary-key clause, which asks only whether a row with this
    // invoiceNumber exists.
    return SQLite.selectCountOf().from(Invoice.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  public final OperatorGroup getPrimaryConditionClause(Invoice model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The invoice number is the only condition, matching the table's single primary-key column.
    clause.and(invoiceNumberProperty.eq(Long.valueOf(model.getInvoiceNumber())));
    return clause;
  }

}
