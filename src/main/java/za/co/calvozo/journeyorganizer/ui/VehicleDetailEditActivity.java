/*
 * Provides a screen for creating or editing one vehicle record. loadVehicle fills the form from
 * the stored vehicle named by the EDIT_VEHICLE_NAME intent extra; the user then edits the fields
 * and picks a purchase date. The save action runs validateAndSave, which checks the fields in a
 * fixed order and hands a freshly built DBVehicle to the API manager to add or update. Shared
 * state ties these steps together: editVehicleName and hasExistingVehicle choose between edit and
 * create behaviour, purchaseDate holds the picked date apart from its displayed text, dialog
 * tracks the open odometer prompt, and saving blocks repeat submissions. Back, Up and a pause
 * while not finishing all go through confirmDiscardOrExit, which compares the form with the stored
 * record and either asks about saving or leaves.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.trip.data.DatabaseManager;
import timber.log.Timber;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBVehicle;

/**
 * Implements OnDateSetListener so the single DatePickerDialog built in setupDatePicker reports the
 * chosen day straight back to onDateSet.
 */
public class VehicleDetailEditActivity extends AppCompatActivity implements
        DatePickerDialog.OnDateSetListener {

    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Vehicle store used for loading, change detection and uniqueness checks; loadVehicle reads
     * it, so whatever sets it must run in onCreate before that call.
     */
    DatabaseManager vehicles;
    /**
     * Receives the built vehicle in saveVehicle, through addVehicle for a new record or
     * updateVehicle for an existing one.
     */
    ApiManager vehicleService;
    /**
     * Both menu items are looked up in onPrepareOptionsMenu; showProgress, hideProgress and
     * setProgressVisible dereference them, so those must not run before the menu is prepared.
     */
    MenuItem progressItem;
    MenuItem saveItem;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The odometer confirmation dialog, kept so that a new one replaces it, onPause can cancel it,
     * and the save action can wait while it is showing.
     */
    private AlertDialog dialog;
    /**
     * Created once in setupDatePicker; loadVehicle moves its selection to the stored purchase
     * date.
     */
    private DatePickerDialog datePickerDialog;
    @BindView(R.id.vehicle_licence_plate)
    TextInputEditText vehicleLicencePlate;
    @BindView(R.id.vehicle_make)
    TextInputEditText vehicleMake;
    @BindView(R.id.vehicle_model)
    TextInputEditText vehicleModel;
    @BindView(R.id.vehicle_name)
    TextInputEditText vehicleName;
    @BindView(R.id.vehicle_odometer)
    TextInputEditText vehicleOdometer;
    @BindView(R.id.vehicle_odometer_container)
    TextInputLayout vehicleOdometerContainer;
    @BindView(R.id.vehicle_purchase_date)
    TextInputEditText vehiclePurchaseDate;
    @BindView(R.id.vehicle_purchase_price)
    TextInputEditText vehiclePurchasePrice;
    @BindView(R.id.vehicle_year)
    TextInputEditText vehicleYear;
    /**
     * The picked purchase date as a Date; saveVehicle stores this value rather than the text
     * field, and null means no date was chosen.
     */
    private Date purchaseDate;
    /**
     * Id of the vehicle being edited, taken from the intent extra and kept across recreation; null
     * means a new vehicle is being created.
     */
    private String editVehicleName;
    /**
     * Set when a save is dispatched so validateAndSave ignores further save requests.
     */
    boolean saving;
    /**
     * True once an id was supplied, whether or not a stored vehicle was found; it makes
     * saveVehicle write the id onto the record and use update instead of add.
     */
    private Boolean hasExistingVehicle = false;

    @Override
    public void onBackPressed() {
        // Back goes through the change check instead of closing at once; only a form that matches
        // the stored record, or an empty new form, leaves directly.
        confirmDiscardOrExit();
    }


    /**
     * Runs when the odometer field loses focus; any non-empty value, changed or not, asks for
     * confirmation, while an empty value only clears an earlier error on the container.
     */
    @OnFocusChange(R.id.vehicle_odometer)
    public void onPasswordFocusLost(final View focusedView, final boolean hasFocus) {
        if (!hasFocus) {
            if (!TextUtils.isEmpty(vehicleOdometer.getText().toString())) {
                showOdometerConfirmation();
            } else {
                vehicleOdometerContainer.setError(null);
            }
        }
    }

    @OnClick(R.id.vehicle_purchase_date_button)
        public void onClickVehiclePurchaseDateButton(View v) {
            // The dialog opens on the last date it was given, which is today or the stored
            // purchase date set by loadVehicle.
            datePickerDialog.show();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_vehicle_detail_edit);
            // Views are bound first because every later step, including the toolbar setup and the
            // form filling, uses the bound fields.
            ButterKnife.bind(this);
            MyApp myApp = (MyApp) getApplicationContext();
            myApp.getAppComponent().inject(this);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            // setupDatePicker must run before loadVehicle, which calls updateDate on the dialog it
            // creates.
            setupDatePicker();
            loadVehicle();
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_vehicle_detail_edit, menu);
            return true;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.getInstance starts at the current moment, so only year, month and day are
            // replaced and the time of day stays; month is zero-based, as the picker reports it.
            calendar.set(year, month, day);
            purchaseDate = calendar.getTime();
            // Uses the same pattern as loadVehicle and confirmDiscardOrExit, so the text compares
            // equal to the stored date when nothing changed.
            String dateString =
                    new SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(purchaseDate);
            vehiclePurchaseDate.setText(dateString);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Handle item selection
            switch (item.getItemId()) {
                case R.id.action_save:
                    // Moving focus off the form makes the odometer field lose focus first, so its
                    // handler can open the confirmation dialog; while that dialog is showing the
                    // save is skipped until the user answers it.
                    findViewById(R.id.frameLayout).requestFocus();
                    if (!(dialog != null && dialog.isShowing())) {
                        validateAndSave();
                    }
                    return true;
                case R.id.action_remove:
                    removeVehicle();
                    return true;
                case android.R.id.home:
                    // Up behaves exactly like Back, including the discard check.
                    onBackPressed();
                    return true;
            }
            return super.onOptionsItemSelected(item);
        }

        @Override
        protected void onPause() {
            // If the screen is paused while the odometer is being edited, the field is set back to
            // the stored reading, with its reading date as the hint; a new vehicle, or one without
            // a stored reading, keeps what was typed.
            if (vehicleOdometer.hasFocus()) {
                if (editVehicleName != null) {
                    DBVehicle vehicle = vehicles.getVehicleById(
                            editVehicleName);
                    if (vehicle != null && vehicle.getOdometerReading() != null) {
                        vehicleOdometer
                                .setText(vehicle.getOdometerReading().toString());
                        String dateString =
                                new SimpleDateFormat("d MMM yyyy", Locale.getDefault())
                                        .format(vehicle.getOdometerReadingDate());
                        vehicleOdometerContainer.setHint(
                                String.format(getString(R.string.prompt_vehicle_odometer),
                                        dateString));
                    }
                }
            }
            // Closes any open odometer dialog before the change check below.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            // A screen already finishing (saved, or left) has nothing left to confirm.
            if (!isFinishing()) {
                // This runs after the odometer reset above, so an odometer edit still in progress
                // does not count as a change when a stored reading exists.
                confirmDiscardOrExit();
            }
            super.onPause();
        }

        @Override
        public boolean onPrepareOptionsMenu(Menu menu) {
            // Caching here rather than in onCreateOptionsMenu means the references follow the menu
            // each time it is prepared.
            progressItem = menu.findItem(R.id.menuActionProgress);
            saveItem = menu.findItem(R.id.action_save);
            ProgressBar v =  (ProgressBar) MenuItemCompat.getActionView(progressItem);
            return super.onPrepareOptionsMenu(menu);
        }

        @Override
        public void onRestoreInstanceState(Bundle savedInstanceState) {
            super.onRestoreInstanceState(savedInstanceState);
            // Runs after onCreate, so any saved id replaces the one loadVehicle read from the
            // intent; a missing key yields null.
            editVehicleName = savedInstanceState.getString("EDIT_VEHICLE_NAME");
        }

        @Override
        public void onSaveInstanceState(Bundle savedInstanceState) {
            // Only a non-null id is written, so a new-vehicle screen saves no key.
            if (editVehicleName != null) {
                savedInstanceState.putString("EDIT_VEHICLE_NAME", editVehicleName);
            }
            super.onSaveInstanceState(savedInstanceState);
        }

        public void showProgress() {
            progressItem.setVisible(true);
        }

        private boolean isDateSet(Date purchaseDate) {
            return purchaseDate != null;
        }

        /**
         * True when the default-locale NumberFormat consumes the whole string: "123" stops at
         * index 3, which equals its length, while "12a" stops at 2. An empty string also passes,
         * since index 0 equals length 0, so callers check for emptiness separately.
         */
        public static boolean isNumeric(String value) {
            NumberFormat format = NumberFormat.getInstance();
            ParsePosition position = new ParsePosition(0);
            format.parse(value, position);
            return value.length() == position.getIndex();
        }

        private boolean isValidAlias(String alias) {
            // Accepts 2 to 30 characters and rejects an alias that any stored vehicle already
            // uses, except the edited vehicle's own current alias, so renaming "Car" to "Car"
            // passes. A null or empty alias fails without touching the store.
            boolean valid = false;
            if (!TextUtils.isEmpty(alias)) {
                if (alias.length() > 1) {
                    if (alias.length() < 31) {
                        valid = true;
                    }
                }
            }
            if (valid) {
                DBVehicle editedVehicle = vehicles
                        .getVehicleById(editVehicleName);
                String editedAlias = null;
                if (editedVehicle != null) {
                    editedAlias = vehicles.getVehicleById(
                            editVehicleName).getAlias();
                }
                List<DBVehicle> vehicleList = vehicles.getAllVehicles();
                if (!vehicleList.isEmpty()) {
                    Set<String> usedAliases = new HashSet<>();
                    for (DBVehicle vehicle : vehicleList) {
                        usedAliases.add(vehicle.getAlias());
                    }
                    // Removing the edited alias lets a vehicle keep its own name; with no edited
                    // vehicle the set is used as it is.
                    if (!TextUtils.isEmpty(editedAlias)) {
                        usedAliases.remove(editedAlias);
                    }
                    if (usedAliases.contains(alias)) {
                        valid = false;
                    }
                }
            }
            return valid;
        }

        /**
         * Compares plates ignoring case and surrounding spaces: the input "abc 123 " becomes "ABC
         * 123" and clashes with a stored "Abc 123". Vehicles whose alias equals currentAlias are
         * skipped, so the edited vehicle never clashes with itself; for a new vehicle currentAlias
         * is null.
         */
        private boolean isValidLicencePlate(String currentAlias, String licencePlate) {
            if (!TextUtils.isEmpty(licencePlate)) {
                licencePlate = licencePlate.toUpperCase().trim();
            }
            // After trimming, 1 to 16 characters are required; whitespace-only input trims to
            // empty and fails.
            boolean valid = (licencePlate != null)
                    && !TextUtils.isEmpty(licencePlate)
                    && licencePlate.length() >= 1
                    && licencePlate.length() <= 16;
            if (valid) {
                List<DBVehicle> vehicleList = vehicles.getAllVehicles();
                for (DBVehicle vehicle : vehicleList) {
                    if (!vehicle.getAlias().equals(currentAlias)
                            && vehicle.getLicensePlateNumber()
                            .toUpperCase().trim()
                            .equals(licencePlate)) {
                        valid = false;
                    }
                }
            }
            return valid;
        }

        private boolean isValidMake(String make) {
            // Needs at least one character; callers pass trimmed text, so blank input fails.
            return (make != null)
                    && !TextUtils.isEmpty(make)
                    && make.length() >= 1;
        }

        private boolean isValidModel(String model) {
            // Same rule as isValidMake.
            return (model != null)
                    && !TextUtils.isEmpty(model)
                    && model.length() >= 1;
        }

        /**
         * Requires a non-empty value that Integer.parseInt accepts and isNumeric fully consumes:
         * "1234" passes, "12.5" fails parseInt, and "3000000000" is outside the int range and
         * fails.
         */
        private boolean isValidOdometer(String odometerReading) {
            boolean valid = false;
            if (odometerReading != null && !odometerReading.isEmpty()) {
                boolean isInt = true;
                try {
                    // Parsed only to test format and int range; saveVehicle converts the same text
                    // again with Integer.valueOf.
                    Integer.parseInt(odometerReading);
                } catch (Exception e) {
                    isInt = false;
                }
                valid = !TextUtils.isEmpty(odometerReading)
                        && isNumeric(odometerReading)
                        && isInt;
            }
            return valid;
        }

        /**
         * Same numeric rule as the odometer, except that an empty price is valid because the price
         * is optional; only null fails outright.
         */
        private boolean isValidPurchasePrice(String purchasePrice) {
            boolean valid = false;
            if (purchasePrice != null) {
                if (!purchasePrice.isEmpty()) {
                    boolean isInt = true;
                    try {
                        Integer.parseInt(purchasePrice);
                    } catch (Exception e) {
                        isInt = false;
                    }
                    valid = !TextUtils.isEmpty(purchasePrice)
                            && isNumeric(purchasePrice)
                            && isInt;
                } else {
                    valid = true;
                }
            }
            return valid;
        }

        /**
         * Accepts whole years from 1885 up to the current calendar year, both inclusive; text that
         * Integer.parseInt rejects returns false at once, before isNumeric runs.
         */
        private boolean isValidYear(String year) {
            boolean valid = false;
            if (year != null && !year.isEmpty()) {
                Date now = new Date();
                Calendar nowCal = Calendar.getInstance();
                nowCal.setTime(now);
                int yearNow = nowCal.get(Calendar.YEAR);
                int yearInput;
                try {
                    yearInput = Integer.parseInt(year);
                } catch (NumberFormatException e) {
                    return false;
                }
                valid = !TextUtils.isEmpty(year)
                        && isNumeric(year)
                        && yearInput <= yearNow
                        && yearInput >= 1885;
            }
            return valid;
        }

        private void loadVehicle() {
            // Reads the id from the launching intent; without it the screen stays in create mode.
            editVehicleName = getIntent().getStringExtra("EDIT_VEHICLE_NAME");
            if (editVehicleName != null) {
                DBVehicle vehicle = vehicles.getVehicleById(
                        editVehicleName);
                // Copies only non-null stored fields, so unset ones stay empty in the form.
                if (vehicle != null) {
                    hasExistingVehicle = true;
                    if (vehicle.getAlias() != null) {
                        vehicleName.setText(vehicle.getAlias());
                    }
                    if (vehicle.getLicensePlateNumber() != null) {
                        vehicleLicencePlate.setText(vehicle.getLicensePlateNumber());
                    }
                    if (vehicle.getMake() != null) {
                        vehicleMake.setText(vehicle.getMake());
                    }
                    if (vehicle.getModel() != null) {
                        vehicleModel.setText(vehicle.getModel());
                    }
                    if (vehicle.getYear() != null) {
                        vehicleYear.setText(vehicle.getYear().toString());
                    }
                    if (vehicle.getPurchasePrice() != null) {
                        vehiclePurchasePrice
                                .setText(vehicle.getPurchasePrice().toString());
                    }
                    if (vehicle.getPurchaseDate() != null) {
                        String dateString =
                                new SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
                                        .format(vehicle.getPurchaseDate());
                        purchaseDate = vehicle.getPurchaseDate();
                        vehiclePurchaseDate.setText(dateString);
                        // Moves the picker to the stored date so reopening it starts there;
                        // Calendar.MONTH is zero-based, as updateDate expects.
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(purchaseDate);
                        int mYear = cal.get(Calendar.YEAR);
                        int mMonth = cal.get(Calendar.MONTH);
                        int mDay = cal.get(Calendar.DAY_OF_MONTH);
                        datePickerDialog.updateDate(mYear, mMonth, mDay);
                    }
                    if (vehicle.getOdometerReading() != null) {
                        vehicleOdometer
                                .setText(vehicle.getOdometerReading().toString());
                        // The odometer reading date uses the shorter "d MMM yyyy" pattern and only
                        // appears in the hint.
                        String dateString =
                                new SimpleDateFormat("d MMM yyyy", Locale.getDefault())
                                        .format(vehicle.getOdometerReadingDate());
                        vehicleOdometerContainer.setHint(
                                String.format(getString(R.string.prompt_vehicle_odometer),
                                        dateString));
                    }
                } else {
                    // An id with no stored vehicle still counts as existing, so saving takes the
                    // update path with that id.
                    hasExistingVehicle = true;
                }
            }
        }

        /**
         * Puts the odometer back to the stored reading with its date hint when editing, and clears
         * it with the unknown-date hint for a new vehicle; if the stored vehicle has no reading,
         * the field is left as it is.
         */
        final void resetOdometer() {
            if (editVehicleName != null) {
                DBVehicle vehicle = vehicles.getVehicleById(
                        editVehicleName);
                if (vehicle.getOdometerReading() != null) {
                    vehicleOdometer
                            .setText(vehicle.getOdometerReading().toString());
                    String dateString =
                            new SimpleDateFormat("d MMM yyyy", Locale.getDefault())
                                    .format(vehicle.getOdometerReadingDate());
                    vehicleOdometerContainer.setHint(
                            String.format(getString(R.string.prompt_vehicle_odometer),
                                    dateString));
                }
            } else {
                vehicleOdometer
                        .setText(null);
                vehicleOdometerContainer.setHint(
                        String.format(getString(R.string.prompt_vehicle_odometer),
                                getString(R.string.unknown_date)));
            }
        }

        private void confirmDiscardOrExit() {
            // Decides whether leaving would lose edits. For an existing record the fields are
            // compared as text in order, and the first difference stops further checks; stored
            // fields that are null are skipped, so filling a previously empty field alone is not a
            // change. For a new vehicle, any non-empty field counts.
            Boolean changed = false;
            if (editVehicleName != null) {
                // The edited id is set as a RESULT_OK result before deciding, so it is already in
                // place if the screen closes from here.
                Intent result = new Intent();
                result.putExtra("EDIT_VEHICLE_NAME", editVehicleName);
                setResult(Activity.RESULT_OK, result);
                DBVehicle vehicle = vehicles.getVehicleById(
                        editVehicleName);
                if (vehicle != null) {
                    if (!changed && vehicle.getAlias() != null) {
                        changed = !vehicleName.getText().toString().equals(vehicle.getAlias());
                    }
                    if (!changed && vehicle.getLicensePlateNumber() != null) {
                        changed = !vehicleLicencePlate.getText().toString()
                                .equals(vehicle.getLicensePlateNumber());
                    }
                    if (!changed && vehicle.getMake() != null) {
                        changed = !vehicleMake.getText().toString()
                                .equals(vehicle.getMake());
                    }
                    if (!changed && vehicle.getModel() != null) {
                        changed = !vehicleModel.getText().toString()
                                .equals(vehicle.getModel());
                    }
                    if (!changed
                            && vehicle.getYear() != null) {
                        // Year and price are compared through toString, so a typed "05" differs
                        // from a stored 5.
                        changed = !vehicleYear.getText()
                                .toString().equals(vehicle.getYear().toString());
                    }
                    if (!changed
                            && vehicle.getPurchasePrice() != null) {
                        changed = !vehiclePurchasePrice.getText()
                                .toString().equals(vehicle.getPurchasePrice().toString());
                    }
                    if (!changed
                            && vehicle.getPurchaseDate() != null) {
                        // Formatting with the same pattern as loadVehicle and onDateSet makes an
                        // unchanged date produce identical text.
                        String dateString =
                                new SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
                                        .format(vehicle.getPurchaseDate());
                        changed = !vehiclePurchaseDate.getText().toString()
                                .equals(dateString);
                    }
                    if (!changed
                            && vehicle.getOdometerReading() != null) {
                        changed = !vehicleOdometer.getText()
                                .toString()
                                .equals(vehicle.getOdometerReading().toString());
                    }
                }
            } else {
                if (!vehicleName.getText().toString().isEmpty()
                        || !vehicleLicencePlate.getText().toString().isEmpty()
                        || !vehicleMake.getText().toString().isEmpty()
                        || !vehicleModel.getText().toString().isEmpty()
                        || !vehicleYear.getText().toString().isEmpty()
                        || !vehiclePurchasePrice.getText().toString().isEmpty()
                        || !vehiclePurchaseDate.getText().toString().isEmpty()
                        || !vehicleOdometer.getText().toString().isEmpty()
                        ) {
                    changed = true;
                }
            }
            if (changed) {
                showSaveConfirmation();
            } else {
                // super.onBackPressed bypasses this class's override, so leaving does not enter
                // this check again.
                super.onBackPressed();
            }
        }

        /** Leaves without saving (Cancel on the save dialog). */
        final void leaveWithoutSaving() {
            // Calls the superclass directly so the overridden onBackPressed does not bring up the
            // save prompt again.
            super.onBackPressed();
        }

        private void removeVehicle() {
            // For a stored vehicle only a dialog is shown and nothing is deleted; an id with no
            // stored vehicle does nothing; a new form is cleared instead.
            if (editVehicleName != null) {
                if (vehicles.getVehicleById(editVehicleName) != null) {
                    showUnableToDeleteDialog();
                }
            } else {
                vehicleName.setText("");
                vehicleLicencePlate.setText("");
                vehicleMake.setText("");
                vehicleModel.setText("");
                vehicleYear.setText("");
                vehiclePurchasePrice.setText("");
                vehiclePurchaseDate.setText("");
                vehicleOdometer.setText("");
                // Restores the unknown-date hint along with the emptied odometer field.
                vehicleOdometerContainer.setHint(
                        String.format(getString(R.string.prompt_vehicle_odometer),
                                getString(R.string.unknown_date)));
            }
        }

        /**
         * Swaps the save action for the progress item while a save runs, and back again; needs the
         * menu items from onPrepareOptionsMenu.
         */
        void setProgressVisible(boolean visible) {
            if (visible) {
                saveItem.setVisible(false);
                showProgress();
            } else {
                saveItem.setVisible(true);
                hideProgress();
            }
        }

        private void setupDatePicker() {
            // Starts the picker on today's date; the same calendar is then moved to the last
            // second of today for the maximum.
            Date today = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(today);
            int mYear = cal.get(Calendar.YEAR);
            int mMonth = cal.get(Calendar.MONTH);
            int mDay = cal.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(this, this, mYear, mMonth,
                    mDay);
            // Purchase dates may not lie after the end of today
            cal.set(mYear, mMonth, mDay, 23, 59, 59);
            datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
        }

        /**
         * Replaces any open dialog, then builds one with a digits-only input between two 20 dp
         * icons and keeps it in dialog. The OK listener is given the input field; cancelling the
         * dialog and pressing Cancel go to separate listeners.
         */
        private void showOdometerConfirmation() {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.change_odo_double_confirmation_dialog_message);
            builder
                    .setTitle(R.string.change_odo_double_confirmation_dialog_title);
            builder.setCancelable(true);

            final TextInputLayout inputLayout = new TextInputLayout(this);
            final TextInputEditText inputEditText = new TextInputEditText(this);
            inputEditText.setHint(R.string.odo_confirm_hint);
            inputLayout.addView(inputEditText);
            inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

            LinearLayout container = new LinearLayout(this);
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));

            ImageView leftIconStart = new ImageView(this);
            leftIconStart.setImageResource(R.drawable.ic_about_transparent);
            leftIconStart.setLayoutParams(new FrameLayout.LayoutParams(dpToPx(20),
                    LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
                    | Gravity.START));

            ImageView rightIconEnd = new ImageView(this);
            rightIconEnd.setImageResource(R.drawable.ic_about_transparent);
            rightIconEnd.setLayoutParams(new FrameLayout.LayoutParams(dpToPx(20),
                    LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
                    | Gravity.END));

            FrameLayout child = new FrameLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
            // Overrides the weight of 0 passed to the constructor; this wrapper is the only
            // weighted child of the row.
            params.weight = 5.0f;
            child.setLayoutParams(params);

            container.addView(leftIconStart);
            child.addView(inputLayout);
            container.addView(child);
            container.addView(rightIconEnd);
            builder.setView(container);

            builder.setPositiveButton(android.R.string.ok,
                    new VehicleOdometerDialogListener(this, inputEditText));
            builder.setOnCancelListener(new VehicleDetailCancelListener(this));
            builder.setNegativeButton(android.R.string.cancel,
                    new VehicleDetailDialogListener(this));
            // show returns the dialog, which is kept so that other methods can test isShowing and
            // cancel it.
            dialog = builder.show();
        }

        /**
         * The save prompt is not kept in dialog, so it does not hold back the save action and
         * onPause does not cancel it; its OK and Cancel go to the confirm and discard listeners.
         */
        private void showSaveConfirmation() {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.save_confirmation_dialog_message);
            builder.setTitle(R.string.save_confirmation_dialog_title);
            builder.setCancelable(true);
            builder.setPositiveButton(android.R.string.ok,
                    new VehicleDetailEditConfirmListener(this));
            builder.setNegativeButton(android.R.string.cancel,
                    new VehicleDetailEditDiscardListener(this));
            builder.show();
        }

        /**
         * An existing vehicle cannot be removed from this screen; this dialog offers only an OK
         * button.
         */
        private void showUnableToDeleteDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.unable_to_delete_dialog_message);
            builder.setTitle(R.string.unable_to_delete_dialog_title);
            builder.setCancelable(true);
            builder.setPositiveButton(android.R.string.ok,
                    new VehicleDetailEditNoOpClickListener(this));
            builder.show();
        }

        /**
         * Builds a new DBVehicle from the validated strings rather than changing the stored one;
         * empty optional texts leave their fields unset, and the numeric texts already passed
         * validation before reaching Integer.valueOf.
         */
        private void saveVehicle(Boolean hasExistingVehicle, String name, String plate, String make,
                String model, String year, String price, String date, String odometer) {
            Timber.d("Starting to create vehicle");
            DBVehicle vehicle = new DBVehicle();
            if (name != null) {
                vehicle.setAlias(name);
            }
            if (plate != null) {
                vehicle.setLicensePlateNumber(plate);
            }
            if (make != null && !make.isEmpty()) {
                vehicle.setMake(make);
            }
            if (model != null && !model.isEmpty()) {
                vehicle.setModel(model);
            }
            if (year != null && !year.isEmpty()) {
                vehicle.setYear(Integer.valueOf(year));
            }
            if (price != null && !price.isEmpty()) {
                vehicle.setPurchasePrice(Integer.valueOf(price));
            }
            // The text only gates the call; the Date comes from purchaseDate, which is null when
            // no date was picked.
            if (date != null) {
                vehicle.setPurchaseDate(purchaseDate);
            }
            if (odometer != null && !odometer.isEmpty()) {
                vehicle.setOdometerReading(Integer.valueOf(odometer));
            }
            // New vehicles are sent without an id.
            if (this.hasExistingVehicle) {
                vehicle.setVehicleId(editVehicleName);
            }
            // Set before the request is sent, so taps made while it runs are ignored by
            // validateAndSave.
            this.saving = true;
            Intent result = new Intent();
            if (editVehicleName != null) {
                result.putExtra("EDIT_VEHICLE_NAME", editVehicleName);
                setResult(Activity.RESULT_OK, result);
            }
            // The parameter, which validateAndSave fills from the field, chooses between add and
            // update.
            if (!hasExistingVehicle) {
                vehicleService.addVehicle(vehicle, new VehicleCreateCallback(this));
            } else {
                vehicleService.updateVehicle(
                        vehicle, new VehicleUpdateCallback(this));
            }
        }

        public void hideProgress() {
            progressItem.setVisible(false);
        }

        // Converts density-independent pixels to pixels
        private int dpToPx(final int dp) {
            // At density 2.0, 20 dp becomes 40 px; at 1.5, it becomes 30.
            return Math.round(dp * getResources().getDisplayMetrics().density);
        }

    /**
     * Validates the fields in a fixed order and stops at the first failure; the alias is checked
     * unconditionally first. The failing field gets an error and focus, and only a fully valid
     * form with no dialog open goes to saveVehicle.
     */
    final void validateAndSave() {
        if (saving) {
            return;
        }

        // Old errors are cleared first so only the current failure is marked.
        vehicleName.setError(null);
        vehicleLicencePlate.setError(null);
        vehicleMake.setError(null);
        vehicleModel.setError(null);
        vehicleYear.setError(null);
        vehiclePurchasePrice.setError(null);
        vehiclePurchaseDate.setError(null);
        vehicleOdometer.setError(null);

        // All texts are trimmed, so blank input counts as empty in every check.
        String name = vehicleName.getText().toString().trim();
        String plate = vehicleLicencePlate.getText().toString().trim();
        String make = vehicleMake.getText().toString().trim();
        String model = vehicleModel.getText().toString().trim();
        String year = vehicleYear.getText().toString().trim();
        String price = vehiclePurchasePrice.getText().toString().trim();
        String date = vehiclePurchaseDate.getText().toString().trim();
        String odometer = vehicleOdometer.getText().toString().trim();
        View focusView = null;
        boolean cancel = false;
        if (!isValidAlias(name)) {
            vehicleName.setError(getString(R.string.error_invalid_vehicle_name));
            focusView = vehicleName;
            cancel = true;
        }
        String currentAlias = null;
        // The edited vehicle's current alias lets the plate check skip that vehicle's own plate.
        if (vehicles
                .getVehicleById(editVehicleName) != null) {
            currentAlias = vehicles
                    .getVehicleById(editVehicleName).getAlias();
        }
        if (!cancel && !isValidLicencePlate(currentAlias, plate)) {
            vehicleLicencePlate.setError(getString(R.string.error_invalid_vehicle_plate));
            focusView = vehicleLicencePlate;
            cancel = true;
        }
        if (!cancel && !isValidMake(make)) {
            vehicleMake.setError(getString(R.string.error_invalid_vehicle_make));
            focusView = vehicleMake;
            cancel = true;
        }
        if (!cancel && !isValidModel(model)) {
            vehicleModel.setError(getString(R.string.error_invalid_vehicle_model));
            focusView = vehicleModel;
            cancel = true;
        }
        if (!cancel && !isValidYear(year)) {
            vehicleYear.setError(getString(R.string.error_invalid_vehicle_year));
            focusView = vehicleYear;
            cancel = true;
        }
        if (!cancel && !isValidPurchasePrice(price)) {
            vehiclePurchasePrice
                    .setError(getString(R.string.error_invalid_vehicle_purchase_price));
            focusView = vehiclePurchasePrice;
            cancel = true;
        }
        // A price without a picked date fails here, and the error goes on the price field.
        if (!cancel
                && isValidPurchasePrice(price)
                && !price.isEmpty()
                && !isDateSet(purchaseDate)) {
            vehiclePurchasePrice.setError("Please set the date of purchase");
            focusView = vehiclePurchasePrice;
            cancel = true;
        }
        // The reverse pairing: a picked date without a price also fails, so either both are set or
        // neither is.
        if (!cancel
                && isDateSet(purchaseDate)
                && price.isEmpty()) {
            vehiclePurchasePrice
                    .setError(getString(R.string.error_invalid_vehicle_purchase_price));
            focusView = vehiclePurchasePrice;
            cancel = true;
        }
        // Compares the manufacture year with the purchase year: a vehicle made in 2015 and bought
        // in 2014 fails, while equal years pass. parseInt cannot fail here because the year check
        // already passed.
        if (!cancel && isDateSet(purchaseDate)) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(purchaseDate);
            int purchaseYear = cal.get(Calendar.YEAR);
            int vehicleYear = Integer.parseInt(year);
            if (vehicleYear > purchaseYear) {
                this.vehicleYear
                        .setError(getString(R.string.error_manufacture_before_purchase));
                focusView = this.vehicleYear;
                cancel = true;
            }
        }
        if (!cancel && !isValidOdometer(odometer)) {
            vehicleOdometer.setError(getString(R.string.error_invalid_vehicle_odometer));
            focusView = vehicleOdometer;
            cancel = true;
        }
        // An open odometer dialog holds back the save even when every check passed.
        if (cancel || (dialog != null && dialog.isShowing())) {
            focusView.requestFocus();

        } else {
            // Takes focus off the fields and hides the keyboard before the progress item replaces
            // the save action.
            findViewById(R.id.frameLayout).requestFocus();

            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(vehicleOdometer.getWindowToken(), 0);

            setProgressVisible(true);
            this.saveVehicle(hasExistingVehicle, name, plate, make, model, year, price, date,
                            odometer);
        }
    }

}
