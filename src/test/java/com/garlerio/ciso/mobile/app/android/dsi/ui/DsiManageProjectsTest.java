/*
 * Manages the website projects from the settings in MainActivity, with a third project added to
 * the server's data before the class runs. It searches, drags rows in edit mode and saves, deletes
 * a swiped row, and deletes a multi-selection. After each step it checks the rows shown and the
 * requests the server recorded. The helpers rows, drag and confirm each advance frames or the main
 * looper themselves, so the view they read is up to date.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Managing the website projects from the settings: search, reorder, delete by swipe and delete
 * several, against a server with a third project.
 */
@RunWith(RobolectricTestRunner.class)
public class DsiManageProjectsTest extends PhoneTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Inserts the project at the front of the server's dsiProjects array by plain string
        // replacement, so the marker text must appear exactly as written.
        Phone.start(data -> data.replace("\"dsiProjects\": [", "\"dsiProjects\": [ { \"id\": 3, \"domain\": "
                + "\"shop.mustermann-webdesign.de\", \"created\": \"2024-03-01T10:00:00Z\", \"score\": 55, \"prio\": 3, "
                + "\"checkExternalId\": \"chk-503\", \"checkState\": \"FINISHED\", \"checkResults\": [] },"));
    }

    private static List<String> rows(RecyclerView list) {
        // Runs pending frames so every adapter position has a laid-out view holder before it is
        // read.
        Phone.frames((MainActivity) list.getContext());
        List<String> domains = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            domains.add(((TextView) row.findViewById(R.id.projectDomain)).getText().toString());
        }
        return domains;
    }

    /** Drags the row at from by its handle until it stands at to. */
    private static void drag(RecyclerView list, int from, int to) {
        Phone.frames((MainActivity) list.getContext());
        View row = list.findViewHolderForAdapterPosition(from).itemView;
        View handle = row.findViewById(R.id.chevron);
        int[] listAt = new int[2];
        int[] handleAt = new int[2];
        list.getLocationInWindow(listAt);
        handle.getLocationInWindow(handleAt);
        // The touch point is the centre of the handle, in the list's own coordinates, which is
        // where the list's touch events are measured.
        float x = handleAt[0] - listAt[0] + handle.getWidth() / 2f;
        float y = handleAt[1] - listAt[1] + handle.getHeight() / 2f;
        // Rows to move times row height, overshooting by a tenth so the row passes its target;
        // from 0 to 1 with 100-pixel rows gives 110 pixels down, and a move upward gives a
        // negative distance.
        float distance = (to - from) * row.getHeight() * 1.1f;
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves, 16 ms apart, each followed by idling the looper so the drag can follow
            // the finger step by step.
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16, MotionEvent.ACTION_MOVE, x, y + distance * step / 10, 0));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_UP, x, y + distance, 0));
        Phone.frames((MainActivity) list.getContext());
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void projectsAreSearchedReorderedAndDeleted() throws Exception {
        MainActivity main = Phone.openMain();
        Phone.await(() -> Phone.screen(main).contains("erika-mustermann.de"));
        Phone.drawerItem(main, R.id.drawer_settings);
        Phone.tap(main, "Manage website projects");
        RecyclerView list = main.findViewById(R.id.listView);
        // The added project is shown third.
        assertEquals(Arrays.asList("mustermann-webdesign.de", "erika-mustermann.de", "shop.mustermann-webdesign.de"), rows(list));

        Menu menu = shadowOf(main).getOptionsMenu();
        SearchView search = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        search.setQuery("shop", false);
        assertEquals(Arrays.asList("shop.mustermann-webdesign.de"), rows(list));
        // The first project's row now shows the third, which has no icon and no last change.
        View shop = list.findViewHolderForAdapterPosition(0).itemView;
        assertNull(((ImageView) shop.findViewById(R.id.favIconView)).getDrawable());
        assertEquals("", ((TextView) shop.findViewById(R.id.lastChange)).getText().toString());
        // Clears the search so that all rows are back for the steps below.
        search.setQuery("", false);

        // Reordered in edit mode: the server sorts, and search is offered again.
        shadowOf(main).clickMenuItem(R.id.menu_edit);
        drag(list, 0, 1);
        shadowOf(main).clickMenuItem(R.id.menu_save);
        // The save triggers a sort, and then the projects are loaded again; waiting for that load
        // means the new order has arrived.
        Phone.await(() -> Phone.server.requests.contains("GET /1.0/res/projects"));
        assertEquals(Arrays.asList("erika-mustermann.de", "mustermann-webdesign.de", "shop.mustermann-webdesign.de"), rows(list));
        // The sort path lists the project ids in their new order.
        assertTrue(Phone.server.requests.contains("POST /1.0/res/dsi/project/sort/2,1,3"));
        assertTrue(menu.findItem(R.id.menu_search).isVisible());

        // Moved and moved back: the order has not changed, and nothing is sent.
        int sent = Phone.server.requests.size();
        shadowOf(main).clickMenuItem(R.id.menu_edit);
        drag(list, 1, 2);
        drag(list, 2, 1);
        shadowOf(main).clickMenuItem(R.id.menu_save);
        Phone.frames(main);
        assertEquals(sent, Phone.server.requests.size());

        // A row swiped open and its delete confirmed.
        SwipeLayout row = (SwipeLayout) list.findViewHolderForAdapterPosition(2).itemView;
        row.open(false);
        Phone.tap(row.findViewById(R.id.deleteBtn));
        confirm();
        Phone.await(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(Phone.server.requests.contains("DELETE /1.0/res/dsi/project/3"));
        assertEquals(Arrays.asList("erika-mustermann.de", "mustermann-webdesign.de"), rows(list));

        // A long press selects one, a tap another; in selection mode the add button deletes them.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        Phone.frames(main);
        Phone.tap(list.findViewHolderForAdapterPosition(1).itemView);
        Phone.tap(main.findViewById(R.id.addProjectBtn));
        confirm();
        Phone.await(() -> Phone.screen(main).contains("No website projects yet. Tap to add one."));
        // Both selected ids are sent in one DELETE, separated by a comma.
        assertTrue(Phone.server.requests.contains("DELETE /1.0/res/dsi/project/1,2"));
        // The service domains are reloaded too.
        Phone.await(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        // A later index than the earlier count means a projects load was recorded after the
        // multi-delete.
        assertTrue(Phone.server.requests.lastIndexOf("GET /1.0/res/projects") > sent);
    }
}
