// Stand-in for the RenderScript renderer.
package android.renderscript;

public class ProgramVertex extends BaseObj {
    ProgramVertex(RenderScript rs) { super(rs); }

    public void bindAllocation(MatrixAllocation allocation) { }

    public static class Builder {
        private final RenderScript mRS;

        public Builder(RenderScript rs, Element in, Element out) { mRS = rs; }

        public void setTextureMatrixEnable(boolean enable) { }

        public ProgramVertex create() {
            return new ProgramVertex(mRS);
        }
    }

    public static class MatrixAllocation {
        public MatrixAllocation(RenderScript rs) { }
        /**
         * Empty here; the real one sets an orthographic projection.
         */
        public void setupOrthoWindow(int width, int height) { }
    }
}
