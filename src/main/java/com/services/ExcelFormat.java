/*
 * Pairs each spreadsheet column heading with a column number. The READ_ constants describe the
 * columns of an input sheet and the WRITE_ constants those of an output sheet. toString returns
 * the heading, including any embedded line break, and getNumCol returns the column number.
 */
package com.services;

public enum ExcelFormat 
{
	//  Read format
	READ_N_CNPS("NUM CNPS", 00),
	READ_L_NAME("NOM", 01),
	READ_F_NAME("PRENOM", 02),
	READ_DATE_OF_BIRTH("ANNEE NAISS.", 03),
	READ_START_DATE("DATE EMBAUCHE", 04),
	READ_END_DATE("DATE DEPART", 05),
	READ_CATEGORY("TYPE SALARIE", 06),
	READ_N_MONTH("DUREE \nACTIVITE",07),
	READ_SALARY("SALAIRE BRUT", 8), 
	READ_COTISATION_TYPE("REGIME", 9),
	READ_OBSERVATION("OBSERVATION", 10),

	//  Write format
	WRITE_EXERCISE("EXERCICE", 00),
	WRITE_C_CNPS("CNPS", 00),
	WRITE_N_ORDRE("NUM \nORDRE", 00),
	WRITE_C_NAME("RAISON \nSOCIALE", 02),
	WRITE_L_NAME("NOM", 01),
	WRITE_F_NAME("PRENOM", 02),
	WRITE_N_CNPS("NUM CNPS", 03),
	WRITE_DATE_OF_BIRTH("ANNEE \nNAISS.", 04),
	WRITE_START_DATE("DATE \nEMBAUCHE", 05),
	WRITE_END_DATE("DATE \nDEPART", 06),
	WRITE_CATEGORY("TYPE \nSALARIE", 07),
	WRITE_SALARY("SALAIRE \nBRUT.", 8), 
	WRITE_N_MONTH("DUREE \nACTIVITE",9),
	WRITE_AT_PF("MONTANT \nPF/AT.", 10), 
	WRITE_RET("MONTANT \nRETRAITE",11),
	WRITE_COTISATION_TYPE("REGIME",12),
	WRITE_OBSERVATION("OBSERVATION",13), 
	WRITE_ERROR("ERREUR", 10);


	private String label; 
	private int NumCol;

	/**
	 * Numbers written with a leading zero, such as 07, are octal literals, but all of them are
	 * below 8, so each equals its decimal value.
	 */
	ExcelFormat(String inLabel, final int inNumCol){
		label = inLabel;
		NumCol = inNumCol;
	}

	public int getNumCol(){
		return NumCol;
	}

	public String toString(){
		return label;
	}
}
