/*
 * Turns a pull parser into a MediaManifest in one forward pass. It skips to the first start tag,
 * requires it to be SmoothStreamingMedia and reads the root attributes. It then walks the
 * remaining start tags, opening a Stream at each StreamIndex and attaching QualityLevel bitrates
 * and c chunks to the latest stream. Missing or non-numeric attributes surface as ParserException
 * through required and number.
 */
package manifest;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import media.ParserException;

/** Reads a Smooth Streaming (MS-SSTR) client manifest. */
public class ManifestReader {
    private final String baseUri;

    public ManifestReader(String baseUri) {
        this.baseUri = baseUri;
    }

    public MediaManifest parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        int event = parser.next();
        // Skips prolog, comment and whitespace events up to the root element.
        while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
            event = parser.next();
        }
        // An empty document reaches END_DOCUMENT and fails here as well.
        if (event != XmlPullParser.START_TAG || !"SmoothStreamingMedia".equals(parser.getName())) {
            throw ParserException.createForMalformedManifest("Root element is not SmoothStreamingMedia", null);
        }
        // TimeScale defaults to 10000000 ticks per second, while MajorVersion, MinorVersion and
        // Duration have no default and must be present; an absent IsLive parses as false.
        MediaManifest manifest = new MediaManifest(baseUri,
                (int) number(parser, "MajorVersion", null), (int) number(parser, "MinorVersion", null),
                number(parser, "TimeScale", 10_000_000L), number(parser, "Duration", null),
                Boolean.parseBoolean(parser.getAttributeValue(null, "IsLive")));
        MediaManifest.Stream stream = null;
        // -1 means the previous chunk gave no duration, so a following chunk without t cannot be
        // placed.
        long lastDuration = -1;
        while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
            // End tags and text are ignored, so nesting is not checked: a QualityLevel or c
            // belongs to the latest StreamIndex wherever it appears, and those before the first
            // StreamIndex are skipped.
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("StreamIndex".equals(name)) {
                stream = new MediaManifest.Stream(required(parser, "Type"),
                        parser.getAttributeValue(null, "Name"), required(parser, "Url"));
                manifest.streams.add(stream);
                // Reset so that the first chunk of a new stream does not inherit the previous
                // stream's duration.
                lastDuration = -1;
            } else if (stream != null && "QualityLevel".equals(name)) {
                // Bitrate is required, and a value past int range is truncated by the cast.
                stream.bitrates.add((int) number(parser, "Bitrate", null));
            } else if (stream != null && "c".equals(name)) {
                // A chunk without a start time follows the previous chunk.
                Long start = null;
                // For example, chunks c t=100 d=20, then c d=20, then c get starts 100, 120 and
                // 140. A first chunk without t starts at 0, and a chunk without t that follows one
                // without d fails.
                if (parser.getAttributeValue(null, "t") != null) {
                    start = number(parser, "t", null);
                } else if (stream.chunkStartTimes.isEmpty()) {
                    start = 0L;
                } else if (lastDuration >= 0) {
                    start = stream.chunkStartTimes.get(stream.chunkStartTimes.size() - 1) + lastDuration;
                }
                if (start == null) {
                    throw ParserException.createForMalformedManifest("Chunk has no start time", null);
                }
                stream.chunkStartTimes.add(start);
                // A missing d stores -1, so the next chunk must carry an explicit t.
                lastDuration = number(parser, "d", -1L);
            }
        }
        return manifest;
    }

    private static String required(XmlPullParser parser, String name) throws ParserException {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            throw ParserException.createForMalformedManifest("Missing attribute: " + name, null);
        }
        return value;
    }

    /**
     * An absent attribute with a default returns the default; with a null default, required throws
     * for the missing attribute.
     */
    private static long number(XmlPullParser parser, String name, Long defaultValue) throws ParserException {
        String value = parser.getAttributeValue(null, name);
        if (value == null && defaultValue != null) {
            return defaultValue;
        }
        try {
            // Text that is present but not a number, such as abc, is rethrown as a ParserException
            // with the NumberFormatException as cause.
            return Long.parseLong(required(parser, name));
        } catch (NumberFormatException e) {
            throw ParserException.createForMalformedManifest("Not a number: " + name, e);
        }
    }
}
