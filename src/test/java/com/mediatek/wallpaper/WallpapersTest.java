/*
 * Robolectric tests that drive each wallpaper's engine as the system would and check what reaches
 * RenderScript: the root script, the values in each bound slot and the names of registered
 * objects. picker() reads the installed wallpaper services. show() creates an engine and brings it
 * to a visible surface. rendered() turns the context's recorded state into text that the tests
 * compare.
 */
package com.mediatek.wallpaper;

import static android.app.WallpaperManager.COMMAND_TAP;
import static org.junit.Assert.*;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.renderscript.RenderScript;
import android.service.wallpaper.WallpaperService;

import com.mediatek.wallpaper.RenderScriptWallpaper.RenderScriptEngine;
import com.mediatek.wallpaper.fireworks.FireWorksWallpaper;
import com.mediatek.wallpaper.grass.GrassWallpaper;
import com.mediatek.wallpaper.wildworld.WildWorldWallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    /** Answers isPreview(), whose attach state Robolectric lacks. */
    @Implements(WallpaperService.Engine.class)
    public static class ShadowWallpaperEngine {
        static boolean sPreview;

        @Implementation
        protected boolean isPreview() {
            return sPreview;
        }
    }

    /**
     * Maps each service class name to its label line, in query order because the map is linked. "
     * (thumbnail)" is appended only when a thumbnail loads, which is why the Wild World line has
     * none.
     */
    Map<String, String> picker() throws Exception {
        PackageManager pm = mContext.getPackageManager();
        Map<String, String> picked = new LinkedHashMap<>();
        for (ResolveInfo service : pm.queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)) {
            WallpaperInfo info = new WallpaperInfo(mContext, service);
            picked.put(info.getServiceName(), info.loadLabel(pm) + " by " + info.loadAuthor(pm) + ": "
                    + info.loadDescription(pm) + (info.loadThumbnail(pm) != null ? " (thumbnail)" : ""));
        }
        return picked;
    }

    /**
     * asSubclass() throws ClassCastException for a service that is not a RenderScriptWallpaper.
     * The surface change creates and starts the scene, and the visibility call then starts it a
     * second time.
     */
    static RenderScriptEngine show(Class<?> service, int width, int height) {
        RenderScriptEngine engine = (RenderScriptEngine) Robolectric
                .setupService(service.asSubclass(RenderScriptWallpaper.class)).onCreateEngine();
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, width, height);
        engine.onVisibilityChanged(true);
        return engine;
    }

    /**
     * Slots appear in ascending order, and named objects in the order they were registered.
     */
    String rendered(RenderScriptEngine engine) {
        StringBuilder text = new StringBuilder("  script: raw/").append(mContext.getResources()
                .getResourceEntryName(engine.mRs.mRootScript.mScriptId));
        engine.mRs.mRootScript.mAllocations.forEach((slot, allocation) ->
                text.append("\n  slot ").append(slot).append(": ").append(allocation.mValues));
        return text.append("\n  named: ").append(engine.mRs.mNamedObjects.keySet()).toString();
    }

    @Test
    public void pickerListsTheThreeWallpapers() throws Exception {
        assertEquals("[Fireworks by Wallpaper team: Fireworks over the night sky (thumbnail), "
                + "Grass by Wallpaper team: Grass under the sky of the time of day (thumbnail), "
                + "Wild World by Wallpaper team: Dinosaurs by day and night]",
                picker().values().toString());
    }

    @Test
    public void wildWorldKeepsPortraitStateOffsetAndTaps() {
        RenderScriptEngine engine = show(WildWorldWallpaper.class, 480, 800);
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 800, 480);
        engine.onOffsetsChanged(0.5f, 0f, 0.5f, 0f, -160, 0);
        // The later check still expects slot 1 at x=-1.0, y=-1.0, command=0, so only COMMAND_TAP
        // is meant to change it.
        engine.onCommand("android.wallpaper.secondaryTap", 10, 20, 0, null, false);
        assertEquals(20, engine.mRs.mNamedObjects.size());
        assertTrue(rendered(engine).startsWith("  script: raw/wildworld\n  slot 0: {width=480, height=800, "
                + "isPreview=0, density=4, frameCount=0, xOffset=0.5}\n"
                + "  slot 1: {x=-1.0, y=-1.0, command=0}"));
        assertNull(engine.onCommand(COMMAND_TAP, 120, 300, 0, null, false));
        assertTrue(rendered(engine).contains("slot 1: {x=120.0, y=300.0, command=1}"));
    }

    @Test
    public void wildWorldDensityAndPreview() {
        // Each row is a width, a height and the density expected in slot 0.
        for (int[] size : new int[][] {{240, 320, 1}, {240, 400, 2}, {320, 480, 3}, {480, 800, 4},
                {600, 1024, 4}}) {
            String rendered = rendered(show(WildWorldWallpaper.class, size[0], size[1]));
            assertTrue(rendered, rendered.contains("{width=" + size[0] + ", height=" + size[1]
                    + ", isPreview=0, density=" + size[2] + ", frameCount=0, xOffset=0.0}"));
        }
        ShadowWallpaperEngine.sPreview = true;
        String rendered = rendered(show(WildWorldWallpaper.class, 480, 800));
        // Reset before asserting, so a failure doesn't leave later tests in preview mode.
        ShadowWallpaperEngine.sPreview = false;
        assertTrue(rendered, rendered.contains("isPreview=1, density=4, frameCount=0, xOffset=0.5}"));
    }

    @Test
    public void engineFollowsSurfaceVisibilityAndDestroy() {
        RenderScriptEngine engine = show(WildWorldWallpaper.class, 480, 800);
        RenderScript rs = engine.mRs;
        // Hiding the wallpaper unbinds the root script. Destroy stops the scene before destroying
        // the context, so both of the later checks hold.
        engine.onVisibilityChanged(false);
        assertNull(rs.mRootScript);
        engine.onVisibilityChanged(true);
        assertNotNull(rs.mRootScript);
        engine.onDestroy();
        assertTrue(rs.mDestroyed);
        assertNull(rs.mRootScript);
    }

    @Test
    public void fireworksKeepsSizeAndOffset() {
        RenderScriptEngine engine = show(FireWorksWallpaper.class, 480, 800);
        // Named objects follow createPrograms(): the three programs first, then the textures in
        // array order.
        assertEquals("  script: raw/fireworks\n  slot 0: {width=480, height=800, xOffset=0.0}\n"
                + "  named: [PVBackground, PFBackground, PFSBackground, TBackground, TFlares, TStar]",
                rendered(engine));
        // Resize and offset update the same slot 0 allocation, so both changes show together.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 800, 480);
        engine.onOffsetsChanged(0.5f, 0f, 0.5f, 0f, -160, 0);
        assertTrue(rendered(engine).contains("slot 0: {width=800, height=480, xOffset=0.5}"));
    }

    @Test
    public void grassFollowsTimeZoneChangesWhileShown() {
        TimeZone before = TimeZone.getDefault();
        RenderScriptEngine engine = show(GrassWallpaper.class, 480, 800);
        RenderScript rs = engine.mRs;
        engine.onOffsetsChanged(0.5f, 0f, 0.5f, 0f, -160, 0);
        assertTrue(rendered(engine).startsWith("  script: raw/grass\n  slot 0: {width=480, height=800, "
                + "xOffset=0.5, isPreview=0}\n  named: [PVBackground, PFBackground, PFSBackground, TNight"));
        // Three programs plus seven textures give 10.
        assertEquals(10, rs.mNamedObjects.size());
        assertEquals(before.getID(), rs.mRootScript.mTimeZone);
        // For Tokyo, the broadcast is delivered once the main looper idles, the receiver sets
        // Asia/Tokyo, and then hiding unregisters the receiver. For Paris, the broadcast finds no
        // receiver, and showing again registers it without setting the zone, so Asia/Tokyo stays.
        for (String zone : new String[] {"Asia/Tokyo", "Europe/Paris"}) {
            TimeZone.setDefault(TimeZone.getTimeZone(zone));
            mContext.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            ShadowLooper.idleMainLooper();
            engine.onVisibilityChanged(zone.startsWith("Europe"));
        }
        // Restored before the assertion, so other tests keep the original default zone even if it
        // fails.
        TimeZone.setDefault(before);
        assertEquals("Asia/Tokyo", rs.mRootScript.mTimeZone);
    }

    @Test
    public void everyIdInRNamesItsResource() throws Exception {
        // Each ID must resolve to package:type/name; for example, R.drawable.star resolves to
        // com.mediatek.wallpaper:drawable/star.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                assertEquals("com.mediatek.wallpaper:" + type.getSimpleName() + "/" + field.getName(),
                        mContext.getResources().getResourceName(field.getInt(null)));
            }
        }
    }
}
