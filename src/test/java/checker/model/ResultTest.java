/*
 * Checks that a Result reads a semicolon-separated result line into candidate, HPRC, LPRC and PCC
 * counts and score, prints it, and sorts by ascending score.
 */
package checker.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ResultTest {

	@Test
	public void readsSortsAndPrintsResultLines() {
		Result scored = new Result("1;team-A3;2 HPRC;3 LPRC;4 PCC;2004003");
		assertEquals("team-A3", scored.getCandidate());
		assertEquals(2.0, scored.getHPRC(), 0);
		assertEquals(3.0, scored.getLPRC(), 0);
		assertEquals(4.0, scored.getPCC(), 0);
		assertEquals(2004003.0, scored.getScore(), 0);
		// toString drops the team- prefix from the candidate and prints the score with two
		// decimals.
		assertEquals("A3\t; 2.0 (HPRC)\t; 3.0 (LPRC)\t; 4.0 (PCC)\t; 2004003.00", scored.toString());

		// A line without counts scores Double.MAX_VALUE, so it sorts after every scored line.
		Result none = new Result("2;team-B1;no solution");
		assertEquals(Double.MAX_VALUE, none.getScore(), 0);

		Result better = new Result("3;team-C2;0 HPRC;2 LPRC;2 PCC;2002");
		List<Result> results = new ArrayList<Result>();
		results.add(scored);
		results.add(better);
		results.add(none);
		// Ascending by score, 2002 comes before 2004003 and then Double.MAX_VALUE, whatever the
		// insertion order.
		Collections.sort(results);
		assertEquals("team-C2", results.get(0).getCandidate());
		assertEquals("team-A3", results.get(1).getCandidate());
		assertEquals("team-B1", results.get(2).getCandidate());
	}
}
