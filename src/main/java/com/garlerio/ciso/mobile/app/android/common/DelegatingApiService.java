/*
 * Picks the backend for every request. Each ApiService method first calls selectService(), which
 * reads the MIDDLEWARE_PRELIVE config value (false by default) and forwards the call unchanged to
 * either the prelive or the primary instance. Because the flag is read on every call, switching it
 * takes effect on the next request without rebuilding anything. A Call already created stays bound
 * to the instance that built it, so changing the flag later does not redirect it.
 */
package com.garlerio.ciso.mobile.app.android.common;

import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.config.model.ConfigKey;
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
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Delegates ALL functions of the API to one of two services, depending on which hosts to use for
 * requests (primary or prelive)
 */
public class DelegatingApiService implements ApiService {

    /**
     * Used whenever MIDDLEWARE_PRELIVE is false or unset.
     */
    private final ApiService primaryService;
    /**
     * Used only while MIDDLEWARE_PRELIVE is true.
     */
    private final ApiService preliveService;
    /**
     * Asked again on every call, so the selection is never cached.
     */
    private final ConfigManager configManager;

    public DelegatingApiService(ApiService primaryService, ApiService preliveService, ConfigManager configManager) {
        this.primaryService = primaryService;
        this.preliveService = preliveService;
        this.configManager = configManager;
    }

    /**
     * Every public method goes through here, so adding a backend choice only requires changing
     * this one method.
     */
    private ApiService selectService() {
        // If the key is absent, false is used and requests go to the primary service.
        boolean usePrelive = configManager.getBoolean(ConfigKey.MIDDLEWARE_PRELIVE, false);

        // For example, with the flag true, getInvoices() returns the Call built by preliveService.
        return usePrelive ? preliveService : primaryService;
    }




    /**
     * Each override below only forwards its arguments; the HTTP mapping comes from the annotations
     * on ApiService.
     */
    @Override
    public Call<Products> getProducts() {
        return selectService().getProducts();
    }

    @Override
	public Call<Navigation> getNavigation() {
		return selectService().getNavigation();
	}

    @Override
    public Call<Invoices> getInvoices() {
        return selectService().getInvoices();
    }

    @Override
    public Call<ResponseBody> getInvoice(@Path("id") String id) {
        return selectService().getInvoice(id);
    }

    @Override
    public Call<Customer> getCustomer() {

        return selectService().getCustomer();
    }

    @Override
    public Call<Analytics> getWebAnalytics(@Query("utcOffsetSeconds") int utcOffsetSeconds) {
        // The offset is passed through unchanged.
        return selectService().getWebAnalytics(utcOffsetSeconds);
    }

    @Override
    public Call<Analytics> getDomainAnalytics(int utcOffsetSeconds, String domain) {
        // Argument order must match the interface: offset first, then domain.
        return selectService().getDomainAnalytics(utcOffsetSeconds, domain);
    }

    @Override
    public Call<ResponseBody> getMandate(@Path("id") String id) {
        return selectService().getMandate(id);
    }

    @Override
    public Call<IncidentsList> getIncidents() {
        return selectService().getIncidents();
    }

    @Override
    public Call<DsiProjects> getDsiProjects() {
        return selectService().getDsiProjects();
    }
    @Override
    public Call<List<ServiceDomain>> getProjects() {
        return selectService().getProjects();
    }

    @Override
    public Call<DsiProjectCreationResult> createDsiProject(String domain) {
        // The domain ends up as the domain query parameter on the selected backend.
        return selectService().createDsiProject(domain);
    }

    @Override
    public Call<ResponseBody> deleteDsiProjects(String projectsIds) {
        // The parameter name differs from the interface, but the value still fills the projectIds
        // path segment.
        return selectService().deleteDsiProjects(projectsIds);
    }

    @Override
    public Call<ResponseBody> sortDsiProjects(String dsiProjectIds) {
        // Same forwarding as the delete call, but targeting the sort endpoint.
        return selectService().sortDsiProjects(dsiProjectIds);
    }

    @Override
    public Call<ResponseBody> putDevice(String deviceToken, DeviceRequest deviceRequest) {
        // Token and body are passed together to the same backend, so both parts of the request go
        // to one host.
        return selectService().putDevice(deviceToken, deviceRequest);
    }

    @Override
    public Call<ResponseBody> deleteDevice(String deviceToken) {
        return selectService().deleteDevice(deviceToken);
    }

    @Override
    public Call<TopicList> getTopics() {
        return selectService().getTopics();
    }

    @Override
    public Call<TopicList> putTopic(TopicType topicId) {
        // The enum is passed through unchanged, and the selected service turns it into the path
        // value.
        return selectService().putTopic(topicId);
    }

    @Override
    public Call<TopicList> deleteTopic(TopicType topicId) {
        return selectService().deleteTopic(topicId);
    }

    @Override
    public Call<ResponseBody> putNotification(String notificationId, String os) {
        // The value named os here becomes the type query parameter of the delegate call.
        return selectService().putNotification(notificationId, os);
    }

    @Override
    public Call<TopicList> putTopics(ServiceTopicList services) {
        // The topic list becomes the request body on whichever backend is selected.
        return selectService().putTopics(services);
    }




}
