/*
 * Supplies a WildWorldRs scene, built for the given width and height, as this wallpaper's
 * RenderScript scene.
 */
package com.mediatek.wallpaper.wildworld;

import com.mediatek.wallpaper.RenderScriptScene;
import com.mediatek.wallpaper.RenderScriptWallpaper;

public class WildWorldWallpaper extends RenderScriptWallpaper {

    @Override
    protected RenderScriptScene createScene(int width, int height) {
        return new WildWorldRs(width, height);
    }
}
