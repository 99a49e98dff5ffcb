/*
 * Streams Server-Sent Events from one URI and turns them into EventHandler calls. start() runs
 * run() on a daemon thread that connects, marks the source OPEN, lets read() parse lines until the
 * stream ends or fails, marks it CLOSED, sleeps reconnectTimeMs and tries again. readyState is
 * shared with callers and doubles as the stop flag: close() sets SHUTDOWN, cancels the live call
 * and interrupts the sleep. The last id and retry value seen carry over to later connections.
 */
package de.quarilio.hypro.eventsource;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;

/**
 * A Server-Sent-Events client over OkHttp. start() connects on a thread of its own and reconnects
 * after the stream ends or fails, until close().
 */
public class EventSource {
    /**
     * A read timeout of 0 disables it, so a quiet stream stays open instead of failing; one client
     * serves every source.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();

    private final EventHandler handler;
    private final URI uri;
    private volatile ReadyState readyState = ReadyState.RAW;
    private volatile Call call;
    private volatile long reconnectTimeMs = 1000L;
    /**
     * Written and read only on the reader thread; sent as Last-Event-ID on reconnect.
     */
    private String lastEventId;
    private Thread thread;

    private EventSource(EventHandler handler, URI uri) {
        this.handler = handler;
        this.uri = uri;
    }

    public URI getUri() {
        return uri;
    }

    public ReadyState getReadyState() {
        return readyState;
    }

    /**
     * Only the first call starts a thread. Later ones, even after close(), return because the
     * state is no longer RAW.
     */
    public synchronized void start() {
        if (readyState != ReadyState.RAW) return;
        readyState = ReadyState.CONNECTING;
        thread = new Thread(this::run, "EventSource " + uri);
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void close() {
        ReadyState previous = readyState;
        readyState = ReadyState.SHUTDOWN;
        // Cancelling makes a blocked execute or read throw; run() then sees SHUTDOWN and reports
        // no error.
        if (call != null) call.cancel();
        if (thread != null) thread.interrupt();
        // onClosed fires only for an open connection, matching the onOpen the handler already got.
        if (previous == ReadyState.OPEN) handler.onClosed();
    }

    private void run() {
        while (readyState != ReadyState.SHUTDOWN) {
            readyState = ReadyState.CONNECTING;
            Request.Builder request = new Request.Builder()
                    .url(uri.toString())
                    .header("Accept", "text/event-stream")
                    .header("Cache-Control", "no-cache");
            if (lastEventId != null) request.header("Last-Event-ID", lastEventId);
            call = CLIENT.newCall(request.build());
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected response " + response.code());
                }
                // Locked against close() so that a close landing during connect is not overwritten
                // by OPEN.
                synchronized (this) {
                    if (readyState == ReadyState.SHUTDOWN) return;
                    readyState = ReadyState.OPEN;
                }
                handler.onOpen();
                read(response.body().source());
            } catch (Exception e) {
                if (readyState != ReadyState.SHUTDOWN) handler.onError(e);
            }
            synchronized (this) {
                if (readyState == ReadyState.SHUTDOWN) return;
                // A connection that never opened reports only onError, never onClosed.
                boolean wasOpen = readyState == ReadyState.OPEN;
                readyState = ReadyState.CLOSED;
                if (wasOpen) handler.onClosed();
            }
            try {
                Thread.sleep(reconnectTimeMs);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Reads the stream line by line and dispatches each event at its blank line. */
    private void read(BufferedSource source) throws IOException {
        String event = null;
        StringBuilder data = null;
        String line;
        // Stops at end of stream or once close() moves the state off OPEN. Data not yet ended by a
        // blank line is dropped.
        while (readyState == ReadyState.OPEN && (line = source.readUtf8Line()) != null) {
            if (line.isEmpty()) {
                // A block with no data lines, such as "event: ping" alone, dispatches nothing.
                if (data != null) {
                    handler.onMessage(event == null ? "message" : event,
                            new MessageEvent(data.toString(), lastEventId, uri));
                }
                event = null;
                data = null;
                continue;
            }
            if (line.startsWith(":")) {
                handler.onComment(line.substring(1).trim());
                continue;
            }
            int colon = line.indexOf(':');
            String field = colon < 0 ? line : line.substring(0, colon);
            // "data: hi" and "data:hi" both give field data and value hi; a bare "data" gives an
            // empty value.
            String value = colon < 0 ? "" : line.substring(colon + 1);
            if (value.startsWith(" ")) value = value.substring(1);
            switch (field) {
                case "event":
                    event = value;
                    break;
                case "data":
                    // Lines "data: a" then "data: b" make the payload a, a newline, then b.
                    data = data == null ? new StringBuilder(value) : data.append('\n').append(value);
                    break;
                case "id":
                    lastEventId = value;
                    break;
                case "retry":
                    try {
                        reconnectTimeMs = Long.parseLong(value);
                    } catch (NumberFormatException ignored) {
                        // not a number: the field is ignored
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static final class Builder {
        private final EventHandler handler;
        private final URI uri;

        public Builder(EventHandler handler, URI uri) {
            this.handler = handler;
            this.uri = uri;
        }

        public EventSource build() {
            return new EventSource(handler, uri);
        }
    }
}
