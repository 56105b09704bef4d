/*
 * Declares the backend's REST endpoints as a Retrofit interface, so Retrofit generates the
 * implementation and resolves each relative path against the base URL of the instance it builds.
 * Every method returns an unexecuted Call, and the caller decides whether to run it with execute()
 * or enqueue(). Typed results are produced from the response body by the configured converter,
 * while ResponseBody results hand back the raw bytes for the caller to read. DelegatingApiService
 * implements this same interface and forwards each call to one of two generated instances.
 */
package com.garlerio.ciso.mobile.app.android.common;

import com.garlerio.ciso.mobile.app.android.customer.model.Customer;
import com.garlerio.ciso.mobile.app.android.dashboard.model.IncidentsList;
import com.garlerio.ciso.mobile.app.android.dsi.model.Analytics;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProjectCreationResult;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProjects;
import com.garlerio.ciso.mobile.app.android.invoices.model.Invoices;
import com.garlerio.ciso.mobile.app.android.navigation.model.Navigation;
import com.garlerio.ciso.mobile.app.android.products.model.Products;
import com.garlerio.ciso.mobile.app.android.projects.model.ServiceDomain;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.DeviceRequest;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.ServiceTopicList;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.TopicList;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.TopicType;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

	//INCIDENT
	@GET("incident")
	Call<IncidentsList> getIncidents();

	/**
	 * The offset is sent as a query parameter, for example utcOffsetSeconds=3600 for a device one
	 * hour ahead of UTC.
	 */
	@GET("webanalytics")
    Call<Analytics> getWebAnalytics(@Query("utcOffsetSeconds") int utcOffsetSeconds);

	/**
	 * Both values become query parameters; Retrofit leaves out a query parameter whose value is
	 * null, so a null domain sends only the offset.
	 */
	@GET("webanalytics/domain")
	Call<Analytics> getDomainAnalytics(@Query("utcOffsetSeconds") int utcOffsetSeconds, @Query("domain") String domain);

	@GET("projects")
	Call<List<ServiceDomain>> getProjects();

	//DSI
	@GET("dsi/project")
	Call<DsiProjects> getDsiProjects();

	/**
	 * The trailing slash is kept in the request path, and the domain travels as a query parameter
	 * rather than in the body.
	 */
	@POST("dsi/project/")
	Call<DsiProjectCreationResult> createDsiProject(@Query("domain") String domain);

	/**
	 * The whole projectIds string is placed into one path segment, and Retrofit URL-encodes it by
	 * default.
	 */
	@POST("dsi/project/sort/{projectIds}")
	Call<ResponseBody> sortDsiProjects(@Path("projectIds") String projectIds);

	/**
	 * Same path shape as the sort call, but it is sent with the DELETE method.
	 */
	@DELETE("dsi/project/{projectIds}")
	Call<ResponseBody> deleteDsiProjects(@Path("projectIds") String projectIds);

	//NAVIGATION
    @GET("navigation")
	Call<Navigation> getNavigation();

	//PRODUCT
	@GET("product")
	Call<Products> getProducts();

	//CUSTOMER
	@GET("customer")
	Call<Customer> getCustomer();

	//MANDATE
	@GET("mandate/{id}")
	Call<ResponseBody> getMandate(@Path("id") String id);

	//INVOICES
	@GET("invoice")
	Call<Invoices> getInvoices();

	/**
	 * The invoice comes back as a raw ResponseBody, so the caller has to read and store the bytes
	 * itself.
	 */
	@GET("invoice/{id}")
	Call<ResponseBody> getInvoice(@Path("id") String id);

	//PUSH NOTIFICATIONS
	@GET("pushnotification/topics")
	Call<TopicList> getTopics();

	/**
	 * The topic list is serialized into the request body by the configured converter.
	 */
	@PUT("pushnotification/topics")
	Call<TopicList> putTopics(@Body ServiceTopicList ids);

	/**
	 * Retrofit turns the enum into the path value with its string form, and a null topic makes
	 * building the request fail.
	 */
	@PUT("pushnotification/topics/{topic}")
	Call<TopicList> putTopic(@Path("topic") TopicType topic);

	/**
	 * Uses the same path as putTopic and returns the updated TopicList.
	 */
	@DELETE("pushnotification/topics/{topic}")
	Call<TopicList> deleteTopic(@Path("topic") TopicType topic);

	/**
	 * The device token goes into the path and the DeviceRequest is serialized as the body of the
	 * same PUT.
	 */
	@PUT("pushnotification/devices/{deviceToken}")
	Call<ResponseBody> putDevice(@Path("deviceToken") String deviceToken,
										@Body DeviceRequest deviceRequest);

	/**
	 * Only the token identifies the device here; no body is sent.
	 */
	@DELETE("pushnotification/devices/{deviceToken}")
	Call<ResponseBody> deleteDevice(@Path("deviceToken") String deviceToken);

	/**
	 * The notification id fills the path and type is appended as a query parameter.
	 */
	@PUT("pushnotification/notifications/{notificationId}")
	Call<ResponseBody> putNotification(@Path("notificationId") String notificationId,
															@Query("type") String type);
}
