/*
 * Supplies a FireWorksRS scene, built for the given width and height, as this wallpaper's
 * RenderScript scene.
 */
package com.mediatek.wallpaper.fireworks;

import com.mediatek.wallpaper.RenderScriptScene;
import com.mediatek.wallpaper.RenderScriptWallpaper;

public class FireWorksWallpaper extends RenderScriptWallpaper {
    @Override
    protected RenderScriptScene createScene(int width, int height) {
        return new FireWorksRS(width, height);
    }
}
