package unnamed;

/**
 * A screen of the MIDlet, shown full screen or with the device's status area.
 */
public abstract class BaseScreen extends AppCanvas {
    public void setFullScreen(boolean fullScreen) {
        this.setFullScreenMode(fullScreen);
    }

    public int getScreenHeight() {
        return this.getHeight();
    }
}
