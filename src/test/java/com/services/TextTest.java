/*
 * Reads a fixed-width DISA text file with Text.readDisa, then hands the same company to an Excel
 * to write the DISA workbook. Company CNPS and exercise come from the line's columns. MMYYYY dates
 * become 01/MM/YYYY, and a blank end date becomes empty. A line shorter than the columns makes the
 * read fail.
 */
package com.services;

import static com.services.ExcelTest.cell;
import static com.services.ExcelTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File disaText(String... lines) throws Exception {
        File f = tmp.newFile("disa.txt");
        Files.write(f.toPath(), Arrays.asList(lines));
        return f;
    }

    @Test
    public void convertTextDisaToExcel() throws Exception {
        // Columns as in TextFormat: company CNPS 3-9, employee CNPS 9-21, exercise 21-25, names
        // 31-43 and 43-58, birth year 59-63, start and end MMYYYY 63-75, category 75, salary 76-85,
        // period 85-87, regime 105-108.
        String pad = "                  ";
        // KOUASSI starts 022015 with no end and salary 001200000 over 12; KONE ends 012022, before
        // exercise 2023, with salary 100000.
        File input = disaText(
                "000123456100000000001202300000" + "1KOUASSI     JEAN            1980022015      M00120000012" + pad + "123",
                "000123456100000000003202300000" + "3KONE        ALI             1985012019012022M00010000012" + pad + "123");
        Text text = new Text();
        text.readDisa(input.getAbsolutePath());
        assertEquals("2023", text.comp.exercise);
        assertEquals("123456", text.comp.cnps);
        assertEquals("01/02/2015", text.comp.employeeList.get(0).startingDate_str);
        assertEquals("", text.comp.employeeList.get(0).endDate_str);
        assertEquals("01/01/2022", text.comp.employeeList.get(1).endDate_str);

        // As TXTForm.savePerson joins them: an Excel on the same company.
        Excel excel = new Excel();
        // Shared rather than rebuilt, so checkEmployees works on the employees the text reader
        // created.
        excel.comp = text.comp;
        excel.comp.name = "MA SOCIETE";
        excel.comp.checkEmployees();
        String disa = new File(tmp.getRoot(), "DISA.xls").getPath();
        excel.writeDisa(disa);

        HSSFSheet sheet = read(disa);
        // Only KOUASSI is written, and the total of 1200000 is his salary alone.
        assertEquals("100000000001", cell(sheet, 3, 3));
        assertEquals("01/02/2015", cell(sheet, 3, 5));
        assertEquals("900000", cell(sheet, 3, 10));
        assertEquals("TOTAL", cell(sheet, 4, 0));
        assertEquals("1200000", cell(sheet, 4, 8));
        // Names keep the padding of their 12-character field.
        assertEquals("KONE        ", excel.comp.invalidList.get(0).lastName);
    }

    @Test
    public void lineShorterThanTheColumnsMakesTheReadFail() throws Exception {
        // Reading columns past the end of this 30-character line throws.
        File input = disaText("000123456100000000001202300000");
        assertThrows(StringIndexOutOfBoundsException.class, () -> new Text().readDisa(input.getAbsolutePath()));
    }
}
