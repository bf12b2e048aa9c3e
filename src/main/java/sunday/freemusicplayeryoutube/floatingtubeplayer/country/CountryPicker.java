/*
 * Builds a country-selection dialog from Locale.getISOCountries, wrapping each code in a Country
 * that has a localized name and a flag lookup. The Builder collects the listener, the search
 * switch and the sort order, and build copies them into the private constructor. Each showDialog
 * call makes a fresh list and sorts it by name when asked. It then binds that list to an
 * ArrayAdapter whose rows show name and flag. Typing filters the adapter, and a tap hands the
 * shown row's country to the listener and then dismisses the dialog.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.country;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.country.listeners.OnCountryPickerListener;

/**
 * A dialog listing every ISO country with its flag; picking one calls the listener and closes the
 * dialog.
 */
public class CountryPicker {

    /**
     * This is the only sort value acted on. The Builder's default of 0 keeps the ISO code order.
     */
    public static final int SORT_BY_NAME = 1;

    private OnCountryPickerListener listener;
    private boolean canSearch;
    private int sortBy;

    /**
     * The settings are copied, so changing the Builder after build does not affect this picker.
     */
    private CountryPicker(Builder builder) {
        listener = builder.listener;
        canSearch = builder.canSearch;
        sortBy = builder.sortBy;
    }

    /**
     * Builds the dialog without showing it; the caller shows it.
     */
    public Dialog showDialog(final Activity activity) {
        // Built anew on each call, so every dialog has its own list and filter state.
        List<Country> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            countries.add(new Country(code));
        }
        if (sortBy == SORT_BY_NAME) {
            // Collator orders names by the default locale's rules, so accented names sort beside
            // their base letters instead of after Z as plain String comparison would.
            final Collator collator = Collator.getInstance();
            Collections.sort(countries, new Comparator<Country>() {
                @Override
                public int compare(Country a, Country b) {
                    return collator.compare(a.getName(), b.getName());
                }
            });
        }

        final Dialog dialog = new AppCompatDialog(activity);
        dialog.setContentView(R.layout.country_picker);
        EditText search = dialog.findViewById(R.id.country_search);
        ListView list = dialog.findViewById(R.id.country_list);

        // The row's text is Country.toString(), the name; the flag is set on top of it.
        final ArrayAdapter<Country> adapter = new ArrayAdapter<Country>(activity, R.layout.country_picker_row,
                R.id.country_name, countries) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // super.getView inflates or recycles the row and fills country_name from toString.
                View row = super.getView(position, convertView, parent);
                ImageView flag = row.findViewById(R.id.country_flag);
                // Set on every bind because rows are recycled. getFlag returns 0 when the app has
                // no drawable for the code.
                flag.setImageResource(getItem(position).getFlag(activity));
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads the adapter's current, possibly filtered, list, so the position
                // matches the row that is shown. With no listener, the tap only closes the dialog.
                if (listener != null) listener.onSelectCountry(adapter.getItem(position));
                dialog.dismiss();
            }
        });

        if (canSearch) {
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // ArrayAdapter's filter matches the typed text against each toString, the
                    // country name, and publishes the results asynchronously.
                    adapter.getFilter().filter(s);
                }
            });
        } else {
            // Without search the box is hidden, leaving only the list.
            search.setVisibility(View.GONE);
        }
        return dialog;
    }

    public static class Builder {
        private OnCountryPickerListener listener;
        private boolean canSearch;
        private int sortBy;

        /**
         * Kept for the callers; the dialog is built on the Activity given to showDialog.
         */
        public Builder with(Activity activity) {
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder canSearch(boolean canSearch) {
            this.canSearch = canSearch;
            return this;
        }

        /**
         * SORT_BY_NAME sorts by name; any other value keeps the order of the codes.
         */
        public Builder sortBy(int sortBy) {
            this.sortBy = sortBy;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
