/*
 * Tests keyword search starting from the main screen against a per-test API server. The title
 * search view opens the search page, which must show hot words, then show suggestions as text is
 * typed. An IME search action opens the results page with the keyword as an extra. until from
 * LoginTest polls until each expected text appears.
 */
package com.evnorex.firsthouse.activity;

import static com.evnorex.firsthouse.activity.LoginTest.tap;
import static com.evnorex.firsthouse.activity.LoginTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S4: keyword search from the Home tab: hot words, suggestions, then the results page. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchesAKeywordFromTheHomeTab() throws Exception {
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        tap(main, R.id.tv_title_search);
        // Robolectric only records the intent that was started, so the search page is launched
        // from it by hand.
        Activity search = AppRunner.launch(shadowOf(main).getNextStartedActivity(), 300);
        until(() -> AppRunner.texts(search.getWindow().getDecorView()).contains("地铁房"));
        EditText edit = search.findViewById(R.id.edit_search);
        // Setting the text alone must bring suggestions, and one of them must be the house name.
        edit.setText("青川");
        until(() -> AppRunner.texts(search.getWindow().getDecorView()).contains("青川壹号院"));
        edit.setText("合肥");
        // The search is fired as an IME action rather than by a button, and it starts the results
        // page for a result.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = AppRunner.launch(shadowOf(search).getNextStartedActivityForResult().intent, 300);
        assertEquals("合肥", results.getIntent().getStringExtra("keyword"));
        
        // The results must include a news title that matches the keyword.
        until(() -> AppRunner.texts(results.getWindow().getDecorView()).contains("合肥本周新房成交量回升"));
    }
}
