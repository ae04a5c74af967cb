/*
 * Checks GenerateData end to end against a live MariaDB database with Apache POI. Class setup
 * resets the seed rows and generates one customer's workbooks into one directory. Each test then
 * reopens an Excel file, checks its sheet order and reads cells by header label. The static
 * connection is opened in seedAndGenerate, used by runSql and connections, and closed in unseed,
 * so every test depends on that setup having run first. The customer-zero test writes to a second
 * directory and compares its listing with the first.
 */
package jaltarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import belneVik.genStaticPw;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/* Runs against the database nsn that db/setup.sh makes, with the rows of seed.sql. */
public class GenerateDataTest {
    /**
     * Output of the single-customer run, cleared and filled once in seedAndGenerate and only read
     * by the tests afterwards.
     */
    private static final File ONE = new File("target/reports-9001");
    /**
     * Written only by the customer-zero test.
     */
    private static final File ALL = new File("target/reports-all");
    /**
     * Expected 2G sheet order, shared so both 2G tests check the same list.
     */
    private static final String[] SHEETS_2G = {"BSC_Data", "BSC_PRFILE", "BSC_FIFILE", "BSC_Licence_Features",
            "BSC_License_Files", "BCF_Data", "BTS_Data", "BCF_Units", "BSC_RAM_Memory", "BSC_PlugIn_Units",
            "BSC_PCU_Types"};
    /**
     * Shared by all helpers and tests; null until seedAndGenerate runs.
     */
    private static Connection db;

