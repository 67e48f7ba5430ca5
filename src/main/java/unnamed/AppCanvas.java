package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * The canvas every screen draws on. The screen width is shared by all of them.
 */
public abstract class AppCanvas extends Canvas {
    private static int screenWidth;

    protected AppCanvas() {
        screenWidth = this.getWidth();
    }

    protected void sizeChanged(int width, int height) {
        screenWidth = width;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }
}
