/*
 * When run, looks up the MessageCallback registered for the captured namespace and, if one exists,
 * hands it the client's cast device, the namespace and the message. Otherwise the message is
 * logged at debug level and dropped.
 */
package cast.api;

import castsdk.CastClientApi;

final class MessageDispatchRunnable implements Runnable {
    final CastDeviceClient channel;
    final String namespace;
    final String message;

    MessageDispatchRunnable(ControllerListenerImpl listener, CastDeviceClient channel, String namespace, String message) {
        this.channel = channel;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void run() {
        CastClientApi.MessageCallback data;
        // The map's monitor is held only for the lookup, and the callback is invoked after it is
        // released, so the handler does not run under this lock.
        synchronized (CastDeviceClient.getMessageCallbacks(this.channel)) {
            data = (CastClientApi.MessageCallback) CastDeviceClient.getMessageCallbacks(this.channel).get(this.namespace);
        }
        if (data != null) {
            data.onMessageReceived(CastDeviceClient.getCastDevice(this.channel), this.namespace, this.message);
            return;
        }
        CastDeviceClient.getLogger().debug("Discarded message for unknown namespace '%s'", this.namespace);
    }
}
