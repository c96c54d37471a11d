/*
 * Hosts one MapViewFragment in a fragment container, with a toolbar and an options menu. On first
 * creation it adds a fragment that gets the launching intent's extras, and after a restore it
 * picks up the fragment the manager recreated. Two menu actions swap in a fresh fragment with a
 * different listener and push each swap onto the back stack. Back presses go to the current
 * fragment first.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import za.co.calvozo.journeyorganizer.R;

import timber.log.Timber;

public class MapViewActivity extends AppCompatActivity {
    /**
     * Static, so Timber's debug tree is planted once per process rather than on each creation.
     * Planting again would add a second tree and log every line twice.
     */
    private static boolean treePlanted;
    @BindView(R.id.fab) FloatingActionButton fab;
    /**
     * The fragment currently shown. Back handling reads it, and the map menu actions replace it.
     */
    MapViewFragment fragment;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @OnClick({R.id.fab}) public void onClick(View view) {
        // Duration 0 equals Snackbar.LENGTH_LONG, and a null listener hides the action button, so
        // only the text shows.
        Snackbar.make(view, "Replace with your own action", 0).setAction("Action", null).show();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's history, and the activity handles it only when
        // that history is empty. After a restore, fragment is looked up again from the container
        // in onCreate.
        if (this.fragment == null || !this.fragment.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view);
        ButterKnife.bind(this);
        if (!treePlanted) {
            treePlanted = true;
            Timber.plant(new Timber.DebugTree());
        }
        setSupportActionBar(this.toolbar);
        // If the layout has no container, no fragment is added or looked up and fragment stays
        // null, so Back goes straight to the default.
        if (findViewById(R.id.fragment_container) != null) {
            // On restore the fragment manager recreates the fragment itself, and adding another
            // here would put a second one in the container.
            if (savedInstanceState == null) {
                this.fragment = new MapViewFragment();
                this.fragment.setArguments(getIntent().getExtras());
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_container, this.fragment);
                transaction.commit();
            } else {
                this.fragment = (MapViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu full) {
        getMenuInflater().inflate(R.menu.menu_mapview, full);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // Settings is consumed with no further action.
            return true;
        }
        // Each map action sets its listener and arguments before the commit, replaces the current
        // fragment and adds the change to the back stack.
        if (id == R.id.action_map_c) {
            this.fragment = new MapViewFragment();
            this.fragment.setListener(new MapModeCListener(this));
            this.fragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, this.fragment);
            transaction.addToBackStack((String) null);
            transaction.commit();
            return true;
        } else if (id != R.id.action_map_a) {
            return super.onOptionsItemSelected(item);
        } else {
            this.fragment = new MapViewFragment();
            this.fragment.setListener(new MapModeAListener(this));
            this.fragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, this.fragment);
            transaction.addToBackStack((String) null);
            transaction.commit();
            return true;
        }
    }
}
