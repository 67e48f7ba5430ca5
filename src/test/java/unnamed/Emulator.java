package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

import de.vcbasic.dissmaster.Main;

/**
 * Runs the MIDlet once per test run in the emulator's Headless mode, so that the tests have the
 * device behind javax.microedition, and reads the private state the tests check.
 */
final class Emulator {
    /** The screen the MIDlet showed first. */
    static Displayable firstScreen;

    static synchronized Main start() throws InterruptedException {
        if(firstScreen == null) {
            Headless.main(new String[] {"--appclassloader", "system", Main.class.getName()});
            for(long end = System.currentTimeMillis() + 10000; Main.instance == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(5);
            }
            firstScreen = waitForScreen(Displayable.class, 10000);
        }
        return Main.instance;
    }

    static Display display() {
        return Display.getDisplay(Main.instance);
    }

    /** Waits up to timeout ms for the display to show a screen of the given class. */
    static Displayable waitForScreen(Class type, long timeout) throws InterruptedException {
        long end = System.currentTimeMillis() + timeout;
        while(!type.isInstance(display().getCurrent()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return display().getCurrent();
    }

    static Object get(Object owner, String name) throws Exception {
        return field(owner, name).get(owner);
    }

    static void set(Object owner, String name, Object value) throws Exception {
        field(owner, name).set(owner, value);
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        for(Class type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                if(type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }
}
