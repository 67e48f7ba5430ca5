/*
 * Wraps the MIDP Display that belongs to a MIDlet. The constructor or create looks the Display up
 * once, and each method forwards to it: colour lookup, switching the current screen, and
 * vibration. The private no-argument constructor leaves display null, so none of the methods can
 * be used on such an instance.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class ScreenManager implements ScreenHost {
    public Display display;

    private ScreenManager() {
    }

    public ScreenManager(MIDlet midlet) {
        this.display = Display.getDisplay(midlet);
    }

    public int getColor(int colorSpecifier) {
        return this.display.getColor(colorSpecifier);
    }

    public void setScreen(AppCanvas canvas) {
        this.display.setCurrent(canvas);
    }

    public void setScreen(ScreenView view) {
        // The cast needs the view object to also be a Displayable. Otherwise it throws
        // ClassCastException.
        this.display.setCurrent((Displayable)view);
    }

    public void setScreen(Displayable displayable) {
        this.display.setCurrent(displayable);
    }

    public boolean vibrate(int duration) {
        // Display.vibrate returns false when the application cannot control vibration or is not in
        // the foreground.
        return this.display.vibrate(duration);
    }

    public static ScreenManager create(MIDlet midlet) {
        return new ScreenManager(midlet);
    }
}
