/*
 * Receives the Country picked in the CountryPicker dialog, just before it is dismissed.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.country.listeners;

import sunday.freemusicplayeryoutube.floatingtubeplayer.country.Country;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
