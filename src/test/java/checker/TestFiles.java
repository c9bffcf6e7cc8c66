package checker;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Writes instance and solution files for the tests.
 */
public class TestFiles {

	public static final String[] INSTANCE_FILES = {"paint_batch_limit.txt", "ratios.txt", "vehicles.txt", "optimization_objectives.txt"};

	/** Writes the lines to dir/name, creating the folders on the way. */
	public static void write(File dir, String name, String... lines) throws IOException {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList(lines));
	}

	/** Copies the instance files of sample/Instances/demo to dir/Instances/instanceName. */
	public static void copySampleInstance(File dir, String instanceName) throws IOException {
		File target = new File(dir, "Instances/" + instanceName);
		target.mkdirs();
		for (String f : INSTANCE_FILES)
			Files.copy(new File("sample/Instances/demo", f).toPath(), new File(target, f).toPath());
	}
}
