// Stand-in for the RenderScript renderer.
package android.renderscript;

public class BaseObj {
    final RenderScript mRS;

    BaseObj(RenderScript rs) { mRS = rs; }

    public void setName(String name) {
        mRS.mNamedObjects.put(name, this);
    }
}
