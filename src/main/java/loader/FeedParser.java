/*
 * Declares parsing of a feed from its URI and input stream into an object.
 */
package loader;

import android.net.Uri;

import java.io.IOException;

import datasource.SourceInputStream;

public interface FeedParser {
    Object parseFeed(Uri uri, SourceInputStream inputStream) throws IOException;
}
