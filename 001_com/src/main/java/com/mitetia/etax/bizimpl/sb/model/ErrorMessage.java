package com.mitetia.etax.bizimpl.sb.model;

/**
 * A check failure found in a form: the cell (column, row, sheet) and the message shown.
 */
public class ErrorMessage {

	private String message;

	private int col;

	private int row;

	private int sheet;

	private int errortype;

	/**
	 * Leaves message null and col, row, sheet and errortype at 0.
	 */
	public ErrorMessage() {
	}

	/**
	 * The order is col, row, sheet, message, with column before row. errortype is not set here and
	 * stays 0.
	 */
	public ErrorMessage(int col, int row, int sheet, String message) {
		this.col = col;
		this.row = row;
		this.sheet = sheet;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getCol() {
		return col;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getSheet() {
		return sheet;
	}

	public void setSheet(int sheet) {
		this.sheet = sheet;
	}

	public int getErrortype() {
		return errortype;
	}

	public void setErrortype(int errortype) {
		this.errortype = errortype;
	}
}
