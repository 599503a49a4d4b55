/*
 * Checks the tracking screen: opened with a waybill number in the logistics extra, it loads
 * tracking data from the stub server and shows carrier, state, number and a list of steps.
 */
package com.qualalor.haolan.activity.online;

import static com.qualalor.haolan.activity.online.OnlineTestSupport.intentFor;
import static com.qualalor.haolan.activity.online.OnlineTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LogisticsTest {

    @Before
    public void setUp() throws Exception {
        // The server is needed only to answer the request, so its handle is not kept.
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The loading dialog is kept in a static field; close it while this test's window lives.
        LoadingDialog.dismiss();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void trackingShowsCompanyStateNumberAndSteps() throws Exception {
        LogisticsActivity_ screen = Robolectric.buildActivity(LogisticsActivity_.class,
                intentFor(LogisticsActivity_.class).putExtra("logistics", "SF1234567890")).setup().get();
        ListView steps = (ListView) screen.findViewById(R.id.lv_logistics_detail);
        // The step list gets its adapter only after the response arrives, so the test waits for it
        // first.
        AppTestSupport.waitUntil(() -> steps.getAdapter() != null);
        View root = screen.getWindow().getDecorView();
        // Each header label puts a fixed prefix before its value; the list holds three steps, and
        // the first one is checked.
        assertEquals("信息来源：顺丰", text(root, R.id.tv_company));
        assertEquals("物流状态：在途中", text(root, R.id.tv_state));
        assertEquals("运单编号：SF1234567890", text(root, R.id.tv_product_id));
        assertEquals(3, steps.getAdapter().getCount());
        assertEquals("快件到达 北京朝阳集散中心", text(steps.getAdapter().getView(0, null, steps), R.id.tv_turn_detail));
    }
}
