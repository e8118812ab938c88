package com.pridevik;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Lays each record out as a block of labelled lines under a separator, with a blank line after it,
 * so entries stay apart in a log file.
 */
public class SimpleFormatter extends Formatter{

	@Override
	public String format(LogRecord record) {
		StringBuilder builder = new StringBuilder();
		builder.append("=====================\n");

		builder.append("Level : "); // Ajout du Log level
		builder.append(record.getLevel()).append('\n');

		builder.append("LoggerName : "); 
		builder.append(record.getLoggerName());
		builder.append('\n');

		builder.append("Message : ");   // Ajout du message ajoute dans le log
		// The raw message is appended, so any {0} parameters stay unfilled. Null message or source
		// names print as "null".
		builder.append(record.getMessage());
		builder.append('\n');

		builder.append("Classe : ");    //Ajout du nom de la classe ou la methode à été appelé
		builder.append(record.getSourceClassName());
		builder.append('\n');

		builder.append("Methode : ");    //Ajout du nom de la methode appelante
		builder.append(record.getSourceMethodName());      
		builder.append("\n\n");
		return builder.toString();
	}
	


}
