/*
 * Unchecked error raised when a lookup meant for one field matches several.
 */
package de.weltedex.gb0500.datensatz;

public class IncorrectResultSizeException extends RuntimeException {
	public IncorrectResultSizeException(String msg) {
		super(msg);
	}
}
