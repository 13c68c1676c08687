/*
 * Tests one MediationAdapter class in several roles, each picked by what its constructor is given:
 * a meter and name build counters, a fallback planner finds connections, 28 gives a JSON value
 * map, a value with 1 acts as a not-null property, and callbacks or a cipher engine with other
 * numbers forward events or look up ciphers. Each test builds one role and checks what its calls
 * return or reach.
 */
package mediation.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.ads.mediation.ironsource.IronSourceMediationAdapter;
import com.google.ads.mediation.pangle.renderer.PangleAppOpenAd;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import connection.Call;
import connection.Connection;
import connection.FallbackPlanner;
import metricsimpl.InstrumentType;
import metricsimpl.LongCounter;
import metricsimpl.MeterState;
import reflect.PropertyReference;
import support.CipherEngine;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterDataTest {
    @Test
    public void counterBuilderBuildsRegisteredCounter() {
        MeterState meter = new MeterState();
        MediationAdapter builder = new MediationAdapter(meter, "requests");
        // setAdUnitId fills the counter's description and setLabel its unit.
        LongCounter counter = (LongCounter) builder.setAdUnitId("Ad requests").setLabel("1").build();
        assertEquals(List.of("requests", "Ad requests", "1"),
                List.of(counter.name, counter.description, counter.unit));
        assertSame(InstrumentType.COUNTER, counter.type);
        // build also registers the counter with the meter.
        assertEquals(List.of(counter), meter.instruments);
        // toString names the class and reports valueType 1 for this builder.
        assertEquals("MediationAdapter{name=requests, description=Ad requests, unit=1, type=COUNTER,"
                + " valueType=1}", builder.toString());
    }

    @Test
    public void connectionFallsBackToNextAddress() throws IOException {
        try (ServerSocket server = listen()) {
            InetSocketAddress closed = closedAddress();
            Call call = new Call();
            // The live address sits between two refusing ones.
            FallbackPlanner planner = new FallbackPlanner(call,
                    List.of(closed, (InetSocketAddress) server.getLocalSocketAddress(), closedAddress()));
            MediationAdapter finder = new MediationAdapter(planner, 8);
            assertSame(planner, finder.asSource());
            // readResponse passes over the refused address and returns a connection to the live
            // one.
            Connection connection = finder.readResponse();
            assertEquals(server.getLocalPort(), connection.socket.getPort());
            connection.socket.close();

            Exception error = readError(new MediationAdapter(
                    new FallbackPlanner(call, List.of(closed, closedAddress())), 8));
            // When every address refuses, a ConnectException is thrown carrying the other
            // attempt's failure as its one suppressed exception.
            assertTrue(error instanceof ConnectException);
            assertEquals(1, error.getSuppressed().length);

            // A cancelled call fails with Canceled even though the address is live.
            call.cancel();
            error = readError(new MediationAdapter(new FallbackPlanner(call,
                    List.of((InetSocketAddress) server.getLocalSocketAddress())), 8));
            assertEquals("Canceled", error.getMessage());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void valuesToJson() throws JSONException {
        MediationAdapter values = new MediationAdapter(28);
        // In this role target is the map that toJson reads.
        Map<String, ValueEntry> map = (Map<String, ValueEntry>) values.target;
        map.put("count", new ValueEntry(3));
        map.put("tags", new ValueEntry(List.of("a", "b")));
        // Each entry's value is wrapped, so a List becomes a JSON array.
        assertEquals("{\"count\":3,\"tags\":[\"a\",\"b\"]}", values.toJson().toString());
        // NaN cannot be stored in a JSONObject, so toJson throws JSONException.
        map.put("ratio", new ValueEntry(Double.NaN));
        try {
            values.toJson();
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void notNullDelegate() {
        PropertyReference volume = new PropertyReference("volume");
        MediationAdapter set = new MediationAdapter(1.5f, 1);
        // getValue accepts the null receiver and returns the stored value.
        assertEquals(1.5f, set.getValue(null, volume));
        assertEquals("NotNullProperty(value=1.5)", set.toString());
        MediationAdapter unset = new MediationAdapter((Object) null, 1);
        // A null value counts as not initialized: toString says so and getValue throws with the
        // property's name.
        assertEquals("NotNullProperty(value not initialized yet)", unset.toString());
        try {
            unset.getValue(null, volume);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Property volume should be initialized before get.", e.getMessage());
        }
        try {
            // A null property is rejected with a NullPointerException whose message mentions
            // property.
            set.getValue(null, null);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("property"));
        }
    }

    @Test
    public void appOpenAdReachesItsCallback() {
        List<String> seen = new ArrayList<>();
        PangleAppOpenAd ad = new PangleAppOpenAd();
        MediationAdapter listener = new MediationAdapter(ad, 7);
        // onAdShowed before any callback is set records nothing and does not throw.
        listener.onAdShowed();
        ad.f = new MediationAdCallback() {
            public void reportAdClicked() { seen.add("clicked"); }
            public void onAdClosed() { seen.add("closed"); }
            public void onAdOpened() { seen.add("opened"); }
            public void reportAdImpression() { seen.add("impression"); }
        };
        listener.onAdClicked();
        listener.onAdShowed();
        listener.onAdDismissed();
        // Clicked maps to reportAdClicked, showed to onAdOpened then reportAdImpression, dismissed
        // to onAdClosed.
        assertEquals(List.of("clicked", "opened", "impression", "closed"), seen);
    }

    @Test
    public void biddingTokenReachesSignalCallbacks() {
        List<String> seen = new ArrayList<>();
        // The token reaches the callbacks unchanged.
        new MediationAdapter((SignalCallbacks) seen::add, 2).onBiddingTokenCollected("token-1");
        assertEquals(List.of("token-1"), seen);
    }

    @Test
    public void mediationInitSetsFlagFirstAndPassesFailure() {
        List<String> seen = new ArrayList<>();
        // Cleared so the test sees onInitSuccess set it.
        IronSourceMediationAdapter.a.set(false);
        MediationAdapter init = new MediationAdapter(new InitializationCompleteCallback() {
            // Records the flag as seen inside the callback; ok true shows it was set before the
            // callback ran.
            public void onInitializationSucceeded() { seen.add("ok " + IronSourceMediationAdapter.a.get()); }
            public void onInitializationFailed(String error) { seen.add(error); }
        }, 3);
        init.onInitSuccess();
        // Failure forwards the error's message as the failure text.
        init.onInitFailed(new IronSourceError("bad app key"));
        assertEquals(List.of("ok true", "bad app key"), seen);
    }

    @Test
    public void cipherFromFirstProviderThatHasIt() throws GeneralSecurityException {
        // An empty provider named GmsCore_OpenSSL is added; the cipher still comes from Conscrypt,
        // so a provider without the transformation is passed over.
        Security.addProvider(new Provider("GmsCore_OpenSSL", "1", "no ciphers") {});
        try {
            MediationAdapter engine = new MediationAdapter(new CipherEngine(), 9);
            Cipher cipher = (Cipher) engine.getCipher("AES/CBC/PKCS5Padding");
            assertEquals("Conscrypt", cipher.getProvider().getName());
            try {
                // When no provider has it, the engine throws GeneralSecurityException with a
                // NoSuchAlgorithmException as cause.
                engine.getCipher("NoSuchCipher/ECB/NoPadding");
                fail();
            } catch (GeneralSecurityException e) {
                assertEquals("No good Provider found.", e.getMessage());
                assertTrue(e.getCause() instanceof NoSuchAlgorithmException);
            }
        } finally {
            // Removed again so the empty provider does not reach other tests.
            Security.removeProvider("GmsCore_OpenSSL");
        }
    }

    private static ServerSocket listen() throws IOException {
        // Port 0 lets the system pick a free port; backlog 1, loopback only.
        return new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    }

    /** A loopback address that refuses connections: its port was just freed. */
    private static InetSocketAddress closedAddress() throws IOException {
        try (ServerSocket s = listen()) {
            return (InetSocketAddress) s.getLocalSocketAddress();
        }
    }

    /**
     * Returns what readResponse throws, failing the test if a connection is made instead.
     */
    private static Exception readError(MediationAdapter finder) {
        try {
            finder.readResponse();
        } catch (Exception e) {
            return e;
        }
        throw new AssertionError("connected");
    }
}
