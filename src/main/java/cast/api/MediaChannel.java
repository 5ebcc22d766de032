/*
 * Holds a namespace that is checked at construction and an optional MessageSink. Request ids and
 * outgoing text both go through the sink. When no sink is attached, each call logs an error
 * instead, and id generation returns 0.
 */
package cast.api;

/**
 * {@link MediaChannel} sends messages on its namespace through an attached sink.
 */
public class MediaChannel {

    private final String namespace;

    private MessageSink sink;

    protected final CastLogger logger;

    protected MediaChannel(String namespace, String namespace2, String str) {
        this.logger = new CastLogger("MediaControlChannel", null);
        // Validation runs before the field is set, so a namespace rejected by
        // CastUtils.checkNamespace is never stored.
        CastUtils.checkNamespace(namespace);
        this.namespace = namespace;
    }

    protected final long generateRequestId() {
        MessageSink sink = this.sink;
        if (sink != null) {
            return sink.nextRequestId();
        }
        this.logger.error("Attempt to generate requestId without a sink");
        return 0;
    }

    public final String getNamespace() {
        return this.namespace;
    }

    public void onSinkDetached() {
        throw null;
    }

    protected final void sendTextMessage(String str, long requestId, String str2) throws IllegalStateException {
        MessageSink sink = this.sink;
        if (sink != null) {
            sink.sendMessage(this.namespace, str, requestId, null);
        } else {
            this.logger.error("Attempt to send text message without a sink");
        }
    }

    public final void setSink(MessageSink sink) {
        // The field is replaced before the detach hook runs, so the hook already sees a null sink.
        this.sink = sink;
        if (sink == null) {
            onSinkDetached();
        }
    }
}
