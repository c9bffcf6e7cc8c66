/*
 * Drives Main.interprete with each command-line form and checks its printed report. A single run
 * takes a data folder, an instance and an optional solution name; -r scores every instance under
 * the folder's Instances directory; -ac gives the academic score, whose report leaves out PCC.
 */
package launch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import checker.TestFiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each command line of the checker on the sample data. Solutions/demo has 2 HPRC and 3 LPRC
 * violations and 4 batches, Solutions/demo_alt 0, 2 and 2; the objectives are HPRC, paint, LPRC.
 */
public class MainTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Puts System.out back in finally, so an exception from the checker doesn't leave later output
	 * going into the buffer.
	 */
	private static String run(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			Main.interprete(args);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void scoresTheInstanceSolution() {
		String out = run("sample", "demo");
		assertTrue(out, out.contains("2.0 HPRC violated"));
		assertTrue(out, out.contains("3.0 LPRC violated"));
		assertTrue(out, out.contains("4.0 PCC"));
		// 2 HPRC at weight 1000000, 4 batches at 1000 and 3 LPRC at 1 give 2000000 + 4000 + 3 =
		// 2004003.
		assertTrue(out, out.contains("Total score : 2004003.0"));
	}

	@Test
	public void scoresANamedSolution() {
		String out = run("sample", "demo", "demo_alt");
		assertTrue(out, out.contains("0.0 HPRC violated"));
		assertTrue(out, out.contains("2.0 LPRC violated"));
		assertTrue(out, out.contains("2.0 PCC"));
		// 0 HPRC, 2 batches and 2 LPRC give 0 + 2000 + 2 = 2002.
		assertTrue(out, out.contains("Total score : 2002.0"));
	}

	@Test
	public void scoresEveryInstanceAndReportsAMissingSolution() throws Exception {
		File dir = tmp.newFolder();
		TestFiles.copySampleInstance(dir, "demo");
		// nosol has instance files but no solution file, so it is reported while demo is still
		// scored.
		TestFiles.copySampleInstance(dir, "nosol");
		new File(dir, "Solutions").mkdir();
		Files.copy(new File("sample/Solutions/demo").toPath(), new File(dir, "Solutions/demo").toPath());
		String out = run("-r", dir.getPath());
		assertTrue(out, out.contains("Couldn't find solution file : " + new File(dir, "Instances/nosol")));
		assertTrue(out, out.contains("Total score : 2004003.0"));
		File none = new File(dir, "none");
		// A folder without an Instances directory is reported.
		out = run("-r", none.getPath());
		assertTrue(out, out.contains("Couldn't find instances directory : " + new File(none, "Instances")));
	}

	@Test
	public void academicScoreOfTheInstanceSolution() {
		String out = run("-ac", "sample", "demo");
		assertFalse(out, out.contains("PCC"));
		// With batches left out, HPRC takes the weight 1000 and LPRC 1: 2 × 1000 + 3 = 2003.
		assertTrue(out, out.contains("Total score : 2003.0"));
	}

	@Test
	public void academicScoreOfANamedSolution() {
		// demo_alt scores 0 × 1000 + 2 = 2.
		assertTrue(run("-ac", "sample", "demo", "demo_alt").contains("Total score : 2.0"));
	}

	@Test
	public void academicScoreOfEveryInstance() {
		String out = run("-ac", "-r", "sample");
		assertTrue(out, out.contains("Processing sample/Instances/demo"));
		assertTrue(out, out.contains("Total score : 2003.0"));
		out = run("-ac", "-r", "sample/Solutions");
		assertTrue(out, out.contains("Couldn't find instances directory : sample/Solutions/Instances"));
	}

	@Test
	public void wrongCallsPrintTheUsage() {
		assertTrue(run("-x").contains("Invalid call, usage"));
		// With -ac, a folder without an instance name also prints the usage.
		assertTrue(run("-ac", "sample").contains("Invalid call, usage"));
	}
}
