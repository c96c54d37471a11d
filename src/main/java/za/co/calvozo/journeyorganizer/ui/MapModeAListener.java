package za.co.calvozo.journeyorganizer.ui;

/**
 * Map mode A of the map viewer: once its page has loaded, the page runs its "draw-geojson" command
 * on an empty feature collection.
 */
class MapModeAListener implements MapViewFragment.MapViewListener {
    final MapViewActivity activity;

    MapModeAListener(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        if (activity.fragment != null) {
            activity.fragment.runScript("command(\"draw-geojson\", {\"type\": \"FeatureCollection\", \"features\": []});");
        }
    }
}
