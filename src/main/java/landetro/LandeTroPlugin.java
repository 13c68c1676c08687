/*
 * Bridges a Flutter app to Google Cast: one method channel receives commands, and three event
 * channels (device list, playback progress, session) are wired to stream handlers built with this
 * instance. onAttachedToEngine builds the router, a route selector and the shared CastContext. The
 * "initialize" call must then set the initialized flag before startDiscovery will register the
 * discovery callback and post a debounced DiscoveryTask on the main-thread handler. Playback
 * commands read either the castSession field or the session manager's current session, and act
 * through that session's RemoteMediaClient.
 */
package landetro;

import mediarouter.MediaRouterManager;
import mediarouter.RouteInfo;
import mediarouter.RouteSelector;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.images.WebImage;

import io.flutter.Log;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import tasks.DiscoveryTask;

/**
 * Registered as both the plugin and the method-call handler, so the attached instance answers
 * every Dart call. The callback and listener objects below are each built with this same instance.
 */
public final class LandeTroPlugin implements FlutterPlugin, MethodCallHandler {
    /**
     * Null until onAttachedToEngine runs; startDiscovery, stopDiscovery and connectToDevice each
     * check it for null before use.
     */
    public MediaRouterManager mediaRouterManager;
    /**
     * Rebuilt by onAttachedToEngine, forceDeviceRefresh and initialize, each time holding a single
     * control category. startDiscovery asserts it is non-null before registering the discovery
     * callback.
     */
    public RouteSelector routeSelector;
    /**
     * Sink for the device stream; dispose sets it to null, and this class never assigns it any
     * other value itself.
     */
    public EventSink streamSink;
    public EventChannel streamChannel;
    /**
     * Sink for the progress stream; dispose sets it to null, and this class never assigns it any
     * other value itself.
     */
    public EventSink progressSink;
    public EventChannel progressChannel;
    /**
     * Created in onAttachedToEngine; onDetachedFromEngine detaches its handler and clears
     * sessionSink.
     */
    public EventChannel sessionChannel;
    public EventSink sessionSink;
    /**
     * Stays null if CastContext.getSharedInstance throws during attach. dispose and
     * disconnectFromDevice require it and throw an UninitializedPropertyAccessException when it is
     * null, while the other commands check it first.
     */
    public CastContext castContext;
    /**
     * Read by checkPlaying, checkActiveSession, seekMedia and the pause, resume, seek, stop and
     * play commands. The only assignment in this class sets it to null, in dispose.
     */
    public CastSession castSession;
    public Context context;
    /**
     * Keeps sessionListener from being added twice to the session manager. It is set after the add
     * in onAttachedToEngine and reset after the removal in onDetachedFromEngine, but dispose
     * leaves it unchanged.
     */
    public boolean listenerRegistered;
    /**
     * Set only by the initialize method call and never reset in this class; startDiscovery refuses
     * to run until it is true.
     */
    public boolean initialized;
    /**
     * Bound to the main looper, so posted refresh tasks run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The pending debounced refresh, kept so that scheduleRefresh can cancel it before posting a
     * new one.
     */
    public DiscoveryTask refreshTask;
    /**
     * Insertion-ordered set, so a repeated route id is kept once; stopDiscovery and dispose empty
     * it.
     */
    public final LinkedHashSet<String> routeIds = new LinkedHashSet<>();

    /**
     * The field is final, so the object removed in stopDiscovery is the same one added in
     * startDiscovery.
     */
    public final DiscoveryCallback discoveryCallback = new DiscoveryCallback(this);
    /**
     * Removed from the current RemoteMediaClient in dispose and in disconnectFromDevice.
     */
    public final CastProgressListener progressListener = new CastProgressListener(this);
    /**
     * Added to and removed from the session manager for CastSession events, guarded by
     * listenerRegistered.
     */
    public final CastSessionListener sessionListener = new CastSessionListener(this);

    /**
     * Debounces refreshes by cancelling any task still pending, then posting a new DiscoveryTask
     * 500 ms later on the main thread. For example, two calls 200 ms apart leave one task, which
     * fires 500 ms after the second call.
     */
    public final void scheduleRefresh() {
            DiscoveryTask previousTask = this.refreshTask;
            if (previousTask != null) {
                this.handler.removeCallbacks(previousTask);
            }

            this.refreshTask = new DiscoveryTask(this, 18);
            this.handler.postDelayed(this.refreshTask, 500L);
        }
        
