/*
 * Tests the menu program by feeding a whole input script through Main.sc, capturing what it
 * prints, then checking the saved spreadsheet or the printed text. Each run ends when the scanner
 * runs out of input and main throws NoSuchElementException. The file is deleted after each test,
 * so every test starts without it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Drives the menu loop with typed-in input; surefire runs it in target/, where the file lands. */
public class MainTest {
    /**
     * A relative path, so it resolves against the working directory the tests run in.
     */
    private static final File FILE = new File("ShoppingList.xlsx");
    /**
     * Separator the show option prints after every cell, including the last one in a row.
     */
    private static final String TAB = "\t          ";
    /**
     * Kept as a field so a test can read stderr after run returns; stdout is returned instead.
     */
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();

    /** Runs the program until the input runs out and returns what it printed. */
    private String run(String input) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out, stderr = System.err;
        // UTF-8 here matches the decode on return, so headers such as ÜrünAdı survive the round
        // trip.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        System.setErr(new PrintStream(err, true));
        Main.sc = new Scanner(input);
        try {
            // Fails the test if main returns normally or stops with any other exception.
            assertThrows(NoSuchElementException.class, () -> Main.main(new String[0]));
        } finally {
            System.setOut(stdout);
            System.setErr(stderr);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @AfterEach
    void removeFile() {
        // A false return is ignored, so tests that never save still pass cleanup.
        FILE.delete();
    }

    @Test
    void recordWritesHeadersAndPaddedItems() throws Exception {
        // Option 1 with count 2 reads name, colour and quantity for each item.
        run("1 2 su al 3 elma mavi 12");
        Object[][] expected = {{"ÜrünAdı", "ÜrünRengi", "ÜrünMiktarı(kg)"},
                {"su   ", "al    ", 3.0}, {"elma", "mavi    ", 12.0}};
        try (XSSFWorkbook workbook = new XSSFWorkbook(FILE)) {
            for (int i = 0; i < expected.length; i++) {
                for (int j = 0; j < 3; j++) {
                    Cell cell = workbook.getSheetAt(0).getRow(i).getCell(j);
                    // Numeric cells are boxed as Double, so quantity 3 must equal 3.0.
                    assertEquals(expected[i][j], cell.getCellType() == CellType.NUMERIC
                            ? (Object) cell.getNumericCellValue() : cell.getStringCellValue());
                }
            }
        }
    }

    @Test
    void showPrintsEveryCellTabSeparated() {
        String out = run("1 1 elma mavi 3 2");
        assertTrue(out.contains("ÜrünAdı" + TAB + "ÜrünRengi" + TAB + "ÜrünMiktarı(kg)" + TAB + "\n"), out);
        assertTrue(out.contains("elma" + TAB + "mavi    " + TAB + "3.0" + TAB + "\n"), out);
    }

    @Test
    void errorsAreReportedAndTheMenuGoesOn() {
        // Show before any save, a quantity that is not a number, then a negative count: each is
        // reached only if the menu went on after the one before.
        run("2 1 1 su al x 1 -2");
        String reported = err.toString();
        // Option 2 before any save reports the missing file, quantity x gives a mismatch, and
        // count -2 a negative array size.
        assertTrue(reported.contains("FileNotFoundException: ShoppingList.xlsx"), reported);
        assertTrue(reported.contains("InputMismatchException"), reported);
        assertTrue(reported.contains("NegativeArraySizeException"), reported);
        assertFalse(FILE.exists());
    }
}
