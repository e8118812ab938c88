/*
 * Builds and reads legacy .xls (HSSF) workbooks of a company's employee contribution data.
 * readDataExcel parses the first sheet of an input file into Employee objects and appends them to
 * comp.employeeList. writeDisa then lays out the company header and that list on a styled DISA
 * sheet, and writeDisaErrors writes the employees in errorList, with their error texts, to a
 * separate sheet. Both writers rebuild the shared static style map from the workbook they have
 * just created before styling any cell. Column positions come from ExcelFormat constants. Write
 * failures are logged and the method returns normally, while read failures are logged and
 * rethrown.
 */
package com.services;

import com.elsaza.Company;
import com.elsaza.Employee;
import com.elsaza.EmployeeError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Holds one company's data between a read and the writes. Callers are expected to run
 * readDataExcel first so employeeList is filled, and to set the company's exercise, cnps and name
 * themselves, since nothing here assigns them.
 */
public class ExcelOld {
	
	private static final Logger LOGGER = Logger.getLogger(ExcelOld.class.getName());

	/**
	 * Source of every value on the DISA sheet, and the target readDataExcel appends to. Reading
	 * twice without resetting this object appends the rows again, so employees appear twice.
	 */
	public Company comp = new Company();
	/**
	 * Input to writeDisaErrors only; nothing in this class adds to it, so callers must fill it
	 * before writing the error sheet.
	 */
	public ArrayList<Employee> errorList = new ArrayList<Employee>();

	/**
	 * Static, so it is shared by every instance. Each write method reassigns it from its own new
	 * workbook before any lookup, because a cell style belongs to the workbook that created it and
	 * cannot be applied to cells of another.
	 */
	private static Map<String, CellStyle> styles;
	
	public ExcelOld() {
	}
	
	 /**
	  * Returns a new style with thin black borders on all four sides. Each call creates a separate
	  * object, so createStyles can change fill and alignment on one style without affecting the
	  * others.
	  */
	 private static CellStyle createBorderedStyle(Workbook wb) {
        CellStyle style = wb.createCellStyle();
        style.setBorderRight(CellStyle.BORDER_THIN);
        style.setRightBorderColor(IndexedColors.BLACK.getIndex());
        style.setBorderBottom(CellStyle.BORDER_THIN);
        style.setBottomBorderColor(IndexedColors.BLACK.getIndex());
        style.setBorderLeft(CellStyle.BORDER_THIN);
        style.setLeftBorderColor(IndexedColors.BLACK.getIndex());
        style.setBorderTop(CellStyle.BORDER_THIN);
        style.setTopBorderColor(IndexedColors.BLACK.getIndex());
        return style;
    }
	 
	 
	  /**
     * Create a library of cell styles
     */
    private static Map<String, CellStyle> createStyles(Workbook wb){
        // Keys stored here must match the string literals used in styles.get calls in the writers;
        // a mistyped key makes the lookup return null.
        Map<String, CellStyle> styles = new HashMap<String, CellStyle>();
        wb.createDataFormat();

        //title font
        Font titleFont = wb.createFont();
        // This bold 12-point font is attached only to the header style; the other styles keep the
        // workbook's default font.
        titleFont.setBoldweight(Font.BOLDWEIGHT_BOLD);
        titleFont.setFontHeightInPoints((short)12);

        
        CellStyle style;
        
        //Header Style  Blue_Bold
        style = createBorderedStyle(wb);
        // Header cells: centred, light blue fill, bold font and wrapped text, so long column
        // titles break onto several lines.
        style.setAlignment(CellStyle.ALIGN_CENTER);
        style.setFillForegroundColor(IndexedColors.LIGHT_CORNFLOWER_BLUE.getIndex());
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);
        style.setFont(titleFont);
        style.setWrapText(true);
        styles.put("Blue_Bold_style", style);

