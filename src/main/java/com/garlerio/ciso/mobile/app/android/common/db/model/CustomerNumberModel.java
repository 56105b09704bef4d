/*
 * DBFlow model base whose setCustomerNumber ignores its argument unless a subclass overrides it.
 */
package com.garlerio.ciso.mobile.app.android.common.db.model;

public abstract class CustomerNumberModel extends com.raizlabs.android.dbflow.structure.BaseModel {

  public void setCustomerNumber(long customerNumber) {
    // Does nothing by default.
  }

}
