/*
 * Turns fixed-width text files into Employee records held in the shared comp object, one record
 * per input line. getProperty cuts a field out of a line using the character range TextFormat
 * gives for a label. Each reader assigns those fields to a new Employee, echoes them to standard
 * output, calls setAT_PF and setRET, then appends the employee to comp.employeeList. Both readers
 * add to the same list, so repeated calls accumulate records.
 */
package com.services;

import com.elsaza.Company;
import com.elsaza.Employee;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Logger;

public class Text
{
	private final static Logger LOGGER = Logger.getLogger(Text.class.getName());
	/**
	 * Both readers fill this object, and callers read the parsed employees and company fields from
	 * it once a read returns.
	 */
	public Company comp = new Company();
	
	/**
	 * Returns the lowercased text after the last dot, e.g. "Data.TXT" gives "txt". Returns null
	 * when there is no dot, when the dot is the first character as in ".txt", or when it is the
	 * last character.
	 */
	public static String getExtension(File f) 
	{
		String ext = null;
		String s = f.getName();
		int i = s.lastIndexOf('.');

		if (i > 0 &&  i < s.length() - 1) {
			ext = s.substring(i+1).toLowerCase();
		}
		return ext;
	}

	/**
	 * Compares propertyName with each TextFormat label, so callers pass TextFormat.X.toString().
	 * It returns line.substring(start, end) for the match, e.g. L_NAME gives the 12 characters at
	 * indexes 31 to 42. An unknown name yields the empty string, and a line shorter than the
	 * field's end makes substring throw StringIndexOutOfBoundsException.
	 */
	private String getProperty(String propertyName, String line)
	{
		String result = "";
		if(propertyName.equals(TextFormat.EXERCISE.toString()))
		{
			result=line.substring(TextFormat.EXERCISE.getStart(), TextFormat.EXERCISE.getEnd()); 
		}

		else if(propertyName.equals(TextFormat.C_CNPS.toString()))
		{
			result=line.substring(TextFormat.C_CNPS.getStart(), TextFormat.C_CNPS.getEnd()); 
		}
		else if(propertyName.equals(TextFormat.N_ORDRE.toString()))
		{
			result=line.substring(TextFormat.N_ORDRE.getStart(), TextFormat.N_ORDRE.getEnd()); 
		}
		else if(propertyName.equals(TextFormat.C_NAME.toString()))
		{
			result=line.substring(TextFormat.C_NAME.getStart(), TextFormat.C_NAME.getEnd()); 
		}
		else if(propertyName.equals(TextFormat.L_NAME.toString()))
		{
			result=line.substring(TextFormat.L_NAME.getStart(), TextFormat.L_NAME.getEnd()); 
		}
		else if(propertyName.equals(TextFormat.F_NAME.toString()))
		{
			result=line.substring(TextFormat.F_NAME.getStart(), TextFormat.F_NAME.getEnd()); 
		}
		else if(propertyName.equals(TextFormat.N_CNPS.toString()))
		{
			result=line.substring(TextFormat.N_CNPS.getStart(), TextFormat.N_CNPS.getEnd()); 
		}
		else if(propertyName.equals(TextFormat.DATE_OF_BIRTH.toString()))
		{
			result=line.substring(TextFormat.DATE_OF_BIRTH.getStart(), TextFormat.DATE_OF_BIRTH.getEnd()); 
		}
		else if(propertyName.equals(TextFormat.START_DATE.toString()))
		{
			result=line.substring(TextFormat.START_DATE.getStart(), TextFormat.START_DATE.getEnd()); 
		}
		else if(propertyName.equals(TextFormat.END_DATE.toString()))
		{
			result=line.substring(TextFormat.END_DATE.getStart(), TextFormat.END_DATE.getEnd()); 
		}
		else if(propertyName.equals(TextFormat.CATEGORY.toString()))
		{
			result=line.substring(TextFormat.CATEGORY.getStart(), TextFormat.CATEGORY.getEnd()); 
		}
		else if(propertyName.equals(TextFormat.SALARY.toString()))
		{
			result=line.substring(TextFormat.SALARY.getStart(), TextFormat.SALARY.getEnd()); 
		}
		else if(propertyName.equals(TextFormat.N_MONTH.toString()))
		{
			result=line.substring(TextFormat.N_MONTH.getStart(), TextFormat.N_MONTH.getEnd()); 
		}
		else if(propertyName.equals(TextFormat.COTISATION_TYPE.toString()))
		{
			result=line.substring(TextFormat.COTISATION_TYPE.getStart(), TextFormat.COTISATION_TYPE.getEnd()); 
		}
		else if(propertyName.equals(TextFormat.OBSERVATION.toString()))
		{
			result=line.substring(TextFormat.OBSERVATION.getStart(), TextFormat.OBSERVATION.getEnd()); 
		}
		return result;

	}

