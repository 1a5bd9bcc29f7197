package app.base;

/**
 * Empty marker interface with no methods, so implementing it requires nothing.
 */
public interface StatMarker {
}
