/*
 * Captures a client and an error code and, when run, passes the code to that client's cast
 * listener through notifyError, on whichever thread executes it.
 */
package cast.api;

final class ErrorCallbackRunnable implements Runnable {
    final CastDeviceClient channel;
    final int errorCode;

    ErrorCallbackRunnable(ControllerListenerImpl listener, CastDeviceClient channel, int errorCode) {
        this.channel = channel;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        CastDeviceClient.getCastListener(this.channel).notifyError(this.errorCode);
    }
}
