/*
 * Converts employee rows between .xls workbooks and a Company object using Apache POI's HSSF
 * classes. readDataExcelXls walks every row of the first sheet and cleans each known column by
 * stripping the characters of SEPARATOR_REGEX and marking missing values with the text "NULL". It
 * then appends one Employee per row to comp.employeeList and records that row's salary, RET and
 * AT_PF in the instance's running lists. writeDisa writes comp.disaList as a sheet with exercise
 * and company rows, a header, one row per employee and a TOTAL row, while writeDisaErrors writes
 * comp.invalidList with an error description per row. Both writers place cells at the column
 * numbers of ExcelFormat constants, rebuild the static style map for their own workbook first, and
 * log I/O failures instead of throwing them.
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
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * State is per instance except the style map. The Company and the sum lists that readDataExcelXls
 * fills are the ones writeDisa later totals, so reading and writing must go through the same Excel
 * object for those sums to include the rows read.
 */
public class Excel {
    private static final Logger LOGGER = Logger.getLogger(Excel.class.getName());
    /**
     * Created empty by the constructor. readDataExcelXls adds to its employeeList, and the writers
     * read its exercise, cnps, name, disaList and invalidList.
     */
    public Company comp;
    /**
     * Static, so one map serves every Excel instance. Each writer replaces it with styles built in
     * its own workbook before styling any cell, because a POI cell style belongs to the workbook
     * that created it.
     */
    private static Map<String, CellStyle> styles;
    /**
     * Matches one character: a dot, a pipe, a comma, any Unicode separator or any whitespace; the
     * pipes are literal inside the brackets. Stripping it from "1 234.567" gives "1234567". A
     * slash is not in the class, so "01/02/2020" keeps its slashes.
     */
    public static final String SEPARATOR_REGEX = "[\\.|,|\\p{Z}|\\s]";
    /**
     * Compiled once and shared; each use calls matcher(...).replaceAll("") to delete every matched
     * character.
     */
    public static Pattern pattern = Pattern.compile(SEPARATOR_REGEX);
    /**
     * Each of the three lists gets exactly one entry per row read by readDataExcelXls, in row
     * order, including any header row the sheet has.
     */
    private List<Double> sommeSalaireBrut = new ArrayList<>();
    private List<Double> sommeRetraite = new ArrayList<>();
    private List<Double> sommeATPF = new ArrayList<>();
    /**
     * Totals of the three read lists, added up in writeDisa from sommeSalaireBrut, sommeRetraite
     * and sommeATPF.
     */
    private double salaireBrutTotal = 0;
    public double retraiteTotal = 0;
    public double ATPF_Total = 0;
    /**
     * Totals of the employees written by writeDisa, which go into its TOTAL row. They are fields
     * rather than locals because a lambda may only capture effectively final locals, and the
     * forEach in writeDisa assigns them.
     */
    private double salaireTotal = 0;
    private double retTotal = 0;
    private double atpfTotal = 0;

    public Excel() {
        comp = new Company();
    }

    /**
     * Create a cell style with thin black borders
     */
    private static CellStyle createBorderedStyle(Workbook wb) {
        // Each call adds a new style to the workbook, so the alignment or fill set on one result
        // does not change any other.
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
     * Builds five centred, bordered styles keyed by name. Blue_Bold_style has a light cornflower
     * fill, a bold 12-point font and wrapped text, for headers. Blue_style and Yellow_style are
     * plain fills for data cells. Grey_25_style and Grey_50_style wrap text and shade alternate
     * rows of the error sheet. The keys must match the exact strings the writers pass to
     * styles.get.
     */
    private static Map<String, CellStyle> createStyles(Workbook wb) {
        Map<String, CellStyle> styles = new HashMap<String, CellStyle>();
        CellStyle style;
        wb.createDataFormat();
        // Only Blue_Bold_style uses this font; the other styles keep the workbook's default font.
        Font headerFont = wb.createFont();
        headerFont.setBoldweight(Font.BOLDWEIGHT_BOLD);
        // set header font info
        headerFont.setFontHeightInPoints((short) 12);

        style = createBorderedStyle(wb);
        style.setAlignment(CellStyle.ALIGN_CENTER);
        style.setFillForegroundColor(IndexedColors.LIGHT_CORNFLOWER_BLUE.getIndex());
        // The SOLID_FOREGROUND pattern is what makes the foreground colour fill the cell; every
        // style below repeats the same pair of calls.
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);

        style.setFont(headerFont);
        style.setWrapText(true);
        styles.put("Blue_Bold_style", style);

        style = createBorderedStyle(wb);
        style.setAlignment(CellStyle.ALIGN_CENTER);
        style.setFillForegroundColor(IndexedColors.LIGHT_CORNFLOWER_BLUE.getIndex());
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);

