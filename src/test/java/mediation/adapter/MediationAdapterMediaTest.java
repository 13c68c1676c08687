/*
 * Tests more MediationAdapter roles: track labels built from app resources, a flag-set collector
 * (4), a DASH source drain (5), a single-segment index (6) and a Smooth Streaming manifest parser
 * (22). Labels come from a Format's language, role flags and label; the parser reads XML through a
 * SourceInputStream and fails with ParserException on malformed input.
 */
package mediation.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.BitSet;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dash.DashSource;
import datasource.SourceInputStream;
import manifest.MediaManifest;
import media.FlagSetBuilder;
import media.Format;
import media.ParserException;
import segments.SegmentUri;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterMediaTest {
    private final MediationAdapter labels =
            new MediationAdapter(RuntimeEnvironment.getApplication().getResources());

    @Test
    public void trackLabelJoinsLanguageAndRoles() {
        // Language names follow the display locale, so it is set for each check and restored
        // afterwards.
        Locale saved = Locale.getDefault(Locale.Category.DISPLAY);
        try {
            Locale.setDefault(Locale.Category.DISPLAY, Locale.ENGLISH);
            // The language name comes first, then one name per role flag, joined by comma and
            // space.
            assertEquals("English, Alternate, Supplementary, Commentary, CC",
                    labels.getLanguageLabel(new Format("en", 2 | 4 | 8 | 0x40, "x")));
            Locale.setDefault(Locale.Category.DISPLAY, Locale.FRENCH);
            assertEquals("Anglais", labels.getLanguageLabel(new Format("en", 0, "x")));
        } finally {
            Locale.setDefault(Locale.Category.DISPLAY, saved);
        }
    }

    @Test
    public void trackLabelWithoutLanguageFallsBack() {
        // und counts as no language: flag 0x400 gives CC ahead of the label, no flags fall back to
        // the label, and nothing at all gives an empty string.
        assertEquals("CC", labels.getLanguageLabel(new Format("und", 0x400, "Main")));
        assertEquals("Main", labels.getLanguageLabel(new Format("und", 0, "Main")));
        assertEquals("", labels.getLanguageLabel(new Format(null, 0, null)));
    }

    @Test
    public void flagSetKeepsOnlySelectedIds() {
        MediationAdapter adapter = new MediationAdapter(4);
        adapter.onSelected(3, true);
        adapter.onSelected(5, false);
        adapter.onSelected(7, true);
        // Only ids passed with true stay set: bits 3 and 7, that is 8 + 128 = 136; id 5 is left
        // clear.
        assertEquals(BitSet.valueOf(new long[] {(1 << 3) | (1 << 7)}),
                ((FlagSetBuilder) adapter.target).build());
    }

    @Test
    public void drainThrowsLoaderErrorThenManifestError() {
        DashSource source = new DashSource();
        MediationAdapter adapter = new MediationAdapter(source, 5);
        // With no errors set, drain returns normally.
        adapter.drain();
        source.manifestError = new IOException("manifest");
        assertSame(source.manifestError, drainError(adapter));
        // With both errors set, the loader's error is thrown, not the manifest's.
        source.loader.fatalError = new IOException("loader");
        assertSame(source.loader.fatalError, drainError(adapter));
    }

    @Test
    public void singleSegmentIndexGivesItsSegment() {
        SegmentUri segment = new SegmentUri("media.mp4");
        MediationAdapter index = new MediationAdapter(segment, 6);
        // Index 0 and index 99 both give the one segment.
        assertSame(segment, index.getChunk(0));
        assertSame(segment, index.getChunk(99));
        // Expected results in call order, e.g. clampValue(3, 7) gives 7 and getStartTime(1, 2)
        // gives Long.MIN_VALUE + 1.
        assertEquals(List.of(0L, 7L, 1L, 0L, 0L, 1L, 0L, Long.MIN_VALUE + 1), List.of(
                index.getMinInterval(5, 6), index.clampValue(3, 7), index.getMaxDuration(5),
                index.getPosition(), index.getBufferedPosition(1, 2), index.compareLongs(1, 2),
                index.skipBytes(4), index.getStartTime(1, 2)));
        assertTrue(index.isEnabled());
    }

    @Test
    public void parsesSmoothStreamingManifest() throws IOException {
        MediaManifest m = parse("<?xml version=\"1.0\"?><SmoothStreamingMedia MajorVersion=\"2\""
                + " MinorVersion=\"0\" Duration=\"90\" IsLive=\"TRUE\"><StreamIndex Type=\"video\""
                + " Name=\"v\" Url=\"Q({bitrate})/F({start time})\"><QualityLevel Bitrate=\"800\"/>"
                + "<QualityLevel Bitrate=\"400\"/><c t=\"10\" d=\"30\"/><c d=\"30\"/><c t=\"75\"/>"
                + "</StreamIndex><StreamIndex Type=\"audio\" Url=\"A\"><c d=\"5\"/><c/></StreamIndex>"
                + "</SmoothStreamingMedia>");
        // baseUri is the URI passed to parseFeed.
        assertEquals("file:///m.ism", m.baseUri);
        // With no TimeScale attribute the time scale is 10_000_000; Duration is kept as written.
        assertEquals(List.of(2L, 0L, 10_000_000L, 90L), List.of((long) m.majorVersion,
                (long) m.minorVersion, m.timeScale, m.duration));
        // IsLive written as TRUE reads as true.
        assertTrue(m.isLive);
        MediaManifest.Stream video = m.streams.get(0);
        assertEquals(List.of("video", "v", "Q({bitrate})/F({start time})"),
                List.of(video.type, video.name, video.url));
        // Bitrates follow document order.
        assertEquals(List.of(800, 400), video.bitrates);
        // A chunk without t starts where the last one ended: 10 + 30 = 40; the explicit t of 75
        // overrides.
        assertEquals(List.of(10L, 40L, 75L), video.chunkStartTimes);
        // The first audio chunk has no t, so it starts at 0; the next at 0 + 5 = 5.
        assertEquals(List.of(0L, 5L), m.streams.get(1).chunkStartTimes);
    }

    @Test
    public void malformedManifestAndStreamErrors() {
        String root = "<SmoothStreamingMedia MajorVersion=\"2\" MinorVersion=\"0\" Duration=\"9\">";
        // Each case gives ParserException: wrong root name, missing Duration, StreamIndex without
        // Url, non-numeric Bitrate.
        for (String xml : new String[] {
                "<SmoothStreaming MajorVersion=\"2\" MinorVersion=\"0\" Duration=\"9\"/>",
                "<SmoothStreamingMedia MajorVersion=\"2\" MinorVersion=\"0\"/>",
                root + "<StreamIndex Type=\"video\"/></SmoothStreamingMedia>",
                root + "<StreamIndex Type=\"video\" Url=\"u\"><QualityLevel Bitrate=\"fast\"/>"
                        + "</StreamIndex></SmoothStreamingMedia>"}) {
            try {
                parse(xml);
                fail(xml);
            } catch (IOException e) {
                assertTrue(xml, e instanceof ParserException);
            }
        }
        IOException broken = new IOException("broken");
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw broken;
            }
        };
        try {
            // A read failure surfaces as the same IOException, not wrapped in a ParserException.
            new MediationAdapter(22).parseFeed(Uri.parse("file:///m.ism"), new SourceInputStream(failing));
            fail();
        } catch (IOException e) {
            assertSame(broken, e);
        }
    }

    private static MediaManifest parse(String xml) throws IOException {
        InputStream in = new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
        // Every parse uses the same URI, which baseUri reports.
        return (MediaManifest) new MediationAdapter(22)
                .parseFeed(Uri.parse("file:///m.ism"), new SourceInputStream(in));
    }

    /**
     * Returns what drain throws, failing the test if it returns.
     */
    private static Throwable drainError(MediationAdapter adapter) {
        try {
            adapter.drain();
        } catch (Throwable t) {
            return t;
        }
        throw new AssertionError("drain returned");
    }
}
