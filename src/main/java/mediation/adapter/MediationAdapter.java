/*
 * Bundles many unrelated callback and adapter interfaces into one class, where an int tag and one
 * untyped target object decide which methods make sense for an instance. Each method casts target
 * to the type it needs, such as Resources, a layout manager, a DASH source, a connection planner,
 * a ContentInfo, an ad object, SDK callbacks, a cipher engine or an app-compat delegate, so
 * calling a method whose cast does not match target throws ClassCastException. Constructors set
 * type and either store the caller's object or build target from type. The larger methods build
 * track labels, retry connection plans, pick a cipher provider and adjust window insets for an
 * action-mode bar.
 */
package mediation.adapter;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.google.ads.mediation.ironsource.IronSourceMediationAdapter;
import com.google.ads.mediation.pangle.renderer.PangleAppOpenAd;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.InitListener;

import java.io.IOException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import accessibility.NodeInfo;
import accessibility.NodeProvider;
import accessibility.NodeProviderApi26;
import appcompat.DelegateImpl;
import callbacks.Callback;
import checks.Preconditions;
import collections.Store;
import connection.ConnectResult;
import connection.Connection;
import connection.ExchangeFinder;
import connection.FallbackPlanner;
import connection.Plan;
import connection.Planner;
import dash.DashSource;
import dash.SegmentIndex;
import datasource.SourceInputStream;
import delegates.ReadOnlyDelegate;
import engine.EngineProvider;
import errors.Throwables;
import functions.IndexedFactory;
import loader.ErrorThrower;
import loader.FeedParser;
import manifest.ManifestReader;
import media.FlagSetBuilder;
import media.Format;
import media.ParserException;
import metrics.Counter;
import metrics.CounterBuilder;
import metricsimpl.InstrumentBuilder;
import metricsimpl.InstrumentType;
import metricsimpl.LongCounter;
import metricsimpl.MeterState;
import recycler.BoundsCallback;
import recycler.LayoutCallback;
import recycler.RecyclerLayoutParams;
import reflect.PropertyReference;
import segments.SegmentUri;
import support.CipherEngine;
import support.StringHelper;
import viewcompat.ContentCompat;
import viewcompat.InsetsCompat;
import viewcompat.InsetsListener;
import viewcompat.ViewHelper;
import viewcompat.ViewHelperApi23;
import widget.ViewUtils;
import widget.ViewUtilsApi29;

/**
 * Multi-purpose callback whose behaviour and wrapped object are selected by {@code type}.
 */
