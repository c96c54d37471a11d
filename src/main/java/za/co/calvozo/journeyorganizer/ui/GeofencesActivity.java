/*
 * Lists saved geofences, loading them from the local store into a RecyclerView adapter and asking
 * the API for fresh data with a progress menu item shown. When the list is empty, it inflates an
 * instructions view, animated by an AnimatedVectorDrawable on API 23+ or by four cycled frames
 * below that. onResume reloads from the store and registers an image-complete receiver, which
 * onPause unregisters. Tapping a row opens GeofencesDetailActivity with shared-element transitions
 * for whichever row views exist.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.journey.list.GeofenceAdapter;
import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.utils.TimingConstants;

public class GeofencesActivity extends BaseNavigationActivity
        implements GeofenceAdapter.GeofenceClickHandler {

    /**
     * Null until onPrepareOptionsMenu captures it, so earlier show or hide requests are silently
     * skipped by the null guards.
     */
    private MenuItem progressMenuItem;

    private View geofenceListView;

    @BindView(R.id.fab) FloatingActionButton fab;
    @BindView(R.id.swiperefresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Both set by the app component's inject call in onCreate; setupList and loadGeofences read
     * them afterwards.
     */
    DatabaseManager geofenceStore;
    ApiManager geofenceApi;

    GeofenceAdapter adapter;

    /**
     * Registered in onResume and unregistered in onPause, so the pair must stay balanced across
     * the lifecycle.
     */
    private final BroadcastReceiver gemImageCompleteReceiver =
            new GeofenceImageReceiver(this);

    private List<DBGeofence> geofences = new ArrayList<>();
    /**
     * Created with the activity, so it posts to the activity's thread; the frame animator for
     * older devices runs on it.
     */
    Handler handler = new Handler();


    // ------------------------------------------------------------
    // Loading
    // ------------------------------------------------------------

    final void loadGeofences() {
        // Shows progress, starts the API fetch with a result callback, then unconditionally
        // schedules GeofencesRefreshRunnable after the response timeout, whether or not the
        // callback has already run.
        setProgressVisible(true);

        geofenceApi.fetchGeofences(new GeofencesResultCallback(this));

        new Handler().postDelayed(new GeofencesRefreshRunnable(this), TimingConstants.responseTimeoutMillis);
    }

    private void updateEmptyState() {
        // The first lookup re-shows instructions inflated on an earlier call; the stub lookup
        // finds something only while the stub has not yet been inflated, so the animation setup
        // below runs once.
        if (adapter.getItemCount() == 0) {
            View shownInstructions = findViewById(R.id.stub_no_geofences_inflated);
            if (shownInstructions != null) {
                shownInstructions.setVisibility(View.VISIBLE);
            }

            ViewStub viewStub = findViewById(R.id.stub_no_geofences);
            if (viewStub != null) {
                viewStub.inflate();

                // API 23+ animates the vector drawable with a callback attached; older versions
                // cycle four static frames instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final AnimatedVectorDrawable animatedVectorDrawable =
                            (AnimatedVectorDrawable)
                                    getDrawable(R.drawable.geofences_instructions_anim);

                    ImageView iv = findViewById(R.id.no_saved_geofences_image);
                    iv.setImageDrawable(animatedVectorDrawable);

                    animatedVectorDrawable.registerAnimationCallback(
                            new GeofenceAnimationCallback(this, animatedVectorDrawable)
                    );

                    animatedVectorDrawable.start();

                } else {
                    final Drawable[] frames = {
                            getDrawable(R.drawable.geofences_instructions_1),
                            getDrawable(R.drawable.geofences_instructions_2),
                            getDrawable(R.drawable.geofences_instructions_3),
                            getDrawable(R.drawable.geofences_instructions_4)
                    };

                    // A one-element array, starting at frame 0, gives GeofenceImageAnimator an
                    // index it can change between runs; the first frame is scheduled after 1000
                    // ms.
                    final int[] i = {0};

                    handler.postDelayed(
                            new GeofenceImageAnimator(this, frames, i),
                            1000
                    );
                }
            }

        } else {
            // Hide instructions view when list has items
            View instructions = findViewById(R.id.stub_no_geofences_inflated);
            if (instructions != null) {
                instructions.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Reloads every geofence from the store; a null result or a missing adapter leaves the old
     * list in place, but the empty state is still recomputed.
     */
    final void refreshList() {
        List<DBGeofence> fresh = geofenceStore.getAllGeofences();

        if (adapter != null && fresh != null) {
            adapter.setGeofences(fresh);
        }

        updateEmptyState();
    }


    // ------------------------------------------------------------
    // Progress menu item
    // ------------------------------------------------------------

    /** Hides the progress menu item. */
    public void checkLocationPermission() {
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(false);
        }
    }

    /** Shows the progress menu item. */
    public void openUserProfile() {
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(true);
        }
    }


    // ------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the @BindView fields can find their
        // views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_geofences_nav_drawer);
        ButterKnife.bind(this);
        ((za.co.calvozo.journeyorganizer.application.MyApp) getApplication())
                .getAppComponent()
                .inject(this);

        setSupportActionBar(toolbar);

        super.setupNavigationDrawer();
        super.setCheckedNavigationItem(R.id.nav_geofences);

        super.checkAppVersion();

        // setupList and loadGeofences use geofenceStore and geofenceApi, which inject sets above.
        // setupList does nothing if the store is null.
        geofenceListView = findViewById(R.id.geofences_item_list);
        setupList((RecyclerView) geofenceListView);

        // Called only after setupList, so the adapter exists before any fetch result arrives.
        loadGeofences();

        swipeRefreshLayout.setOnRefreshListener(new GeofencesRefreshListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_geofences_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id is read but not acted on; every item is handled by the base class.
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(gemImageCompleteReceiver);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The progress item is captured here, the first point where the inflated menu is
        // available.
        progressMenuItem = menu.findItem(R.id.menuActionProgress);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads from the store on every return to the screen, not only after the first load.
        refreshList();

        final IntentFilter filter =
                new IntentFilter("sanjilogbook.ACTION_IMAGE_COMPLETE");

        // Pairs with the unregister in onPause.
        registerReceiver(gemImageCompleteReceiver, filter);

        // Forces every row to rebind even when refreshList kept the previous list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    // ------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------

    void setProgressVisible(boolean visible) {
        // true shows the progress menu item through openUserProfile; false hides it through
        // checkLocationPermission.
        if(visible) {
            openUserProfile();
        } else {
            checkLocationPermission();
        }
    }


    private void setupList(RecyclerView recyclerView) {
        // Without the view or an injected store, the adapter stays null and no list is shown.
        if (recyclerView != null && geofenceStore != null) {
            geofences = geofenceStore.getAllGeofences();

            adapter = new GeofenceAdapter(this, geofences);
            adapter.setClickListener(this);

            // The empty state is evaluated from the initial store contents before the adapter is
            // attached.
            updateEmptyState();
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onGeofenceClick(View view, String geofenceId) {

        Context ctx = this;
        Intent intent = new Intent(this, GeofencesDetailActivity.class);
        // The detail screen receives the tapped geofence's id under the key GEOFENCE_ID.
        intent.putExtra("GEOFENCE_ID", geofenceId);

        final ImageView geofenceMapImageView = view.findViewById(R.id.geofence_map_webview);
        final RelativeLayout geofenceInfoLayout = view.findViewById(R.id.container_geofence_info);
        final TextView geofenceInfoOverlay = view.findViewById(R.id.geofence_diameter);
        final View navView = findViewById(android.R.id.navigationBarBackground);
        findViewById(android.R.id.statusBarBackground);

        // Only views actually found are added, so rows lacking a map, info or overlay view still
        // transition with the remaining pairs.
        final List<Pair> pairs = new ArrayList<>();

        if (geofenceMapImageView != null)
            pairs.add(Pair.create(geofenceMapImageView, "transition_map"));
        if (geofenceInfoLayout != null)
            pairs.add(Pair.create(geofenceInfoLayout, "transition_info"));
        if (geofenceInfoOverlay != null)
            pairs.add(Pair.create(geofenceInfoOverlay, "transition_overlay"));
        // The system navigation bar background is shared under the platform's own transition name.
        if (navView != null)
            pairs.add(Pair.create(navView, android.view.Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME));
        if (toolbar != null)
            pairs.add(Pair.create(toolbar, "transition_toolbar"));

        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) ctx,
                        pairs.toArray(new Pair[pairs.size()])
                );

        ContextCompat.startActivity(ctx, intent, options.toBundle());
    }
}
