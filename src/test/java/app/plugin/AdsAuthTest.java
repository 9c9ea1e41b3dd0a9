/*
 * Checks four roles of Dispatcher under Robolectric. It forwards a paid ad event to Dart as a map,
 * merges request parameter bundles, completes a URL load future with null and logs an error, and
 * calls an auth service binder, turning the answer bundle into a result or an exception. Each test
 * builds its collaborators directly, drives one Dispatcher method and then inspects what the
 * collaborators recorded.
 */
package app.plugin;

import static org.junit.Assert.*;

import adloader.LoadFuture;
import adparams.ParameterProvider;
import ads.AdInstanceManager;
import adtypes.FlutterAd;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import cameraimpl.AuthFailureException;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.internal.ads.zzapv;
import com.google.android.gms.internal.auth.AuthService;
import java.io.IOException;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import settings.AdSettings;

@RunWith(RobolectricTestRunner.class)
public class AdsAuthTest {
    @Test
    public void paidEventSendsRegisteredIdOrNull() {
        List<Object> sent = new ArrayList<>();
        // The manager's send callback appends each outgoing map to sent, so sent.get(0) and
        // sent.get(1) are the two events in the order they were sent.
        AdInstanceManager manager = new AdInstanceManager(sent::add);
        FlutterAd ad = new FlutterAd();
        manager.adsById.put(3, new FlutterAd());
        manager.adsById.put(7, ad);
        // Precision 2, currency EUR and 1500000 micros come back in the expected map under
        // precision, currencyCode and valueMicros.
        AdValue value = new AdValue(2, "EUR", 1500000L);
        new Dispatcher(0, ad, manager).onPaidEvent(value);
        // This ad was never put in adsById, so its event goes out with adId null instead of
        // failing, as the second comparison shows.
        new Dispatcher(0, new FlutterAd(), manager).onPaidEvent(value);
        Map<String, Object> want = new HashMap<>(Map.of("adId", 7, "eventName", "onPaidEvent",
                "valueMicros", 1500000L, "precision", 2, "currencyCode", "EUR"));
        assertEquals(want, sent.get(0));
        want.put("adId", null);
        assertEquals(want, sent.get(1));
    }

    @Test
    public void requestParametersMergeBaseAndSettings() {
        Bundle base = new Bundle();
        base.putString("a", "1");
        base.putString("k", "old");
        AdSettings settings = new AdSettings();
        settings.values.putString("k", "new");
        // Both bundles hold the key k, so a size of 2 with k equal to new shows that settings
        // override base on a clash rather than adding another entry.
        Dispatcher d = new Dispatcher(0, settings, new ParameterProvider(base));
        // getParameters and getExtras must give the same merged result.
        for (Bundle b : new Bundle[] {d.getParameters(), d.getExtras()}) {
            assertEquals(2, b.size());
            assertEquals("1", b.getString("a"));
            assertEquals("new", b.getString("k"));
        }
    }

    @Test
    public void urlLoadFailureLogsAndCompletesWithNull() {
        LoadFuture future = new LoadFuture();
        new Dispatcher(0, future, "https://x.test/a").zza(new zzapv("timeout"));
        // getNow returns the fallback only while the future is incomplete, so null here shows the
        // failure completed the future with null.
        assertNull(future.getNow("pending"));
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals(Log.ERROR, item.type);
        // The message joins the URL and the error text with a newline, under the tag Ads at ERROR
        // level.
        assertEquals("Failed to load URL: https://x.test/a\nLoad error: timeout", item.msg);
    }

    @Test
    public void authCallChecksServiceBundle() throws Exception {
        Bundle options = new Bundle();
        // A one-slot array lets the anonymous service return whatever bundle the test sets next.
        Bundle[] answer = new Bundle[1];
        Binder binder = new Binder();
        // attachInterface registers this local AuthService under its descriptor, so a lookup on
        // the binder returns it and zzd runs in-process, where its assertions check the account
        // and options that Dispatcher forwards.
        binder.attachInterface(new AuthService() {
            public Bundle zzd(String account, Bundle o) {
                assertEquals("me@x.test", account);
                assertSame(options, o);
                return answer[0];
            }

            public IBinder asBinder() {
                return binder;
            }
        }, AuthService.DESCRIPTOR);
        Dispatcher d = new Dispatcher(0, options, "me@x.test");
        answer[0] = new Bundle();
        answer[0].putBoolean("booleanResult", true);
        // A bundle with booleanResult set to true makes fetchBundle return null.
        assertNull(d.fetchBundle(binder));
        answer[0] = new Bundle();
        answer[0].putString("Error", "BadAuthentication");
        // An Error entry becomes an AuthFailureException that carries the entry's text as its
        // message.
        assertEquals("BadAuthentication", assertThrows(AuthFailureException.class, () -> d.fetchBundle(binder)).getMessage());
        answer[0] = null;
        // A null bundle from the service gives an IOException with the message Service
        // unavailable.
        assertEquals("Service unavailable.", assertThrows(IOException.class, () -> d.fetchBundle(binder)).getMessage());
    }
}