    /**
     * Refuses to run until the initialize call has set initialized; before that, it logs a warning
     * and returns without registering a callback or scheduling a refresh.
     */
    public final void startDiscovery() {
        if (!this.initialized) {
            Log.w("CastDiscovery", "Cannot start discovery - Cast not initialized. Call initialize() first.");
        } else {
            Log.d("CastDiscovery", "Starting discovery...");
            // If attach has not built the router, registration is skipped and only the refresh is
            // scheduled.
            MediaRouterManager router = this.mediaRouterManager;
            if (router != null) {
                // Throws NullPointerException if no route selector has been built yet.
                Intrinsics.checkNotNull(this.routeSelector);
                final RouteSelector selector = this.routeSelector;
                final DiscoveryCallback callback = this.discoveryCallback;

                // callback flags 8 | discovery
                router.addCallback(selector, callback, 8 | MediaRouterManager.FLAG_DISCOVERY);
            }

            // Scheduled whether or not the router exists, so a refresh task is posted on every
            // successful start.
            this.scheduleRefresh();
        }
    }
    
    /**
     * Stops discovery, removes the session listener, clears both sinks and the cached session,
     * then detaches the progress listener from the manager's current session. castContext must be
     * set; when it is null, this throws right after stopDiscovery and does nothing further.
     */
    public final void dispose() {
            this.stopDiscovery();
            CastContext currentContext = this.castContext;
            if (currentContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("castContext");
                currentContext = null;
            }
    
            currentContext.getSessionManager().removeSessionManagerListener(this.sessionListener, CastSession.class);
            this.streamSink = null;
            this.progressSink = null;
            this.castSession = null;
    
            currentContext = this.castContext;
            if (currentContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("castContext");
                currentContext = null;
            }
    
            // Fetched from the session manager rather than castSession, which was set to null a
            // few steps earlier.
            CastSession currentSession = currentContext.getSessionManager().getCurrentCastSession();
    
            if (currentSession != null) {
                RemoteMediaClient remoteMediaClient = currentSession.getRemoteMediaClient();
                if (remoteMediaClient != null) {
                    remoteMediaClient.removeProgressListener(this.progressListener);
                }
    
            }
            this.routeIds.clear();
        }
    
        /**
         * Unregisters the discovery callback if the router exists and forgets every collected
         * route id. Any pending refresh task stays posted on the handler.
         */
        public final void stopDiscovery() {
            MediaRouterManager router = this.mediaRouterManager;
            if (router != null) {
                router.removeCallback(this.discoveryCallback);
            }
            this.routeIds.clear();
        }

