package checker;

import checker.model.Factory;
import checker.model.RatioConstraint;
import checker.model.Vehicle;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Class to check the consistency and quality of a solution against an instance.
 * 
 * A solution file lists one vehicle per line; the vehicle identifier is the text following the first ';' of the line.
 * Empty lines are skipped.
 *
 */
public class ChallengeChecker {
	
	protected final Factory instance;
	/**
	 * Holds the previous vehicles first, then the solution vehicles in file order. Every index
	 * below relies on solution vehicles starting at getNbPreviousVehicles().
	 */
	private final ArrayList<Long> toCheck = new ArrayList<Long>();

	/**
	 * Creates a new ChallengeChecker object with the provided instance and solution file.
	 * dirPath should point to the directory containing Instances/ and Solutions/ folders.
	 * For example: if directory/ contains:  Instances/Instance1, Instances/Instance2, Solutions/Instance1, Solutions/Instance2
	 * then a valid use case is new ChallengeChecker("directory", "Instance1");
	 * It is safe to add additional files in the directories.
	 * 
	 * @param dirPath path of the directory containing the Instances and Solutions folders
	 * @param instanceName the name of the instance to use
	 * @throws FileNotFoundException if the requested file cannot be found
	 */
	public ChallengeChecker(String dirPath, String instanceName) throws FileNotFoundException{		
		if(!dirPath.endsWith("/")){
			dirPath = dirPath + "/";
		}
		this.instance = new Factory(dirPath + "Instances/" + instanceName);
		// This must run before parsing so that the solution vehicles follow the previous ones.
		toCheck.addAll(instance.getPreviousVehicles());
		FileReader inputFile = new FileReader(dirPath + "Solutions/" + instanceName);
		
		parseSolution(inputFile);
	}
	
	/**
	 * Creates a new ChallengeChecker object with the provided instance and solution file.
	 * dirPath should point to the directory containing Instances/ and Solutions/ folders.
	 * For example: if directory/ contains:  Instances/Instance1, Instances/Instance2, Solutions/Instance1, Solutions/Instance2
	 * then a valid use case is new ChallengeChecker("directory", "Instance1", "Instance1.sol");
	 * It is safe to add additional files in the directories.
	 * 
	 * @param dirPath path of the directory containing the Instances and Solutions folders
	 * @param instanceName the name of the instance to use
	 * @param solutionName the name of the solution to load
	 * @throws FileNotFoundException if the requested file cannot be found
	 */
	public ChallengeChecker(String dirPath, String instanceName, String solutionName) throws FileNotFoundException{	
		if(!dirPath.endsWith("/")){
			dirPath = dirPath + "/";
		}
		this.instance = new Factory(dirPath + "Instances/" + instanceName);
		toCheck.addAll(instance.getPreviousVehicles());
		FileReader inputFile = new FileReader(dirPath + "Solutions/" + solutionName);
		
		parseSolution(inputFile);
	}
	
	/**
	 * Call this method for checking consistency of the provided solution
	 * @return true if the content of the solution file is perfectly consistent with the provided instance
	 */
	public boolean checkConsistency(){
		// toCheck also holds the previous vehicles, so getVehicles() has to count them too for a
		// complete solution to pass.
		if(toCheck.size() != this.instance.getVehicles().size()){
			System.err.println("Solution size isn't consistent with the provided instance");
			return false;
		}
		
		// The first repeated or unknown identifier ends the check with false.
		HashSet<Long> seen = new HashSet<Long>();
		for(int i = 0; i < toCheck.size(); i++){
			if(!seen.add(toCheck.get(i))){
				System.err.println("Redundant car in solution : " + toCheck.get(i));
				return false;
			}
			if(!this.instance.getVehicles().containsKey(toCheck.get(i))){
				System.err.println("Unknown car in solution : " + toCheck.get(i));
				return false;
			}
		}
		
		return true;
	}
	
	/** 
	 * Method to count the total number of RC and PCC violations according to the objective priority list. <p>
	 * The counts of the first, second and third objectives are weighted by 1000000, 1000 and 1 respectively.
	 * @return the total cost
	 */
	public double computeScore(){
		// Each rank keeps priority over the next one only while the lower count stays below 1000.
		// Example: objectives paint, HPRC, LPRC with 40 batches, 3 HPRC and 10 LPRC violations
		// give 40,003,010.
		double hviolations = countHPRCviolations();
		double lviolations = countLPRCviolations();
		double batches = countBatches();
		double totalScore = 0;
		System.out.println("Done counting ratio constraints violations and batches : ");
		System.out.println(hviolations + " HPRC violated");
		System.out.println(lviolations + " LPRC violated");
		System.out.println(batches + " PCC");
		
		
		// first objective
		switch(instance.getOptimizationObjectives().get(0)){
		case high_priority_level_and_difficult_to_satisfy_ratio_constraints: totalScore += 1000000*hviolations; break;
		case high_priority_level_and_easy_to_satisfy_ratio_constraints: totalScore += 1000000*hviolations; break;
		case low_priority_level_ratio_constraints: totalScore += 1000000*lviolations; break;
		case paint_color_batches: totalScore += 1000000*batches; break;
		}
		
		// second objective
		switch(instance.getOptimizationObjectives().get(1)){
		case high_priority_level_and_difficult_to_satisfy_ratio_constraints: totalScore += 1000*hviolations; break;
		case high_priority_level_and_easy_to_satisfy_ratio_constraints: totalScore += 1000*hviolations; break;
		case low_priority_level_ratio_constraints: totalScore += 1000*lviolations; break;
		case paint_color_batches: totalScore += 1000*batches; break;
		}
		
		//thirdObjective
		if(instance.getOptimizationObjectives().size() > 2){
			switch(instance.getOptimizationObjectives().get(2)){
			case high_priority_level_and_difficult_to_satisfy_ratio_constraints: totalScore += hviolations; break;
			case high_priority_level_and_easy_to_satisfy_ratio_constraints: totalScore += hviolations; break;
			case low_priority_level_ratio_constraints: totalScore += lviolations; break;
			case paint_color_batches: totalScore += batches; break;
			}
		}		
		
		return totalScore;
	}
	
