/*
 * Edits the signed-in user's profile: names, email, phone, password, tax number, unit system and
 * currency. On create it builds a sorted map from currency label to currency code out of the
 * countries XML, fills both spinners, and loads the user stored against the first account of the
 * app's account type. Each resume also starts a server fetch. Saving validates the fields in
 * order, turns the unit and currency labels into API values, and sends the update with a callback
 * that also receives the password. Back and Up first compare the form with the stored user and
 * offer to save if anything differs.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.trip.data.DatabaseManager;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.api.ApiManager;
import za.co.calvozo.journeyorganizer.application.MyApp;
import za.co.calvozo.journeyorganizer.db.gen.DBUser;
import za.co.calvozo.journeyorganizer.utils.EntityConverters;
import za.co.calvozo.journeyorganizer.utils.HeaderSpinnerAdapter;
import za.co.calvozo.journeyorganizer.utils.XmlBundleReader;

public class UserProfileActivity extends AppCompatActivity {

    @BindView(R.id.accountFirstName)
    AutoCompleteTextView accountFirstName;

    @BindView(R.id.accountMobileNumber)
    TextInputEditText accountMobileNumber;

    @BindView(R.id.accountMobileNumberContainer)
    TextInputLayout accountMobileNumberContainer;

    @BindView(R.id.accountLastName)
    AutoCompleteTextView accountLastName;

    @BindView(R.id.currency_unit_spinner)
    Spinner currencySpinner;

    @BindView(R.id.accountEmail)
    AutoCompleteTextView accountEmail;

    @BindView(R.id.profile_details_card)
    CardView profileDetailsCard;

    @BindView(R.id.accountPassword)
    TextInputEditText accountPassword;

    @BindView(R.id.accountPasswordContainer)
    TextInputLayout accountPasswordContainer;

    @BindView(R.id.tax_details_layout)
    LinearLayout taxDetailsLayout;

    @BindView(R.id.income_tax_number)
    AutoCompleteTextView incomeTaxNumber;

    @BindView(R.id.unit_system_spinner)
    Spinner unitSpinner;

    @BindView(R.id.tax_details_card)
    CardView taxDetailsCard;

    @BindView(R.id.email_login_form)
    LinearLayout emailLoginForm;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Email as last loaded from the stored user. onEmailFocusLost and saveProfile compare the
     * field against it, and it stays null until populateUserFields finds a user.
     */
    String originalEmail;
    @BindView(R.id.content_profile_edit_scroll)
    ScrollView contentProfileEditScroll;
    /**
     * Neither is assigned in this class. Both must be set before onCreate reaches
     * populateUserFields and before the first onResume calls refreshProfile.
     */
    DatabaseManager userRepository;
    ApiManager apiService;

    /**
     * Re-entry guards: while isFetching is true refreshProfile returns at once, and while isSaving
     * is true saveProfile does the same.
     */
    boolean isFetching = false;
    boolean isSaving = false;
    /**
     * While this is false, a non-empty password field counts as an unsaved change in
     * confirmExitIfChanged. It is not set anywhere in this class.
     */
    boolean passwordConfirmed = false;
    boolean isUserLoaded = false;
    /**
     * Maps each spinner label from the countries XML to its currency code. As a TreeMap it
     * iterates in key order, and setupCurrencySpinner and populateUserFields both rely on that
     * order to agree on spinner positions.
     */
    private TreeMap<String, String> currencyMappings;
    private MenuItem progressMenuItem;
    private MenuItem saveMenuItem;
    /**
     * Comes from the DISABLE_BACK extra. When true, the Up arrow is hidden, and back does nothing
     * on a form that has no changes.
     */
    private boolean disableBack;
    /**
     * Tracks the password dialog that is showing, so a new one can cancel the old one and onPause
     * can cancel whichever is open.
     */
    private AlertDialog confirmDialog;

    private boolean isValidEmail(CharSequence target) {
        return (target != null) && !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Returns false when EntityConverters.sha256Hex throws either checked exception. Otherwise
     * only the length counts: six or more characters pass, so "abc12" (5) fails and "abc123"
     * passes.
     */
    boolean isValidPassword(String password) {
        try {
            EntityConverters.sha256Hex(password);
        } catch (NoSuchAlgorithmException e) {
            return false;
        } catch (UnsupportedEncodingException e) {
            return false;
        }
        return password.length() >= 6;
    }

    private boolean isValidPhone(CharSequence target) {
        return (target != null) && !TextUtils.isEmpty(target) && Patterns.PHONE.matcher(target).matches();
    }

    /**
     * Back goes through the change check. It shows the save dialog when fields differ from the
     * stored user, and otherwise leaves unless disableBack is set.
     */
    @Override
    public void onBackPressed() {
        confirmExitIfChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        ButterKnife.bind(this);

        ((MyApp) getApplication()).getAppComponent().inject(this);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // A caller can pass DISABLE_BACK to keep the user on this screen. Without the extra the
        // value defaults to false.
        disableBack = intent.getBooleanExtra("DISABLE_BACK", false);
        if (!disableBack) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new UserProfileSnackbarListener(this));

        // The countries XML gives a Bundle of label to currency code. Copying it into a TreeMap
        // sorts the labels for the spinner.
        Bundle countryBundle = XmlBundleReader.readBundleFromXml(getResources(), "countries", R.xml.countries);

        currencyMappings = new TreeMap<>();
        for (String key : countryBundle.keySet()) {
            currencyMappings.put(key, countryBundle.getString(key));
        }

        // Both spinners need their adapters before populateUserFields selects positions in them.
        setupUnitSpinner();
        setupCurrencySpinner();

        populateUserFields();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile_edit, menu);
        return true;
    }

    /**
     * This is bound to every focus change of the email field, gaining focus as well as losing it.
     * Any text that differs from originalEmail opens the change-email dialog, and that includes
     * any text while originalEmail is still null.
     */
    @OnFocusChange(R.id.accountEmail)
    public void onEmailFocusLost() {
        if (!accountEmail.getText().toString().equals(originalEmail)) {
            showChangeEmailDialog();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // While the password field has focus, the first save tap only clears focus, which runs
        // onPasswordFocusLost and its confirmation dialog. A later tap saves.
        if (id == R.id.action_save) {
            if (accountPassword.hasFocus()) {
                accountPassword.clearFocus();
            } else {
                saveProfile();
            }
            return true;
        }

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On losing focus, a non-empty password is masked and must be typed again in the confirmation
     * dialog. An empty one just clears the container's error.
     */
    @OnFocusChange(R.id.accountPassword)
    public void onPasswordFocusLost(View v, boolean hasFocus) {
        if (!hasFocus) {
            String password = accountPassword.getText().toString();
            if (!TextUtils.isEmpty(password)) {
                accountPassword.setTransformationMethod(new PasswordTransformationMethod());
                showPasswordConfirmDialog();
            } else {
                accountPasswordContainer.setError(null);
            }
        }
    }

    @Override
    protected void onPause() {
        // When the screen pauses with the password field focused, the half-typed password is
        // wiped. A tracked password dialog is cancelled rather than left open across the pause.
        if (accountPassword.hasFocus()) {
            accountPassword.setText(null);
        }

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.cancel();
        }

        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Caches the two menu items so setProgressVisible can swap them. findItem returns null
        // when the menu lacks an id, and the show methods then do nothing.
        progressMenuItem = menu.findItem(R.id.menuActionProgress);
        saveMenuItem = menu.findItem(R.id.action_save);

        ProgressBar d = (ProgressBar) android.support.v4.view.MenuItemCompat.getActionView(progressMenuItem);


        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        refreshProfile();
        super.onResume();
    }

    /**
     * Loads the user the same way populateUserFields does and compares each field in turn,
     * stopping at the first difference. If no account or no stored user is found, nothing counts
     * as changed, so back simply leaves.
     */
    private void confirmExitIfChanged() {
        List<Account> accounts = new ArrayList<>();
        Boolean hasChanged = false;

        AccountManager am = AccountManager.get(this);

        Account[] accountArray = am.getAccountsByType("za.co.calvozo.journeyorganizer");
        for (Account a: accountArray) {
            accounts.add(a);
        }

        DBUser user = null;
        // Only the first account of the app's account type is used. With no account, user stays
        // null.
        if (accounts.size() >= 1) {
            String userId = am.getUserData(accounts.get(0), "za.co.calvozo.journeyorganizer.ACCOUNT_USER_ID");
            user = userRepository.getUserById(userId);
        }

        String firstName = accountFirstName.getText().toString();
        String lastName = accountLastName.getText().toString();
        String password = accountPassword.getText().toString();
        String email = accountEmail.getText().toString();
        String phone = accountMobileNumber.getText().toString();
        String incomeTaxNumber1 = incomeTaxNumber.getText().toString();
        String unit = String.valueOf(unitSpinner.getSelectedItem());

        if (user != null) {
            if (!hasChanged) {
                hasChanged = !firstName.equals(user.getFirstName());
            }
            if (!hasChanged) {
                hasChanged = !lastName.equals(user.getLastName());
            }
            if (!hasChanged) {
                // A typed password counts as a change until passwordConfirmed is set.
                if (!TextUtils.isEmpty(password) && !passwordConfirmed) {
                    hasChanged = true;
                }
            }
            if (!hasChanged) {
                // An emptied email field is not treated as a change.
                if (!TextUtils.isEmpty(email)) {
                    hasChanged = !email.equals(user.getEmail());
                }
            }
            if (!hasChanged) {
                // A null stored phone or tax number compares as an empty string, so an empty field
                // against a null value is unchanged.
                hasChanged = !phone.equals(user.getPhoneNumber() == null ? "" : user.getPhoneNumber());
            }
            if (!hasChanged) {
                hasChanged = !incomeTaxNumber1.equals(user.getTaxNumber() == null ? "" : user.getTaxNumber());
            }
            if (!hasChanged) {
                String unitSystem = user.getUnitSystem();
                // Any unitSystem other than "metric", including null, is expected to show the
                // imperial label.
                if ("metric".equals(unitSystem)) {
                    hasChanged = !unit.equals(getResources().getString(R.string.units_metric_large));
                } else {
                    hasChanged = !unit.equals(getResources().getString(R.string.units_imperial_large));
                }
            }
            if (!hasChanged) {
                // The selected label is turned back into a currency code. The header row, or any
                // label missing from the map, gives null and is skipped.
                String currencyCode = currencyMappings.get(String.valueOf(currencySpinner.getSelectedItem()));
                if (currencyCode != null) {
                    hasChanged = !currencyCode.equals(user.getCurrencyCode());
                }
            }
        }

        if (hasChanged) {
            // Clearing focus first fires onPasswordFocusLost, so a typed password gets its
            // confirmation dialog alongside the save prompt.
            if (accountPassword.hasFocus()) {
                accountPassword.clearFocus();
            }
            showSaveConfirmationDialog();
        } else {
            if (!disableBack) {
                super.onBackPressed();
            }
        }
    }

    private void showChangeEmailDialog() {
        // This dialog is not stored in confirmDialog, so onPause does not cancel it and the
        // password dialogs do not replace it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.change_email_confirmation_dialog_message);
        builder.setTitle(R.string.change_email_confirmation_dialog_title);
        builder.setCancelable(true);

        builder.setPositiveButton(android.R.string.ok, new UserProfileAccountEmailListener(this));
        builder.setNegativeButton(android.R.string.cancel, new AccountEmailResetListener(this));

        builder.show();
    }

    final void showChangePasswordDialog() {
        // Only one tracked password dialog is kept. Any open one is cancelled before this one is
        // built, and the new dialog takes its place.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.cancel();
        }
        accountPasswordContainer.setError(null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.change_password_confirmation_dialog_message);
        builder.setTitle(R.string.change_password_confirmation_dialog_title);
        builder.setCancelable(true);

        builder.setPositiveButton(android.R.string.ok, new AccountPasswordVerifyListener(this));
        builder.setNegativeButton(android.R.string.cancel, new UserProfilePasswordClearListener(this));

        confirmDialog = builder.show();
    }

    private void showPasswordConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.cancel();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.change_password_double_confirmation_dialog_message);
        builder.setTitle(R.string.change_password_double_confirmation_dialog_title);
        builder.setCancelable(true);

        // The dialog carries its own masked field. PasswordConfirmListener receives it so the OK
        // handler can read the re-typed password.
        final TextInputLayout passConfirmLayout = new TextInputLayout(this);
        final TextInputEditText passConfirmField = new TextInputEditText(this);

        passConfirmLayout.addView(passConfirmField);
        passConfirmField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passConfirmField.setTransformationMethod(new PasswordTransformationMethod());
        builder.setView(passConfirmLayout);

        builder.setPositiveButton(android.R.string.ok, new PasswordConfirmListener(this, passConfirmField));
        builder.setNegativeButton(android.R.string.cancel, new AccountPasswordClearListener(this));

        confirmDialog = builder.show();
    }

    /**
     * true shows the progress item in place of save, and false does the reverse. Both do nothing
     * until onPrepareOptionsMenu has cached the items.
     */
    void setProgressVisible(boolean yes) {
        if (yes) {
            showProgressMenuItem();
        } else {
            showSaveMenuItem();
        }
    }

    public void showProgressMenuItem() {
        if (progressMenuItem != null && saveMenuItem != null) {
            saveMenuItem.setVisible(false);
            progressMenuItem.setVisible(true);
        }
    }

    public void showSaveMenuItem() {
        if (progressMenuItem != null && saveMenuItem != null) {
            saveMenuItem.setVisible(true);
            progressMenuItem.setVisible(false);
        }
    }

    /**
     * Fills the form from the stored user of the first account and records originalEmail. With no
     * account or no stored user the fields stay as they are, though isUserLoaded is still set.
     */
    final void populateUserFields() {
        isUserLoaded = true;
        List<Account> accounts = new ArrayList<>();

        AccountManager am = AccountManager.get(this);

        Account[] accountArray = am.getAccountsByType("za.co.calvozo.journeyorganizer");
        for (Account a: accountArray) {
            accounts.add(a);
        }

        DBUser user = null;
        if (accounts.size() >= 1) {
            String userId = am.getUserData(accounts.get(0), "za.co.calvozo.journeyorganizer.ACCOUNT_USER_ID");
            user = userRepository.getUserById(userId);
        }

        if (user != null) {
            accountFirstName.setText(user.getFirstName());
            accountLastName.setText(user.getLastName());
            accountEmail.setText(user.getEmail());
            originalEmail = user.getEmail();
            // A missing phone leaves the field empty, shows the phone error and moves focus there
            // to prompt for a number.
            if (TextUtils.isEmpty(user.getPhoneNumber())) {
                accountMobileNumberContainer.setError(getString(R.string.please_enter_a_valid_phone_number));
                accountMobileNumberContainer.requestFocus();
            } else {
                accountMobileNumber.setText(user.getPhoneNumber());
            }
            incomeTaxNumber.setText(user.getTaxNumber());
            String unitSystem = user.getUnitSystem();
            // Spinner positions count the header row as 0, so 1 and 2 are the first two entries of
            // measurement_units_array. The false argument skips the selection animation.
            if ("metric".equals(unitSystem)) {
                unitSpinner.setSelection(1, false);
            } else {
                unitSpinner.setSelection(2, false);
            }
            if (!TextUtils.isEmpty(user.getCurrencyCode())) {
                // Position 0 is the "nothing selected" row, so entries start at 1
                int index = 0;
                // index follows the same key order as the spinner's list. If the user's code is on
                // the third entry, index is 3 when it matches, and position 3 is chosen. The loop
                // does not break, so if a code appears twice the last match wins.
                for (Map.Entry<String, String> entry: currencyMappings.entrySet()) {
                    index++;
                    if (entry.getValue().equals(user.getCurrencyCode())) {
                        currencySpinner.setSelection(index, false);
                    }
                }
            }
        }

    }

    private void refreshProfile() {
        // A second call while a fetch is outstanding returns at once. Otherwise the save item is
        // swapped for progress, and UserProfileFetchCallback receives the result.
        if (isFetching) {
            return;
        }
        setProgressVisible(true);
        isFetching = true;
        apiService.fetchUserProfile(new UserProfileFetchCallback(this));

    }

    final void finishWithResult() {
        Intent i = new Intent();
        setResult(RESULT_OK, i);
        finish();
    }

    private void setupCurrencySpinner() {
        ArrayList<String> countryList = new ArrayList<String>();
        // Uses TreeMap key order, so the list is sorted by label and matches the order
        // populateUserFields walks.
        for (String key : currencyMappings.keySet()) {
            countryList.add(key);
        }
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, R.layout.spinner_item, countryList);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        currencySpinner.setPrompt(getString(R.string.currency_spinner_row_nothing_selected));
        // HeaderSpinnerAdapter adds the nothing-selected row shown by these layouts, which shifts
        // every entry by one position.
        currencySpinner.setAdapter(new HeaderSpinnerAdapter(
                adapter
                , R.layout.currency_spinner_row_nothing_selected
                , R.layout.currency_spinner_nothing_selected_dropdown
                , this));
        currencySpinner.setOnItemSelectedListener(new UserProfileCurrencySpinnerListener(this));
    }

    private void setupUnitSpinner() {
        ArrayList<String> unitList = new ArrayList<String>();
        for (String key : getResources().getStringArray(R.array.measurement_units_array)) {
            unitList.add(key);
        }
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this, R.layout.spinner_item, unitList);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        unitSpinner.setPrompt(getString(R.string.unit_spinner_row_nothing_selected));
        unitSpinner.setAdapter(new HeaderSpinnerAdapter(
                adapter
                , R.layout.unit_spinner_row_nothing_selected
                , R.layout.unit_spinner_nothing_selected_dropdown
                , this));
        unitSpinner.setOnItemSelectedListener(new UserProfileUnitSpinnerListener(this));
    }

    final void shakeProfileDetailsCard() {
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        CardView card = (CardView) findViewById(R.id.profile_details_card);
        card.startAnimation(shake);
    }

    private void shakeTaxDetailsCard() {
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        CardView card = (CardView) findViewById(R.id.tax_details_card);
        card.startAnimation(shake);
    }

    /**
     * OK goes to UserProfileDialogClickListener and Cancel to UserProfileDeleteListener. The
     * dialog can also be dismissed without either.
     */
    private void showSaveConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.save_confirmation_dialog_message);
        builder.setTitle(R.string.save_confirmation_dialog_title);
        builder.setCancelable(true);

        builder.setPositiveButton(android.R.string.ok, new UserProfileDialogClickListener(this));

        builder.setNegativeButton(android.R.string.cancel, new UserProfileDeleteListener(this));

        builder.show();
    }

    /**
     * Validates the form, stopping at the first failure: phone, then password, then email, then
     * currency. A failure shows an error, shakes the matching card and focuses the field. Success
     * marks isSaving and sends the update with the unit and currency converted.
     */
    final void saveProfile() {

        if (isSaving) {
            return;
        }
        View focusView = null;
        boolean cancel = false;

        // Reset errors.
        accountPasswordContainer.setError(null);

        // Store values at the time of the save attempt.
        String firstName = accountFirstName.getText().toString().trim();
        String lastName = accountLastName.getText().toString().trim();
        String password = accountPassword.getText().toString().trim();
        // The email is lowercased before the comparison with originalEmail, so a stored address
        // with capitals counts as changed and is validated.
        String email = accountEmail.getText().toString().trim().toLowerCase();
        String phone = accountMobileNumber.getText().toString().trim();
        String incomeTaxNumber1 = incomeTaxNumber.getText().toString().trim();
        String unit = String.valueOf(unitSpinner.getSelectedItem());
        String currency = String.valueOf(currencySpinner.getSelectedItem());

        // Any unit label other than the metric one, including the header row, is sent as
        // "imperial".
        String units = "imperial";
        if (unit.equals(getResources().getString(R.string.units_metric_large))) {
            units = "metric";
        }

        // Check for a valid phone number
        if (!TextUtils.isEmpty(phone) && !isValidPhone(phone)) {
            // Only a non-empty phone that fails Patterns.PHONE is rejected. An empty phone passes.
            accountMobileNumberContainer.setError(getString(R.string.please_enter_a_valid_phone_number));
            focusView = accountMobileNumber;
            cancel = true;
            shakeProfileDetailsCard();
        }

        // Check for a valid password, if the user entered one.
        if (!TextUtils.isEmpty(password) && !cancel && !isValidPassword(password)) {
            // Checked only when a password was typed and the phone passed.
            accountPasswordContainer.setError(getString(R.string.error_invalid_password));
            focusView = accountPassword;
            cancel = true;
            shakeProfileDetailsCard();
        }

        // Check for a valid email address.
        if (!email.equals(originalEmail) && !cancel && !isValidEmail(email)) {
            // An unchanged email skips validation, so a stored address is never re-checked.
            accountEmail.setError(getString(R.string.error_invalid_email));
            focusView = accountEmail;
            cancel = true;
            shakeProfileDetailsCard();
        }

        // The selected label is looked up as a key in a fresh read of the countries XML. If it is
        // missing, as it is for the header row, the save stops, the spinner opens and the tax card
        // shakes.
        Bundle countryBundle = XmlBundleReader.readBundleFromXml(getResources(), "countries", R.xml.countries);
        if (!cancel && !countryBundle.containsKey(currency)) {
            cancel = true;
            focusView = currencySpinner;
            currencySpinner.performClick();
            shakeTaxDetailsCard();
        } else {
            // On success the label is replaced by its currency code, which is what the API call
            // receives.
            if (!cancel && countryBundle.containsKey(currency)) {
                currency = countryBundle.getString(currency);
            }
        }

        if (cancel) {
            // There was an error; don't attempt save and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and kick off the profile update.
            isSaving = true;
            setProgressVisible(true);
            updateProfile(firstName, lastName, units, phone, incomeTaxNumber1, password, currency);
        }
    }

    private void updateProfile(final String firstName, final String lastName, final String unit, final String phone, final String taxNumber, final String password, final String currency) {
        // The password is not sent here. It goes to UserProfileApiCallback along with this
        // activity.
        apiService.updateUserProfile(firstName, "", lastName, null, taxNumber, unit, phone, currency, new UserProfileApiCallback(this, password));
    }

    static void access$2100(UserProfileActivity activity, boolean show) {
        activity.setProgressVisible(show);
    }

    static void access$3000(UserProfileActivity activity) {
        activity.super$onBackPressed();
    }

    static boolean access$3300(UserProfileActivity activity, String password) {
        return activity.isValidPassword(password);
    }

    /**
     * Calls the framework back behaviour directly, skipping the change check in the overridden
     * onBackPressed.
     */
    private void super$onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Leaves the screen without saving (Cancel in the "save changes?" dialog).
     */
    final void deleteProfile() {
        // Going through super$onBackPressed rather than onBackPressed avoids rerunning the change
        // check, which would show the save dialog again. It also leaves when disableBack is set.
        super$onBackPressed();
    }

    /**
     * The new password is stored and signed in with; the profile is saved, so the screen closes.
     */
    final void onPasswordUpdated() {
        accountPassword.setText(null);
        finishWithResult();
    }
}
