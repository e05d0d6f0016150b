/*
 * Wallpaper service whose engine draws through a RenderScriptScene supplied by the subclass's
 * createScene(). The engine creates the RenderScript context and the scene on the first surface
 * change and only resizes them on later ones. Visibility starts and stops the scene, and destroy
 * stops it and destroys the context. Offsets and commands go to the scene once it exists; before
 * then they are dropped, or answered with null.
 */
package com.mediatek.wallpaper;

import android.os.Bundle;
import android.renderscript.RenderScript;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class RenderScriptWallpaper extends WallpaperService {

    protected abstract RenderScriptScene createScene(int width, int height);

    @Override
    public Engine onCreateEngine() {
        return new RenderScriptEngine();
    }

    class RenderScriptEngine extends Engine {
        RenderScript mRs;
        private RenderScriptScene mRenderer;

        @Override
        public void onDestroy() {
            // mRs is set together with mRenderer, so a non-null scene means there is a context to
            // destroy. An engine whose surface never changed does nothing here.
            if (mRenderer != null) {
                mRenderer.stop();
                mRs.destroy();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (mRenderer != null && visible) {
                mRenderer.start();
            } else if (mRenderer != null) {
                mRenderer.stop();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (mRenderer == null) {
                mRs = RenderScript.create(holder.getSurface());
                mRenderer = createScene(width, height);
                // The preview flag is read once here and stays fixed for the scene's life.
                mRenderer.init(mRs, getResources(), isPreview());
                mRenderer.start();
            } else {
                mRenderer.resize(width, height);
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep,
                int xPixels, int yPixels) {
            if (mRenderer != null) {
                mRenderer.setOffset(xOffset, yOffset, xPixels, yPixels);
            }
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras,
                boolean resultRequested) {
            return mRenderer == null ? null
                    : mRenderer.onCommand(action, x, y, z, extras, resultRequested);
        }
    }
}
