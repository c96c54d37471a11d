/*
 * Edits a long summary passed in the "message" extra and returns it to the caller. The save menu
 * action validates the text and returns the trimmed version under "text" with RESULT_OK; back and
 * the home button return RESULT_OK without text, except that home shows a discard dialog when
 * textChanged is true. A TextChangeWatcher and a FocusChangeListener are attached in onResume.
 */
package za.co.calvozo.journeyorganizer.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import za.co.calvozo.journeyorganizer.R;

public class LongSummaryTextActivity extends AppCompatActivity
{

    @BindView(R.id.et_summary)
    EditText long_text;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Read by the home button handler to choose between the discard dialog and leaving at once.
     */
    boolean textChanged = false;

    private TextChangeWatcher textChangeWatcher;

    /**
     * OK ends with RESULT_CANCELED and no extras; Cancel only dismisses, leaving the user on the
     * screen with the edits intact.
     */
    private void showDiscardDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(LongSummaryTextActivity.this);
        builder.setMessage(R.string.save_confirmation_dialog_message);
        builder.setTitle(R.string.save_confirmation_dialog_title);
        builder.setCancelable(true);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id)
                {
                    Intent returnIntent = new Intent();
                    setResult(RESULT_CANCELED, returnIntent);
                    finish();

                }
            });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });

        builder.show();

    }


    public void saveText()
    {
        Log.d("Jordan", "" + long_text.getText().toString().length());
        // Checks run in order: empty, whitespace only, then over 2000 characters; the limit uses
        // the untrimmed length, so 1990 letters plus 20 trailing spaces is rejected even though
        // the trimmed text would fit.
        if (long_text.getText().length() == 0)
        {
            long_text.setError("Text can not be empty");
        } else if (long_text.getText().toString().trim().equals(""))
        {
            long_text.setError("Text can not be empty");
        } else if (long_text.getText().length() > 2000)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(LongSummaryTextActivity.this);
            builder.setTitle(R.string.limit_exceeded);
            builder.setCancelable(true);
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
            builder.show();
        } else
        {
            // Only this branch puts "text" into the result; for example "  note  " comes back as
            // "note".
            Intent returnIntent = new Intent();
            returnIntent.putExtra("text", long_text.getText().toString().trim());
            setResult(RESULT_OK, returnIntent);
            Log.d("LongText", "" + long_text.getText());
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        // No "text" extra is set, so a caller reading it finds no value even though the result
        // code is RESULT_OK.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        Log.d("LongText", "" + long_text.getText());
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_summary_text);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getExtras is dereferenced directly, so the starting intent must carry extras; a missing
        // "message" leaves the field empty.
        String editText = getIntent().getExtras().getString("message");

        long_text.setText(editText);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_long_text, menu);

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_save)
        {
            saveText();
            return true;
        }
        else if (id == android.R.id.home)
        {
            if(textChanged)
            {
                showDiscardDialog();
            }
            else
            {
                Intent returnIntent = new Intent();
                setResult(RESULT_OK, returnIntent);
                Log.d("LongText", "" + long_text.getText());
                finish();
            }
        }

        // Every item, unknown ones included, is reported as handled, so the superclass never sees
        // these menu events.
        return true;
    }



    @Override
    protected void onResume()
    {
        super.onResume();
        // onResume runs on every return to the foreground, so the TextChangeWatcher is added
        // only once.
        if (textChangeWatcher == null)
        {
            textChangeWatcher = new TextChangeWatcher(this);
            long_text.addTextChangedListener(textChangeWatcher);
        }
        // The focus listener is replaced on each resume, so only the newest FocusChangeListener
        // stays attached.
        long_text.setOnFocusChangeListener(new FocusChangeListener(this));
    }
}
