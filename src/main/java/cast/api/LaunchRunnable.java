/*
 * Captures a CastDeviceClient and a StringParcel and, when run, hands both to
 * CastDeviceClient.handleApplicationInfo on whichever thread executes the runnable.
 */
package cast.api;

final class LaunchRunnable implements Runnable {
    final CastDeviceClient channel;
    final StringParcel applicationInfo;

    LaunchRunnable(ControllerListenerImpl listener, CastDeviceClient channel, StringParcel applicationInfo) {
        this.channel = channel;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public final void run() {
        CastDeviceClient.handleApplicationInfo(this.channel, this.applicationInfo);
    }
}
