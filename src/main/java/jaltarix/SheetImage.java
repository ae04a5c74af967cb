/*
 * Keeps three parallel lists in which index i of fileName, Col1 and Row1 describes one entry.
 * SheetImageAdd appends to all three at once so they stay aligned.
 */
package jaltarix;

import java.util.ArrayList;
import java.util.List;

public class SheetImage {
    private List<String> fileName = new ArrayList<String>();
    private List<Integer> Col1 = new ArrayList<Integer>();
    private List<Integer> Row1 = new ArrayList<Integer>();

    public void SheetImageAdd(String fileName,Integer Col1, Integer Row1){
        this.fileName.add(fileName);
        this.Col1.add(Col1);
        this.Row1.add(Row1);
    }

    public List<String> getFileName() {
        return fileName;
    }

    public List<Integer> getCol1() {
        return Col1;
    }

    public List<Integer> getRow1() {
        return Row1;
    }

    /**
     * Setters replace a whole list, so passing lists of different lengths breaks the index
     * pairing.
     */
    public void setFileName(List<String> fileName) {
        this.fileName = fileName;
    }

    public void setCol1(List<Integer> col1) {
        this.Col1 = col1;
    }

    public void setRow1(List<Integer> row1) {
        this.Row1 = row1;
    }
}
