/*
 * Builds a navigation request for the main activity through a staged fluent chain, then launches
 * it to a web view, a contract selection screen or the mail app. create() returns one mutable
 * NavigationBuilder that implements every step interface. Each step stores its value and returns
 * the same object, typed as the next step, so the compiler limits which call can follow. A chain
 * always starts with withActivity, then picks a navigation product, a product, a plain URL or a
 * use case URL, and ends in launch(). launch() chooses the destination from which fields are set:
 * the navigation product first, then whether a URL is present.
 */
package com.garlerio.ciso.mobile.app.android.browser;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.browser.ui.BrowserFragment;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator.Screen;
import com.garlerio.ciso.mobile.app.android.common.utils.IntentHelper;
import com.garlerio.ciso.mobile.app.android.config.model.Configuration;
import com.garlerio.ciso.mobile.app.android.navigation.model.NavigationProduct;
import com.garlerio.ciso.mobile.app.android.products.model.Contract;
import com.garlerio.ciso.mobile.app.android.products.model.Product;
import com.garlerio.ciso.mobile.app.android.products.ui.ContractSelectionFragment;

/**
 * A factory for creating navigation calls.
 */
public class BrowserNavigationFactory {

    /**
     * A step to enter the activity for navigation.
     */
    public interface ActivityStep {
        /**
         * Sets the activity for navigation.
         * @param activity An activity.
         * @return The next step.
         */
        TargetStep withActivity(MainActivity activity);
    }

    /**
     * A step to enter the target to navigate to.
     */
    public interface TargetStep {
        /**
         * Sets the target to a product. A contract or contract number can be set in the next step.
         * @param product The Product to be viewed.
         * @return The next step.
         */
        ContractStep withProduct(Product product);

        /**
         * Sets the target to a navigation product. A contract or contract number can be set in the next step.
         * @param product The Navigation Product to be viewed.
         * @return The next step.
         */
        ContractStep withNavigationProduct(NavigationProduct product);

        /**
         * Sets the target to an URL which is also provided.
         * @param url A URL to be viewed.
         * @return The next step.
         */
        TagStep withUrl(String url);

        /**
         * Marks the use case to be a use case and not just a target page.
         * @return The next step.
         */
        UrlStep asUseCase();
    }

    /**
     * A step to define tags.
     */
    public interface TagStep {
        /**
         * Appends a tag to the navigation.
         * @param tag A tag.
         * @return The next step.
         */
        OptionsStep withTag(String tag);
    }

    /**
     * A step to enter the url.
     */
    public interface UrlStep {
        /**
         * Sets the url.
         * @param url The url.
         * @return The next step.
         */
        TagStep withUrl(String url);
    }

    /**
     * A step to set the contract or the contract number.
     */
    public interface ContractStep {
        /**
         * Sets the contract to use for a new Browser instance.
         * @param contract The {@link Contract} object.
         * @return The launcher.
         */
        Launcher withContract(Contract contract);

        /**
         * Sets the contract number to be used for the Browser instance.
         * @param number The Contract number.
         * @return The launcher.
         */
        Launcher withContractNumber(String number);

        /**
         * Launches a navigation task with the defined parameters.
         */
        void launch();
    }

    /**
     * A step to setup navigation flags.
     */
    public interface OptionsStep {
        /**
         * Sets the title shown for the URL.
         * @param title String resource id of the title, 0 for none.
         * @return The next step.
         */
        ContractStep withTitle(int title);

        /**
         * Marks the page to be shown as a use case screen.
         * @return The next step.
         */
        OptionsStep withUseCaseFlag();

        /**
         * Sets the close-on-exit flag for the browser instance.
         * @return The next step.
         */
        OptionsStep withCloseOnExit();

        /**
         * Sets the authenticate flag for the browser instance.
         * @return The next step.
         */
        OptionsStep withAuthentication();

        /**
         * Launches a navigation task with the defined parameters.
         */
        void launch();
    }

    /**
     * A launcher step to initiate navigation.
     */
    public interface Launcher {
        /**
         * Launches a navigation task with the defined parameters.
         */
        void launch();
    }

