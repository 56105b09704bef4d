/*
 * Invoice data that Jackson reads from the API and DBFlow stores through InvoiceTable, and which
 * is also Printable. Only the number, title, currency, date and both amounts have table columns.
 * The file and the print title exist only in memory and are set by InvoiceStore.fetchInvoice or
 * the print code. getFormatedBruttoOutput formats the gross amount in the invoice's currency, and
 * getLabel chooses a display name.
 */
package com.garlerio.ciso.mobile.app.android.invoices.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.garlerio.ciso.mobile.app.android.common.ui.model.Printable;

import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;

/**
 * Primary model class for Invoices.
 *
 */
@ModelMarker
@ComponentScope
@JsonIgnoreProperties(ignoreUnknown = true)
public class Invoice extends com.raizlabs.android.dbflow.structure.BaseModel implements Printable {

  /**
   * Gives the full month name followed by the year. getLabel uses it when there is no title.
   */
  private static final org.joda.time.format.DateTimeFormatter monthYearFormat = org.joda.time.format.DateTimeFormat.forPattern("MMMM yyy");

  private long invoiceNumber;
  private String title;
  private String currency;


  private org.joda.time.DateTime date;

  /**
   * Jackson maps the JSON key "net" to this field and "gross" to brutto.
   */
  @JsonProperty("net")
  private BigDecimal netto;

  @JsonProperty("gross")
  private BigDecimal brutto;

  /**
   * InvoiceTable has no column for this field or printTitle, so both are lost when an invoice is
   * reloaded from the database.
   */
  private File file;

  private String printTitle;

  public long getInvoiceNumber() {
    return invoiceNumber;
  }

  public void setInvoiceNumber(long invoiceNumber) {
    this.invoiceNumber = invoiceNumber;
  }

  public void setInvoiceNumber(String invoiceNumber){
    // Throws NumberFormatException if the text is not a valid long.
    this.invoiceNumber = Long.parseLong(invoiceNumber);
  }

  public String getTitle(){
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public org.joda.time.DateTime getDate() {
    return date;
  }

  public void setDate(org.joda.time.DateTime date) {
    this.date = date;
  }

  public BigDecimal getNetto() {
    return netto;
  }

  public void setNetto(BigDecimal netto) {
    this.netto = netto;
  }

  public BigDecimal getBrutto() {
    return brutto;
  }

  public void setBrutto(BigDecimal brutto) {
    this.brutto = brutto;
  }

  @Override
  public File getFile() {
    return file;
  }

  public void setFile(File file) {
    this.file = file;
  }

  @Override
  public String getPrintTitle() {
    return printTitle;
  }

  @Override
  public void setPrintTitle(String printTitle) {
    this.printTitle = printTitle;
  }

  public String getFormatedBruttoOutput(){
    // Needs both brutto and currency to be set. The amount is converted to double before it is
    // formatted.
    Double brutto = getBrutto().doubleValue();

    // The formatter uses the device's default locale, which decides the symbol, its placement and
    // the separators.
    NumberFormat formatter = NumberFormat.getCurrencyInstance();
    formatter.setMaximumFractionDigits(2);

    // currency must be an ISO 4217 code, or Currency.getInstance throws IllegalArgumentException.
    Currency currencyInfo = Currency.getInstance(getCurrency());
    formatter.setCurrency(currencyInfo);

    String outValue = formatter.format(brutto);
    return applyCurrencyCode(outValue, currencyInfo);
  }

  private String applyCurrencyCode(String value, Currency currencyInfo){
    // For CAD and MXN, the symbol text in the formatted string is replaced by the code and a
    // space. For example, if the symbol is S, "S12.50" becomes "CAD 12.50". Other currencies keep
    // their symbol.
    if(currency.equals("CAD")){
      return value.replace(currencyInfo.getSymbol(), "CAD ");
    } else if(currency.equals("MXN")){
      return value.replace(currencyInfo.getSymbol(), "MXN ");
    }

    return value;
  }

  public String getLabel() {
    // The title wins if it is set; otherwise the date is formatted as month and year; if neither
    // is set, the result is null.
    if (title != null) {
      return title;
    }

    if (date != null) {
      return date.toString(monthYearFormat);
    }

    return null;
  }
}
