/*
 * Robolectric tests that build a MediationAdapter from an int, a layout manager, a ContentInfo or
 * an appcompat delegate, and check what it reports against real framework objects. Each test
 * creates views on the Robolectric application or on a set-up activity, gives them to the adapter,
 * and compares the results with numbers worked out from that setup. The window-insets test runs in
 * a fixed order: each dispatch relies on the system UI flags, margins, guard view and delegate
 * fields left by the steps before it.
 */
package mediation.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import accessibility.NodeProviderApi26;
import appcompat.DelegateImpl;
import recycler.RecyclerLayoutParams;
import viewcompat.InsetsCompat;

@RunWith(RobolectricTestRunner.class)
public class MediationAdapterViewTest {
    /**
     * The application context serves the tests that need views but no window; the insets test
     * builds its own activity instead.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void nodeProviderHasNoVirtualNodes() {
        MediationAdapter adapter = new MediationAdapter(16);
        // If the adapter made with 16 holds anything other than a NodeProviderApi26, this cast
        // fails the test with a ClassCastException.
        AccessibilityNodeProvider provider = (NodeProviderApi26) adapter.target; // the one for SDK 26 on
        // The host hands out the provider, so the View's own createAccessibilityNodeInfo goes
        // through it instead of describing the view itself.
        View host = new View(context) {
            @Override
            public AccessibilityNodeProvider getAccessibilityNodeProvider() {
                return provider;
            }
        };
        // View.createAccessibilityNodeInfo asks the provider for the host's node when a provider
        // is present, so null here means the provider gives no node for the host either.
        assertNull(host.createAccessibilityNodeInfo());
        // 7 is an arbitrary virtual view id; there is no node for it and no accessibility focus.
        assertNull(provider.createAccessibilityNodeInfo(7));
        assertNull(provider.findFocus(AccessibilityNodeInfo.FOCUS_ACCESSIBILITY));
        assertFalse(provider.performAction(7, AccessibilityNodeInfo.ACTION_CLICK, null));
    }

    @Test
    public void listBoundsWidenDecoratedBoundsByMargins() {
        RecyclerView list = new RecyclerView(context);
        // Only top (5) and bottom (7) padding are set, so the vertical list's start is 5 and its
        // end is 200 - 7 = 193.
        list.setPadding(0, 5, 0, 7);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        int[][] sizes = {{10, 3, 4}, {20, 2, 1}}; // height, top and bottom margins
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(context)) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // -1 is MATCH_PARENT for the width; only the top and bottom margins are set, so
                // they alone shift items along the list.
                RecyclerLayoutParams lp = new RecyclerLayoutParams(-1, sizes[position][0]);
                lp.setMargins(0, sizes[position][1], 0, sizes[position][2]);
                holder.itemView.setLayoutParams(lp);
            }

            @Override
            public int getItemCount() {
                return sizes.length;
            }
        });
        // OR-ing the EXACTLY mode bits with 200 builds the same spec as
        // MeasureSpec.makeMeasureSpec(200, EXACTLY).
        list.measure(View.MeasureSpec.EXACTLY | 200, View.MeasureSpec.EXACTLY | 200);
        // Layout has to run before the adapter is built, or the list has no children for
        // getChildAt to return.
        list.layout(0, 0, 200, 200);
        MediationAdapter adapter = new MediationAdapter(layoutManager, 0);
        // assertSame shows that the adapter returns the list's own child views, not copies.
        assertSame(list.getChildAt(1), adapter.getChildAt(1));
        // Item 0 is laid out at 5 + 3 = 8, and its decorated start subtracts the top margin 3
        // again, giving 5.
        assertEquals(5, adapter.getDecoratedStart(adapter.getChildAt(0)));
        // Item 0 ends at 8 + 10 = 18; adding the bottom margin 4 gives 22.
        assertEquals(22, adapter.getDecoratedEnd(adapter.getChildAt(0)));
        // Item 1 starts at 22 + 2 = 24 and ends at 24 + 20 = 44; adding the bottom margin 1 gives
        // 45.
        assertEquals(45, adapter.getDecoratedEnd(adapter.getChildAt(1)));
        assertEquals(5, adapter.getPaddingStart());
        assertEquals(193, adapter.getAvailableHeight());
    }

    @Test
    public void contentInfoIsWrapped() {
        ClipData clip = ClipData.newPlainText("label", "text");
        ContentInfo info = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD)
                .setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build();
        MediationAdapter adapter = new MediationAdapter(info);
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, adapter.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, adapter.getFlags());
        assertSame(clip, adapter.getClipData());
        assertSame(info, adapter.getContentInfo());
        // The adapter's text wraps the ContentInfo's own toString.
        assertEquals("ContentInfoCompat{" + info + "}", adapter.toString());
        // The cast selects the ContentInfo constructor; a null argument is rejected with a
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> new MediationAdapter((ContentInfo) null));
    }

    @Test
    public void windowInsetsMoveActionModeAndStatusGuard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout subDecor = new FrameLayout(activity);
        View actionMode = new View(activity);
        // The width -1 is MATCH_PARENT and the height is 50. FrameLayout gives margin layout
        // params, which makes the cast below valid.
        subDecor.addView(actionMode, -1, 50);
        MarginLayoutParams actionModeParams = (MarginLayoutParams) actionMode.getLayoutParams();
        // The delegate's fields are set by hand so that the adapter sees this activity, the
        // sub-decor and the action mode view.
        DelegateImpl delegate = new DelegateImpl();
        delegate.context = activity;
        delegate.subDecor = subDecor;
        delegate.actionModeView = actionMode;
        MediationAdapter adapter = new MediationAdapter(delegate, 0);
        // The platform insets are wrapped in InsetsCompat for the adapter, and its result is
        // unwrapped through the insets field.
        subDecor.setOnApplyWindowInsetsListener((v, i) -> adapter.onApplyWindowInsets(v, new InsetsCompat(i)).insets);
        subDecor.makeOptionalFitsSystemWindows(); // as a sub-decor is made
        activity.setContentView(subDecor);
        // Idling runs the work posted to the main looper by setup and setContentView before any
        // insets are dispatched.
        ShadowLooper.idleMainLooper();
        // The system window insets are left 1, top 30, right 2, bottom 0.
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(1, 30, 2, 0)).build();
        // The window fits its content: no margin, no guard, nothing consumed.
        assertEquals(30, subDecor.dispatchApplyWindowInsets(insets).getSystemWindowInsetTop());
        assertEquals(0, actionModeParams.topMargin);
        assertNull(delegate.statusGuard);

        // With layout-fullscreen the content sits under the status bar, so the adapter now has to
        // move the action mode view itself.
        subDecor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ShadowLooper.idleMainLooper();
        WindowInsets out = subDecor.dispatchApplyWindowInsets(insets);
        // The left, top and right margins take the insets 1, 30 and 2.
        assertEquals("1 30 2", actionModeParams.leftMargin + " " + actionModeParams.topMargin + " " + actionModeParams.rightMargin);
        // The top inset is consumed (30 becomes 0), while the left inset 1 passes through.
        assertEquals("0 1", out.getSystemWindowInsetTop() + " " + out.getSystemWindowInsetLeft());
        View guard = delegate.statusGuard;
        MarginLayoutParams lp = (MarginLayoutParams) guard.getLayoutParams();
        // Full width, as tall as the top margin; side margins from the root insets (none here).
        assertEquals("-1 30 0 0", lp.width + " " + lp.height + " " + lp.leftMargin + " " + lp.rightMargin);
        assertEquals(VISIBLE, guard.getVisibility());
        // Without the light-status-bar flag, the guard takes the dark color.
        assertEquals(activity.getColor(R.color.status_guard_dark), ((ColorDrawable) guard.getBackground()).getColor());

        delegate.overlayActionMode = true;
        // In overlay mode the top inset of 30 is returned unconsumed.
        assertEquals(30, subDecor.dispatchApplyWindowInsets(insets).getSystemWindowInsetTop());
        // The two children are the action mode view and the guard, so a repeated dispatch did not
        // add a second guard.
        assertEquals(2, subDecor.getChildCount()); // the guard was added once

        // Once the action mode view is gone, its top margin is reset to 0 and the guard is hidden.
        actionMode.setVisibility(GONE);
        subDecor.dispatchApplyWindowInsets(insets);
        assertEquals(0, actionModeParams.topMargin);
        assertEquals(GONE, guard.getVisibility());

        // Adding the light-status-bar flag switches the guard to the light color on the next
        // dispatch, which happens after the action mode view is visible again.
        subDecor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ShadowLooper.idleMainLooper();
        actionMode.setVisibility(VISIBLE);
        subDecor.dispatchApplyWindowInsets(insets);
        assertEquals(activity.getColor(R.color.status_guard_light), ((ColorDrawable) guard.getBackground()).getColor());
    }
}
