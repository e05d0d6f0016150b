/*
 * Base for a wallpaper scene drawn by a RenderScript root script. A scene is built with its size,
 * then init() stores the context, resources and preview flag and gets the subclass's script from
 * createScript(). start() and stop() bind and unbind that script as the context's root. Subclasses
 * build their script with two helpers: createPrograms() registers the shared programs and named
 * textures, and createStateScript() binds a state object to slot 0 and keeps its allocation in
 * mStateAllocation for later updates. Both helpers use mRS and mResources, so they work only after
 * init() has set them.
 */
package com.mediatek.wallpaper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.ProgramFragment;
import android.renderscript.ProgramStore;
import android.renderscript.ProgramVertex;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;
import android.renderscript.Type;

public abstract class RenderScriptScene {
    protected int mWidth;
    protected int mHeight;
    protected boolean mPreview;
    protected Resources mResources;
    protected RenderScript mRS;
    protected ScriptC mScript;
    protected Allocation mStateAllocation;

    public RenderScriptScene(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void init(RenderScript rs, Resources res, boolean isPreview) {
        mRS = rs;
        mResources = res;
        mPreview = isPreview;
        // Called last, so createScript() already sees mRS, mResources and the preview flag; the
        // helpers and GrassRS's isPreview() read these.
        mScript = createScript();
    }

    public boolean isPreview() {
        return mPreview;
    }

    protected abstract ScriptC createScript();

    public void start() {
        mRS.contextBindRootScript(mScript);
    }

    public void stop() {
        mRS.contextBindRootScript(null);
    }

    /**
     * Only stores the size; subclasses also push it into their state and into their ortho window.
     */
    public void resize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setOffset(float xOffset, float yOffset, int xPixels, int yPixels) {
    }

    public Bundle onCommand(String action, int x, int y, int z, Bundle extras,
            boolean resultRequested) {
        return null;
    }

    /** Builds the root script of raw/scriptId with the state bound in slot 0. */
    protected ScriptC createStateScript(Object state, int scriptId) {
        // The allocation is filled once here. Subclasses reach the script later by changing their
        // state fields and calling mStateAllocation.data() again. A second call to this method
        // replaces mStateAllocation.
        Type stateType = Type.createFromClass(mRS, state.getClass(), 1, "WorldState");
        mStateAllocation = Allocation.createTyped(mRS, stateType);
        mStateAllocation.data(state);
        ScriptC.Builder sb = new ScriptC.Builder(mRS);
        sb.setType(stateType, "State", 0);
        sb.setScript(mResources, scriptId);
        sb.setRoot(true);
        ScriptC script = sb.create();
        script.bindAllocation(mStateAllocation, 0);
        return script;
    }

    /** Creates the programs and textures that the script finds by name; returns the ortho window. */
    protected ProgramVertex.MatrixAllocation createPrograms(int[] textureIds, String[] textureNames) {
        ProgramVertex.MatrixAllocation pvOrthoAlloc = new ProgramVertex.MatrixAllocation(mRS);
        pvOrthoAlloc.setupOrthoWindow(mWidth, mHeight);
        ProgramVertex pv = new ProgramVertex.Builder(mRS, null, null).create();
        pv.bindAllocation(pvOrthoAlloc);
        pv.setName("PVBackground");

        ProgramFragment.Builder pfb = new ProgramFragment.Builder(mRS);
        pfb.setTexture(ProgramFragment.Builder.EnvMode.REPLACE, ProgramFragment.Builder.Format.RGBA, 0);
        pfb.create().setName("PFBackground");

        ProgramStore.Builder psb = new ProgramStore.Builder(mRS, null, null);
        // Standard alpha blending: with a source alpha of 0.25, the pixel becomes 25% new color
        // over 75% of what was already drawn.
        psb.setBlendFunc(ProgramStore.BlendSrcFunc.SRC_ALPHA,
                ProgramStore.BlendDstFunc.ONE_MINUS_SRC_ALPHA);
        psb.create().setName("PFSBackground");

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at the file's own pixel size, with no density scaling, in 32-bit ARGB to match
        // the RGBA_8888 element below.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // IDs and names pair up by index, so textureNames must be at least as long as textureIds,
        // or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < textureIds.length; i++) {
            Bitmap b = BitmapFactory.decodeResource(mResources, textureIds[i], options);
            Allocation texture = Allocation.createFromBitmap(mRS, b, Element.RGBA_8888(mRS), false);
            texture.setName(textureNames[i]);
            texture.uploadToTexture(0);
        }
        return pvOrthoAlloc;
    }
}
