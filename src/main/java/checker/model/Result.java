package checker.model;

import java.text.DecimalFormat;
import java.util.StringTokenizer;

/**
 * Orders candidates by ascending score, so lower scores sort first.
 */
public class Result implements Comparable<Result>{
	static DecimalFormat fmt = new DecimalFormat("############0.00");
	private String candidate;
	private double LPRC, HPRC, PCC, normalizedScore, score;
	
	public Result(String specs)
	{
		// Splits on semicolons, tabs, spaces and newlines, so each label after a value is its own
		// token.
		StringTokenizer tokens = new StringTokenizer(specs, ";\t \n");
		
		String temp;
		//Skip the first token
		tokens.nextToken();
		//Extract the candidate identifier
		this.candidate = new String(tokens.nextToken());
		temp = tokens.nextToken();
		// A "no" line means no solution. Like a zero mark, it takes the worst score and sorts
		// after every real score.
		if(temp.equals("no")) 
		{
			this.score = Double.MAX_VALUE;
			System.err.println("No solution for candidate " + this.candidate);
		}
		else
		{
			//Extract the HPRC value
			this.HPRC = Double.valueOf(temp);
			//Skip the corresponding verbose
			tokens.nextToken();
			//Extract the LPRC value
			this.LPRC = Double.valueOf(tokens.nextToken());
			//Skip the corresponding verbose
			tokens.nextToken();
			//Extract the PCC value
			this.PCC = Double.valueOf(tokens.nextToken());
			//Skip the corresponding verbose
			tokens.nextToken();
			//Extract the score
			this.score = Double.valueOf(tokens.nextToken());
		}
	}
	
	public Result(String candidate, double hp, double lp, double pc, double mark)
	{
		this.HPRC = hp;
		this.LPRC = lp;
		this.candidate = candidate;
		this.PCC = pc;
		
		this.score = mark;
		// A zero mark is treated as worst, so it sorts after every other score.
		if(this.score == 0) this.score = Double.MAX_VALUE;
	}

	@Override
	public int compareTo(Result other) 
	{
		if(this.score > other.score)
			return 1;
		else
			if(this.score < other.score)
				return -1;
			return 0;
	}

	public String getCandidate() 
	{return this.candidate;}
	public double getHPRC() 
	{return this.HPRC;}
	public double getLPRC() 
	{return this.LPRC;}
	public double getNormalizedScore()
	{return this.normalizedScore;}
	public double getPCC() 
	{return this.PCC;}
	public double getScore() 
	{return this.score;}

	public void setCandidate(String candidate) 
	{this.candidate = candidate;}
	public void setHPRC(double hPRC) 
	{HPRC = hPRC;}	
	public void setLPRC(double lPRC) 
	{LPRC = lPRC;}
	public void setNormalizedScore(double normalizedScore)
	{this.normalizedScore = normalizedScore;}
	public void setPCC(double pCC) 
	{PCC = pCC;}
	public void setScore(double score) 
	{this.score = score;}
	
	/**
	 * Keeps only the text after the first '-', e.g. "run-A3" prints "A3". With no '-', indexOf is
	 * -1 and the whole name is kept.
	 */
	@Override
	public String toString()
	{
		/*Drop the leading identifier prefix up to the first '-'*/
		return new String(this.candidate.substring(this.candidate.indexOf("-") + 1) + 
				"\t" + "; " + HPRC + " (HPRC)\t" + 
				"; " + LPRC + " (LPRC)\t" + 
				"; " + PCC + " (PCC)\t" + 
				"; " + fmt.format(this.score));
	}
}
