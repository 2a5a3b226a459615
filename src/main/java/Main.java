/*
 * Runs a console loop that either records a shopping list into a spreadsheet file or prints that
 * file back. When saving, the purchases are read from the shared Scanner into a table whose row 0
 * holds column headers. That table is then written as the rows of a new workbook, which replaces
 * ShoppingList.xlsx in the working directory. Listing reopens that same file, reads its first
 * sheet and prints every cell tab-separated, so it needs a file written by an earlier save.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Scanner;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Main {
    /**
     * Shared by both methods so that the mixed next and nextInt calls consume a single input
     * stream.
     */
    public static Scanner sc = new Scanner(System.in);
    public static void main(String[] args) throws IOException {
        while(true){
            System.out.println("1- Satın al");
            System.out.println("2- Alışveriş Listesini Görüntüle");
            // Only the first character of the next token is used, so "12" selects option 1, and
            // any other character simply shows the menu again.
            char choosedProcess = sc.next().charAt(0);
            switch(choosedProcess){
                case '1':
                    addGroceries();
                break;
                case '2':
                    listGroceries();

            }
        }
    }
    public static void addGroceries(){

        Workbook workbook = new XSSFWorkbook();
        Sheet workSheet = workbook.createSheet("FirstSheet");
        try {
            System.out.println("Kaç adet ürün alacaksınız?");
            int howMany = sc.nextInt();
            // One extra row holds the headers; a count of zero writes headers only, and a negative
            // count throws NegativeArraySizeException, which is caught below.
            Object[][] data = new Object[howMany+1][3];
            for(int i = 0; i < data.length; i++){
                if(i>0){
                    System.out.print("Ürün adı: ");
                    data[i][0] = sc.next();
                    // Names shorter than 4 characters get three trailing spaces, so "abc" becomes
                    // "abc   ", which widens the printed column.
                    if(data[i][0].toString().length()<4)
                        data[i][0] =data[i][0]+"   ";

                    System.out.print("Ürün rengi: ");
                    data[i][1] = sc.next();
                    // Both branches append four spaces, so any colour shorter than 8 characters is
                    // padded the same way.
                    if(data[i][1].toString().length()<4)
                        data[i][1] = data[i][1] +"    ";
                    else if(data[i][1].toString().length()<8 && data[i][1].toString().length()>= 4)
                        data[i][1] = data[i][1] +"    ";
                    System.out.print("Ürün miktarı (kg): ");
                    // Stored as an Integer so the writing loop below turns it into a numeric cell.
                    data[i][2] = sc.nextInt();
                }
                else{
                    data[0][0] = "ÜrünAdı";
                    data[0][1] = "ÜrünRengi";
                    data[0][2] = "ÜrünMiktarı(kg)";
                }
            }
            for(int i = 0; i <data.length; i++){
                Row row = workSheet.createRow(i);
                for(int j = 0; j < data[i].length; j++){
                    Cell cell = row.createCell(j);
                    // A value matching none of these types leaves its cell created but empty.
                    if(data[i][j] instanceof  String)
                        cell.setCellValue((String) data[i][j]);
                    else if(data[i][j] instanceof Integer)
                        cell.setCellValue((Integer) data[i][j]);
                    else if(data[i][j] instanceof Boolean)
                        cell.setCellValue((Boolean) data[i][j]);
                }
            }
            // Replaces any list saved earlier.
            try (workbook; FileOutputStream file = new FileOutputStream("ShoppingList.xlsx")) {
                workbook.write(file);
            }
        }
        catch (Exception e){
            // Input and write errors end only this call, and the menu loop keeps running.
            e.printStackTrace();
        }

    }
    public static void listGroceries(){
        try (FileInputStream inputFile = new FileInputStream("ShoppingList.xlsx");
             XSSFWorkbook readWorkbook = new XSSFWorkbook(inputFile)) {
            XSSFSheet readSheet = readWorkbook.getSheetAt(0);
            for(Row readRow : readSheet){
                for(Cell readCell : readRow){

                    // Numeric cells are read back as double, so a quantity of 3 prints as 3.0.
                    switch(readCell.getCellType()){
                        case STRING:
                            System.out.print(readCell.getStringCellValue()+"\t          ");
                        break;
                        case NUMERIC:
                            System.out.print(readCell.getNumericCellValue()+"\t          ");
                        break;
                        case BOOLEAN:
                            System.out.print(readCell.getBooleanCellValue()+"\t          ");
                        break;
                        default:
                            System.out.print(readCell+"\t          ");
                    }
                }
                System.out.println();
            }
        }
        catch (Exception e){
            // A missing file, for example when option 2 is chosen before any save, is reported
            // here and the menu continues.
            e.printStackTrace();
        }

    }
}
