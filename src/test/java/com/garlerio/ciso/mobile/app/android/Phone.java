/*
 * Plays the phone's side for end-to-end Robolectric tests: the system's activity starts and intent
 * resolution, the external browser's sign-in, the user's taps, pulls and drawer use, and the
 * drawing of frames. All state is static. The server and the saved endpoint URLs live from start
 * to stop. front and providersStartedFor belong to one run of the application, and end resets
 * front. A test opens screens with open or openNext, waits on background work with await, and
 * reads results with screen, shown and find.
 */
package com.garlerio.ciso.mobile.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManagerTest;
import com.garlerio.ciso.mobile.app.android.common.utils.ApiConfig;
import com.garlerio.ciso.mobile.app.android.config.model.ConfigKey;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.HostingServer;

/**
 * Runs the whole app as a phone would, under Robolectric, against the server stand-in. start()
 * (from @BeforeClass, so before the application is made) starts the server on a copy of its data
 * file and points the app at it through ApiConfig's settings; the phone's own parts, the browser
 * and the system's intent resolution, are played here.
 */
public final class Phone {

    /**
     * Set by start; tests read its base URL and its recorded requests.
     */
    public static HostingServer server;
    /**
     * The application whose content providers were made last; compared by identity so that
     * providers are made once per application object.
     */
    private static Application providersStartedFor;
    /**
     * The four ApiConfig URLs as they were before start, in the order in which stop restores them.
     */
    private static String[] urls;
    /**
     * Controller of the activity opened most recently; paused when the next one opens and cleared
     * by end.
     */
    private static ActivityController<? extends Activity> front;

    public static void start() throws IOException {
        start(UnaryOperator.identity());
    }

