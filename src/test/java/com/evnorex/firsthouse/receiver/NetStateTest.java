/*
 * Drives the app from launch through a network loss and a recovery, and checks that the failure
 * screen opens, links to the system settings and closes again. The helper network swaps the active
 * network that the shadowed ConnectivityManager reports. It then broadcasts the connectivity
 * change and runs the looper, so AppConfig.networkConnected is updated before the test reads it. A
 * server from AppRunner is started before each test and stopped after it.
 */
package com.evnorex.firsthouse.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.evnorex.firsthouse.AppRunner;
import com.evnorex.firsthouse.R;
import com.evnorex.firsthouse.activity.MainActivity;
import com.evnorex.firsthouse.activity.NetWorkActivity;
import com.evnorex.firsthouse.app.AppConfig;
import com.evnorex.firsthouse.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M4 losing the network opens the network-failure screen, which leads to the system settings and closes when it is back. */
@RunWith(RobolectricTestRunner.class)
public class NetStateTest {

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
     * The info is set before the broadcast, so whatever handles the broadcast sees the new state;
     * null makes the manager report no active network at all.
     */
    private static void network(NetworkInfo info) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRunner.run(100);
    }

    @Test
    public void losingTheNetworkOpensTheFailureScreenUntilItIsBack() throws Exception {
        Activity main = AppRunner.launch(AppRunner.launcherIntent(null), 2000);
        assertEquals(MainActivity.class, main.getClass());
        // Saved before the loss so that the same connected info can be restored by the second
        // network call.
        NetworkInfo connected = ((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network(null);
        assertFalse(AppConfig.networkConnected);
        // follow picks up the screen that main started after the loss.
        Activity failure = AppRunner.follow(main, 100);
        assertEquals(NetWorkActivity.class, failure.getClass());
        assertTrue(AppRunner.texts(failure.getWindow().getDecorView()).contains("网络连接失败"));
        failure.findViewById(R.id.btn_setting).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(failure).getNextStartedActivity().getAction());
        // Restoring the saved info flips the flag back, and the open failure screen finishes
        // itself.
        network(connected);
        assertTrue(AppConfig.networkConnected);
        assertTrue(failure.isFinishing());
    }
}
