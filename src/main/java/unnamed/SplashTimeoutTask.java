package unnamed;

import java.util.TimerTask;

/**
 * Ends the splash when its time is up.
 */
public final class SplashTimeoutTask extends TimerTask {
    private final SplashScreen splash;

    public SplashTimeoutTask(SplashScreen splash) {
        this.splash = splash;
    }

    public void run() {
        this.splash.finishSplash(0);
    }
}
