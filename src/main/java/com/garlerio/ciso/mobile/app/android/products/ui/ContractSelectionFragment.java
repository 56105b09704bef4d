/*
 * Shows the contracts of one product for the user to pick from and filters them by the toolbar
 * search query. onCreateView injects dependencies, reads a product type or navigation product type
 * from the arguments, resolves it through the stores, logs a tracking event and fills a
 * ContractSelectionAdapter. When only a navigation product is set, resolveProduct substitutes the
 * stored CONTRACT_DETAILS product, and the search listener reads contracts from that same resolved
 * product. The new-contract button opens a browser page whose URL is built from the app config.
 */
package com.garlerio.ciso.mobile.app.android.products.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.browser.BrowserNavigationFactory;
import com.garlerio.ciso.mobile.app.android.common.components.RecyclerViewEmptySupport;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.OnNavigationRequestListener;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.navigation.NavigationProductStore;
import com.garlerio.ciso.mobile.app.android.navigation.model.NavigationProduct;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;
import com.garlerio.ciso.mobile.app.android.products.model.Contract;
import com.garlerio.ciso.mobile.app.android.products.model.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContractSelectionFragment extends BaseFragment {

  private Unbinder unbinder;
  @BindView(R.id.listView) RecyclerViewEmptySupport searchList;
  @BindView(R.id.newContract) View newContract;

  ConfigManager appConfig;
  ProductStore productRepository;
  NavigationProductStore navigationRepository;
  UrlBuilder urlBuilder;

  private Product product = null;
  private NavigationProduct navigationProduct = null;

  /**
   * Last query seen by the search listener; initSearchList passes it to setNavigation so a rebuilt
   * view starts with it.
   */
  private String searchQuery = null;

  /**
   * Builds the fragment arguments holding the type of the given product, or null if there is no product.
   */
  public static Bundle buildArguments(Product product) {

    if (product == null) {
      return null;
    }

    Bundle args = new Bundle();
    args.putSerializable("productType", product.getType());
    return args;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // Must run before the store lookups below, which use the injected fields.
    HostingApplication.getComponent(getContext()).injectContractSelectionFragment(this);

    View root = inflater.inflate(R.layout.fragment_contractselection, container, false);
    unbinder = ButterKnife.bind(this, root);

    Bundle args = getArguments();
    if (args != null && args.containsKey("productType")) {
      // args.get returns Object; the cast matches the enum that buildArguments stores with
      // putSerializable.
      Product.ProductType type = (Product.ProductType) args.get("productType");
      product = productRepository.findByType(type);
    }

    if (args != null && args.containsKey("navProductType")) {
      NavigationProduct.ProductType type = (NavigationProduct.ProductType) args.get("navProductType");
      navigationProduct = navigationRepository.getProductByType(type);
    }

    // With nothing resolvable the list is empty, so the tracking event reports a count of 0.
    final List<Contract> contracts = resolveProduct() != null ? resolveProduct().getContracts() : new ArrayList<>();

    // The product label is the product's type name, else the navigation product's type name, else
    // null.
    trackEvent("ContractSelection",
        new HashMap<String, Object>() {{
      put("contractSelection.product",
            product != null
            ? product.getType().name()
            : navigationProduct != null ? navigationProduct.getTypeName().name() : null
            );
      put("contractSelection.count", contracts.size());
    }});

    // Only a product whose type is hidden makes the new-contract view visible; nothing here hides
    // it.
    if (product != null && product.getType().isHidden()) {
      newContract.setVisibility(View.VISIBLE);
    }

    ContractSelectionAdapter adapter = new ContractSelectionAdapter(getContext(),
        contracts,
        product,
        navigationProduct);
    adapter.notifyDataSetChanged();

    searchList.setLayoutManager(new LinearLayoutManager(getContext()));
    searchList.setAdapter(adapter);
    searchList.setHasFixedSize(true);

    showMessageResource(R.string.titlebar_contract_selection);
    initSearchList(adapter);
    return root;
  }

  private void initSearchList(final ContractSelectionAdapter adapter) {

    setNavigation(new OnNavigationRequestListener() {
      @Override
      public void onNavigate(String query) {

        // Without a product or navigation product the query is ignored and not stored.
        if (resolveProduct() == null) {
          return;
        }

        searchQuery = query;
        // An empty query restores the full contract list; any other query shows the
        // searchContracts results for it.
        if (query.isEmpty()) {
          adapter.setContracts(resolveProduct().getContracts());
          adapter.notifyDataSetChanged();
        }
        else {
          adapter.setContracts(resolveProduct().searchContracts(query));
          adapter.notifyDataSetChanged();
        }
      }
    }, false, searchQuery);

    clearToolbar();
  }

  private Product resolveProduct() {
    if (product == null && navigationProduct == null) {
      return null;
    }
    if (product != null) {
      return product;
    }
    return productRepository.findByType(Product.ProductType.CONTRACT_DETAILS);
  }

  @Override
  public void onDestroyView() {
    // Clears the bound views before the fragment's view is torn down.
    unbinder.unbind();
    super.onDestroyView();
  }

  @OnClick(R.id.newContractBtn)
  public void newContract() {
    // Needs the hosting activity to be a MainActivity; the cast throws otherwise.
    BrowserNavigationFactory
        .create()
        .withActivity((MainActivity) getActivity())
        .withUrl(urlBuilder.newContractUrl(appConfig))
        .withTag("newContract")
        .withTitle(R.string.contract_new)
        .launch();
  }
}
