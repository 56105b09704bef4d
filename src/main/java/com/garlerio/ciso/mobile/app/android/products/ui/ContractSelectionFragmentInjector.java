/*
 * Sets the four dependencies of a ContractSelectionFragment, with one static setter per
 * package-private field. onCreateView reads productRepository and navigationRepository, and
 * newContract reads appConfig and urlBuilder, so these must be set before those run.
 */
package com.garlerio.ciso.mobile.app.android.products.ui;

import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.navigation.NavigationProductStore;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;

public final class ContractSelectionFragmentInjector {
  public static void setAppConfig(ContractSelectionFragment instance, ConfigManager appConfig) {
    instance.appConfig = appConfig;
  }

  public static void setProductRepository(ContractSelectionFragment instance,
      ProductStore productRepository) {
    instance.productRepository = productRepository;
  }

  public static void setNavigationRepository(ContractSelectionFragment instance,
      NavigationProductStore navigationRepository) {
    instance.navigationRepository = navigationRepository;
  }

  public static void setUrlBuilder(ContractSelectionFragment instance, UrlBuilder urlBuilder) {
    instance.urlBuilder = urlBuilder;
  }
}
