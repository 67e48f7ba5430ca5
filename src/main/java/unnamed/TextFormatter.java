package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Measures and draws a TextLabel's lines in place of its font. A label's caller hands one in
 * through style value 88.
 */
public abstract class TextFormatter {
    /**
     * True where each label needs an instance of its own, made through the no-arg constructor.
     */
    public boolean perLabelInstance;

    public abstract void applyStyle(StyleSheet style);

    public abstract void onUpdate(TextLabel label, RenderContext context);

    public abstract void drawString(String text, int color, int x, int y, int anchor, Graphics graphics);

    public abstract int stringWidth(String text);

    public abstract int getHeight();
}
