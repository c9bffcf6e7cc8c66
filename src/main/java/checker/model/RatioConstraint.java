/*
 * Holds one ratio constraint, built once from a spec line; all four fields are final and are read
 * only through getters.
 */
package checker.model;

public class RatioConstraint
{
	private final String identifier;
	private final int N;
	private final int P;
	private final boolean priority;
	
	//Constructor
	public RatioConstraint(String specs) 
	{
		int delim;	
		//Extract the N and P values then the priority information as well as the identifier
		delim = specs.indexOf("/");
		this.N = Integer.valueOf(specs.substring(0, delim));
		specs = specs.substring(delim + 1);
		delim = specs.indexOf(";");
		this.P = Integer.valueOf(specs.substring(0, delim));
		specs = specs.substring(delim + 1);
		delim = specs.indexOf(";");
		// Only a flag of exactly 1 marks priority; e.g. "1/2;1;HPRC1;" yields N=1, P=2, priority
		// true, identifier HPRC1.
		this.priority = Integer.valueOf(specs.substring(0, delim)).equals(1);
		specs = specs.substring(delim + 1);
		delim = specs.indexOf(";");
		// The identifier must be followed by ';', or indexOf returns -1 and substring throws.
		this.identifier = specs.substring(0, delim);
		specs = specs.substring(delim + 1);
	}	
	
	public String getIdentifier() 
	{return this.identifier;}

	public int getN() 
	{return this.N;}

	public int getP() 
	{return this.P;}

	public boolean isPriority() 
	{return this.priority;}
}
