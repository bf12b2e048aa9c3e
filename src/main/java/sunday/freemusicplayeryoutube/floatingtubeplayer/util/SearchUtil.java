/*
 * Turns a suggestion-service reply into at most ten suggestion strings, returning an empty list
 * for empty input.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SearchUtil {

    public static List<String> getSearchResultList(String searchResult) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(searchResult)) return list;
        try {
            // Keeps the text between the first "(" and the last ")", unwrapping a callback such as
            // f([...]). Element 1 of the array holds arrays whose first item is the suggestion
            // text.
            searchResult = searchResult.substring(searchResult.indexOf("(") + 1, searchResult.lastIndexOf(")"));
            JSONArray responseArray = new JSONArray(searchResult);
            JSONArray suggestionArray = responseArray.getJSONArray(1);
            int length = suggestionArray.length();
            if (length > 10) length = 10;
            for (int i = 0; i < length; i++) {
                JSONArray suggestion = suggestionArray.getJSONArray(i);
                list.add(suggestion.get(0).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

}
