/*
 * Runs Jetifier with its default mapping config over input/output file pairs named on the command
 * line.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Build helper: rewrites android.support references in AARs/jars to androidx (what Gradle's Jetifier does). */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        // Arguments pair up as input then output, and a trailing unpaired one is dropped: three
        // arguments yield one mapping.
        for (int i = 0; i + 1 < args.length; i += 2) files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null);
        p.transform2(files, false, false);
    }
}
