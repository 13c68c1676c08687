/*
 * Robolectric tests that drive the plug-in only through a fake messenger. attach sets two system
 * properties, binds the plug-in and subscribes to its three stream channels, each into its own
 * events list. send collects whatever the handler answers, reply also runs the main looper and
 * requires exactly one answer, and idle advances the looper clock to check timed sends.
 */
package landetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import mediarouter.MediaRouterManager;
import mediarouter.RouteInfo;
import mediarouter.RouteSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LandeTroPluginTest {
    /**
     * Index 0 carries device lists, 1 progress maps and 2 session states, as the tests read them;
     * events uses the same indexes.
     */
    private static final List<String> CHANNELS = List.of("cast_videos_plugin/stream", "cast_videos_plugin/stream_progress", "cast_videos_plugin/session");
    private static final String VIDEO = "https://videos.invalid/a.mp4";

    private final BinaryMessenger messenger = new BinaryMessenger();
    private final List<List<Object>> events = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
    private FlutterPluginBinding binding;
    private LandeTroPlugin plugin;

    @Before
    public void attach() {
        // Two receivers as id:name:model entries separated by semicolons; the tests expect tv1
        // Living Room Chromecast and tv2 Kitchen Nest Hub.
        System.setProperty("cast.receivers", "tv1:Living Room:Chromecast;tv2:Kitchen:Nest Hub");
        // Media length in milliseconds; seekMedia clamps to it and progress reports it as
        // duration.
        System.setProperty("cast.mediaDurationMs", "120000");
        binding = new FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger);
        plugin = new LandeTroPlugin();
        plugin.onAttachedToEngine(binding);
        for (int i = 0; i < 3; i++) {
            messenger.streamHandlers.get(CHANNELS.get(i)).onListen(null, events.get(i)::add);
        }
    }

    /** Delivers a call; the list gets the reply: the value, an error's code, or "not implemented". */
    private List<Object> send(String method, Object... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        // Arguments are read as pairs, so an odd count throws on the missing value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        List<Object> replies = new ArrayList<>();
        // The handler runs at once on the calling thread, but an answer it posts to the main
        // looper only arrives when the looper runs, so the list can still be empty here.
        messenger.methodHandlers.get("cast_videos_plugin").onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            public void success(Object result) {
                replies.add(result);
            }

            public void error(String errorCode, String errorMessage, Object errorDetails) {
                replies.add(errorCode);
            }

            public void notImplemented() {
                replies.add("not implemented");
            }
        });
        return replies;
    }

    private Object reply(String method, Object... keysAndValues) {
        List<Object> replies = send(method, keysAndValues);
        // Runs tasks already due on the main looper, so answers the handler posted are counted
        // too.
        ShadowLooper.idleMainLooper();
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    private static void idle(long ms) {
        // Moves the looper clock forward by ms and runs the delayed tasks due within that span.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Initializes, discovers, connects to tv1 and loads VIDEO, checking the load answer; returns
     * the session's media client so tests can read player state and position directly.
     */
    private RemoteMediaClient connectAndPlay() {
        reply("initialize");
        reply("startDiscovery");
        reply("connectToDevice", "deviceId", "tv1");
        assertEquals("Video loaded", reply("playVideo", "url", VIDEO));
        return plugin.castSession.getRemoteMediaClient();
    }

    @Test
    public void attachRegistersChannelsAndDetachClearsEventHandlers() {
        assertSame(plugin, messenger.methodHandlers.get("cast_videos_plugin"));
        plugin.onDetachedFromEngine(binding);
        CHANNELS.forEach(channel -> assertNull(messenger.streamHandlers.get(channel)));
    }

    @Test
    public void initializeSetsTheSelectorOfLaterDiscovery() {
        reply("initialize");
        reply("startDiscovery");
        // A second initialize with an app id changes the selector the next discovery uses.
        reply("initialize", "appId", "ABCD1234");
        reply("startDiscovery");
        idle(500);
        RouteSelector chosen = new RouteSelector(null, List.of(CastMediaControlIntent.categoryForCast("ABCD1234")));
        RouteSelector defaultApp = new RouteSelector(null, List.of(CastMediaControlIntent.categoryForCast("CC1AD845")));
        List<RouteInfo> routes = MediaRouterManager.getGlobalRouter().routes;
        // Both receivers match the given id's category and neither matches the other one.
        assertTrue(routes.size() == 2 && routes.stream().allMatch(chosen::matches) && routes.stream().noneMatch(defaultApp::matches));
        // The one device list sent after 500 ms holds both receivers.
        assertEquals(2, ((List<?>) events.get(0).get(0)).size());
    }

    @Test
    public void discoverySendsTheReceivers500MsAfterTheLastChange() {
        reply("startDiscovery");
        idle(1000);
        assertTrue(events.get(0).isEmpty() && MediaRouterManager.getGlobalRouter().routes.isEmpty());
        reply("initialize");
        reply("startDiscovery");
        // The device list goes out 500 ms after startDiscovery: nothing at 499 ms, one list a
        // millisecond later.
        idle(499);
        assertTrue(events.get(0).isEmpty());
        idle(1);
        List<?> devices = List.of(Map.of("id", "tv1", "name", "Living Room"), Map.of("id", "tv2", "name", "Kitchen"));
        assertEquals(List.of(devices), events.get(0));
        // routeIds keeps the matched ids in route order.
        assertEquals("[tv1, tv2]", plugin.routeIds.toString());
        // A refresh sends the same list again after another 500 ms.
        reply("forceDeviceRefresh");
        idle(500);
        assertEquals(List.of(devices, devices), events.get(0));
        reply("stopDiscovery");
        // stopDiscovery empties routeIds at once, without any time passing.
        assertTrue(plugin.routeIds.isEmpty());
    }

    @Test
    public void connectSelectsTheRouteAndTheSessionStarts() throws Exception {
        reply("initialize");
        // No deviceId gives INVALID_ARGUMENT; an id not among the routes gives DEVICE_NOT_FOUND.
        assertEquals("INVALID_ARGUMENT", reply("connectToDevice"));
        reply("startDiscovery");
        assertEquals("DEVICE_NOT_FOUND", reply("connectToDevice", "deviceId", "tv9"));
        // Calling from a thread other than the main one throws IllegalStateException, which
        // FutureTask.get wraps in an ExecutionException, hence getCause.
        FutureTask<List<Object>> offMain = new FutureTask<>(() -> send("connectToDevice", "deviceId", "tv2"));
        new Thread(offMain).start();
        assertTrue(assertThrows(Exception.class, offMain::get).getCause() instanceof IllegalStateException);
        assertEquals("Connection initiated to device: Kitchen", reply("connectToDevice", "deviceId", "tv2"));
        // The session channel sees CONNECTING, then CONNECTED, once the looper runs.
        assertEquals(List.of("CONNECTING", "CONNECTED"), events.get(2));
    }

    @Test
    public void sessionStateAndActiveSessionFollowTheConnection() {
        // With no session the state is DISCONNECTED and checkActiveSession answers null.
        assertEquals("DISCONNECTED", reply("getSessionState"));
        assertNull(reply("checkActiveSession"));
        reply("initialize");
        reply("startDiscovery");
        send("connectToDevice", "deviceId", "tv1");
        // Without running the looper the connection is still CONNECTING; this answer is
        // synchronous, so send is enough here.
        assertEquals(List.of("CONNECTING"), send("getSessionState"));
        ShadowLooper.idleMainLooper();
        assertEquals("CONNECTED", reply("getSessionState"));
        // The active session reports the model from the receivers property.
        assertEquals(Map.of("id", "tv1", "name", "Living Room", "model", "Chromecast"), reply("checkActiveSession"));
    }

    @Test
    public void playVideoRepliesWhenLoadedAndMetadataAnswersIt() {
        connectAndPlay();
        List<Object> replies = send("playVideo", "url", VIDEO, "title", "T", "subtitle", "S", "image", "https://videos.invalid/a.jpg", "extra", "E");
        // A load with metadata answers only after the main looper runs.
        assertTrue(replies.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Video loaded"), replies);
        assertEquals(Map.of("title", "T", "subtitle", "S", "imageUrl", "https://videos.invalid/a.jpg", "extra", "E"), reply("getMediaMetadata"));
        // No url gives INVALID_ARGUMENT, a file URL gives LOAD_FAILED, and after that failed load
        // getMediaMetadata finds NO_MEDIA.
        assertEquals("INVALID_ARGUMENT", reply("playVideo", "title", "T"));
        assertEquals("LOAD_FAILED", reply("playVideo", "url", "file:///a.mp4"));
        assertEquals("NO_MEDIA", reply("getMediaMetadata"));
    }

    @Test
    public void playbackCommandsDriveThePlayerState() {
        RemoteMediaClient client = connectAndPlay();
        assertEquals(List.of(true, true), List.of(reply("isVideoPlaying"), reply("checkPlaying")));
        assertEquals("Video paused", reply("pauseVideo"));
        // While paused, isVideoPlaying stays true but checkPlaying turns false.
        assertEquals(List.of(3, true, false), List.of(client.getPlayerState(), reply("isVideoPlaying"), reply("checkPlaying")));
        assertEquals("Video resumed", reply("resumeVideo"));
        assertEquals(2, client.getPlayerState());
        assertEquals("Video stopped", reply("stopVideo"));
        assertEquals(List.of(1, false), List.of(client.getPlayerState(), reply("isVideoPlaying")));
    }

    @Test
    public void seeksMoveThePositionAndSeekMediaIsInSecondsAndClamped() {
        RemoteMediaClient client = connectAndPlay();
        assertEquals("Video seeked to 30000", reply("seekVideo", "position", 30000));
        assertEquals(30000, client.getApproximateStreamPosition());
        // seekMedia adds seconds to the position: 30000 + 10 * 1000 = 40000, answered after the
        // looper runs.
        List<Object> replies = send("seekMedia", "offsetSeconds", 10);
        assertTrue(replies.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Media seeked to 40000"), replies);
        // Results are clamped to the media: 40000 - 100000 gives 0, and 0 + 1000000 gives the
        // 120000 duration.
        assertEquals("Media seeked to 0", reply("seekMedia", "offsetSeconds", -100));
        assertEquals("Media seeked to 120000", reply("seekMedia", "offsetSeconds", 1000));
        // A seek still pending when stopVideo arrives ends as SEEK_FAILED.
        replies = send("seekMedia", "offsetSeconds", -10);
        send("stopVideo");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("SEEK_FAILED"), replies);
        assertEquals("INVALID_ARGUMENT", reply("seekVideo"));
    }

    @Test
    public void progressIsReportedWhileMediaIsLoaded() {
        connectAndPlay();
        assertEquals(Map.of("progress", 0L, "duration", 120000L), reply("getCurrentProgress"));
        idle(2000);
        // While media is loaded a progress map goes out each 1000 ms, so 2000 ms yields two; none
        // follow after stop.
        assertEquals(List.of(Map.of("progress", 1000L, "duration", 120000L), Map.of("progress", 2000L, "duration", 120000L)), events.get(1));
        reply("stopVideo");
        idle(2000);
        assertEquals(2, events.get(1).size());
    }

    @Test
    public void disconnectStopsPlaybackAndEndsTheSession() {
        RemoteMediaClient client = connectAndPlay();
        assertEquals("Disconnected from device", reply("disconnectFromDevice"));
        // Disconnecting also stops the player, leaving the same state as stopVideo.
        assertEquals(1, client.getPlayerState());
        assertEquals(List.of("CONNECTING", "CONNECTED", "DISCONNECTED"), events.get(2));
        assertEquals("DISCONNECTED", reply("getSessionState"));
        // Without a session, media calls answer NO_ACTIVE_SESSION.
        assertEquals("NO_ACTIVE_SESSION", reply("playVideo", "url", VIDEO));
        assertEquals("NO_ACTIVE_SESSION", reply("getCurrentProgress"));
    }

    @Test
    public void disposeListenersDropsSessionAndSinksAndUnknownMethodsAreNotImplemented() {
        connectAndPlay();
        assertEquals("Listeners disposed", reply("disposeListeners"));
        assertTrue(plugin.castSession == null && plugin.streamSink == null);
        assertEquals("NO_ACTIVE_SESSION", reply("pauseVideo"));
        idle(2000);
        // No progress reaches the progress channel after dispose.
        assertTrue(events.get(1).isEmpty());
        reply("disconnectFromDevice");
        // A disconnect after dispose sends no DISCONNECTED on the session channel.
        assertEquals(List.of("CONNECTING", "CONNECTED"), events.get(2));
        assertEquals("not implemented", reply("castToTheMoon"));
    }
}
