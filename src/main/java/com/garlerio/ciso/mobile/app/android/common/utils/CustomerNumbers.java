/*
 * Sets a customer number on a DBFlow model and saves it right away. The save runs on the given
 * database wrapper when one is passed, and otherwise uses the model's default save.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import com.garlerio.ciso.mobile.app.android.common.db.model.CustomerNumberModel;

public class CustomerNumbers {

  public static void applyCustomerNumber(CustomerNumberModel first, long number) {
    applyCustomerNumber(first, number, null);
  }

  public static void applyCustomerNumber(CustomerNumberModel first, long number,
          com.raizlabs.android.dbflow.structure.database.DatabaseWrapper adapter) {
    // A null model is ignored, so nothing is set or saved.
    if (first != null) {
      first.setCustomerNumber(number);
      if (adapter != null) {
        first.save(adapter);
      } else {
        first.save();
      }
    }
  }

}
