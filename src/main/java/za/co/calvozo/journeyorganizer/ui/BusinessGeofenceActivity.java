/*
 * Lets the user pick one of three place categories and returns the choice as a "TYPE" extra: 0 for
 * customer, 1 for a one-time service call, 2 for not a customer. Three copies of one included
 * layout are bound through IncludedLayout holders, their titles are the tap targets, and onClick
 * maps the tapped title text back to a type. Back and the toolbar home button cancel with TYPE 0.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import za.co.calvozo.journeyorganizer.R;

public class BusinessGeofenceActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.layout_customer)
    View layoutCustomer;

    @BindView(R.id.layout_service)
    View layoutService;

    @BindView(R.id.layout_not_customer)
    View layoutNotCustomer;

    BusinessGeofenceActivity.IncludedLayout customerLayout;
    BusinessGeofenceActivity.IncludedLayout serviceLayout;
    BusinessGeofenceActivity.IncludedLayout notCustomerLayout;

    /**
     * Holds the title and description views of one included layout; each instance is bound against
     * its own container, so the same ids resolve to different views.
     */
    static class IncludedLayout {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_desc)
        TextView tvDesc;

    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("TYPE", 0);
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    @Override
    public void onClick(View v) {
        TextView tvTitle = (TextView) v;
        String selectedOption = tvTitle.getText().toString();

        Intent returnIntent = new Intent();

        // The choice is found by comparing the tapped title with string resources, so the customer
        // title shown by the layout must equal R.string.customer; text matching none of the three
        // returns RESULT_OK with no TYPE extra.
        if (TextUtils.equals(selectedOption, getString(R.string.customer))) {
            returnIntent.putExtra("TYPE", 0);

        } else if (TextUtils.equals(selectedOption, getString(R.string.one_time_service_call))) {
            returnIntent.putExtra("TYPE", 1);

        } else if (TextUtils.equals(selectedOption, getString(R.string.not_customer_title))) {
            returnIntent.putExtra("TYPE", 2);
        }

        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_business_geofence);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Init included layout
        customerLayout = new BusinessGeofenceActivity.IncludedLayout();
        // These holders can be bound only after ButterKnife.bind(this) has filled the three
        // container fields.
        serviceLayout = new BusinessGeofenceActivity.IncludedLayout();
        notCustomerLayout = new BusinessGeofenceActivity.IncludedLayout();

        //Bind included layout
        ButterKnife.bind(customerLayout, layoutCustomer);
        ButterKnife.bind(serviceLayout, layoutService);
        ButterKnife.bind(notCustomerLayout, layoutNotCustomer);

        //Update text
        serviceLayout.tvTitle.setText(getString(R.string.one_time_service_call));
        // The customer layout keeps the text from its layout resource; only the other two layouts
        // are overwritten here.
        serviceLayout.tvDesc.setText(getString(R.string.call_out_or_service_call));

        notCustomerLayout.tvTitle.setText(getString(R.string.not_customer_title));
        notCustomerLayout.tvDesc.setText(getString(R.string.a_place_related_to_your_business_trips));

        //Listeners
        customerLayout.tvTitle.setOnClickListener(this);
        serviceLayout.tvTitle.setOnClickListener(this);
        notCustomerLayout.tvTitle.setOnClickListener(this);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // No break or return follows, so after onBackPressed finishes the activity the
                // call still falls through to the superclass handler.
                onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }
}
