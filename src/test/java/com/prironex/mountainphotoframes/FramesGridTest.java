/*
 * Robolectric tests for the launcher, the frames grid and TopAdsService. They follow the launcher
 * to the grid, check the intent that tapping the landscape frame starts, check that a tap before
 * its preview loads does nothing, and check that leaving counts one visit. They also check that
 * the service writes the top-apps list, or writes nothing when the host is unreachable, and stops
 * itself in both cases. The network is replaced by a loopback HttpServer, or a closed port, set as
 * the HTTP proxy.
 */
package com.prironex.mountainphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prironex.mountainphotoframes.bglist.ScreenBackgrounds;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FramesGridTest extends AppTest {

    /** Follows the launcher to the frames grid, once its three cells are built. */
    static ScreenBackgrounds startFramesGrid() throws InterruptedException {
        // setup() runs the activity through onResume; the grid is then built from the intent
        // StartScreen started, so its extras come along.
        StartScreen start = Robolectric.buildActivity(StartScreen.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        ScreenBackgrounds grid = Robolectric.buildActivity(ScreenBackgrounds.class, next).setup().get();
        GridView cells = grid.findViewById(R.id.top_adds_grid);
        // idleUntil fails the test if the three cells have not appeared after 250 rounds of 20 ms.
        idleUntil(() -> cells.getChildCount() == 3);
        return grid;
    }

    /** The frames grid, once its previews have loaded. */
    static ScreenBackgrounds openFramesGrid() throws InterruptedException {
        ScreenBackgrounds grid = startFramesGrid();
        GridView cells = grid.findViewById(R.id.top_adds_grid);
        // Cell 2 is the landscape frame; its icon has a drawable only after the image loader
        // delivers the preview.
        idleUntil(() -> ((ImageView) cells.getChildAt(2).findViewById(R.id.icon)).getDrawable() != null);
        return grid;
    }

    /** Taps the landscape frame and returns the intent it starts. */
    static Intent tapLandscapeFrame(ScreenBackgrounds grid) {
        GridView cells = grid.findViewById(R.id.top_adds_grid);
        cells.getChildAt(2).performClick();
        // This is null when the tap started nothing.
        return shadowOf(grid).getNextStartedActivity();
    }

    @After
    public void clearProxy() {
        // Clears the proxy so that a port set by one test cannot catch later tests' connections.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void launcherStartsTopAdsServiceAndOpensGridWithThreeFrames() throws Exception {
        StartScreen start = Robolectric.buildActivity(StartScreen.class).setup().get();
        // getNextStartedService consumes the service intent, while peekNextStartedActivity leaves
        // the grid intent in place.
        assertEquals(TopAdsService.class.getName(),
                shadowOf(start).getNextStartedService().getComponent().getClassName());
        assertEquals(ScreenBackgrounds.class.getName(),
                shadowOf(start).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
        openFramesGrid();
    }

    @Test
    public void tapOnLandscapeFrameOpensEditorWithItsFrame() throws Exception {
        Intent editor = tapLandscapeFrame(openFramesGrid());
        assertEquals(Photo_Paste_Screen.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("isLand", false));
        assertTrue(editor.getBooleanExtra("isFromBG", false));
        assertEquals("assets://frames/frame_ridge.png", editor.getStringExtra("bglink"));
        assertEquals("320,240", editor.getStringExtra("bgsize"));
        assertEquals("40,30", editor.getStringExtra("bgxyaxis"));
    }

    @Test
    public void tapBeforePreviewHasLoadedStaysOnGrid() throws Exception {
        // Pausing the loader keeps the previews from arriving, so the tap lands on a cell that has
        // no drawable yet.
        ImageLoader.getInstance().pause();
        ScreenBackgrounds grid = startFramesGrid();
        assertNull(tapLandscapeFrame(grid));
        assertFalse(grid.isFinishing());
        ImageLoader.getInstance().resume();
    }

    @Test
    public void backCountsTheVisitOnce() throws Exception {
        ScreenBackgrounds grid = openFramesGrid();
        // Leaving twice, by the screen's back button and then the back key, must still count one
        // visit, because the staged count is applied only once.
        grid.onBack(null);
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
        assertEquals(1, visits(ScreenBackgrounds.class));
    }

    private static TopAdsService runTopAdsService() throws InterruptedException {
        // startCommand runs onStartCommand, which starts DownloadAdsTask; the wait ends when the
        // task stops the service.
        TopAdsService service = Robolectric.buildService(TopAdsService.class).create().startCommand(0, 1).get();
        idleUntil(() -> shadowOf(service).isStoppedBySelf());
        return service;
    }

    @Test
    public void topAdsServiceDownloadsTheListThenStops() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // An array lets the handler lambda record the request path.
        String[] asked = new String[1];
        server.createContext("/", exchange -> {
            asked[0] = exchange.getRequestURI().toString();
            byte[] body = "app one\napp two\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The loopback server stands in for the list's host as an HTTP proxy.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Port 0 asked the system for a free port, which is read back here.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            runTopAdsService();
        } finally {
            // The server is stopped even when the wait fails.
            server.stop(0);
        }
        // Through a proxy the request line carries the full URL, so only its end is checked.
        assertTrue(asked[0].endsWith("/admin/topapps/topapps.txt"));
        File list = new File(Environment.getExternalStorageDirectory(), "GoldTemp/ads.txt");
        assertEquals("app one\napp two\n", new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void topAdsServiceWritesNothingAndStopsWhenHostIsUnreachable() throws Exception {
        int closedPort;
        // Closing the socket frees a port that nothing listens on, so the service's connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        runTopAdsService();
        // downloadFile catches the failure and creates no file, and the service still stops.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "GoldTemp/ads.txt").exists());
    }
}
