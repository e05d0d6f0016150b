package com.mediatek.wallpaper.fireworks;

import android.renderscript.Allocation;
import android.renderscript.ProgramVertex;
import android.renderscript.ScriptC;
import android.renderscript.Type;

import com.mediatek.wallpaper.R;
import com.mediatek.wallpaper.RenderScriptScene;

class FireWorksRS extends RenderScriptScene {

    private static final int RSID_STATE = 0;

    private final WorldState mWorldState = new WorldState();
    private Allocation mStateAllocation;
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
        Type stateType = Type.createFromClass(mRS, WorldState.class, 1, "WorldState");
        mStateAllocation = Allocation.createTyped(mRS, stateType);
        mStateAllocation.data(mWorldState);
        ScriptC.Builder sb = new ScriptC.Builder(mRS);
        sb.setType(stateType, "State", RSID_STATE);
        sb.setScript(mResources, R.raw.fireworks);
        sb.setRoot(true);
        ScriptC script = sb.create();
        script.setClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        script.bindAllocation(mStateAllocation, RSID_STATE);
        return script;
    }

    @Override
    public void setOffset(float xOffset, float yOffset, int xPixels, int yPixels) {
        mWorldState.xOffset = xOffset;
        mStateAllocation.data(mWorldState);
    }

    static class WorldState {
        public int width;
        public int height;
        public float xOffset;
    }
}
