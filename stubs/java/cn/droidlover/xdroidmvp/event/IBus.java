// Stand-in for XDroidMvp's IBus (cn.droidlover.xdroidmvp.event): the event bus that screens register on and post to.
package cn.droidlover.xdroidmvp.event;

public interface IBus {

    void register(Object object);

    void unregister(Object object);

    void post(IEvent event);

    /**
     * An event posted through the bus; the tag tells events of one class apart.
     */
    interface IEvent {
        int getTag();
    }
}
