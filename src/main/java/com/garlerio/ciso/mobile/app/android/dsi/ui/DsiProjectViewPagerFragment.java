/*
 * Shows one project as a page: it loads the project from the store by the id in its arguments and
 * shows its domain, score, favicon, last change time and two screenshots. Any tap on the page
 * opens the project's detail screen. Screenshots load through a Picasso instance owned by this
 * fragment, which is built in onCreate over an HTTP client with two-second connect and read
 * timeouts and shut down in onDestroy.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;
import com.garlerio.ciso.mobile.app.android.dsi.model.CheckState;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProject;
import com.squareup.picasso.Picasso;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public class DsiProjectViewPagerFragment extends Fragment implements View.OnClickListener {
	@Inject
	DsiProjectStore projectStore;
	@BindView(R.id.domain)
	TextView domainView;
	@BindView(R.id.favIcon)
	ImageView favIconView;
	@BindView(R.id.scoreView)
	DsiScoreView scoreView;
	private DsiProject project;
	@BindView(R.id.scoreContainerView)
	View dsiScoreContainer;
	@BindView(R.id.lastChange)
	TextView lastChangeView;
	@BindView(R.id.desktopScreenshot)
	ImageView desktopScreenshotView;
	@BindView(R.id.mobileScreenshot)
	ImageView mobileScreenshotView;
	private Unbinder unbinder;
	private Picasso picasso;

	/**
	 * Only the id travels in the arguments, and the project is looked up in the store again when
	 * the view is created.
	 */
	public static Bundle createArguments(int projectId) {
		Bundle b = new Bundle();
		b.putInt("projectId", projectId);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With two-second timeouts a slow screenshot download gives up quickly and the placeholder
		// stays.
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(2L, TimeUnit.SECONDS).readTimeout(2L, TimeUnit.SECONDS).build();
		picasso = new Picasso.Builder(getContext())
				.downloader(new com.jakewharton.picasso.OkHttp3Downloader(client))
				.build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Injection must come first because the store is read below.
		HostingApplication.getComponent(getContext()).injectDsiProjectViewPagerFragment(this);

		View v = inflater.inflate(R.layout.item_dsi_dashboard, container, false);
		// The whole page is clickable, in addition to the openProject button.
		v.setOnClickListener(this);

		unbinder = ButterKnife.bind(this, v);

		int projectId = -1;
		if (this.getArguments() != null) {
			projectId = getArguments().getInt("projectId", -1);
		}
		// Without an id in the arguments the fragment returns no view.
		if (projectId == -1) {
			onDestroy();
			return null;
		}
		project = projectStore.findById(projectId);

		// An id that is not in the store also gives no view.
		if (project == null) {
			return null;
		}
		if (project.getCheckChanged() != null) {
			lastChangeView.setText(new PrettyTime().format(project.getCheckChanged().toDate()));
		}
		domainView.setText(project.getDomain());

		scoreView.setScore(project.getScore());
		// Raises the score container above its siblings in drawing order.
		dsiScoreContainer.bringToFront();
		// A missing or failed check clears the score set just above and hides the last change
		// time.
		if (project.getCheckState() == null
				|| project.getCheckState().equals(CheckState.ERROR)) {
			scoreView.reset();
			lastChangeView.setVisibility(View.GONE);
		}

		if (project.getIconUri() != null) {
			RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(getResources(), project.getIconUri());
			d.setCornerRadius(8.0F);
			favIconView.setImageDrawable(d);
		} else {
			// Without an icon the image view is removed from the layout rather than left empty.
			favIconView.setVisibility(View.GONE);
		}

		// Without a screenshot URI the placeholder itself is loaded through Picasso. With a URI,
		// the placeholder shows until the image arrives.
		if (project.getMobileScreenshotUri() == null) {
			picasso.load(R.drawable.image_placeholder_vertical).into(mobileScreenshotView);
		} else {
			picasso.load(project.getMobileScreenshotUri()).placeholder(R.drawable.image_placeholder_vertical).into(mobileScreenshotView);
		}

		if (project.getDesktopScreenshotUri() == null) {
			picasso.load(R.drawable.image_placeholder_horizontal).into(desktopScreenshotView);
		} else {
			picasso.load(project.getDesktopScreenshotUri()).placeholder(R.drawable.image_placeholder_horizontal).into(desktopScreenshotView);
		}
		return v;
	}

	@Override
	public void onDestroyView() {
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// The fragment's own Picasso, built in onCreate, ends with it.
		picasso.shutdown();
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		openProject();
	}

	@OnClick(R.id.openProject)
	void openProject() {
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).navigateTo(FragmentNavigator.Screen.DSI_PROJECT_DETAIL, DsiProjectDetailFragment.createArguments(project), null);
		}
	}

	/**
	 * Stays null until onCreateView finds the project in the store.
	 */
	public DsiProject getProject() {
		return project;
	}
}
