/*
 * Adapts one object to many callback and service roles, each serving a different camera, channel,
 * review, ad, locking or media task. Each constructor fixes `kind` and puts the objects for one
 * role into `delegate` and `holder`. Every role method then casts those two fields to the types
 * that role expects, so calling a method on an instance built for another role throws
 * ClassCastException. `onSuccess` and `onFailure` branch on `kind` to choose their result path. A
 * few methods change the fields after construction: `addProperty` creates `holder`, `wrapImage`
 * clears it, and `onMethodCall` replaces `delegate`, so later calls see the new values.
 */
package app.plugin;

import adloader.LoadFuture;

import adparams.ParameterProvider;
import adparams.ParametersSource;

import ads.AdInstanceManager;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import androidx.lifecycle.MutableLiveData;
import androidx.work.impl.WorkDatabase;

import arch.Transform;

import auth.AuthCalls;
import auth.BinderCall;

import background.AppLog;

import bitmap.BitmapStore;

import bundles.BundleBuilder;

import camera.Callback;
import camera.CameraChooser;
import camera.CancelledRequestException;
import camera.CaptureException;
import camera.DynamicRangeSpec;
import camera.FocusPoint;
import camera.FocusResult;
import camera.FrameImage;
import camera.MeteringBuilder;
import camera.OperationCanceledError;
import camera.SurfaceResult;
import camera.TaggedImage;

import cameraimpl.AuthFailureException;
import cameraimpl.CameraDetails;
import cameraimpl.ImageListener;
import cameraimpl.ImageReaderSource;
import cameraimpl.ImageTags;
import cameraimpl.LensFacingFilter;
import cameraimpl.ObservableSource;
import cameraimpl.Sink;
import cameraimpl.StateEvent;
import cameraimpl.Strings;
import cameraimpl.VideoProfile;

import cameraplugin.FlutterPigeonBinding;
import cameraplugin.HostFlutterApi;
import cameraplugin.InstanceRegistry;
import cameraplugin.MeteringPointInfo;
import cameraplugin.ObserverFlutterApi;
import cameraplugin.ReplyCallback;
import cameraplugin.Result;
import cameraplugin.SizeFilter;
import cameraplugin.SourceTask;
import cameraplugin.VideoQualityData;

import capture.CaptureOperation;
import capture.CaptureRequestState;
import capture.PendingRequest;
import capture.PictureRequest;
import capture.RequestCallbacks;

import channel.BinaryMessenger;
import channel.Call;
import channel.CallChannel;
import channel.CallHandler;
import channel.CallResult;
import channel.CodecHolder;
import channel.JsonCodec;
import channel.MessageHandler;
import channel.PigeonCodec;

import check.Conditions;

import codec.EncodeOptions;
import codec.ResourceWriter;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.zzapq;
import com.google.android.gms.internal.ads.zzapv;
import com.google.android.gms.internal.auth.zze;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import connection.BindingClient;

import consumer.ResultConsumer;

import embedding.ChannelAdapter;
import embedding.Names;
import embedding.ReplyAdapter;

import encoding.FieldSpec;

import engine.DartMessenger;
import engine.ResourceHolder;

import enums.Ordinals;

import executor.OrderedExecutor;

import extension.ExtensionClass;

import extractor.ContainerExtractor;
import extractor.ExtractorSink;
import extractor.MediaCodecWrapper;
import extractor.TrackSink;

import future.CompletionCallback;

import futures.ResultCallback;
import futures.Transforms;

import imageinfo.InfoWrapper;

import input.KeyInputManager;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import keyboard.EmbedderResponder;

import kotlinx.coroutines.flow.FlowKt;

import locks.LockPool;
import locks.WriteLock;

import logging.PlayLogger;

import maps.MapHelpers;

import media.DispatchTask;
import media.LoadingPeriod;
import media.PeriodTask;

import messaging.BinaryReply;

import meta.ImmutableInfo;

import metering.MeteringProxy;

import profiles.EncoderProfiles;

import provider.Deferred;
import provider.DeferredSource;

import proxy.ProxyFactory;

import reply.EmptyReply;

import resolution.AspectRule;
import resolution.ResolutionChooser;
import resolution.ResolutionRule;

import resource.BitmapHolder;

import review.ReviewClient;
import review.ReviewException;
import review.ReviewTask;

import reviewmodel.ErrorTexts;

import runner.RunTask;

import selector.SelectorProxy;

import service.ServiceConnector;

import settings.AdSettings;

import tasks.ExtrasBuilder;
import tasks.ListenerRelay;

import threads.ThreadChecks;

import track.TrackRecorder;

import util.Arguments;

import video.CapabilityLookup;
import video.FallbackRule;
import video.QualityChooser;
import video.SessionState;
import video.VideoQuality;

/**
 * Multi-role adapter: {@code kind} selects which of the implemented roles an instance serves,
 * and {@code delegate} / {@code holder} hold the objects that role works with.
 */
