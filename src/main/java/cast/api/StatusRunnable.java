/*
 * Captures a client and a DeviceStatus and, when run, forwards both to
 * CastDeviceClient.handleDeviceStatus on the executing thread.
 */
package cast.api;

final class StatusRunnable implements Runnable {
    final CastDeviceClient channel;
    final DeviceStatus statusInfo;

    StatusRunnable(ControllerListenerImpl listener, CastDeviceClient channel, DeviceStatus statusInfo) {
        this.channel = channel;
        this.statusInfo = statusInfo;
    }

    @Override
    public final void run() {
        CastDeviceClient.handleDeviceStatus(this.channel, this.statusInfo);
    }
}
