/*
 * Covers the signed-in user's video list, reached from the My tab. The upload helper fills
 * Robolectric's media shadows for a fake file, feeds the picker's result back to the upload page,
 * submits it, and passes the upload page's result to the list by hand. The test uploads two
 * videos, checks their server rows and the list order, plays the first and deletes it with a long
 * press. The server's "videos" table is the shared state that each step waits on.
 */
package com.evnorex.firsthouse.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.HouseSteps;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.server.ApiServer;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** V5: my videos from the My tab: upload one (cover, file, record), see it listed, upload another from the list, play one, delete it. */
@RunWith(RobolectricTestRunner.class)
public class MyVideoTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Signs in, launches the main activity, opens the My tab and taps its video entry; the
     * returned activity is whatever screen that tap started.
     */
    private Activity openMyVideos() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        main.findViewById(R.id.ly_tab_menu_my).performClick();
        AppRunner.run(300);
        main.findViewById(R.id.tv_video_my).performClick();
        return AppRunner.follow(main, 1000);
    }

    /** From the list: the upload page, a picked video with its title, submitted and sent on mobile data. */
    private void upload(Activity list, String title) throws Exception {
        UserSteps.tap(list, "上传视频");
        Activity upload = AppRunner.follow(list, 300);
        assertEquals(VideoUploadActivity.class, upload.getClass());
        // The file is named after the title in the app's cache dir, so the two uploads in one test
        // do not share a path.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), title + ".mp4");
        // 2048 zero bytes are enough for a file to exist; its media facts come from the shadows
        // set up below.
        Files.write(video.toPath(), new byte[2048]);
        // MediaInfo(15000, 0) gives the player a duration of 15000 and a preparation delay of 0
        // for this path; the same duration is expected later as the stored videoTime.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(15000, 0));
        // An 8x8 bitmap is registered as the frame at time -1 for this path.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), -1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // The picked item repeats the path and the 15000 duration, so the chooser result matches
        // the shadows above.
        picked.add(new LocalMedia(video.getPath(), 15000, 2, "video/mp4"));
        upload.findViewById(R.id.tv_choose_video).performClick();
        // The chooser's started intent is answered with RESULT_OK and the picked list under
        // PictureConfig.EXTRA_RESULT_SELECTION, which stands in for the picker screen.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        ((EditText) upload.findViewById(R.id.et_video_title)).setText(title);
        upload.findViewById(R.id.tv_submit).performClick();
        ((MyVideoListActivity) list).onActivityResult(1011, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        AppRunner.run(300);
        // The upload starts only after "继续上传" in the dialog that follows is confirmed.
        UserSteps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续上传").performClick();
    }

    @Test
    public void uploadedVideoIsStoredListedAndDeleted() throws Exception {
        Activity list = openMyVideos();
        assertEquals(MyVideoListActivity.class, list.getClass());
        upload(list, "样板间实拍");
        AppRunner.until(() -> server.table("videos").size() == 1, 10000);
        // settle is called after the server row appears and before the rows and the list are read.
        AppRunner.settle();
        JsonObject stored = server.table("videos").get(0).getAsJsonObject();
        assertEquals("样板间实拍", stored.get("videoTitle").getAsString());
        assertEquals("15000", stored.get("videoTime").getAsString());
        // With a video listed, the list's header row starts the next upload.
        upload(list, "小区环境");
        AppRunner.until(() -> server.table("videos").size() == 2, 10000);
        AppRunner.settle();
        // The newer upload is expected at index 0 of the table, so the server keeps the newest row
        // first.
        assertEquals("小区环境", server.table("videos").get(0).getAsJsonObject().get("videoTitle").getAsString());
        assertNotNull(UserSteps.find(list.getWindow().getDecorView(), "小区环境"));
        UserSteps.tap(list, "样板间实拍");
        Activity play = AppRunner.follow(list, 300);
        assertEquals(VideoPlayActivity.class, play.getClass());
        // The player's private mUrl field is read by reflection and must equal the videoUrl stored
        // for the first upload.
        assertEquals(stored.get("videoUrl").getAsString(), ReflectionHelpers.getField(play.findViewById(R.id.video_player), "mUrl"));
        UserSteps.row(list, "样板间实拍").performLongClick();
        // The delete dialog is confirmed through the same "继续上传" button text, after which exactly
        // one row must remain.
        UserSteps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续上传").performClick();
        assertTrue(AppRunner.until(() -> server.table("videos").size() == 1, 10000));
    }
}
