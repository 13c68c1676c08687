package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/** Wraps a platform node, as the adapter hands it out. */
public class NodeInfo {
    public AccessibilityNodeInfo info;
}
