// Stand-in for the RenderScript renderer.
package android.renderscript;

public class Sampler {
    public enum Value { NEAREST, WRAP }

    public static class Builder {
        public Builder(RenderScript rs) { }

        /**
         * These setters discard their values, and create returns an empty Sampler, unlike Android,
         * which builds the sampler from them.
         */
        public void setMin(Value value) { }
        public void setMag(Value value) { }
        public void setWrapS(Value value) { }
        public void setWrapT(Value value) { }

        public Sampler create() {
            return new Sampler();
        }
    }
}