    /**
     * Creates a new navigation builder.
     * @return A navigation builder.
     */
    public static ActivityStep create() {
        // Each call returns a fresh builder, so the fields of one chain never carry over into
        // another.
        return new NavigationBuilder();
    }

    /**
     * The internal navigation builder.
     */
    private static class NavigationBuilder implements TagStep, ActivityStep, ContractStep, Launcher, TargetStep, UrlStep, OptionsStep {

        /**
         * Required before launch(), because every launch path calls navigateTo on it without a
         * null check.
         */
        private MainActivity activity;

        /**
         * Read only by launchProduct; when neither navigationProduct nor url is set it must be
         * non-null, since its type is dereferenced there.
         */
        private Product product;

        /**
         * When set, this takes precedence over every other target in launch().
         */
        private NavigationProduct navigationProduct;

        private Contract contract;

        /**
         * Wherever a number is needed, this field wins over contract; the contract's number is
         * only read when this is null.
         */
        private String contractNumber;

        /**
         * A null value selects the product page path in launch(); any non-null value, even an
         * empty one, routes to the web view.
         */
        private String url;

        /**
         * Fragment tag passed to navigateTo on URL launches and on contract-bound product
         * launches; it stays null unless withTag is called.
         */
        private String tag;

        /**
         * String resource id of the page title, where 0 means no title.
         */
        private int title = 0;

        /**
         * Set by asUseCase; it selects the use case screen and is also passed into the browser
         * fragment arguments.
         */
        private boolean useCase = false;

        /**
         * Set by withUseCaseFlag; it only switches the target screen to the use case web view and
         * is not passed into the arguments.
         */
        private boolean altUseCase;

        /**
         * Like closeOnExit, this is only passed through to the browser fragment arguments on URL
         * launches.
         */
        private boolean authenticate;

        private boolean closeOnExit;

        @Override
        public TargetStep withActivity(final MainActivity activity) {
            // Returning this, typed as the next step interface, is what enforces the call order at
            // compile time.
            this.activity = activity;
            return this;
        }

        @Override
        public ContractStep withProduct(final Product product) {
            this.product = product;
            return this;
        }

        @Override
        public ContractStep withNavigationProduct(NavigationProduct product) {
            this.navigationProduct = product;
            return this;
        }

        @Override
        public TagStep withUrl(final String url) {
            this.url = url;
            return this;
        }

        @Override
        public UrlStep asUseCase() {
            // The flag is set before the URL is known, so the chain continues as
            // asUseCase().withUrl(...).withTag(...).
            this.useCase = true;
            return this;
        }

        @Override
        public Launcher withContract(final Contract contract) {
            // Ends the chain, because the returned Launcher only offers launch(). For the same
            // reason only one of contract and contractNumber can be set through the chain.
            this.contract = contract;
            return this;
        }

        @Override
        public Launcher withContractNumber(final String number) {
            this.contractNumber = number;
            return this;
        }

        @Override
        public ContractStep withTitle(final int title) {
            // After a title only a contract or launch() can follow, so all option flags must be
            // set before withTitle.
            this.title = title;
            return this;
        }

        @Override
        public OptionsStep withUseCaseFlag() {
            this.altUseCase = true;
            return this;
        }

        @Override
        public OptionsStep withCloseOnExit() {
            this.closeOnExit = true;
            return this;
        }

        @Override
        public OptionsStep withAuthentication() {
            this.authenticate = true;
            return this;
        }

        /**
         * On the URL path a tag is required before options, a title or launch() become available.
         */
        @Override

        public OptionsStep withTag(final String tag) {
            this.tag = tag;
            return this;
        }

        @Override
        public void launch() {
            // The decision order is: navigation product, then the product page when url is null,
            // then the URL with or without a contract. For example, withProduct(p).launch() leaves
            // url null and goes to launchProduct, while asUseCase().withUrl(u).withTag(t).launch()
            // opens the use case web view with no contract.
            if (navigationProduct != null) {
                // Launch a navigation product.
                launchNavigation();
                return;
            }

            if (url == null) {
                // No url set, so launch the product page.
                launchProduct();
                return;
            }

            // The plain web view is used unless either use case flag was set.
            Screen target = Screen.WEBVIEW;
            if (useCase || altUseCase) {
                target = Screen.WEBVIEW_USECASE;
            }

            // A contract or a contract number was provided.
            if (contractNumber != null || contract != null) {
                // A contract whose number is "A1" gives "A1"; withContractNumber("B2") gives "B2".
                String number = contractNumber != null ? contractNumber : contractNumberOf(contract);
                activity.navigateTo(target, BrowserFragment.buildArguments(url, title, number, useCase, false, authenticate, closeOnExit), tag);
                return;
            }

            // Launch without any contract.
            activity.navigateTo(target, BrowserFragment.argumentsForTitle(url, title, useCase, authenticate, closeOnExit), tag);
        }

