/*
 * Immutable value holding one received message: its data text, an optional last-event id and an
 * optional origin URI, with equality and hashing based on all three fields.
 */
package de.quarilio.hypro.eventsource;

import java.net.URI;

public class MessageEvent {
    private final String data;
    private final String lastEventId;
    private final URI origin;

    public MessageEvent(String data, String lastEventId, URI origin) {
        this.data = data;
        this.lastEventId = lastEventId;
        this.origin = origin;
    }

    /**
     * For events that carry only data: id and origin stay null, so the getters return null and
     * equals matches them only against other nulls.
     */
    public MessageEvent(String data) {
        this(data, null, null);
    }

    public String getData() {
        return data;
    }

    public String getLastEventId() {
        return lastEventId;
    }

    public URI getOrigin() {
        return origin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MessageEvent that = (MessageEvent) o;

        // Each field is compared null-safely: two nulls match, while a null against a value does
        // not.
        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        if (lastEventId != null ? !lastEventId.equals(that.lastEventId) : that.lastEventId != null) return false;
        return origin != null ? origin.equals(that.origin) : that.origin == null;

    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with the multiply-by-31 scheme, using 0 for null, so
        // equal events hash alike; all-null fields give 0.
        int result = data != null ? data.hashCode() : 0;
        result = 31 * result + (lastEventId != null ? lastEventId.hashCode() : 0);
        result = 31 * result + (origin != null ? origin.hashCode() : 0);
        return result;
    }
}
