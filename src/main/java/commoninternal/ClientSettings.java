package commoninternal;

/**
 * Settings a client is built with; the location clients need none.
 */
public final class ClientSettings {
}
