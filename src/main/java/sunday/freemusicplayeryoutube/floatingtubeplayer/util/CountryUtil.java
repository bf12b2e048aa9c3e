/*
 * Checks country codes against a fixed list of supported regions and turns codes into display
 * names. getCountryCode returns the code itself if it is in the list and "global" otherwise.
 * getCountryNameByCode then turns either result into text for display, passing "global" through
 * unchanged.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.util;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryUtil {

    /**
     * Returns the argument itself when it matches a listed code, so "us" yields "us" but "US"
     * yields "global", because only the table side is lowercased before comparing.
     */
    public static String getCountryCode(String countryCode) {
        try {
            // Each entry pairs a Chinese country name with an uppercase "gl" code; only "gl" is
            // read, and the list is parsed again on every call.
            JSONArray jsonArray = new JSONArray("[\n\t{\n\t\t\"name\": \"丹麦\",\n\t\t\"gl\": \"DK\"\n\t},\n\t{\n\t\t\"name\": \"乌克兰\",\n\t\t\"gl\": \"UA\"\n\t},\n\t{\n\t\t\"name\": \"乌干达\",\n\t\t\"gl\": \"UG\"\n\t},\n\t{\n\t\t\"name\": \"乌拉圭\",\n\t\t\"gl\": \"UY\"\n\t},\n\t{\n\t\t\"name\": \"以色列\",\n\t\t\"gl\": \"IL\"\n\t},\n\t{\n\t\t\"name\": \"俄罗斯\",\n\t\t\"gl\": \"RU\"\n\t},\n\t{\n\t\t\"name\": \"冰岛\",\n\t\t\"gl\": \"IS\"\n\t},\n\t{\n\t\t\"name\": \"加拿大\",\n\t\t\"gl\": \"CA\"\n\t},\n\t{\n\t\t\"name\": \"匈牙利\",\n\t\t\"gl\": \"HU\"\n\t},\n\t{\n\t\t\"name\": \"南非\",\n\t\t\"gl\": \"ZA\"\n\t},\n\t{\n\t\t\"name\": \"卢森堡公国\",\n\t\t\"gl\": \"LU\"\n\t},\n\t{\n\t\t\"name\": \"危地马拉\",\n\t\t\"gl\": \"GT\"\n\t},\n\t{\n\t\t\"name\": \"厄瓜多尔\",\n\t\t\"gl\": \"EC\"\n\t},\n\t{\n\t\t\"name\": \"哥伦比亚\",\n\t\t\"gl\": \"CO\"\n\t},\n\t{\n\t\t\"name\": \"哥斯达黎加\",\n\t\t\"gl\": \"CR\"\n\t},\n\t{\n\t\t\"name\": \"土耳其\",\n\t\t\"gl\": \"TR\"\n\t},\n\t{\n\t\t\"name\": \"坦桑尼亚\",\n\t\t\"gl\": \"TZ\"\n\t},\n\t{\n\t\t\"name\": \"塞尔维亚\",\n\t\t\"gl\": \"RS\"\n\t},\n\t{\n\t\t\"name\": \"墨西哥\",\n\t\t\"gl\": \"MX\"\n\t},\n\t{\n\t\t\"name\": \"多米尼加共和国\",\n\t\t\"gl\": \"DO\"\n\t},\n\t{\n\t\t\"name\": \"奥地利\",\n\t\t\"gl\": \"AT\"\n\t},\n\t{\n\t\t\"name\": \"尼加拉瓜\",\n\t\t\"gl\": \"NI\"\n\t},\n\t{\n\t\t\"name\": \"尼日利亚\",\n\t\t\"gl\": \"NG\"\n\t},\n\t{\n\t\t\"name\": \"巴拉圭\",\n\t\t\"gl\": \"PY\"\n\t},\n\t{\n\t\t\"name\": \"巴拿马\",\n\t\t\"gl\": \"PA\"\n\t},\n\t{\n\t\t\"name\": \"巴西\",\n\t\t\"gl\": \"BR\"\n\t},\n\t{\n\t\t\"name\": \"德国\",\n\t\t\"gl\": \"DE\"\n\t},\n\t{\n\t\t\"name\": \"意大利\",\n\t\t\"gl\": \"IT\"\n\t},\n\t{\n\t\t\"name\": \"挪威\",\n\t\t\"gl\": \"NO\"\n\t},\n\t{\n\t\t\"name\": \"捷克\",\n\t\t\"gl\": \"CZ\"\n\t},\n\t{\n\t\t\"name\": \"新西兰\",\n\t\t\"gl\": \"NZ\"\n\t},\n\t{\n\t\t\"name\": \"日本\",\n\t\t\"gl\": \"JP\"\n\t},\n\t{\n\t\t\"name\": \"智利\",\n\t\t\"gl\": \"CL\"\n\t},\n\t{\n\t\t\"name\": \"比利时\",\n\t\t\"gl\": \"BE\"\n\t},\n\t{\n\t\t\"name\": \"法国\",\n\t\t\"gl\": \"FR\"\n\t},\n\t{\n\t\t\"name\": \"波兰\",\n\t\t\"gl\": \"PL\"\n\t},\n\t{\n\t\t\"name\": \"津巴布韦\",\n\t\t\"gl\": \"ZW\"\n\t},\n\t{\n\t\t\"name\": \"洪都拉斯\",\n\t\t\"gl\": \"HN\"\n\t},\n\t{\n\t\t\"name\": \"澳大利亚\",\n\t\t\"gl\": \"AU\"\n\t},\n\t{\n\t\t\"name\": \"爱尔兰\",\n\t\t\"gl\": \"IE\"\n\t},\n\t{\n\t\t\"name\": \"爱沙尼亚\",\n\t\t\"gl\": \"EE\"\n\t},\n\t{\n\t\t\"name\": \"玻利维亚\",\n\t\t\"gl\": \"BO\"\n\t},\n\t{\n\t\t\"name\": \"瑞典\",\n\t\t\"gl\": \"SE\"\n\t},\n\t{\n\t\t\"name\": \"瑞士\",\n\t\t\"gl\": \"CH\"\n\t},\n\t{\n\t\t\"name\": \"秘鲁\",\n\t\t\"gl\": \"PE\"\n\t},\n\t{\n\t\t\"name\": \"罗马尼亚\",\n\t\t\"gl\": \"RO\"\n\t},\n\t{\n\t\t\"name\": \"美国\",\n\t\t\"gl\": \"US\"\n\t},\n\t{\n\t\t\"name\": \"肯尼亚\",\n\t\t\"gl\": \"KE\"\n\t},\n\t{\n\t\t\"name\": \"芬兰\",\n\t\t\"gl\": \"FI\"\n\t},\n\t{\n\t\t\"name\": \"英国\",\n\t\t\"gl\": \"GB\"\n\t},\n\t{\n\t\t\"name\": \"荷兰\",\n\t\t\"gl\": \"NL\"\n\t},\n\t{\n\t\t\"name\": \"萨尔瓦多\",\n\t\t\"gl\": \"SV\"\n\t},\n\t{\n\t\t\"name\": \"葡萄牙\",\n\t\t\"gl\": \"PT\"\n\t},\n\t{\n\t\t\"name\": \"西班牙\",\n\t\t\"gl\": \"ES\"\n\t},\n\t{\n\t\t\"name\": \"阿根廷\",\n\t\t\"gl\": \"AR\"\n\t},\n\t{\n\t\t\"name\": \"韩国\",\n\t\t\"gl\": \"KR\"\n\t}\n]");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject countryObj = jsonArray.getJSONObject(i);
                if (countryCode.equals(countryObj.getString("gl").toLowerCase())) {
                    return countryCode;
                }
            }
            return "global";
        } catch (Exception e) {
            return "global";
        }
    }

    public static String getCountryNameByCode(String countryCode) {
        // The "global" value has no Locale country behind it, so it is returned as is.
        if("global".equals(countryCode)){
            return "global";
        } else {
            // An empty language plus the country code builds a region-only locale; Locale
            // uppercases the country, so "us" gives its name in the default locale, such as
            // "United States".
            return new Locale("", countryCode).getDisplayCountry();
        }
    }
}
