/*
 * Callback that receives each spreadsheet row as cell strings, with its sheet and row indices.
 */
package com.mitetia.etp.common.excelReader;

import java.util.List;

public interface IRowReader {

    public void getRows(int sheetId, int curRow, List<String> rowlist);
    
}