        styles.put("Blue_style", style);
        style = createBorderedStyle(wb);
        style.setAlignment(CellStyle.ALIGN_CENTER);
        style.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.getIndex());
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);

        styles.put("Yellow_style", style);
        style = createBorderedStyle(wb);
        style.setAlignment(CellStyle.ALIGN_CENTER);
        style.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);

        style.setWrapText(true);
        styles.put("Grey_25_style", style);
        style = createBorderedStyle(wb);
        style.setAlignment(CellStyle.ALIGN_CENTER);
        style.setFillForegroundColor(IndexedColors.GREY_50_PERCENT.getIndex());
        style.setFillPattern(CellStyle.SOLID_FOREGROUND);

        style.setWrapText(true);
        styles.put("Grey_50_style", style);

        return styles;
    }

    /*
     * Get the extension of a file.
     */

    public static String getExtension(File f) {
        // Returns the lower-cased text after the last dot. It returns null when the name has no
        // dot or when its last dot is its first or last character. "Data.XLS" gives "xls" and
        // "a.tar.gz" gives "gz", while ".xls" and "report." give null, so callers must handle
        // null.
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');

        if (i > 0 && i < s.length() - 1) {
            ext = s.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    /**
     * Builds the whole sheet in memory and opens filename only at the end, so nothing reaches disk
     * if an earlier step throws. Rows 0 and 1 hold the exercise and the company CNPS and name, and
     * row 2 holds the headers. Rows from 3 hold one employee each, in sortOrderList order, and the
     * TOTAL row follows them.
     */
    public void writeDisa(String filename) {
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("DISA");

        styles = createStyles(workbook);
		
		/**
		 *     EXERCISE AND COMPANY INFORMATIONS 
		 */

        // exercise's colonne
        HSSFRow exerciseRow = sheet.createRow(0);
        // Each label sits at its ExcelFormat column and its value one column to the right. Two
        // constants sharing a row must therefore be at least two columns apart, or creating the
        // value cell replaces the next label's cell.
        Cell cell = exerciseRow.createCell(ExcelFormat.WRITE_EXERCISE.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_EXERCISE.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));

        //exercise's value
        cell = exerciseRow.createCell(ExcelFormat.WRITE_EXERCISE.getNumCol() + 1);
        cell.setCellValue(comp.exercise);
        cell.setCellStyle(styles.get("Yellow_style"));

        HSSFRow companyRow = sheet.createRow(1);

        //Company CNPS header
        cell = companyRow.createCell(ExcelFormat.WRITE_C_CNPS.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_C_CNPS.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));
        //Company NAME header
        cell = companyRow.createCell(ExcelFormat.WRITE_C_NAME.getNumCol());
        cell.setCellValue(ExcelFormat.WRITE_C_NAME.toString());
        cell.setCellStyle(styles.get("Blue_Bold_style"));

        //Company CNPS value
        cell = companyRow.createCell(ExcelFormat.WRITE_C_CNPS.getNumCol() + 1);
        cell.setCellValue(comp.cnps);
        cell.setCellStyle(styles.get("Yellow_style"));

        //Company NAME value
        cell = companyRow.createCell(ExcelFormat.WRITE_C_NAME.getNumCol() + 1);
        cell.setCellValue(comp.name);
        cell.setCellStyle(styles.get("Yellow_style"));
			/*
            DISA INFORMATION HEADER
			*/

        HSSFRow headerRow = sheet.createRow(2);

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
			
			/* CREATE A NEW ROW AND COLUMN FOR DISA LIST */
        int rownum = 3; // compter les lignes de mon excel
        // sortOrderList returns a new list with the employees lacking a CNPS first, so row order
        // and order numbers follow that list, not disaList.
        for (Employee emp : sortOrderList(comp.disaList)) {
            HSSFRow row = sheet.createRow(rownum++);

            //order's column
            cell = row.createCell(ExcelFormat.WRITE_N_ORDRE.getNumCol());
            // createRow(rownum++) has already incremented rownum. For the first employee, placed
            // in row 3, rownum is 4 and the order number is 1.
            cell.setCellValue(rownum - 3);
            cell.setCellStyle(styles.get("Yellow_style"));

            //firstname's column
            cell = row.createCell(ExcelFormat.WRITE_F_NAME.getNumCol());
            cell.setCellValue(emp.firstName);
            cell.setCellStyle(styles.get("Blue_style"));

            //lastname's column
            cell = row.createCell(ExcelFormat.WRITE_L_NAME.getNumCol());
            cell.setCellValue(emp.lastName);
            cell.setCellStyle(styles.get("Blue_style"));

            //cnps's column
            cell = row.createCell(ExcelFormat.WRITE_N_CNPS.getNumCol());
            // A cnps of "NULL" or empty leaves the created cell blank and unstyled. Unlike the
            // birth date, cnps is not null-checked, so it must be non-null here.
            if (!emp.cnps.equals("NULL") && !emp.cnps.equals("")) {
                cell.setCellValue(emp.cnps);
                cell.setCellStyle(styles.get("Yellow_style"));
            }

            // Only the birth date is checked for null. Each date cell is created only when there
            // is a value, so a missing date leaves no cell at all, not even a styled empty one.
            if (emp.DateOfBirth_str != null && !emp.DateOfBirth_str.equals("NULL") && !emp.DateOfBirth_str.equals("")) {
                //birth's date
                cell = row.createCell(ExcelFormat.WRITE_DATE_OF_BIRTH.getNumCol());
                cell.setCellValue(emp.DateOfBirth_str);
                cell.setCellStyle(styles.get("Yellow_style"));
            }

            if (!emp.startingDate_str.equals("NULL") && !emp.startingDate_str.equals("")) {
                //start date's column
                cell = row.createCell(ExcelFormat.WRITE_START_DATE.getNumCol());
                cell.setCellValue(emp.startingDate_str);
                cell.setCellStyle(styles.get("Yellow_style"));
            }

            if (!emp.endDate_str.equals("NULL") && !emp.endDate_str.equals("")) {
                //end date's column
                cell = row.createCell(ExcelFormat.WRITE_END_DATE.getNumCol());
                cell.setCellValue(emp.endDate_str);
                cell.setCellStyle(styles.get("Yellow_style"));
            }

            //category's column
            cell = row.createCell(ExcelFormat.WRITE_CATEGORY.getNumCol());
            cell.setCellValue(emp.getCategory());
            cell.setCellStyle(styles.get("Blue_style"));

            // salary's column
            cell = row.createCell(ExcelFormat.WRITE_SALARY.getNumCol());
            // getSalary returns text, so the salary cell, like the AT_PF and RET cells, is a
            // string cell, while the TOTAL row below gets numbers.
            cell.setCellValue(emp.getSalary());
            cell.setCellStyle(styles.get("Yellow_style"));

            //worked's month column
            cell = row.createCell(ExcelFormat.WRITE_N_MONTH.getNumCol());
            cell.setCellValue(emp.getWorkPeriod());
            cell.setCellStyle(styles.get("Yellow_style"));

            //AT_PF's column
            cell = row.createCell(ExcelFormat.WRITE_AT_PF.getNumCol());
            cell.setCellValue(emp.getAT_PF());
            cell.setCellStyle(styles.get("Yellow_style"));

            //RET's column
            cell = row.createCell(ExcelFormat.WRITE_RET.getNumCol());
            cell.setCellValue(emp.getRET());
            cell.setCellStyle(styles.get("Yellow_style"));

            //cotisation type's column
            cell = row.createCell(ExcelFormat.WRITE_COTISATION_TYPE.getNumCol());
            cell.setCellValue(emp.getType());
            cell.setCellStyle(styles.get("Yellow_style"));

            //observation's column
            cell = row.createCell(ExcelFormat.WRITE_OBSERVATION.getNumCol());
            cell.setCellValue(emp.getObs());
            cell.setCellStyle(styles.get("Blue_style"));
        }
        sheet.createRow(rownum);
        // Sizes every column from WRITE_N_ORDRE's index to WRITE_OBSERVATION's, inclusive. The
        // TOTAL row does not exist yet, so the widths fit the headers and employee rows only.
        for (int i = ExcelFormat.WRITE_N_ORDRE.getNumCol(); i < ExcelFormat.WRITE_OBSERVATION.getNumCol() + 1; i++) {
            sheet.autoSizeColumn(i);
        }
        // cumul
        try {
            // sortOrderList returns each employee once, so disaList.size() + 3 is the row right
            // after the last employee. With two employees in rows 3 and 4, TOTAL goes in row 5.
            HSSFRow totalRow = sheet.createRow(comp.disaList.size() + 3);
            totalRow.createCell(0).setCellValue("TOTAL");
            totalRow.getCell(0).setCellStyle(styles.get("Yellow_style"));
            // salaireTotal, retTotal and atpfTotal are fields, so they are reset here for each
            // write.
            salaireTotal = retTotal = atpfTotal = 0;
            // Integer.parseInt throws the unchecked NumberFormatException on "NULL", on an empty
            // string or on a decimal. Only the I/O exceptions are caught below, so such a value
            // ends writeDisa before the file is opened. With salaries "150000" and "200000",
            // salaireTotal becomes 350000.0.
            sortOrderList(comp.disaList).forEach(emp -> {
                // Each employee's salary, RET and AT_PF are parsed as int. The rows here passed
                // isValid, which records any salary or period that is not a whole number.
                salaireTotal += Integer.parseInt(emp.getSalary());
                retTotal += Integer.parseInt(emp.getRET());
                atpfTotal += Integer.parseInt(emp.getAT_PF());
            });

            // Each Double is narrowed to float before being added, so values above 16777216 can
            // lose their last digits; for example, 16777217 is added as 16777216.
            for (int i = 0; i < sommeSalaireBrut.size(); i++) {
                salaireBrutTotal += sommeSalaireBrut.get(i).floatValue();
            }
            for (int i = 0; i < sommeRetraite.size(); i++) {
                retraiteTotal += sommeRetraite.get(i).floatValue();
            }

            for (int i = 0; i < sommeATPF.size(); i++) {
                ATPF_Total += sommeATPF.get(i).floatValue();
            }
            // Only the salary, AT_PF and RET columns get totals. createCell builds each cell, and
            // getCell fetches it again to style it.
            totalRow.createCell(ExcelFormat.WRITE_SALARY.getNumCol()).setCellValue(salaireTotal);
            totalRow.createCell(ExcelFormat.WRITE_AT_PF.getNumCol()).setCellValue(atpfTotal);
            totalRow.createCell(ExcelFormat.WRITE_RET.getNumCol()).setCellValue(retTotal);
            totalRow.getCell(ExcelFormat.WRITE_SALARY.getNumCol()).setCellStyle(styles.get("Yellow_style"));
            totalRow.getCell(ExcelFormat.WRITE_AT_PF.getNumCol()).setCellStyle(styles.get("Yellow_style"));
            totalRow.getCell(ExcelFormat.WRITE_RET.getNumCol()).setCellStyle(styles.get("Yellow_style"));

            //Create the new execl disa
            FileOutputStream out = new FileOutputStream(new File(filename));
            // Opening the FileOutputStream created or truncated the file; write fills the stream
            // and close flushes it.
            workbook.write(out);
            out.close();
        } catch (FileNotFoundException e) {
            // FileNotFoundException comes from opening the output, for example when the folder
            // does not exist. It is a subclass of IOException, so Java requires it to be caught
            // first. Both cases are only logged, so the caller gets no sign of failure.
            LOGGER.info(filename);
            LOGGER.severe(e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            LOGGER.severe(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Writes comp.invalidList to a one-sheet workbook, with a header in row 0 and one row per
     * employee from row 1. There are no exercise, company, order, AT_PF, RET, type, observation or
     * total cells. Each row carries the employee's error text, and rows alternate between two grey
     * shades.
     */
    public void writeDisaErrors(String filename) {
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("DISA ERROR");

        styles = createStyles(workbook);
        // Maps each EmployeeError key to its display text. Every invalid employee receives this
        // same map, from which setErrorMessages and getErrorMessages produce the text of the
        // WRITE_ERROR cell. An error constant that is not put here has no text in the map.
        Map<Integer, String> errorMap = new HashMap<>();
        errorMap.put(EmployeeError.ERR_LNAME_ENTER.getKey(), EmployeeError.ERR_LNAME_ENTER.toString());
        errorMap.put(EmployeeError.ERR_FNAME_ENTER.getKey(), EmployeeError.ERR_FNAME_ENTER.toString());
        errorMap.put(EmployeeError.ERR_CNPS_ENTER.getKey(), EmployeeError.ERR_CNPS_ENTER.toString());
        errorMap.put(EmployeeError.ERR_CNPS_INVALID.getKey(), EmployeeError.ERR_CNPS_INVALID.toString());
        errorMap.put(EmployeeError.ERR_CNPS_OUT_OF_BOUND.getKey(), EmployeeError.ERR_CNPS_OUT_OF_BOUND.toString());
        errorMap.put(EmployeeError.ERR_DOB_ENTER.getKey(), EmployeeError.ERR_DOB_ENTER.toString());
        errorMap.put(EmployeeError.ERR_DOB_INVALID.getKey(), EmployeeError.ERR_DOB_INVALID.toString());
        errorMap.put(EmployeeError.ERR_SDATE_ENTER.getKey(), EmployeeError.ERR_SDATE_ENTER.toString());
        errorMap.put(EmployeeError.ERR_SDATE_INVALID.getKey(), EmployeeError.ERR_SDATE_INVALID.toString());
        errorMap.put(EmployeeError.ERR_SDATE_OUT_OF_BOUND.getKey(), EmployeeError.ERR_SDATE_OUT_OF_BOUND.toString());
        errorMap.put(EmployeeError.ERR_EDATE_INVALID.getKey(), EmployeeError.ERR_EDATE_INVALID.toString());
        errorMap.put(EmployeeError.ERR_EDATE_OUT_OF_BOUND.getKey(), EmployeeError.ERR_EDATE_OUT_OF_BOUND.toString());
        errorMap.put(EmployeeError.ERR_PERIOD_ENTER.getKey(), EmployeeError.ERR_PERIOD_ENTER.toString());
        errorMap.put(EmployeeError.ERR_PERIOD_INVALID.getKey(), EmployeeError.ERR_PERIOD_INVALID.toString());
        errorMap.put(EmployeeError.ERR_CAT_ENTER.getKey(), EmployeeError.ERR_CAT_ENTER.toString());
        errorMap.put(EmployeeError.ERR_CAT_INVALID.getKey(), EmployeeError.ERR_CAT_INVALID.toString());
        errorMap.put(EmployeeError.ERR_SALARY_ENTER.getKey(), EmployeeError.ERR_SALARY_ENTER.toString());
        errorMap.put(EmployeeError.ERR_SALARY_INVALID.getKey(), EmployeeError.ERR_SALARY_INVALID.toString());
        errorMap.put(EmployeeError.ERR_REG_ENTER.getKey(), EmployeeError.ERR_REG_ENTER.toString());
        errorMap.put(EmployeeError.ERR_REG_INVALID.getKey(), EmployeeError.ERR_REG_INVALID.toString());

	        /*
                DISA INFORMATION HEADER
			*/

        HSSFRow headerRow = sheet.createRow(0);
        // Uses the same header constants as writeDisa, except that WRITE_N_ORDRE, WRITE_AT_PF,
        // WRITE_RET, WRITE_COTISATION_TYPE and WRITE_OBSERVATION give way to the single
        // WRITE_ERROR column.
        Cell cell = headerRow.createCell(ExcelFormat.WRITE_L_NAME.getNumCol());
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
			
			/* CREATE A NEW ROW AND COLUMN FOR DISA LIST */
        int rownum = 1; // compter les lignes de mon excel
        // Rows follow comp.invalidList order directly, without going through sortOrderList.
        for (Employee empl : comp.invalidList) {

            // Called before the row is built so that getErrorMessages, read at the end of the row,
            // works from this map.
            empl.setErrorMessages(errorMap);

            HSSFRow row = sheet.createRow(rownum++);

            //firstname's column
            Cell cellJ = row.createCell(ExcelFormat.WRITE_F_NAME.getNumCol());
            cellJ.setCellValue(empl.firstName);
            // rownum has already been incremented. The first employee sits in row 1 with rownum 2
            // and gets Grey_50_style, the second gets Grey_25_style, and so on alternately.
            cellJ.setCellStyle(styles.get(rownum % 2 == 0 ? "Grey_50_style" : "Grey_25_style"));

            //lastname's column
            cellJ = row.createCell(ExcelFormat.WRITE_L_NAME.getNumCol());
            cellJ.setCellValue(empl.lastName);
            cellJ.setCellStyle(styles.get(rownum % 2 == 0 ? "Grey_50_style" : "Grey_25_style"));

            //cnps's column
            cellJ = row.createCell(ExcelFormat.WRITE_N_CNPS.getNumCol());
            // Every cell of the row is created and styled even when its value is left out, so the
            // grey banding has no gaps.
            if (!empl.cnps.equals("NULL") && !empl.cnps.equals("")) {
                cellJ.setCellValue(empl.cnps);
            }
            cellJ.setCellStyle(styles.get(rownum % 2 == 0 ? "Grey_50_style" : "Grey_25_style"));

            //birth's date
            cellJ = row.createCell(ExcelFormat.WRITE_DATE_OF_BIRTH.getNumCol());
            if (empl.DateOfBirth_str != null && !empl.DateOfBirth_str.equals("NULL") && !empl.DateOfBirth_str.equals("")) {
                cellJ.setCellValue(empl.DateOfBirth_str);
            }
            cellJ.setCellStyle(styles.get(rownum % 2 == 0 ? "Grey_50_style" : "Grey_25_style"));

            //start date's column
            cellJ = row.createCell(ExcelFormat.WRITE_START_DATE.getNumCol());
            // A five-character start date, the form an unformatted numeric cell is read into (for
            // example "43831"), is parsed as a Double and formatted by Employee.getDateDDMMYYYY,
            // the same call the reader uses for date-formatted cells. A five-character value that
            // is not a number makes new Double throw NumberFormatException, which nothing here
            // catches. Any other value except "NULL", including an empty string, is written as
            // text.
            if (!empl.startingDate_str.equals("NULL") && !empl.startingDate_str.equals("") && empl.startingDate_str.length() == 5) {
                cellJ.setCellValue(Employee.getDateDDMMYYYY(new Double(empl.startingDate_str)));
            } else if (!empl.startingDate_str.equals("NULL")) {
                cellJ.setCellValue(empl.startingDate_str);
            }
            cellJ.setCellStyle(styles.get(rownum % 2 == 0 ? "Grey_50_style" : "Grey_25_style"));
            //end date's column
            cellJ = row.createCell(ExcelFormat.WRITE_END_DATE.getNumCol());
            // Follows the start date's rule: five characters are parsed as a number for
            // getDateDDMMYYYY, and other values except "NULL" are written unchanged.
            if (!empl.endDate_str.equals("NULL") && !empl.endDate_str.equals("") && empl.endDate_str.length() == 5) {
                cellJ.setCellValue(Employee.getDateDDMMYYYY(new Double(empl.endDate_str)));
            } else if (!empl.endDate_str.equals("NULL")) {
                cellJ.setCellValue(empl.endDate_str);
            }
            cellJ.setCellStyle(styles.get(rownum % 2 == 0 ? "Grey_50_style" : "Grey_25_style"));

            //category's column
            cellJ = row.createCell(ExcelFormat.WRITE_CATEGORY.getNumCol());
            cellJ.setCellValue(empl.getCategory());
            cellJ.setCellStyle(styles.get(rownum % 2 == 0 ? "Grey_50_style" : "Grey_25_style"));

            // salary's column
            cellJ = row.createCell(ExcelFormat.WRITE_SALARY.getNumCol());
            cellJ.setCellValue(empl.getSalary());
            cellJ.setCellStyle(styles.get(rownum % 2 == 0 ? "Grey_50_style" : "Grey_25_style"));

            //worked's month column
            cellJ = row.createCell(ExcelFormat.WRITE_N_MONTH.getNumCol());
            cellJ.setCellValue(empl.getWorkPeriod());
            cellJ.setCellStyle(styles.get(rownum % 2 == 0 ? "Grey_50_style" : "Grey_25_style"));

            //description's column
            cellJ = row.createCell(ExcelFormat.WRITE_ERROR.getNumCol());
            // The text built by setErrorMessages from errorMap for this employee.
            cellJ.setCellValue(empl.getErrorMessages());
            cellJ.setCellStyle(styles.get(rownum % 2 == 0 ? "Grey_50_style" : "Grey_25_style"));

            // Runs after each row, so the last pass sizes the columns for all rows. With an empty
            // invalidList no column is auto-sized.
            for (int i = ExcelFormat.WRITE_L_NAME.getNumCol(); i < ExcelFormat.WRITE_ERROR.getNumCol() + 1; i++) {
                sheet.autoSizeColumn(i);
            }

        }

        // The file is written even when invalidList is empty, giving a sheet with only the header
        // row.
        try {
            //Write the workbook in file system
            FileOutputStream out = new FileOutputStream(new File(filename));
            workbook.write(out);
            out.close();
        } catch (FileNotFoundException e) {
            LOGGER.info(filename);
            LOGGER.severe(e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            LOGGER.severe(e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Opens filename and closes it again at once. A missing or unreadable file is logged and
     * swallowed, so despite its throws clause the method returns normally either way.
     */
    public void readDataFile(String filename) throws Exception {
        try {
            // only checks that the file can be opened
            new FileInputStream(new File(filename)).close();
        } catch (FileNotFoundException e) {
            LOGGER.info(filename);
            LOGGER.severe(e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            LOGGER.severe(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads only the first sheet and treats every row, including any header row, as an employee.
     * Cells are matched by column index against the READ_ ExcelFormat constants, and other columns
     * are ignored. Failures to open or parse the file are logged and rethrown, unlike in the
     * writers.
     */
    public void readDataExcelXls(String filename) throws Exception {

        //Open a xls workbook; the try closes it, also when the read fails
        try (FileInputStream file = new FileInputStream(new File(filename))) {

            //Get the workbook instance for XLS file
            HSSFWorkbook workbook = new HSSFWorkbook(file);

            //Get first sheet from the workbook
            HSSFSheet sheet = workbook.getSheetAt(0);
            //Iterate through each rows from first sheet
            Iterator<Row> rowIterator = sheet.iterator();

            // A 1-based count of the rows seen, used only for the console trace below.
            int ligne = 0;
            Employee emp;
            while (rowIterator.hasNext()) {
                Row row = rowIterator.next();

                // A fresh Employee per row, so the fields for columns the row lacks keep whatever
                // an Employee starts with. POI's cellIterator yields only defined cells, so a cell
                // absent from the file never reaches the branches below.
                emp = new Employee();
                ligne++;

                System.out.println(ligne + "\t\t");
                // for each row, iterate through each columns
                Iterator<Cell> cellIterator = row.cellIterator();
                while (cellIterator.hasNext()) {
                    Cell cell = cellIterator.next();

                    //last name's value
                    if (cell.getColumnIndex() == ExcelFormat.READ_L_NAME.getNumCol()) {
                        // Forcing the string cell type lets numeric cells be read with
                        // getStringCellValue.
                        cell.setCellType(Cell.CELL_TYPE_STRING);
                        emp.lastName = cell.getStringCellValue().trim();
                    } else if (cell.getColumnIndex() == ExcelFormat.READ_F_NAME.getNumCol()) {
                        cell.setCellType(Cell.CELL_TYPE_STRING);
                        emp.firstName = cell.getStringCellValue().trim();
                    }
                    //cnps's value
                    else if (cell.getColumnIndex() == ExcelFormat.READ_N_CNPS.getNumCol()) {
                        cell.setCellType(Cell.CELL_TYPE_STRING);
                        // Separators are stripped, so "12 345.678" becomes "12345678". A cell
                        // holding nothing but separators becomes "NULL", the marker that the
                        // writers and sortOrderList test for.
                        emp.cnps = pattern.matcher(cell.getStringCellValue()).replaceAll("");
                        if (emp.cnps.equals("")) {
                            emp.cnps = "NULL";

                        }
                    }
                    //date of birth's value
                    else if (cell.getColumnIndex() == ExcelFormat.READ_DATE_OF_BIRTH.getNumCol()) {
                        // Only string and numeric cells are handled; any other type, such as a
                        // blank or formula cell, leaves DateOfBirth_str as it was. A
                        // date-formatted numeric cell keeps the last four characters of
                        // Date.toString(), which end with the year.
                        if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
                            emp.DateOfBirth_str = pattern.matcher(cell.getStringCellValue()).replaceAll("");
                            if (!emp.DateOfBirth_str.equals("")) {
                                // Only the year is kept. With a slash it is the text after the
                                // last slash, so "12/05/1980" gives "1980"; otherwise it is the
                                // last four characters, so "12.05.1980", stripped to "12051980",
                                // also gives "1980". Math.max keeps a shorter value such as "85"
                                // whole instead of failing.
                                emp.DateOfBirth_str = (emp.DateOfBirth_str.contains("/"))
                                        ? emp.DateOfBirth_str.substring(emp.DateOfBirth_str.lastIndexOf("/") + 1, emp.DateOfBirth_str.length())
                                        : emp.DateOfBirth_str.substring(Math.max(0, emp.DateOfBirth_str.length() - 4))
                                ;
                            } else {
                                emp.DateOfBirth_str = "NULL";
                            }


                        } else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
                            // A numeric cell without a date format is written with no decimals,
                            // for example 1985.0 becomes "1985".
                            emp.DateOfBirth_str = DateUtil.isCellDateFormatted(cell) ?
                                    cell.getDateCellValue().toString().substring(Math.max(0, cell.getDateCellValue().toString().length() - 4)) :
                                    String.format("%.0f", cell.getNumericCellValue());
                        }
                    }
                    //start date's value
                    else if (cell.getColumnIndex() == ExcelFormat.READ_START_DATE.getNumCol()) {
                        // The pattern removes no slashes, so a text date such as "01/02/2020"
                        // stays as written; an empty result becomes "NULL".
                        if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
                            emp.startingDate_str = pattern.matcher(cell.getStringCellValue()).replaceAll("");
                            if (emp.startingDate_str.equals("")) {
                                emp.startingDate_str = "NULL";
                            }
                        } else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
                            // A date-formatted cell is converted by Employee.getDateDDMMYYYY. An
                            // unformatted number is written without decimals, so 43831.0 becomes
                            // "43831", the five-character form that writeDisaErrors converts
                            // later.
                            emp.startingDate_str = DateUtil.isCellDateFormatted(cell) ?
                                    Employee.getDateDDMMYYYY(cell.getNumericCellValue()) :
                                    String.format("%.0f", cell.getNumericCellValue());
                        }
                    }
                    //end date's value
                    else if (cell.getColumnIndex() == ExcelFormat.READ_END_DATE.getNumCol()) {
                        // Follows the start date's rules; other cell types leave endDate_str as it
                        // was.
                        if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
                            emp.endDate_str = pattern.matcher(cell.getStringCellValue()).replaceAll("");
                            if (emp.endDate_str.equals("")) {
                                emp.endDate_str = "NULL";
                            }
                        } else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
                            emp.endDate_str = DateUtil.isCellDateFormatted(cell) ?
                                    Employee.getDateDDMMYYYY(cell.getNumericCellValue()) :
                                    String.format("%.0f", cell.getNumericCellValue());
                        }
                    }

                    //category's value
                    else if (cell.getColumnIndex() == ExcelFormat.READ_CATEGORY.getNumCol()) {
                        // Only the first character survives, upper-cased: " cadre" gives "C" and
                        // "b2" gives "B".
                        cell.setCellType(Cell.CELL_TYPE_STRING);
                        emp.category = pattern.matcher(cell.getStringCellValue()).replaceAll("");
                        if (!emp.category.equals("")) {
                            emp.category = emp.category.substring(0, 1).toUpperCase();
                        } else {
                            emp.category = "NULL";
                        }

                    }
                    //salary's value
                    else if (cell.getColumnIndex() == ExcelFormat.READ_SALARY.getNumCol()) {
                        // Every dot is removed, not only thousand separators. "250 000" and
                        // "250.000" both become "250000", and "1500.50" becomes "150050".
                        cell.setCellType(Cell.CELL_TYPE_STRING);
                        emp.salary = pattern.matcher(cell.getStringCellValue()).replaceAll("");
                        if ("".equals(emp.salary)) {
                            emp.salary = "NULL";
                        }
                        if (emp.salary == null) {
                            emp.salary = "NULL";
                        }
                    }
                    //worked's period value
                    else if (cell.getColumnIndex() == ExcelFormat.READ_N_MONTH.getNumCol()) {

                        try {
                            // Only numeric cells count. "%.0f" rounds, so 11.6 gives "12", while a
                            // text cell holding "12" gives "NULL".
                            emp.workPeriod = ((cell != null) && (cell.getCellType() == Cell.CELL_TYPE_NUMERIC)) ?
                                    String.format("%.0f", cell.getNumericCellValue()) : "NULL";
                        } catch (Exception e) {
                            emp.workPeriod = "NULL";
                        }
                    }
                    // Assigned inside the cell loop, so it is set only for rows that have at least
                    // one defined cell.
                    emp.type = "123";
                }
                // Called after every cell of the row has been read, and before getAT_PF and getRET
                // are used below.
                emp.setAT_PF();
                emp.setRET();
                // A "NULL" or non-numeric salary counts as 0 here; isValid reports it later.
                sommeSalaireBrut.add(emp.getSalary().matches("\\d+") ? Double.valueOf(emp.getSalary()) : 0.0);
                // Unlike the salary line, Double.valueOf has no guard here, so getRET and getAT_PF
                // must return numeric text for every row. Otherwise NumberFormatException leaves
                // the method, which catches only I/O exceptions.
                sommeRetraite.add(Double.valueOf(emp.getRET()));
                sommeATPF.add(Double.valueOf(emp.getAT_PF()));
                // Every row becomes an entry in employeeList, valid or not.
                comp.employeeList.add(emp);

            }

        } catch (FileNotFoundException e) {
            // Logged and rethrown, so callers see the failure; try-with-resources has already
            // closed the stream.
            LOGGER.info(filename);
            LOGGER.severe(e.getMessage());
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            LOGGER.severe(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    public void readDisa(String filename) {
    }

    /**
     * Returns a new list holding the employees whose cnps is empty or "NULL" (in any letter case)
     * first, then the others, each group in input order; the input list is not changed. For A
     * "123", B "NULL", C "" and D "456", the result is B, C, A, D.
     */
    public List<Employee> sortOrderList(List<Employee> employe) {
        List<Employee> finalList = new ArrayList<>();
        for (Employee emp : employe) {
            try {
                if (emp.cnps.isEmpty() || emp.cnps.equalsIgnoreCase("NULL") || emp.cnps.equals("")) {
                    finalList.add(emp);
                }
            } catch (Exception e) {
                // A null cnps throws NullPointerException in the test above and lands here, so the
                // employee joins the no-CNPS group. The same exception in the second loop is
                // ignored, so the employee is not added twice.
                finalList.add(emp);
            }

        }
        for (Employee emps : employe) {
            try {
                if (!emps.cnps.isEmpty() && !emps.cnps.equalsIgnoreCase("NULL") && !emps.cnps.equals("")) {
                    finalList.add(emps);
                }
            } catch (Exception e) {

            }
        }
        return finalList;
    }
    public void calculerCumul(Company comp){

    }

}
