/*
 * Shows a full-screen logo on a black background, then hands control back to its owner. The
 * constructor loads the image and schedules a SplashTimeoutTask five seconds out on its own Timer.
 * finishSplash cancels that timer and calls the owner's splashScreenDone.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends BaseScreen {
    private int backgroundColor = 0xFFFFFF;
    private Image logo = null;
    SplashOwner owner = null;
    Timer timer = null;
    private boolean done = false;

    public SplashScreen(SplashOwner owner, int mode) {
        // Overrides the white field default, so paint fills with black.
        this.backgroundColor = 0;

        try {
            this.setFullScreen(true);
            this.logo = Image.createImage("/ssc.png");
        } catch (IOException e) {
            // A missing logo is only logged. paint then draws just the background.
            e.printStackTrace();
        }

        this.setFullScreen(true);
        this.owner = owner;
        this.timer = new Timer();
        this.timer.schedule(new SplashTimeoutTask(this), 5000L);
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(this.backgroundColor);
        graphics.fillRect(0, 0, AppCanvas.getScreenWidth(), this.getScreenHeight());
        if(this.logo != null) {
            // MIDP treats anchor 0 as TOP|LEFT, so the logo sits at the top-left corner.
            graphics.drawImage(this.logo, 0, 0, 0);
        }

    }

    protected final void finishSplash(int reason) {
        if(this.timer != null) {
            this.timer.cancel();
        }

        // Clearing the timer makes a second call skip the cancel. The owner is still notified on
        // every call.
        this.timer = null;
        this.owner.splashScreenDone();
    }
}
