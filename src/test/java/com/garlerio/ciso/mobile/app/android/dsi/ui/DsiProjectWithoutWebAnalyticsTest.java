/*
 * Removes the web-analytics product from the server's data, then opens a project's detail and
 * checks that it lists one section fewer.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A project's detail for a customer without the web-analytics product.
 */
@RunWith(RobolectricTestRunner.class)
public class DsiProjectWithoutWebAnalyticsTest extends PhoneTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // (?s) lets the lazy .*? run across lines, so the whole WEBANALYTICS entry up to its first
        // closing "] }," is cut out.
        Phone.start(data -> data.replaceAll("(?s)\\{ \"type\": \"WEBANALYTICS\".*?\\] \\},", ""));
    }

    @Test
    public void theDetailHasNoAnalyticsSection() throws Exception {
        MainActivity main = Phone.openMain();
        Phone.await(() -> Phone.screen(main).contains("mustermann-webdesign.de"));
        Phone.tap(main, "mustermann-webdesign.de");
        ListView sections = main.findViewById(R.id.viewList);
        // Two sections remain, where the detail with analytics has a third at position 2.
        assertEquals(2, sections.getAdapter().getCount());
    }
}
