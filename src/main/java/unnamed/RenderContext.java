package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Handed to update(): the canvas an element is painted on and the element's place there.
 */
public class RenderContext {
    private final Canvas canvas;
    private final int x;
    private final int y;

    public RenderContext(Canvas canvas, int x, int y) {
        this.canvas = canvas;
        this.x = x;
        this.y = y;
    }

    /**
     * Asks the canvas to repaint an area given relative to the element.
     */
    public void repaint(int x, int y, int width, int height) {
        this.canvas.repaint(this.x + x, this.y + y, width, height);
    }
}
