/*
 * Holds a company's identity fields, a reference date and its employees, and splits those
 * employees into valid and invalid lists against the exercise value. setDate stamps date and its
 * text form date_str. getErrorMessage looks a property name up in errorCodes, then turns that code
 * into text through the map given to setErrorMessages. checkEmployees needs employeeList and
 * exercise set first.
 */
package com.elsaza;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CompanyOld {


	/**
	 * Starts name, exercise and cnps empty and creates all three lists, so checkEmployees can run
	 * straight away.
	 */
	public CompanyOld(){
		name  = "";
		exercise = "";
		cnps = "";
		employeeList = new ArrayList<EmployeeOld>();
		disaList = new ArrayList<EmployeeOld>();
		invalidList = new ArrayList<EmployeeOld>();
	}
	public int id;
	public String accronym;
	public String cnps;
	public String name;
	public String address;
	public String city;
	public String email;
	public String exercise;
	public String fondationDate_str;
	public Calendar foundationDate;
	public Calendar date;
	public String date_str;
	public static final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_FORMAT_SQL = "yyyyMMdd";
	public ArrayList<EmployeeOld> employeeList;
	public ArrayList<EmployeeOld> disaList;
	public ArrayList<EmployeeOld> invalidList;
	
	/**
	 * Sets only id, address, city, email and accronym; the lists stay null here, and a null
	 * inEmail throws on trim.
	 */
	public CompanyOld(int inId, String inAccronym, String inAddress, String inCity, String inEmail, String inFoundationDate, String inName, String inPassword, String inState){
		id = inId;
		address = inAddress;
		city = inCity;
		email = inEmail.trim();
		accronym = inAccronym;
		
	}
	
	/**
	 * Copies the timestamp into a fresh Calendar and formats it with DATE_FORMAT_NOW; the result
	 * is true whenever formatting completes.
	 */
	public boolean setDate(Timestamp timestamp){
        date = Calendar.getInstance(); 
        date.setTime(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
     	
     	date_str = sdf.format(date.getTime());
        return date_str != null;
	}

	public boolean setDate(){
        date  = Calendar.getInstance(); 
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
     	
     	date_str = sdf.format(date.getTime());
        return date_str != null;
	}
	public final static Integer ERR_EMAIL_ENTER = new Integer(1);			// E-Mail non renseigné
	public final static Integer ERR_EMAIL_INVALID = new Integer(2);			// E-Mail invalide
	public final static Integer ERR_NAME_ENTER = new Integer(3);			// Nom non renseigné
	public final static Integer ERR_PASSWORD_ENTER = new Integer(5);		// Mot de passe non renseigné
	public final static Integer ERR_PASSWORD_INVALID = new Integer(6);		// Mot de passe invalide
	public final static Integer ERR_PASSWORD_MISMATCH = new Integer(7);		// Les mots de passe ne correspondent pas
	public final static Integer ERR_CNPS_ENTER = new Integer(8);			// Numéro CNPS non renseigné
	Map errorCodes = new HashMap();
	Map msgMap;

	public void setErrorMessages(Map msgMap) {
		this.msgMap = msgMap;
		
	}
	
	/**
	 * Gives "" when the property has no code, and "Error" when msgMap is unset or lacks text for
	 * that code.
	 */
	public String getErrorMessage(String propName) {
		String msg;
		Integer code = (Integer) errorCodes.get(propName);
		if(code == null) { return ""; }
		
		if(msgMap == null) {return "Error"; }
		
		msg = (String) msgMap.get(code);
		if(msg == null) { return "Error"; }
		return msg;
	}
	/**
	 * setValid runs with the current exercise before getValid is read, so each employee is judged
	 * against that exercise and lands in exactly one list.
	 */
	public void checkEmployees() {
		for(EmployeeOld e : employeeList){
			e.setValid(exercise);
			if(!e.getValid())
				invalidList.add(e);
			else
				disaList.add(e);
		}
	}
}
