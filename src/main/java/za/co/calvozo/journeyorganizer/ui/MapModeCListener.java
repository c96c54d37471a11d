package za.co.calvozo.journeyorganizer.ui;

/**
 * Map mode C of the map viewer: once its page has loaded, the page runs its "categorize-trip" command
 * on an empty feature collection.
 */
class MapModeCListener implements MapViewFragment.MapViewListener {
    final MapViewActivity activity;

    MapModeCListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        if (activity.fragment != null) {
            activity.fragment.runScript("command(\"categorize-trip\", {\"type\": \"FeatureCollection\", \"features\": []});");
        }
    }
}
