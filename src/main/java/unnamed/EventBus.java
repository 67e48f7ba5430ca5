/*
 * Routes a named event and its value to registered handlers through one shared static instance.
 * dispatch first calls the global handlers held in a ListenerList's items array, then the handlers
 * stored under the event name in a Hashtable of arrays. Each handler call sits in its own try
 * block, so an exception from one handler is dropped and the rest still run. addListener picks the
 * global list or the keyed table depending on whether a name is given.
 */
package unnamed;

import java.util.Hashtable;

public final class EventBus {
    private final ListenerList globalListeners = new ListenerList();
    private static EventBus instance = new EventBus();
    private final Hashtable listeners = new Hashtable();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return instance;
    }

    public static void dispatch(String eventName, Object value, Object extra) {
        // The global backing array can have trailing empty slots, and the loop treats the first
        // null as the end of the list.
        Object[] handlers = instance.globalListeners.items;

        for(int index = 0; index < handlers.length; ++index) {
            EventHandler handler;
            if((handler = (EventHandler)handlers[index]) == null) {
                break;
            }

            try {
                handler.handle(eventName, value);
            } catch (Exception e) {
                ;
            }
        }

        EventHandler[] keyedHandlers;
        // Keyed handlers always run after every global handler. An event name with no entry skips
        // this step.
        if((keyedHandlers = (EventHandler[])instance.listeners.get(eventName)) != null) {
            for(int index = 0; index < keyedHandlers.length; ++index) {
                EventHandler handler = keyedHandlers[index];

                try {
                    handler.handle(eventName, value);
                } catch (Exception e) {
                    ;
                }
            }
        }

    }

    public final void addListener(String eventName, EventHandler handler) {
        // A handler with no event name joins the global list and receives every event; one with a
        // name is keyed by it and receives that event alone.
        if(eventName == null) {
            this.globalListeners.add(handler);
            return;
        }

        EventHandler[] keyedHandlers = (EventHandler[])this.listeners.get(eventName);
        int count = keyedHandlers == null ? 0 : keyedHandlers.length;
        // Each add copies into a new array one slot longer, so 2 handlers become a 3-slot array. A
        // dispatch already looping over the old array keeps seeing it. Adding the same handler
        // twice makes it run twice.
        EventHandler[] grown = new EventHandler[count + 1];
        if(keyedHandlers != null) {
            System.arraycopy(keyedHandlers, 0, grown, 0, count);
        }

        grown[count] = handler;
        this.listeners.put(eventName, grown);
    }
}
