/*
 * Five ready states, declared in order RAW, CONNECTING, OPEN, CLOSED, SHUTDOWN.
 */
package de.quarilio.hypro.eventsource;

public enum ReadyState {
    RAW, CONNECTING, OPEN, CLOSED, SHUTDOWN
}
