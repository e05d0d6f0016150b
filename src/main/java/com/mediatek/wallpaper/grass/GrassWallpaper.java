/*
 * Supplies a GrassRS scene, built with this wallpaper and the given width and height, as its
 * scene.
 */
package com.mediatek.wallpaper.grass;

import com.mediatek.wallpaper.RenderScriptScene;
import com.mediatek.wallpaper.RenderScriptWallpaper;

public class GrassWallpaper extends RenderScriptWallpaper {

    @Override
    protected RenderScriptScene createScene(int width, int height) {
        return new GrassRS(this, width, height);
    }
}
