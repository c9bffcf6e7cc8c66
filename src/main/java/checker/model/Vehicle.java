/*
 * Holds one vehicle's sequence rank, identifier, paint color and the names of the ratio
 * constraints it belongs to; scalars are set by setters, while the final list is filled by callers
 * through getRCs.
 */
package checker.model;

import java.util.ArrayList;

public class Vehicle 
{
	private long identifier;
	private int paintColor;
	private final ArrayList<String> ratioConstraints = new ArrayList<String>();
	private int sequenceRank;
	
	public long getIdentifier() 
	{return this.identifier;}
	public int getPaintColor() 
	{return this.paintColor;}
	public ArrayList<String> getRCs() 
	{return this.ratioConstraints;}
	public int getSequenceRank() 
	{return this.sequenceRank;}
	
	public void setIdentifier(long identifier) 
	{this.identifier = identifier;}
	public void setPaintColor(int paintColor) 
	{this.paintColor = paintColor;}
	public void setSequenceRank(int sequenceRank) 
	{this.sequenceRank = sequenceRank;}
}
