/*
 * Builds a RenderScript wallpaper scene from layered textures, a state struct and a touch struct.
 * createScript sets up the vertex, store and fragment programs, creates the two structs and
 * seventeen textures, then compiles the raw script and binds the state and touch allocations to
 * slots 0 and 1. resize, setOffset and onCommand change the Java WorldState or Touch object and
 * push it with data() so the script sees the new values. Those three methods dereference fields
 * that only createScript fills in, so it must run first.
 */
package com.mediatek.wallpaper.wildworld;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.ProgramFragment;
import android.renderscript.ProgramStore;
import android.renderscript.ProgramVertex;
import android.renderscript.Sampler;
import android.renderscript.ScriptC;
import android.renderscript.Type;

import com.mediatek.wallpaper.R;
import com.mediatek.wallpaper.RenderScriptScene;

import java.util.TimeZone;

class WildWorldRs extends RenderScriptScene {

    private static final String TAG = "WildworldRs";

    private static final int RSID_STATE = 0;
    private static final int RSID_TOUCH = 1;
    private static final int RSID_TEXTURE_DINOSAUR = 0;
    private static final int RSID_TEXTURE_PTEROSAUR = 1;
    private static final int RSID_TEXTURE_FIREBALL = 2;
    private static final int RSID_TEXTURE_LAYER1 = 3;
    private static final int RSID_TEXTURE_LAYER11 = 4;
    private static final int RSID_TEXTURE_LAYER2 = 5;
    private static final int RSID_TEXTURE_LAYER21 = 6;
    private static final int RSID_TEXTURE_LAYER3 = 7;
    private static final int RSID_TEXTURE_LAYER31 = 8;
    private static final int RSID_TEXTURE_LAYER4 = 9;
    private static final int RSID_TEXTURE_LAYER41 = 10;
    private static final int RSID_TEXTURE_LAYER5 = 11;
    private static final int RSID_TEXTURE_LAYER51 = 12;
    private static final int RSID_TEXTURE_BGDAY = 13;
    private static final int RSID_TEXTURE_BGDAY1 = 14;
    private static final int RSID_TEXTURE_BGNIGHT = 15;
    private static final int RSID_TEXTURE_BGNIGHT1 = 16;
    /**
     * Size buckets handed to the script as WorldState.density; getDensity picks one from the scene
     * size.
     */
    private static final int DENSITY_240X320 = 1;
    private static final int DENSITY_240X400 = 2;
    private static final int DENSITY_320X480 = 3;
    private static final int DENSITY_480X800 = 4;
    /**
     * Parallel to TEXTURE_NAME: entry i is decoded and given name i, so both arrays must keep the
     * same length and order.
     */
    private static final int[] TEXTURE_ID = {
            R.drawable.ww_bgday,
            R.drawable.ww_bgday1,
            R.drawable.ww_bgnight,
            R.drawable.ww_bgnight1,
            R.drawable.ww_layer5,
            R.drawable.ww_layer51,
            R.drawable.ww_layer4,
            R.drawable.ww_layer41,
            R.drawable.ww_layer3,
            R.drawable.ww_layer31,
            R.drawable.ww_layer2,
            R.drawable.ww_layer21,
            R.drawable.ww_layer1,
            R.drawable.ww_layer11,
            R.drawable.ww_pterosaur,
            R.drawable.ww_dinosaur,
            R.drawable.ww_fireball
    };
    private static final String[] TEXTURE_NAME = {
            "TBgday",
            "TBgday1",
            "TBgnight",
            "TBgnight1",
            "TLayer5",
            "TLayer51",
            "TLayer4",
            "TLayer41",
            "TLayer3",
            "TLayer31",
            "TLayer2",
            "TLayer21",
            "TLayer1",
            "TLayer11",
            "TPterosaur",
            "TDinosaur",
            "TFireball"
    };

    private Touch mTouch;
    private WorldState mWorldState;
    private Type mStateType;
    private Allocation mStateAllocation;
    private Type mTouchType;
    private Allocation mTouchAllocation;
    private Sampler mSampler;
    private Allocation[] mTextures;
    /**
     * inScaled is off so bitmaps decode at their stored pixel size without density scaling, and
     * ARGB_8888 keeps the alpha channel the layers need.
     */
    private final BitmapFactory.Options mOptionsARGB = new BitmapFactory.Options();
    private ProgramFragment mPfBackground;
    private ProgramStore mPfsBackground;
    private ProgramVertex mPvBackground;
    private ProgramVertex.MatrixAllocation mPvOrthoAlloc;

