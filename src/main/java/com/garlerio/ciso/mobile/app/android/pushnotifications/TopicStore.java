/*
 * Keeps the locally stored notification topics in step with the server and binds or unbinds this
 * device for push delivery. fetch pulls the topic list synchronously, and subscribe, unsubscribe
 * and pushTopics send asynchronous requests whose reply is the new topic list; all of these route
 * the list through storeTopics. Device calls read the current Firebase token first and do nothing
 * when there is none. Every asynchronous call reports its outcome to listeners through
 * notifyResult, as SUCCESS or SERVICE_ERROR.
 */
package com.garlerio.ciso.mobile.app.android.pushnotifications;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.store.BaseStore;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.DeviceRequest;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.ServiceTopicList;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.Topic;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.TopicList;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.TopicTable;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.TopicType;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the notification topics and syncs them with the server.
 */
public class TopicStore extends BaseStore<Topic> {

    public TopicStore(Context context, DelegatingApiService apiService) {
        super(Topic.class, context, apiService, 30);
    }

    /**
     * Runs the topic request on the calling thread and maps the status to a result. A 200 stores
     * the body and gives SUCCESS, a 401 gives UNAUTHORIZED, and any other failure code, such as
     * 500, gives SERVICE_ERROR and leaves the stored rows as they are. Network errors are thrown
     * to the caller as IOException rather than turned into a result.
     */
    @Override
    protected StoreResult fetch() throws IOException {
        Response<TopicList> response = apiService.getTopics().execute();

        if (response.isSuccessful()) {
            storeTopics(response);
        } else {
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return StoreResult.UNAUTHORIZED;
            }
            return StoreResult.SERVICE_ERROR;
        }

