package za.co.calvozo.journeyorganizer.api;

/**
 * Marker interface.
 */
public interface ApiMarker {

}
