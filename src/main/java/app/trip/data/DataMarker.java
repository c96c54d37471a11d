/*
 * Declares an empty interface that types can implement without gaining methods.
 */
package app.trip.data;

public interface DataMarker {
}
