/*
 * Collects every ten-digit number starting with 213 from the main Java sources. Under Robolectric,
 * it checks that each number is the id of a resource in the app's own package, and that the
 * resource's type name matches the one the types table gives for the id's third byte. The count of
 * distinct numbers is fixed at 72, so adding or removing such a literal changes the expected size.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The build links the resources so that every raw resource id the code holds names a resource
 * of the app, of the type its top bytes give.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyRawIdInTheCodeIsLinked() throws Exception {
        // A TreeSet drops repeats, so a number used in several places counts once toward the 72.
        TreeSet<Long> ids = new TreeSet<>();
        List<Path> sources;
        // Try-with-resources closes the walk stream. The path is relative to the directory the
        // tests run in.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            sources = files.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
        }
        for (Path source : sources) {
            // The word boundaries stop a match from being cut out of a longer run of digits.
            Matcher m = Pattern.compile("\\b213\\d{7}\\b").matcher(new String(Files.readAllBytes(source), "UTF-8"));
            while (m.find()) ids.add(Long.parseLong(m.group()));
        }
        assertEquals(72, ids.size());
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        String[] types = {"", "", "", "", "", "", "color", "dimen", "drawable", "", "id", "", "", "layout", "", "", "", "", "string"};
        for (long id : ids) {
            // Bits 16 to 23 of the id index types; for example, an id whose third byte is 8 must
            // name a drawable. The id itself is the assertion message, so a failure names the
            // number.
            assertEquals(id + "", types[(int) (id >> 16) & 0xff], res.getResourceTypeName((int) id));
            assertEquals(app, res.getResourcePackageName((int) id));
        }
    }
}
