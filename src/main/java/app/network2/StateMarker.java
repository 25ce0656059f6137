/*
 * Marker interface with no members, so implementing it adds no behaviour.
 */
package app.network2;

public interface StateMarker
{
}
