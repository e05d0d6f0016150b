// Stand-in for the RenderScript renderer.
package android.renderscript;

public class ProgramStore extends BaseObj {
    ProgramStore(RenderScript rs) { super(rs); }

    public enum DepthFunc { ALWAYS }
    public enum BlendSrcFunc { SRC_ALPHA }
    public enum BlendDstFunc { ONE_MINUS_SRC_ALPHA }

    public static class Builder {
        private final RenderScript mRS;

        public Builder(RenderScript rs, Element in, Element out) { mRS = rs; }

        public void setDepthFunc(DepthFunc func) { }
        /**
         * Ignored here; the real builder sets these blend functions.
         */
        public void setBlendFunc(BlendSrcFunc src, BlendDstFunc dst) { }
        public void setDitherEnable(boolean enable) { }
        public void setDepthMask(boolean enable) { }

        public ProgramStore create() {
            return new ProgramStore(mRS);
        }
    }
}
