package checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChallengeCheckerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Writes the instance "t" with a paint batch limit of 3 and the objectives HPRC, paint, LPRC. */
	private File writeInstance(String[] ratios, String... vehicles) throws IOException {
		File dir = tmp.newFolder();
		TestFiles.write(dir, "Instances/t/paint_batch_limit.txt", "limitation;", "3;");
		TestFiles.write(dir, "Instances/t/ratios.txt", ratios);
		TestFiles.write(dir, "Instances/t/vehicles.txt", vehicles);
		TestFiles.write(dir, "Instances/t/optimization_objectives.txt", "rank;objective name;",
				"1;high_priority_level_and_difficult_to_satisfy_ratio_constraints;", "2;paint_color_batches;",
				"3;low_priority_level_ratio_constraints;");
		return dir;
	}

	@Test
	public void consistencyNeedsEveryCarOnce() throws IOException {
		assertTrue(new ChallengeChecker("sample", "demo").checkConsistency());
		File dir = tmp.newFolder();
		TestFiles.copySampleInstance(dir, "demo");
		TestFiles.write(dir, "Solutions/repeated", "1;201", "2;203", "3;206", "4;202", "5;205", "6;204", "7;201");
		TestFiles.write(dir, "Solutions/missing", "1;201", "2;203", "3;206", "4;202", "5;205", "6;204");
		assertFalse(new ChallengeChecker(dir.getPath(), "demo", "repeated").checkConsistency());
		assertFalse(new ChallengeChecker(dir.getPath(), "demo", "missing").checkConsistency());
		TestFiles.write(dir, "Solutions/unknown", "1;201", "2;203", "3;206", "4;202", "5;205", "6;204", "7;999");
		assertFalse(new ChallengeChecker(dir.getPath(), "demo", "unknown").checkConsistency());
	}

	@Test
	public void ratioWindowsReachBackIntoThePreviousDayAndShortenAtTheEnd() throws IOException {
		// HPRC1 1/2: only the window 102, 201 counts; 101, 102 lies among the previous vehicles.
		// LPRC1 1/3: the full window 202, 203, 204 and the shortened end window 203, 204 count.
		File dir = writeInstance(new String[] {"Ratio;Prio;Ident;", "1/2;1;HPRC1;", "1/3;0;LPRC1;"},
				"Date;SeqRank;Ident;Paint Color;HPRC1;LPRC1;",
				"0;1;101;1;1;1;", "0;2;102;1;1;0;",
				"1;1;201;1;1;0;", "1;2;202;1;0;0;", "1;3;203;1;0;1;", "1;4;204;1;0;1;");
		TestFiles.write(dir, "Solutions/t", "1;201", "2;202", "3;203", "4;204");
		ChallengeChecker c = new ChallengeChecker(dir.getPath(), "t");
		assertEquals(1, c.countHPRCviolations());
		assertEquals(2, c.countLPRCviolations());
	}

	@Test
	public void paintBatchesFirstTakeTheLargestWeight() throws IOException {
		// Solutions/demo: 2 HPRC, 3 LPRC, 4 batches; objectives paint, LPRC, HPRC.
		File dir = tmp.newFolder();
		TestFiles.copySampleInstance(dir, "demo");
		TestFiles.write(dir, "Instances/demo/optimization_objectives.txt", "rank;objective name;",
				"1;paint_color_batches;", "2;low_priority_level_ratio_constraints;",
				"3;high_priority_level_and_easy_to_satisfy_ratio_constraints;");
		TestFiles.write(dir, "Solutions/demo", "1;201", "2;203", "3;206", "4;202", "5;205", "6;204", "7;207");
		assertEquals(4003002.0, new ChallengeChecker(dir.getPath(), "demo").computeScore(), 0);
		// Batches are left out, and the second objective takes the weight 1000.
		assertEquals(3002.0, new AcademicalChecker(dir.getPath(), "demo").computeScore(), 0);
	}

	@Test
	public void aBatchHoldsAtMostThePaintLimit() throws IOException {
		File dir = writeInstance(new String[] {"Ratio;Prio;Ident;", "1/2;1;HPRC1;"},
				"Date;SeqRank;Ident;Paint Color;HPRC1;",
				"0;1;100;2;0;",
				"1;1;201;2;0;", "1;2;202;2;0;", "1;3;203;2;0;",
				"1;4;204;3;0;", "1;5;205;3;0;", "1;6;206;3;0;", "1;7;207;3;0;");
		// Colour 2 of the previous day, then 2, 2, 2, 3: the fourth car of colour 2 opens a batch,
		// and colour 3 another one.
		TestFiles.write(dir, "Solutions/limitThenOther", "1;201", "2;202", "3;203", "4;204");
		assertEquals(2, new ChallengeChecker(dir.getPath(), "t", "limitThenOther").countBatches());
		// Colour 2 of the previous day, then four cars of colour 3: the first three fill a batch,
		// and the fourth opens the next.
		TestFiles.write(dir, "Solutions/limitThenSame", "1;204", "2;205", "3;206", "4;207");
		assertEquals(2, new ChallengeChecker(dir.getPath(), "t", "limitThenSame").countBatches());
	}
}
