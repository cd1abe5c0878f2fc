/*
 * A cursor over the characters of one string. nextField, forward and readUntil consume input and
 * move the cursor. readField, startsWith and getRemainingString only look ahead from the cursor,
 * and isEmpty reports whether the cursor has reached the end. All offsets are relative to the
 * current position, so the order of calls decides what each one sees.
 */
package de.weltedex.gb0500.datensatz.parser;

public class StringParser {

	public static final String NICHT_GENUG_ZEICHEN_IM_STRING = "Nicht genug Zeichen im String.";

	private final char[] data;
	private int position;

	public StringParser(final String data) {
		this.data = data.toCharArray();
		this.position = 0;
	}

	/**
	 * extract string of given length and move the parser position accordingly
	 * 
	 * @param length
	 * @return string of given length
	 */
	public String nextField(final int length) {
		// On failure the cursor jumps to the end before throwing. With 5 characters, position 3
		// and length 4, 7 > 5 leaves position at 5, so isEmpty becomes true.
		if (position + length > data.length) {
			position = data.length;
			throw new IndexOutOfBoundsException(NICHT_GENUG_ZEICHEN_IM_STRING);
		}
		String field = new String(data, position, length);
		position += length;
		return field;
	}

	/**
	 * extract string of given length starting from the offset, does not move the
	 * parser position (for string values like alternatives)
	 * 
	 * @param offset
	 * @param length
	 * @return string of given length
	 */
	public String readField(final int offset, final int length) {
		// The offset is added to the cursor, not counted from the start of the string. Nothing
		// moves on success or on failure.
		if (position + offset + length > data.length) {
			throw new IndexOutOfBoundsException(NICHT_GENUG_ZEICHEN_IM_STRING);
		}
		return new String(data, position + offset, length);
	}

	public boolean isEmpty() {
		return position == data.length;
	}

	public String getRemainingString() {
		// The >= check also returns "" once nextField has moved the cursor to the end.
		if (position >= data.length) {
			return "";
		}
		return new String(data, position, data.length - position);
	}

	public boolean startsWith(final String prefix) {
		// A null or too-long prefix gives false, while an empty prefix always gives true, because
		// the loop never runs.
		if (prefix == null || prefix.length() > this.data.length - position) {
			return false;
		}
		for (int i = 0; i < prefix.length(); i++) {
			if (data[position + i] != prefix.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	public void forward(final int positions) {
		if (position + positions > data.length) {
			throw new IndexOutOfBoundsException(NICHT_GENUG_ZEICHEN_IM_STRING);
		}
		position += positions;
	}

	/**
	 * Read characters until the given delimiter is found. The delimiter itself is
	 * consumed but not returned in the result string.
	 * 
	 * @param delimiter the delimiter string to search for
	 * @return the string read from the current position up to (but not including)
	 *         the delimiter
	 * @throws IllegalStateException if the delimiter is not found in the remaining
	 *                               string
	 */
	public String readUntil(final String delimiter) {
		if (delimiter == null || delimiter.isEmpty()) {
			throw new IllegalArgumentException("Delimiter darf nicht null oder leer sein.");
		}

		final int start = position;
		final int delimiterLength = delimiter.length();

		// The scan tries each position in turn. With "ab;c" and ";" it matches at index 2, returns
		// "ab" and leaves the cursor at 3, past the delimiter.
		while (position + delimiterLength <= data.length) {
			boolean match = true;
			for (int i = 0; i < delimiterLength; i++) {
				if (data[position + i] != delimiter.charAt(i)) {
					match = false;
					break;
				}
			}
			if (match) {
				final String result = new String(data, start, position - start);
				position += delimiterLength;
				return result;
			}
			position++;
		}

		// Delimiter not found, reset position
		position = start;
		throw new IllegalStateException(String.format("Delimiter '%s' wurde nicht gefunden.", delimiter));
	}
}
