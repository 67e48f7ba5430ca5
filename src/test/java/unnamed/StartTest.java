/*
 * Runs the MIDlet in the emulator and checks its start-up: the splash comes first and the banner
 * follows when it ends. It also checks that finishing a splash notifies its owner exactly once and
 * cancels its timer, and that ScreenManager makes both a canvas and a ScreenView form the current
 * screen. The tests share a single emulator run, so the last test restores the screen it found.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class StartTest {
    @Test
    public void midletOpensOnTheSplashAndShowsTheBannerWhenItEnds() throws Exception {
        Emulator.start();
        assertTrue(Emulator.firstScreen instanceof SplashScreen);
        // The 8000 ms wait leaves room for the splash to run its course before the banner appears.
        assertTrue(Emulator.waitForScreen(RandomTipBanner.class, 8000) instanceof RandomTipBanner);
    }

    @Test
    public void finishingTheSplashTellsItsOwnerOnceAndStopsItsTimer() throws Exception {
        Emulator.start();
        final int[] calls = new int[1];
        SplashScreen splash = new SplashScreen(new SplashOwner() {
            public void splashScreenDone() {
                ++calls[0];
            }
        }, 0);
        // Kept before finishing, because finishSplash leaves the field null.
        Timer timer = splash.timer;
        splash.finishSplash(0);
        assertEquals(1, calls[0]);
        assertNull(splash.timer);
        try {
            // Scheduling on a cancelled java.util.Timer throws IllegalStateException, so this
            // exception proves the timer was cancelled and not merely dropped.
            timer.schedule(new SplashTimeoutTask(splash), 0L);
            fail("the splash's timer still runs");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void screenManagerMakesCanvasesAndViewsCurrent() throws Exception {
        Emulator.start();
        // The start shows the banner last; it is put back at the end.
        Displayable banner = Emulator.waitForScreen(RandomTipBanner.class, 8000);
        // Emulator.start returns the running Main without starting it again, so this is a second
        // manager for the same MIDlet.
        ScreenManager manager = ScreenManager.create(Emulator.start());
        AppCanvas canvas = new BaseScreen() {
            protected void paint(Graphics graphics) {
            }
        };
        manager.setScreen(canvas);
        assertTrue(Emulator.waitForScreen(canvas.getClass(), 2000) == canvas);
        class View extends Form implements ScreenView {
            View() {
                super("view");
            }
        }
        // The cast makes the call take setScreen's ScreenView form, since View is also a
        // Displayable.
        manager.setScreen((ScreenView)new View());
        assertTrue(Emulator.waitForScreen(View.class, 2000) instanceof View);
        // Puts the banner back so that later tests on the shared emulator find the screen the
        // MIDlet left.
        manager.setScreen(banner);
        assertTrue(Emulator.waitForScreen(RandomTipBanner.class, 2000) == banner);
    }
}
