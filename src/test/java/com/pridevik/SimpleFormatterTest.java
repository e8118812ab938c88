/*
 * Checks that SimpleFormatter renders a log record as a block opened by a line of equals signs,
 * with level, logger, message, source class and method on labelled lines and a closing blank line.
 */
package com.pridevik;

import static org.junit.Assert.assertEquals;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class SimpleFormatterTest {

    @Test
    public void formatsOneRecordAsALabelledBlock() {
        // No parameters are set, so the {0} placeholder comes out as written.
        LogRecord record = new LogRecord(Level.SEVERE, "Fichier introuvable {0}");
        record.setLoggerName("com.services.Excel");
        record.setSourceClassName("com.services.Excel");
        record.setSourceMethodName("writeDisa");
        assertEquals("=====================\nLevel : SEVERE\nLoggerName : com.services.Excel\n"
                + "Message : Fichier introuvable {0}\nClasse : com.services.Excel\nMethode : writeDisa\n\n",
                new SimpleFormatter().format(record));
    }
}
