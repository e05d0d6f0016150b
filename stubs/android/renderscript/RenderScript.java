// Stand-in for the RenderScript renderer.
package android.renderscript;

import java.util.LinkedHashMap;
import java.util.Map;

public class RenderScript {
    public final Map<String, BaseObj> mNamedObjects = new LinkedHashMap<>();
    public ScriptC mRootScript;
    public boolean mDestroyed;

    public static RenderScript create(Object surface) {
        return new RenderScript();
    }

    public void contextBindRootScript(ScriptC script) {
        mRootScript = script;
    }

    /**
     * Only sets a flag; the real one frees the context.
     */
    public void destroy() {
        mDestroyed = true;
    }
}