    /**
     * Sets up the method channel and three event channels, builds the router and a route selector
     * for the fixed application id, then obtains the shared CastContext. A failure in
     * getSharedInstance is logged and swallowed, leaving castContext null, so later commands that
     * check it report NOT_INITIALIZED or UNKNOWN.
     */
    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {

        Context applicationContext = flutterPluginBinding.getApplicationContext();
        this.context = applicationContext;
        // The Dart side must use this exact channel name; the event channels append /stream,
        // /stream_progress and /session to it.
        MethodChannel methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "cast_videos_plugin");
        methodChannel.setMethodCallHandler(this);
        this.streamChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(), "cast_videos_plugin/stream");
        this.progressChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(), "cast_videos_plugin/stream_progress");
        // The names passed to the exception differ from the field names; only the null check
        // matters here.
        EventChannel channel = this.streamChannel;
        if (channel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventChannel");
            channel = null;
        }

        channel.setStreamHandler(new EventStreamHandler(this));
        channel = this.progressChannel;
        if (channel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventChannelProgress");
            channel = null;
        }

        channel.setStreamHandler(new ProgressStreamHandler(this));
        this.sessionChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(), "cast_videos_plugin/session");
        this.sessionChannel.setStreamHandler(new SessionStreamHandler(this));
        Context appContext = this.context;
        if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            appContext = null;
        }

        this.mediaRouterManager = MediaRouterManager.getInstance(appContext);
        // The category list starts empty, so the category is always added, and the selector
        // carries exactly one category in both the bundle and the list.
        String category = CastMediaControlIntent.categoryForCast("CC1AD845");
        if (category != null) {
            // Create a list to hold the categories
            final ArrayList<String> categories = new ArrayList<>();
            if (!categories.contains(category)) {
                categories.add(category);
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("controlCategories", categories);
            this.routeSelector = new RouteSelector(bundle, categories);

        } else {
            // Thrown out of onAttachedToEngine itself, because this check sits outside the try
            // block below.
            throw new IllegalArgumentException("category must not be null");
        }

        try {
            appContext = this.context;
            if (appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                appContext = null;
            }

            // Any exception thrown here is caught below and logged, so attach finishes with
            // castContext left null.
            CastContext sharedInstance = CastContext.getSharedInstance(appContext);
            this.castContext = sharedInstance;
            // Keeps a second attach on the same instance from registering the listener twice.
            if (!this.listenerRegistered) {
                sharedInstance.getSessionManager().addSessionManagerListener(this.sessionListener, CastSession.class);
                this.listenerRegistered = true;
            }

            Log.d("LandeTroPlugin", "Cast initialized successfully");
        } catch (Exception e) {
            Log.e("LandeTroPlugin", "Failed to initialize CastContext: " + e.getMessage(), e);
        }
    }

    /**
     * Stops discovery, then removes the session listener and runs dispose, but only when a
     * CastContext exists and the listener is registered. It then clears sessionSink and detaches
     * all three stream handlers. The null checks on the channels keep detach from failing if
     * attach stopped partway.
     */
    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        this.stopDiscovery();
        CastContext currentContext = this.castContext;
        if (currentContext != null) {
            if (this.listenerRegistered) {
                try {
                    currentContext.getSessionManager().removeSessionManagerListener(this.sessionListener, CastSession.class);
                    this.listenerRegistered = false;
                } catch (Exception e) {
                    Log.w("LandeTroPlugin", "Failed to remove session listener on detach: " + e.getMessage());
                }
                // Runs only inside the null check above, so dispose here always sees a non-null
                // castContext.
                this.dispose();
            }
        }
        this.sessionSink = null;
        EventChannel channel = this.sessionChannel;
        if (channel != null) {
            channel.setStreamHandler(null);
        }

        channel = this.streamChannel;
        if (channel != null) {
            channel.setStreamHandler(null);
        }

        channel = this.progressChannel;
        if (channel != null) {
            channel.setStreamHandler(null);
        }
    }

    /**
     * Dispatches each Dart call by method name and answers through result. Most handlers that need
     * a live session answer NO_ACTIVE_SESSION when their session is missing or not connected. An
     * IllegalArgumentException from a null category escapes this method instead of being sent as
     * an error result.
     */
    @Override
    public void onMethodCall(MethodCall call, Result result) {

        String method = call.method;
        // Guards the switch, which would throw NullPointerException on a null string.
        if (method == null) {
            result.notImplemented();
            return;
        }

        switch (method) {
                case "stopDiscovery": {
                    this.stopDiscovery();
                    result.success("Discovery stopped");
                    break;
                }
                // Rebuilds the selector for the fixed application id, ignoring any appId given to
                // initialize, then restarts discovery. If initialize has not run, startDiscovery
                // only logs a warning, yet this call still reports success.
                case "forceDeviceRefresh": {

                    this.stopDiscovery();

                    String category = CastMediaControlIntent.categoryForCast("CC1AD845");
                    if (category != null) {
                        // Create a list to hold the categories
                        final ArrayList<String> categories = new ArrayList<>();
                        if (!categories.contains(category)) {
                            categories.add(category);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("controlCategories", categories);

                        this.routeSelector = new RouteSelector(bundle, categories);
                    } else {
                        throw new IllegalArgumentException("category must not be null");
                    }

                    this.startDiscovery();
                    result.success("Device discovery forced");
                    break;
                }
                // dispose throws when castContext is null, so this call then ends with an
                // exception rather than a reply.
                case "disposeListeners": {
                    this.dispose();
                    result.success("Listeners disposed");
                    break;
                }
                // Answers true only when a client exists and reports isPlaying; a connected
                // session without a client answers false rather than an error.
                case "checkPlaying": {
                    CastSession session = this.castSession;

                    if (session != null && session.isConnected()) {
                        RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
                        result.success(remoteMediaClient != null && remoteMediaClient.isPlaying());
                    } else {
                        result.error("NO_ACTIVE_SESSION", "No active Cast session found", null);
                    }
                    break;
                }
                // Without a CastContext, the answer is UNKNOWN. With a current session, its own
                // connected or connecting flags decide. Without one, the numeric cast state
                // decides: 3 and 4 map as below, and every other value maps to DISCONNECTED.
                case "getSessionState": {
                    CastContext stateContext = this.castContext;

                    if (stateContext == null) {
                        result.success("UNKNOWN");
                    } else {
                        Session currentSession = stateContext.getSessionManager().getCurrentCastSession();
                        // The field read here holds the same object as stateContext.
                        int castState = this.castContext.getCastState();
                        if (currentSession != null) {
                            if (currentSession.isConnected()) {
                                result.success("CONNECTED");
                            } else if (currentSession.isConnecting()) {
                                result.success("CONNECTING");
                            } else {
                                result.success("DISCONNECTED");
                            }

                        } else {
                            switch (castState) {
                                case 3:
                                    result.success("CONNECTING");
                                    break;
                                case 4:
                                    result.success("CONNECTED");
                                    break;
                                default:
                                    result.success("DISCONNECTED");
                            }
                        }
                    }
                    break;
                }
                // A connected session with device info yields a map of id, name and model. No
                // connected session yields null rather than an error, while a connected one
                // without a device answers NO_DEVICE.
                case "checkActiveSession": {
                    CastSession activeSession = this.castSession;

                    if (activeSession != null && activeSession.isConnected()) {
                        CastDevice device = activeSession.getCastDevice();
                        if (device != null) {
                            result.success(MapsKt.mapOf(new Pair<>("id", device.getDeviceId()), new Pair<>("name", device.getFriendlyName()), new Pair<>("model", device.getModelName())));
                        } else {
                            result.error("NO_DEVICE", "No device information available", null);
                        }
                    } else {
                        result.success(null);
                    }
                    break;
                }

                // Searches the global router's routes, not routeIds, and selects the first route
                // whose id matches. Success is sent as soon as select returns, before any session
                // exists; a null routes list or no match ends in DEVICE_NOT_FOUND.
                case "connectToDevice": {
                    String deviceId = (String) call.argument("deviceId");
                    if (deviceId == null) {
                        result.error("INVALID_ARGUMENT", "Device ID is required", null);
                    } else {
                        if (castContext == null) {
                            Log.e("LandeTroPlugin", "CastContext not initialized, cannot connect");
                            result.error("NOT_INITIALIZED", "Cast context not initialized", null);
                        } else {
                            RouteInfo targetRoute = null;

                            if (mediaRouterManager != null) {

                                MediaRouterManager.checkCallingThread();
                                List<RouteInfo> routes = MediaRouterManager.getGlobalRouter().routes;
                                if (routes != null) {
                                    for (RouteInfo route : routes) {
                                        if (Intrinsics.areEqual(route.id, deviceId)) {
                                            targetRoute = route;
                                            break;
                                        }
                                    }
                                }
                            }

                            if (targetRoute != null) {
                                try {
                                    Log.d("LandeTroPlugin", "Connecting to device: " + targetRoute.name);
                                    if (mediaRouterManager != null) {
                                        targetRoute.select(true);
                                    }
                                    result.success("Connection initiated to device: " + targetRoute.name);
                                } catch (Exception e) {
                                    Log.e("LandeTroPlugin", "Error selecting route: " + e.getMessage(), e);
                                    result.error("SESSION_FAILED", "Error connecting to device: " + e.getMessage(), null);
                                }
                            } else {
                                Log.w("LandeTroPlugin", "Device with ID " + deviceId + " not found in routes");
                                result.error("DEVICE_NOT_FOUND", "Device with ID " + deviceId + " not found", null);
                            }
                        }
                    }
                    break;
                }
                // Marks the plugin initialized and rebuilds the selector for the given appId,
                // defaulting to the fixed id. It neither touches castContext nor starts discovery,
                // so startDiscovery must be called afterwards.
                case "initialize": {
                    String appId = (String) call.argument("appId");
                    if (appId == null) {
                        appId = "CC1AD845"; // Default app ID
                    }

                    Log.d("LandeTroPlugin", "Initializing Cast with appId: " + appId);

                    String category = CastMediaControlIntent.categoryForCast(appId);
                    if (category == null) {
                        throw new IllegalArgumentException("category must not be null");
                    }
                    final ArrayList<String> categories = new ArrayList<>();
                    if (!categories.contains(category)) {
                        categories.add(category);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("controlCategories", categories);
                    this.routeSelector = new RouteSelector(bundle, categories);
                    // Set only after the selector is built, so a null category leaves the plugin
                    // uninitialized.
                    this.initialized = true;


                    Log.d("LandeTroPlugin", "Cast initialized, isInitialized: " + initialized);
                    result.success("Initialized successfully with appId: " + appId);
                    break;
                }

                case "startDiscovery": {
                    this.startDiscovery();
                    result.success("Discovery started");
                    break;
                }
                // title, subtitle, image url, extra
                case "getMediaMetadata": {
                    // Uses the session manager's current session, not castSession. A missing
                    // context gives NOT_INITIALIZED, and a missing session, client or media gives
                    // NO_MEDIA.
                    CastContext metadataContext = this.castContext;

                    if (metadataContext == null) {
                        result.error("NOT_INITIALIZED", "Cast context not initialized", null);
                    } else {
                        CastSession currentSession = metadataContext.getSessionManager().getCurrentCastSession();
                        RemoteMediaClient remoteMediaClient;
                        MediaInfo mediaInfo;
                        if (currentSession != null && (remoteMediaClient = currentSession.getRemoteMediaClient()) != null) {
                            mediaInfo = remoteMediaClient.getMediaInfo();
                        } else {
                            mediaInfo = null;
                        }

                        if (mediaInfo != null) {
                            MediaMetadata metadata = mediaInfo.getMetadata();
                            // Each field is null when the media has no metadata; only the URL of
                            // the first image is returned.
                            String title = metadata != null ? metadata.getString("com.google.android.gms.cast.metadata.TITLE") : null;
                            String subtitle = metadata != null ? metadata.getString("com.google.android.gms.cast.metadata.SUBTITLE") : null;
                            String extra = metadata != null ? metadata.getString("extra") : null;
                            String imageUrl = null;
                            if (metadata != null) {
                                List<WebImage> images = metadata.getImages();
                                if (images != null) {
                                    WebImage image = CollectionsKt.firstOrNull(images);
                                    if (image != null) {
                                        Uri url = image.getUrl();
                                        if (url != null) {
                                            imageUrl = url.toString();
                                        }
                                    }
                                }
                            }
                            result.success(MapsKt.mapOf(new Pair<>("title", title), new Pair<>("subtitle", subtitle), new Pair<>("imageUrl", imageUrl), new Pair<>("extra", extra)));
                        } else {
                            result.error("NO_MEDIA", "No active media session", null);
                        }
                    }
                    break;
                }
                // Moves relative to the approximate position, converting offsetSeconds to
                // milliseconds and clamping the target between 0 and the stream duration. At 30000
                // ms with offset 10 and a 35000 ms stream, 40000 clamps to 35000; with offset -45,
                // -15000 clamps to 0. A missing offset means 0, and without MediaInfo the upper
                // bound is 0, so the target becomes 0.
                case "seekMedia": {
                    Integer offsetArgument = (Integer) call.argument("offsetSeconds");
                    int offsetSeconds = offsetArgument != null ? offsetArgument : 0;
                    CastSession session = this.castSession;

                    if (session != null && session.isConnected()) {
                        RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
                        if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
                            long currentPosition = remoteMediaClient.getApproximateStreamPosition();
                            long newPosition = currentPosition + offsetSeconds * 1000L;
                            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
                            newPosition = RangesKt.coerceIn(newPosition, 0L, mediaInfo != null ? mediaInfo.getStreamDuration() : 0L);
                            // The reply is deferred to SeekResultCallback, which receives the
                            // result and the clamped position.
                            remoteMediaClient.seek(newPosition).setResultCallback(new SeekResultCallback(result, newPosition));
                        } else {
                            result.error("NO_MEDIA_SESSION", "No active media session found", null);
                        }
                    } else {
                        result.error("NO_ACTIVE_SESSION", "No active Cast session found", null);
                    }
                    break;
                }

                // Returns position and duration in milliseconds from the manager's current
                // session; duration is 0 when no MediaInfo is loaded.
                case "getCurrentProgress": {
                    CastContext castContext = this.castContext;
                    if (castContext == null) {
                        result.error("NOT_INITIALIZED", "Cast context not initialized", null);
                    } else {
                        CastSession currentSession = castContext.getSessionManager().getCurrentCastSession();
                        if (currentSession != null && currentSession.isConnected()) {
                            RemoteMediaClient remoteMediaClient = currentSession.getRemoteMediaClient();
                            if (remoteMediaClient != null) {
                                Long progress = remoteMediaClient.getApproximateStreamPosition();
                                MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
                                Long duration = mediaInfo != null ? mediaInfo.getStreamDuration() : 0L;
                                result.success(MapsKt.mapOf(new Pair<>("progress", progress), new Pair<>("duration", duration)));
                            } else {
                                result.error("NO_MEDIA_CLIENT", "No RemoteMediaClient found", null);
                            }
                        } else {
                            result.error("NO_ACTIVE_SESSION", "No active Cast session found", null);
                        }
                    }
                    break;
                }
                // Stops playback, ends the current session with stopCasting set to true, then
                // removes the progress listener from that same session's client. Any exception
                // along the way is reported as DISCONNECT_FAILED. castContext must be set, or this
                // throws before any reply is sent.
                case "disconnectFromDevice": {
                    CastContext disconnectContext = this.castContext;
                    if (disconnectContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("castContext");
                        disconnectContext = null;
                    }

                    SessionManager sessionManager = disconnectContext.getSessionManager();
                    CastSession currentSession = sessionManager.getCurrentCastSession();
                    if (currentSession != null) {
                        try {

                            RemoteMediaClient remoteMediaClient = currentSession.getRemoteMediaClient();
                            if (remoteMediaClient != null) {
                                remoteMediaClient.stop();
                            }

                            sessionManager.endCurrentSession(true);
                            remoteMediaClient = currentSession.getRemoteMediaClient();
                            if (remoteMediaClient != null) {
                                remoteMediaClient.removeProgressListener(this.progressListener);
                            }

                            result.success("Disconnected from device");
                        } catch (Exception e) {
                            result.error("DISCONNECT_FAILED", "Failed to disconnect: " + e.getMessage(), null);
                        }
                    } else {
                        result.error("NO_ACTIVE_SESSION", "No active Cast session found", null);
                    }
                    break;
                }
                // Answers false, not an error, when there is no context, no connected session or
                // no client.
                case "isVideoPlaying": {
                    CastContext playingContext = this.castContext;
                    if (playingContext == null) {
                        result.success(Boolean.FALSE);
                        break;
                    }
                    CastSession currentSession = playingContext.getSessionManager().getCurrentCastSession();
                    if (currentSession != null && currentSession.isConnected()) {
                        RemoteMediaClient remoteMediaClient = currentSession.getRemoteMediaClient();
                        // player states 2, 4, 3 and 5 count as playing
                        result.success(remoteMediaClient != null && remoteMediaClient.getPlayerState() == 2
                                || remoteMediaClient != null && remoteMediaClient.getPlayerState() == 4
                                || remoteMediaClient != null && remoteMediaClient.getPlayerState() == 3
                                || remoteMediaClient != null && remoteMediaClient.getPlayerState() == 5);
                    } else {
                        result.success(Boolean.FALSE);
                    }
                    break;
                }
                // Success is reported even when the session has no client and nothing was paused.
                case "pauseVideo": {
                    CastSession session = this.castSession;
                    if (session != null && session.isConnected()) {
                        RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
                        if (remoteMediaClient != null) {
                            remoteMediaClient.pause();
                        }

                        result.success("Video paused");
                    } else {
                        result.error("NO_ACTIVE_SESSION", "No active Cast session found", null);
                    }
                    break;
                }
                // Success is reported even when the session has no client and nothing was resumed.
                case "resumeVideo": {
                    CastSession session = this.castSession;

                    if (session != null && session.isConnected()) {
                        RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
                        if (remoteMediaClient != null) {
                            remoteMediaClient.play();
                        }

                        result.success("Video resumed");
                    } else {
                        result.error("NO_ACTIVE_SESSION", "No active Cast session found", null);
                    }
                    break;
                }
                // Takes an absolute position, passed unchanged to MediaSeekOptions in
                // milliseconds. A missing position answers INVALID_ARGUMENT and breaks out before
                // any session check.
                case "seekVideo": {
                    Integer position = (Integer) call.argument("position");
                    int positionValue;
                    if (position != null) {
                        positionValue = position;
                    } else {
                        result.error("INVALID_ARGUMENT", "Position is required", null);
                        break;
                    }


                    CastSession session = this.castSession;
                    if (session != null && session.isConnected()) {
                        RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
                        // The seek's pending result is not awaited, so success is sent as soon as
                        // the request is issued, even if there is no client.
                        final MediaSeekOptions seekOptions = new MediaSeekOptions.Builder().setPosition(positionValue).build();
                        if (remoteMediaClient != null) {
                            remoteMediaClient.seek(seekOptions);
                        }

                        result.success("Video seeked to " + positionValue);
                    } else {
                        result.error("NO_ACTIVE_SESSION", "No active Cast session found", null);
                    }
                    break;
                }
                // Success is reported even when the session has no client and nothing was stopped.
                case "stopVideo": {
                    CastSession session = this.castSession;
                    if (session != null && session.isConnected()) {
                        RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
                        if (remoteMediaClient != null) {
                            remoteMediaClient.stop();
                        }

                        result.success("Video stopped");
                    } else {
                        result.error("NO_ACTIVE_SESSION", "No active Cast session found", null);
                    }
                    break;
                }
                // Builds metadata from the title, subtitle and extra (each with a default), an
                // optional image and a fixed MP4 content type, then loads the media.
                // LoadResultCallback sends the reply. Each early exit sends one error: a missing
                // URL, no connected session, or no client.
                case "playVideo": {
                String url = (String) call.argument("url");
                String imageUrl = (String) call.argument("image");
                String titleArgument = (String) call.argument("title");
                String title = titleArgument != null ? titleArgument : "SampleApp";
                String subtitleArgument = (String) call.argument("subtitle");
                String subtitle = subtitleArgument != null ? subtitleArgument : "SampleApp Video";
                String extraArgument = (String) call.argument("extra");
                String additionalInfo = extraArgument != null ? extraArgument : "";

                        if (url != null) {
                            CastSession session = this.castSession;

                            if (session != null && session.isConnected()) {
                                RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
                                MediaMetadata metadata = new MediaMetadata(1);
                                metadata.putString("com.google.android.gms.cast.metadata.TITLE", title);
                                metadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", subtitle);
                                metadata.putString("extra", additionalInfo);
                                if (imageUrl != null) {
                                    metadata.addImage(new WebImage(Uri.parse(imageUrl)));
                                }

                                MediaInfo mediaInfo = (new MediaInfo.Builder(url))
                                        .setStreamType(1)
                                        .setContentType("video/mp4")
                                        .setMetadata(metadata)
                                        .build();

                                if (remoteMediaClient != null) {
                                    PendingResult loadResult;
                                    loadResult = remoteMediaClient.load(
                                            new MediaLoadRequestData.Builder()
                                                    .setMediaInfo(mediaInfo)
                                                    .build()
                                    );

                                    if (loadResult != null) {
                                        loadResult.setResultCallback(new LoadResultCallback(result));
                                        // Leaves the switch so that the error below is not also
                                        // sent after the callback is attached.
                                        break;
                                    }
                                }

                                // Reached when the client is missing or load returned no pending
                                // result.
                                result.error("REMOTE_CLIENT_ERROR", "RemoteMediaClient is null", null);
                                break;
                            }

                            result.error("NO_ACTIVE_SESSION", "No active Cast session found", null);
                        } else {
                            result.error("INVALID_ARGUMENT", "URL is required", null);
                        }
                    break;
                }
                    // Any method name not matched above.
                    default:
                        result.notImplemented();

        }
    }
}
