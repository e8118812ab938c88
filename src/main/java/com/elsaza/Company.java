package com.elsaza;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one company's details and splits its employees into valid and invalid lists for the
 * exercise year held in exercise.
 */
public class Company {


	/**
	 * Only this constructor creates the three employee lists, so checkEmployees needs an object
	 * built this way.
	 */
	public Company(){
		name  = "";
		exercise = "";
		cnps = "";
		employeeList = new ArrayList<Employee>();
		disaList = new ArrayList<Employee>();
		invalidList = new ArrayList<Employee>();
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
	public ArrayList<Employee> employeeList;
	public ArrayList<Employee> disaList;
	public ArrayList<Employee> invalidList;
	
	/**
	 * This constructor sets only id, address, city, email and accronym; the lists stay null here.
	 */
	public Company(int inId, String inAccronym, String inAddress, String inCity, String inEmail, String inFoundationDate, String inName, String inPassword, String inState){
		id = inId;
		address = inAddress;
		city = inCity;
		// inEmail must not be null, because trim is called on it.
		email = inEmail.trim();
		accronym = inAccronym;
		
	}
	
	/**
	 * Overwrites both date and date_str, with date_str in DATE_FORMAT_NOW (four-digit year, month
	 * and day, then 24-hour time to the second).
	 */
	public boolean setDate(Timestamp timestamp){
        date = Calendar.getInstance(); 
        date.setTime(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
     	
     	date_str = sdf.format(date.getTime());
        return date_str != null;
	}

	/**
	 * Same as setDate(Timestamp), but uses the current time in the default time zone.
	 */
	public boolean setDate(){
        date  = Calendar.getInstance(); 
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
     	
     	date_str = sdf.format(date.getTime());
        return date_str != null;
	}
	public static final Integer ERR_EMAIL_ENTER = new Integer(1);			// E-Mail non renseigné
	public static final Integer ERR_EMAIL_INVALID = new Integer(2);			// E-Mail invalide
	public static final Integer ERR_NAME_ENTER = new Integer(3);			// Nom non renseigné
	public static final Integer ERR_PASSWORD_ENTER = new Integer(5);		// Mot de passe non renseigné
	public static final Integer ERR_PASSWORD_INVALID = new Integer(6);		// Mot de passe invalide
	public static final Integer ERR_PASSWORD_MISMATCH = new Integer(7);		// Les mots de passe ne correspondent pas
	public static final Integer ERR_CNPS_ENTER = new Integer(8);			// Numéro CNPS non renseigné
	Map errorCodes = new HashMap();
	Map msgMap;

	public void setErrorMessages(Map msgMap) {
		this.msgMap = msgMap;
		
	}
	
	/**
	 * Returns an empty string when propName has no code, and "Error" when there is no message map
	 * or no message for that code.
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
	 * Each employee goes into exactly one of the two lists. Both lists are cleared first, so
	 * calling this again, as a second save does, sorts the employees anew without duplicates.
	 */
	public void checkEmployees() {
		disaList.clear();
		invalidList.clear();
		for(Employee e : employeeList){
			// Validity is computed against exercise before getValid is read, so these two calls
			// must stay in this order.
			e.setValid(exercise);
			if(!e.getValid())
				invalidList.add(e);
			else
				disaList.add(e);
		}
	}
}
