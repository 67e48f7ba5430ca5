package unnamed;

/**
 * A colour as a style holds it.
 */
public final class ColorValue {
    private final int rgb;

    public ColorValue(int rgb) {
        this.rgb = rgb;
    }

    public int getRgb() {
        return this.rgb;
    }
}
