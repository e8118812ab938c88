/*
 * Holds one employee record, mostly as strings, and checks it against a given year (the exercice),
 * keeping one error code per property name in errorCodes. It also derives two contribution bases,
 * at_pf and ret, by capping the salary at a ceiling times the work period for category M, J or H.
 * The SMIG_* and plafond_* fields are static and shared by every instance: setSMIG and setPlafond
 * overwrite them, and the last call wins. Call setValid first; getValid, getErrorMessage and
 * getErrorMessages then report that run, with text looked up through the map given to
 * setErrorMessages.
 */
package com.elsaza;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;

public class Employee {

	public static final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_FORMAT_SQL = "yyyyMMdd";
	/**
	 * The form used by the date conversions and both date setters, and the form DATE_REGEX
	 * accepts.
	 */
	public static final String DATE_FORMAT = "dd/MM/yyyy";
	public static final String DATE_FORMAT_INCOMPLETE = "dd/MM/yy";
	/**
	 * Day 1 to 31 and month 1 to 12, each with an optional leading zero, then a year from 1900 to
	 * 2099. Day and month are not checked against each other, so "31/02/2020" matches.
	 */
	public static final String DATE_REGEX = "([1-9]|0[1-9]|[12][0-9]|3[01])\\/([1-9]|0[1-9]|1[012])\\/(19|20)\\d\\d";
	/**
	 * Exactly twelve digits.
	 */
	public static final String CNPS_REGEX="\\d{12}";
	
	/**
	 * These start at the values setSMIG(1967) would give: 7350/173.33 = 42.40 rounds to 42, and
	 * 7350*8/173.33 = 339.2 rounds to 339.
	 */
	public static Integer SMIG_M = 7350;
	public static Integer SMIG_J = 339;
	public static Integer SMIG_H = 42;
	/**
	 * Per-year amounts that setSMIG copies into SMIG_M and derives SMIG_J and SMIG_H from.
	 */
	public static Integer SMIG_1967 = 7350;
	public static Integer SMIG_1968_69 = 8085;
	public static Integer SMIG_1970_72 = 10106;
	public static Integer SMIG_1973 = 12653;
	public static Integer SMIG_1974 = 15160;
	public static Integer SMIG_1975_76 = 15918;
	public static Integer SMIG_1977 = 19933;
	public static Integer SMIG_1978 = 24916;
	public static Integer SMIG_1979 = 27407;
	public static Integer SMIG_1980 = 30148;
	public static Integer SMIG_1981_93 = 33279;
	public static Integer SMIG_1994_2013 = 36607;
	public static Integer SMIG_2014_2022 = 60000;
	public static Integer SMIG_2023 = 75000;
	
	/**
	 * Per-year monthly amounts that setPlafond copies into plafond_M and scales into plafond_J and
	 * plafond_H.
	 */
	public static Integer PLAFONDM_1960_74 = 45000;
	public static Integer PLAFONDM_1975_84 = 70000;
	public static Integer PLAFONDM_1985_93 = 1497555;
	public static Integer PLAFONDM_1994_2020 = 1647315;
	public static Integer PLAFONDM_2021_2022 = 2700000;
	public static Integer PLAFONDM_2023 = 3375000;
	
	/**
	 * These stay 0 until setPlafond runs; setRETNew reads them.
	 */
	public static Integer plafond_M = 0;
	public static Integer plafond_J = 0;
	public static Integer plafond_H = 0;

	/**
	 * Compiled once and shared; a Pattern can be used by several threads at once.
	 */
	public static Pattern datePattern = Pattern.compile(DATE_REGEX);
	public static Pattern CNPSPattern = Pattern.compile(CNPS_REGEX);

	public int id; // l'identifiant du salarie
	public String address; // l'adresse du salarie
	public String category; // la categorie (M, J, H)
	public String city; // la ville associee a l'adresse du salarie
	public Calendar DateOfBirth; // la date de naissance
	public String DateOfBirth_str; // la date de naissance en format string 
	public Calendar startingDate; 
	public String startingDate_str; // la date de debut en format string
	public Calendar endDate;
	public String endDate_str; // la date de fin en format string
	public String firstName;
	public String lastName;
	public String workPeriod;
	public String type;
	public String salary;
	public String cnps;
	public String at_pf;
	public String ret;
	public String obs;
	public Boolean valid;