        //Style 1 = Blue BG
        style = createBorderedStyle(wb);
        // Blue fill without bold or wrapping, used on the DISA sheet for text data such as names,
        // category and observation.
        style.setAlignment(CellStyle.ALIGN_CENTER);
        style.setFillForegroundColor(IndexedColors.LIGHT_CORNFLOWER_BLUE.getIndex());
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);
        styles.put("Blue_style", style);
        
        //Style 2 = Yellow
        style = createBorderedStyle(wb);
        // Yellow fill, used on the DISA sheet for entered values such as dates, numbers and the
        // company fields.
        style.setAlignment(CellStyle.ALIGN_CENTER);
        style.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);
        styles.put("Yellow_style", style);
	
        //Style 3 = Grey 25%
        style = createBorderedStyle(wb);
        // The two grey styles alternate by row on the error sheet; both wrap text so multi-message
        // error cells stay readable.
        style.setAlignment(CellStyle.ALIGN_CENTER);
        style.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);
        style.setWrapText(true);
        styles.put("Grey_25_style", style);
        
        //Style 4 = Grey 50%
        style = createBorderedStyle(wb);
        style.setAlignment(CellStyle.ALIGN_CENTER);
        style.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);
        style.setWrapText(true);
        styles.put("Grey_50_style", style);
        
        return styles;
    }


	/**
	 * Returns the lower-cased text after the last dot of the file name, or null when there is
	 * none.
	 */
	public static String getExtension(File f) {
		String ext = null;
	    String s = f.getName();
	    int i = s.lastIndexOf('.');

	    // The bounds reject a leading dot and a trailing dot. "Report.XLS" gives i=6 and returns
	    // "xls"; ".profile" gives i=0, and "data." gives i equal to length-1, so both return null,
	    // as does a name with no dot (i=-1).
	    if (i > 0 &&  i < s.length() - 1) {
	        ext = s.substring(i+1).toLowerCase();
	    }
	    return ext;
	}

	/*************************************************
	 *  Writing Functions
	 *************************************************/
	
	
	public void writeDisa(String filename) {
		// create a new workbook
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("DISA");
        // Must run before any setCellStyle below, so the shared map holds styles that belong to
        // this workbook.
        styles = createStyles(workbook);

        // ROW Exercice
        HSSFRow exerciseRow = sheet.createRow(0);
        Cell cell;
        
        // TITLE
        cell = exerciseRow.createCell(ExcelFormat.WRITE_EXERCISE.getNumCol());
        // Header label text comes from the ExcelFormat constant's toString, and the value goes one
        // column to its right.
        cell.setCellValue(ExcelFormat.WRITE_EXERCISE.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = exerciseRow.createCell(ExcelFormat.WRITE_EXERCISE.getNumCol()+1);
        cell.setCellValue(comp.exercise);
        cell.setCellStyle(styles.get("Yellow_style"));
        
        // ROW CNPS
        HSSFRow companyRow = sheet.createRow(1);
        
        // TITLE
        cell = companyRow.createCell(ExcelFormat.WRITE_C_CNPS.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_C_CNPS.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = companyRow.createCell(ExcelFormat.WRITE_C_NAME.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_C_NAME.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        // CNPS and name labels sit in their own columns on row 1, each followed by its value in
        // the next column, so those ExcelFormat columns must be at least two apart to avoid
        // overwriting.
        cell = companyRow.createCell(ExcelFormat.WRITE_C_CNPS.getNumCol()+1);
        cell.setCellValue(comp.cnps);
        cell.setCellStyle(styles.get("Yellow_style"));
        
        cell = companyRow.createCell(ExcelFormat.WRITE_C_NAME.getNumCol()+1);
        cell.setCellValue(comp.name);
        cell.setCellStyle(styles.get("Yellow_style"));
        
        
        // row 3 is the EMPLOYEE TITLE
        HSSFRow headerRow = sheet.createRow(2);
        
        // TITLE
        cell = headerRow.createCell(ExcelFormat.WRITE_N_ORDRE.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_N_ORDRE.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        
        cell = headerRow.createCell(ExcelFormat.WRITE_L_NAME.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_L_NAME.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        
        
        cell = headerRow.createCell(ExcelFormat.WRITE_F_NAME.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_F_NAME.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_N_CNPS.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_N_CNPS.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_DATE_OF_BIRTH.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_DATE_OF_BIRTH.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_START_DATE.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_START_DATE.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_END_DATE.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_END_DATE.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_CATEGORY.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_CATEGORY.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        
        cell = headerRow.createCell(ExcelFormat.WRITE_SALARY.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_SALARY.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
       
        
        cell = headerRow.createCell(ExcelFormat.WRITE_N_MONTH.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_N_MONTH.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_AT_PF.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_AT_PF.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_RET.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_RET.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_COTISATION_TYPE.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_COTISATION_TYPE.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_OBSERVATION.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_OBSERVATION.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        // Rows 0 to 2 hold the exercise, company and column headers, so employee data starts at
        // row index 3.
        int rownum = 3;
        for (Employee emp : comp.employeeList) {
        	HSSFRow row = sheet.createRow(rownum++);
                
	        cell = row.createCell(ExcelFormat.WRITE_N_ORDRE.getNumCol());
	        // rownum has already been incremented, so the first employee (row 3) gets order number
	        // 4-3 = 1, the second gets 2, and so on.
	        cell.setCellValue(rownum-3);
	        cell.setCellStyle(styles.get("Yellow_style"));
	        
	        cell = row.createCell(ExcelFormat.WRITE_F_NAME.getNumCol());
	        cell.setCellValue(emp.firstName);
	        cell.setCellStyle(styles.get("Blue_style"));
	        
	        cell = row.createCell(ExcelFormat.WRITE_L_NAME.getNumCol());
	        cell.setCellValue(emp.lastName);
	        cell.setCellStyle(styles.get("Blue_style"));
	        
	        cell = row.createCell(ExcelFormat.WRITE_N_CNPS.getNumCol());
	        // The empty statement after the if leaves the cell blank when the value is the "NULL"
	        // marker or empty. Here the cell is created first, so a blank unstyled cell still
	        // exists. A null field throws NullPointerException on equals.
	        if ((emp.cnps).equals("NULL") || (emp.cnps).equals(""));
	        else {
	        	cell.setCellValue(emp.cnps);
	        	cell.setCellStyle(styles.get("Yellow_style"));
	        }
	        
	        // Unlike the CNPS column, the date-of-birth cell is created only when there is a
	        // value, so rows without one have no cell in that column.
	        if ((emp.DateOfBirth_str).equals("NULL") || (emp.DateOfBirth_str).equals(""));
	        else {
	        	cell = row.createCell(ExcelFormat.WRITE_DATE_OF_BIRTH.getNumCol());
		        cell.setCellValue(emp.DateOfBirth_str);
		        cell.setCellStyle(styles.get("Yellow_style"));
	        }
	        
	        if ((emp.startingDate_str).equals("NULL") || (emp.startingDate_str).equals(""));
	        else {
	        	cell = row.createCell(ExcelFormat.WRITE_START_DATE.getNumCol());
		        // The start date is stored as numeric text and parsed with new Double before
		        // formatting; any non-numeric text other than "NULL" or "" throws
		        // NumberFormatException and stops the whole write.
		        cell.setCellValue(Employee.getDateDDMMYYYY(new Double(emp.startingDate_str)));
		        cell.setCellStyle(styles.get("Yellow_style"));
	        }
	        
	        cell = row.createCell(ExcelFormat.WRITE_END_DATE.getNumCol());
	        // Same rule as the start date, but the end-date cell is created beforehand, so a
	        // missing end date leaves an empty unstyled cell.
	        if ((emp.endDate_str).equals("NULL") || (emp.endDate_str).equals(""));
	        else{
	        	cell.setCellValue(Employee.getDateDDMMYYYY(new Double(emp.endDate_str)));
	        	cell.setCellStyle(styles.get("Yellow_style"));
	        }
	        
	        cell = row.createCell(ExcelFormat.WRITE_CATEGORY.getNumCol());
	        cell.setCellValue(emp.getCategory());
	        cell.setCellStyle(styles.get("Blue_style"));
	        
	        cell = row.createCell(ExcelFormat.WRITE_SALARY.getNumCol());
	        cell.setCellValue(emp.getSalary());
	        cell.setCellStyle(styles.get("Yellow_style"));
	       
	        cell = row.createCell(ExcelFormat.WRITE_N_MONTH.getNumCol());
	        cell.setCellValue(emp.getWorkPeriod());
	        cell.setCellStyle(styles.get("Yellow_style"));
	        
	        cell = row.createCell(ExcelFormat.WRITE_AT_PF.getNumCol());
	        cell.setCellValue(emp.getAT_PF());
	        cell.setCellStyle(styles.get("Yellow_style"));
	        
	        cell = row.createCell(ExcelFormat.WRITE_RET.getNumCol());
	        cell.setCellValue(emp.getRET());
	        cell.setCellStyle(styles.get("Yellow_style"));
	        
	        cell = row.createCell(ExcelFormat.WRITE_COTISATION_TYPE.getNumCol());
	        cell.setCellValue(emp.getType());
	        cell.setCellStyle(styles.get("Yellow_style"));
	        
	        cell = row.createCell(ExcelFormat.WRITE_OBSERVATION.getNumCol());
	        cell.setCellValue(emp.getObs());
	        cell.setCellStyle(styles.get("Blue_style"));
        }
        
        // NEW TOTALS ROW
        HSSFRow totalRow = sheet.createRow(rownum);

		//Create a cell and put a value in it.
		Cell cellT = totalRow.createCell(ExcelFormat.WRITE_N_ORDRE.getNumCol());
		// After the loop rownum equals 3 plus the number of employees, so with two employees this
		// label lands on row 5, just below the last data row; with none it lands on row 3. Only
		// the label is written; no totals are computed here.
		cellT.setCellValue("TOTAL");

		//Autosize columns
		for (int i = ExcelFormat.WRITE_N_ORDRE.getNumCol(); i < ExcelFormat.WRITE_OBSERVATION.getNumCol()+1; i++) {
			// Sizes every column from the order-number column to the observation column inclusive.
			// This assumes ExcelFormat numbers those columns in that order; a column outside the
			// range keeps its default width.
			sheet.autoSizeColumn(i);
		}

		//Write the output to a file
		try {
			// The workbook exists only in memory until this write. An existing file with the same
			// name is replaced.
			FileOutputStream out = new FileOutputStream(new File(filename));
			workbook.write(out);
			out.close();
			System.out.println("Excel written successfully..");
		}catch(FileNotFoundException e) {
			// Failures are logged and printed, and the method then returns normally, so callers
			// cannot tell from the call itself whether the file was written.
			LOGGER.info(filename);
			LOGGER.severe(e.getMessage());
			e.printStackTrace();
		}catch(IOException e) {
			LOGGER.severe(e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void writeDisaErrors(String filename) {
		// create a new workbook
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("DISA ERROR");
        styles = createStyles(workbook);
        
        //ERRORS MAP
        Map<Integer, String> errorMap = new HashMap<Integer, String>();
        // Maps each EmployeeError key to its display text. Every employee receives this same map
        // through setErrorMessages, and the resulting text is written to the error column below.
        errorMap.put(EmployeeError.ERR_LNAME_ENTER.getKey(), EmployeeError.ERR_LNAME_ENTER.toString());
        errorMap.put(EmployeeError.ERR_FNAME_ENTER.getKey(), EmployeeError.ERR_FNAME_ENTER.toString());
        errorMap.put(EmployeeError.ERR_CNPS_ENTER.getKey(), EmployeeError.ERR_CNPS_ENTER.toString());
        errorMap.put(EmployeeError.ERR_CNPS_INVALID.getKey(), EmployeeError.ERR_CNPS_INVALID.toString());
        errorMap.put(EmployeeError.ERR_DOB_ENTER.getKey(), EmployeeError.ERR_DOB_ENTER.toString());
        errorMap.put(EmployeeError.ERR_DOB_INVALID.getKey(), EmployeeError.ERR_DOB_INVALID.toString());
        errorMap.put(EmployeeError.ERR_PERIOD_ENTER.getKey(), EmployeeError.ERR_PERIOD_ENTER.toString());
        errorMap.put(EmployeeError.ERR_PERIOD_INVALID.getKey(), EmployeeError.ERR_PERIOD_INVALID.toString());
        errorMap.put(EmployeeError.ERR_CAT_ENTER.getKey(), EmployeeError.ERR_CAT_ENTER.toString());
        errorMap.put(EmployeeError.ERR_CAT_INVALID.getKey(), EmployeeError.ERR_CAT_INVALID.toString());
        errorMap.put(EmployeeError.ERR_SALARY_ENTER.getKey(), EmployeeError.ERR_SALARY_ENTER.toString());
        errorMap.put(EmployeeError.ERR_SALARY_INVALID.getKey(), EmployeeError.ERR_SALARY_INVALID.toString());
        errorMap.put(EmployeeError.ERR_REG_ENTER.getKey(), EmployeeError.ERR_REG_ENTER.toString());
        errorMap.put(EmployeeError.ERR_REG_INVALID.getKey(), EmployeeError.ERR_REG_INVALID.toString());
        
		// row 1 is the EMPLOYEE TITLE
        HSSFRow headerRow = sheet.createRow(0);
        Cell cell;
        
        // TITLE
        cell = headerRow.createCell(ExcelFormat.WRITE_L_NAME.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_L_NAME.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_F_NAME.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_F_NAME.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_N_CNPS.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_N_CNPS.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_DATE_OF_BIRTH.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_DATE_OF_BIRTH.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_START_DATE.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_START_DATE.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_END_DATE.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_END_DATE.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_CATEGORY.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_CATEGORY.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_SALARY.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_SALARY.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
       
        cell = headerRow.createCell(ExcelFormat.WRITE_N_MONTH.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_N_MONTH.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        cell = headerRow.createCell(ExcelFormat.WRITE_ERROR.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_ERROR.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        
        // The error sheet has only the column header row at index 0, so employees start at row 1,
        // and there is no order-number or totals row.
        int rownum = 1;
        for (Employee emp : errorList) {
        	// Called before the row is written, so that getErrorMessages in the last column
        	// returns text built from this map.
        	emp.setErrorMessages(errorMap);
        	
        	HSSFRow row = sheet.createRow(rownum++);
        	Cell rowCell;
        	
        	rowCell = row.createCell(ExcelFormat.WRITE_F_NAME.getNumCol());
	        rowCell.setCellValue(emp.firstName);	    
	        // rownum is already incremented here, so the first data row (index 1) sees rownum 2
	        // and gets Grey_50, the second sees 3 and gets Grey_25, alternating from there.
	        rowCell.setCellStyle(styles.get(rownum%2==0?"Grey_50_style":"Grey_25_style"));	   
	        
	        rowCell = row.createCell(ExcelFormat.WRITE_L_NAME.getNumCol());
	        rowCell.setCellValue(emp.lastName);
	        rowCell.setCellStyle(styles.get(rownum%2==0?"Grey_50_style":"Grey_25_style"));
	        
	        rowCell = row.createCell(ExcelFormat.WRITE_N_CNPS.getNumCol());
	        // Unlike writeDisa, the cell is styled after the check, so empty CNPS and date cells
	        // still show the row's grey fill and border.
	        if ((emp.cnps).equals("NULL") || (emp.cnps).equals(""));
	        else {
	        	rowCell.setCellValue(emp.cnps);
	        }
	        rowCell.setCellStyle(styles.get(rownum%2==0?"Grey_50_style":"Grey_25_style"));
	        
	        rowCell = row.createCell(ExcelFormat.WRITE_DATE_OF_BIRTH.getNumCol());
	        if ((emp.DateOfBirth_str).equals("NULL") || (emp.DateOfBirth_str).equals(""));
	        else {
	        	rowCell.setCellValue(emp.DateOfBirth_str);
	        }
	        rowCell.setCellStyle(styles.get(rownum%2==0?"Grey_50_style":"Grey_25_style"));
	        
	        rowCell = row.createCell(ExcelFormat.WRITE_START_DATE.getNumCol());
	        if ((emp.startingDate_str).equals("NULL") || (emp.startingDate_str).equals(""));
	        else {
	        	// Start and end dates are parsed as numbers exactly as in writeDisa, with the same
	        	// NumberFormatException if the text is not numeric.
	        	rowCell.setCellValue(Employee.getDateDDMMYYYY(new Double(emp.startingDate_str)));
	        }
	        rowCell.setCellStyle(styles.get(rownum%2==0?"Grey_50_style":"Grey_25_style"));
	        
	        rowCell = row.createCell(ExcelFormat.WRITE_END_DATE.getNumCol());
	        if ((emp.endDate_str).equals("NULL") || (emp.endDate_str).equals(""));
	        else {
	        	rowCell.setCellValue(Employee.getDateDDMMYYYY(new Double(emp.endDate_str)));
	        }
	        rowCell.setCellStyle(styles.get(rownum%2==0?"Grey_50_style":"Grey_25_style"));
	        
	        rowCell = row.createCell(ExcelFormat.WRITE_CATEGORY.getNumCol());
	        rowCell.setCellValue(emp.getCategory());
	        rowCell.setCellStyle(styles.get(rownum%2==0?"Grey_50_style":"Grey_25_style"));
	        
	        rowCell = row.createCell(ExcelFormat.WRITE_SALARY.getNumCol());
	        rowCell.setCellValue(emp.getSalary());
	        rowCell.setCellStyle(styles.get(rownum%2==0?"Grey_50_style":"Grey_25_style"));
	       
	        rowCell = row.createCell(ExcelFormat.WRITE_N_MONTH.getNumCol());
	        rowCell.setCellValue(emp.getWorkPeriod());
	        rowCell.setCellStyle(styles.get(rownum%2==0?"Grey_50_style":"Grey_25_style"));
	        
	        rowCell = row.createCell(ExcelFormat.WRITE_ERROR.getNumCol());
	        rowCell.setCellValue(emp.getErrorMessages());
	        rowCell.setCellStyle(styles.get(rownum%2==0?"Grey_50_style":"Grey_25_style"));
	        
	        //Autosize columns
			for (int i = ExcelFormat.WRITE_L_NAME.getNumCol(); i < ExcelFormat.WRITE_ERROR.getNumCol()+1; i++) {
				// This resize runs once per employee inside the loop, so the last pass decides the
				// widths. With an empty errorList it never runs and the header columns keep their
				// default width.
				sheet.autoSizeColumn(i);
			}
        }
        
		//Write the output to a file
		try {
			// Error handling matches writeDisa: problems are logged and the method returns without
			// rethrowing.
			FileOutputStream out = new FileOutputStream(new File(filename));
			workbook.write(out);
			out.close();
			System.out.println("Excel errors written successfully..");
		}catch(FileNotFoundException e) {
			LOGGER.info(filename);
			LOGGER.severe(e.getMessage());
			e.printStackTrace();
		}catch(IOException e) {
			LOGGER.severe(e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	/*****************************************************
	 *  Reading Functions
	 *****************************************************/
	public void readDisa(String filename) {
		
	}
	
	/**
	 * Reads only the first sheet of an .xls file and turns every row, including any title or
	 * header row it contains, into an Employee appended to comp.employeeList. Read errors are
	 * logged and then rethrown to the caller.
	 */
	public void readDataExcel(String filename) throws Exception {
		// The stream is closed by the try, also when the read fails.
		try (FileInputStream file = new FileInputStream(new File(filename))) { 
	
                                //Get the workbook instance for XLS file 
                                HSSFWorkbook workbook = new HSSFWorkbook(file);
         
                                //Get first sheet from the workbook
                                HSSFSheet sheet = workbook.getSheetAt(0);
         
                                //Iterate through each rows from first sheet
                                Iterator<Row> rowIterator = sheet.iterator();
                                
			    	//Iterate through each row
			    	while(rowIterator.hasNext()) {
			    		// Rows with no cells at all are skipped by the sheet iterator, but a row
			    		// with any cell, even a label row, still produces an Employee.
			    		Row row = rowIterator.next();
			    		
			    		// A fresh Employee per row. Fields whose column has no cell in this row
			    		// keep whatever value Employee gives them by default, not the "NULL"
			    		// marker set below.
			    		Employee emp = new Employee();
			    		//For each row, iterate through each columns
			    		Iterator<Cell> cellIterator = row.cellIterator();
			    		while(cellIterator.hasNext()) {
			    			Cell cell = cellIterator.next();
			    			
			    			// Name columns call getStringCellValue directly. In POI a numeric cell
			    			// there throws IllegalStateException, which is not caught below and
			    			// aborts the whole read.
			    			if (cell.getColumnIndex()==ExcelFormat.READ_L_NAME.getNumCol()) {
			    				System.out.print(cell.getStringCellValue() + "\t\t");
			    				emp.lastName = cell.getStringCellValue().trim();
			    			}
			    				
			    			else if(cell.getColumnIndex()==ExcelFormat.READ_F_NAME.getNumCol()) {
			    				System.out.print(cell.getStringCellValue() + "\t\t");
			    				emp.firstName = cell.getStringCellValue().trim();
			    			}
			    			
			    			else if(cell.getColumnIndex()==ExcelFormat.READ_N_CNPS.getNumCol()) {
			    				// A numeric CNPS is formatted with no decimals, so 1234567.0
			    				// becomes "1234567" and 2.5 rounds to "3"; a text or blank cell
			    				// becomes the literal "NULL", which the writers treat as empty.
			    				emp.cnps = (cell!=null && cell.getCellType()==Cell.CELL_TYPE_NUMERIC ? String.format("%.0f", cell.getNumericCellValue()): "NULL");
			    				System.out.print(emp.cnps + "\t\t");
			    			}
			    			
			    			else if(cell.getColumnIndex()==ExcelFormat.READ_DATE_OF_BIRTH.getNumCol()) {
			    				// Keeps only the year. Date.toString ends with a four-digit year,
			    				// for example "Tue Mar 14 00:00:00 CET 1989" gives "1989".
			    				// Math.max stops the substring start from going negative for
			    				// strings shorter than four characters.
			    				emp.DateOfBirth_str = (cell!=null && cell.getCellType()==Cell.CELL_TYPE_NUMERIC ? cell.getDateCellValue().toString().substring(Math.max(0, cell.getDateCellValue().toString().length() - 4)) : "NULL");
			    				System.out.print(emp.DateOfBirth_str + "\t\t");
			    			}
			    			
			    			else if(cell.getColumnIndex()==ExcelFormat.READ_START_DATE.getNumCol()) {
								// Converting the cell to text lets a numeric start date be read as
								// its digits, which writeDisa later parses back with new Double.
								// Text containing a space is treated as missing and stored as
								// "NULL".
								cell.setCellType(Cell.CELL_TYPE_STRING);
			    				// Only a space marks the value as missing. Any other text is kept
			    				// as-is and will fail the later numeric parse in the writers.
			    				emp.startingDate_str = (cell!=null && !cell.getStringCellValue().contains(" ") ? cell.getStringCellValue() : "NULL");
			    				System.out.print(emp.startingDate_str + "\t\t");
			    			}
			    			
			    			else if(cell.getColumnIndex()==ExcelFormat.READ_END_DATE.getNumCol()) {
								cell.setCellType(Cell.CELL_TYPE_STRING);
			    				emp.endDate_str = (cell!=null && !cell.getStringCellValue().contains(" ") ? cell.getStringCellValue() : "NULL");
			    				System.out.print(emp.endDate_str + "\t\t");
			    			}
			    			
			    			else if(cell.getColumnIndex()==ExcelFormat.READ_CATEGORY.getNumCol()) {
			    				// A numeric category cell is read as its text.
			    				cell.setCellType(Cell.CELL_TYPE_STRING);
			    				emp.category = (cell.getStringCellValue());
			    				System.out.print(emp.category + "\t\t");
			    			}
			    			
			    			else if(cell.getColumnIndex()==ExcelFormat.READ_SALARY.getNumCol()) {
			    				// Salary and work period use the same rule as CNPS: numeric cells
			    				// become whole-number text and any other type becomes "NULL".
			    				emp.salary = (cell!=null && cell.getCellType()==Cell.CELL_TYPE_NUMERIC ? String.format("%.0f",cell.getNumericCellValue()) : "NULL");
			    				System.out.print(emp.salary + "\t\t");
			    			}
			    			
			    			else if(cell.getColumnIndex()==ExcelFormat.READ_N_MONTH.getNumCol()) {
			    				emp.workPeriod = (cell!=null && cell.getCellType()==Cell.CELL_TYPE_NUMERIC ? String.format("%.0f", cell.getNumericCellValue()) : "NULL");
			    				// println ends the console line here, so this column is assumed to
			    				// be the last one printed for each row.
			    				System.out.println(emp.workPeriod + "\t\t");
			    			}
			    			
			    			// Set once per cell, so every row with at least one cell gets type
			    			// "123" whatever its columns contain.
			    			emp.type = "123";     
			    		}
			    		// Runs after every cell of the row is read, so these setters see all the
			    		// fields parsed from that row. The Employee then goes to comp.employeeList,
			    		// as in Excel.readDataExcelXls.
			    		emp.setAT_PF();
			    		// Both setters run in this order after the row's cells are parsed, and
			    		// only then is the employee added to the list, so writeDisa finds these
			    		// values already set.
			    		emp.setRET();
			    		comp.employeeList.add(emp);
			    	}
		} catch(FileNotFoundException e) {
			LOGGER.info(filename);
			LOGGER.severe(e.getMessage());
			e.printStackTrace();
			// Rethrowing after logging lets the caller stop before writing from a partly filled
			// employee list. Rows added before the failure stay in comp.employeeList.
			throw e;
		}catch(IOException e) {
			LOGGER.severe(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
}
