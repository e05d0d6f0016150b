/*
 * Fireworks scene: three textures, plus a WorldState of width, height and xOffset bound to the
 * script in slot 0. resize() and setOffset() change the same WorldState and push it again through
 * mStateAllocation. resize() also resets the ortho window kept from createPrograms(). Both rely on
 * createScript() having run in init().
 */
package com.mediatek.wallpaper.fireworks;

import android.renderscript.ProgramVertex;
import android.renderscript.ScriptC;

import com.mediatek.wallpaper.R;
import com.mediatek.wallpaper.RenderScriptScene;

class FireWorksRS extends RenderScriptScene {

    private final WorldState mWorldState = new WorldState();
    private ProgramVertex.MatrixAllocation mPvOrthoAlloc;

    public FireWorksRS(int width, int height) {
        super(width, height);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        mWorldState.width = width;
        mWorldState.height = height;
        mStateAllocation.data(mWorldState);
        mPvOrthoAlloc.setupOrthoWindow(width, height);
    }

    @Override
    protected ScriptC createScript() {
        mPvOrthoAlloc = createPrograms(new int[] {R.drawable.background, R.drawable.flares,
                R.drawable.star}, new String[] {"TBackground", "TFlares", "TStar"});

        mWorldState.width = mWidth;
        mWorldState.height = mHeight;
        ScriptC script = createStateScript(mWorldState, R.raw.fireworks);
        script.setClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        return script;
    }

    @Override
    public void setOffset(float xOffset, float yOffset, int xPixels, int yPixels) {
        // Only the horizontal offset reaches the script; the other arguments are ignored.
        mWorldState.xOffset = xOffset;
        mStateAllocation.data(mWorldState);
    }

    static class WorldState {
        public int width;
        public int height;
        public float xOffset;
    }
}
