package app.trip.data;

/**
 * One attribution (a library or data source the app uses), shown by AttributeItemViewHolder: a
 * title, a description and the link to its website.
 */
public class AttributeItem {
    private final String endGeofence;
    private final String dateSeparator;
    private final String endAddress;

    public AttributeItem(String title, String description, String link) {
        this.endGeofence = title;
        this.dateSeparator = description;
        this.endAddress = link;
    }

    /** The title. */
    public String getEndGeofence() {
        return endGeofence;
    }

    /** The description. */
    public String getDateSeparator() {
        return dateSeparator;
    }

    /** The website link. */
    public String getEndAddress() {
        return endAddress;
    }
}