    @BeforeClass
    public static void seedAndGenerate() throws Exception {
        // allowMultiQueries is what lets runSql send a whole script file as a single statement.
        db = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/nsn?allowMultiQueries=true", "apache",
                new genStaticPw().getPw());
        // Unseeding first makes seeding start from the same state even if an earlier run stopped
        // before AfterClass.
        runSql("unseed.sql");
        runSql("seed.sql");
        // The constructor does all the work; the object is discarded and only the files it leaves
        // in ONE are checked.
        new GenerateData(9001, emptyDir(ONE));
    }

    @AfterClass
    public static void unseed() throws Exception {
        runSql("unseed.sql");
        db.close();
    }

    private static void runSql(String resource) throws Exception {
        // The leading slash resolves the script from the classpath root; a missing resource yields
        // a null stream and a NullPointerException on readAllBytes.
        try (InputStream in = GenerateDataTest.class.getResourceAsStream("/" + resource)) {
            db.createStatement().execute(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static String emptyDir(File dir) {
        // mkdirs leaves an existing directory as it is, so old files are removed by the loop
        // below.
        dir.mkdirs();
        for (File f : dir.listFiles()) {
            // Only files and empty subdirectories can be deleted this way.
            f.delete();
        }
        // The trailing slash gives the directory-prefix form that GenerateData is given.
        return dir.getPath() + "/";
    }

    /* Connections of the user apache that the server holds, the test's own included. */
    private static int connections() throws Exception {
        // The count comes from the server, so it includes connections opened by GenerateData as
        // well as db.
        ResultSet res = db.createStatement().executeQuery(
                "SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE USER = 'apache'");
        // COUNT(*) always returns exactly one row, so next() is not checked.
        res.next();
        return res.getInt(1);
    }

    /* Opens a written workbook and checks its sheet names in order. */
    private static XSSFWorkbook open(String name, String... sheets) throws Exception {
        // Always looks in ONE, so this helper only serves the single-customer output.
        File f = new File(ONE, name);
        assertTrue(name + " not written", f.isFile());
        XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(f));
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < wb.getNumberOfSheets(); i++) {
            names.add(wb.getSheetName(i));
        }
        // Comparing whole lists fails on a missing, extra or reordered sheet.
        assertEquals(Arrays.asList(sheets), names);
        return wb;
    }

    /* The cell of data row `row` under the column labelled `label` in row 0. */
    private static Cell cell(Sheet sh, int row, String label) {
        // The first header whose text matches wins; for example, if NAME heads column 2, cell(sh,
        // 1, "NAME") returns getRow(1).getCell(2). Header cells must hold strings or
        // getStringCellValue throws.
        for (Cell head : sh.getRow(0)) {
            if (head.getStringCellValue().equals(label)) {
                // getCell returns null for a cell that was never written, and text or number then
                // fails.
                return sh.getRow(row).getCell(head.getColumnIndex());
            }
        }
        throw new AssertionError("no column " + label + " in " + sh.getSheetName());
    }

    private static String text(Sheet sh, int row, String label) {
        // Throws if the cell is numeric, which is how a wrong cell type shows up in these tests.
        return cell(sh, row, label).getStringCellValue();
    }

    private static double number(Sheet sh, int row, String label) {
        return cell(sh, row, label).getNumericCellValue();
    }

    @Test
    public void writes2GWorkbook() throws Exception {
        // Row 1 is the first data row, since row 0 holds the headers.
        XSSFWorkbook wb = open("TestCo_RadioAccess_2G_2026-05-10.xlsx", SHEETS_2G);
        Sheet bsc = wb.getSheet("BSC_Data");
        assertEquals("BSC-A", text(bsc, 1, "NAME"));
        // A delta of 0 requires the double to equal the expected count exactly.
        assertEquals(2, number(bsc, 1, "ULTRASITE"), 0);
        assertEquals(1, number(bsc, 1, "FLEXI-EDGE"), 0);
        assertEquals(3, number(bsc, 1, "TRX"), 0);
        assertEquals(1, number(bsc, 1, "TCSM2"), 0);
        Sheet bts = wb.getSheet("BTS_Data");
        assertEquals("YES", text(bts, 1, "MASTER_BTS"));
        assertEquals(2, number(bts, 1, "TOTAL_TRX"), 0);
        assertEquals("NO", text(bts, 2, "MASTER_BTS"));
        assertEquals("BUILD-1", text(bts, 1, "SW-BUILD"));
        // getLastRowNum is zero-based, so 1 means a single data row under the header.
        assertEquals(1, wb.getSheet("BSC_RAM_Memory").getLastRowNum());
        assertEquals(1, number(wb.getSheet("BSC_PCU_Types"), 1, "PCU2_E"), 0);
    }

    @Test
    public void writes3GWorkbook() throws Exception {
        XSSFWorkbook wb = open("TestCo_RadioAccess_3G_2026-04-01.xlsx", "RNC_Data", "RNC_PRFILE", "RNC_FIFILE",
                "RNC_IUCS", "RNC_IUPS", "RNC_IUR", "RNC_License_Features", "RNC_License_Files", "WBTS_Data",
                "WCEL_Data", "WBTS_Units", "WBTS_NtpServers", "IPA_RNC_Units", "mcRNC_Units");
        Sheet rnc = wb.getSheet("RNC_Data");
        assertEquals(2, number(rnc, 1, "WBTSs"), 0);
        assertEquals(3, number(rnc, 1, "WCELs"), 0);
        assertEquals("Rel5", text(wb.getSheet("RNC_IUCS"), 1, "CNVer"));
        // The query orders by RNC only, so its two WBTS rows may come in either order.
        Sheet wbts = wb.getSheet("WBTS_Data");
        // Comparing as sets accepts either order; "-" is the NULL name.
        assertEquals(new HashSet<String>(Arrays.asList("WB1", "-")),
                new HashSet<String>(Arrays.asList(text(wbts, 1, "WBTS_NAME"), text(wbts, 2, "WBTS_NAME"))));
    }

    @Test
    public void writes4GWorkbook() throws Exception {
        XSSFWorkbook wb = open("TestCo_RadioAccess_4G_2026-02-01.xlsx", "MRBTS_Data", "LNCEL_Data", "MRBTS_Units",
                "MRBTS_Vlans", "MRBTS_MME", "MRBTS_StaticRoutes");
        Sheet data = wb.getSheet("MRBTS_Data");
        assertEquals(12, number(data, 1, "MRBTS_ID"), 0);
        assertEquals("10.1.0.2", text(data, 1, "CPLANE_IP"));
        Sheet mme = wb.getSheet("MRBTS_MME");
        assertEquals("(TestCo, FNS-A)", text(mme, 1, "MME_PRIM"));
        assertEquals("-", text(mme, 1, "MME_SEC"));
        assertEquals("001", text(mme, 1, "MCC"));
    }

    @Test
    public void writesPacketCoreWorkbook() throws Exception {
        XSSFWorkbook wb = open("TestCo_PacketCore_2026-01-15.xlsx", "Data", "FNS_PRFILE", "FNS_FIFILE",
                "Licence_Features", "License_Files", "RAM_Memory", "PlugIn_Units", "PLMN", "Applications", "RNC", "ENB");
        assertEquals("FNS-A", text(wb.getSheet("Data"), 1, "NAME"));
        assertEquals("S1", text(wb.getSheet("Applications"), 1, "APPLICATION_TYPE"));
        assertEquals("(TestCo, LNBTS-A)", text(wb.getSheet("ENB"), 1, "ENB_NAME"));
    }

    @Test
    public void customerZeroWritesEveryCustomerWithRowsAndClosesItsConnections() throws Exception {
        // The baseline already counts db and any other apache connections, so only connections
        // left open by GenerateData change the result.
        int before = connections();
        new GenerateData(0, emptyDir(ALL));
        // A closed connection can take a moment to leave the server's list.
        for (int i = 0; i < 20 && connections() > before; i++) {
            Thread.sleep(100);
        }
        assertEquals(before, connections());
        List<String> all = Arrays.asList(ALL.list());
        // Customer zero must produce at least every file the single-customer run produced.
        assertTrue(all.containsAll(Arrays.asList(ONE.list())));
        assertTrue(all.contains("OtherCo_RadioAccess_2G_2026-06-01.xlsx"));
        // Customers or technologies without rows must get no workbook at all.
        for (String name : all) {
            assertFalse(name, name.startsWith("EmptyCo") || name.startsWith("OtherCo_PacketCore")
                    || name.startsWith("OtherCo_RadioAccess_3G") || name.startsWith("OtherCo_RadioAccess_4G"));
        }
        // One workbook per technology: 2G, 3G, 4G and packet core.
        assertEquals(4, ONE.list().length);
    }

    @Test
    public void cellRulesAndFileDate() throws Exception {
        // Latest of the customer's two BSC dates, not the first.
        assertFalse(new File(ONE, "TestCo_RadioAccess_2G_2026-03-01.xlsx").exists());
        XSSFWorkbook wb = open("TestCo_RadioAccess_2G_2026-05-10.xlsx", SHEETS_2G);
        Sheet bsc = wb.getSheet("BSC_Data");
        Row head = bsc.getRow(0);
        // The first two columns are fixed ahead of the query's own columns.
        assertEquals("CUSTOMER", head.getCell(0).getStringCellValue());
        assertEquals("DATE", head.getCell(1).getStringCellValue());
        // The row keeps its own, earlier date while the file name takes the latest.
        assertEquals("2026-03-01", text(bsc, 1, "DATE"));
        // Format 0 writes integer-looking text as a number; format 1 keeps it as text.
        assertEquals(Cell.CELL_TYPE_NUMERIC, cell(bsc, 1, "CD").getCellType());
        assertEquals(7, number(bsc, 1, "CD"), 0);
        assertEquals("X1", text(bsc, 2, "CD"));
        // The leading zeros survive because the value stays text.
        assertEquals("007", text(wb.getSheet("BSC_PRFILE"), 1, "VALUE"));
        // NULL is written as "-".
        assertEquals("-", text(bsc, 1, "LOCATION"));
        assertEquals("North", text(bsc, 2, "LOCATION"));
    }
}
