/*
 * Scores a solution using only the ratio-constraint violation counts computed by the parent
 * checker, weighting up to three prioritized objectives. Paint color batches never add to the
 * score. When batches are the first objective, the second objective is weighted 1000. Otherwise
 * the first objective is weighted 1000 and the second 1. A third objective, if present, is
 * weighted 1.
 */
package checker;

import checker.model.Factory;

import java.io.FileNotFoundException;

/**
 * Variant of the ChallengeChecker class whose score ignores paint color batches.
 * When paint color batches is the first objective, the second objective gets the larger weight instead.
 *
 */
public class AcademicalChecker extends ChallengeChecker{
	
	public AcademicalChecker(String dirPath, String instanceName) throws FileNotFoundException{
		super(dirPath, instanceName);
	}
	
	public AcademicalChecker(String dirPath, String instanceName, String solutionName) throws FileNotFoundException{
		super(dirPath, instanceName, solutionName);
	}
	
	@Override
	public double computeScore() {
		double hviolations = countHPRCviolations();
		double lviolations = countLPRCviolations();
		double totalScore = 0;
		System.out.println("Done counting ratio constraints violations : ");
		System.out.println(hviolations + " HPRC violated");
		System.out.println(lviolations + " LPRC violated");

		// Set only when batches lead the objective list. It then raises the second weight from 1
		// to 1000. Example: with 5 HPRC and 2 LPRC violations and objectives batches,
		// low-priority, high-priority, the score is 1000*2 + 5 = 2005.
		boolean flag = false;
		int multFactor;
		
		// first objective
		switch(instance.getOptimizationObjectives().get(0)){
		case high_priority_level_and_difficult_to_satisfy_ratio_constraints: totalScore += 1000*hviolations; break;
		case high_priority_level_and_easy_to_satisfy_ratio_constraints: totalScore += 1000*hviolations; break;
		case low_priority_level_ratio_constraints: totalScore += 1000*lviolations; break;
		case paint_color_batches: flag = true; break;
		}
		if (flag)
			multFactor = 1000;
		else
			multFactor = 1;
		
		// second objective
		switch(instance.getOptimizationObjectives().get(1)){
		// No batches case here or below, so a batches objective in second or third place adds
		// nothing.
		case high_priority_level_and_difficult_to_satisfy_ratio_constraints: totalScore += multFactor*hviolations; break;
		case high_priority_level_and_easy_to_satisfy_ratio_constraints: totalScore += multFactor*hviolations; break;
		case low_priority_level_ratio_constraints: totalScore += multFactor*lviolations; break;
		}
		
		//thirdObjective
		if(instance.getOptimizationObjectives().size() > 2){
			switch(instance.getOptimizationObjectives().get(2)){
			case high_priority_level_and_difficult_to_satisfy_ratio_constraints: totalScore += hviolations; break;
			case high_priority_level_and_easy_to_satisfy_ratio_constraints: totalScore += hviolations; break;
			case low_priority_level_ratio_constraints: totalScore += lviolations; break;
			}
		}		
		
		return totalScore;
	}

}
