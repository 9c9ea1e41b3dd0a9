/*
 * Runs one of many unrelated actions on whatever thread calls run, chosen by an integer opcode and
 * given a target and a payload whose types depend on that opcode. Each branch casts target and
 * payload to the types it expects, so a mismatched pair fails with ClassCastException when run,
 * not when constructed. The branches cover image re-encoding for a plugin call, audio source and
 * recorder state, media codec error and format callbacks, stored app check tokens, forwarding
 * messages over a platform channel, and listener removal. Opcode 23 builds a second instance with
 * opcode 24 and posts it to the codec's executor, so format changes reach the renderer in two
 * hops. Any opcode outside 0 to 28 falls to the final branch.
 */
package R

import A5.ActionTask
import Bb.BinaryMessenger
import C0.ConsumerCallback
import H.RegistryOwner
import H.Sink
import H.SessionState
import V.ListenerHandle
import V.RecorderController
import V.SessionHost
import V.StateEvent
import V.SurfaceHost
import V.Transport
import V4.PluginCall
import Y.AudioSourceController
import Y.AudioSourceException
import Y.TokenTypes
import Y4.EncoderRegistry
import Y0.Observer
import Z0.StrictModeViolation
import Z4.ImageEncoder
import Z6.AppCheckManager
import Z6.AppCheckStorage
import Z6.AppCheckToken
import O4.AppLog
import O6.ResultFuture
import F.ResultWrapper
import J0.ReplyHandler
import T5.AudioCaptureSession
import U4.DebugFlags
import W0.JpegMetadataReader
import X.Event
import X2.WindowLayoutInfo
import a3.LayoutChangeHandler
import bc.FormatChange
import bc.JavaScriptChannelInstance
import bc.ReplyCallback
import c0.AudioStateListener
import c0.Callback
import c0.CodecHolder
import c0.ConfigHolder
import c0.MediaCodecWrapper
import c0.Renderer
import c0.RendererEvent
import c0.SurfaceListener
import e3.MediaPlayerSession
import eb.ExecutorTask
import eb.HandlerHost
import i0.CompletionCallback
import app.plugin.MessageChannel
import o3.CancelledState
import q4.Logger
import Tb.SourceHolder
import y.StateUtil
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.o_2
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import android.content.Context
import android.content.SharedPreferences
import android.media.MediaCodec
import android.media.MediaFormat
import android.util.Log
import android.view.Surface
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state besides its three constructor values, so running the same instance again repeats
 * the same action. Most branches cast target and payload to non-null types and throw on null.
 */
