package checker.model;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Loads one problem instance from four text files in a directory and keeps the parsed constraints,
 * vehicles and objectives.
 */
public class Factory
{	
	public static enum Objectives { high_priority_level_and_difficult_to_satisfy_ratio_constraints, high_priority_level_and_easy_to_satisfy_ratio_constraints, low_priority_level_ratio_constraints, paint_color_batches;
		/**
		 * Compares against the constant names, so the text must match exactly, e.g.
		 * "paint_color_batches".
		 */
		public static boolean contains(String s) 
		{
	        for (Objectives o : values())
	            if (o.toString().equals(s)) return true;
	        return false;
		}
	};
	
	/**
	 * Keyed by constraint identifier, so a repeated identifier replaces the earlier entry. The key
	 * count sets how many flag columns each vehicle line must have.
	 */
	HashMap<String, RatioConstraint> highLevelRCs = new HashMap<String, RatioConstraint>(), 
										lowLevelRCs = new HashMap<String, RatioConstraint>();
	private int nbPreviousVehicles = 0;
	private ArrayList<Factory.Objectives> optimizationObjectives = new ArrayList<Factory.Objectives>();
	int paintLimitation;
	private ArrayList<Long> previousVehicles = new ArrayList<Long>();
	HashMap<Long, Vehicle> vehicles = new HashMap<Long, Vehicle>();
	
	//Constructor
	public Factory(String dirPath) throws FileNotFoundException
	{
		//Make sure the directory path ends with '/'
		if(!dirPath.endsWith("/"))
			dirPath += "/";
		// A missing file skips every file after it and is passed on to the caller.
		try
		{
			FileReader inputFile = new FileReader(dirPath + "paint_batch_limit.txt");
			this.parseBatchLimit(inputFile);
			
			// Ratios must be parsed before vehicles, because addVehicle reads one flag per
			// constraint and uses nbPreviousVehicles.
			inputFile = new FileReader(dirPath + "ratios.txt");
			this.parseRatioConstraints(inputFile);
			
			inputFile = new FileReader(dirPath + "vehicles.txt");
			this.parseVehicles(inputFile);
			
			inputFile = new FileReader(dirPath + "optimization_objectives.txt");
			this.parseObjectives(inputFile);
		}
		catch(FileNotFoundException e) 
		{e.printStackTrace(); throw e;}
	}	
	
	/**
	 * Expects the fields in this order: a skipped token, rank, identifier, colour, then one 0/1
	 * flag per high-priority constraint and then one per low-priority constraint.
	 */
	private void addVehicle(String specs) 
	{
		StringTokenizer st = new StringTokenizer(specs, ";");
		Vehicle v = new Vehicle();
		boolean constrained;
		st.nextToken();
		//Get the vehicle sequence rank
		v.setSequenceRank(Integer.valueOf(st.nextToken()));
		//Get vehicle identifier
		v.setIdentifier(Long.valueOf(st.nextToken()));
		//Get vehicle paint color
		v.setPaintColor(Integer.valueOf(st.nextToken()));
		//Store the RCs the vehicle is a member of
		for(int i = 1; i <= this.highLevelRCs.keySet().size(); i++)
		{
			// Only the value 1 marks membership. The name comes from the column position, e.g. the
			// second high flag gives "HPRC2", not from the map keys.
			constrained = Integer.valueOf(st.nextToken()).equals(1);
			if(constrained)
				v.getRCs().add("HPRC" + String.valueOf(i));
		}
		for(int i = 1; i <= this.lowLevelRCs.keySet().size(); i++)
		{
			constrained = Integer.valueOf(st.nextToken()).equals(1);
			if(constrained)
				v.getRCs().add("LPRC" + String.valueOf(i));
		}
		//Add the vehicle to the general vehicle list
		this.vehicles.put(v.getIdentifier(), v);
		//If the vehicle is within the previous ones
		if(this.getPreviousVehicles().size() < this.getNbPreviousVehicles())
			//Store it as a previous vehicle
			this.getPreviousVehicles().add(v.getIdentifier());
	}