public class Dispatcher implements CallHandler, ExtractorSink, MessageHandler, ResultCallback, DeferredSource,
        ImageReaderSource, ObservableSource, OnCompleteListener, zzapq, OnPaidEventListener, ResourceWriter,
        BinderCall, ParametersSource {
    /**
     * Role selector read by `onSuccess` and `onFailure`; the type-specific constructors fix it,
     * for example 7 for review, 0 for the work database, 1 for the channel adapter, 5 for a named
     * field spec, 16 for a track recorder, 24 for a completion callback and 25 for an extension
     * class.
     */
    public final int kind;
    /**
     * Primary object of the role, whose type depends on the constructor used; some roles also
     * replace it later, as `onMethodCall` does with the keyboard state map.
     */
    public Object delegate;
    /**
     * Secondary object of the role; `addProperty` creates it on demand and `wrapImage` sets it to
     * null after each use, so it may be null depending on role and call history.
     */
    public Object holder;

    /**
     * Takes holder before delegate in its arguments and stores each into the field of the same
     * name.
     */
    public Dispatcher(int kind, Object holder, Object delegate) {
        this.kind = kind;
        this.holder = holder;
        this.delegate = delegate;
    }

    /**
     * Takes delegate before holder; the boolean only distinguishes this overload from the
     * three-argument one and is not stored.
     */
    public Dispatcher(int kind, Object delegate, Object holder, boolean swapped) {
        this.kind = kind;
        this.delegate = delegate;
        this.holder = holder;
    }

    /**
     * Leaves `delegate` and `holder` null, so only methods that tolerate or fill a null `holder`,
     * such as `addProperty` and `build`, can be used until they are set.
     */
    public Dispatcher(int kind, boolean empty) {
        this.kind = kind;
    }

    /**
     * Keeps a Handler on the main looper in `holder`, while `requestReview` works only from the
     * review client in `delegate`.
     */
    public Dispatcher(ReviewClient reviewClient) {
        kind = 7;
        holder = new Handler(Looper.getMainLooper());
        delegate = reviewClient;
    }

    public Dispatcher(WorkDatabase database) {
        kind = 0;
        delegate = database;
        // The database is kept twice: raw in `delegate` and wrapped in a DatabaseAccess with
        // argument 3 in `holder`.
        holder = new DatabaseAccess(database, 3);
    }

    /**
     * Kind picks the proxy that the matching configure method casts `holder` to: 12 gives the
     * MeteringProxy for `startMetering`, 14 the SelectorProxy for `configureQuality`, and 15 or
     * any other value a ProxyFactory for `setLensFacing` and `configureFocus`.
     */
    public Dispatcher(InstanceRegistry registry, int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                delegate = registry;
                holder = new MeteringProxy(10);
                return;
            case 14:
                delegate = registry;
                holder = new SelectorProxy();
                return;
            case 15:
                delegate = registry;
                holder = new ProxyFactory(12);
                return;
            default:
                holder = new ProxyFactory(10);
                delegate = registry;
                return;
        }
    }

    public Dispatcher(ChannelAdapter adapter) {
        kind = 1;
        holder = adapter;
        // Empty map that `onMethodCall` returns as the keyboard state while the adapter has no
        // target.
        delegate = new HashMap<>();
    }

    /**
     * Kind 13 builds the observer Flutter API on the messenger; every other kind builds the host
     * Flutter API. Either way the registry goes in `delegate`.
     */
    public Dispatcher(BinaryMessenger binaryMessenger, InstanceRegistry registry, int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                delegate = registry;
                holder = new ObserverFlutterApi(binaryMessenger);
                return;
            default:
                delegate = registry;
                holder = new HostFlutterApi(binaryMessenger);
                return;
        }
    }

    /**
     * Kind 23 sets up the lock table used by `releaseLock`, mapping keys to WriteLocks with a
     * LockPool for recycling; any other kind sets up the live data plus listener-to-StateEvent map
     * used by `addCallback` and `removeCallback`.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 23:
                delegate = new HashMap<>();
                holder = new LockPool(0);
                return;
            default:
                delegate = new MutableLiveData();
                holder = new HashMap<>();
                return;
        }
    }

    /**
     * Only `delegate` is set, so `track` returns this recorder and `holder` stays null.
     */
    public Dispatcher(TrackRecorder trackRecorder) {
        kind = 16;
        delegate = trackRecorder;
    }

    /**
     * The name becomes the field-spec name in `build`; properties arrive later through
     * `addProperty`.
     */
    public Dispatcher(String name) {
        kind = 5;
        holder = null;
        delegate = name;
    }

    public Dispatcher(CompletionCallback completer) {
        kind = 24;
        delegate = completer;
        // With the identity transform, the default branch of `onSuccess` hands the result to the
        // completer unchanged.
        holder = Transforms.identity;
    }

    /**
     * Both branches create a ChannelAdapter wrapping this instance and register it as the
     * channel's handler, so incoming calls come back here. Kind 3 uses the text-input channel with
     * the JSON codec and adapter mode 5; other kinds use the platform-views channel with the
     * standard codec and mode 3. The channel itself is kept in `delegate`.
     */
    public Dispatcher(DartMessenger binaryMessenger, int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                {
                    ChannelAdapter adapter = new ChannelAdapter(this, 5);
                    CallChannel channel = new CallChannel(binaryMessenger, "flutter/textinput", JsonCodec.instance, null);
                    delegate = channel;
                    channel.setHandler(adapter);
                    return;
                }
            default:
                {
                    ChannelAdapter adapter = new ChannelAdapter(this, 3);
                    CallChannel channel = new CallChannel(binaryMessenger, "flutter/platform_views", CodecHolder.standard, null);
                    delegate = channel;
                    channel.setHandler(adapter);
                    return;
                }
        }
    }

    public Dispatcher(ExtensionClass extensionClass) {
        kind = 25;
        delegate = extensionClass;
        // False means the extension class has not yet been found missing; `createExtractor` sets
        // it to true after a ClassNotFoundException.
        holder = new AtomicBoolean(false);
    }

    /**
     * Starts a map holding the text, then passes each base/extent pair to MapHelpers.putPair with
     * its two key names. The selection pair uses selectionBase/selectionExtent and the composing
     * pair uses composingBase/composingExtent.
     */
    public static HashMap buildEditingState(int selectionBase, int selectionExtent, int composingBase,
            int composingExtent, String text) {
        HashMap state = MapHelpers.mapOf("text", text);
        MapHelpers.putPair(selectionBase, state, "selectionBase", selectionExtent, "selectionExtent");
        MapHelpers.putPair(composingBase, state, "composingBase", composingExtent, "composingExtent");
        return state;
    }

    /**
     * Maps the ordinal of the incoming quality to a VideoQuality: 0 SD, 1 HD, 2 FHD, 3 UHD, 4
     * LOWEST, 5 HIGHEST. For example, ordinal 2 returns FHD. Any other ordinal throws
     * IllegalArgumentException naming the quality.
     */
    public static VideoQuality toQuality(int videoQuality) {
        int ordinal = Ordinals.ordinal(videoQuality);
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                throw new IllegalArgumentException("VideoQuality " + Names.videoQualityName(videoQuality)
                                        + " is unhandled by QualitySelectorHostApiImpl.");
                            }
                            return VideoQuality.HIGHEST;
                        }
                        return VideoQuality.LOWEST;
                    }
                    return VideoQuality.UHD;
                }
                return VideoQuality.FHD;
            }
            return VideoQuality.HD;
        }
        return VideoQuality.SD;
    }

    /**
     * An unknown cameraInfoId throws NullPointerException. A quality the camera has no encoder
     * profile for gives null. Width and height are widened to Long for the binding.
     */
    public FlutterPigeonBinding getResolution(Long cameraInfoId, int quality) {
        CameraDetails cameraInfo = (CameraDetails) ((InstanceRegistry) delegate).getInstance(cameraInfoId);
        Objects.requireNonNull(cameraInfo);
        VideoQuality videoQuality = toQuality(quality);
        // Rejects any quality outside VideoQuality.ALL before profiles are looked up.
        Conditions.checkArgument("Invalid quality: " + videoQuality, VideoQuality.ALL.contains(videoQuality));
        // Queries the camera's encoder profiles for this quality at standard dynamic range; the
        // video profile's width and height become the resolution.
        EncoderProfiles profiles = new CapabilityLookup(cameraInfo).findProfiles(videoQuality, DynamicRangeSpec.standard);
        Size size;
        if (profiles != null) {
            VideoProfile videoProfile = profiles.videoProfile;
            size = new Size(videoProfile.width, videoProfile.height);
        } else {
            size = null;
        }
        if (size == null) {
            return null;
        }
        FlutterPigeonBinding resolution = new FlutterPigeonBinding();
        resolution.width = (long) size.getWidth();
        resolution.height = (long) size.getHeight();
        return resolution;
    }

    /**
     * Drops one holder of the lock for this key. With interestedThreads at 2 the count falls to 1
     * and the lock stays in the table. At 1 it falls to 0, and the lock is removed from the table
     * and offered to the pool. A missing key fails the null check, and a count already below 1
     * throws.
     */
    public void releaseLock(String safeKey) {
        WriteLock writeLock;
        synchronized (this) {
            Object o = ((HashMap) delegate).get(safeKey);
            Arguments.checkNotNull(o, "Argument must not be null");
            writeLock = (WriteLock) o;
            int threads = writeLock.interestedThreads;
            if (threads < 1) {
                throw new IllegalStateException(
                        "Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + writeLock.interestedThreads);
            } else {
                writeLock.interestedThreads = threads - 1;
                if (threads - 1 == 0) {
                    WriteLock removed = (WriteLock) ((HashMap) delegate).remove(safeKey);
                    // The removed entry must equal the lock read earlier under the same monitor;
                    // any other outcome throws instead of pooling the wrong lock.
                    if (!removed.equals(writeLock)) {
                        throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                    }
                    LockPool lockPool = (LockPool) holder;
                    // Keep at most ten released locks for reuse.
                    synchronized (lockPool.queue) {
                        if (lockPool.queue.size() < 10) {
                            lockPool.queue.offer(removed);
                        }
                    }
                }
            }
        }
        // Unlocking happens after the synchronized block ends, so this instance's monitor is not
        // held while the underlying lock is released.
        writeLock.lock.unlock();
    }

    public Task requestReview() {
        ReviewClient reviewClient = (ReviewClient) delegate;
        PlayLogger logger = ReviewClient.logger;
        logger.info("requestInAppReview (%s)", reviewClient.packageName);
        Task task;
        // With no service client, this returns an already failed task whose status code is -1. The
        // message adds the text for key -1 only when ErrorTexts has it, otherwise the text part is
        // empty.
        if (reviewClient.serviceClient == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                LogInstrumentation.e("PlayCore",
                        PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version"));
            }
            HashMap messages = ErrorTexts.messages;
            String message = String.format(Locale.getDefault(), "Review Error(%d): %s", -1,
                    !messages.containsKey(-1) ? ""
                    : Strings.concat((String) messages.get(-1),
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                    (String) ErrorTexts.anchors.get(-1), ")"));
            Status status = new Status(-1, message, null, null);
            task = Tasks.forException(new ReviewException(status));
        } else {
            // The completion source is shared by the review task and the connector; the Task
            // handed back is this source's task, completed by work run later on the connector's
            // handler.
            TaskCompletionSource source = new TaskCompletionSource<>();
            ServiceConnector connector = reviewClient.serviceClient;
            ReviewTask reviewTask = new ReviewTask(reviewClient, source, source, 0);
            synchronized (connector.lock) {
                // Registering the source in the pending set and attaching its completion listener
                // happen under the connector lock, so other code holding that lock never sees one
                // without the other.
                connector.pending.add(source);
                source.getTask().addOnCompleteListener(new TaskListener(9, connector, source));
            }
            synchronized (connector.lock) {
                // A previous count above zero means a connection already exists. In that case only
                // a debug message is logged. The count is incremented either way.
                if (connector.connectionCount.getAndIncrement() > 0) {
                    PlayLogger connectorLogger = connector.logger;
                    connectorLogger.getClass();
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        LogInstrumentation.d("PlayCore", PlayLogger.format(connectorLogger.tag, "Already connected to the service."));
                    }
                }
            }
            // The connect task wraps the review task and is posted to the connector's handler, so
            // connection and the request run on that handler's thread rather than the caller's.
            ReviewTask connectTask = new ReviewTask(connector, source, reviewTask, 1);
            connector.getHandler().post(connectTask);
            task = source.getTask();
        }
        return task;
    }

    /**
     * Properties are keyed by annotation type, so a second annotation of the same type replaces
     * the first.
     */
    public void addProperty(Annotation annotation) {
        if (holder == null) {
            holder = new HashMap<>();
        }
        ((HashMap) holder).put(annotation.annotationType(), annotation);
    }

    /**
     * Expects `data` to be a ResourceHolder whose value is a BitmapDrawable. It pairs the
     * drawable's bitmap with the bitmap store from `delegate` and lets the writer in `holder` do
     * the encoding, returning that writer's result.
     */
    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        Bitmap bitmap = ((BitmapDrawable) ((ResourceHolder) data).get()).getBitmap();
        BitmapStore bitmapStore = (BitmapStore) delegate;
        BitmapHolder bitmapHolder = new BitmapHolder(bitmapStore, bitmap);
        return ((ResourceWriter) holder).encode(bitmapHolder, file, options);
    }

    /**
     * A null image from the reader passes through `wrapImage` as null; otherwise it is tagged
     * using the pending request in `holder`.
     */
    @Override
    public FrameImage acquireLatestImage() {
        return wrapImage(((ImageReaderSource) delegate).acquireLatestImage());
    }

    @Override
    public void setOnImageAvailableListener(ImageListener listener, Executor executor) {
        // The listener is wrapped together with this instance before being registered with the
        // underlying reader, which receives only the wrapper.
        ListenerRelay imageListenerWrapper = new ListenerRelay(9, this, listener);
        ((ImageReaderSource) delegate).setOnImageAvailableListener(imageListenerWrapper, executor);
    }

    @Override
    public int getMaxImages() {
        return ((ImageReaderSource) delegate).getMaxImages();
    }

    @Override
    public void close() {
        ((ImageReaderSource) delegate).close();
    }

    /**
     * Calls the bound service with the string in `delegate` and the bundle in `holder`. A null
     * reply throws IOException. A reply whose booleanResult is false throws AuthFailureException
     * carrying its Error string, which may be null. Success returns null.
     */
    @Override
    public Object fetchBundle(IBinder binder) throws AuthFailureException, RemoteException, IOException {
        BaseBundle bundle = zze.zzb(binder).zzd((String) delegate, (Bundle) holder);
        if (bundle == null) {
            AuthCalls.logger.warn("Service call returned null.");
            throw new IOException("Service unavailable.");
        }
        String error = bundle.getString("Error");
        if (!bundle.getBoolean("booleanResult")) {
            throw new AuthFailureException(error);
        }
        return null;
    }

    @Override
    public void abort() {
        ((ImageReaderSource) delegate).abort();
    }

    @Override
    public Deferred toFlow() {
        // Produces a callback-based flow whose producer is a SourceTask bound to this instance
        // with mode 2.
        return FlowKt.callbackFlow(new SourceTask(this, 2));
    }

    /**
     * Intentionally does nothing for this role.
     */
    @Override
    public void onRelease(MediaCodecWrapper seekMap) {}

    @Override
    public int getHeight() {
        return ((ImageReaderSource) delegate).getHeight();
    }

    @Override
    public Bundle getParameters() {
        // Builds the parameter bundle from the provider's base values plus the ad settings in
        // `holder`, passing false for the builder's flag.
        return BundleBuilder.build(((ParameterProvider) delegate).base(), (AdSettings) holder, false);
    }

    @Override
    public Surface getSurface() {
        return ((ImageReaderSource) delegate).getSurface();
    }

    @Override
    public int getWidth() {
        return ((ImageReaderSource) delegate).getWidth();
    }

    /**
     * Under the map's monitor, replacing an existing listener first deactivates its old
     * StateEvent, then records a new one. Both are handed to a background DispatchTask so the old
     * event can be retired and the new one started off the caller's thread. The executor must be
     * an OrderedExecutor and the listener a SessionState, or the casts throw.
     */
    @Override
    public void addCallback(Executor executor, Sink listener) {
        synchronized ((HashMap) holder) {
            StateEvent oldEvent = (StateEvent) ((HashMap) holder).get(listener);
            if (oldEvent != null) {
                oldEvent.active.set(false);
            }
            StateEvent newEvent = new StateEvent((OrderedExecutor) executor, (SessionState) listener);
            ((HashMap) holder).put(listener, newEvent);
            AppLog.executor().execute(new DispatchTask(this, oldEvent, newEvent, 5));
        }
    }

    /**
     * Decoding happens outside the try block, so a malformed message propagates. Only
     * RuntimeExceptions from the handler are caught; they are logged under the channel name and
     * answered with an encoded error holding the message and stack trace. Checked exceptions
     * propagate to the caller.
     */
    @Override
    public void handleMessage(ByteBuffer byteBuffer, BinaryReply reply) throws Exception {
        CallChannel channel = (CallChannel) holder;
        Call decodedMethodCall = channel.codec.decodeCall(byteBuffer);
        try {
            ((CallHandler) delegate).onMethodCall(decodedMethodCall, new ReplyAdapter(1, this, reply));
        } catch (RuntimeException e) {
            LogInstrumentation.e("MethodChannel#" + channel.name, "Failed to handle method call", e);
            reply.reply(channel.codec.encodeError(e.getMessage(), Log.getStackTraceString(e)));
        }
    }

    @Override
    public Bundle getExtras() {
        // Same inputs and false flag as `getParameters`, but built through ExtrasBuilder.
        return ExtrasBuilder.build(((ParameterProvider) delegate).base(), (AdSettings) holder, false);
    }

    /**
     * Removing an unknown listener does nothing. A known one is deactivated before its cleanup
     * task is queued, so no further events reach it.
     */
    @Override
    public void removeCallback(Sink listener) {
        synchronized ((HashMap) holder) {
            StateEvent stateEvent = (StateEvent) ((HashMap) holder).remove(listener);
            if (stateEvent != null) {
                stateEvent.active.set(false);
                AppLog.executor().execute(new RunTask(16, this, stateEvent));
            }
        }
    }

    @Override
    public int getImageFormat() {
        return ((ImageReaderSource) delegate).getImageFormat();
    }

    @Override
    public FrameImage acquireNextImage() {
        return wrapImage(((ImageReaderSource) delegate).acquireNextImage());
    }

    /**
     * With no properties the spec gets an empty map. Otherwise it gets an unmodifiable copy, so
     * later `addProperty` calls do not change a spec already built.
     */
    public FieldSpec build() {
        Map map;
        if (holder == null) {
            map = Collections.emptyMap();
        } else {
            HashMap properties = (HashMap) holder;
            map = Collections.unmodifiableMap(new HashMap<>(properties));
        }
        String name = (String) delegate;
        return new FieldSpec(name, map);
    }

    /**
     * A null lens facing yields a chooser with no filters. A value of -1 fails the state check,
     * and any other value adds one LensFacingFilter. The chooser is registered under the given
     * identifier.
     */
    public void setLensFacing(Long identifier, Long lensFacing) {
        ((ProxyFactory) holder).getClass();
        LinkedHashSet filters = new LinkedHashSet<>();
        if (lensFacing != null) {
            int intValue = lensFacing.intValue();
            Conditions.checkState("The specified lens facing is invalid.", intValue != -1);
            filters.add(new LensFacingFilter(intValue));
        }
        CameraChooser chooser = new CameraChooser();
        chooser.filters = filters;
        ((InstanceRegistry) delegate).add(identifier, chooser);
    }

    /**
     * Removes the finished source from the client's pending set under its lock, whether the task
     * succeeded, failed or was cancelled.
     */
    @Override
    public void onComplete(Task task) {
        BindingClient bindingClient = (BindingClient) delegate;
        TaskCompletionSource source = (TaskCompletionSource) holder;
        synchronized (bindingClient.lock) {
            bindingClient.pendingSources.remove(source);
        }
    }

    /**
     * Failure path by kind. Kind 8 accepts only a CancelledRequestException and reports a
     * SurfaceResult with code 1, where success uses 0. Kind 10 turns OperationCanceledError into
     * success(null) and passes other errors through. Kind 17 does nothing once the request state
     * is aborted. Otherwise it delivers a CaptureException, wrapping any other throwable, then
     * finishes the completer. Every other kind forwards the throwable to the CompletionCallback.
     */
    @Override
    public void onFailure(Throwable t) {
        switch (kind) {
            case 8:
                {
                    Conditions.checkState("Camera surface session should only fail with request cancellation. Instead failed due to:\n"
                            + t, t instanceof CancelledRequestException);
                    SurfaceResult surfaceResult = new SurfaceResult(1, (Surface) holder);
                    ((ResultConsumer) delegate).accept(surfaceResult);
                    return;
                }
            case 10:
                {
                    Result result = (Result) delegate;
                    if (t instanceof OperationCanceledError) {
                        result.success(null);
                    } else {
                        result.error(t);
                    }
                    return;
                }
            case 17:
                if (!((CaptureRequestState) ((RequestContext) delegate).state).aborted) {
                    CaptureOperation operation = (CaptureOperation) holder;
                    if (t instanceof CaptureException) {
                        PictureRequest request = operation.request;
                        CaptureException exception = (CaptureException) t;
                        // The error consumer is invoked only after asserting the main thread, so
                        // this failure callback must run there.
                        ThreadChecks.checkMainThread();
                        ((RequestCallbacks) request.callbacks).errorConsumer.accept(exception);
                    } else {
                        PictureRequest request = operation.request;
                        CaptureException exception = new CaptureException("Failed to submit capture request", t);
                        ThreadChecks.checkMainThread();
                        ((RequestCallbacks) request.callbacks).errorConsumer.accept(exception);
                    }
                    operation.completer.finish();
                }
                return;
            default:
                {
                    ((CompletionCallback) delegate).setException(t);
                    return;
                }
        }
    }

    /**
     * Without a target, any method is answered with the stored map, unchanged. With a target, only
     * getKeyboardState is served: it replaces `delegate` with an unmodifiable view of the first
     * responder's pressed keys and returns it. An IllegalStateException while reading answers with
     * an error and leaves `delegate` unchanged, and every other method gets notImplemented.
     */
    @Override
    public void onMethodCall(Call call, CallResult result) {
        ChannelAdapter adapter = (ChannelAdapter) holder;
        if (adapter.target == null) {
            Map state = (Map) delegate;
            result.success(state);
        } else {
            if (!call.method.equals("getKeyboardState")) {
                result.notImplemented();
            } else {
                try {
                    delegate = Collections.unmodifiableMap(((EmbedderResponder) ((KeyInputManager) adapter.target).responders[0]).pressedKeys);
                } catch (IllegalStateException e) {
                    result.error("error", e.getMessage(), null);
                    return;
                }
                Map state = (Map) delegate;
                result.success(state);
            }
        }
    }

    /**
     * Sends an onPaidEvent map with the ad id, value in micros, precision and currency code. The
     * ad id is found by scanning for the entry holding exactly the object in `holder`. For
     * example, with ads {3: a, 7: b} and holder b, adId is 7. If no entry matches, adId is sent as
     * null.
     */
    @Override
    public void onPaidEvent(AdValue adValue) {
        int precisionType = adValue.getPrecisionType();
        String currencyCode = adValue.getCurrencyCode();
        long valueMicros = adValue.getValueMicros();
        AdInstanceManager manager = (AdInstanceManager) delegate;
        HashMap event = new HashMap<>();
        HashMap ads = manager.adsById;
        // Find the id under which this ad is registered.
        Iterator it = ads.keySet().iterator();
        Integer adId;
        do {
            if (!it.hasNext()) {
                adId = null;
                break;
            }
            adId = (Integer) it.next();
        } while (ads.get(adId) != holder);
        event.put("adId", adId);
        event.put("eventName", "onPaidEvent");
        event.put("valueMicros", valueMicros);
        event.put("precision", precisionType);
        event.put("currencyCode", currencyCode);
        manager.sendEvent(event);
    }

    /**
     * Success path by kind. Kind 8 reports a SurfaceResult with code 0. Kind 10 registers an
     * unseen focus result and announces its new id on the create channel, then answers with its
     * id, so a repeated result reuses its id without a second announcement. Kind 17 only finishes
     * the completer. Every other kind applies the transform in `holder`, and an exception thrown
     * by the transform becomes the callback's failure.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 8:
                {
                    SurfaceResult surfaceResult = new SurfaceResult(0, (Surface) holder);
                    ((ResultConsumer) delegate).accept(surfaceResult);
                    return;
                }
            case 10:
                {
                    FocusResult focusResult = (FocusResult) result;
                    ControlContext context = (ControlContext) holder;
                    BinaryMessenger messenger = (BinaryMessenger) context.messenger;
                    InstanceRegistry registry = (InstanceRegistry) context.registry;
                    EmptyReply reply = new EmptyReply();
                    if (!registry.contains(focusResult)) {
                        Long identifier = registry.addHostInstance(focusResult);
                        new PigeonChannel(messenger, "dev.flutter.pigeon.FocusMeteringResultFlutterApi.create", new PigeonCodec(), null)
                                .send(new ArrayList<>(Collections.singletonList(identifier)), new ReplyCallback(7, reply));
                    }
                    Long resultId = registry.getId(focusResult);
                    ((Result) delegate).success(resultId);
                    return;
                }
            case 17:
                {
                    ((CaptureOperation) holder).completer.finish();
                    return;
                }
            default:
                {
                    CompletionCallback completionCallback = (CompletionCallback) delegate;
                    try {
                        completionCallback.set(((Transform) holder).apply(result));
                    } catch (Throwable t) {
                        completionCallback.setException(t);
                    }
                    return;
                }
        }
    }

    /**
     * Each id that is given must resolve in the registry, otherwise requireNonNull throws; a null
     * id leaves that part null. A missing aspect rule falls back to AspectRule.defaultRule, and
     * the built chooser is registered under `identifier`.
     */
    public void configureFocus(Long identifier, Long resolutionRuleId, Long filterId, Long aspectRuleId) {
        InstanceRegistry registry = (InstanceRegistry) delegate;
        ResolutionRule resolutionRule;
        if (resolutionRuleId == null) {
            resolutionRule = null;
        } else {
            resolutionRule = (ResolutionRule) registry.getInstance(resolutionRuleId);
            Objects.requireNonNull(resolutionRule);
        }
        AspectRule aspectRule;
        if (aspectRuleId == null) {
            aspectRule = null;
        } else {
            aspectRule = (AspectRule) registry.getInstance(aspectRuleId);
            Objects.requireNonNull(aspectRule);
        }
        SizeFilter filter;
        if (filterId == null) {
            filter = null;
        } else {
            filter = (SizeFilter) registry.getInstance(filterId);
            Objects.requireNonNull(filter);
        }
        ((ProxyFactory) holder).getClass();
        AspectRule chosenAspect = aspectRule == null ? AspectRule.defaultRule : aspectRule;
        ResolutionChooser chooser = new ResolutionChooser(chosenAspect, resolutionRule, filter, 0);
        registry.add(identifier, chooser);
    }

    /**
     * Every entry is converted with `toQuality` first, so an unhandled quality throws before the
     * empty-list check. One quality builds a single-element chooser; for example, [FHD] with no
     * fallback id uses FallbackRule.defaultRule. Two or more qualities go through fromOrderedList
     * in the given order. A null fallback id always selects the default rule.
     */
    public void configureQuality(Long identifier, Long fallbackId, List qualityList) {
        InstanceRegistry registry = (InstanceRegistry) delegate;
        FallbackRule fallback;
        if (fallbackId == null) {
            fallback = null;
        } else {
            fallback = (FallbackRule) registry.getInstance(fallbackId);
            Objects.requireNonNull(fallback);
        }
        ((SelectorProxy) holder).getClass();
        ArrayList qualities = new ArrayList<>();
        for (VideoQualityData data : (List<VideoQualityData>) qualityList) {
            qualities.add(toQuality(data.quality));
        }
        if (qualities.size() == 0) {
            throw new IllegalArgumentException("List of at least one Quality must be supplied to create QualitySelector.");
        }
        QualityChooser selector;
        if (qualities.size() == 1) {
            VideoQuality quality = (VideoQuality) qualities.get(0);
            if (fallback != null) {
                Conditions.checkNotNull(quality, "quality cannot be null");
                Conditions.checkNotNull(fallback, "fallbackStrategy cannot be null");
                Conditions.checkArgument("Invalid quality: " + quality, VideoQuality.ALL.contains(quality));
                selector = new QualityChooser(Collections.singletonList(quality), fallback);
            } else {
                FallbackRule defaultRule = FallbackRule.defaultRule;
                Conditions.checkNotNull(quality, "quality cannot be null");
                Conditions.checkNotNull(defaultRule, "fallbackStrategy cannot be null");
                Conditions.checkArgument("Invalid quality: " + quality, VideoQuality.ALL.contains(quality));
                selector = new QualityChooser(Collections.singletonList(quality), defaultRule);
            }
        } else {
            selector = fallback != null ? QualityChooser.fromOrderedList(qualities, fallback)
                    : QualityChooser.fromOrderedList(qualities, FallbackRule.defaultRule);
        }
        registry.add(identifier, selector);
    }

    /**
     * Posts the end-of-tracks work to the loading period's handler, so it runs on that handler's
     * thread.
     */
    @Override
    public void endTracks() {
        LoadingPeriod period = (LoadingPeriod) holder;
        period.handler.post(new PeriodTask(period, 0));
    }

    @Override
    public int getProgress(EncodeOptions options) {
        return ((ResourceWriter) holder).getProgress(options);
    }

    /**
     * Each position resolves its point from the registry, and a missing mode becomes 7. For
     * example, [(p1, no mode), (p2, mode 2)] builds MeteringBuilder(p1, 7) and then addPoint(p2,
     * 2). An empty list throws IllegalArgumentException. When disableAutoCancel is true the
     * auto-cancel duration is set to 0.
     */
    public void startMetering(Long identifier, List positions, Boolean disableAutoCancel) {
        ArrayList meteringPoints = new ArrayList<>();
        ArrayList meteringModes = new ArrayList<>();
        InstanceRegistry registry = (InstanceRegistry) delegate;
        for (MeteringPointInfo info : (List<MeteringPointInfo>) positions) {
            meteringPoints.add((FocusPoint) registry.getInstance(info.pointId.longValue()));
            Long mode = info.meteringMode;
            meteringModes.add(mode == null ? null : Integer.valueOf(mode.intValue()));
        }
        ((MeteringProxy) holder).getClass();
        if (meteringPoints.size() < 1 || meteringPoints.size() != meteringModes.size()) {
            throw new IllegalArgumentException("One metering point must be specified and the number of specified metering points must match the number of specified metering point modes.");
        }
        FocusPoint firstPoint = (FocusPoint) meteringPoints.get(0);
        Integer firstMode = (Integer) meteringModes.get(0);
        MeteringBuilder builder;
        if (firstMode == null) {
            builder = new MeteringBuilder(firstPoint, 7);
        } else {
            builder = new MeteringBuilder(firstPoint, firstMode);
        }
        for (int i = 1; i < meteringPoints.size(); i++) {
            FocusPoint point = (FocusPoint) meteringPoints.get(i);
            Integer mode = (Integer) meteringModes.get(i);
            if (mode == null) {
                builder.addPoint(point, 7);
            } else {
                builder.addPoint(point, mode);
            }
        }
        if (disableAutoCancel != null && disableAutoCancel) {
            builder.autoCancelDuration = 0L;
        }
        Callback action = new Callback(builder);
        registry.add(identifier, action);
    }

    /** Tags the image with the pending request's camera id and first surface index, then clears the request. */
    public TaggedImage wrapImage(FrameImage image) {
        if (image == null) {
            return null;
        }
        PendingRequest pendingRequest = (PendingRequest) holder;
        // A second image without a new pending request fails this check, because `holder` is
        // cleared below after each tag.
        Conditions.checkState("Pending request should not be null", pendingRequest != null);
        // Only the first surface index of the request is recorded, keyed by the request's camera
        // id.
        Pair cameraIdAndSurfaceIndex = new Pair<>(pendingRequest.cameraId, pendingRequest.surfaceIndices.get(0));
        ArrayMap arrayMap = new ArrayMap<>();
        arrayMap.put((String) cameraIdAndSurfaceIndex.first, cameraIdAndSurfaceIndex.second);
        ImageTags tags = new ImageTags(arrayMap);
        // Clearing the request ensures it tags at most one image.
        holder = null;
        // The image's own width, height and info timestamp are kept; the tags replace any other
        // info.
        return new TaggedImage(image, new Size(image.getWidth(), image.getHeight()),
                new InfoWrapper(new ImmutableInfo(null, tags, image.getInfo().getTimestamp())));
    }

    /**
     * Resolves the selector and every camera info id through the registry, each of which must
     * exist or requireNonNull throws. It filters the resolved cameras with the chooser and maps
     * the survivors back to registry ids, in the order the chooser returns them.
     */
    public ArrayList mapIds(Long selectorId, List cameraInfoIds) {
        InstanceRegistry registry = (InstanceRegistry) delegate;
        Object selector = registry.getInstance(selectorId);
        Objects.requireNonNull(selector);
        CameraChooser chooser = (CameraChooser) selector;
        ArrayList cameraInfos = new ArrayList<>();
        for (Number number : (List<Number>) cameraInfoIds) {
            Object cameraInfo = registry.getInstance(number.longValue());
            Objects.requireNonNull(cameraInfo);
            cameraInfos.add((CameraDetails) cameraInfo);
        }
        List filtered = chooser.filter(cameraInfos);
        ArrayList ids = new ArrayList<>();
        for (CameraDetails cameraInfo : (List<CameraDetails>) filtered) {
            ids.add(registry.getId(cameraInfo));
        }
        return ids;
    }

    @Override
    public TrackSink track(int id, int type) {
        // Ignores id and type and returns the single recorder from the constructor for every
        // track.
        return (TrackSink) delegate;
    }

    /** Looks the extension constructor up once; a missing class is remembered and yields null. */
    public ContainerExtractor createExtractor(Object... args) {
        AtomicBoolean missing = (AtomicBoolean) holder;
        Constructor constructor = null;
        // Lookup and the missing flag are checked and set under the flag's monitor. Once the class
        // is known missing, every later call returns null without looking again. Other lookup
        // failures throw RuntimeException and leave the flag false.
        synchronized (missing) {
            if (!missing.get()) {
                try {
                    constructor = ((ExtensionClass) delegate).findConstructor();
                } catch (ClassNotFoundException e) {
                    missing.set(true);
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        // The instance is created outside the lock, and any constructor failure becomes
        // IllegalStateException.
        try {
            return (ContainerExtractor) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    /**
     * Logs the URL in `delegate` with the error text, then completes the load future in `holder`
     * with null.
     */
    @Override
    public void zza(zzapv error) {
        String value = error.toString();
        zzo.zzj("Failed to load URL: " + delegate + "\n" + value);
        ((LoadFuture) holder).complete(null);
    }
}
