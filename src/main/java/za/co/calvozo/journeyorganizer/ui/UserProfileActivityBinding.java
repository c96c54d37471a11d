/*
 * Connects the user profile activity's view fields to views in its layout and attaches focus
 * listeners to the email and password fields. The constructor looks each view up by id in the
 * given source, writes it straight into the activity's field, and keeps the two listened views.
 * unbind reverses this: it nulls every field it set, detaches both listeners and drops the target.
 * A second unbind throws. unbind reads the saved views without a null check, so it must only
 * follow a constructor that completed.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import za.co.calvozo.journeyorganizer.R;

public class UserProfileActivityBinding<T extends UserProfileActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the focus listener from the email view. The activity's own
     * accountEmail field is cleared separately.
     */
    private View accountEmailView;

    /**
     * Kept for the same reason as accountEmailView, but for the password view's focus listener.
     */
    private View accountPasswordView;

    public UserProfileActivityBinding(final T target, Finder finder, Object source) {    this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has another
        // type. A layout that drops one of these ids therefore fails at bind time, rather than
        // later through a null field.
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.accountFirstName = finder.findRequiredViewAsType(source, R.id.accountFirstName, "field 'accountFirstName'", AutoCompleteTextView.class);
        target.accountLastName = finder.findRequiredViewAsType(source, R.id.accountLastName, "field 'accountLastName'", AutoCompleteTextView.class);
        // The email view is first fetched untyped so the same reference can be cast into the
        // field, stored for unbind and given a listener. The description names both uses for the
        // error message.
        view = finder.findRequiredView(source, R.id.accountEmail, "field 'accountEmail' and method 'onEmailFocusLost'");
        target.accountEmail = finder.castView(view, R.id.accountEmail, "field 'accountEmail'", AutoCompleteTextView.class);
        accountEmailView = view;
        // The listener holds this binding and the activity, and email focus changes reach the
        // activity through it.
        view.setOnFocusChangeListener(new UserProfileEmailFocusListener(this, target));
        target.accountMobileNumber = finder.findRequiredViewAsType(source, R.id.accountMobileNumber, "field 'accountMobileNumber'", TextInputEditText.class);
        target.accountMobileNumberContainer = finder.findRequiredViewAsType(source, R.id.accountMobileNumberContainer, "field 'accountMobileNumberContainer'", TextInputLayout.class);
        target.emailLoginForm = finder.findRequiredViewAsType(source, R.id.email_login_form, "field 'emailLoginForm'", LinearLayout.class);
        target.incomeTaxNumber = finder.findRequiredViewAsType(source, R.id.income_tax_number, "field 'incomeTaxNumber'", AutoCompleteTextView.class);
        target.unitSpinner = finder.findRequiredViewAsType(source, R.id.unit_system_spinner, "field 'unitSpinner'", Spinner.class);
        target.currencySpinner = finder.findRequiredViewAsType(source, R.id.currency_unit_spinner, "field 'currencySpinner'", Spinner.class);
        target.fab = finder.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.profileDetailsCard = finder.findRequiredViewAsType(source, R.id.profile_details_card, "field 'profileDetailsCard'", CardView.class);
        target.taxDetailsCard = finder.findRequiredViewAsType(source, R.id.tax_details_card, "field 'taxDetailsCard'", CardView.class);
        // Same pattern as email: an untyped lookup, then a typed cast into the field, then saved
        // so unbind can detach its listener.
        view = finder.findRequiredView(source, R.id.accountPassword, "field 'accountPassword' and method 'onPasswordFocusLost'");
        target.accountPassword = finder.castView(view, R.id.accountPassword, "field 'accountPassword'", TextInputEditText.class);
        accountPasswordView = view;
        // Every focus change on the password view, whether gained or lost, is passed on with its
        // hasFocus flag.
        view.setOnFocusChangeListener(new UserProfilePasswordFocusListener(this, target));
        target.accountPasswordContainer = finder.findRequiredViewAsType(source, R.id.accountPasswordContainer, "field 'accountPasswordContainer'", TextInputLayout.class);
        target.taxDetailsLayout = finder.findRequiredViewAsType(source, R.id.tax_details_layout, "field 'taxDetailsLayout'", LinearLayout.class);
        target.contentProfileEditScroll = finder.findRequiredViewAsType(source, R.id.content_profile_edit_scroll, "field 'contentProfileEditScroll'", ScrollView.class);  }

    @Override
    public void unbind() {    T target = this.target;
        // this.target is nulled only at the end of unbind, so a repeated call is caught here
        // before any field is touched.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields removes the activity's references to the layout's views once the
        // binding is released.
        target.toolbar = null;
        target.accountFirstName = null;
        target.accountLastName = null;
        target.accountEmail = null;
        target.accountMobileNumber = null;
        target.accountMobileNumberContainer = null;
        target.emailLoginForm = null;
        target.incomeTaxNumber = null;
        target.unitSpinner = null;
        target.currencySpinner = null;
        target.fab = null;
        target.profileDetailsCard = null;
        target.taxDetailsCard = null;
        target.accountPassword = null;
        target.accountPasswordContainer = null;
        target.taxDetailsLayout = null;
        target.contentProfileEditScroll = null;

        // The listener objects hold this binding and the activity, so they are detached from the
        // saved views before those references are dropped.
        accountEmailView.setOnFocusChangeListener(null);
        accountEmailView = null;
        accountPasswordView.setOnFocusChangeListener(null);
        accountPasswordView = null;

        this.target = null;
    }
}
