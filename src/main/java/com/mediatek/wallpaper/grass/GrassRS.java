/*
 * Grass scene whose script gets seven textures, a WorldState of size, offset and preview flag in
 * slot 0, and the default time zone's ID. The zone is set when the script is built. It is set
 * again by an ACTION_TIMEZONE_CHANGED receiver that is registered only between start() and stop().
 * Size and offset changes update the shared WorldState and push it through mStateAllocation.
 */
package com.mediatek.wallpaper.grass;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.renderscript.ProgramVertex;
import android.renderscript.ScriptC;

import com.mediatek.wallpaper.R;
import com.mediatek.wallpaper.RenderScriptScene;

import java.util.TimeZone;

class GrassRS extends RenderScriptScene {

    private final Context mContext;
    private final WorldState mWorldState = new WorldState();
    private ProgramVertex.MatrixAllocation mPvOrthoAlloc;
    private boolean mTimeZoneTrackerRegistered;
    private final BroadcastReceiver mTimeZoneTracker = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the current default zone rather than anything in the intent. A change made
            // while stopped is not picked up by the next start().
            mScript.setTimeZone(TimeZone.getDefault().getID());
        }
    };

    public GrassRS(Context context, int width, int height) {
        super(width, height);
        mContext = context;
    }

    @Override
    public void start() {
        super.start();
        // The engine can call start() twice in a row, on the first surface change and again on
        // becoming visible; the flag keeps the receiver to one registration.
        if (!mTimeZoneTrackerRegistered) {
            mContext.registerReceiver(mTimeZoneTracker, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
            mTimeZoneTrackerRegistered = true;
        }
    }

    @Override
    public void stop() {
        super.stop();
        // unregisterReceiver() throws IllegalArgumentException for a receiver that is not
        // registered, so this unregisters only after a matching start().
        if (mTimeZoneTrackerRegistered) {
            mContext.unregisterReceiver(mTimeZoneTracker);
            mTimeZoneTrackerRegistered = false;
        }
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
        mPvOrthoAlloc = createPrograms(new int[] {R.drawable.night, R.drawable.sunrise,
                R.drawable.sky, R.drawable.sunset, R.drawable.dandelion, R.drawable.firefly1,
                R.drawable.firefly2}, new String[] {"TNight", "TSunrise", "TSky", "TSunset",
                "TDandelion", "TFirefly1", "TFirefly2"});

        mWorldState.width = mWidth;
        mWorldState.height = mHeight;
        // The flag goes into the state as 1 or 0.
        mWorldState.isPreview = isPreview() ? 1 : 0;
        ScriptC script = createStateScript(mWorldState, R.raw.grass);
        script.setTimeZone(TimeZone.getDefault().getID());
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
        public int isPreview;
    }
}
