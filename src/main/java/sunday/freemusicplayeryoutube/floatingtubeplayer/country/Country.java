package sunday.freemusicplayeryoutube.floatingtubeplayer.country;

import android.content.Context;

import java.util.Locale;

/**
 * A country by its ISO 3166 code, with the display name of the device's language.
 */
public class Country {

    private String code;
    private String name;

    public Country(String code) {
        this.code = code;
        this.name = new Locale("", code).getDisplayCountry();
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * The drawable flag_<lower-case code>, or 0 when the app has none.
     */
    public int getFlag(Context context) {
        return context.getResources().getIdentifier("flag_" + code.toLowerCase(Locale.ROOT), "drawable",
                context.getPackageName());
    }

    /**
     * The name, which the picker's list shows and filters on.
     */
    @Override
    public String toString() {
        return name;
    }
}