class SwitchRunnable(
    val opcode: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    override fun run() {
        // Branches match exact values with no range check, so negative opcodes and those above 28
        // run the final branch.
        when (opcode) {
            0 -> {
                // The bare cast checks the type and smart-casts target for the next line; the
                // AtomicReference must already hold a consumer when this runs.
                target as PendingRequest
                (payload as AtomicReference<ConsumerCallback<ResultWrapper>>).get().accept(ResultWrapper(target))
            }

            1 -> {
                // The frame is read when this runs, so the observer gets the holder's value at
                // that moment rather than at construction.
                val frame = (target as SourceHolder).frame
                (payload as Observer).onChanged(frame)
            }
            // The config work is not done here: a new ActionTask built with 24 goes to the
            // recorder's own executor, and this runnable returns before that task starts.
            2 ->
                (target as RecorderController).executor.execute(
                    ActionTask(payload as ConfigHolder, 24)
                )
            3 ->
                (target as Transport).stateConsumer.accept(payload as StateEvent)
            4 -> {
                target as SessionHost

                // Identity comparison, so reset happens only if the session still holds the exact
                // state object captured when this was posted. If the state has been replaced since
                // then, the request does nothing.
                if(payload as SessionState === target.state) {
                    target.reset()
                }
            }
            // The handle is removed from both the registry's listener collection and the owner's
            // handle collection, so neither keeps a reference to it.
            5 -> {
                (target as ListenerHandle)
                (payload as RegistryOwner).let { owner ->
                    owner.registry.listeners.remove(target)
                    owner.handles.remove(target)
                }
            }
            6 -> (target as SurfaceHost).surfaceListener.onSurface(payload as Surface)
            7 -> {
                // Arguments arrive as a positional list: image bytes, width, height, quality,
                // rotation, keep-EXIF flag, format key, flip flag and sample size. Any other order
                // or type fails the casts below.
                val context = payload as Context
                val call = target as PluginCall
                val args = call.request.arguments as List<*>
                val image = args[0] as ByteArray
                var dstWidth = args[1] as Int
                var dstHeight = args[2] as Int
                val quality = args[3] as Int
                val rotation = args[4] as Int
                val keepExif = args[5] as Boolean
                val format = args[6] as Int
                val flip = args[7] as Boolean
                val inSampleSize = args[8] as Int
                // Stays 0 unless EXIF is kept and the orientation can be read.
                var originOrientation = 0
                if (keepExif) {
                    try {
                        val metadataReader = JpegMetadataReader(ByteArrayInputStream(image))
                        originOrientation = metadataReader.readOrientation()
                    } catch (e: Exception) {
                        // Unreadable metadata: orientation stays 0.
                    }
                }
                // For a 90 or 270 degree original orientation the requested box is swapped, for
                // example 800x600 becomes 600x800, because that orientation is also added to the
                // rotation given to the encoder.
                if (90 == originOrientation || 270 == originOrientation) {
                    val temp = dstWidth
                    dstWidth = dstHeight
                    dstHeight = temp
                }
                // The format argument picks the encoder from a shared registry. An unknown key
                // resolves the call with null rather than raising an error.
                val encoder = EncoderRegistry.encoders.get(format) as ImageEncoder?
                if (null == encoder) {
                    AppLog.warn("No support format.")
                    call.resolve(null)
                } else {
                    // User rotation and EXIF orientation are summed without normalising, for
                    // example 90 plus 270 passes 360.
                    val internalRotation = rotation + originOrientation
                    val os = ByteArrayOutputStream()
                    // On success the call gets the whole encoded byte array. Any exception from
                    // the encoder also resolves the call with null, and the stack trace is printed
                    // only when debug logging is on.
                    try {
                        encoder.encode(
                            context, image, os,
                            dstWidth, dstHeight, quality, internalRotation, flip,
                            inSampleSize
                        )
                        call.resolve(os.toByteArray())
                    } catch (e: Exception) {
                        if (DebugFlags.logEnabled) {
                            e.printStackTrace()
                        }
                        call.resolve(null)
                    } finally {
                        os.close()
                    }
                }
            }
            8 -> {
                // Every error is logged, but only an AudioSourceException reaches the session's
                // error listener; other throwables stop here.
                target as AudioCaptureSession
                val error = payload as Throwable
                Logger.error("Recorder", "Error occurred after audio source started.", error)
                if (error is AudioSourceException)
                    (target.errorListener as ConsumerCallback<AudioSourceException>).accept(error)
            }
            9 -> {
                target as AudioSourceController
                // Ordinals 0 and 1 allow replacing the listener, and the replacement is skipped
                // when it is the same instance. Ordinal 2 raises AssertionError, and any other
                // ordinal does nothing.
                when (StateUtil.ordinal(target.state)) {
                    0, 1 -> {
                        val listener = payload as AudioStateListener?
                        if (target.listener !== listener)
                            target.setListener(listener)
                    }
                    2 ->
                        throw AssertionError("AudioSource is released")
                }
            }
            10 -> {
                payload as CompletionCallback
                target as AudioSourceController
                try {
                    // Teardown runs only in ordinals 0 or 1: the listener is detached, the
                    // recorder and then the codec are released, cleanup runs and the state is set
                    // to 3. In any other state nothing is released, but success is still reported.
                    when (StateUtil.ordinal(target.state)) {
                        0, 1 -> {
                            target.setListener(null)
                            target.recorder.release()
                            target.codec.release()
                            target.cleanup()
                            target.setState(3)
                        }
                    }
                    payload.onSuccess(null)
                } catch (e: Throwable) {
                    // Any throwable from teardown, errors included, goes to onFailure instead of
                    // propagating, and onSuccess is then skipped.
                    payload.onFailure(e)
                }
            }
            11 -> {
                // Copies the controller's current level into the amplitude field of the session's
                // recorder, which must be a RecorderController.
                val level = (target as AudioSourceController).level
                ((payload as AudioCaptureSession).recorder as RecorderController).amplitude = level
            }
            12 -> {
                // Logs the violation with the target's name, then throws it from run, so it
                // propagates on whatever thread runs this.
                throw (payload as StrictModeViolation).also {
                    Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ${target as String}", it)
                }
            }
            13 -> {
                target as AppCheckManager
                val tag = AppCheckStorage.logger.tag
                val preferences = target.storage.preferences
                val tokenType = (preferences.get() as SharedPreferences)
                    .getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val storedToken = (preferences.get() as SharedPreferences)
                    .getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                var token: AppCheckToken? = null
                // A stored token is restored only when both the type string and the token string
                // are present. Otherwise nothing is restored, but the task below still completes.
                if (tokenType != null && storedToken != null) {
                    try {
                        // Ordinal 0 parses the stored value as JSON, ordinal 1 wraps it as a raw
                        // token, and anything else only logs.
                        when (StateUtil.ordinal(TokenTypes.tokenTypeValueOf(tokenType))) {
                            0 -> token = AppCheckToken.fromJson(storedToken)
                            1 -> token = AppCheckToken.fromRawToken(storedToken)
                            else -> LogInstrumentation.e(
                                tag, "Reached unreachable section in #retrieveAppCheckToken()", null
                            )
                        }
                    } catch (e: IllegalArgumentException) {
                        // An IllegalArgumentException raised while mapping the type or parsing the
                        // token clears both stored keys, so the same entry is not read again.
                        LogInstrumentation.e(
                            tag,
                            "Failed to parse TokenType of stored token  with type [$tokenType] with exception: ${e.message}",
                            null
                        )
                        (preferences.get() as SharedPreferences).edit()
                            .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                            .remove("com.google.firebase.appcheck.TOKEN_TYPE").apply()
                    }
                }
                // When nothing valid was read, the token the manager already holds is kept.
                token?.let {
                    target.token = it
                }

                (payload as TaskCompletionSource<Void>).setResult(null)
            }
            14 -> {
                val storage = (target as AppCheckManager).storage
                val token = payload as AppCheckToken?
                val preferences = storage.preferences
                // A token of type AppCheckToken is saved as a JSON object with token, receivedAt
                // and expiresIn, under the default type name.
                if (token is AppCheckToken) {
                    val editor = (preferences.get() as SharedPreferences).edit()
                    var serialized: String? = null
                    try {
                        val json = JSONObject()
                        json.put("token", token.token)
                        json.put("receivedAt", token.receivedAt)
                        json.put("expiresIn", token.expiresIn)
                        serialized = JSONObjectInstrumentation.toString(json)
                    } catch (e: JSONException) {
                        LogInstrumentation.e("Z6.b", "Could not serialize token: " + e.message)
                    }
                    editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", serialized)
                        .putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN")
                        .apply()
                } else {
                    (preferences.get() as SharedPreferences).edit()
                        .putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", (payload as AppCheckToken).token)
                        .putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN")
                        .apply()
                }
            }
            15 -> {
                target as LayoutChangeHandler
                target.consumer.accept(payload as WindowLayoutInfo)
            }
            16 -> {
                // A new reply callback is made for each message. The channel takes its messenger
                // and codec from the binding's API and sends a two-element list: the channel
                // instance, then the text.
                val callback = ReplyCallback(0)
                target as JavaScriptChannelInstance
                val binding = target.binding
                val message = payload as String
                val pigeonApi = binding.pigeonApi
                val codec = pigeonApi.getCodec()
                MessageChannel(
                    /*binaryMessenger=*/pigeonApi.binaryMessenger as BinaryMessenger,
                    /*name=*/"dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                    /*codec=*/codec,
                    null)
                    .send(
                        listOf(
                            target,
                            message
                        ),
                        ReplyHandler(17, callback)
                    )
            }
            17 -> {
                (target as MediaCodecWrapper).callbacks.remove(payload as Callback)
            }
            18 ->
                (target as MediaCodecWrapper).completionCallbacks.remove(payload as CompletionCallback)
            19 -> {
                ((target as Map.Entry<*, *>).key as Sink).onEvent(payload as Event)
            }
            20 -> {
                target as AudioStateListener
                target.listeners.remove(payload as Sink)
            }
            21 -> {
                target as Sink
                target.onEvent(payload as Event)
            }
            22 -> {
                target as CodecHolder
                val codec = target.codec
                // Ordinals 0, 7 and 8 drop the error. Ordinals 1 to 6 report it with code 1 and
                // the exception's message, and any other ordinal throws with the state's name.
                when (StateUtil.ordinal(codec.state)) {
                    0, 7, 8 -> {
                        // Ignored in these states.
                    }
                    1, 2, 3, 4, 5, 6 -> {
                        val e = payload as MediaCodec.CodecException
                        codec.notifyError(1, e.message, e)
                    }
                    else -> throw IllegalStateException("Unknown state: ${TokenTypes.codecStateName(codec.state)}")
                }
            }
            23 -> {
                target as CodecHolder
                val format = payload as MediaFormat
                // While a reset is pending, the format change is logged and dropped before any
                // state check.
                if (target.resetPending) {
                    Logger.warn(target.codec.tag, "Receives onOutputFormatChanged after codec is reset.")
                    return
                }
                when (StateUtil.ordinal(target.codec.state)) {
                    0, 7, 8 -> {
                        // Ignored in these states.
                    }
                    1, 2, 3, 4, 5, 6 -> {
                        val renderer: Renderer
                        val executor: Executor
                        // Renderer and executor are read together under the codec lock so they
                        // form a consistent pair. They are used outside the lock, so the post does
                        // not hold it.
                        synchronized(target.codec.lock) {
                            renderer = target.codec.renderer
                            executor = target.codec.executor
                        }
                        try {
                            // Posts opcode 24 so the renderer is called on the codec's executor.
                            // If the executor rejects the post, it is logged and that format
                            // change is not delivered.
                            executor.execute(SwitchRunnable(24, renderer, format))
                        } catch (e: RejectedExecutionException) {
                            Logger.error(target.codec.tag, "Unable to post to the supplied executor.", e)
                        }
                    }
                    else -> throw IllegalStateException("Unknown state: ${TokenTypes.codecStateName(target.codec.state)}")
                }
            }
            24 -> {
                target as Renderer
                target.onFormatChanged(FormatChange(
                    payload as MediaFormat,
                    2
                ))
            }
            25 -> {
                target as Renderer
                target.dispatch(payload as RendererEvent)
            }
            26 -> {
                (target as SurfaceListener).onSurface(payload as Surface)
            }
            27 -> {
                val source = target as o_2
                val completer = payload as TaskCompletionSource<Any?>
                try {
                    // The result of b() on the target completes the task, and any Exception it
                    // throws fails the task instead.
                    completer.setResult(source.b())
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }
            28 -> {
                target as MediaPlayerSession
                val future = payload as ResultFuture
                // The future is cancelled, with interruption allowed, only when the session's
                // cancel state is a CancelledState; otherwise it is left alone.
                if (target.cancelState.state is CancelledState) future.cancel(true)
            }
            else -> {
                target as HandlerHost
                payload as ExecutorTask
                // Order matters: setup runs before the task is recorded as current, and cleanup
                // runs after. If setup throws, current is not updated and cleanup does not run.
                payload.setup.run()
                target.current = payload
                target.cleanup.run()
            }
        }
    }
}
