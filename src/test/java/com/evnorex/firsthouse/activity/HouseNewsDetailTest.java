/*
 * Tests the news screens reached from the Home feed: the plain article, the video article, the
 * article ad and the full-screen image viewer. The tests run under a 2400dp-high screen
 * configuration, and each one opens its screen by tapping its row in the feed. The package-level
 * helpers comment and has are also used by HouseNewsPagesTest. comment opens the comment dialog,
 * sends the text and waits for it on screen; has scans a server table for a field value. Each
 * effect is checked twice: once as the row written to a server table and once as the text the app
 * shows.
 */
package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.activity.newhousedetail.NewHouseDetailActivity;
import com.evnorex.firsthouse.server.ApiServer;
import com.evnorex.firsthouse.views.dialog.CommentDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** N2 article, N5 video, N9 full-screen image and S6 ads, reached from the Home tab's feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class HouseNewsDetailTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity openFromFeed(String title) throws Exception {
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        // Video rows have an ly_root_view that takes the click; when a row has none, it is opened
        // by tapping its title text.
        View video = UserSteps.row(main, title).findViewById(R.id.ly_root_view);
        if (video != null) {
            video.performClick();
        } else {
            UserSteps.tap(main, title);
        }
        // follow returns the screen that the tap started, and render is applied to its decor view
        // before any texts are read from it.
        Activity top = AppRunner.follow(main, 1000);
        UserSteps.render(top.getWindow().getDecorView());
        return top;
    }

    static void comment(android.view.View button, String text) throws Exception {
        button.performClick();
        AppRunner.run(200);
        // Every dialog shown so far stays in the list, so the loop keeps the last CommentDialog;
        // if no dialog is a CommentDialog, dialog stays null and the next line fails.
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof CommentDialog ? shown : dialog;
        }
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_commit).performClick();
        // The wait ends as soon as any text under the button's root view contains the comment; its
        // result is not asserted, so callers check the server afterwards.
        AppRunner.until(() -> AppRunner.texts(button.getRootView()).stream().anyMatch(shown -> shown.contains(text)), 10000);
    }

    /**
     * The field is compared in its string form, and rows that lack the field are skipped; an empty
     * table gives false.
     */
    static boolean has(Iterable<JsonElement> rows, String field, String value) {
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().has(field) && value.equals(row.getAsJsonObject().get(field).getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void articleTakesACommentAndACollect() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity article = openFromFeed("合肥本周新房成交量回升");
        assertEquals(HouseNewsNormalDetailActivity.class, article.getClass());
        assertTrue(AppRunner.texts(article.getWindow().getDecorView()).contains("东城区的房子最近确实好卖。"));
        // The plain article exposes its comment button as the tvComment field, which comment
        // clicks directly.
        comment(((HouseNewsNormalDetailActivity) article).tvComment, "东关的房价还会涨吗");
        // No wait is needed here, because comment has already waited for the text to appear.
        assertTrue(has(server.table("comments"), "commentContent", "东关的房价还会涨吗"));
        assertNotNull(UserSteps.find(article.getWindow().getDecorView(), "东关的房价还会涨吗"));
        article.findViewById(R.id.ib_collect).performClick();
        // Collecting is checked only on the server, with the article's id 1001 as targetId.
        assertTrue(AppRunner.until(() -> has(server.table("collects"), "targetId", "1001"), 10000));
    }

    @Test
    public void videoArticleShowsItsInfoAndTakesACommentAndALike() throws Exception {
        UserSteps.signIn(server, "13800000001");
        Activity video = openFromFeed("带你看西城区地铁盘样板间");
        assertEquals(VideoDetailActivity.class, video.getClass());
        assertTrue(AppRunner.texts(video.getWindow().getDecorView()).contains("120次播放"));
        // The test waits for ib_comment to become enabled before it comments on the video.
        assertTrue(AppRunner.until(() -> video.findViewById(R.id.ib_comment).isEnabled(), 10000));
        comment(video.findViewById(R.id.tv_comment), "样板间是几楼的");
        // Unlike the article test, this test polls the server for the comment row.
        assertTrue(AppRunner.until(() -> has(server.table("comments"), "commentContent", "样板间是几楼的"), 10000));
        assertNotNull(UserSteps.find(video.getWindow().getDecorView(), "样板间是几楼的"));
        TextView like = video.findViewById(R.id.tv_likeCount);
        assertEquals("3", like.getText().toString());
        // The count goes from 3 to 4 as soon as the click is made, before the server has a row;
        // the agree row is then awaited by both the video id and the user id.
        like.performClick();
        assertEquals("4", like.getText().toString());
        assertTrue(AppRunner.until(() -> has(server.table("agrees"), "targetId", "1005") && has(server.table("agrees"), "userId", "1"), 10000));
    }

    @Test
    public void videoArticleWithNoAdOpensWithTheAdHidden() throws Exception {
        // Removes the ad rows for page 16 before the app starts; this works only because table
        // returns the server's own array.
        JsonArray ads = server.table("ads");
        // Walking backwards keeps a removal from shifting indices that are still to be visited.
        for (int i = ads.size() - 1; i >= 0; i--) {
            if ("16".equals(ads.get(i).getAsJsonObject().get("pageId").getAsString())) {
                ads.remove(i);
            }
        }
        Activity video = openFromFeed("带你看西城区地铁盘样板间");
        AppRunner.settle();
        assertTrue(AppRunner.texts(video.getWindow().getDecorView()).contains("120次播放"));
        // The hidden element is the ad image's parent container, so its visibility is asserted
        // rather than the image's.
        View ad = (View) video.findViewById(R.id.aiv).getParent();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void articleAdOpensTheHouseItNames() throws Exception {
        Activity article = openFromFeed("合肥本周新房成交量回升");
        // The ad must open the new-house detail, passing houseId 2001 as its extra.
        article.findViewById(R.id.aiv).performClick();
        Activity house = AppRunner.follow(article, 500);
        assertEquals(NewHouseDetailActivity.class, house.getClass());
        assertEquals("2001", house.getIntent().getStringExtra("houseId"));
    }

    @Test
    public void articleImageOpensFullScreen() throws Exception {
        Activity article = openFromFeed("合肥本周新房成交量回升");
        WebView page = UserSteps.first(article.getWindow().getDecorView(), WebView.class);
        // The article's WebView registers a JavaScript interface named listener, and the test
        // calls its methods by reflection, as the page script would.
        Object images = shadowOf(page).getJavascriptInterface("listener");
        Method collect = images.getClass().getMethod("collectImage", String.class);
        // setAccessible lets the call go through even when the interface class itself is not
        // public.
        collect.setAccessible(true);
        // Two images are collected in the order a, b, so clicking b opens the viewer at the second
        // of two, shown as 2/2.
        collect.invoke(images, "a.jpg");
        collect.invoke(images, "b.jpg");
        Method click = images.getClass().getMethod("onImageClicked", String.class);
        click.setAccessible(true);
        click.invoke(images, "b.jpg");
        Activity big = AppRunner.follow(article, 300);
        assertEquals(HouseNewsBigImgActivity.class, big.getClass());
        assertNotNull(UserSteps.find(big.getWindow().getDecorView(), "2/2"));
    }
}
