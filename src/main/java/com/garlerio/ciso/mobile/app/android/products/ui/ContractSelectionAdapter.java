/*
 * Shows a list of contracts in a RecyclerView and opens the browser for the contract a user taps.
 * Each row's ViewHolder keeps the contract it last displayed. On a tap it hands that contract to
 * BrowserNavigationFactory together with the product or navigation product given to the adapter,
 * but only when the context is a MainActivity. The list can be replaced through setContracts,
 * after which the caller must notify the adapter itself.
 */
package com.garlerio.ciso.mobile.app.android.products.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.browser.BrowserNavigationFactory;
import com.garlerio.ciso.mobile.app.android.navigation.model.NavigationProduct;
import com.garlerio.ciso.mobile.app.android.products.model.Contract;
import com.garlerio.ciso.mobile.app.android.products.model.Product;

import java.util.Collections;
import java.util.List;

public class ContractSelectionAdapter extends RecyclerView.Adapter  {

  private Context context;
  private Product product;
  private NavigationProduct navigationProduct;
  private LayoutInflater inflater;

  private List<Contract> contracts;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int i) {
    return createItemViewHolder(root, i);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    bindViewHolder((ViewHolder) viewHolder, i);
  }

  public ContractSelectionAdapter(Context ctx, List<Contract> contracts, Product product, NavigationProduct navigationProduct) {
    this.context = ctx;
    this.contracts = contracts;
    if (this.contracts == null) {
      // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
      this.contracts = Collections.emptyList();
    }
    this.product = product;
    this.navigationProduct = navigationProduct;
    // With no context the inflater stays unset. createItemViewHolder needs a non-null context passed
    // here.
    if (this.context == null) {
      return;
    }
    inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public Contract getContract(int position) {
    return contracts.get(position);
  }

  public ViewHolder createItemViewHolder(ViewGroup root, int i) {
    // attachToRoot is false because RecyclerView attaches the row itself. The view type argument
    // is ignored, so every row uses item_contract.
    View view = inflater.inflate(R.layout.item_contract, root, false);
    return new ViewHolder(view);
  }

  public void bindViewHolder(ViewHolder viewHolder, int i) {
    viewHolder.bind(getContract(i));
  }

  @Override
  public int getItemCount() {
    return contracts.size();
  }

  public void setContracts(List<Contract> contracts) {
    // The list is taken as given, without the constructor's null-to-empty substitution, and no
    // change notification is sent here.
    this.contracts = contracts;
  }

  @Override
  public long getItemId(int position) {
    // Returns the position, so an item's id changes whenever the list is filtered or replaced.
    return position;
  }

  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.contractTitle) TextView title;
    @BindView(R.id.contractInfo) TextView info;
    @BindView(R.id.contractDomains) TextView domains;

    private Contract contract;

    public ViewHolder(View cell) {
      super(cell);
      ButterKnife.bind(this, cell);
      cell.setOnClickListener(this);
    }

    public void bind(Contract contract) {
      this.contract = contract;
      title.setText(contract.getOfferTitle());
      info.setText(contract.getContractInfo());
      if (contract.getDomainsString() == null || contract.getDomainsString().equals("")) {
        domains.setVisibility(View.GONE);
      }
      else {
        // Setting VISIBLE here is needed because holders are recycled: a holder hidden for a
        // contract without domains would otherwise stay hidden for the next contract it shows.
        domains.setText(contract.getDomainsString());
        domains.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void onClick(View v) {
      // The instanceof test also guards the cast below, and with a null context neither launch
      // runs. The two checks are independent, so when both a product and a navigation product are
      // set, both launches run.
      if (context instanceof MainActivity && product != null) {

        BrowserNavigationFactory
            .create()
            .withActivity((MainActivity)context)
            .withProduct(product)
            .withContract(contract)
            .launch();
      }
      if (context instanceof MainActivity && navigationProduct != null) {

        BrowserNavigationFactory
            .create()
            .withActivity((MainActivity)context)
            .withNavigationProduct(navigationProduct)
            .withContract(contract)
            .launch();
      }
    }
  }
}