        /**
         * Launches the navigation workflow for a product. If a contract or a number is set, this call is redirected
         * accordingly.
         */
        private void launchProduct() {
            // A contract chosen up front skips the mail, beta and selection handling and opens the
            // web view directly, with true as the fourth argument (false on the no-contract path
            // below). This path tags the screen with the builder's tag, while the final path tags
            // it with the product type's string.
            if (contract != null || contractNumber != null) {
                String number = contractNumber != null ? contractNumber : contractNumberOf(contract);
                // The product URL is looked up in the configuration under a key parsed from the
                // product type's string form.
                activity.navigateTo(Screen.WEBVIEW, BrowserFragment.argumentsForProduct(product,
                    activity.configManager.getStringOrNull(Configuration.parseKey(product.getType().toString())), number, true, product.getType().isPinned()),
                    tag);
                return;
            }

            // Mail products open a mail app instead of any screen.
            if (product.getType() == Product.ProductType.MAIL) {
                IntentHelper.openMailApp(activity);
                return;
            }

            // Beta products always go through contract selection, even with zero or one contract.
            if (product.getType().isBeta()) {
                activity.navigateTo(Screen.CONTRACT_SELECTION, ContractSelectionFragment.buildArguments(product), null);
                return;
            }

            // This local shadows the field, which is known to be null at this point.
            Contract contract = null;
            // Exactly one contract is preselected, and more than one leads to selection. With
            // none, the product launches with a null number, since contractNumberOf(null) returns
            // null. For example, two contracts lead to CONTRACT_SELECTION, and zero contracts open
            // the web view with no number.
            if (!product.getContracts().isEmpty() && product.getContracts().size() == 1) {
                // If there is only one contract for the product, preselect this one.
                contract = product.getContracts().get(0);
            } else if (!product.getContracts().isEmpty() && product.getContracts().size() > 1) {
                // If there is more than one contract, ask the user to pick a contract.
                activity.navigateTo(Screen.CONTRACT_SELECTION, ContractSelectionFragment.buildArguments(product), null);
                return;
            }

            // Launch the product if the contract was either already selected or no contract is needed. Take contract
            // independent URLs from the configuration.
            activity.navigateTo(Screen.WEBVIEW, BrowserFragment.argumentsForProduct(product,
                activity.configManager.getStringOrNull(Configuration.parseKey(product.getType().toString())), contractNumberOf(contract), false,
                product.getType().isPinned()), product.getType().toString());
        }

        /**
         * Launches the navigation with a navigation product and a contract if set.
         */
        private void launchNavigation() {
            // Both branches tag the screen with the navigation product's type name. They differ
            // only in the contract number, which is null when neither a contract nor a number was
            // set.
            if (contractNumber != null || contract != null) {
                String number = contractNumber != null ? contractNumber : contractNumberOf(contract);
                activity.navigateTo(Screen.WEBVIEW, BrowserFragment.argumentsForNavigationProduct(navigationProduct, number, false, true,
                        activity.getApplicationContext()), navigationProduct.getTypeNameString());
                return;
            }

            activity.navigateTo(Screen.WEBVIEW, BrowserFragment.argumentsForNavigationProduct(navigationProduct, null, false, true,
                    activity.getApplicationContext()), navigationProduct.getTypeNameString());
        }

        /**
         * Returns the number of a contract or {@code null} if the contract is {@code null}.
         * @param contract As contract or {@code null}.
         * @return The number of the contract or {@code null}.
         */
        private String contractNumberOf(final Contract contract) {
            // This lets callers pass an unset contract without a separate check.
            if (contract == null) {
                return null;
            }
            return contract.getContractNumber();
        }
    }
}
