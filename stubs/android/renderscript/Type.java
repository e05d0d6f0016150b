// Stand-in for the RenderScript renderer.
package android.renderscript;

public class Type {
    public static Type createFromClass(RenderScript rs, Class<?> c, int size, String scriptName) {
        return new Type();
    }
}
