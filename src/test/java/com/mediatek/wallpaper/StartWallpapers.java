/*
 * Shows every wallpaper the picker lists at the size from the size property. It applies a
 * half-page offset and a tap at the tap property, then prints each label with its rendered state.
 */
package com.mediatek.wallpaper;

import android.app.WallpaperManager;

import com.mediatek.wallpaper.RenderScriptWallpaper.RenderScriptEngine;

import org.junit.Test;

import java.util.Map;

/** The start, as the README says. */
public class StartWallpapers extends WallpapersTest {

    @Test
    public void start() throws Exception {
        String[] size = System.getProperty("size", "480x800").split("x");
        int width = Integer.parseInt(size[0]);
        int height = Integer.parseInt(size[1]);
        // The default tap is the centre: for 480x800 this is "240,400".
        String[] tap = System.getProperty("tap", width / 2 + "," + height / 2).split(",");
        for (Map.Entry<String, String> wallpaper : picker().entrySet()) {
            RenderScriptEngine engine = show(Class.forName(wallpaper.getKey()), width, height);
            engine.onOffsetsChanged(0.5f, 0f, 0.5f, 0f, -160, 0);
            engine.onCommand(WallpaperManager.COMMAND_TAP, Integer.parseInt(tap[0]),
                    Integer.parseInt(tap[1]), 0, null, false);
            System.out.println(wallpaper.getValue() + "\n" + rendered(engine));
        }
    }
}
