/*
 * Tests the role of Dispatcher that builds camera objects from registry ids and stores each result
 * in an InstanceRegistry: lens selection, resolution and quality choosers, resolution lookup from
 * encoder profiles, and metering actions. Each test registers its inputs under small ids, calls a
 * Dispatcher method with a new id for the output, and reads the output back from the registry.
 * JUnit makes a fresh instance for every test, so reg starts empty each time.
 */
package app.plugin;

import static org.junit.Assert.*;

import camera.Callback;
import camera.FocusPoint;
import cameraimpl.CameraDetails;
import cameraimpl.VideoProfile;
import cameraplugin.*;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import profiles.EncoderProfiles;
import resolution.*;
import video.*;

@RunWith(RobolectricTestRunner.class)
public class CameraHostTest {
    InstanceRegistry reg = new InstanceRegistry();

    /**
     * These helpers build the list entries that the Dispatcher methods take, and m keeps a null
     * metering mode as null.
     */
    static VideoQualityData q(int v) { VideoQualityData d = new VideoQualityData(); d.quality = v; return d; }

    static MeteringPointInfo m(long id, Long mode) { MeteringPointInfo i = new MeteringPointInfo(); i.pointId = id; i.meteringMode = mode; return i; }

    @Test
    public void cameraSelection() {
        // Cameras 1 and 3 get lensFacing 1, and camera 2 gets 0.
        for (int i = 1; i <= 3; i++) { CameraDetails c = new CameraDetails(); c.lensFacing = i % 2; reg.add(i, c); }
        Dispatcher d = new Dispatcher(reg, 0);
        d.setLensFacing(10L, 1L);
        // A selector for facing 1 keeps only ids 1 and 3, in their input order.
        assertEquals(List.of(1L, 3L), d.mapIds(10L, List.of(1L, 2L, 3L)));
        d.setLensFacing(11L, null);
        // With a null facing the selector keeps every id, in the order given.
        assertEquals(List.of(3L, 1L, 2L), d.mapIds(11L, List.of(3L, 1L, 2L)));
        // A facing of -1 is rejected with an IllegalStateException.
        assertThrows(IllegalStateException.class, () -> d.setLensFacing(12L, -1L));
    }

    @Test
    public void configureFocus() {
        Object rule = new ResolutionRule(null, 1), filter = new SizeFilter(null), aspect = new AspectRule(1, 0);
        reg.add(1, rule); reg.add(2, filter); reg.add(3, aspect);
        Dispatcher d = new Dispatcher(reg, 0);
        // Ids 1, 2 and 3 are resolved through the registry, and the new chooser is stored under id
        // 10.
        d.configureFocus(10L, 1L, 2L, 3L);
        d.configureFocus(11L, null, null, null);
        ResolutionChooser c = (ResolutionChooser) reg.getInstance(10), e = (ResolutionChooser) reg.getInstance(11);
        assertEquals(List.of(rule, filter, aspect), List.of(c.resolutionRule, c.filter, c.aspectRule));
        // Null ids leave the rule and the filter null but give the default aspect rule.
        assertEquals(Arrays.asList(null, null, AspectRule.defaultRule), Arrays.asList(e.resolutionRule, e.filter, e.aspectRule));
    }

    @Test
    public void configureQuality() {
        FallbackRule fb = new FallbackRule(1, VideoQuality.HD);
        reg.add(1, fb);
        Dispatcher d = new Dispatcher(reg, 14);
        // Values 4, 1 and 6 map to UHD, SD and HIGHEST in the same order, and the fallback comes
        // from id 1.
        d.configureQuality(10L, 1L, List.of(q(4), q(1), q(6)));
        // A null fallback id gives FallbackRule.defaultRule, and value 2 maps to HD.
        d.configureQuality(11L, null, List.of(q(2)));
        QualityChooser c = (QualityChooser) reg.getInstance(10), e = (QualityChooser) reg.getInstance(11);
        assertEquals(List.of(VideoQuality.UHD, VideoQuality.SD, VideoQuality.HIGHEST), c.qualities);
        assertSame(fb, c.fallback);
        assertEquals(List.of(VideoQuality.HD), e.qualities);
        assertSame(FallbackRule.defaultRule, e.fallback);
        // An empty list throws IllegalArgumentException, and so does a list that contains value 7.
        assertThrows(IllegalArgumentException.class, () -> d.configureQuality(12L, null, List.of()));
        assertThrows(IllegalArgumentException.class, () -> d.configureQuality(13L, null, List.of(q(1), q(7))));
    }

    @Test
    public void getResolution() {
        CameraDetails cam = new CameraDetails();
        int[] w = {1280, 1920, 3840};
        // Indexes 1 to 3 of VideoQuality.values() get 16:9 profiles of widths 1280, 1920 and 3840;
        // for example, 1920 * 9 / 16 = 1080.
        for (int i = 0; i < 3; i++) cam.profiles.put(VideoQuality.values()[i + 1], new EncoderProfiles(new VideoProfile(w[i], w[i] * 9 / 16)));
        reg.add(1, cam);
        Dispatcher d = new Dispatcher(reg, 0);
        // Value 3 gives 1920 by 1080 and value 5 gives 1280 by 720, while value 1 finds no profile
        // and returns null.
        FlutterPigeonBinding fhd = d.getResolution(1L, 3), low = d.getResolution(1L, 5);
        assertEquals(List.of(1920L, 1080L, 1280L, 720L), List.of(fhd.width, fhd.height, low.width, low.height));
        assertNull(d.getResolution(1L, 1));
    }

    @Test
    public void startMetering() {
        FocusPoint[] p = {new FocusPoint(), new FocusPoint(), new FocusPoint()};
        for (int i = 0; i < 3; i++) reg.add(i + 1, p[i]);
        // The points are listed as ids 2, 1, 3, so the action must follow the list order, not the
        // id order.
        List<MeteringPointInfo> infos = List.of(m(2, 1L), m(1, null), m(3, 4L));
        Dispatcher d = new Dispatcher(reg, 12);
        d.startMetering(10L, infos, true);
        d.startMetering(11L, infos, false);
        d.startMetering(12L, infos, null);
        Callback a = (Callback) reg.getInstance(10);
        assertEquals(List.of(p[1], p[0], p[2]), a.points);
        // Modes 1 and 4 pass through as ints, and a null mode becomes 7.
        assertEquals(List.of(1, 7, 4), a.modes);
        // A third argument of true gives an auto-cancel duration of 0, while false or null give
        // 5000.
        assertEquals(0L, a.autoCancelDuration);
        for (long id : new long[] {11, 12}) assertEquals(5000L, ((Callback) reg.getInstance(id)).autoCancelDuration);
    }
}
