/*
 * Binds the toolbar, shows it as the action bar with an up arrow, and adds one row per item from
 * AttributionsLoader to a PlaceHolderView; the up arrow finishes the activity.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.mindorks.placeholderview.PlaceHolderView;

import java.util.List;

import app.trip.data.AttributeItem;
import butterknife.BindView;
import butterknife.ButterKnife;
import za.co.calvozo.journeyorganizer.R;
import za.co.calvozo.journeyorganizer.utils.AttributionsLoader;

/**
 * The drawer's "about" screen: the attributions read from the asset attributions.json, one
 * AttributeItemViewHolder row each.
 */
public class AttributionsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attributions);
        // Must come before setSupportActionBar, since toolbar is null until ButterKnife binds it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        PlaceHolderView list = (PlaceHolderView) findViewById(R.id.attributions_list);
        List<AttributeItem> items = AttributionsLoader.loadAttributions(this);
        // A null list from the loader leaves the screen empty instead of failing.
        if (items != null) {
            for (AttributeItem item : items) {
                list.addView(new AttributeItemViewHolder(this, item, list));
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Returning true marks the up navigation as handled.
        return true;
    }
}
