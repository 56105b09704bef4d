/*
 * A DSI section that shows a project's website: a favicon, mobile and desktop screenshots, and
 * buttons to view, share or edit the site or open its details page. The constructor injects the
 * link builder and builds a private Picasso whose HTTP client allows two seconds each to connect
 * and to read. createView inflates and binds the layout, then updateDetails fills it from project.
 * The click handlers check project, and where needed a MainActivity host, before opening a URL,
 * sharing text or launching the in-app browser. unbind releases the binding and shuts that Picasso
 * down.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.browser.BrowserNavigationFactory;
import com.garlerio.ciso.mobile.app.android.common.utils.IntentHelper;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.dsi.model.CmsType;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiSection;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Details of website
 */
public class WebsiteDetailsView extends DsiSection {

    /**
     * Supplies the base URL that openCPDetailsPage extends with the contract id.
     */
    @Inject
    UrlBuilder cpLinkProvider;

    private Unbinder unbinder;
    @BindView(R.id.scoreContainerView)
    View dsiScoreContainer;
    @BindView(R.id.favIcon)
    ImageView favIconView;
    @BindView(R.id.mobileScreenshot)
    ImageView mobileScreenshotView;
    @BindView(R.id.desktopScreenshot)
    ImageView desktopScreenshotView;

    /**
     * updateDetails only ever sets these two views to VISIBLE, so they otherwise keep the
     * visibility the layout gives them.
     */
    @BindView(R.id.moreDetails)
    View cpDetailsPage;
    @BindView(R.id.editWebsite)
    View websiteEditBtn;

    private Context context;
    private Activity activity;
    private Picasso picasso;

    public WebsiteDetailsView(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        HostingApplication.getComponent(context).injectWebsiteDetailsView(this);
        // Screenshot downloads through this client fail after two seconds without a connection or
        // without data.
        OkHttpClient okClient = new OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.SECONDS)
            .readTimeout(2, TimeUnit.SECONDS)
            .build();
        picasso = new Picasso.Builder(context)
            .downloader(new OkHttp3Downloader(okClient))
            .build();
    }

    /**
     * Opening and refreshing do nothing here; the content is drawn only by updateDetails when the
     * view is created.
     */
    @Override
    public void open() {

    }

    @Override
    public void refresh() {

    }
    public void updateDetails() {
        // Without a project nothing is filled in, and the layout keeps its defaults.
        if (project == null) return;

        dsiScoreContainer.bringToFront();

        // A project without an icon hides the favicon view, and this method never shows it again.
        if (project.getIconUri() != null) {
            RoundedBitmapDrawable roundedIcon = RoundedBitmapDrawableFactory.create(context.getResources(), project.getIconUri());
            // RoundedBitmapDrawable takes the radius in pixels, so 8.0f is not scaled for screen
            // density.
            roundedIcon.setCornerRadius(8.0f);
            favIconView.setImageDrawable(roundedIcon);
        } else {
            favIconView.setVisibility(View.GONE);
        }
        // With no screenshot URI the bundled default is loaded directly. With a URI, the same
        // default serves as the placeholder while the image downloads.
        if (project.getMobileScreenshotUri() == null) {
            picasso.load(R.drawable.default_screenshot_mobile)
                .into(mobileScreenshotView);
        } else {
            picasso.load(project.getMobileScreenshotUri())
                .placeholder(R.drawable.default_screenshot_mobile)
                .into(mobileScreenshotView);
        }
        if (project.getDesktopScreenshotUri() == null) {
            picasso.load(R.drawable.default_screenshot_desktop)
                .into(desktopScreenshotView);
        } else {
            picasso.load(project.getDesktopScreenshotUri())
                .placeholder(R.drawable.default_screenshot_desktop)
                .into(desktopScreenshotView);
        }

        // The details button appears only for DUDA_1AND1 sites with a contract id, the same id
        // openCPDetailsPage appends to its URL.
        if (CmsType.DUDA_1AND1 == project.getCms()
            && project.getWebsiteBuilderContractId() != null) {
            cpDetailsPage.setVisibility(View.VISIBLE);
        }

        // The edit button stays hidden only when both builder links are null or empty. Either link
        // is enough to show it, and editWebsite then chooses which one to open.
        if ((project.getWebsiteBuilderLink() == null || project.getWebsiteBuilderLink().isEmpty())
            && (project.getExternalWebsiteBuilderLink() == null || project.getExternalWebsiteBuilderLink().isEmpty())) return;
        websiteEditBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void unbind() {
        // unbinder is null when createView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The section's own Picasso, built in the constructor, ends with the view.
        picasso.shutdown();
    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.wsd_details,
                parent,
                false);
        unbinder = ButterKnife.bind(this, rootView);

        // Views are filled right after binding, because updateDetails uses the bound fields
        // without null checks.
        updateDetails();
        return rootView;
    }

    @OnClick(R.id.viewWebsite)
    void viewWebsite() {
        if (project == null) return;

        IntentHelper.openUrl(project.getUrl(), activity);
    }

    @OnClick(R.id.editWebsite)
    void editWebsite() {
        // Editing also needs a CMS type and a MainActivity host, which the edit button's
        // visibility rule in updateDetails does not check.
        if (project == null || project.getCms() == null
                || !(activity instanceof MainActivity)) return;

        // The in-app builder link takes priority whenever it is non-empty; only otherwise does the
        // external link open outside the app.
        if (project.getWebsiteBuilderLink() != null && !project.getWebsiteBuilderLink().isEmpty()) {
            // open the website builder in the in-app browser
            MainActivity mainActivity = (MainActivity) activity;
            // Edit mode is set on the activity before the in-app browser opens; the close-on-exit
            // flag lets the builder page turn to landscape.
            mainActivity.setOrientationUnlocked(true);
            BrowserNavigationFactory.create().withActivity(mainActivity)
                .withUrl(project.getWebsiteBuilderLink())
                .withTag("wsdEditWebsite").withCloseOnExit().withTitle(R.string.wsd_edit_website).withContractNumber(project.getWebsiteBuilderContractId())
                .launch();
        } else {
            // fall back to the external website builder link
            IntentHelper.openUrl(project.getExternalWebsiteBuilderLink(), activity);
        }
    }

    @OnClick(R.id.shareWebsite)
    void shareWebsite() {
        if (project == null) return;

        // Passes the project URL together with the localized share string to IntentHelper.
        IntentHelper.shareText(context,
                project.getUrl(),
                context.getResources().getString(R.string.wsd_share_website));
    }

    @OnClick(R.id.moreDetails)
    void openCPDetailsPage() {
        if (project == null || project.getWebsiteBuilderContractId() == null
                || !(activity instanceof MainActivity)) return;

        // The & separator requires projectDetailsUrl to already contain a query string. For
        // example, contract id 42 appends &contract=42. The browser opens with authentication.
        BrowserNavigationFactory.create().withActivity((MainActivity) activity).withUrl(cpLinkProvider.projectDetailsUrl() + "&contract=" + project.getWebsiteBuilderContractId())
                .withTag("wsdDetailCP").withAuthentication()
                .launch();
    }

}
