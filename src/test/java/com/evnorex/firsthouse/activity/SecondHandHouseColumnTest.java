package com.evnorex.firsthouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.UserSteps;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** E6: a second-hand theme column lists its listings, and one opens. */
@RunWith(RobolectricTestRunner.class)
public class SecondHandHouseColumnTest {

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
    public void columnListsItsListingsAndOpensOne() throws Exception {
        Activity column = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), SecondHandHouseColumnActivity.class), 1500);
        AppRunner.shows(column, "东关花园 南北通透三居");
        List<String> texts = AppRunner.texts(column.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("学区房") && texts.contains("东关花园 南北通透三居"));
        View row = UserSteps.find(column.getWindow().getDecorView(), "东关花园 南北通透三居");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        Activity detail = AppRunner.follow(column, 300);
        assertEquals(HouseResourceDetailActivity.class, detail.getClass());
        assertEquals("3001", detail.getIntent().getStringExtra("esfid"));
    }
}
