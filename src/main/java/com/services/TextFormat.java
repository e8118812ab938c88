/*
 * Describes the fixed-width text record layout. Each field has a three-letter label, returned by
 * toString, and a half-open range [start, end) that Text.getProperty passes to substring, so
 * SALARY covers the nine characters at indexes 76 to 84.
 */
package com.services;

public enum TextFormat 
{
	EXERCISE("EXE", 21, 25),
	C_CNPS("CCN", 03, 9),
	N_ORDRE("NOR", 25, 31),
	C_NAME("CNA", 00, 0),
	L_NAME("LNA", 31, 43),
	F_NAME("FNA", 43, 58),
	N_CNPS("NCN", 9, 21),
	DATE_OF_BIRTH("DOB", 59, 63),
	START_DATE("SDA", 63, 69),
	END_DATE("EDA", 69, 75),
	CATEGORY("CAT", 75, 76),
	SALARY("SAL", 76, 85), 
	N_MONTH("NMO",85,87),
	COTISATION_TYPE("COT",105, 108),
	OBSERVATION("OBS",108, 110);
	
	private String label; 
	private int start;
	private int end;
	
	
	TextFormat(String inLabel, final int inStart,final int inEnd)
	{
		label = inLabel;
		start = inStart;
		end = inEnd;
	}
	
	public int getStart()
	{
		return start;
		
	}
	public int getEnd()
	{
		return end;
		
	}
	
	public String toString() {
		return label;
	}


}