    public WildWorldRs(int width, int height) {
        super(width, height);
        mOptionsARGB.inScaled = false;
        mOptionsARGB.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void resize(int width, int height) {
        // The state always gets the smaller side as width and the larger as height, so 800x480
        // becomes width 480, height 800; the ortho window below still uses mWidth and mHeight
        // unswapped.
        super.resize(width, height);
        if (width < height) {
            mWorldState.width = width;
            mWorldState.height = height;
        } else {
            mWorldState.width = height;
            mWorldState.height = width;
        }
        // Copies the whole WorldState into the allocation; without it the script keeps the old
        // size.
        mStateAllocation.data(mWorldState);
        mPvOrthoAlloc.setupOrthoWindow(mWidth, mHeight);
    }

    @Override
    protected ScriptC createScript() {
        // Programs, state and textures are created before the builder so the named objects and
        // allocations exist when the script is compiled and bound.
        createProgramVertex();
        createProgramFragmentStore();
        createProgramFragment();

        createState();
        loadTextures();

        ScriptC.Builder sb = new ScriptC.Builder(mRS);
        // The slot numbers given here must match those in bindAllocation below, or the script
        // would read the wrong struct.
        sb.setType(mStateType, "State", RSID_STATE);
        sb.setType(mTouchType, "Touch", RSID_TOUCH);
        sb.setScript(mResources, R.raw.wildworld);
        sb.setRoot(true);

        ScriptC script = sb.create();
        // Opaque black is cleared behind each frame.
        script.setClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // The script receives the device's time zone ID so its time values follow local time.
        script.setTimeZone(TimeZone.getDefault().getID());
        script.bindAllocation(mStateAllocation, RSID_STATE);
        script.bindAllocation(mTouchAllocation, RSID_TOUCH);
        return script;
    }

    private void createState() {
        mWorldState = new WorldState();
        mWorldState.width = mWidth;
        mWorldState.height = mHeight;
        // Density is computed once from the creation size; resize does not recompute it.
        mWorldState.density = getDensity();
        mWorldState.isPreview = isPreview() ? 1 : 0;
        // Preview starts at offset 0.5, the middle of the 0..1 range, since no scrolling offsets
        // arrive there.
        mWorldState.xOffset = isPreview() ? 0.5f : 0.0f;

        mStateType = Type.createFromClass(mRS, WorldState.class, 1, "WorldState");
        mStateAllocation = Allocation.createTyped(mRS, mStateType);
        mStateAllocation.data(mWorldState);

        mTouch = new Touch();
        // Coordinates of -1 with command 0 mean no tap is pending.
        mTouch.x = -1.0f;
        mTouch.y = -1.0f;
        mTouch.command = 0;

        mTouchType = Type.createFromClass(mRS, Touch.class, 1, "TouchState");
        mTouchAllocation = Allocation.createTyped(mRS, mTouchType);
        mTouchAllocation.data(mTouch);
    }

    private int getDensity() {
        // Buckets are tested smallest first and the first match wins. For 320x480 the two 240-wide
        // tests fail and DENSITY_320X480 is returned; 480x320 matches the 480x800 test; anything
        // larger, such as 480x854, also falls back to DENSITY_480X800.
        if (mWidth <= 240 && mHeight <= 320) {
            return DENSITY_240X320;
        }
        if (mWidth <= 240 && mHeight <= 400) {
            return DENSITY_240X400;
        }
        if (mWidth <= 320 && mHeight <= 480) {
            return DENSITY_320X480;
        }
        if (mWidth <= 480 && mHeight <= 800) {
            return DENSITY_480X800;
        }
        return DENSITY_480X800;
    }

    private void loadTextures() {
        mTextures = new Allocation[TEXTURE_ID.length];
        for (int i = 0; i < TEXTURE_ID.length; i++) {
            mTextures[i] = loadTextureARGB(TEXTURE_ID[i], TEXTURE_NAME[i]);
            // Each texture is uploaded right after loading, starting at mip level 0.
            mTextures[i].uploadToTexture(0);
        }
    }

    private Allocation loadTexture(int id, String name) {
        Allocation allocation = Allocation.createFromBitmapResource(mRS, mResources,
                id, Element.RGB_565(mRS), false);
        allocation.setName(name);
        return allocation;
    }

    private Allocation loadTextureARGB(int id, String name) {
        // Decoding with mOptionsARGB keeps pixel size and alpha; the allocation is RGBA_8888 with
        // no generated mipmaps.
        Bitmap b = BitmapFactory.decodeResource(mResources, id, mOptionsARGB);
        Allocation allocation = Allocation.createFromBitmap(mRS, b,
                Element.RGBA_8888(mRS), false);
        allocation.setName(name);
        return allocation;
    }

    private Allocation loadTextureARGBRes(int id, String name) {
        Allocation allocation = Allocation.createFromBitmapResource(mRS, mResources,
                id, Element.RGBA_8888(mRS), false);
        allocation.setName(name);
        return allocation;
    }

    private void createProgramFragment() {
        Sampler.Builder sampleBuilder = new Sampler.Builder(mRS);
        // Nearest filtering keeps texels unblended, and WRAP repeats the texture when coordinates
        // leave 0..1.
        sampleBuilder.setMin(Sampler.Value.NEAREST);
        sampleBuilder.setMag(Sampler.Value.NEAREST);
        sampleBuilder.setWrapS(Sampler.Value.WRAP);
        sampleBuilder.setWrapT(Sampler.Value.WRAP);
        mSampler = sampleBuilder.create();

        ProgramFragment.Builder builder = new ProgramFragment.Builder(mRS);
        // REPLACE outputs the texture's RGBA colour directly, from texture unit 0.
        builder.setTexture(ProgramFragment.Builder.EnvMode.REPLACE, ProgramFragment.Builder.Format.RGBA, 0);
        mPfBackground = builder.create();
        mPfBackground.setName("PFBackground");
        // The sampler goes to slot 0, the same unit the texture is set on above.
        mPfBackground.bindSampler(mSampler, 0);
    }

    private void createProgramFragmentStore() {
        ProgramStore.Builder builder = new ProgramStore.Builder(mRS, null, null);
        // Depth tests always pass and depth writes are off, so draw order alone decides which
        // layer ends up on top.
        builder.setDepthFunc(ProgramStore.DepthFunc.ALWAYS);
        // Standard alpha blending lets transparent parts of a layer show the layers drawn before
        // it.
        builder.setBlendFunc(ProgramStore.BlendSrcFunc.SRC_ALPHA,
                ProgramStore.BlendDstFunc.ONE_MINUS_SRC_ALPHA);
        builder.setDitherEnable(false);
        builder.setDepthMask(false);
        mPfsBackground = builder.create();
        mPfsBackground.setName("PFSBackground");
    }

    private void createProgramVertex() {
        mPvOrthoAlloc = new ProgramVertex.MatrixAllocation(mRS);
        // Maps drawing coordinates to screen pixels for the current scene size; resize calls this
        // again.
        mPvOrthoAlloc.setupOrthoWindow(mWidth, mHeight);
        
        ProgramVertex.Builder pvb = new ProgramVertex.Builder(mRS, null, null);
        // The texture matrix is enabled so texture coordinates can be transformed before sampling.
        pvb.setTextureMatrixEnable(true);
        mPvBackground = pvb.create();
        mPvBackground.bindAllocation(mPvOrthoAlloc);
        mPvBackground.setName("PVBackground");
    }

    @Override
    public void setOffset(float xOffset, float yOffset, int xPixels, int yPixels) {
        // Only the horizontal offset, a 0..1 fraction, reaches the script; the vertical offsets are ignored.
        mWorldState.xOffset = xOffset;
        // Pushes the new offset so the script can use it on its next frame.
        mStateAllocation.data(mWorldState);
    }

    @Override
    public Bundle onCommand(String action, int x, int y, int z, Bundle extras,
            boolean resultRequested) {
        // Only taps are handled; other actions leave the touch state unchanged, and null is
        // returned even if a result is requested.
        if (WallpaperManager.COMMAND_TAP.equals(action)) {
            mTouch.x = x;
            mTouch.y = y;
            // Command 1 marks a tap at (x, y) for the script.
            mTouch.command = 1;
            mTouchAllocation.data(mTouch);
        }
        return null;
    }

    /**
     * Mirrored into mStateAllocation through the "WorldState" type; isPreview is an int flag, 1 or
     * 0.
     */
    static class WorldState {
        public int width;
        public int height;
        public int isPreview;
        public int density;
        public int frameCount;
        public float xOffset;
    }

    /**
     * Mirrored into mTouchAllocation through the "TouchState" type.
     */
    static class Touch {
        public float x;
        public float y;
        public int command;
    }
}
