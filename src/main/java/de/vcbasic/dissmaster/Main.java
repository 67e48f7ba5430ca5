package de.vcbasic.dissmaster;

import javax.microedition.midlet.MIDlet;

import unnamed.RandomTipBanner;
import unnamed.ScreenManager;
import unnamed.SplashOwner;
import unnamed.SplashScreen;

/**
 * The MIDlet. It opens on the splash screen and shows the tip banner once the splash is done.
 */
public class Main extends MIDlet implements SplashOwner {
    public static Main instance;
    public Language language;
    private ScreenManager screenManager;

    public Main() {
        instance = this;
    }

    protected void startApp() {
        // startApp runs again after a pause; the screens are set up on the first call only.
        if(this.screenManager == null) {
            this.language = new Language(System.getProperty("microedition.locale"));
            this.screenManager = ScreenManager.create(this);
            this.screenManager.setScreen(new SplashScreen(this, 0));
        }
    }

    public void splashScreenDone() {
        this.screenManager.setScreen(new RandomTipBanner());
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
