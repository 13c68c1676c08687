package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/** A view of a ContentInfo: source, flags, clip and the wrapped object. */
public interface ContentCompat {
    int getSource2();

    int getFlags2();

    ContentInfo getContentInfo();

    ClipData getClipData();
}
