// Stand-in for the RenderScript renderer.
package android.renderscript;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class Allocation extends BaseObj {
    public final Map<String, Object> mValues = new LinkedHashMap<>();

    Allocation(RenderScript rs) { super(rs); }

    public static Allocation createTyped(RenderScript rs, Type type) {
        return new Allocation(rs);
    }

    public static Allocation createFromBitmap(RenderScript rs, Object bitmap, Element e, boolean mips) {
        return new Allocation(rs);
    }

    public static Allocation createFromBitmapResource(RenderScript rs, Object res, int id, Element e,
            boolean mips) {
        return new Allocation(rs);
    }

    /**
     * Does nothing here; the real method uploads the bitmap to a GL texture.
     */
    public void uploadToTexture(int baseMipLevel) { }

    public void data(Object values) {
        try {
            for (Field field : values.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                mValues.put(field.getName(), field.get(values));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
