// Stand-in for the RenderScript renderer.
package android.renderscript;

/**
 * Both factories ignore rs and return a new, empty Element, unlike Android, which keeps one per
 * RenderScript context.
 */
public class Element {
    public static Element RGB_565(RenderScript rs) {
        return new Element();
    }

    public static Element RGBA_8888(RenderScript rs) {
        return new Element();
    }
}
