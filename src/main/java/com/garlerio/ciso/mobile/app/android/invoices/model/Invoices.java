package com.garlerio.ciso.mobile.app.android.invoices.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

import java.util.List;

/**
 * Object model class for Invoices API response.
 */
@ModelMarker
@ComponentScope
@JsonIgnoreProperties(ignoreUnknown = true)
public class Invoices {

  /**
   * Null when the response has no invoices field; fetchFromServer then stores nothing but still
   * reports SUCCESS.
   */
  private List<Invoice> invoices;

  /**
   * Returns list of invoices.
   *
   * @return the list
   */
  public List<Invoice> getInvoices() {
    return invoices;
  }

  /**
   * Provide list of invoices to the object.
   *
   * @param invoices
   *         the invoices
   */
  public void setInvoices(List<Invoice> invoices) {
    this.invoices = invoices;
  }

}
