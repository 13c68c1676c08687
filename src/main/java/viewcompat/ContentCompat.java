package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/** A view of a ContentInfo: source, flags, clip and the wrapped object. */
public interface ContentCompat {
    int getSource();

    int getFlags();

    ContentInfo getContentInfo();

    ClipData getClipData();
}
