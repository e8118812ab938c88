/*
 * Checks the validation messages and contribution amounts that Employee computes for an exercise
 * year. Most cases start from the monthly fixture, which validates cleanly for 2023. They change
 * some fields and compare the newline-joined messages that errors() returns, where an empty string
 * means valid. The amount cases call setRETNew or setAT_PFNew with a year, or the year-less setRET
 * and setAT_PF, and read the result back as a string. One case runs the same kind of check on
 * EmployeeOld.
 */
package com.elsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class EmployeeTest {

    /** A monthly employee that passes every rule for exercise 2023. */
    private static Employee monthly(String salary, String period, String type) {
        // The 12-digit CNPS, four-digit birth year and dd/mm/yyyy start date before 2023 are forms
        // the identity and date rules accept, so only the fields a case changes can raise
        // messages.
        Employee e = new Employee();
        e.firstName = "Jean";
        e.lastName = "KOUASSI";
        e.cnps = "123456789012";
        e.DateOfBirth_str = "1980";
        e.startingDate_str = "01/02/2015";
        e.category = "M";
        e.salary = salary;
        e.workPeriod = period;
        e.type = type;
        return e;
    }

    /** Validates against 2023 with the messages of EmployeeError, as the error file shows them. */
    private static String errors(Employee e) {
        Map<Integer, String> messages = new HashMap<>();
        // Keys map to each constant's toString, so the joined result shows the readable messages
        // rather than the bare Error seen when no map is set.
        for (EmployeeError err : EmployeeError.values()) messages.put(err.getKey(), err.toString());
        e.setErrorMessages(messages);
        e.setValid("2023");
        // Validity must agree with the message string: valid exactly when nothing was reported.
        assertEquals(e.getErrorMessages().isEmpty(), e.getValid());
        return e.getErrorMessages();
    }

    @Test
    public void identityFieldsAreRequiredAndChecked() {
        assertEquals("", errors(monthly("1200000", "12", "123")));

        Employee e = monthly("1200000", "12", "123");
        e.firstName = "";
        // The text NULL counts as a missing last name, like the empty first name; messages come in
        // the order first name, last name, CNPS, birth year.
        e.lastName = "NULL";
        e.cnps = "12345";
        e.DateOfBirth_str = "80";
        assertEquals("Prenom non renseigne\nNom non renseigne\nNumero CNPS ne comporte pas 12 chiffres\n"
                + "Annee de naissance ne comporte pas 4 chiffres", errors(e));
        // With the map cleared, the four recorded problems are still reported, each as the word
        // Error.
        e.setErrorMessages(null);
        assertEquals("Error\nError\nError\nError", e.getErrorMessages());

        e = monthly("1200000", "12", "13");
        // A null birth year is reported as missing, not malformed, and regime 13 is rejected while
        // 123 passes.
        e.DateOfBirth_str = null;
        assertEquals("Annee de naissance non renseignee\nRegime invalide", errors(e));
    }

    @Test
    public void datesMustBeDdMmYyyyAndCoverTheExercise() {
        Employee e = monthly("1200000", "12", "123");
        // An ISO-style date is rejected for the start, and an end date in 2022 falls before
        // exercise 2023.
        e.startingDate_str = "2015-02-01";
        e.endDate_str = "31/12/2022";
        assertEquals("Date d'embauche n'est pas au format jj/mm/aaaa\nDate de fin est anterieure a l'annee d'exercice", errors(e));

        // A start in 2024 lies after the exercise, and a bare year is not accepted as an end date.
        e.startingDate_str = "01/01/2024";
        e.endDate_str = "2024";
        assertEquals("Date d'embauche est ulterieure a l'annee d'exercice\nDate de fin n'est pas au format jj/mm/aaa", errors(e));

        // An empty start date is reported missing while an empty end date raises nothing, so the
        // end date is optional.
        e.startingDate_str = "";
        e.endDate_str = "";
        assertEquals("Date d'embauche non renseigne", errors(e));
    }

    @Test
    public void periodHasABoundPerCategoryAndSalaryMustReachSmigTimesPeriod() {
        // For category M a 13 period is out of bound, and 899999 over 12 months falls below the
        // salary minimum.
        assertEquals("Duree d'activite invalide", errors(monthly("1000000", "13", "123")));
        assertEquals("Salaire invalide", errors(monthly("899999", "12", "123")));

        // For category J, 361 is out of bound; over 10 days the minimum lies between 34619 and
        // 34620, so 34620 passes.
        Employee daily = monthly("1300000", "361", "123");
        daily.category = "J";
        assertEquals("Duree d'activite invalide", errors(daily));
        daily.workPeriod = "10";
        daily.salary = "34619";
        assertEquals("Salaire invalide", errors(daily));
        daily.salary = "34620";
        assertEquals("", errors(daily));

        // Lowercase h is accepted as a category, since no category message appears, and 2081
        // exceeds its bound.
        Employee hourly = monthly("1000000", "2081", "123");
        hourly.category = "h";
        assertEquals("Duree d'activite invalide", errors(hourly));

        // Empty period, salary and regime each report as missing, and the unknown category X as
        // invalid, in the order period, category, salary, regime.
        Employee missing = monthly("", "", "");
        missing.category = "X";
        assertEquals("Duree d'activite non renseignee\nMens. invalide\nSalaire non renseigne\nRegime non renseigne", errors(missing));

        // A unit suffix makes the salary invalid; a fractional period is invalid and also makes
        // the salary check fail.
        assertEquals("Salaire invalide", errors(monthly("1200000 F", "12", "123")));
        assertEquals("Duree d'activite invalide\nSalaire invalide", errors(monthly("1200000", "6.5", "123")));
    }

    @Test
    public void datesSetFromATimestampAreDdMmYyyy() {
        Employee e = monthly("1200000", "12", "123");
        // Timestamps are stored as dd/MM/yyyy strings, which then pass the date rules.
        e.setStartingDate(java.sql.Timestamp.valueOf("2015-02-01 00:00:00"));
        e.setEndDate(java.sql.Timestamp.valueOf("2023-12-31 00:00:00"));
        assertEquals("01/02/2015", e.startingDate_str);
        assertEquals("", errors(e));
        // 01/02/2015 becomes the spreadsheet day serial 42036, and any other layout gives null.
        assertEquals(42036.0, Employee.getExcelDateDDMMYYYY("01/02/2015"), 0);
        assertNull(Employee.getExcelDateDDMMYYYY("2015-02-01"));
    }

    @Test
    public void oldValidationRecordsATextSalaryOrPeriod() {
        // Without a message map, the 6.5 period yields two Error entries; with period 12 the
        // employee is valid.
        EmployeeOld e = new EmployeeOld();
        e.firstName = "Jean";
        e.lastName = "KOUASSI";
        e.cnps = "123456789012";
        e.DateOfBirth_str = "1980";
        e.setStartingDate(java.sql.Timestamp.valueOf("2015-02-01 00:00:00"));
        e.category = "M";
        e.salary = "1200000";
        e.workPeriod = "6.5";
        e.type = "123";
        e.setValid("2023");
        assertEquals("Error\nError", e.getErrorMessages());
        e.workPeriod = "12";
        e.setValid("2023");
        assertTrue(e.getValid());
    }

    @Test
    public void retirementNewIsFlooredAtSmigAndCappedByPeriod() {
        // Salary 100000 over 12 months is raised to the 900000 floor; 50000000 is capped at
        // 40500000 for 2023 and 32400000 for 2022; a 13 period or regime 12 gives 0.
        Employee e = monthly("100000", "12", "123");
        e.setRETNew("2023");
        assertEquals("900000", e.getRET());
        e.salary = "50000000";
        e.setRETNew("2023");
        assertEquals("40500000", e.getRET());
        e.setRETNew("2022");
        assertEquals("32400000", e.getRET());
        e.workPeriod = "13";
        e.setRETNew("2023");
        assertEquals("0", e.getRET());
        e = monthly("1200000", "12", "12");
        e.setRETNew("2023");
        assertEquals("0", e.getRET());
    }

    @Test
    public void familyAndAccidentNewUsesTheExerciseCeilings() {
        // Salary 1200000 over 12 months is limited to 840000 under 2022 and 900000 under 2023, and
        // regime 3 gives 0.
        Employee e = monthly("1200000", "12", "123");
        e.setAT_PFNew("2022");
        assertEquals("840000", e.getAT_PF());
        e.setAT_PFNew("2023");
        assertEquals("900000", e.getAT_PF());
        e.type = "3";
        e.setAT_PFNew("2023");
        assertEquals("0", e.getAT_PF());
    }

    @Test
    public void amountsAreZeroWhenSalaryOrPeriodIsNotANumber() {
        // A fresh empty String instance, so the result cannot depend on identity with the literal;
        // an empty or NULL salary gives 0 from both the year-less and yearly methods.
        Employee e = monthly(new String(""), "12", "123");
        e.setAT_PF();
        e.setRET();
        assertEquals("0", e.getAT_PF());
        assertEquals("0", e.getRET());
        e.salary = "NULL";
        e.setAT_PFNew("2023");
        e.setRETNew("2023");
        assertEquals("0", e.getAT_PF());
        assertEquals("0", e.getRET());
    }

    @Test
    public void fixedCeilingAmountsClampThePeriod() {
        // Year-less amounts: 500000 over 6 months with regime 2 gives 450000; category J with 400
        // days is limited to 900000, and 14 months of retirement to 40500000; regime 12 gives 0.
        Employee e = monthly("500000", "6", "2");
        e.setAT_PF();
        assertEquals("450000", e.getAT_PF());
        e.category = "J";
        e.salary = "2000000";
        e.workPeriod = "400";
        e.setAT_PF();
        assertEquals("900000", e.getAT_PF());

        e = monthly("50000000", "14", "3");
        e.setRET();
        assertEquals("40500000", e.getRET());
        e.type = "12";
        e.setRET();
        assertEquals("0", e.getRET());
    }
}
