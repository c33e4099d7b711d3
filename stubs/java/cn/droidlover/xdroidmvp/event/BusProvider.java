// Stand-in for XDroidMvp's BusProvider: hands out the one IBus, here over greenrobot's EventBus, so
// @Subscribe methods of registered objects receive what is posted.
package cn.droidlover.xdroidmvp.event;

import org.greenrobot.eventbus.EventBus;

public class BusProvider {

    private static final IBus bus = new IBus() {
        @Override
        public void register(Object object) {
            // A screen may register both by useEventBus() and by hand: the second call is a no-op.
            if (!EventBus.getDefault().isRegistered(object)) {
                EventBus.getDefault().register(object);
            }
        }

        @Override
        public void unregister(Object object) {
            if (EventBus.getDefault().isRegistered(object)) {
                EventBus.getDefault().unregister(object);
            }
        }

        @Override
        public void post(IEvent event) {
            EventBus.getDefault().post(event);
        }
    };

    public static IBus getBus() {
        return bus;
    }
}