	public HashMap<String, RatioConstraint> getHighLevelRCs() 
	{return this.highLevelRCs;}
	public HashMap<String, RatioConstraint> getLowLevelRCs() 
	{return this.lowLevelRCs;}
	public int getNbPreviousVehicles() 
	{return this.nbPreviousVehicles;}
	public ArrayList<Factory.Objectives> getOptimizationObjectives() 
	{return this.optimizationObjectives;}
	public int getPaintLimitation() 
	{return this.paintLimitation;}
	public ArrayList<Long> getPreviousVehicles() 
	{return this.previousVehicles;}
	public HashMap<Long, Vehicle> getVehicles() 
	{return this.vehicles;}
	
	private void parseBatchLimit(FileReader inputFile) 
	{
		BufferedReader in = new BufferedReader(inputFile);
		try 
		{			
			//Skip the header line
			in.readLine();
			//Get and store the paint limitation
			String temp = in.readLine();
			// Drops the last character, so a line "10;" gives 10.
			this.paintLimitation = Integer.valueOf(temp.substring(0, temp.length() - 1));		
		}
		catch (IOException e1) 
		{e1.printStackTrace();}
		finally 
		{
			try 
			{in.close();}
			catch (IOException e) 
			{e.printStackTrace();}
		}
	}
	
	private void parseObjectives(FileReader inputFile) 
	{
		BufferedReader in = new BufferedReader(inputFile);
		try 
		{			
			//Skip the header line
			in.readLine();
			
			int delimStart, delimEnd;
			String line;
			line = (in.readLine());
			
			//While there are still objectives to store
			while(line != null)
			{
				//Isolate the objectives specs
				delimStart = line.indexOf(";") + 1;
				// Takes the text between the first and last ';', e.g. "1;paint_color_batches;"
				// gives "paint_color_batches". An unknown name makes valueOf throw
				// IllegalArgumentException, which is not caught here.
				delimEnd = line.lastIndexOf(";");
				//Store the objective
				this.getOptimizationObjectives().add(Objectives.valueOf(line.substring(delimStart, delimEnd)));
				
				line = in.readLine();
			}
		}
		catch (IOException e) 
		{e.printStackTrace();}
		finally 
		{
			try 
			{in.close();}
			catch (IOException e) 
			{e.printStackTrace();}
		}
	} 
		
	private void parseRatioConstraints(FileReader inputFile) 
	{
		BufferedReader in = new BufferedReader(inputFile);
		try 
		{			
			//Skip the header line
			in.readLine();
			String specs;
			RatioConstraint toAdd;
			specs = in.readLine();
			
			//While there are still constraints to store
			while(specs != null)
			{
				//Create a new constraint using the specs
				toAdd = new RatioConstraint(specs);
				//Add it to the appropriate level list
				if(toAdd.isPriority())
					this.highLevelRCs.put(toAdd.getIdentifier(), toAdd);
				else
					this.lowLevelRCs.put(toAdd.getIdentifier(), toAdd);
				//Update the maximum previous vehicles
				if(toAdd.getP() > this.getNbPreviousVehicles())
					this.setNbPreviousVehicles(toAdd.getP());
				
				specs = in.readLine();
			}
			//Fix the previous vehicles offset
			this.setNbPreviousVehicles(this.getNbPreviousVehicles() - 1);
		}
		catch (IOException e) 
		{e.printStackTrace();}
		finally 
		{
			try 
			{in.close();}
			catch (IOException e) 
			{e.printStackTrace();}
		}
	}
	
	private void parseVehicles(FileReader inputFile) 
	{
		BufferedReader in = new BufferedReader(inputFile);
		try 
		{			
			//Skip the header line
			in.readLine();
			String specs;
			specs = in.readLine();
			//While there are still vehicles to store
			while(specs != null)
			{
				//Add the vehicle specified to the different storage locations
				this.addVehicle(specs);				
				specs = in.readLine();
			}
		}
		catch (IOException e) 
		{e.printStackTrace();}
		finally 
		{
			try 
			{in.close();}
			catch (IOException e) 
			{e.printStackTrace();}
		}
	}
	
	public void setNbPreviousVehicles(int nbPreviousVehicles) 
	{this.nbPreviousVehicles = nbPreviousVehicles;}
	public void setOptimizationObjectives(
			ArrayList<Factory.Objectives> optimizationObjectives) 
	{this.optimizationObjectives = optimizationObjectives;}
}
