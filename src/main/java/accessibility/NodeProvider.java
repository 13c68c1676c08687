/*
 * Adapts MediationAdapter to the platform's AccessibilityNodeProvider. Node lookups go to the
 * adapter's slots and are unwrapped from NodeInfo, while actions pass straight through, so the
 * adapter holds all node state.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import mediation.adapter.MediationAdapter;

/** A platform node provider that asks the adapter for its virtual nodes and actions. */
public class NodeProvider extends AccessibilityNodeProvider {
    final MediationAdapter adapter;

    public NodeProvider(MediationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // When the adapter has no slot for the id, unwrap turns it into null.
        return unwrap(adapter.getSlot(virtualViewId));
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        // The focus kind is passed to getSlotAt unchanged.
        return unwrap(adapter.getSlotAt(focus));
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return adapter.onActionPerformed(virtualViewId, action, arguments);
    }

    private static AccessibilityNodeInfo unwrap(NodeInfo node) {
        return node == null ? null : node.info;
    }
}
