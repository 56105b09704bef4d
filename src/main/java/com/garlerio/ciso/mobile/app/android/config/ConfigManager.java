/*
 * Keeps the app's remote configuration. It loads config.json at construction, downloads a fresh
 * copy through ConfigApi on a background AsyncTask when the data is missing or expired, and serves
 * typed values by ConfigKey. Each getter first calls ensureUpToDate, which may start a refresh but
 * does not wait for it, so the getter answers from whatever is loaded right then. A download is
 * written to config.json.temp and parsed before being renamed over config.json. If the download
 * fails or cannot be parsed, the previous file stays in place.
 */
package com.garlerio.ciso.mobile.app.android.config;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.storage.ConfigStorage;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.config.model.ConfigKey;
import com.garlerio.ciso.mobile.app.android.config.model.Configuration;
import com.garlerio.ciso.mobile.app.android.config.model.DeviceConfig;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ConfigManager {

    private final Context context;
    private final ConfigApi configApi;
    private final ConfigStorage fileStore;
    private final ObjectMapper objectMapper;

    /**
     * Null when no readable config file exists or after clear(); replaced only after a download
     * has parsed successfully.
     */
    private Configuration configuration;
    /**
     * Set only by ensureUpToDate and reset in its callback. Direct refresh() calls neither check
     * nor change it.
     */
    private boolean refreshing = false;

    public ConfigManager(Context context, ConfigApi configApi, ConfigStorage fileStore,
                         ObjectMapper objectMapper) {
        this.configApi = configApi;
        this.context = context;
        this.fileStore = fileStore;
        this.objectMapper = objectMapper;

        // A missing or unparsable file leaves configuration null, so the first getter call
        // triggers a download.
        configuration = readConfigFile("config.json");

        Log.d("CONFIG", "Initalized configuration: " + configuration);
    }

    /**
     * Deletes both the live file and the temp file, and drops the in-memory copy, so isUpToDate
     * reports false afterwards.
     */
    private void clearConfiguration() {
        Log.d("CONFIG", "Clearing configuration.");
        fileStore.delete("config.json");
        fileStore.delete("config.json.temp");
        configuration = null;
    }

    public void clear() {
        clearConfiguration();
    }

    public interface ConfigCallback { void onResult(StoreResult result); }

    /**
     * When not forced and still valid, it returns without invoking the callback. Otherwise the
     * callback receives the result on the main thread through onPostExecute. An IOException during
     * download maps to SERVICE_ERROR.
     */
    public void refresh(boolean force, final ConfigCallback callback) {
        if (!force && isUpToDate()) {
            return;
        }
        new AsyncTask<Void, Void, StoreResult>() {
            @Override
            protected StoreResult doInBackground(Void... voids) {
                try {
                    return downloadConfig();
                } catch (IOException e) {
                    e.printStackTrace();
                    return StoreResult.SERVICE_ERROR;
                }
            }

            @Override
            protected void onPostExecute(StoreResult storeResult) {
                deliverResult(storeResult);
            }

            protected void deliverResult(StoreResult storeResult) {
                if (callback != null) {
                    callback.onResult(storeResult);
                }
            }
        }.execute();
    }

    /**
     * Valid only when the configuration, its app config map and its validUntil are all present,
     * and validUntil is still in the future.
     */
    private boolean isUpToDate() {
        if (configuration == null) {
            return false;
        }
        if (configuration.getAppConfig() == null) {
            return false;
        }
        if (configuration.getValidUntil() == null) {
            return false;
        }
        return configuration.getValidUntil().isAfterNow();
    }

    private StoreResult downloadConfig() throws IOException {
        // Runs synchronously with execute(), which is acceptable because this method is only
        // reached from doInBackground.
        Response<ResponseBody> configsDownloadResponse = configApi.fetchConfig(
                buildDeviceConfig()).execute();

        if (!configsDownloadResponse.isSuccessful()) {
            // A 401 maps to UNAUTHORIZED; every other non-success code maps to SERVICE_ERROR.
            switch (configsDownloadResponse.code()) {
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    return StoreResult.UNAUTHORIZED;
                default:
                    return StoreResult.SERVICE_ERROR;
            }
        }

        ResponseBody downloadedConfigsResponseBody = configsDownloadResponse.body();
        File configTempStore = fileStore.save("config.json.temp",
                downloadedConfigsResponseBody.byteStream());

        if (configTempStore == null) {
            return StoreResult.SERVICE_ERROR;
        }

        // Parsing the temp copy before touching config.json means a bad download never replaces
        // the existing file.
        Configuration downloadedConfiguration = readConfigFile("config.json.temp");
        if (downloadedConfiguration == null) {
            return StoreResult.SERVICE_ERROR;
        }

        // Deletes the old file before renaming the temp file onto its name.
        fileStore.delete("config.json");
        fileStore.rename("config.json.temp", "config.json");

        Log.d("CONFIG", "Configuration updated successfully: "
                + downloadedConfiguration.toString());
        configuration = downloadedConfiguration;
        return StoreResult.SUCCESS;
    }

    /**
     * Any IOException while parsing deletes the named file, which includes Jackson's parse errors
     * since they extend IOException. The next read then sees no file instead of failing again.
     */
    private Configuration readConfigFile(String name) {
        File configFile = fileStore.getFile(name);
        try {
            if (configFile == null
                    || !configFile.exists()) {
                return null;
            }
            return objectMapper.readValue(configFile, Configuration.class);
        } catch (IOException e) {
            fileStore.delete(name);
            return null;
        }
    }

    /**
     * Only an Integer value counts. A value stored as the string "5" makes getIntegerOrNull return
     * null, so the default is returned.
     */
    public Integer getInteger(ConfigKey key, int defaultValue) {
        Integer value = getIntegerOrNull(key);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    public Integer getIntegerOrNull(ConfigKey key) {
        ensureUpToDate();
        if (configuration == null || configuration.getAppConfig() == null) {
            return null;
        }

        Object value = configuration.getAppConfig().get(key);
        return value instanceof Integer ? (Integer) value : null;
    }

    public boolean getBoolean(ConfigKey key, boolean defaultValue) {
        Boolean value = getBooleanOrNull(key);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    public Boolean getBooleanOrNull(ConfigKey key) {
        ensureUpToDate();
        if (configuration == null || configuration.getAppConfig() == null) {
            return null;
        }

        Object value = configuration.getAppConfig().get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public String getString(ConfigKey key, String defaultValue) {
        String value = getStringOrNull(key);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    public String getStringOrNull(ConfigKey key) {
        ensureUpToDate();
        if (configuration == null || configuration.getAppConfig() == null) {
            return null;
        }

        Object value = configuration.getAppConfig().get(key);
        // Values of other types are turned into text, so an Integer 5 gives "5" and a Boolean true
        // gives "true".
        return value instanceof String ? (String) value : (value == null ? null : value.toString());
    }

    private void ensureUpToDate() {
        if (isUpToDate()) {
            Log.d("CONFIG", "Configuration up to date.");
            return;
        }
        Log.d("CONFIG", "Configuration update needed.");
        // Prevents getters called during a download from each starting another AsyncTask.
        if (refreshing) {
            Log.d("CONFIG", "Skipping update. Already updating.");
            return;
        }
        refreshing = true;
        // Forced, so refresh skips its own validity check and always invokes this callback, which
        // clears the flag whatever the result.
        refresh(true, new ConfigCallback() {
            @Override
            public void onResult(StoreResult result) {
                refreshing = false;
            }
        });
    }

    private DeviceConfig buildDeviceConfig() {
        DeviceConfig deviceConfig = new DeviceConfig();
        deviceConfig.setDevice(Build.MODEL);
        // Defaults to TABLET and switches to PHONE when the portrait_only boolean resource is true
        // for this device.
        deviceConfig.setDeviceType("TABLET");
        if (context.getResources().getBoolean(R.bool.portrait_only)) {
            deviceConfig.setDeviceType("PHONE");
        }
        deviceConfig.setAppVersion(ResourceHelper.getVersionCode(context));
        deviceConfig.setOsVersion(Build.VERSION.RELEASE);
        return deviceConfig;
    }

}
