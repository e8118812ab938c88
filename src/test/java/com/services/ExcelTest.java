/*
 * Runs Excel end to end on temporary .xls files. employeeList writes an input sheet,
 * readDataExcelXls loads it into comp, and checkEmployees sorts employees into valid and invalid.
 * Then writeDisa and writeDisaErrors write two workbooks, which read and cell read back. Company
 * fields and the exercise are set on comp after reading and before checkEmployees. Other cases
 * cover unreadable input, ExcelOld's numeric cells, CNPS-less-first ordering and getExtension.
 */
package com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.elsaza.Employee;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Writes an employee list in the ExcelFormat.READ_* columns; Double values become numeric cells. */
    private File employeeList(Object[]... rows) throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet();
        for (int r = 0; r < rows.length; r++) {
            HSSFRow row = sheet.createRow(r);
            for (int c = 0; c < rows[r].length; c++) {
                // Double values become numeric cells, other non-null values text cells, and null
                // leaves the cell absent.
                if (rows[r][c] instanceof Double) row.createCell(c).setCellValue((Double) rows[r][c]);
                else if (rows[r][c] != null) row.createCell(c).setCellValue((String) rows[r][c]);
            }
        }
        File f = tmp.newFile("employes.xls");
        try (FileOutputStream out = new FileOutputStream(f)) {
            wb.write(out);
        }
        return f;
    }

    static String cell(HSSFSheet sheet, int row, int col) {
        // DataFormatter returns the text a cell displays, so a numeric 1200000 reads as 1200000
        // and a missing cell as an empty string.
        return new DataFormatter().formatCellValue(sheet.getRow(row).getCell(col));
    }

    static HSSFSheet read(String file) throws Exception {
        try (FileInputStream in = new FileInputStream(file)) {
            // HSSFWorkbook loads the whole file, so the returned sheet stays usable after the
            // stream closes.
            return new HSSFWorkbook(in).getSheetAt(0);
        }
    }

    @Test
    public void produceDisaFromXlsWritesValidRowsNoCnpsFirstWithTotalAndErrorFile() throws Exception {
        // KOUASSI is valid, YAO lacks a CNPS, and KONE is hired in 2024 with salary 100000, below
        // the 12-month minimum.
        File input = employeeList(
                new Object[] {"123456789012", "KOUASSI", "Jean", 1980.0, "01/02/2015", null, "M", 12.0, 1200000.0},
                new Object[] {null, "YAO", "Marie", 1990.0, "15/03/2020", null, "M", 12.0, 960000.0},
                new Object[] {"210987654321", "KONE", "Ali", 1985.0, "01/01/2024", null, "M", 12.0, 100000.0});
        Excel excel = new Excel();
        excel.readDataExcelXls(input.getAbsolutePath());
        excel.comp.name = "MA SOCIETE";
        excel.comp.cnps = "123456";
        excel.comp.exercise = "2023";
        // The exercise must be set before this call, since the date rules compare against it.
        excel.comp.checkEmployees();
        String disa = new File(tmp.getRoot(), "DISA.xls").getPath();
        excel.writeDisa(disa);
        excel.writeDisaErrors(new File(tmp.getRoot(), "DISA_Erreurs.xls").getPath());

        // Exercise sits in row 0, company name in row 1, employees from row 3: YAO first with an
        // empty CNPS, then KOUASSI numbered 2, with 900000 in column 10 and the salary in column
        // 11.
        HSSFSheet sheet = read(disa);
        assertEquals("2023", cell(sheet, 0, 1));
        assertEquals("MA SOCIETE", cell(sheet, 1, 3));
        assertEquals("YAO", cell(sheet, 3, 1));
        assertEquals("", cell(sheet, 3, 3));
        assertEquals("KOUASSI", cell(sheet, 4, 1));
        assertEquals("2", cell(sheet, 4, 0));
        assertEquals("123456789012", cell(sheet, 4, 3));
        assertEquals("900000", cell(sheet, 4, 10));
        assertEquals("1200000", cell(sheet, 4, 11));
        // The total row sums the valid rows: column 8 is 1200000 + 960000 = 2160000, column 10 is
        // 900000 + 900000 = 1800000, column 11 again 2160000.
        assertEquals("TOTAL", cell(sheet, 5, 0));
        assertEquals("2160000", cell(sheet, 5, 8));
        assertEquals("1800000", cell(sheet, 5, 10));
        assertEquals("2160000", cell(sheet, 5, 11));

        HSSFSheet errors = read(new File(tmp.getRoot(), "DISA_Erreurs.xls").getPath());
        // Last row index 1 means a header row plus KONE alone, whose messages sit joined by
        // newlines in column 10.
        assertEquals(1, errors.getLastRowNum());
        assertEquals("KONE", cell(errors, 1, 1));
        assertEquals("Date d'embauche est ulterieure a l'annee d'exercice\nSalaire invalide", cell(errors, 1, 10));

        // A second save from the same form must neither duplicate rows nor grow the totals.
        excel.comp.checkEmployees();
        excel.writeDisa(disa);
        sheet = read(disa);
        assertEquals("TOTAL", cell(sheet, 5, 0));
        assertEquals("2160000", cell(sheet, 5, 8));
    }

    @Test
    public void headerRowAndBlankSalaryAreReadAsInvalidRows() throws Exception {
        // The header row is read as an employee too, and its texts fail the CNPS, date, period and
        // salary rules, with DUREE counted as missing rather than invalid. In the next row a
        // one-space salary counts as missing.
        File input = employeeList(
                new Object[] {"NUM CNPS", "NOM", "PRENOM", "ANNEE", "DATE", "", "M", "DUREE", "SALAIRE BRUT"},
                new Object[] {"123456789012", "KOUASSI", "Jean", 1980.0, "01/02/2015", null, "M", 12.0, " "});
        Excel excel = new Excel();
        excel.readDataExcelXls(input.getAbsolutePath());
        excel.comp.exercise = "2023";
        excel.comp.checkEmployees();
        String file = new File(tmp.getRoot(), "DISA_Erreurs.xls").getPath();
        excel.writeDisaErrors(file);

        HSSFSheet errors = read(file);
        assertEquals("Numero CNPS ne comporte pas 12 chiffres\nDate d'embauche n'est pas au format jj/mm/aaaa\n"
                + "Duree d'activite non renseignee\nSalaire invalide", cell(errors, 1, 10));
        assertEquals("Salaire non renseigne", cell(errors, 2, 10));
    }

    @Test
    public void missingOrUnreadableWorkbookMakesTheReadFail() throws Exception {
        // Text in a .xls file makes the read throw an IOException; a path that does not exist
        // throws FileNotFoundException.
        File notAWorkbook = tmp.newFile("texte.xls");
        Files.write(notAWorkbook.toPath(), "NOM;PRENOM".getBytes());
        assertThrows(IOException.class, () -> new Excel().readDataExcelXls(notAWorkbook.getAbsolutePath()));
        assertThrows(FileNotFoundException.class, () -> new Excel().readDataExcelXls(new File(tmp.getRoot(), "absent.xls").getPath()));
    }

    @Test
    public void oldReaderKeepsEachRowAndReadsANumericCategory() throws Exception {
        // Every value is numeric, with birth and start as day serials; the old reader gives
        // category and salary without a decimal part.
        File input = employeeList(new Object[] {123456789012.0, "KOUASSI", "Jean", 29221.0, 42036.0, null, 1.0, 12.0, 1200000.0});
        ExcelOld old = new ExcelOld();
        old.readDataExcel(input.getAbsolutePath());
        assertEquals(1, old.comp.employeeList.size());
        assertEquals("1", old.comp.employeeList.get(0).category);
        assertEquals("1200000", old.comp.employeeList.get(0).salary);
    }

    private static Employee withCnps(String cnps) {
        Employee e = new Employee();
        e.cnps = cnps;
        return e;
    }

    @Test
    public void sortOrderListPutsEmployeesWithoutCnpsFirstKeepingInputOrder() {
        // NULL, empty, null and lowercase null all count as no CNPS; those come first, and each
        // group keeps its input order.
        List<Employee> in = Arrays.asList(withCnps("111"), withCnps("NULL"), withCnps(""), withCnps(null), withCnps("222"), withCnps("null"));
        List<String> out = new Excel().sortOrderList(in).stream().map(e -> e.cnps).collect(Collectors.toList());
        assertEquals(Arrays.asList("NULL", "", null, "null", "111", "222"), out);
    }

    @Test
    public void getExtensionNeedsADotInsideTheNameAndLowersTheCase() {
        // Null for a name with no dot, a leading dot as in .xls, or a trailing dot; otherwise the
        // part after the dot, lower-cased.
        assertNull(Excel.getExtension(new File("employes")));
        assertNull(Excel.getExtension(new File(".xls")));
        assertNull(Excel.getExtension(new File("employes.")));
        assertEquals("xls", Excel.getExtension(new File("employes.XLS")));
    }
}
