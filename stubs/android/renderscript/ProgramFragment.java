// Stand-in for the RenderScript renderer.
package android.renderscript;

public class ProgramFragment extends BaseObj {
    ProgramFragment(RenderScript rs) { super(rs); }

    public void bindSampler(Sampler sampler, int slot) { }

    public static class Builder {
        public enum EnvMode { REPLACE }
        public enum Format { RGBA }

        private final RenderScript mRS;

        public Builder(RenderScript rs) { mRS = rs; }

        /**
         * Ignored here; the real builder configures this texture slot.
         */
        public void setTexture(EnvMode env, Format format, int slot) { }

        public ProgramFragment create() {
            return new ProgramFragment(mRS);
        }
    }
}
