/*
 * Paints a full screen overlay in three layers on each repaint: the background image or a black
 * fill, then the subclass's content in a box centred on the screen, then the banner over
 * everything. Subclasses give the content size, draw the content into the box paint works out, and
 * draw the banner across the whole screen. While the overlay is shown a timer repaints it every
 * 100 ms; showNotify starts that timer and hideNotify cancels it, so the two must come in pairs. A
 * key press restarts the content only where the subclass reports itself dismissable, which by
 * default it does not.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A full screen overlay: the background (an image, or plain black where there is none), a content
 * box centred on it, and the banner painted over both. It repaints itself while it is shown.
 */
public abstract class OverlayBase extends BaseScreen {
    private final Image background;
    /**
     * Made anew on every showNotify, because a cancelled java.util.Timer cannot take new tasks.
     */
    private Timer repaintTimer;

    protected OverlayBase(Image background) {
        this.background = background;
        this.setFullScreen(true);
    }

    protected abstract int getContentWidth();

    protected abstract int getContentHeight();

    /**
     * The box is in screen coordinates, with right = left + content width and bottom = top +
     * content height.
     */
    protected abstract void updateLayout(int left, int top, int right, int bottom, Graphics graphics);

    protected abstract void paintBanner(Graphics graphics, int width, int height);

    /**
     * Starts the overlay's content again.
     */
    public abstract void resetTimer();

    public boolean isDismissable() {
        return false;
    }

    protected void paint(Graphics graphics) {
        int width = this.getWidth();
        int height = this.getHeight();
        if(this.background != null) {
            graphics.drawImage(this.background, 0, 0, Graphics.TOP | Graphics.LEFT);
        } else {
            graphics.setColor(0);
            graphics.fillRect(0, 0, width, height);
        }

        int contentWidth = this.getContentWidth();
        int contentHeight = this.getContentHeight();
        // For example, a 240 wide screen and 200 wide content give left = 20; content wider than
        // the screen gives a negative left, so the box overhangs both edges equally.
        int left = (width - contentWidth) / 2;
        int top = (height - contentHeight) / 2;
        this.updateLayout(left, top, left + contentWidth, top + contentHeight, graphics);
        this.paintBanner(graphics, width, height);
    }

    protected void keyPressed(int keyCode) {
        if(this.isDismissable()) {
            this.resetTimer();
            this.repaint();
        }
    }

    protected void showNotify() {
        // The task runs on the timer's own thread and only asks for a repaint; the paint itself
        // happens later.
        this.repaintTimer = new Timer();
        this.repaintTimer.schedule(new TimerTask() {
            public void run() {
                repaint();
            }
        }, 0L, 100L);
    }

    protected void hideNotify() {
        this.repaintTimer.cancel();
    }
}
