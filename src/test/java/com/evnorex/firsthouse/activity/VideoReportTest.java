/*
 * Covers reporting a video. openReport signs in, opens a video page by its app link, taps the
 * report button and returns the report screen that follows. One test picks a reason and submits,
 * then expects the reports table to hold the news id and the reason id, a success toast, and the
 * screen finishing. The other taps the same reason twice, which leaves none chosen, and expects a
 * refusal toast with nothing stored.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.server.ApiServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** V5: reporting a video from its page: reasons from the server, the chosen one stored; nothing chosen is refused. */
@RunWith(RobolectricTestRunner.class)
public class VideoReportTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity openReport() throws Exception {
        UserSteps.signIn(server, "13800000001");
        // The link's parameter is the id that later appears as newsId in the stored report.
        Activity video = AppRunner.launch(AppRunner.launcherIntent("beruifirsthouse://dyls/houseNewsVideoDetail?parameter=1005"), 2000);
        assertEquals(VideoDetailActivity.class, video.getClass());
        video.findViewById(R.id.tv_report).performClick();
        // The report screen is whatever activity the report tap started; its class is checked
        // before it is returned.
        Activity report = AppRunner.follow(video, 1000);
        assertEquals(VideoReportActivity.class, report.getClass());
        return report;
    }

    @Test
    public void chosenReasonIsReported() throws Exception {
        Activity report = openReport();
        UserSteps.tap(report, "广告");
        report.findViewById(R.id.tv_submit).performClick();
        AppRunner.until(report::isFinishing, 10000);
        JsonObject stored = server.table("reports").get(0).getAsJsonObject();
        assertEquals("1005", stored.get("newsId").getAsString());
        // The reason is stored by its id as a string, not by its label.
        assertEquals("3", stored.get("reasonIds").getAsString());
        assertEquals("举报成功", toast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void reportWithoutReasonIsRefused() throws Exception {
        Activity report = openReport();
        UserSteps.tap(report, "广告");
        // A second tap on the same reason unselects it, leaving the form with no reason.
        UserSteps.tap(report, "广告");
        report.findViewById(R.id.tv_submit).performClick();
        // No finish is awaited here, so a fixed run gives any request from the submit time to
        // reach the server before the table is counted.
        AppRunner.run(500);
        assertEquals(0, server.table("reports").size());
        assertEquals("请选择举报原因", toast());
    }

    private static String toast() {
        // Reads the message from the app's own toast layout through tips_msg; this fails with a
        // NullPointerException if no toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString();
    }
}
