/*
 * Callbacks through which EventSource reports connection state, parsed events, comments and
 * failures.
 */
package de.quarilio.hypro.eventsource;

/**
 * Receives what an EventSource reads from its stream. Called on the source's own thread.
 */
public interface EventHandler {
    void onOpen();

    void onClosed();

    /**
     * @param event the event's name, "message" when the stream names none
     */
    void onMessage(String event, MessageEvent messageEvent);

    void onComment(String comment);

    /**
     * Not called for failures caused by close().
     */
    void onError(Throwable t);
}
