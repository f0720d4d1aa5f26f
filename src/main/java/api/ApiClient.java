package api;

/**
 * The connection a legacy operation belongs to.
 */
public interface ApiClient {
}
