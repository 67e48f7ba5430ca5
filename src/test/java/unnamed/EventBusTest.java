/*
 * Checks EventBus dispatch: handlers registered under a null name hear every event, before the
 * named ones; a named handler hears only its own event, in registration order; and a handler that
 * throws does not stop the handlers after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class EventBusTest {
    private static EventHandler recorder(final String name, final Vector heard) {
        return new EventHandler() {
            public void handle(String eventName, Object value) {
                heard.addElement(name + ":" + eventName + "=" + value);
            }
        };
    }

    @Test
    public void namedHandlersHearTheirEventAndGlobalOnesHearEveryEventFirst() {
        Vector heard = new Vector();
        EventBus bus = EventBus.getInstance();
        bus.addListener("saved", recorder("named", heard));
        bus.addListener("saved", new EventHandler() {
            public void handle(String eventName, Object value) {
                throw new RuntimeException("a failing handler");
            }
        });
        // The throwing handler sits between "named" and "second", so "second" in the result shows
        // dispatch carries on past a failure.
        bus.addListener("saved", recorder("second", heard));
        bus.addListener("loaded", recorder("other", heard));
        for(int i = 0; i < 5; ++i) {
            bus.addListener(null, recorder("global" + i, heard));
        }
        // The "loaded" handler must stay silent for "saved".
        EventBus.dispatch("saved", "x", null);
        assertEquals("[global0:saved=x, global1:saved=x, global2:saved=x, global3:saved=x, "
                + "global4:saved=x, named:saved=x, second:saved=x]", heard.toString());
    }
}