        return StoreResult.SUCCESS;
    }

    private void storeTopics(Response<TopicList> response) {
        TopicList topicList = response.body();
        // A missing body or missing topic list leaves the stored rows untouched. The SUCCESS that
        // follows every call tells the listeners of the change.
        if (topicList == null || topicList.getTopics() == null) {
            return;
        }

        saveAll(topicList.getTopics(), true);
    }

    /**
     * Unbinds the device from push notifications and clears the store.
     */
    @Override
    public void clearAll() {
        // The token is read and the delete request is queued before the local store is cleared.
        // The request is asynchronous, so clearing does not wait for the server, and its result
        // reaches listeners later through notifyResult.
        unsubscribeDevice();
        super.clearAll();
    }

    /**
     * Binds device for push notifications.
     */
    public void subscribeDevice() {
        // Without a Firebase token there is nothing to bind, so the method returns without
        // notifying listeners at all.
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token == null) {
            return;
        }

        // The body carries the string from the iso resource as locale and a fixed client name;
        // DeviceRequest fills type with ANDROID on its own.
        apiService.putDevice(token, new DeviceRequest(context.getString(R.string.iso), "hosting.mobile.app")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any non-2xx status, including 401, reports SERVICE_ERROR here; only fetch tells
                // UNAUTHORIZED apart.
                if (!response.isSuccessful()) {
                    notifyResult(StoreResult.SERVICE_ERROR);
                    return;
                }

                notifyResult(StoreResult.SUCCESS);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                notifyResult(StoreResult.SERVICE_ERROR);
            }
        });
    }

    /**
     * MainActivity calls this when the system lets the app show notifications: binds the device.
     */
    public void onNotificationsEnabled() {
        subscribeDevice();
    }

    /**
     * MainActivity calls this when the user opened a push notification: reports its id.
     */
    public void onNotificationOpened(String notificationId) {
        // The notification id is passed on as the arn argument of registerDevice.
        registerDevice(notificationId);
    }

    /**
     * Subscribes or unsubscribes all stored topics at once (the "all" switch).
     */
    public void setSubscribedToAll(boolean subscribed) {
        // Delegates to pushTopics, so the flag is applied to every stored topic, not to a single
        // one.
        pushTopics(subscribed);
    }

    /**
     * Unbinds device from push notifications.
     */
    public void unsubscribeDevice() {
        // Same token rule as subscribeDevice: with no token, no request is sent and no result is
        // reported.
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token == null) {
            return;
        }

        apiService.deleteDevice(token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    notifyResult(StoreResult.SERVICE_ERROR);
                    return;
                }

                notifyResult(StoreResult.SUCCESS);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                notifyResult(StoreResult.SERVICE_ERROR);
            }
        });
    }

    /**
     * Subscribes topic.
     *
     * @param topicType The topic type.
     */
    public void subscribe(final TopicType topicType) {
        // The server answers with the topic list after the change. It is stored through
        // storeTopics before SUCCESS is sent, so a listener that reloads on SUCCESS sees the
        // server's state.
        apiService.putTopic(topicType).enqueue(new Callback<TopicList>() {
            @Override
            public void onResponse(Call<TopicList> call, Response<TopicList> response) {
                if (!response.isSuccessful()) {
                    notifyResult(StoreResult.SERVICE_ERROR);
                    return;
                }

                storeTopics(response);
                notifyResult(StoreResult.SUCCESS);
            }

            @Override
            public void onFailure(Call<TopicList> call, Throwable t) {
                notifyResult(StoreResult.SERVICE_ERROR);
            }
        });
    }

    /**
     * Unsubscribes topic.
     *
     * @param topicType The topic type.
     */
    public void unsubscribe(TopicType topicType) {
        apiService.deleteTopic(topicType).enqueue(new Callback<TopicList>() {
            @Override
            public void onResponse(Call<TopicList> call, Response<TopicList> response) {
                if (!response.isSuccessful()) {
                    notifyResult(StoreResult.SERVICE_ERROR);
                    return;
                }

                storeTopics(response);
                notifyResult(StoreResult.SUCCESS);
            }

            @Override
            public void onFailure(Call<TopicList> call, Throwable t) {
                notifyResult(StoreResult.SERVICE_ERROR);
            }
        });
    }

    /**
     * Registers the given notification target as an Android device.
     *
     * @param arn The notification target.
     */
    public void registerDevice(String arn) {
        // The platform is sent as the fixed string ANDROID together with the given target.
        apiService.putNotification(arn, "ANDROID").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    notifyResult(StoreResult.SERVICE_ERROR);
                    return;
                }

                notifyResult(StoreResult.SUCCESS);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                notifyResult(StoreResult.SERVICE_ERROR);
            }
        });
    }

    /**
     * Updates the topic on the server.
     *
     * @param subscribe <code>true</code> if subscribe, <code>false</code> otherwise.
     */
    public void pushTopics(boolean subscribe) {
        // Works only on rows already stored, so it covers only the topics that an earlier fetch or
        // topic call has saved. An empty result still sends a request with no topics.
        List<Topic> topics = loadStoredTopics();
        if (topics == null) {
            return;
        }

        // Every stored topic gets the same subscribed flag. For example, three stored topics with
        // subscribe=false become three entries that are all false.
        ServiceTopicList list = new ServiceTopicList(topics, subscribe);
        apiService.putTopics(list).enqueue(new Callback<TopicList>() {
            @Override
            public void onResponse(Call<TopicList> call, Response<TopicList> response) {
                if (!response.isSuccessful()) {
                    notifyResult(StoreResult.SERVICE_ERROR);
                    return;
                }

                storeTopics(response);
                notifyResult(StoreResult.SUCCESS);
            }

            @Override
            public void onFailure(Call<TopicList> call, Throwable t) {
                notifyResult(StoreResult.SERVICE_ERROR);
            }
        });
    }

    /**
     * Loads stored topics from DB.
     *
     * @return The database models of all stored topics.
     */
    public List<Topic> loadStoredTopics() {
        // Sorted by the stored topic name in descending order (the false argument), for example
        // WEBSITES, then PRODUCTS, then INCIDENTS.
        return SQLite.select().from(Topic.class)
                .orderBy(TopicTable.topicProperty.withTable(), false)
                .queryList();
    }
}
