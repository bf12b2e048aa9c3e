package sunday.freemusicplayeryoutube.floatingtubeplayer.net;

import android.content.Context;

import java.util.Random;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;

/**
 * YouTube Data API keys come from the string-array api_keys (values_models.xml).
 */
public class KeyUtil {

    private static final Random RANDOM = new Random();

    public static String getRandomKey(Context context) {
        String[] keys = context.getResources().getStringArray(R.array.api_keys);
        return keys[RANDOM.nextInt(keys.length)];
    }
}
