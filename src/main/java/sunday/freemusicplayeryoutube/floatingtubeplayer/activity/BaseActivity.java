package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat base of the app's screens; each screen sets its own toolbar.
 */
public class BaseActivity extends AppCompatActivity {
}