	/**
	 * Count the total number of paint batches
	 * @return the number of paint color changes in the solution
	 */
	public int countBatches(){
		HashMap<Long, Vehicle> vehicles = this.instance.getVehicles();
		// The run starts from the last previous vehicle, so at least one previous vehicle is
		// required. A first solution car of another color counts as a batch.
		int prevColor = vehicles.get(toCheck.get(this.instance.getNbPreviousVehicles() - 1)).getPaintColor();
		int sameColorStreak = 1;
		int batches = 0;
		for (int i = this.instance.getNbPreviousVehicles(); i < toCheck.size(); ++i) {
			Long key = toCheck.get(i);
			Vehicle v = vehicles.get(key);
			int currentColor = v.getPaintColor();
			// A streak of 0 means the previous car filled its batch up to the paint limitation, so
			// this car opens a new batch even with the same color. Example: limit 3, previous car
			// red, then five red cars: the second fills the batch, and the third counts 1 batch.
			if(currentColor != prevColor || sameColorStreak == 0){ // We changed paint!
				++batches;
				sameColorStreak = 1;
			}else if(currentColor == prevColor){
				++sameColorStreak;
				if(sameColorStreak >= instance.getPaintLimitation()){ //The car fills the batch, so the next one triggers a color change
					sameColorStreak = 0;
				}
			}
			prevColor = currentColor;
		}
		
		return batches;
	}

	/** 
	 * Method to count the total number of unsatisfied HPRC in the solution
	 * @return the total number of HPRC violations in the solution
	 */
	public int countHPRCviolations(){
		int result = 0;
		for(String key: instance.getHighLevelRCs().keySet()){
			RatioConstraint rc = instance.getHighLevelRCs().get(key);
			result += countRCviolations(rc);
		}
		
		return result;
	}

	/** Method to count the total number of unsatisfied LPRC in the solution
	 * @return the total number of LPRC violations in the solution
	 */
	public int countLPRCviolations(){
		int result = 0;
		for(String key: instance.getLowLevelRCs().keySet()){
			RatioConstraint rc = instance.getLowLevelRCs().get(key);
			result += countRCviolations(rc);
		}
		
		return result;
	}

	/**
	 * Counts the total number of violations of a RC, using a sliding window technique
	 * @param rc the RC to count violations for
	 * @return the total number of violations for the given RC
	 */
	private int countRCviolations(RatioConstraint rc){
		int N = rc.getN();
		int P = rc.getP();
		int startIndex, endIndex;
		// The first window has length P and ends at the first solution vehicle, so windows lying
		// only among previous vehicles are never counted. This requires getNbPreviousVehicles() >=
		// P - 1, otherwise the index is negative.
		startIndex = this.instance.getNbPreviousVehicles() - (P - 1);
		endIndex = this.instance.getNbPreviousVehicles() + 1;// we want startIndex inclusive, endIndex exclusive

		int violations = 0;
		int constrainedVehicles = 0;
		HashMap<Long, Vehicle> vehicles = this.instance.getVehicles();
		for (int i = startIndex; i < endIndex; ++i) {
			ArrayList<String> vehicleRCs = vehicles.get(toCheck.get(i)).getRCs();
			if (vehicleRCs.contains(rc.getIdentifier())) {
				++constrainedVehicles;
			}
		}
		// Each window adds every constrained vehicle beyond N. Example: N = 2, P = 5 and 3
		// constrained vehicles in a window add 1.
		if(constrainedVehicles > N){
			violations += constrainedVehicles - N;
		}

		// Moving window over a range of length P
		while(endIndex < toCheck.size()){ // Not out of range with the optimization problem
			ArrayList<String> vehicleRCs = vehicles.get(toCheck.get(startIndex)).getRCs();
			if (vehicleRCs.contains(rc.getIdentifier())) {
				--constrainedVehicles;
			}
			vehicleRCs = vehicles.get(toCheck.get(endIndex)).getRCs();
			if (vehicleRCs.contains(rc.getIdentifier())) {
				++constrainedVehicles;
			}
			++startIndex;
			++endIndex;
			if(constrainedVehicles > N){
				violations += constrainedVehicles - N;
			}
		}

		// Moving window over future car sequence (at the end of the sequence)
		while(endIndex - startIndex > N){
			ArrayList<String> vehicleRCs = vehicles.get(toCheck.get(startIndex)).getRCs();
			if (vehicleRCs.contains(rc.getIdentifier())) {
				--constrainedVehicles;
			}
			if(constrainedVehicles > N){
				violations += constrainedVehicles - N;
			}
			++startIndex;
		}

		return violations;
	}
	
	/*
	 * This method is used internally for file parsing
	 */
	private void parseSolution(FileReader inputFile){
		BufferedReader in = new BufferedReader(inputFile);	
		
		try {
			String buffer = in.readLine();
			while(buffer != null){	
				if (!buffer.equals(""))
					toCheck.add(Long.valueOf(buffer.substring(buffer.indexOf(";") + 1)));
				buffer = in.readLine();
			}			
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		finally{
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}		
	}
}
