/*
 * Shows one geofence with its name, address, diameter and category icon, lets the user rename it
 * and pick a category in a sliding panel, and shows it on a bundled web map page. onCreate reads
 * the geofence and trip ids, and populateViews builds a working copy of the stored geofence that
 * the screen then edits in place. handleBackPress compares that copy against the stored row to
 * decide whether to offer the save dialog. saveGeofence checks the name and category before
 * sending the copy through geofenceApi, and the menu swaps its save item for a progress item while
 * a request runs. onDialogConfirmed instead passes the stored row through loadGeofence and
 * uploadGeofence to geofenceApi.deleteGeofence.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBGeofence;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import za.co.calvozo.journeyorganizer.js.JSBridgeObject;
import za.co.calvozo.journeyorganizer.utils.MapUtils;

public class GeofencesDetailActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.category_icon)
    ImageView categoryIcon;

    @BindView(R.id.geofence_name)
    TextView geofenceName;

    @BindView(R.id.geofence_address)
    TextView geofenceAddress;

    @BindView(R.id.geofence_diameter_overlay)
    TextView geofenceDiameter;

    @BindView(R.id.geofence_name_edit)
    EditText geofenceNameEdit;

    @BindView(R.id.button_edit)
    Button buttonEdit;

    @BindView(R.id.category_select_error)
    TextView categorySelectError;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Exposed to the map page as "JSBridge"; it must exist before initWebView registers it.
     */
    private JSBridgeObject jsBridge;

    Handler handler = new Handler();

    DatabaseManager geofenceService;

    ApiManager geofenceApi;

    /**
     * Comes from the intent on first launch and from saved state after recreation; a null or empty
     * id skips populateViews and the change checks.
     */
    String geofenceId;
    /**
     * Only its emptiness is used here: a non-empty trip id clears canExitDirectly.
     */
    private String tripId;
    /**
     * Category picked in the panel, 0, 1 or 2 in the code here; it starts from the geofence,
     * changes with the category buttons, and saveGeofence refuses 0.
     */
    private int selectedCategory;

    /**
     * Working copy built once by populateViews; edits go here while the stored row stays as it
     * was, which lets handleBackPress compare the two.
     */
    DBGeofence geofence;

    /**
     * Cleared on a launch that carries a trip id, also when the screen is recreated. After that,
     * back always goes through the save dialog.
     */
    boolean canExitDirectly = true;

    /**
     * Captured in onPrepareOptionsMenu; until the menu is prepared both items are null and
     * showProgress and hideProgress do nothing.
     */
    private MenuItem progressItem;

    private MenuItem saveItem;

    /**
     * Set true only in uploadGeofence; while it is true saveGeofence returns at once.
     */
    boolean saving;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_geofence_detail_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            saveGeofence();
            return true;
        }
        if (id == R.id.action_remove) {
            showDeleteDialog();
            return true;
        }
        // Toolbar up goes through the same change check as the back key instead of finishing
        // directly.
        if (id == android.R.id.home) {
            handleBackPress();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        progressItem = menu.findItem(R.id.menuActionProgress);
        saveItem = menu.findItem(R.id.action_save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the restored category replaces the one populateViews just
        // took from the geofence and the user's pick survives recreation; a missing key yields 0.
        geofenceId = savedInstanceState.getString("GEOFENCE_ID");
        tripId = savedInstanceState.getString("TRIP_ID");
        selectedCategory = savedInstanceState.getInt("KEY_CURRENT_SELECTED_CATEGORY");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is stored without an id, so a screen recreated from such a state starts with
        // null ids and canExitDirectly stays true.
        if (geofenceId != null) {
            outState.putString("GEOFENCE_ID", geofenceId);
            outState.putString("TRIP_ID", tripId);
            outState.putInt("KEY_CURRENT_SELECTED_CATEGORY", selectedCategory);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    final void populateViews() {
        if (!TextUtils.isEmpty(geofenceId)) {
            // The stored row is read on every call but copied only while no working copy exists,
            // so a later call redisplays the user's edits rather than the stored values.
            DBGeofence searchGeofence = geofenceService.getGeofenceById(geofenceId);

            if (geofence == null) {
                geofence = new DBGeofence();
                geofence.setAlias(searchGeofence.getAlias());
                geofence.setRadius(searchGeofence.getRadius());
                geofence.setGeofenceId(searchGeofence.getGeofenceId());
                geofence.setLatitude(searchGeofence.getLatitude());
                geofence.setLongitude(searchGeofence.getLongitude());
                geofence.setAddress(searchGeofence.getAddress());
                geofence.setCategory(searchGeofence.getCategory());
                // The copy's sync time is set to now instead of being copied.
                geofence.setLastSynchronised(new Date());
                geofence.setSummary(searchGeofence.getSummary());
            }

            // a default name is not offered for editing, the user has to set one
            if (!geofence.getAlias().contains(getString(R.string.geofence))) {
                geofenceNameEdit.setText(geofence.getAlias());
            } else {
                geofenceNameEdit.setText("");
                geofenceNameEdit.clearComposingText();
            }

            geofenceName.setText(geofence.getAlias());
            geofenceAddress.setText(geofence.getAddress());

            // open panel if the name is still the default one
            if (geofenceName.getText().toString().contains(getString(R.string.geofence))) {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                // With the button reading save, the next onClickEdit on the expanded panel runs
                // saveGeofence.
                buttonEdit.setText(R.string.action_save);
            }
            DBUser user = geofenceService.getCurrentUser();

            // The diameter is twice the radius: with radius 50 the metric system shows 100 with
            // the meter symbol, any other system shows (int)(50 × 3.28084 × 2) = 328 with the feet
            // symbol. Without a current user the field is left as it was.
            if (user != null) {
                if (user.getUnitSystem().equals("metric")) {
                    geofenceDiameter.setText(String.format("%d" + getResources().getString(R.string.webmap_int_meter_symbol), geofence.getRadius() * 2));
                } else {
                    geofenceDiameter.setText(String.format("%d" + getResources().getString(R.string.webmap_int_feet_symbol), (int) (geofence.getRadius() * 3.28084F * 2)));
                }
            }

            // Categories 0, 1 and 2 below set the uncategorized, private and business icon, using
            // the theme-aware getColor from API 23; any other value leaves the icon unchanged.
            selectedCategory = geofence.getCategory();

            // reset categoryIcon
            switch (geofence.getCategory()) {
                case 0:
                    categoryIcon.setImageResource(R.drawable.ic_location_off_black_48dp);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        categoryIcon.setColorFilter(getResources().getColor(R.color.trip_uncategorized, getTheme()), PorterDuff.Mode.SRC_IN);
                    } else {
                        categoryIcon.setColorFilter(getResources().getColor(R.color.trip_uncategorized), PorterDuff.Mode.SRC_IN);
                    }
                    break;
                case 1:
                    categoryIcon.setImageResource(R.drawable.ic_private_house_48dp);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        categoryIcon.setColorFilter(getResources().getColor(R.color.trip_private, getTheme()), PorterDuff.Mode.SRC_IN);
                    } else {
                        categoryIcon.setColorFilter(getResources().getColor(R.color.trip_private), PorterDuff.Mode.SRC_IN);
                    }
                    break;
                case 2:
                    categoryIcon.setImageResource(R.drawable.ic_business_center_black_48px);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        categoryIcon.setColorFilter(getResources().getColor(R.color.trip_business, getTheme()), PorterDuff.Mode.SRC_IN);
                    } else {
                        categoryIcon.setColorFilter(getResources().getColor(R.color.trip_business), PorterDuff.Mode.SRC_IN);
                    }
                    break;
            }
        }
    }

    private void showSaveDialog() {
        AlertDialog.Builder geofenceWarningDialog = new AlertDialog.Builder(GeofencesDetailActivity.this);
        geofenceWarningDialog.setMessage(R.string.save_confirmation_dialog_message);
        geofenceWarningDialog.setTitle(R.string.save_confirmation_dialog_title);
        geofenceWarningDialog.setCancelable(true);
        // OK runs saveGeofence; the dialog is cancelable, so tapping outside keeps the user here
        // without saving.
        geofenceWarningDialog.setPositiveButton(android.R.string.ok, new SaveConfirmListener(this));
        geofenceWarningDialog.setNegativeButton(android.R.string.cancel, new GeofencesBackClickListener(this));
        geofenceWarningDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The panel is collapsed but the method carries on, so one back press both closes the
        // panel and runs the exit logic below.
        if (slidingLayout != null && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

        // When canExitDirectly is false, handleBackPress always shows the save dialog. It calls
        // back here only when the flag is true, so the two never loop. The map is destroyed only
        // when the screen is left, since the dialog may keep the user here.
        if (!canExitDirectly) {
            handleBackPress();
        } else {
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
            }
            super.onBackPressed();
        }
    }

    /**
     * Each button sets selectedCategory and the working copy together, so handleBackPress and
     * saveGeofence see the same choice; 2 and 1 match the icons populateViews uses.
     */
    @OnClick({R.id.button_business, R.id.button_private})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_business:
                selectedCategory = 2;

                if (geofence != null) {
                    geofence.setCategory(2);
                }

                categoryIcon.setImageResource(R.drawable.ic_business_center_black_48px);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    categoryIcon.setColorFilter(getResources().getColor(R.color.trip_business, getTheme()), PorterDuff.Mode.SRC_IN);
                } else {
                    categoryIcon.setColorFilter(getResources().getColor(R.color.trip_business), PorterDuff.Mode.SRC_IN);
                }

                break;
            case R.id.button_private:
                selectedCategory = 1;

                if (geofence != null) {
                    geofence.setCategory(1);
                }

                categoryIcon.setImageResource(R.drawable.ic_private_house_48dp);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    categoryIcon.setColorFilter(getResources().getColor(R.color.trip_private, getTheme()), PorterDuff.Mode.SRC_IN);
                } else {
                    categoryIcon.setColorFilter(getResources().getColor(R.color.trip_private), PorterDuff.Mode.SRC_IN);
                }

                break;
        }
    }

    @OnClick(R.id.button_edit)
    public void onClickEdit() {
        // An expanded panel is saved and a collapsed one is opened; in other states, such as
        // anchored, the button does neither.
        if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            saveGeofence();
        }

        if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /**
     * On API 19 and later the script runs through evaluateJavascript with its result going to
     * ScriptResultCallback; earlier versions load it as a javascript: URL and get no result. Both
     * use the activity's webView field.
     */
    public void evaluateScript(WebView view, final String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, new ScriptResultCallback(this));
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofences_detail);
        // Views are bound and then dependencies injected; injection must precede populateViews,
        // which reads geofenceService, while geofenceApi serves saving and deleting.
        ButterKnife.bind(this);

        ((MyApp) getApplicationContext()).getAppComponent().inject(this);

        // Set up the toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // populate details and category
        if (savedInstanceState != null) {
            geofenceId = savedInstanceState.getString("GEOFENCE_ID");
            tripId = savedInstanceState.getString("TRIP_ID");
            canExitDirectly = TextUtils.isEmpty(tripId);
        } else {
            geofenceId = getIntent().getStringExtra("GEOFENCE_ID");
            tripId = getIntent().getStringExtra("TRIP_ID");

            if (!TextUtils.isEmpty(tripId)) {
                canExitDirectly = false;
            }
        }

        // The bridge has to exist before initWebView adds it to the page.
        jsBridge = new JSBridgeObject(getApplicationContext());
        jsBridge.setCustomObjectListener(new GeofenceBridgeListener(this));

        // The views are filled before the focus, panel and fade listeners are attached, so the
        // text and panel state set here reach none of them.
        populateViews();
        initWebView(savedInstanceState);

        slidingLayout.addPanelSlideListener(new GeofencesPanelListener(this));

        geofenceNameEdit.setOnFocusChangeListener(new GeofencesDetailFocusListener(this));
        slidingLayout.setFadeOnClickListener(new GeofencesDetailClickListener(this));
    }

    /**
     * The checks stop at the first difference. The name counts as changed when the field differs
     * from the working copy's alias, so a default-named geofence, whose field is shown empty,
     * always counts as changed. The category is compared with the stored row, so picking business
     * (2) on a private (1) geofence opens the dialog.
     */
    private void handleBackPress() {
        boolean hasChanged = false;

        // if anything changed, ask the user whether to save it
        if (!TextUtils.isEmpty(geofenceId)) {
            DBGeofence searchGeofence = geofenceService.getGeofenceById(geofenceId);

            if (searchGeofence != null) {
                if (!hasChanged) {
                    if ((geofenceNameEdit.getText().toString() != null) && (!TextUtils.isEmpty(geofence.getAlias())) && !geofence.getAlias().equals(geofenceNameEdit.getText().toString())) {
                        hasChanged = true;
                    }
                }

                if (!hasChanged) {
                    if ((selectedCategory >= 0) && (selectedCategory != searchGeofence.getCategory().intValue())) {
                        hasChanged = true;
                    }
                }

                if (!hasChanged) {
                    // Latitude, longitude and radius compare the working copy with the stored row
                    // by exact value.
                    if ((geofence != null) && (geofence.getLatitude().doubleValue() != searchGeofence.getLatitude().doubleValue())) {
                        hasChanged = true;
                    }
                }

                if (!hasChanged) {
                    if ((geofence != null) && (geofence.getLongitude().doubleValue() != searchGeofence.getLongitude().doubleValue())) {
                        hasChanged = true;
                    }
                }

                if (!hasChanged) {
                    if ((geofence != null) && (geofence.getRadius().intValue() != searchGeofence.getRadius().intValue())) {
                        hasChanged = true;
                    }
                }
            }
        }

        // A screen opened with a trip id always asks, even when nothing changed.
        if (hasChanged || !canExitDirectly) {
            showSaveDialog();
        } else {
            // Reached only with canExitDirectly true, so onBackPressed takes its finishing branch
            // and does not call back here.
            onBackPressed();
        }
    }

    private void showDeleteDialog() {
        AlertDialog.Builder geofenceWarningDialog = new AlertDialog.Builder(GeofencesDetailActivity.this);
        geofenceWarningDialog.setMessage(R.string.delete_confirmation_dialog_message_geofences);
        geofenceWarningDialog.setTitle(R.string.delete_confirmation_dialog_title_geofences);
        geofenceWarningDialog.setCancelable(true);
        geofenceWarningDialog.setPositiveButton(android.R.string.yes, new GeofencesDetailCancelListener(this));
        geofenceWarningDialog.setNegativeButton(android.R.string.cancel, new GeofencesDetailNoopListener(this));
        geofenceWarningDialog.show();
    }

    /**
     * Shows the working copy again once the map has reported a resize.
     */
    final void refresh() {
        populateViews();
    }

    /**
     * Yes on the delete dialog: the stored geofence is deleted on the server.
     */
    final void onDialogConfirmed() {
        loadGeofence();
    }

    final void dismissEditor() {
        // While the name field has focus, focus is cleared and the keyboard hidden first, and a
        // GeofencesPanelToggler is posted to run one second later instead of the panel being
        // changed now; otherwise an open or anchored panel is collapsed at once.
        if (geofenceNameEdit.isFocused()) {
            geofenceNameEdit.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(geofenceNameEdit.getWindowToken(), 0);
            new Handler().postDelayed(new GeofencesPanelToggler(this), 1000);
        } else {
            if (slidingLayout != null && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
    }

    final void loadGeofence() {
        if (geofenceId != null) {
            // Uses the stored row, not the working copy, so unsaved edits are not sent; if the id
            // has no row nothing happens and progress stays hidden.
            DBGeofence tempGeofence = geofenceService.getGeofenceById(geofenceId);

            if (tempGeofence != null) {
                setProgressVisible(true);
                uploadGeofence(tempGeofence);
            }
        }
    }

    final void saveGeofence() {
        // saving is set only by uploadGeofence; this method never sets it.
        if (saving) {
            return;
        }

        boolean cancel = false;
        View focusView = null;

        // Reset errors.
        geofenceNameEdit.setError(null);

        // the name must not be used by another geofence
        if (!TextUtils.isEmpty(geofenceNameEdit.getText().toString())) {
            // Gathers the aliases of every other geofence, skipping the one whose id matches
            // geofenceId; if geofenceId is empty or has no stored row the list stays empty and no
            // name counts as taken. With another geofence named Home, typing Home fails, while
            // home passes because the match is exact.
            List<String> aliases = new ArrayList<>();
            for (DBGeofence entry : geofenceService.getAllGeofences()) {
                if (entry != null) {
                    if (!TextUtils.isEmpty(geofenceId) && (geofenceService.getGeofenceById(geofenceId) != null)) {
                        if (!entry.getGeofenceId().equals(geofenceService.getGeofenceById(geofenceId).getGeofenceId())) {
                            aliases.add(entry.getAlias());
                        }
                    }
                }
            }

            if (aliases.contains(geofenceNameEdit.getText().toString())) {
                geofenceNameEdit.setError(getString(R.string.geofence_name_taken));
                focusView = geofenceNameEdit;
                cancel = true;
            } else {
                // The working copy takes the name here, before the category check, so it keeps the
                // new name even if that check then cancels the save.
                geofence.setAlias(geofenceNameEdit.getText().toString());
            }
        }

        if (!cancel) {
            if (TextUtils.isEmpty(geofenceNameEdit.getText().toString())) {
                geofenceNameEdit.setError(getString(R.string.please_set_a_geofence_name));
                focusView = geofenceNameEdit;
                cancel = true;
            }
        }

        // Category 0 blocks the save and reopens the panel to show the error; the else branch also
        // runs when a name error already set cancel, hiding the category error in that case.
        if (!cancel && selectedCategory == 0) {
            if (categorySelectError != null) {
                categorySelectError.setVisibility(View.VISIBLE);
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }

            cancel = true;
        } else {
            if (categorySelectError != null) {
                categorySelectError.setVisibility(View.GONE);
            }
        }

        // The category is written to the working copy even when the save is cancelled.
        geofence.setCategory(selectedCategory);

        if (cancel) {
            // There was an error; focus the first form field with an error.
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            // The editor is closed and progress shown before updateGeofence sends the working
            // copy.
            dismissEditor();
            setProgressVisible(true);
            updateGeofence(geofence);
        }
    }

    /**
     * Returns a map command script rather than a URL: MapUtils.buildGeofenceCommand with the
     * RESIZE_GEOFENCE action, given the working copy (or the stored row for id while no copy
     * exists), every geofence and the current user.
     */
    String buildMapUrl(String id) {
        DBGeofence currentGeofence = geofence;

        if (currentGeofence == null) {
            currentGeofence = geofenceService.getGeofenceById(id);
        }

        String script;
        List<DBGeofence> allUserGeofences = geofenceService.getAllGeofences();

        script = MapUtils.buildGeofenceCommand(currentGeofence, allUserGeofences, MapUtils.WebMapAction.RESIZE_GEOFENCE, geofenceService.getCurrentUser());

        return script;
    }

    private String prepareMapPage(String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setBackgroundColor(getResources().getColor(R.color.card_background_sanji, getTheme()));
        } else {
            webView.setBackgroundColor(getResources().getColor(R.color.card_background_sanji));
        }

        webView.setWebViewClient(new GeofencesDetailWebViewClient(this));
        // The page loaded is always the bundled asset index.html.
        return "file:///android_asset/logbook-web-map/src/index.html";
    }

    private void initWebView(Bundle savedInstanceState) {
        // Added before any page loads, since a WebView makes added interfaces available only to
        // pages loaded after the call.
        webView.addJavascriptInterface(jsBridge, "JSBridge");
        configureWebView(webView);

        // A WebView whose state is restored keeps its own page. Otherwise the asset page loads
        // only if nothing is loaded yet.
        String url = prepareMapPage(webView.getUrl());
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            if (webView.getUrl() == null) {
                webView.loadUrl(url);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // The map page and the bridge need JavaScript; wide viewport with overview mode fits the
        // page to the view width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden from API 11.
        webSettings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        // Remote debugging of the page is switched on only for debuggable builds on API 19 and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private void updateGeofence(DBGeofence geofence) {
        // The null check is on the field while the argument is sent; saveGeofence passes the field
        // itself, so there both are the same object.
        if (this.geofence != null) {
            geofenceApi.updateGeofence(geofence, new GeofenceTripsCallback(this));
        }
    }

    void setProgressVisible(boolean enable) {
        if (enable) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    private void uploadGeofence(DBGeofence updateGeofence) {
        if (updateGeofence != null) {
            saving = true;
            // Sets saving, then sends the given geofence to geofenceApi.deleteGeofence with
            // GeofencesDetailCallback receiving the outcome.
            geofenceApi.deleteGeofence(updateGeofence, new GeofencesDetailCallback(this));
        }
    }

    public void showProgress() {
        // The save and progress items swap visibility, so only one of them shows at a time.
        if (progressItem != null && saveItem != null) {
            saveItem.setVisible(false);
            progressItem.setVisible(true);
        }
    }

    public void hideProgress() {
        if (progressItem != null && saveItem != null) {
            saveItem.setVisible(true);
            progressItem.setVisible(false);
        }
    }
}
