/*
 * Holds one employee record, mostly as strings, checks it against a fiscal year and derives two
 * capped contribution bases from it. A caller fills the fields and calls setValid(exercice), which
 * runs isValid to refill errorCodes with property-name-to-key pairs. getErrorMessages then turns
 * those keys into text through the map given to setErrorMessages, so that map must be set first
 * for real messages. setAT_PF() and setRET() read type, category, salary and workPeriod and store
 * min(salary, ceiling × workPeriod). The static helpers convert dates between dd/MM/yyyy text and
 * Excel serial numbers through POI's HSSFDateUtil.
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

public class EmployeeOld {

	public static final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_FORMAT_SQL = "yyyyMMdd";
	public static final String DATE_FORMAT = "dd/MM/yyyy";
	public static final String DATE_FORMAT_INCOMPLETE = "dd/MM/yy";
	/**
	 * Day and month may have one or two digits and the year must start with 19 or 20, so
	 * "5/3/2021" and "05/03/2021" both match but "05/03/21" does not.
	 */
	public static final String DATE_REGEX = "([1-9]|0[1-9]|[12][0-9]|3[01])\\/([1-9]|0[1-9]|1[012])\\/(19|20)\\d\\d";
	public static final String CNPS_REGEX = "\\d{12}";

	/**
	 * Per-unit floors for categories M, J and H. isValid requires a salary of at least floor ×
	 * workPeriod, and setRET caps at 45 × floor × workPeriod.
	 */
	public static final Integer SMIG_M = 36607;
	public static final Integer SMIG_J = 1690;
	public static final Integer SMIG_H = 211;

	/**
	 * Both patterns are compiled once and shared by all instances.
	 */
	public static Pattern datePattern = Pattern.compile(DATE_REGEX);
	public static Pattern CNPSPattern = Pattern.compile(CNPS_REGEX);

	public int id;
	public String address;
	public String category;
	public String city;
	public Calendar DateOfBirth;
	public String DateOfBirth_str;
	public Calendar startingDate;
	public String startingDate_str;
	public Calendar endDate;
	public String endDate_str;
	public String firstName;
	public String lastName;
	public String workPeriod;
	public String type;
	public String salary;
	public String cnps;
	public String at_pf;
	public String ret;
	public String obs;
	/**
	 * Set to true by the no-argument constructor and replaced on each setValid call.
	 */
	public Boolean valid;

	/**
	 * Turns an Excel serial day number into dd/MM/yyyy text, using the JVM's default time zone.
	 */
	public static String getDateDDMMYYYY(Double date) {
		return new SimpleDateFormat(DATE_FORMAT).format(HSSFDateUtil.getJavaDate(date));
	}

	/**
	 * On a parse failure the stack trace is printed and null is returned, as there is no date to
	 * convert.
	 */
	public static Double getExcelDateDDMMYYYY(String date) {
		Date d = null;
		try {
			// SimpleDateFormat is lenient by default, so an out-of-range day such as "32/01/2020"
			// rolls over to 01/02/2020 instead of failing.
			d = new SimpleDateFormat(DATE_FORMAT).parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return (d == null) ? null : HSSFDateUtil.getExcelDate(d);
	}

	/**
	 * Every string field that isValid checks, except DateOfBirth_str, starts empty rather than
	 * null, so a fresh record fails with "enter" errors instead of null checks.
	 */
	public EmployeeOld() {
		category = "";
		firstName = "";
		lastName = "";
		startingDate_str = "";
		endDate_str = "";
		workPeriod = "";
		type = "";
		salary = "";
		cnps = "";
		at_pf = "";
		ret = "";
		obs = "";
		valid = true;
	}

	/**
	 * Only id, address and city are stored. The other string fields stay null, which isValid
	 * reports as missing and setAT_PF and setRET cannot read.
	 */
	public EmployeeOld(int inId, String inAccronym, String inAddress, String inCity, String inEmail,
			String inFoundationDate, String inName, String inPassword, String inState) {
		id = inId;
		address = inAddress;
		city = inCity;
	}

	/**
	 * Stores the timestamp in the dd/MM/yyyy form that isValid checks.
	 */
	public boolean setStartingDate(Timestamp timestamp) {
		this.startingDate = Calendar.getInstance();
		this.startingDate.setTime(timestamp);
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		this.startingDate_str = sdf.format(this.startingDate.getTime());
		return (this.startingDate_str != null);
	}

	/**
	 * Does the same as setStartingDate for the end date. Both use a fresh Calendar in the default
	 * time zone.
	 */
	public boolean setEndDate(Timestamp timestamp) {
		this.endDate = Calendar.getInstance();
		this.endDate.setTime(timestamp);
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		this.endDate_str = sdf.format(this.endDate.getTime());
		return (this.endDate_str != null);
	}

	public static boolean isBetween(int x, int lower, int upper) {
		return lower <= x && x <= upper;
	}

	public static boolean isValideDate(String inDate) {
		return datePattern.matcher(inDate).matches();
	}

	public static boolean isValideCNPS(String inNum) {
		return CNPSPattern.matcher(inNum).matches();
	}

	public void setAT_PF(String value) {
		this.at_pf = value;
	}

	/**
	 * Only types 2, 12, 13, 23 and 123 get a base. For example, category M, workPeriod 12 and
	 * salary 900000 give min(900000, 70000 × 12 = 840000) = 840000. A salary or workPeriod that is
	 * not a number throws NumberFormatException out of this method.
	 */
	public void setAT_PF() {
		final int plafond_M = 70000;
		final int plafond_J = 3231;
		final int plafond_H = 404;
		int result = 0;

		if (type.equals("2") || type.equals("13") || type.equals("23") || type.equals("12") || type.equals("123")) {
			switch (category.toUpperCase()) {
			case "M":
				result = Math.min(Integer.valueOf(salary),
						plafond_M * Integer.valueOf(workPeriod));
				break;
			case "J":
				result = Math.min(Integer.valueOf(salary),
						plafond_J * Integer.valueOf(workPeriod));
				break;
			case "H":
				result = Math.min(Integer.valueOf(salary),
						plafond_H * Integer.valueOf(workPeriod));
				break;
			default:
				result = 0;
				break;
			}
		}
		// Both a computed zero and a non-qualifying type or category are stored as an empty
		// string, so a salary of "0" also gives "".
		this.at_pf = (result == 0) ? "" : String.valueOf(result);

	}

	public void setRET(String value) {
		this.ret = value;
	}

	public void setRET() {
		// The ceiling is 45 times the floor: 1647315 for M. With workPeriod 12 that is 19767780,
		// so a salary of 900000 stays 900000.
		final int plafond_M = SMIG_M * 45;
		final int plafond_J = SMIG_J * 45;
		final int plafond_H = SMIG_H * 45;
		int result = 0;

		// Type 2 alone gets no base here, unlike in setAT_PF. Types 3, 13, 23 and 123 do.
		if (type.equals("3") || type.equals("13") || type.equals("23") || type.equals("123")) {
			switch (category.toUpperCase()) {
			case "M":
				result = Math.min(Integer.valueOf(salary),
						plafond_M * Integer.valueOf(workPeriod));
				break;
			case "J":
				result = Math.min(Integer.valueOf(salary),
						plafond_J * Integer.valueOf(workPeriod));
				break;
			case "H":
				result = Math.min(Integer.valueOf(salary),
						plafond_H * Integer.valueOf(workPeriod));
				break;
			default:
				result = 0;
				break;
			}
		}
		this.ret = (result == 0) ? "" : String.valueOf(result);

	}

	/**
	 * exercice must be a numeric year whenever a start or end date passes the pattern check, or
	 * Integer.valueOf throws.
	 */
	public void setValid(String exercice) {
		valid = isValid(exercice);
	}

	public boolean getValid() {
		return valid;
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
		return salary;
	}

	public String getCnps() {
		return cnps;
	}

	public String getAT_PF() {
		return at_pf;
	}

	public String getRET() {
		return ret;
	}

	public String getObs() {
		return obs;
	}

	Map errorCodes = new HashMap();

	Map msgMap; // carries error texts and error keycode as key

	public void setErrorMessages(Map msgMap) {
		this.msgMap = msgMap;
	}

	/**
	 * Returns "" when the property has no error and "Error" when it has a code but msgMap is unset
	 * or has no text for that code.
	 */
	public String getErrorMessage(String propName) {
		Integer code = (Integer) errorCodes.get(propName);
		if (code == null) {
			return "";
		} // end if
		if (msgMap != null) {
			String msg = (String) msgMap.get(code);
			if (msg != null) {
				return msg;
			} // end if
		} // end if
		return "Error";
	}

	/**
	 * Only the ten property names listed here are reported, in this fixed order. A code stored
	 * under any other name does not appear in the text.
	 */
	public String getErrorMessages() {
		String msg = "";
		ArrayList<String> propNameList = new ArrayList<String>();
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
			if (!s.equals("")) {
				msg += s + "\n";
			} // end if
		}
		// Messages are joined with newlines, and the trailing newline is cut. A valid record gives
		// "".
		return (!msg.equals("")) ? msg.substring(0, msg.length() - 1) : msg;
	}

	/**
	 * Each property key holds at most one code. When several checks write to the same property,
	 * the last put wins.
	 */
	private boolean isValid(String exercice) {
		// Without this, codes left over from an earlier call would keep the record invalid.
		errorCodes.clear(); // we must reset the errorcodes each time
							// isValid is called.
		Boolean variablesExist = true;
		// An empty string, null or the literal text "NULL" all count as missing.
		if (firstName == null || firstName.length() == 0 || firstName.equals("NULL")) {
			errorCodes.put(EmployeeErrorOld.ERR_FNAME_ENTER.getProperty(),
					EmployeeErrorOld.ERR_FNAME_ENTER.getKey());
		} // end if

		if (lastName == null || lastName.length() == 0 || lastName.equals("NULL")) {
			errorCodes.put(EmployeeErrorOld.ERR_LNAME_ENTER.getProperty(),
					EmployeeErrorOld.ERR_LNAME_ENTER.getKey());
		} // end if

		if (cnps == null || cnps.length() == 0 || cnps.equals("NULL")) {
			errorCodes.put(EmployeeErrorOld.ERR_CNPS_ENTER.getProperty(),
					EmployeeErrorOld.ERR_CNPS_ENTER.getKey());
		} else {
			// The length is checked before the pattern, so "123" gets OUT_OF_BOUND while a
			// 12-character value with a letter gets INVALID.
			if (cnps.length() != 12) {
				errorCodes.put(EmployeeErrorOld.ERR_CNPS_OUT_OF_BOUND.getProperty(),
						EmployeeErrorOld.ERR_CNPS_OUT_OF_BOUND.getKey());
			} else if (!isValideCNPS(cnps)) {
				errorCodes.put(EmployeeErrorOld.ERR_CNPS_INVALID.getProperty(),
						EmployeeErrorOld.ERR_CNPS_INVALID.getKey());
			} // end if
		} // end if

		// Only the length is checked, and it must be exactly four characters. The DateOfBirth
		// Calendar field is not consulted.
		if (DateOfBirth_str == null || DateOfBirth_str.length() == 0 || DateOfBirth_str.equals("NULL")) {
			errorCodes.put(EmployeeErrorOld.ERR_DOB_ENTER.getProperty(),
					EmployeeErrorOld.ERR_DOB_ENTER.getKey());
		} else if (DateOfBirth_str.length() != 4) {
			errorCodes.put(EmployeeErrorOld.ERR_DOB_INVALID.getProperty(),
					EmployeeErrorOld.ERR_DOB_INVALID.getKey());
		} // end if

		// The last four characters are read as the year. "15/03/2024" checked against exercice
		// "2023" fails as OUT_OF_BOUND, because the start year is later than the exercise.
		if (startingDate_str == null || startingDate_str.length() == 0 || startingDate_str.equals("NULL")) {
			errorCodes.put(EmployeeErrorOld.ERR_SDATE_ENTER.getProperty(),
					EmployeeErrorOld.ERR_SDATE_ENTER.getKey());
		} else if (!isValideDate(startingDate_str)) {
			errorCodes.put(EmployeeErrorOld.ERR_SDATE_INVALID.getProperty(),
					EmployeeErrorOld.ERR_SDATE_INVALID.getKey());
		} else if (Integer.valueOf(startingDate_str.substring(Math.max(0, startingDate_str.length() - 4)))
				.intValue() > Integer.valueOf(exercice)) {
			errorCodes.put(EmployeeErrorOld.ERR_SDATE_OUT_OF_BOUND.getProperty(),
					EmployeeErrorOld.ERR_SDATE_OUT_OF_BOUND.getKey());
		} // end if

		// An absent end date is accepted. A present one must pass the pattern and have a year no
		// earlier than exercice, so "31/12/2022" against "2023" fails.
		if (endDate_str != null && endDate_str.length() != 0 && !endDate_str.equals("NULL")) {
			if (!isValideDate(endDate_str)) {
				errorCodes.put(EmployeeErrorOld.ERR_EDATE_INVALID.getProperty(),
						EmployeeErrorOld.ERR_EDATE_INVALID.getKey());
			} else if (Integer.valueOf(endDate_str.substring(Math.max(0, endDate_str.length() - 4))).intValue() < Integer
					.valueOf(exercice).intValue()) {
				errorCodes.put(EmployeeErrorOld.ERR_EDATE_OUT_OF_BOUND.getProperty(),
						EmployeeErrorOld.ERR_EDATE_OUT_OF_BOUND.getKey());
			} // end if
		} // end if

		// Clearing variablesExist here, and for category and salary below, keeps the numeric
		// checks from parsing missing values.
		if (workPeriod == null || workPeriod.length() == 0 || workPeriod.equals("NULL")) {
			errorCodes.put(EmployeeErrorOld.ERR_PERIOD_ENTER.getProperty(),
					EmployeeErrorOld.ERR_PERIOD_ENTER.getKey());
			variablesExist = false;
		} // end if

		if (category == null || category.length() == 0 || category.equals("NULL")) {
			errorCodes.put(EmployeeErrorOld.ERR_CAT_ENTER.getProperty(),
					EmployeeErrorOld.ERR_CAT_ENTER.getKey());
			variablesExist = false;
		} else {
			if (!(category.toUpperCase().equals("M") || category.toUpperCase().equals("J")
					|| category.toUpperCase().equals("H"))) {
				errorCodes.put(EmployeeErrorOld.ERR_CAT_INVALID.getProperty(),
						EmployeeErrorOld.ERR_CAT_INVALID.getKey());
				variablesExist = false;
			} // end if
		} // end if

		// Unlike the other fields, the salary is not checked with length() == 0, but equals("")
		// covers the same case.
		if (salary == null || salary.equals("") || salary.equals("NULL")) {
			errorCodes.put(EmployeeErrorOld.ERR_SALARY_ENTER.getProperty(),
					EmployeeErrorOld.ERR_SALARY_ENTER.getKey());
			variablesExist = false;
		} // end if

		// Workperiod, category and salary are read as integers only when all three were present
		// and the category is M, J or H. A non-numeric workPeriod or salary is recorded as invalid
		// by the catch below.
		if (variablesExist) {
			try {
			// Period limits are 12 for M, 360 for J and 2080 for H. For example, J with workPeriod
			// 20 needs a salary of at least 1690 × 20 = 33800, so a salary of 30000 is rejected.
			switch (category.toUpperCase()) {
			case "M":
				if (Integer.valueOf(workPeriod).intValue() > 12) {
					errorCodes.put(EmployeeErrorOld.ERR_PERIOD_INVALID.getProperty(),
							EmployeeErrorOld.ERR_PERIOD_INVALID.getKey());
				} // end if

				if (Integer.valueOf(salary).intValue() < SMIG_M * Integer.valueOf(workPeriod)) {
					errorCodes.put(EmployeeErrorOld.ERR_SALARY_INVALID.getProperty(),
							EmployeeErrorOld.ERR_SALARY_INVALID.getKey());
				} // end if
				break;
			case "J":
				if (Integer.valueOf(workPeriod).intValue() > 360) {
					errorCodes.put(EmployeeErrorOld.ERR_PERIOD_INVALID.getProperty(),
							EmployeeErrorOld.ERR_PERIOD_INVALID.getKey());
				} // end if

				if (Integer.valueOf(salary).intValue() < SMIG_J * Integer.valueOf(workPeriod)) {
					errorCodes.put(EmployeeErrorOld.ERR_SALARY_INVALID.getProperty(),
							EmployeeErrorOld.ERR_SALARY_INVALID.getKey());
				} // end if
				break;
			case "H":
				if (Integer.valueOf(workPeriod).intValue() > 2080) {
					errorCodes.put(EmployeeErrorOld.ERR_PERIOD_INVALID.getProperty(),
							EmployeeErrorOld.ERR_PERIOD_INVALID.getKey());
				} // end if

				if (Integer.valueOf(salary).intValue() < SMIG_H * Integer.valueOf(workPeriod)) {
					errorCodes.put(EmployeeErrorOld.ERR_SALARY_INVALID.getProperty(),
							EmployeeErrorOld.ERR_SALARY_INVALID.getKey());
				} // end if
				break;
			default:
				break;
			}
			} catch (NumberFormatException e) {
				// The catch cannot tell which value failed to parse. The period is flagged only
				// when it is not all digits, but the salary error is always added: workPeriod "12"
				// with salary "abc" gives only the salary error, while workPeriod "x" gives both.
				if (!workPeriod.matches("\\d+")) {
					errorCodes.put(EmployeeErrorOld.ERR_PERIOD_INVALID.getProperty(),
							EmployeeErrorOld.ERR_PERIOD_INVALID.getKey());
				} // end if
				errorCodes.put(EmployeeErrorOld.ERR_SALARY_INVALID.getProperty(),
						EmployeeErrorOld.ERR_SALARY_INVALID.getKey());
			}
		} else if (!errorCodes.containsKey(EmployeeErrorOld.ERR_SALARY_ENTER.getProperty())) {
			// A missing salary keeps its "enter salary" error.
			errorCodes.put(EmployeeErrorOld.ERR_SALARY_INVALID.getProperty(),
					EmployeeErrorOld.ERR_SALARY_INVALID.getKey());
		}

		// The allowed set is 1, 2, 3, 12 and 123.
		if (type == null || type.equals("")) {
			errorCodes.put(EmployeeErrorOld.ERR_REG_ENTER.getProperty(),
					EmployeeErrorOld.ERR_REG_ENTER.getKey());
		} else if (!(type.equals("1") || type.equals("2") || type.equals("3") || type.equals("12")
				|| type.equals("123"))) {
			errorCodes.put(EmployeeErrorOld.ERR_REG_INVALID.getProperty(),
					EmployeeErrorOld.ERR_REG_INVALID.getKey());
		} // end if

		// The result is true only when no check put a code into errorCodes.
		return (errorCodes.size() == 0);
	}

}