    /**
     * As start(), on a working copy of the data file that edit changes first: a case that the
     * template lacks (another payment kind, another market).
     */
    public static void start(UnaryOperator<String> edit) throws IOException {
        // Each start uses a fresh temporary directory, so it gets its own copy and the template is
        // only read.
        File data = new File(Files.createTempDirectory("hosting").toFile(), "hosting-data.json");
        Files.write(data.toPath(), edit.apply(new String(Files.readAllBytes(HostingServer.TEMPLATE.toPath()),
                StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        server = HostingServer.start(data);
        // Saved before being overwritten so that stop can restore them; indexes 0 to 3 must match
        // those used in stop.
        urls = new String[] {ApiConfig.versionedBaseUrl, ApiConfig.preliveBaseUrl, ApiConfig.configBaseUrl, ApiConfig.authBaseUrl};
        ApiConfig.versionedBaseUrl = server.baseUrl() + "1.0/res/";
        ApiConfig.preliveBaseUrl = server.baseUrl() + "prelive/res/";
        ApiConfig.configBaseUrl = server.baseUrl() + "config/res/";
        ApiConfig.authBaseUrl = server.baseUrl() + "1.0/oauth/";
    }

    public static void stop() {
        server.stop();
        ApiConfig.versionedBaseUrl = urls[0];
        ApiConfig.preliveBaseUrl = urls[1];
        ApiConfig.configBaseUrl = urls[2];
        ApiConfig.authBaseUrl = urls[3];
    }

    /**
     * Ends the app's run after a test, as a new process finds it: its database is closed. What the
     * main thread still has queued runs first (ButterKnife's click debounce is static: a click's
     * queued re-enabling, if dropped, would swallow every later test's clicks).
     */
    public static void end() {
        ShadowLooper.idleMainLooper();
        // Tears down DBFlow's state, so the next onCreate sets it up again from the file on disk.
        FlowManager.destroy();
        // Dropped so that the next open does not pause an activity from the finished run.
        front = null;
    }

    /**
     * The app's next start, in a new process: the application is made anew over the data that the
     * last run left.
     */
    public static void restartApp() {
        end();
        // onCreate on the same application object rebuilds its state while files and preferences
        // remain.
        RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * The browser's part in the sign-in: opens the login page, signs in with the data file's user
     * and hands back the redirect to the app.
     */
    public static Intent signIn(Uri loginPage) throws IOException {
        // Redirects are not followed, so the 302 back to the app's redirect URI is seen here
        // instead of being fetched.
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        // The login page is fetched first, as the browser would do, and its response is discarded.
        browser.newCall(new Request.Builder().url(loginPage.toString()).build()).execute().close();
        FormBody form = new FormBody.Builder().add("username", "erika.mustermann@example.com")
                .add("password", "hosting-secret").add("redirect_uri", AuthManager.REDIRECT_URI).build();
        // The form goes to the authorize endpoint under the current authBaseUrl, so start must
        // have run.
        Request post = new Request.Builder().url(ApiConfig.authBaseUrl + "authorize").post(form).build();
        try (Response answer = browser.newCall(post).execute()) {
            // Any other status, such as a rejected login, fails the test here.
            assertEquals(302, answer.code());
            // The Location header, the app's redirect address, becomes the view intent that the
            // system would deliver.
            return new Intent(Intent.ACTION_VIEW, Uri.parse(answer.header("Location")));
        }
    }

    /**
     * A session as a login leaves it: the user signed in and the account with its tokens stored.
     */
    public static void signedIn() throws IOException {
        AuthManager authManager = AuthManagerTest.authManager(server);
        // Signs in through the test server and passes the redirect straight to the auth manager,
        // without opening the login screen; the call must return true.
        assertTrue(authManager.handleAuthCallback(signIn(Uri.parse(ApiConfig.authBaseUrl + "authorize")).getData()));
    }

    /**
     * Runs the main thread while the app's background work goes on, until the condition holds.
     */
    public static void await(BooleanSupplier condition) {
        // Up to 1000 rounds of idling plus a 10 ms sleep, about ten seconds of background time,
        // before the test fails.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("the app did not get there");
    }

    /**
     * The next activity the app starts, as the system resolves its intent; null if none.
     */
    public static Intent nextStarted() {
        // Takes the intent off Robolectric's started-activity queue, so each started activity is
        // returned only once.
        return resolve(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The intent with the app's activity that the system picks for it, if it picks one of the app's.
     */
    public static Intent resolve(Intent intent) {
        if (intent != null && intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            // Only an activity of this app gets a class name; a browser or store intent keeps no
            // component and so cannot be passed to open.
            if (info != null && info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        return intent;
    }

    /**
     * Waits for the app to start its next activity and opens it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openNext() {
        // peek leaves the intent queued, so nextStarted below still receives it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return open(nextStarted());
    }

    /**
     * Opens the activity in front, as the system does: the one that was in front is paused.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        // Providers are made before the first activity of each application, as the system makes
        // them before any activity starts.
        startProviders();
        try {
            // The intent must carry a component, from resolve or from an explicit intent; its
            // class is loaded by name.
            Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Only a resumed front activity is paused; one that is already paused or further along
            // its lifecycle is left as it is.
            if (front != null && ((LifecycleOwner) front.get()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                front.pause();
            }
            // setup drives the new activity through create, start, post-create, resume and
            // visible.
            front = Robolectric.buildActivity(activity, intent).setup();
            return (T) front.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The system's part at the app's start: it makes the content providers the manifest declares
     * (Firebase's init provider among them). Robolectric leaves that out; done once per app.
     */
    private static void startProviders() {
        Application app = RuntimeEnvironment.getApplication();
        // restartApp calls onCreate on the same application object, so this identity check keeps
        // providers from being made twice in one test.
        if (app == providersStartedFor) {
            return;
        }
        providersStartedFor = app;
        try {
            // A new process has read no FileProvider paths yet (the last run's data folder is gone).
            Field paths = FileProvider.class.getDeclaredField("sCache");
            // FileProvider caches its parsed paths in a private static map; clearing it makes the
            // next lookup read the paths afresh for this application's directories.
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
            // GET_META_DATA is included because providers such as FileProvider read their settings
            // from the manifest meta-data.
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                // Each provider class named in the manifest is instantiated and given its manifest
                // info, which runs its onCreate.
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The page's script calls a method of the app's JavaScript interface "Android", as the WebView
     * does (Robolectric's WebView runs no script).
     */
    public static void pageCalls(WebView page, String method, Object... args) throws ReflectiveOperationException {
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        for (Method candidate : bridge.getClass().getMethods()) {
            // Only methods marked as callable from script count; every matching overload is
            // invoked with the same arguments.
            if (candidate.getName().equals(method) && candidate.isAnnotationPresent(JavascriptInterface.class)) {
                candidate.setAccessible(true);
                candidate.invoke(bridge, args);
            }
        }
    }

    /**
     * The screen as the user sees it: the activity's class and its visible texts.
     */
    public static String screen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // Example: a MainActivity showing the labels A and B gives MainActivity [A, B], in
        // depth-first view order.
        return activity.getClass().getSimpleName() + " " + texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped and the rest are trimmed, so padding and empty labels do not
        // show in the result.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Signs in as the user does, through the login screen, which opens the main screen once its
     * data is loaded; returns once the dashboard shows the server's data.
     */
    public static MainActivity openMain() throws IOException {
        open(resolve(signIn(Uri.parse(ApiConfig.authBaseUrl + "authorize"))));
        MainActivity main = openNext();
        // Waits for both the dashboard's first project and the privacy setting, so the drawer and
        // config lookups that follow find loaded data.
        await(() -> screen(main).contains("mustermann-webdesign.de")
                && main.configManager.getStringOrNull(ConfigKey.PRIVACY) != null);
        return main;
    }

    /**
     * The screen that the main screen shows.
     */
    public static Fragment shown(MainActivity main) {
        // Pending fragment transactions commit on the main thread, so it runs before the frame's
        // fragment is looked up.
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /**
     * Taps an item of the drawer as the user does: the toolbar's menu button opens the drawer,
     * the item is tapped, the drawer slides shut and the item's screen opens.
     */
    public static void drawerItem(Activity main, int itemId) {
        openDrawer(main);
        // performIdentifierAction triggers the item's selection as a tap on it would.
        find(main, NavigationView.class).getMenu().performIdentifierAction(itemId, 0);
        frames(main);
    }

    public static void openDrawer(Activity main) {
        shadowOf(main).clickMenuItem(R.id.drawer);
        frames(main);
    }

    /**
     * A second of the screen's frames, drawn as the phone draws them, so that animations that
     * move on when drawn (the drawer's slide) reach their end.
     */
    public static void frames(Activity activity) {
        // A 1x1 bitmap is enough, since drawing is only needed to move the animation along, not to
        // produce pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each make about 960 ms, close to one second at 60 frames per second.
        for (int i = 0; i < 60; i++) {
            activity.getWindow().getDecorView().draw(canvas);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The user's pull on a pull-to-refresh layout: Robolectric runs no frames for the spinner's
     * animation, at whose end the layout calls its listener, so the pull ends here with that call.
     */
    public static void pull(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /**
     * Taps the text on the screen, where the user would: on the view that shows it, or the row
     * around it that takes the tap.
     */
    public static void tap(Activity activity, String text) {
        // A frame first, in which a screen that just came lays out its rows.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The first shown TextView whose trimmed text equals the given text exactly.
        View view = find(activity.getWindow().getDecorView(),
                shown -> shown instanceof TextView && text.equals(((TextView) shown).getText().toString().trim()));
        assertTrue(text + " not in " + screen(activity), view != null);
        // Climbs to the nearest clickable ancestor, the row that takes the tap when the label
        // itself does not.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    public static void tap(View view) {
        // performClick returns true only when a click listener took the tap, so a view with no
        // listener fails here.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /**
     * The first shown view of the type in the activity's window, or null.
     */
    public static <T extends View> T find(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    public static <T extends View> T find(View view, Class<T> type) {
        return type.cast(find(view, type::isInstance));
    }

    private static View find(View view, Predicate<View> wanted) {
        // The search is pre-order and depth-first; a view that is not shown is skipped together
        // with all its children.
        if (!view.isShown()) {
            return null;
        }
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
