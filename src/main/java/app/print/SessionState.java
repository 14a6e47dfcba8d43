/*
 * Plain shared state, handed out as one instance by the singleton component's provider.
 */
package app.print;

/**
 * Mutable holder with no synchronisation; count starts at 0 and enabled at false.
 */
public final class SessionState {
    public int count;
    public boolean enabled;
}
