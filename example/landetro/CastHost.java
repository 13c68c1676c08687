/*
 * Runs the plug-in under Robolectric with a messenger standing in for the Flutter engine, and
 * reads the messenger's handler maps only after onAttachedToEngine. A printing sink listens on
 * each event channel before any call is made, so events raised by the calls are printed. Each call
 * from the file then goes to the method handler, and the main looper is advanced after each call
 * so that work the plug-in posts runs before the next line is read.
 */
package landetro;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The engine's part: delivers the calls of the file named by -Dcalls one second apart, prints replies and events. */
@RunWith(RobolectricTestRunner.class)
public class CastHost {
    @Test
    public void run() throws Exception {
        BinaryMessenger messenger = new BinaryMessenger();
        FlutterPluginBinding binding = new FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger);
        LandeTroPlugin plugin = new LandeTroPlugin();
        plugin.onAttachedToEngine(binding);
        for (String channel : List.of("cast_videos_plugin/stream", "cast_videos_plugin/stream_progress", "cast_videos_plugin/session")) {
            // The sink plays the Dart side and prints each event with the name of its channel.
            messenger.streamHandlers.get(channel).onListen(null, event -> System.out.println("  event " + channel + ": " + event));
        }
        // Each line is a method name, optionally followed by whitespace and a JSON object of
        // arguments; for example, foo {"x": 5} calls foo with arguments {x=5}. Blank lines and
        // lines starting with # are skipped.
        for (String line : Files.readAllLines(Path.of(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The limit of 2 keeps the JSON in one piece even when it contains spaces.
            String[] parts = line.split("\\s+", 2);
            Map<String, Object> arguments = new HashMap<>();
            JSONObject json = new JSONObject(parts.length > 1 ? parts[1] : "{}");
            // org.json gives an Integer for an int that fits, as a Dart int arrives.
            for (String key : (Iterable<String>) json::keys) {
                // A JSON null is stored as a Java null rather than the JSONObject.NULL marker, so
                // handlers see a real null.
                arguments.put(key, json.isNull(key) ? null : json.get(key));
            }
            System.out.println("> " + line);
            messenger.methodHandlers.get("cast_videos_plugin").onMethodCall(new MethodCall(parts[0], arguments), new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    System.out.println("  reply: " + result);
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    System.out.println("  error " + errorCode + ": " + errorMessage);
                }

                @Override
                public void notImplemented() {
                    System.out.println("  not implemented");
                }
            });
            // Runs the main-looper tasks that fall due within the next second, including delayed
            // ones; this is what spaces the calls one second apart.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Detaching comes after the last call, so no call reaches a detached plug-in.
        plugin.onDetachedFromEngine(binding);
    }
}
