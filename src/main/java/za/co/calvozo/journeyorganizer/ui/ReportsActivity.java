/*
 * Lists the user's stored reports and opens a report's PDF when it is tapped. The floating action
 * menu and the matching overflow items start the tax logbook, travel claim and geofences screens.
 * Reports are fetched from the server through refreshReports on swipe and from a runnable posted
 * in onResume. requestPending keeps at most one fetch running, and each fetch also posts a timeout
 * runnable. loadReports moves database rows into the adapter, and updateEmptyState swaps in an
 * animated view when the list is empty. The progress menu item is toggled through
 * setProgressVisible.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.trip.data.DatabaseManager;
import app.journey.list.ReportListAdapter;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBReport;
import za.co.calvozo.journeyorganizer.utils.TimingConstants;

public class ReportsActivity extends BaseNavigationActivity implements ReportListAdapter.ItemClickListener {

    private ReportListAdapter reportsAdapter;
    /**
     * This first list goes to the adapter in setupReportsList; later loads go to the adapter
     * directly and leave this field unchanged.
     */
    private List<DBReport> reports = new ArrayList<>();

    /**
     * True from onPause until the next onResume.
     */
    boolean paused;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    DatabaseManager reportRepository;
    @Inject
    ApiManager apiService;

    // fab events
    @BindView(R.id.fab1)
    FloatingActionButton fab1;
    @BindView(R.id.fab2)
    FloatingActionButton fab2;
    @BindView(R.id.fab3)
    FloatingActionButton fab3;
    @BindView(R.id.menu_fab)
    FloatingActionMenu menuFab;

    private MenuItem progressMenuItem;

    /**
     * The no-argument constructor ties this handler to the thread that constructs the activity,
     * which is the main thread.
     */
    Handler handler= new Handler();

    /**
     * volatile, so a write from another thread is seen at once. refreshReports sets it before
     * fetching, and onResume clears it.
     */
    volatile boolean requestPending;

    private View reportsList;

    /**
     * Each open method starts its screen with no extras, using the toolbar's context.
     */
    private void openGeofencesReport() {
        Context context = toolbar.getContext();
        Intent intent = new Intent(context, ReportDetailGeofencesActivity.class);
        context.startActivity(intent);

    }

    private void openTaxReport() {
        Context context = toolbar.getContext();
        Intent intent = new Intent(context, ReportDetailTaxLogbookActivity.class);
        context.startActivity(intent);
    }

    private void openTravelReport() {
        Context context = toolbar.getContext();
        Intent intent = new Intent(context, ReportDetailTravelClaimActivity.class);
        context.startActivity(intent);
    }

    /**
     * The stub id resolves only before inflation, so the empty view is inflated once. The image
     * and text arrays line up by index, and the single-element index array lets the posted
     * runnable share a counter it can change.
     */
    private void updateEmptyState() {
        if (reportsAdapter.getItemCount() == 0) {
            ViewStub noReportsStub = (ViewStub) findViewById(R.id.stub_no_reports);
            if (noReportsStub != null) {
                noReportsStub.inflate();

                final Drawable[] images = {this.getDrawable(R.drawable.report_vehicle_lk_48dp), this.getDrawable(R.drawable.report_trip_lk_48dp), this.getDrawable(R.drawable.report_geofence_48dp)};

                final String[] text = {this.getString(R.string.report_anim_tax), this.getString(R.string.report_anim_travel), this.getString(R.string.report_anim_geofence)};

                final int[] index = {0};
                handler.postDelayed(new ReportsEmptyStateRotator(this,images,index,text), 1000L);

            }

        }else{
            // With items present, the inflated empty view is hidden; its id resolves only after
            // the stub has been inflated.
            View activeView = findViewById(R.id.stub_no_reports_inflated);
            if (activeView != null) {
                activeView.setVisibility(View.INVISIBLE);
            }
        }

    }



    /**
     * The local list shadows the field. A null result leaves the adapter unchanged, but the empty
     * state is checked again either way.
     */
    final void loadReports() {
        //fetch the reports from the database
        List<DBReport> reports = reportRepository.getAllReports();

        if (reports != null) {
            if (reportsAdapter != null) {
                reportsAdapter.setReports(reports);
            }



        }
        updateEmptyState();
    }

    /**
     * Hides the progress item once the menu has been prepared; setProgressVisible(false) calls
     * this.
     */
    public void checkLocationPermission() {
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(false);
        }
    }

    /**
     * Shows the progress item once the menu has been prepared; setProgressVisible(true) calls
     * this.
     */
    public void openUserProfile() {
        if (progressMenuItem != null) {
            progressMenuItem.setVisible(true);
        }
    }

    /**
     * Each button opens its screen and then closes the floating menu with animation.
     */
    @OnClick({R.id.fab1, R.id.fab2, R.id.fab3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab1:
                openTaxReport();
                menuFab.close(true);
                break;

            case R.id.fab2:

                openTravelReport();
                menuFab.close(true);
                break;

            case R.id.fab3:

                openGeofencesReport();
                menuFab.close(true);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding and injection come first because setupReportsList needs the bound list view and
        // reportRepository; it skips creating the adapter when either is null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports_nav_drawer);
        ButterKnife.bind(this);

        ((MyApp) getApplication()).getAppComponent().inject(this);

        setSupportActionBar(toolbar);

        super.setupNavigationDrawer();
        super.setCheckedNavigationItem(R.id.nav_reports);
        super.checkAppVersion();

        reportsList = findViewById(R.id.reports_item_list);

        // The cast requires reports_item_list to be a RecyclerView in this layout.
        setupReportsList((RecyclerView) reportsList);

        menuFab.setClosedOnTouchOutside(true);
        // The floating menu starts closed without animation, and a touch outside it closes it.
        menuFab.close(false);

        // swipe to refresh view
        swipeRefreshLayout.setOnRefreshListener(new ReportsRefreshListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_reports_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menuActionTravelReport:
                openTravelReport();
                return true;
            case R.id.menuActionGeofencesReport:
                openGeofencesReport();
                return true;
            case R.id.menuActionTaxReport:
                openTaxReport();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true; //register that we are no longer in the active activity

    }

    /**
     * Caching progressMenuItem here is what lets setProgressVisible take effect; preparing the
     * menu also closes the floating menu.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        progressMenuItem = menu.findItem(R.id.menuActionProgress);

        if (menuFab != null) {
            menuFab.close(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false; //register that we are in the active activity again

        // Clearing the flag lets a new fetch start even if one sent before the pause has not
        // finished.
        requestPending = false;

        // refresh reports regularly
        handler.postDelayed(new ReportPollRunnable(this),
                TimeUnit.SECONDS.toMillis(5));
    }


    /**
     * true shows the progress item through openUserProfile, and false hides it through
     * checkLocationPermission.
     */
    void setProgressVisible(boolean value) {

        if (value) {
            openUserProfile();
        } else {
            checkLocationPermission();
        }

    }

    /**
     * Shows or hides the progress item only; the requestPending flag is left to refreshReports.
     */
    void setRequestPending(boolean pending) {
        setProgressVisible(pending);
    }

    /**
     * The flag is set before the request, so swipes or polls in the meantime return at once. A
     * ReportsFetchTimeoutRunnable is also posted after TimingConstants.responseTimeoutMillis.
     */
    void refreshReports(final ApiManager.ResultCallback callback) {

        if (requestPending) {
            return;
        }
        requestPending = true;


        apiService.fetchUserReports(new ReportsApiCallback(this, callback));
        // A new Handler bound to the calling thread, which therefore must have a Looper.
        final Handler handler = new Handler();
        handler.postDelayed(new ReportsFetchTimeoutRunnable(this), TimingConstants.responseTimeoutMillis);
    }

    private void setupReportsList(RecyclerView recyclerView) {

        // Both the view and the repository must exist; otherwise no adapter is set and
        // reportsAdapter stays null.
        if (recyclerView != null && reportRepository != null) {
            reports = reportRepository.getAllReports();

            reportsAdapter = new ReportListAdapter(this, reports);
            reportsAdapter.setOnItemClickListener(this);
            updateEmptyState();
            recyclerView.setAdapter(reportsAdapter);
        }

    }

    @OnClick(R.id.content_trips_nav_drawer2_coordinator_layout)
    public void onClick() {
        if (menuFab != null) {
            menuFab.close(true);
        }
    }


    /**
     * The PDF is expected at filesDir/reports/<uid>.pdf, so uid "abc" gives files/reports/abc.pdf.
     * The busy snackbar shows when the item is not highlighted or the file is missing. Separately,
     * a missing file starts a refresh and an existing one is opened. A non-highlighted item whose
     * file exists therefore shows the snackbar and opens the PDF.
     */
    @Override
    public void onItemClick(View view, String uid, boolean highlighted) {

        String fileName = uid + ".pdf";
        Context context = getApplicationContext();
        String filesDir = context.getFilesDir().toString();


        String reportsDirectory = filesDir+"/"+"reports";
        String filePath = reportsDirectory+"/"+fileName;
        File pdfFile = new File(filePath);
        if (!highlighted || !pdfFile.exists()) {
            Snackbar snackbar = Snackbar.make(view, R.string.report_busy, Snackbar.LENGTH_LONG)
                    .setAction("Action", null);
            snackbar.show();


        }
            if (!pdfFile.exists()){
                refreshReports(new ReportsCallback(this));
            }else{
                openPdf(pdfFile);
            }


    }

    /**
     * A FileProvider content URI with a read grant lets the viewer read a file in private storage.
     * The authority string must match the declared provider. Checking resolveActivity first shows
     * a snackbar instead of throwing when no app handles PDFs.
     */
    private void openPdf(File pdfFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Context context = getApplicationContext();
        Uri apkURI = FileProvider.getUriForFile(
                context,
                "za.co.calvozo.journeyorganizer.fileprovider",
                pdfFile);
        intent.setDataAndType(apkURI,"application/pdf");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }else{
            Snackbar snackbar = Snackbar.make(menuFab, "No PDF viewing app found", Snackbar.LENGTH_LONG)
                    .setAction("Action", null);
            snackbar.show();
        }
    }
}