	/**
	 * Text fields start as "" rather than null, so validation and the base methods see an empty
	 * value; DateOfBirth_str and the Calendar fields stay null.
	 */
	public Employee() {
		this.category = "";
		this.firstName = "";
		this.lastName = "";
		this.startingDate_str = "";
		this.endDate_str = "";
		this.workPeriod = "";
		this.type = "";
		this.salary = "";
		this.cnps = "";
		this.at_pf = "";
		this.ret = "";
		this.obs = "";
		this.valid = true;
	}

	public Employee( int inId, String inAccronym, String inAddress, String inCity, String inEmail, String inFoundationDate, String inName, String inPassword, String inState) {
			this.id = inId;
			this.address = inAddress;
			this.city = inCity;
	}
	
	/**
	 * Turns an Excel serial day number into a dd/MM/yyyy string, using a new formatter on each
	 * call so that no SimpleDateFormat state is shared.
	 */
	public static String getDateDDMMYYYY(Double date){
		return (new SimpleDateFormat(DATE_FORMAT)).format(HSSFDateUtil.getJavaDate(date));
	}
	
	/**
	 * On a parse failure the trace is printed and null is returned, as there is no date to
	 * convert.
	 */
	public static Double getExcelDateDDMMYYYY(String date){
		Date d = null;
		try {
			// SimpleDateFormat is lenient by default, so "32/01/2020" parses as 1 February 2020
			// instead of failing.
			d = (new SimpleDateFormat(DATE_FORMAT)).parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return (d == null) ? null : HSSFDateUtil.getExcelDate(d);
	}
	
	/**
	 * The stored string uses DATE_FORMAT, the dd/MM/yyyy form that isValid checks.
	 */
	public boolean setStartingDate(Timestamp timestamp) {
		// On initialise la date de debut a default
		startingDate = Calendar.getInstance();
		// On initialise la date avec le timestamp
		startingDate.setTime(timestamp);
		// On formate la date en string
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		// Day and month get two digits, as in 05/03/2021, so the last four characters are the year
		// that isValid compares with the exercice.
		startingDate_str = sdf.format(startingDate.getTime());
		// format never returns null, so this returns true whenever the call completes.
		return startingDate_str != null;
	}
	
	public boolean setEndDate(Timestamp timestamp) {
		// On initialise la date de fin a default
		endDate = Calendar.getInstance();
		// On initialise la date avec le timestamp
		endDate.setTime(timestamp);
		// On formate la date en string
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		// Same dd/MM/yyyy form as the starting date; isValid reads its last four characters as the
		// year.
		endDate_str = sdf.format(endDate.getTime());
		return endDate_str != null;
	}
	
	/**
	 * Both bounds are inclusive: isBetween(5, 5, 5) is true, and any x is rejected when lower >
	 * upper.
	 */
	public static boolean isBetween(int x, int lower, int upper) {
		return lower <= x && x <= upper;
	}
	
	public static boolean isValideDate(String inDate) {
		// matches() needs the whole string to fit: "1/2/2020" passes and "2020-02-01" fails.
		return datePattern.matcher(inDate).matches();
	}
	
	public static boolean isValideCNPS(String inNum) {
		return CNPSPattern.matcher(inNum).matches();
	}
	
	/**
	 * Stores the value as given, with no calculation or check.
	 */
	public void setAT_PF(String value) {
		at_pf = value;
	}
	
	
	/**
	 * These locals hide the static fields of the same names, so setPlafond has no effect here.
	 */
	public void setAT_PF() {
		int plafond_M = 75000;
		int plafond_J = 3461;
		int plafond_H = 433;
		int result = 0;
		// The single & evaluates both sides. A salary or period that is not a whole number, such
		// as "", the "NULL" marker or a header text, leaves the base at 0.
		if( (type.equals("2") || type.equals("13") || type.equals("23") || type.equals("12") || type.equals("123")) & (salary != null && salary.matches("\\d+") && workPeriod != null && workPeriod.matches("\\d+")) )   {
			switch (category.toUpperCase()) {
			case "M" :
				// Example: salary "500000" over 6 months gives min(500000, 75000*6 = 450000) =
				// 450000; a period above 12 is capped at 12 months.
				if (Integer.valueOf(workPeriod)<=12) result = Math.min(Integer.valueOf(salary),plafond_M*Integer.valueOf(workPeriod));
				else result = Math.min(Integer.valueOf(salary),plafond_M*12);
				break;
			case "J" :
				// Example: 300 days and salary "2000000" give min(2000000, 3461*300 = 1038300) =
				// 1038300, which the yearly cap below cuts to 900000.
				if (Integer.valueOf(workPeriod)<=360)
					result = Math.min(Integer.valueOf(salary),plafond_J*Integer.valueOf(workPeriod)); 
				else result = Math.min(Integer.valueOf(salary),plafond_J*360);
				break;
			case "H" :
				if (Integer.valueOf(workPeriod)<=2080) result = Math.min(Integer.valueOf(salary),plafond_H*Integer.valueOf(workPeriod)); 
				else result = Math.min(Integer.valueOf(salary),plafond_H*2080);
				break;
			default : 
				result = 0;
			}
		}
		// Every category ends under plafond_M*12 = 900000; J can reach 3461*360 = 1245960 and H
		// 433*2080 = 900640 before this cap.
		result = ((result > (plafond_M*12)) ? plafond_M*12 : result);
		// A zero result, from an excluded type, a zero period or a non-numeric field, is stored as
		// "", which getAT_PF shows as "0".
		at_pf = ((result == 0 ) ? "" : String.valueOf(result)) ;
	}
	
	/**
	 * Same rule as setAT_PF, but the ceilings depend on the year: before 2023 they are 70000, 3231
	 * and 404, otherwise 75000, 3461 and 433.
	 */
	public void setAT_PFNew(String exercice) {
		int exo = Integer.parseInt(exercice);
		int plafond_M = ((exo < 2023 ) ? 70000 : 75000);
		int plafond_J = ((exo < 2023 ) ? 3231 : 3461);
		int plafond_H = ((exo < 2023 ) ? 404 : 433);
		int result = 0;
		if( (type.equals("2") || type.equals("13") || type.equals("23") || type.equals("12") || type.equals("123")) & (salary != null && salary.matches("\\d+") && workPeriod != null && workPeriod.matches("\\d+")) )   {
			switch (category.toUpperCase()) {
			case "M" :
				if (Integer.valueOf(workPeriod)<=12) result = Math.min(Integer.valueOf(salary),plafond_M*Integer.valueOf(workPeriod));
				else result = Math.min(Integer.valueOf(salary),plafond_M*12);
				break;
			case "J" :
				if (Integer.valueOf(workPeriod)<=360)
					result = Math.min(Integer.valueOf(salary),plafond_J*Integer.valueOf(workPeriod)); 
				else result = Math.min(Integer.valueOf(salary),plafond_J*360);
				break;
			case "H" :
				if (Integer.valueOf(workPeriod)<=2080) result = Math.min(Integer.valueOf(salary),plafond_H*Integer.valueOf(workPeriod)); 
				else result = Math.min(Integer.valueOf(salary),plafond_H*2080);
				break;
			default : 
				result = 0;
			}
		}
		// Example for 2022: J over 300 days with salary "1000000" gives min(1000000, 3231*300 =
		// 969300) = 969300, then the cap 70000*12 = 840000.
		result = ((result > (plafond_M*12)) ? plafond_M*12 : result);
		at_pf = ((result == 0 ) ? "" : String.valueOf(result)) ;
		System.out.println("### AT PF A avoir: " + result);
	}
	
	public void setRET(String value) {
		ret = value;
	}
	
	/**
	 * Uses fixed ceilings, with local names hiding the statics, and only types that contain a 3.
	 */
	public void setRET() {
		int plafond_M = PLAFONDM_2023;
		int plafond_J = 155745;
		int plafond_H = 19485;
		int result = 0;
		if( (type.equals("3") || type.equals("13") || type.equals("23") || type.equals("123")) & (salary != null && salary.matches("\\d+") && workPeriod != null && workPeriod.matches("\\d+")) )   {
			switch (category.toUpperCase()) {
			case "M" :
				// Example: 12 months with salary "50000000" give min(50000000, 3375000*12 =
				// 40500000) = 40500000.
				if (Integer.valueOf(workPeriod)<=12) result = Math.min(Integer.valueOf(salary),plafond_M*Integer.valueOf(workPeriod));
				else result = Math.min(Integer.valueOf(salary),plafond_M*12);
				break;
			case "J" :
				if (Integer.valueOf(workPeriod)<=360)
					result = Math.min(Integer.valueOf(salary),plafond_J*Integer.valueOf(workPeriod)); 
				else result = Math.min(Integer.valueOf(salary),plafond_J*360);
				break;
			case "H" :
				if (Integer.valueOf(workPeriod)<=2080) result = Math.min(Integer.valueOf(salary),plafond_H*Integer.valueOf(workPeriod)); 
				else result = Math.min(Integer.valueOf(salary),plafond_H*2080);
				break;
			default : 
				result = 0;
			}
		}
		// Unlike at_pf there is no extra yearly cap: each category is bounded only by its ceiling
		// times at most 12 months, 360 days or 2080 hours.
		ret = ((result == 0 ) ? "" : String.valueOf(result)) ;
	}
	
	
	/**
	 * Sets the shared ceilings for a year; any year before 1975 takes the first band and any year
	 * after 2022 takes the last.
	 */
	public void setPlafond(int exo){
		if (exo < 1975 ) {
			plafond_M = PLAFONDM_1960_74;
			// The daily and hourly values scale the monthly one by 8/173.33 and 1/173.33 in double
			// arithmetic and then round; for 2023, 3375000/173.33 rounds to 19472 and
			// 27000000/173.33 rounds to 155772.
			plafond_J = (int)Math.round(PLAFONDM_1960_74/173.33*8);
			plafond_H = (int)Math.round(PLAFONDM_1960_74/173.33);
		}
		else if ( (exo >= 1975) && (exo <= 1984) ) {
			plafond_M = PLAFONDM_1975_84;
			plafond_J = (int)Math.round(PLAFONDM_1975_84/173.33*8);
			plafond_H = (int)Math.round(PLAFONDM_1975_84/173.33);
		}
		else if ( (exo >= 1985) && (exo <= 1993)  ) {
			plafond_M = PLAFONDM_1985_93;
			plafond_J = (int)Math.round(PLAFONDM_1985_93/173.33*8);
			plafond_H = (int)Math.round(PLAFONDM_1985_93/173.33);
		}
		else if ( (exo >= 1994) && (exo <= 2020) ) {
			plafond_M = PLAFONDM_1994_2020;
			plafond_J = (int)Math.round(PLAFONDM_1994_2020/173.33*8);
			plafond_H = (int)Math.round(PLAFONDM_1994_2020/173.33);
		}
		else if ((exo >= 2021) && (exo <= 2022) ) {
			plafond_M = PLAFONDM_2021_2022;
			plafond_J = (int)Math.round(PLAFONDM_2021_2022/173.33*8);
			plafond_H = (int)Math.round(PLAFONDM_2021_2022/173.33);
		}
		else {
			plafond_M = PLAFONDM_2023;
			plafond_J = (int)Math.round(PLAFONDM_2023/173.33*8);
			plafond_H = (int)Math.round(PLAFONDM_2023/173.33);
		}
	
	
	}
	
	
	/**
	 * Sets the shared SMIG values for a year: any year up to 1967 takes the first band, and any
	 * year after 2022 takes the last.
	 */
	public void setSMIG(int exo) {
		if (exo <= 1967) {
			SMIG_M = SMIG_1967;
	        // The Integer is unboxed and divided as a double, so no integer division occurs; for
	        // 2014 to 2022, 60000/173.33 = 346.16 gives 346, and 480000/173.33 = 2769.28 gives
	        // 2769.
	        SMIG_J = (int)Math.round(SMIG_1967/173.33*8);
	        SMIG_H = (int)Math.round(SMIG_1967/173.33); 
		}
		else if (exo >= 1968 && exo <= 1969) {
			SMIG_M = SMIG_1968_69;
	        SMIG_J = (int)Math.round(SMIG_1968_69/173.33*8);
	        SMIG_H = (int)Math.round(SMIG_1968_69/173.33); 
		}
		else if (exo >= 1970 && exo <= 1972) {
			SMIG_M = SMIG_1970_72;
	        SMIG_J =  (int)Math.round(SMIG_1970_72/173.33*8);
	        SMIG_H = (int)Math.round(SMIG_1970_72/173.33); 
		}
		else if (exo == 1973) {
			SMIG_M = SMIG_1973;
	        SMIG_J = (int)Math.round(SMIG_1973/173.33*8);
	        SMIG_H = (int)Math.round(SMIG_1973/173.33); 
		}
		else if (exo == 1974) {
			SMIG_M = SMIG_1974;
	        SMIG_J = (int)Math.round(SMIG_1974/173.33*8);
	        SMIG_H = (int)Math.round(SMIG_1974/173.33); 
		}
		else if (exo >= 1975 && exo <= 1976) {
			SMIG_M = SMIG_1975_76;
	        SMIG_J = (int)Math.round(SMIG_1975_76/173.33*8);
	        SMIG_H = (int)Math.round(SMIG_1975_76/173.33); 
		}
		else if (exo == 1977) {
			SMIG_M = SMIG_1977;
	        SMIG_J = (int)Math.round(SMIG_1977/173.33*8);
	        SMIG_H = (int)Math.round(SMIG_1977/173.33); 
		}
		else if (exo == 1978) {
			SMIG_M = SMIG_1978;
	        SMIG_J = (int)Math.round(SMIG_1978/173.33*8);
	        SMIG_H = (int)Math.round(SMIG_1978/173.33); 
		}
		else if (exo == 1979) {
			SMIG_M = SMIG_1979;
	        SMIG_J = (int)Math.round(SMIG_1979/173.33*8);
	        SMIG_H = (int)Math.round(SMIG_1979/173.33); 
		}
		else if (exo == 1980) {
			SMIG_M = SMIG_1980;
	        SMIG_J = (int)Math.round(SMIG_1980/173.33*8);
	        SMIG_H = (int)Math.round(SMIG_1980/173.33); 
		}
		else if (exo >= 1981 && exo <= 1993) {
			SMIG_M = SMIG_1981_93;
	        SMIG_J = (int)Math.round(SMIG_1981_93/173.33*8);
	        SMIG_H = (int)Math.round(SMIG_1981_93/173.33); 
		}
		else if (exo >= 1994 && exo <= 2013) {
			SMIG_M = SMIG_1994_2013;
	        SMIG_J = (int)Math.round(SMIG_1994_2013/173.33*8);
	        SMIG_H = (int)Math.round(SMIG_1994_2013/173.33); 
		}
		else if (exo >= 2014 && exo <= 2022) {
			SMIG_M = SMIG_2014_2022;
	        SMIG_J = (int)Math.round(SMIG_2014_2022/173.33*8);
	        SMIG_H = (int)Math.round(SMIG_2014_2022/173.33); 
		}
		else {
			SMIG_M = SMIG_2023;
	        SMIG_J = (int)Math.round(SMIG_2023/173.33*8);
	        SMIG_H = (int)Math.round(SMIG_2023/173.33); 
		}
	}
	
	
	
	/**
	 * Throws NumberFormatException if exercice is not a whole number. It sets the shared ceilings
	 * and SMIG values for that year, then raises the salary to at least SMIG times the period and
	 * caps it at the ceiling times the period.
	 */
	public void setRETNew(String exercice) {
		System.out.println("### Exercice: " + exercice);
		int exo = Integer.parseInt(exercice);
		// Both setters must run before the switch, since the static values they write are read
		// below.
		setPlafond(exo);
		setSMIG(exo);
		System.out.println("### plafond mensuel: "+plafond_M);
		System.out.println("### plafond journalier: "+plafond_J);
		System.out.println("### plafond horaire: "+plafond_H);
		System.out.println("### SMIG mensuel: "+SMIG_M);
		System.out.println("### SMIG journalier: "+SMIG_J);
		System.out.println("### SMIG horaire: "+SMIG_H);
		int result = 0;
		if( (type.equals("3") || type.equals("13") || type.equals("23") || type.equals("123")) & (salary != null && salary.matches("\\d+") && workPeriod != null && workPeriod.matches("\\d+")) )   {
			switch (category.toUpperCase()) {
			case "M" :
				if (Integer.parseInt(workPeriod)<=12) {
					// Example for 2023: 12 months with salary "600000" is raised to 75000*12 =
					// 900000, then min(900000, 3375000*12) keeps 900000.
					result = Math.max(Integer.parseInt(salary),SMIG_M*Integer.valueOf(workPeriod));
					result = Math.min(result,plafond_M*Integer.parseInt(workPeriod));
				}
				// A period above the limit for its category skips both steps and leaves result at
				// 0, so ret becomes "".
				break;
			case "J" :
				if (Integer.valueOf(workPeriod)<=360) {
					result = Math.max(Integer.parseInt(salary),SMIG_J*Integer.valueOf(workPeriod));
					result = Math.min(result,plafond_J*Integer.parseInt(workPeriod));
				}
				break;
			case "H" :
				if (Integer.valueOf(workPeriod)<=2080) {
					result = Math.max(Integer.parseInt(salary),SMIG_H*Integer.valueOf(workPeriod));
					result = Math.min(result,plafond_H*Integer.parseInt(workPeriod));
				}	
				break;
			default : 
				result = 0;
			}
		}
		// A period of "0" gives min(salary, 0) = 0 and is also stored as "".
		ret = ((result == 0) ? "" : String.valueOf(result)) ;
	}

	
	/**
	 * Reruns the whole validation for the year and refills errorCodes, so the error getters show
	 * this run.
	 */
	public void setValid(String exercice) {
		this.valid = this.isValid(exercice);
	}
	
	public boolean getValid() {
		return this.valid;
	}


	public int getId() {
			return id;
	}
	

	public String getAddress() {
		return address;
	}
	
	public String getCategory() {
		return category;
	}

	public String getCity() {
		return city;
	}
	
	public Calendar getDateOfBirth() {
		return DateOfBirth;
	}
	
	public String getDateOfBirth_str() {
		return DateOfBirth_str;
	}
	
	
	public Calendar getStartingDate() {
		return startingDate;
	}
	
	public String getStartingDate_str() {
		return startingDate_str;
	}
	
	public Calendar getEndDate() {
		return endDate;
	}
	
	public String getEndDate_str() {
		return endDate_str;
	}
	
	public String getFirstName() {
		return firstName;
	}
	
	public String getLastName() {
		return lastName;
	}
	
	public String getWorkPeriod() {
		return workPeriod;
	}
	
	public String getType() {
		return type;
	}
	
	public String getSalary() {
		// An empty salary is shown as "0".
		return ((salary  != null && !"".equals(salary)) ? salary : "0") ;
	}
	
	
	public String getCnps() {
		return cnps;
	}
	
	public String getAT_PF() {
		// The base methods store "" for a zero result; this getter reports it as "0".
		return ((at_pf  != null && !"".equals(at_pf)) ? at_pf : "0") ;
	}
	
	public String getRET() {
		return ((ret  != null && !"".equals(ret)) ? ret : "0") ;
	}
	
	public String getObs() {
		return obs;
	}
	

	/**
	 * Maps a property name to an error key. A put for a name that is already present replaces the
	 * earlier code, so each property keeps only its last error.
	 */
	Map <String, Integer> errorCodes = new HashMap<>();
	/**
	 * Error key to message text; stays null until setErrorMessages is called.
	 */
	Map <Integer, String > msgMap;

	public void setErrorMessages(Map <Integer, String > msgMap) {
		this.msgMap = msgMap;
	}
	
	/**
	 * Returns "" when the property has no error, the mapped message when one exists, and "Error"
	 * when there is no map or no entry for the code.
	 */
	public String getErrorMessage(String propName) {
		String msg;
		// Get the error code
		Integer code = errorCodes.get(propName);
		if (code == null) return "";
		// Get the error message from the message map
		if (msgMap != null) {
			msg = msgMap.get(code);
			if (msg != null)  return msg;
		}
		// Return generic message in case all above fail
		return "Error";

	}
	
	
	public String getErrorMessages (){
		String msg = "";
		ArrayList<String> propNameList = new ArrayList<String>() ;
		// Messages come out in this fixed order; an error stored under any other name never
		// appears.
		propNameList.add("firstName");
		propNameList.add("lastName");
		propNameList.add("cnps");
		propNameList.add("dob");
		propNameList.add("sdate");
		propNameList.add("edate");
		propNameList.add("period");
		propNameList.add("categorie");
		propNameList.add("salaire");
		propNameList.add("regime");
		for (String p : propNameList) {
			String s = getErrorMessage(p);
			if (s.equals("")) continue;
			else msg = msg + s +"\n";
		}
		// Messages are joined with newlines and the trailing one is dropped, so two errors give
		// "A\nB" and none gives "".
		return ((!msg.equals("")) ? msg.substring(0,msg.length() - 1) : msg);
	}
	

	private boolean isValid(String exercice) {
		// Clearing first means a property fixed since the last run no longer reports an error.
		errorCodes.clear();
		// Becomes false when period, category or salary is missing or the category is unknown; the
		// SMIG comparison then cannot run.
		Boolean variablesExist = true;
		
		// Validation du prenom de l'employe
		if (this.firstName == null || this.firstName.length() == 0 ||  this.firstName.equals("NULL")) {
			// The literal text NULL counts as missing here, with a case-sensitive match.
			errorCodes.put(EmployeeErrorOld.ERR_FNAME_ENTER.getProperty(), EmployeeErrorOld.ERR_FNAME_ENTER.getKey());
		}
		// Validation du nom de l'employe
		if (this.lastName == null || this.lastName.length() == 0 || lastName.equals("NULL")) {
			errorCodes.put(EmployeeErrorOld.ERR_LNAME_ENTER.getProperty(), EmployeeErrorOld.ERR_LNAME_ENTER.getKey());
		}

		// Validation du CNPS de l'employe
	    if (cnps != null && ! cnps.equalsIgnoreCase("NULL") && cnps.length() > 0) {
	    	// Only the length is checked: any twelve characters pass, and an empty or NULL cnps
	    	// raises no error.
	    	if (cnps.length() != 12) {
	    		errorCodes.put(EmployeeErrorOld.ERR_CNPS_OUT_OF_BOUND.getProperty(), EmployeeErrorOld.ERR_CNPS_OUT_OF_BOUND.getKey());
	    	}
	    }
	    

	    if(DateOfBirth_str != null && DateOfBirth_str.length() !=0 && !DateOfBirth_str.equals("NULL")) {
	    	// Must be exactly four characters: "1985" passes and "12/05/1985" gets
	    	// ERR_DOB_INVALID.
	    	if(DateOfBirth_str.length() != 4) {
	    		errorCodes.put(EmployeeErrorOld.ERR_DOB_INVALID.getProperty(), EmployeeErrorOld.ERR_DOB_INVALID.getKey());
	    	}
	    } else {
	    		errorCodes.put(EmployeeErrorOld.ERR_DOB_ENTER.getProperty(), EmployeeErrorOld.ERR_DOB_ENTER.getKey());
	    }
	    

	    if(startingDate_str != null && startingDate_str.length() !=0 && !startingDate_str.equals("NULL")) {
	    	if ( !isValideDate(startingDate_str) ) {
	    		errorCodes.put(EmployeeErrorOld.ERR_SDATE_INVALID.getProperty(), EmployeeErrorOld.ERR_SDATE_INVALID.getKey());
	    	}
	    	else if(Integer.valueOf(startingDate_str.substring(Math.max(0, startingDate_str.length() - 4))) > Integer.valueOf(exercice)) {
	    		errorCodes.put(EmployeeErrorOld.ERR_SDATE_OUT_OF_BOUND.getProperty(), EmployeeErrorOld.ERR_SDATE_OUT_OF_BOUND.getKey());
	    	}
	    } else {
    		errorCodes.put(EmployeeErrorOld.ERR_SDATE_ENTER.getProperty(), EmployeeErrorOld.ERR_SDATE_ENTER.getKey());
	    }
	    
	    
	    if(endDate_str != null && endDate_str.length() !=0 && !this.endDate_str.equals("NULL")) {
	    	if ( !isValideDate(this.endDate_str) ) {
	    		errorCodes.put(EmployeeErrorOld.ERR_EDATE_INVALID.getProperty(), EmployeeErrorOld.ERR_EDATE_INVALID.getKey());
	    	}
	    	else if(Integer.valueOf(this.endDate_str.substring(Math.max(0, this.endDate_str.length() - 4))) < Integer.valueOf(exercice)) {
	    		errorCodes.put(EmployeeErrorOld.ERR_EDATE_OUT_OF_BOUND.getProperty(), EmployeeErrorOld.ERR_EDATE_OUT_OF_BOUND.getKey());
	    	}
	    }
	    
	    
	    // "NULL" is treated like an empty period.
	    if (workPeriod == null || workPeriod.length() == 0 || workPeriod.equals("NULL")) {
			errorCodes.put(EmployeeErrorOld.ERR_PERIOD_ENTER.getProperty(), EmployeeErrorOld.ERR_PERIOD_ENTER.getKey());
			variablesExist = false;
		}


	    
		if (category != null && category.length() != 0  && !category.equals("NULL")) {
			// Accepts M, J or H in either case.
			if (!category.toUpperCase().equals("M") && !category.toUpperCase().equals("J") && !category.toUpperCase().equals("H")) {
				errorCodes.put(EmployeeErrorOld.ERR_CAT_INVALID.getProperty(), EmployeeErrorOld.ERR_CAT_INVALID.getKey());
				variablesExist = false;
			} 
		} else {
			errorCodes.put(EmployeeErrorOld.ERR_CAT_ENTER.getProperty(), EmployeeErrorOld.ERR_CAT_ENTER.getKey());
			variablesExist = false;
		}
		if (salary == null || salary.equals("") || salary.equals("NULL")) {
			errorCodes.put(EmployeeErrorOld.ERR_SALARY_ENTER.getProperty(), EmployeeErrorOld.ERR_SALARY_ENTER.getKey());
			variablesExist = false;
		} 
		
		if(variablesExist) {
			
			// The SMIG values for this year must be set before the comparisons below read them.
			setSMIG(Integer.parseInt(exercice));
			
			// A period or salary that is not a whole number cannot be checked against the SMIG: the
			// catch below records it as invalid.
			try {
			switch (category.toUpperCase()) {
			case "M" :
				if (workPeriod != null && Integer.parseInt(workPeriod) > 12) {
					errorCodes.put(EmployeeErrorOld.ERR_PERIOD_INVALID.getProperty(), EmployeeErrorOld.ERR_PERIOD_INVALID.getKey());
				} 
				// Example for 2023: 12 months at salary "800000" is below 75000*12 = 900000 and
				// gets ERR_SALARY_INVALID. A period over 12 can raise both errors.
				if( workPeriod != null && Integer.valueOf(salary)<(SMIG_M*Integer.valueOf(workPeriod))) {
					errorCodes.put(EmployeeErrorOld.ERR_SALARY_INVALID.getProperty(), EmployeeErrorOld.ERR_SALARY_INVALID.getKey());
				}
				break;
			case "J" :
				if (workPeriod != null && Integer.valueOf(workPeriod) > 360) {
					errorCodes.put(EmployeeErrorOld.ERR_PERIOD_INVALID.getProperty(), EmployeeErrorOld.ERR_PERIOD_INVALID.getKey());
				} 
				if(workPeriod != null && Integer.valueOf(salary)<(SMIG_J*Integer.valueOf(workPeriod))) {
					errorCodes.put(EmployeeErrorOld.ERR_SALARY_INVALID.getProperty(), EmployeeErrorOld.ERR_SALARY_INVALID.getKey());
				}
				break; 
			case "H" :
				if (workPeriod != null && Integer.valueOf(workPeriod) > 2080) {
					errorCodes.put(EmployeeErrorOld.ERR_PERIOD_INVALID.getProperty(), EmployeeErrorOld.ERR_PERIOD_INVALID.getKey());
				} 
				if(workPeriod != null && Integer.valueOf(salary)<(SMIG_H*Integer.valueOf(workPeriod))) {
					errorCodes.put(EmployeeErrorOld.ERR_SALARY_INVALID.getProperty(), EmployeeErrorOld.ERR_SALARY_INVALID.getKey());
				}
				break;	
			default : 
				break;
			}
			} catch (NumberFormatException e) {
				// A non-numeric period adds a period error; the salary error is added in all
				// cases, because the comparison could not be completed.
				if (!workPeriod.matches("\\d+")) errorCodes.put(EmployeeErrorOld.ERR_PERIOD_INVALID.getProperty(), EmployeeErrorOld.ERR_PERIOD_INVALID.getKey());
				errorCodes.put(EmployeeErrorOld.ERR_SALARY_INVALID.getProperty(), EmployeeErrorOld.ERR_SALARY_INVALID.getKey());
			}
		} else if (!errorCodes.containsKey(EmployeeErrorOld.ERR_SALARY_ENTER.getProperty())) {
			// A missing salary keeps its "enter salary" error.
			errorCodes.put(EmployeeErrorOld.ERR_SALARY_INVALID.getProperty(), EmployeeErrorOld.ERR_SALARY_INVALID.getKey());
		}

	   if (type == null || type.equals("")) {
			errorCodes.put(EmployeeErrorOld.ERR_REG_ENTER.getProperty(), EmployeeErrorOld.ERR_REG_ENTER.getKey());
		} else {
			// Only 1, 2, 3, 12 and 123 pass here, so "13" and "23", which the base methods take,
			// are reported as invalid.
			if (!type.equals("1") && !type.equals("2") && ! type.equals("3") && !type.equals("12") && !type.equals("123")) {
				errorCodes.put(EmployeeErrorOld.ERR_REG_INVALID.getProperty(), EmployeeErrorOld.ERR_REG_INVALID.getKey());
			}
		}

		
		// The record is valid only when no property holds an error code.
		return (errorCodes.size() == 0);
	}


}
