/*
 * Shows a screen whose title, body text and button label are all read from config values; the
 * button opens the link stored under another config key through an ACTION_VIEW intent. The public
 * config field has to be filled by the application component's injection before onCreate reads any
 * of the config values.
 */
package com.garlerio.ciso.mobile.app.android.shutdown;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseActivity;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.config.model.ConfigKey;

public class ShutdownActivity extends BaseActivity {

	public ConfigManager config;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and setContentView so the inflated views pick
		// it up.
		setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shutdown);

		// Both calls inject into this activity; config must be non-null by the first
		// getStringOrNull below.
		HostingApplication.getComponent(getApplicationContext()).injectShutdownActivity(this);
		HostingApplication.getComponent(this).injectShutdownActivity(this);

		ButterKnife.bind(this);

		TextView title = findViewById(R.id.title);
		title.setText(config.getStringOrNull(ConfigKey.RB_TITLE));

		TextView text = findViewById(R.id.text);
		text.setText(config.getStringOrNull(ConfigKey.RB_TEXT));

		Button button = findViewById(R.id.downloadButton);
		button.setText(config.getStringOrNull(ConfigKey.RB_BUTTON));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The link is read at click time rather than in onCreate, so the button uses the
				// config value current when it is pressed.
				String url = config.getStringOrNull(ConfigKey.RB_LINK);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}

}