	/**
	 * Builds one Employee per line and keeps the dates as read. The last field read ends at index
	 * 108, so each line needs at least 108 characters. A shorter line throws from getProperty, and
	 * the handlers below do not catch that exception.
	 */
	public void readDataText(String filename) throws Exception
	{
		File file = new File(filename);
		// The try closes the reader, also when the read fails.
		try (BufferedReader reader = new BufferedReader(new FileReader(file)))
		{
			String line = "";
			
			while ((line = reader.readLine()) != null) 
			{
				Employee emp = new Employee();
				
				emp.lastName = getProperty(TextFormat.L_NAME.toString(), line); 
				System.out.print(emp.lastName +"\t\t");
				emp.firstName = getProperty(TextFormat.F_NAME.toString(), line);
				System.out.print(emp.firstName +"\t\t");
				emp.cnps = getProperty(TextFormat.N_CNPS.toString(), line);
				System.out.print(emp.cnps + "\t\t");
				emp.DateOfBirth_str = getProperty(TextFormat.DATE_OF_BIRTH.toString(), line);
				System.out.print(emp.DateOfBirth_str + "\t\t");
				emp.startingDate_str = getProperty(TextFormat.START_DATE.toString(), line);
				System.out.print(emp.startingDate_str +"\t\t");
				emp.endDate_str = getProperty(TextFormat.END_DATE.toString(), line);
				System.out.print(emp.endDate_str +"\t\t");
				emp.category = getProperty(TextFormat.CATEGORY.toString(), line);
				System.out.print(emp.category +"\t\t");
				emp.salary = getProperty(TextFormat.SALARY.toString(), line);
				System.out.print(emp.salary +"\t\t");
				emp.workPeriod = getProperty(TextFormat.N_MONTH.toString(), line);
				System.out.print(emp.workPeriod + "\t\t");
				emp.type = getProperty(TextFormat.COTISATION_TYPE.toString(), line);
				System.out.print(emp.type +"\t\t");
				emp.setAT_PF();
				emp.setRET();
				comp.employeeList.add(emp); 
			}
		}
		catch(FileNotFoundException e) {
			LOGGER.info(filename);
			LOGGER.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		}catch (IOException ex){
			LOGGER.severe(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}

	}

	/**
	 * Reads the same layout as readDataText, but also copies the exercise and company CNPS fields
	 * into comp and rewrites the start and end dates as day/month/year text.
	 */
	public void readDisa(String filename) throws IOException
	{
		
		File file = new File(filename);
		// The try closes the reader, also when the read fails.
		try (BufferedReader reader = new BufferedReader(new FileReader(file)))
		{
			String line = "";
			
			while ((line = reader.readLine()) != null) 
			{
				Employee emp = new Employee();

				// These are overwritten on every line, so after the loop comp keeps the values of
				// the last line read.
				comp.exercise=getProperty(TextFormat.EXERCISE.toString(),line); 
				System.out.print(comp.exercise +"\t\t");
				comp.cnps=getProperty(TextFormat.C_CNPS.toString(),line); 
				System.out.print(comp.cnps +"\t\t");

				emp.lastName = getProperty(TextFormat.L_NAME.toString(), line); 
				System.out.print(emp.lastName +"\t\t");
				emp.firstName = getProperty(TextFormat.F_NAME.toString(), line);
				System.out.print(emp.firstName +"\t\t");
				emp.cnps = getProperty(TextFormat.N_CNPS.toString(), line);
				System.out.print(emp.cnps + "\t\t");
				emp.DateOfBirth_str = getProperty(TextFormat.DATE_OF_BIRTH.toString(), line);
				System.out.print(emp.DateOfBirth_str + "\t\t");
				emp.startingDate_str = getProperty(TextFormat.START_DATE.toString(), line);
				
				// MMYYYY -> 01/MM/YYYY, blank field -> empty
				if(!emp.startingDate_str.equals("      "))
				{
					// The field spans indexes 63 to 68, six characters. For example, "072019"
					// gives m "07" and y "2019", hence "01/07/2019". Only a field of exactly six
					// spaces counts as blank.
					String m = emp.startingDate_str.substring(0,2);
					String y = emp.startingDate_str.substring(2, 6);
					emp.startingDate_str = "01/"+m+"/"+y;
				}
				else 
				{
					emp.startingDate_str = ""; 
				}
				System.out.print(emp.startingDate_str +"\t\t");
				emp.endDate_str = getProperty(TextFormat.END_DATE.toString(), line);
				
				// Same rule as the start date, applied to the six characters at indexes 69 to 74.
				if(!emp.endDate_str.equals("      ")) 
				{
					String m = emp.endDate_str.substring(0,2);
					String y = emp.endDate_str.substring(2, 6);
					emp.endDate_str = "01/"+m+"/"+y;
				}
				else 
				{
					emp.endDate_str = ""; 
				}
				System.out.print(emp.endDate_str +"\t\t");
				emp.category = getProperty(TextFormat.CATEGORY.toString(), line);
				System.out.print(emp.category +"\t\t");
				emp.salary = getProperty(TextFormat.SALARY.toString(), line);
				System.out.print(emp.salary +"\t\t");
				emp.workPeriod = getProperty(TextFormat.N_MONTH.toString(), line);
				System.out.print(emp.workPeriod + "\t\t");
				emp.type = getProperty(TextFormat.COTISATION_TYPE.toString(), line);
				// println ends the echoed row here, so each record prints on its own line.
				System.out.println(emp.type +"\t\t");
				emp.setAT_PF();
				emp.setRET();
				comp.employeeList.add(emp); 
			}
		}
		catch(FileNotFoundException e) {
			LOGGER.info(filename);
			LOGGER.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		} catch (IOException ex){
			LOGGER.severe(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
}