public class MediationAdapter implements ReadOnlyDelegate, Callback, ErrorThrower, SegmentIndex, CounterBuilder, ContentCompat, EngineProvider, InitListener, BiddingTokenCallback, PAGAppOpenAdInteractionListener, FeedParser, ExchangeFinder, BoundsCallback, LayoutCallback, InsetsListener {
    /**
     * Set once by each constructor; in this class it is read only by the constructor switch and by
     * toString.
     */
    public final int type;
    /**
     * Public and mutable, and its meaning depends on type; every method below reinterprets it by
     * casting.
     */
    public Object target;
    /**
     * Only a selected id is added; an unselected one leaves the set unchanged.
     */
    public void onSelected(int id,boolean selected) {
        FlagSetBuilder flagSetBuilder = (FlagSetBuilder) target;
        if (selected) {
            flagSetBuilder.add(id);
        } else {
            flagSetBuilder.getClass();
        }
    }
    @Override
    public long getMinInterval(long j, long j2) {
        return 0;
    }
    @Override
    public long clampValue(long j, long j2) {
        return j2;
    }
    @Override
    public long getMaxDuration(long j) {
        return 1;
    }
    /**
     * Bits are tested in order 2, 4, 8, then 0x440, and each matching label is appended through
     * joinNonEmpty. For example, flags 6 give the alternate label joined with the supplementary
     * label, and flags 0 give "".
     */
    public String describeFlags(Format format) {
        Resources resources = (Resources)target;
        int flags = format.roleFlags;
        String label = "";
        if ((flags & 2) != 0) {
            label = resources.getString(R.string.track_role_alternate);
        }
        if ((flags & 4) != 0) {
            label = joinNonEmpty(label, resources.getString(R.string.track_role_supplementary));
        }
        if ((flags & 8) != 0) {
            label = joinNonEmpty(label, resources.getString(R.string.track_role_commentary));
        }
        // Either bit 0x40 or bit 0x400 is enough to add the closed-captions label.
        return (flags & 0x440) != 0
                ? joinNonEmpty(label, resources.getString(R.string.track_role_closed_captions))
                : label;
    }
    public String getLanguageLabel(Format format) {
        String languageName = "";
        String languageTag = format.language;
        // An empty tag or the BCP 47 "und" (undetermined) tag skips the language name, leaving
        // only the role labels or the format label.
        if (!TextUtils.isEmpty(languageTag) && !"und".equals(languageTag)) {
            Locale locale = Locale.forLanguageTag(languageTag);
            Locale defaultLocale = Locale.getDefault(Locale.Category.DISPLAY);
            languageName = locale.getDisplayName(defaultLocale);
            if (!TextUtils.isEmpty(languageName)) {
                try {
                    // The first code point is measured instead of one char, so a leading surrogate
                    // pair is upper-cased whole. For example, the French display name "français"
                    // becomes "Français".
                    int firstCodePointLength = languageName.offsetByCodePoints(0, 1);
                    languageName =
                            languageName.substring(0, firstCodePointLength).toUpperCase(defaultLocale)
                                    + languageName.substring(firstCodePointLength);
                } catch (IndexOutOfBoundsException e) {
                }
            }
        }
        // A language name or any role label wins; format.label is used only when both are empty,
        // and a null or empty label yields "".
        String language = joinNonEmpty(languageName, describeFlags(format));
        if (!TextUtils.isEmpty(language)) {
            return language;
        }
        String label = format.label;
        return (TextUtils.isEmpty(label)) ? "" : label;
    }
    /**
     * Empty parts are skipped, and the first non-empty part is taken as is. Each later part is
     * merged with the running text through the track_name_and_role format string, so ("",
     * "English", "Commentary") formats "English" with "Commentary". A null part throws
     * NullPointerException.
     */
    public String joinNonEmpty(String... parts) {
        String joined = "";
        for (String part : parts) {
            if (!part.isEmpty()) {
                if (TextUtils.isEmpty(joined)) {
                    joined = part;
                } else {
                    joined = ((Resources)target).getString(R.string.track_name_and_role, joined, part);
                }
            }
        }
        return joined;
    }
    public NodeInfo getSlot(int virtualViewId) {
        return null;
    }
    public NodeInfo getSlotAt(int focus) {
        return null;
    }
    public boolean onActionPerformed(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
    @Override
    public int getDecoratedStart(View child) {
        // Coordinates here are vertical: the start is the decorated top minus the child's top
        // margin, and the end below is the decorated bottom plus its bottom margin.
        RecyclerLayoutParams lp = (RecyclerLayoutParams) child.getLayoutParams();
        return ((RecyclerView.LayoutManager) target).getDecoratedTop(child) - lp.topMargin;
    }
    @Override
    public int getDecoratedEnd(View child) {
        RecyclerLayoutParams lp = (RecyclerLayoutParams) child.getLayoutParams();
        return ((RecyclerView.LayoutManager) target).getDecoratedBottom(child) + lp.bottomMargin;
    }
    @Override
    public int getPaddingStart() {
        return ((RecyclerView.LayoutManager) target).getPaddingTop();
    }
    @Override
    public int getAvailableHeight() {
        RecyclerView.LayoutManager lm = (RecyclerView.LayoutManager)target;
        // This is the bottom edge of the usable area rather than a height span; for example, a
        // height of 1000 with bottom padding 20 gives 980.
        return lm.getHeight() - lm.getPaddingBottom();
    }
    @Override
    public View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) target).getChildAt(index);
    }
    @Override
    public long getPosition() {
        return 0;
    }
    @Override
    public long getBufferedPosition(long j, long j2) {
        return 0;
    }
    @Override
    public long compareLongs(long j, long j2) {
        return 1;
    }
    @Override
    public void drain() {
        try {
            DashSource source = (DashSource) target;
            // The loader's pending error is checked before the stored manifest error, so a loader
            // failure is reported first.
            source.loader.maybeThrowError();
            IOException error = source.manifestError;
            if (error != null) {
                throw error;
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave this method unwrapped through rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }
    @Override
    public SegmentUri getChunk(long remaining) {
        return (SegmentUri)target;
    }
    @Override
    public long skipBytes(long j) {
        return 0;
    }
    public LongCounter buildRequest() {
        return (LongCounter) ((InstrumentBuilder) target).buildWith(new IndexedFactory(9));
    }
    @Override
    public Counter build() {
        return buildRequest();
    }
    @Override
    public boolean isEnabled() {
        return true;
    }
    @Override
    public long getStartTime(long startTimeUs, long playbackSpeed) {
        // The constant equals Long.MIN_VALUE + 1 and is returned whatever the arguments.
        return -9223372036854775807L;
    }
    @Override
    public CounterBuilder setAdUnitId(String adUnitId) {
        ((InstrumentBuilder) target).adUnitId = adUnitId;
        return this;
    }
    @Override
    public CounterBuilder setLabel(String label) {
        ((InstrumentBuilder) target).label = label;
        return this;
    }
    @Override
    public Connection readResponse() {
        try {
            FallbackPlanner planner = (FallbackPlanner) target;
            IOException firstException = null;
            // The loop keeps planning until a plan succeeds, the planner runs out, or the call is
            // canceled, which ends in an IOException("Canceled").
            while (!planner.call.isCanceled()) {
                try {
                    Plan plan = planner.plan();
                    if (!plan.isReady()) {
                        // A plan that is not ready connects TCP first, and TLS is tried only when
                        // TCP returned neither a follow-up plan nor a failure.
                        ConnectResult result = plan.connectTcp();
                        if (result.nextPlan == null && result.failure == null) {
                            result = plan.connectTls();
                        }
                        Plan nextPlan = result.nextPlan;
                        Throwable failure = result.failure;
                        if (failure != null) {
                            // An IOException failure is caught below and may lead to another plan;
                            // any other Throwable escapes to the outer catch and is rethrown
                            // unchecked.
                            throw failure;
                        }
                        if (nextPlan != null) {
                            // A follow-up plan goes to the front of deferredPlans and the loop
                            // plans again without returning.
                            planner.deferredPlans.addFirst(nextPlan);
                            continue;
                        }
                    }
                    return plan.handleSuccess();
                } catch (IOException e) {
                    // The first IOException is kept as the one to throw, and later ones are
                    // attached to it as suppressed. It is thrown once hasNext(null) reports
                    // nothing left to try.
                    if (firstException == null) {
                        firstException = e;
                    } else {
                        Throwables.addSuppressed(firstException, e);
                    }
                    if (!planner.hasNext(null)) {
                        throw firstException;
                    }
                }
            }
            throw new IOException("Canceled");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }
    @Override
    public int getSource() {
        return ((ContentInfo) target).getSource();
    }
    @Override
    public int getFlags() {
        return ((ContentInfo) target).getFlags();
    }
    @Override
    public Object parseFeed(Uri rawResource, SourceInputStream inputStream) throws IOException {
        try {
            XmlPullParser parser = ((XmlPullParserFactory) target).newPullParser();
            // A null encoding lets the parser detect the encoding from the stream.
            parser.setInput(inputStream, null);
            return new ManifestReader(rawResource.toString()).parse(parser);
        } catch (XmlPullParserException e) {
            // An I/O failure wrapped by the parser is unwrapped and rethrown as IOException; any
            // other parse error becomes a malformed-manifest ParserException.
            if (e.getDetail() instanceof IOException) {
                throw (IOException) e.getDetail();
            }
            throw ParserException.createForMalformedManifest(null, e);
        }
    }
    /**
     * Synchronized on this instance; each map value supplies its own JSON form through
     * toJsonValue.
     */
    public synchronized JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, ValueEntry> entry : ((HashMap<String, ValueEntry>)target).entrySet()) {
            object.put(entry.getKey(), entry.getValue().toJsonValue());
        }
        return object;
    }
    @Override
    public Object getValue(Object obj, PropertyReference property) {
        // A null property fails here before the value is checked; a null value then throws
        // IllegalStateException naming the property.
        Preconditions.checkParameterNotNull(property, "property");
        Float value = (Float) target;
        if (value == null) {
            throw new IllegalStateException(
                    "Property " + property.getName() + " should be initialized before get.");
        }
        return value;
    }
    @Override
    public void onAdClicked() {
        PangleAppOpenAd appOpenAd = (PangleAppOpenAd) target;
        MediationAdCallback callback = appOpenAd.f;
        if (callback != null) {
            callback.reportAdClicked();
        }
    }
    @Override
    public void onAdDismissed() {
        // When no callback is set, click, dismiss and show events are dropped silently.
        PangleAppOpenAd appOpenAd = (PangleAppOpenAd) target;
        MediationAdCallback callback = appOpenAd.f;
        if (callback != null) {
            callback.onAdClosed();
        }
    }
    @Override
    public void onAdShowed() {
        PangleAppOpenAd appOpenAd = (PangleAppOpenAd) target;
        MediationAdCallback callback = appOpenAd.f;
        if (callback != null) {
            // The opened event is reported before the impression.
            callback.onAdOpened();
            appOpenAd.f.reportAdImpression();
        }
    }
    @Override
    public void onBiddingTokenCollected(String token) {
        ((SignalCallbacks) target).onSuccess(token);
    }
    @Override
    public void onInitFailed(IronSourceError error) {
        ((InitializationCompleteCallback) target).onInitializationFailed(error.getErrorMessage());
    }
    @Override
    public void onInitSuccess() {
        IronSourceMediationAdapter.a.set(true);
        ((InitializationCompleteCallback) target).onInitializationSucceeded();
    }
    @Override
    public Object getCipher(String transformation) throws GeneralSecurityException {
        // Providers are tried in this fixed order, and names not installed on the device are
        // skipped.
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ArrayList<Provider> providers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Exception exception = null;
        Iterator<Provider> it = providers.iterator();
        while (it.hasNext()) {
            Provider provider = it.next();
            try {
                // The first provider that yields an instance wins; later providers are not tried.
                return ((CipherEngine) target).getInstance(transformation, provider);
            } catch (Exception e) {
                if (exception == null) {
                    exception = e;
                }
            }
        }
        // The first failure becomes the cause; if no listed provider is installed, the cause is
        // null.
        throw new GeneralSecurityException("No good Provider found.", exception);
    }
    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        // The incoming top inset is saved so the insets are rebuilt at the end only if newTop
        // changes.
        int originalTop = insets.getSystemWindowInsetTop();
        DelegateImpl delegate = (DelegateImpl) this.target;
        Context context = delegate.context;
        int newTop = insets.getSystemWindowInsetTop();
        View actionModeView = delegate.actionModeView;
        boolean showStatusGuard;
        // Without an action-mode view using margin layout params, the guard is hidden and the
        // insets pass through unchanged.
        if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            boolean isShown = delegate.actionModeView.isShown();
            boolean layoutChanged;
            if (isShown) {
                // Both rectangles are allocated on first use and reused on later passes.
                if (delegate.insetsRect == null) {
                    delegate.insetsRect = new Rect();
                    delegate.localInsetsRect = new Rect();
                }
                Rect insetsRect = delegate.insetsRect;
                Rect localInsetsRect = delegate.localInsetsRect;
                insetsRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                        insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup subDecor = delegate.subDecor;
                // On Android Q and later the API helper is used; below it, a hidden View method is
                // found by reflection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ViewUtilsApi29.computeFitSystemWindows(subDecor, insetsRect, localInsetsRect);
                } else {
                    if (!ViewUtils.methodLookedUp) {
                        // The flag is set before the lookup, so a missing method is looked up only
                        // once and never retried.
                        ViewUtils.methodLookedUp = true;
                        try {
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            ViewUtils.computeFitSystemWindowsMethod = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                ViewUtils.computeFitSystemWindowsMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = ViewUtils.computeFitSystemWindowsMethod;
                    if (method != null) {
                        try {
                            method.invoke(subDecor, new Object[]{insetsRect, localInsetsRect});
                        } catch (Exception e2) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e2);
                        }
                    }
                }
                int top = insetsRect.top;
                int left = insetsRect.left;
                int right = insetsRect.right;
                InsetsCompat rootInsets = ViewHelperApi23.getRootWindowInsets(subDecor);
                int leftInset = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int rightInset = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                // The bar's margins take the fitted top, left and right insets, and layoutChanged
                // is set only when one of them differs, so setLayoutParams is not called
                // needlessly.
                if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left
                        && marginLayoutParams.rightMargin == right) {
                    layoutChanged = false;
                } else {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    layoutChanged = true;
                }
                // The guard is created only once, and only when there is a positive top inset. It
                // starts gone, spans the full width and takes its height from the top margin.
                if (top > 0 && delegate.statusGuard == null) {
                    delegate.statusGuard = new View(context);
                    delegate.statusGuard.setVisibility(View.GONE);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginLayoutParams.topMargin, Gravity.TOP | Gravity.LEFT);
                    params.leftMargin = leftInset;
                    params.rightMargin = rightInset;
                    delegate.subDecor.addView(delegate.statusGuard, -1, params);
                } else {
                    View statusGuard = delegate.statusGuard;
                    if (statusGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) statusGuard.getLayoutParams();
                        int height = guardParams.height;
                        int topMargin = marginLayoutParams.topMargin;
                        // An existing guard is resized only when its height or side margins no
                        // longer match the bar's top margin and the root side insets.
                        if (height != topMargin || guardParams.leftMargin != leftInset || guardParams.rightMargin != rightInset) {
                            guardParams.height = topMargin;
                            guardParams.leftMargin = leftInset;
                            guardParams.rightMargin = rightInset;
                            delegate.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                }
                View statusGuard = delegate.statusGuard;
                showStatusGuard = statusGuard != null;
                // The colour is set only while the guard is not yet visible. The light status bar
                // bit picks between the two colours.
                if (showStatusGuard && statusGuard.getVisibility() != View.VISIBLE) {
                    statusGuard.setBackgroundColor((statusGuard.getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0
                            ? context.getColor(R.color.status_guard_light) : context.getColor(R.color.status_guard_dark));
                }
                // When a guard exists and action mode is not overlaid, the top inset is consumed:
                // for example, a top of 63 becomes 0 for the content below.
                if (!delegate.overlayActionMode && showStatusGuard) {
                    newTop = 0;
                }
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                showStatusGuard = false;
                layoutChanged = true;
            } else {
                showStatusGuard = false;
                layoutChanged = false;
            }
            if (layoutChanged) {
                delegate.actionModeView.setLayoutParams(marginLayoutParams);
            }
        } else {
            showStatusGuard = false;
        }
        View statusGuard = delegate.statusGuard;
        if (statusGuard != null) {
            // VISIBLE shows the guard and GONE removes it from layout. The guard's visibility
            // follows showStatusGuard on every pass.
            statusGuard.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
        }
        // Only the top inset is replaced; left, right and bottom keep their incoming values.
        if (originalTop != newTop) {
            insets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), newTop,
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
        return ViewHelper.dispatchInsets(view, insets);
    }
    @Override
    public Planner asSource() {
        return (FallbackPlanner) target;
    }
    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) target;
    }
    @Override
    public ClipData getClipData() {
        return ((ContentInfo) target).getClip();
    }
    @Override
    public String toString() {
        // Types 1, 11 and 14 describe their target; every other type uses Object.toString.
        switch (type) {
            case 1:
                String value;
                Float f = (Float) target;
                if (f != null) {
                    value = "value=" + f;
                } else {
                    value = "value not initialized yet";
                }
                return StringHelper.appendAndClose(new StringBuilder("NotNullProperty("), value, ')');
            case 11:
                return ((InstrumentBuilder) target).describe(getClass().getSimpleName());
            case 14:
                return "ContentInfoCompat{" + ((ContentInfo) target) + "}";
            default:
                return super.toString();
        }
    }
    /**
     * The flag is ignored, and target stays null until assigned from outside.
     */
    public MediationAdapter(int type, boolean z) {
        this.type = type;
    }
    public MediationAdapter(MeterState meterState,String name) {
        type = 11;
        // The builder is a COUNTER instrument for the given name and meter state.
        target = new InstrumentBuilder(name, InstrumentType.COUNTER, 1, meterState);
    }
    public MediationAdapter(ContentInfo info) {
        type = 14;
        // getClass() here throws NullPointerException on a null argument, so target is never null
        // for this type or type 15.
        info.getClass();
        target = info;
    }
    public MediationAdapter(Resources resources) {
        type = 15;
        resources.getClass();
        target = resources;
    }
    public MediationAdapter(Object target,int type) {
        this.type = type;
        this.target = target;
    }
    public MediationAdapter(int type) {
        this.type = type;
        // Types 4, 13, 16, 22, 23 and 28 each create their own target; any other type gets a
        // Store(10).
        switch (type) {
            case 4:
                target = new FlagSetBuilder(0);
                break;
            case 13:
                target = new SparseArray<>();
                break;
            case 16:
                // On Android O and later the API 26 provider is used, and it receives this
                // adapter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    target = new NodeProviderApi26(this);
                } else {
                    target = new NodeProvider(this);
                }
                break;
            case 22:
                try {
                    target = XmlPullParserFactory.newInstance();
                    break;
                } catch (XmlPullParserException e) {
                    // A factory that cannot be created turns into an unchecked RuntimeException
                    // that keeps the original as cause.
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            case 23:
                target = new AtomicInteger(0);
                break;
            case 28:
                target = new HashMap<String, ValueEntry>(15);
                break;
            default:
                target = new Store(10);
                break;
        }
    }
    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown without
     * being declared. The RuntimeException return type only lets callers write throw
     * rethrowUnchecked(...), because the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
