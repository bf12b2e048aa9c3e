package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat base of the app's screens; each screen sets its own toolbar, and its Up button
 * closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
