// Stand-in for the RenderScript renderer.
package android.renderscript;

import java.util.Map;
import java.util.TreeMap;

public class ScriptC extends BaseObj {
    public int mScriptId;
    public final Map<Integer, Allocation> mAllocations = new TreeMap<>();
    public String mTimeZone;

    ScriptC(RenderScript rs) { super(rs); }

    /**
     * Ignored here; the real script clears each frame to this color.
     */
    public void setClearColor(float r, float g, float b, float a) { }

    public void setTimeZone(String timeZone) {
        mTimeZone = timeZone;
    }

    public void bindAllocation(Allocation allocation, int slot) {
        mAllocations.put(slot, allocation);
    }

    public static class Builder {
        private final ScriptC mScript;

        public Builder(RenderScript rs) { mScript = new ScriptC(rs); }

        public void setType(Type type, String name, int slot) { }
        public void setScript(Object resources, int id) { mScript.mScriptId = id; }
        public void setRoot(boolean root) { }

        public ScriptC create() {
            return mScript;
        }
    }
}
