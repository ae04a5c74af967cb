/*
 * Builds Excel workbooks from a MariaDB database over JDBC. The constructor takes a customer id (0
 * for every customer) and a target directory, then runs the whole job before returning. Execute
 * reads the customer ids, and for each selected customer four creator methods each build a fresh
 * SXSSFWorkbook in the shared wb field: 2G, 3G, 4G and packet core. Each creator fills four
 * parallel lists (images, number format, sheet name, SQL) and passes every entry to Conv2Excel,
 * which runs the query into one sheet of wb and returns its data row count. A workbook is written
 * as <DestPath><customer name>_<kind>_<latest date>.xlsx only when its sheets produced at least
 * one data row in total. Shared fields (con, st, wb, Error, Comment, DestPath) tie the methods
 * together, so wb must be assigned before Conv2Excel runs.
 */
package jaltarix;

import belneVik.genStaticPw;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;

/**
 * Work happens inside the constructor, so creating an instance opens connections, runs every query
 * and writes the files before the new object is returned; the fields hold the state of the current
 * sheet and workbook.
 */
public class GenerateData {
   static final String JDBC_DRIVER = "org.mariadb.jdbc.Driver";  
   /**
    * Not final: testConnection assigns it before each attempt, and connect reads it, so the value
    * set there is the address used for every later query.
    */
   static String URL = "jdbc:mariadb://127.0.0.1:3306/nsn";
   static final String URL_LOCAL = "jdbc:mariadb://127.0.0.1:3306/nsn";
   static final String URL_REMOTE = "jdbc:mariadb://127.0.0.1:3306/nsn";
   static final String URL_REMOTE_NSN = "jdbc:mariadb://127.0.0.1:3306/nsn";
   static final String IMG_LOCATION = "/opt/nokia/nedata/scripts/images/";
   /**
    * Database user shared by connect and testConnection.
    */
   static final String USER = "apache";
   /**
    * The starting value is replaced in the constructor by the value from genStaticPw, before
    * testConnection makes the first attempt, and it stays static for every later connect call.
    */
   static String PASS = "<DB_PASSWORD>";
   /**
    * Flush interval for streamed sheets: Conv2Excel calls flushRows when the data row number is a
    * multiple of this, so with 250 rows it flushes after rows 100 and 200 and leaves 50 in memory
    * until the workbook is written.
    */
   private final int ROWS = 100;
   /**
    * Shared by GetCustomer, Conv2Excel, Create3G and Create4G, each of which overwrites it with a
    * new connection; getDate, Create2G and CreatePACO use a local variable of the same name
    * instead.
    */
   private Connection con = null;
   /**
    * Statement from the latest connection opened into the field con; it is reassigned together
    * with that connection.
    */
   private Statement st = null;
   /**
    * Current target workbook. Each creator replaces it with a new SXSSFWorkbook, and Conv2Excel
    * adds its sheet to whatever it holds, so the sheets of one creator all land in the same file.
    */
   private SXSSFWorkbook wb = null;
   /**
    * Customer ids as text, in the order the cliente query returned them; rebuilt by GetCustomer.
    */
   private List <String> Customer = null;
   /**
    * Prefix glued directly to the customer name, so it needs its own trailing separator: "/tmp/"
    * with customer "Acme" and date "2020-01-02" gives "/tmp/Acme_RadioAccess_2G_2020-01-02.xlsx".
    */
   private String DestPath = "/tmp/";
   /**
    * Log text that gains one line per sheet Conv2Excel starts, across all customers and workbooks.
    */
   private String Comment = "";
   /**
    * False while the constructor runs, true once it has finished.
    */
   private boolean Executed = false;
   /**
    * Conv2Excel sets it true on entry and false only after a sheet completes, so at the end it
    * describes the last sheet processed, not the whole run.
    */
   private boolean Error = false;
   
   /**
    * custId 0 selects every customer; any other value selects only the matching id. destDir
    * becomes DestPath and must end with a separator.
    */
   public GenerateData(int custId, String destDir){
   
      Executed = false;
      Error = true;
      // The password has to be in PASS before testConnection, because every connection attempt
      // reads the static field.
      genStaticPw pwd = new genStaticPw();
         PASS = pwd.getPw();
      System.out.println ("Customer = " + custId + " dire = " + destDir);
      // The connection only checks that the database answers, so it is closed at once.
      close(testConnection(con));
      System.out.println ("Used URL:" + URL);
      // The printed estimate reflects that every selected customer runs four workbooks of several
      // queries each, one after another.
      System.out.println ("\nExecuting Query, please wait \n\t(It may take more than 20 minutes)...");
      // Runs synchronously; the constructor does not return until every workbook has been built
      // and written.
      Execute(custId, destDir);
      // Error still holds true from the line above when no customer matched custId, because then
      // Conv2Excel never ran; otherwise it reports the ENB sheet of the packet core workbook of
      // the last matched customer, the final Conv2Excel call.
      if (Error){
         System.out.println ("Failed!!!!!!");
      }
      else{
         System.out.println ("Finished!");
      }
      // Set whether or not any sheet failed.
      Executed = true;
   }
   
   /**
    * Reads the customer list first, then runs the four creators for each selected id; each creator
    * opens its own connections, so a failure in one does not stop the next.
    */
   private void Execute(int custId, String dire){
       
      // Must be set before the creators, because they build their file names from it.
      this.DestPath = dire;
      // Fills Customer; if the query fails the list stays empty or partial and the loop below
      // simply covers fewer customers.
      GetCustomer();
      for (int i = 0; i < this.Customer.size(); i++)
      {
         // Integer.parseInt runs only when custId is non-zero, because || stops at the first true
         // operand. With ids "3", "7", "12": custId 7 processes only "7", and custId 0 processes
         // all three.
         if (custId == 0 || (custId != 0 && custId == Integer.parseInt(this.Customer.get(i))))
         {
            // The order 2G, 3G, 4G, packet core matters only for console output and for which
            // sheet sets Error last; each creator works on its own new workbook.
            Create2G(this.Customer.get(i));
            Create3G(this.Customer.get(i));
            Create4G(this.Customer.get(i));
            CreatePACO(this.Customer.get(i));
         }
      }
   }
   /**
    * Returns the latest date of the network element table for Type and Cust as text, used as the
    * file name suffix. If the query fails or finds no date the result is "", giving names such as
    * "/tmp/Acme_PacketCore_.xlsx".
    */
   public String getDate(String Type, String Cust)
   {
      // Returned unchanged when the query fails, returns no row or yields a NULL maximum.
      String ret = "";
      // Used only when Type matches no case label; this query ignores Cust.
      String Query = "SELECT IFNULL(MAX(bsc.date), 2001-01-01) FROM bsc;";
      // The match is case sensitive: "2g" falls to the default branch.
      switch (Type)
      {
      case "2G": Query = "SELECT MAX(bsc.date) AS RESULT FROM bsc "
      		+ " INNER JOIN cliente ON bsc.cliente_fk = cliente.id AND cliente.id = " + Cust ; break;
      case "3G": Query = "SELECT MAX(rnc.date) AS RESULT FROM rnc "
      		+ " INNER JOIN cliente ON rnc.cliente_fk = cliente.id AND cliente.id = " + Cust ; break;
      // The alias is left off here; it makes no difference because the value is read by column
      // index.
      case "4G": Query = "SELECT MAX(mrbts.Date) FROM mrbts "
      		+ " INNER JOIN cliente ON mrbts.CustomerId = cliente.id " 
      		+ " AND cliente.id = " + Cust ; break;
      case "PACO": Query = "SELECT MAX(fns.date) AS RESULT FROM fns " 
      		+ " INNER JOIN cliente ON fns.customer_fk = cliente.id AND cliente.id = " + Cust ; break;
      default: break;
      }
      // A local connection, so the field con that other methods use is left alone.
      Connection con = null;
      try
      { 
         // connect can return null after its retries; createStatement then throws
         // NullPointerException, which the second catch handles and ret stays "".
         con = connect(con);
         Statement st = con.createStatement();
         ResultSet res = st.executeQuery(Query);
         ResultSetMetaData met = res.getMetaData();
         int columns = met.getColumnCount();
         while (res.next())//nxt row
         {
            for(int i=1; i<=columns; i++)//nxt col
            {
               // A NULL MAX makes toString throw; the catch below then leaves ret at its previous
               // value, and finally closes the connection.
               ret = res.getObject(i).toString();
            }
         }
         // The finally block closes it again; closing a connection that is already closed is a
         // no-op in JDBC.
         con.close();
      }
      catch(SQLException ex)
      {
         ex.printStackTrace();
      }
      catch (NullPointerException ex)
      { 
         System.out.println ("Null Point found!");
      }
      finally
      {
         close(con);
      }
      // Text form of whatever object the driver returned for the date, exactly as toString gives
      // it.
      return ret;
   }
   /**
    * Loads every column of every row of the id query into Customer; with the single id column that
    * is one entry per customer.
    */
   private void GetCustomer()
   {
      // A new list each call, so repeated calls do not accumulate ids.
      this.Customer = new ArrayList();
      try
      { 
         // Uses the field con, replacing any connection it referenced before.
         con = null;
         con = connect(con);
         st = con.createStatement();
         String Query = "SELECT cliente.id FROM cliente";
         ResultSet res = st.executeQuery(Query);
         ResultSetMetaData met = res.getMetaData();
         int columns = met.getColumnCount();
         while (res.next())//nxt row
         {
            for(int i=1; i<=columns; i++)//nxt col
            {
               // toString turns each id into text; Execute parses it back to int only when
               // comparing with a non-zero custId.
               this.Customer.add(res.getObject(i).toString());
            }
         }
         // Closed here only on success; the SQLException path below does not close it.
         con.close();
      }
      catch(SQLException ex)
      {
         ex.printStackTrace();
      }
   }
   /**
    * Tells whether s is accepted by Integer.parseInt: an optional sign and decimal digits within
    * int range. "42" and "-7" give true; "3.5", "" and "2147483648" (one above the int maximum)
    * give false, so such values stay text in the sheet.
    */
   private boolean isNumber(String s){
   boolean ret = true;
   
      try{ 
         Integer.parseInt(s);
      }
      catch (Exception ex){ 
         // Any parse failure, including int overflow, means "not a number".
         ret = false;
      }
   return ret;
   }
   /**
    * Runs query into a new sheet of wb named SheetName: optional pictures, a header row of column
    * labels, then one row per result row. format 0 turns int-parsable values into numeric cells,
    * format 1 keeps everything as text. Returns the data row count, or 0 when anything fails.
    */
   private int Conv2Excel(String query, Integer format, String SheetName, String Cust, SheetImage shImg){
   
      // Stays true unless the end of the try block is reached, so any exception leaves Error set.
      Error = true;
      // A failed sheet adds 0 to the caller's sum, but rows already added to it stay in the
      // workbook.
      int ret = 0;
      try{ 
         // Grows Comment by one line per sheet, including sheets that later fail.
         Comment = Comment + "\nCustomerId: " + Cust + ": Processing: " + SheetName;
         System.out.printf("\nCustomerID: %s, Processing %s...",Cust, SheetName);
         // Overwrites the field con; the finally block closes this connection.
         con = null;
         con = connect(con);
         st = con.createStatement();
         // POI rejects a sheet name already in the workbook with IllegalArgumentException, which
         // the last catch takes, so sheet names within one creator must differ.
         Sheet sh = wb.createSheet(SheetName);
            // dibuja las imagenes
            if (shImg != null){
               // getFileName, getCol1 and getRow1 are read at the same index, so they must have
               // matching lengths.
               for (int l = 0; l < shImg.getFileName().size(); l++)
               {
                  // A missing image file throws FileNotFoundException, caught below; that sheet
                  // then gets no header or data rows.
                  InputStream inputStream = new FileInputStream(shImg.getFileName().get(l));
                  //Get the contents of an InputStream as a byte[].
                  byte[] imageBytes = IOUtils.toByteArray(inputStream);
                  //Adds a picture to the workbook
                  int pictureIndex = wb.addPicture(imageBytes, SXSSFWorkbook.PICTURE_TYPE_JPEG);
                  //close the input stream
                  inputStream.close();
                  //Returns an object that handles instantiating concrete classes
                  CreationHelper helper = wb.getCreationHelper();
                  //Creates the top-level drawing patriarch.
                  Drawing drawingPatriarch = sh.createDrawingPatriarch();
                  //Create an anchor that is attached to the worksheet
                  ClientAnchor anchor = helper.createClientAnchor();
                  //set top-left corner for the image
                  anchor.setCol1(shImg.getCol1().get(l));
                  // Only the top-left cell is set; resize below computes the bottom-right corner
                  // from the picture's own size.
                  anchor.setRow1(shImg.getRow1().get(l));
                  //Creates a picture
                  Picture pict = drawingPatriarch.createPicture(anchor, pictureIndex );
                  //Reset the image to the original size
                  try{ 
                     // A failed resize prints an empty line and the loop continues, leaving the
                     // picture at its anchor cell.
                     pict.resize();
                  }
                  catch (Exception ex){ 
                     System.out.println ("");
                  }
               }
            }
            //Create style
            byte[] colorHeader = new byte[3];
             // The three bytes are red, green and blue, so header text is pure blue (0, 0, 255)
             // and data text below is black (0, 0, 0).
             colorHeader[0] = 0;
             colorHeader[1] = 0;
             colorHeader[2] = (byte)255;
      
             byte[] color = new byte[3];
             color[0] = 0;
             color[1] = 0;
             color[2] = 0;
             XSSFColor fcHeader = new XSSFColor(colorHeader);
             XSSFColor fc = new XSSFColor(color);
             // The casts work because the streaming workbook hands out XSSF styles and fonts. Two
             // styles and two fonts are created for every sheet, so a workbook with 12 sheets
             // gains 24 of each.
             XSSFCellStyle stlHeader = (XSSFCellStyle) wb.createCellStyle();
             XSSFCellStyle stl = (XSSFCellStyle) wb.createCellStyle();
             stlHeader.setBorderTop(CellStyle.BORDER_THIN);
             stlHeader.setBorderBottom(CellStyle.BORDER_THIN);
             stlHeader.setBorderLeft(CellStyle.BORDER_THIN);
             stlHeader.setBorderRight(CellStyle.BORDER_THIN);
             stl.setBorderTop(CellStyle.BORDER_THIN);
             stl.setBorderBottom(CellStyle.BORDER_THIN);
             stl.setBorderLeft(CellStyle.BORDER_THIN);
             stl.setBorderRight(CellStyle.BORDER_THIN);
             // Overwritten two lines below, so the data style ends with the header's fill colour.
             stl.setFillBackgroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
             stlHeader.setFillBackgroundColor(IndexedColors.BLUE.getIndex());
             stl.setFillBackgroundColor(IndexedColors.BLUE.getIndex());
             XSSFFont ftHeader = (XSSFFont) wb.createFont();
             ftHeader.setFontName("Calibri");
             ftHeader.setFontHeightInPoints((short) 10);
             ftHeader.setBoldweight(XSSFFont.BOLDWEIGHT_BOLD);
             XSSFFont ft = (XSSFFont) wb.createFont();
             ft.setFontName("Calibri");
             ft.setFontHeightInPoints((short) 10);
             ft.setBoldweight(XSSFFont.BOLDWEIGHT_NORMAL);
             ftHeader.setColor(fcHeader);
             stlHeader.setFont(ftHeader);
             ft.setColor(fc);
             stl.setFont(ft);
            //Main loop
            ResultSet res = st.executeQuery(query);
            ResultSetMetaData met = res.getMetaData();
            int columns = met.getColumnCount();
            // Row 0 holds the header; data rows start at 1, so after the loop rowNbr equals the
            // number of data rows.
            int rowNbr = 0;
            Row row = null;
            row = sh.createRow(rowNbr);
            // Length of the longest text seen so far in each column, seeded with the header label
            // length, so autoSizeColumn is called again only when a column gets wider.
            List <Integer> maxColumnSize = new ArrayList();
            for(int i=1; i<=columns; i++)
            {
               Cell cell = row.createCell(i-1);
               cell.setCellValue(met.getColumnLabel(i));
               cell.setCellStyle(stlHeader);
               maxColumnSize.add(met.getColumnLabel(i).length());
               sh.autoSizeColumn(i-1);
            }
            while (res.next())//nxt row
            {
               // For 3 result rows the data goes to rows 1, 2 and 3 and the method returns 3.
               rowNbr++;
               row = sh.createRow(rowNbr);
               for(int i=1; i<=columns; i++)//nxt col
               {
                  Cell cell = row.createCell(i-1);
                  if (res.getObject(i) != null) //null values are written as "-"
                  {
                     // With format 0, " 0042 " is trimmed and written as the number 42, losing the
                     // leading zeros; with format 1 it stays the text "0042". "12.5" is text under
                     // either format.
                     if (isNumber(res.getObject(i).toString().trim()) && (format == 0))
                     {
                        cell.setCellValue(Integer.parseInt(res.getObject(i).toString().trim()));
                     }
                     else
                     {
                        // Text path for format 1 and for anything isNumber rejects.
                        cell.setCellValue(res.getObject(i).toString().trim());
                     }
                     // Only non-null values get the data style; "-" placeholder cells keep the
                     // default style.
                     cell.setCellStyle(stl);
        //Format columns
                     if (res.getObject(i).toString().trim().length() > maxColumnSize.get(i-1))
                     {
                        maxColumnSize.set(i-1, res.getObject(i).toString().trim().length());
                        sh.autoSizeColumn(i-1);
                     }
                  }
                  else{
                     cell.setCellValue("-");
                  }
               }
      //Flush buffered rows to disk
               if (rowNbr % this.ROWS == 0) {
                  ((SXSSFSheet)sh).flushRows(); 
              }
            }
            // Closed here on success and again by the finally block, which is a no-op the second
            // time.
            con.close();
            // Returned to the creator, which adds it to the workbook total deciding whether the
            // file is written.
            ret = rowNbr;
            System.out.printf("Ok!");
            // Only reached when every row was written; any exception above skips it.
            Error = false;
         }
         catch(SQLException ex)
         {
            ex.printStackTrace();
         }
         catch (NullPointerException ex)
         { 
            ex.printStackTrace();
         }
         catch (FileNotFoundException ex)
         { 
            // Comes from opening an image file: only the message is printed and the method returns
            // 0.
            System.out.println(ex.getMessage());
         }
         catch (Exception ex) 
         {
            // Takes everything else, including IOException from reading an image and
            // IllegalArgumentException from a repeated sheet name.
            ex.printStackTrace();
         }
         finally
         {
            // Runs on every path, so the field connection is closed even when a catch block ran.
            close(con);
         }
      return ret;
   }
   
   /**
    * Builds the packet core workbook for Cust from the fns tables: looks up the customer name and
    * latest fns date for the file name, lists the sheets, runs Conv2Excel for each, then writes
    * and disposes the workbook.
    */
   private void CreatePACO(String Cust){
   
      // With the window disabled, the only flushing is the explicit flushRows that Conv2Excel does
      // every ROWS rows.
      wb = new SXSSFWorkbook(-1); // turn off auto-flushing and accumulate all rows in memory
      // Kept when the name query returns no row: customer 5 with no cliente row and date
      // "2020-01-02" gives "/tmp/General_PacketCore_2020-01-02.xlsx" when DestPath is "/tmp/".
      String CustName = "General";
      String FileName = "foo.xlsx";
      // Four parallel lists: index i of shImg, format, SheetName and Cmd describes one sheet, so a
      // new sheet needs one add to each list in the same order.
      List <String> SheetName = new ArrayList();
      List <String> Cmd = new ArrayList();
      List <SheetImage> shImg = new ArrayList();
      List <Integer> format = new ArrayList();
      // Its own connection is opened and closed before the name lookup below.
      String Date = getDate("PACO", Cust);
   
   
   //Setup Excel Name
      Connection con = null;
      try
      { 
         // A local connection; the field con used by Conv2Excel is not touched here.
         con = connect(con);
         Statement st = con.createStatement();
         // Cust is concatenated into the SQL text, so it is expected to be the numeric id string
         // from the cliente table.
         ResultSet res = st.executeQuery("SELECT cliente.name FROM cliente WHERE cliente.id = " + Cust);
         while (res.next())//nxt row
         {
            // When several rows match, the last one wins; a NULL name throws NullPointerException,
            // caught below, and FileName keeps "foo.xlsx" relative to the working directory.
            CustName = res.getObject(1).toString();
         }
         // Only reached when the lookup did not throw, so a failed lookup leaves the default name.
         FileName = this.DestPath + CustName + "_PacketCore_" + Date + ".xlsx";
      }
      catch(SQLException | NullPointerException ex)
      {
         ex.printStackTrace();
      }
      finally
      {
         close(con);
      }
   //**========================== EXCEL CONFIG TABLE
   /*
   Each table has these next attributes:
   shImg: images to draw on the sheet (null => no graphics to show)
   format: 0 (numeric values written as numbers) 1 (all values written as text)
   SheetName
   Cmd (SQL command)
   */
      shImg.add(null);
      format.add(0);
      SheetName.add("Data");
      // GROUP BY fns.name gives one row per element name, ordered by name.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "\tfns.date AS DATE,\n" + 
           "\tfns.name AS NAME,\n" + 
           "\tfns.cnumber AS CNUMBER,\n" + 
           "\tfns.ip AS IP,\n" + 
           "\tfns.swver AS SWVER,\n" + 
           "\tIFNULL(fns.spc, \"-\") AS SPC,\n" + 
           "\tfns.type AS TYPE,\n" + 
           "\tfns.location AS LOCATION,\n" + 
           "\tfns.state AS STATE\n" + 
           "\tFROM fns\n" + 
           "\tINNER JOIN cliente\n" + 
           "\t   ON fns.customer_fk = cliente.id AND cliente.id = '" + Cust + "'" + "\n" + 
           "\tGROUP BY(fns.name)ORDER BY fns.name");
      shImg.add(null);
      // Format 1 keeps parameter values as text, so values with leading zeros keep them.
      format.add(1);
      SheetName.add("FNS_PRFILE");
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "fns.name AS FNS,\n" + 
           "fns.cnumber AS TARGET_ID,\n" + 
           "fns_prfile.parameter_class AS CLASS,\n" + 
           "fns_prfile.parameter_name AS CLASS_NAME,\n" + 
           "fns_prfile.identifier AS IDENTIFIER,\n" + 
           "fns_prfile.name_of_parameter AS NAME_OF_PARAMETER,\n" + 
           "fns_prfile.value AS VALUE,\n" + 
           "fns_prfile.change_possibility AS CHANGE_POSSIBILITY \n" + 
           "FROM fns_prfile INNER JOIN fns ON\n" + 
           "fns_prfile.target_id = fns.cnumber \n" + 
           "INNER JOIN cliente ON\n" + 
           "fns.customer_fk = cliente.id\n" + 
           "AND cliente.id = " + Cust);
      shImg.add(null);
      format.add(1);
      SheetName.add("FNS_FIFILE");
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "fns.name AS FNS,\n" + 
           "fns.cnumber AS TARGET_ID,\n" + 
           "fns_fifile.parameter_class AS CLASS,\n" + 
           "fns_fifile.parameter_name AS CLASS_NAME,\n" + 
           "fns_fifile.identifier AS IDENTIFIER,\n" + 
           "fns_fifile.name_of_parameter AS NAME_OF_PARAMETER,\n" + 
           "fns_fifile.activation_status AS ACTIVATION_STATUS\n" + 
           "FROM fns_fifile INNER JOIN fns ON\n" + 
           "fns_fifile.target_id = fns.cnumber \n" + 
           "INNER JOIN cliente ON\n" + 
           "fns.customer_fk = cliente.id\n" + 
           "AND cliente.id = " + Cust);
      shImg.add(null);
      format.add(0);
      SheetName.add("Licence_Features");
      // XML_FILES counts license files of the same element whose feature code equals this row's
      // FEATURE_CODE; commas in feature names become "/".
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "\tfns.date AS DATE,\n" + 
           "\tfns.name AS FNS,\n" + 
           "\tfns.cnumber AS 'TARGET_ID',\n" + 
           "\tlicence_fns.fea_code AS 'FEATURE_CODE',\n" + 
           "\tREPLACE(licence_fns.fea_name, ',', '/') AS 'FEATURE_NAME',\n" + 
           "\tfns_to_licence.capacity AS CAPACITY,\n" + 
           "\tfns_to_licence.lk_usage AS 'USAGE',\n" + 
           "\t(SELECT COUNT(fns_lk_file.filename) FROM fns_lk_file WHERE fns_lk_file.targetid = fns.cnumber AND fns.cnumber = TARGET_ID AND fns_lk_file.fea_code = FEATURE_CODE) AS XML_FILES\n" + 
           "\tFROM\n" + 
           "\tcliente, fns, fns_to_licence, licence_fns\n" + 
           "\tWHERE\n" + 
           "\tcliente.id = fns.customer_fk AND\n" + 
           "\tfns.cnumber = fns_to_licence.cnumber_fk AND\n" + 
           "\tlicence_fns.fea_code = fns_to_licence.fea_code_fk AND\n" + 
           "\tcliente.id = " + Cust + "\n" + 
           "\tORDER BY fns.name");
      shImg.add(null);
      format.add(0);
      SheetName.add("License_Files");
      // SERIAL_NUMBER_PER_NE divides the number of rows with a non-null serial number by the
      // number with a non-null licence name, both among files of this element sharing the row's
      // serial number; commas in names become "/".
      Cmd.add("SELECT fns.date AS DATE,\n" + 
           "\tcliente.name AS CUSTOMER,\n" + 
           "\tfns.name AS FNS,\n" + 
           "\tfns.cnumber AS CNUMBER,\n" + 
           "\tfns_lk_file.filename AS FILENAME,\n" + 
           "\tfns_lk_file.start_date AS START_DATE,\n" + 
           "\tfns_lk_file.lfstate AS FEATURE_STATE,\n" + 
           "\tfns_lk_file.orderid AS ORDER_ID,\n" + 
           "\tfns_lk_file.customerid AS CUSTOMER_ID,\n" + 
           "\tfns_lk_file.customername AS CUSTOMER_NAME,\n" + 
           "\tREPLACE(fns_lk_file.licencename, ',', '/') AS LICENSE_NAME,\n" + 
           "\tfns_lk_file.serialnumber AS SERIAL_NUMBER,\n" + 
           "\t((SELECT COUNT(fns_lk_file.serialnumber) FROM fns_lk_file WHERE fns_lk_file.serialnumber = SERIAL_NUMBER AND fns_lk_file.targetid = fns.cnumber) /\n" + 
           "\t(SELECT COUNT(fns_lk_file.licencename) FROM fns_lk_file WHERE fns_lk_file.serialnumber = SERIAL_NUMBER AND fns_lk_file.targetid = fns.cnumber)) AS SERIAL_NUMBER_PER_NE,     \n" + 
           "\tfns_lk_file.fea_code AS FEATURE_CODE,\n" + 
           "\tREPLACE(fns_lk_file.featurename, ',', '/') AS FEATURE_NAME,\n" + 
           "\tfns_lk_file.max_value AS CAPACITY FROM fns, cliente, fns_lk_file WHERE\n" + 
           "\tfns.customer_fk = cliente.id AND cliente.id = '" + Cust + "' AND fns.cnumber = fns_lk_file.targetid");
      shImg.add(null);
      format.add(0);
      SheetName.add("RAM_Memory");
      // The join drops units whose memory is -1 or whose main_piu is the text "null", so only
      // units with a memory value and PIU reach the sheet.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "\tfns.date AS DATE,\n" + 
           "\tfns.name AS NAME,\n" + 
           "\tfns.cnumber AS CNUMBER,\n" + 
           "\tfns.type AS TYPE,\n" + 
           "\tunits_fns.type AS UNIT,\n" + 
           "\tunits_fns.id AS ID,\n" + 
           "\tIFNULL(units_fns.main_piu, \"NULL\") AS PIU,\n" + 
           "\tIFNULL((CASE units_fns.memory\n" + 
           "\t    WHEN -1 THEN '-'\n" + 
           "\t    ELSE units_fns.memory\n" + 
           "\t END\n" + 
           "\t), \"NULL\") AS 'MEMORY(MB)',\n" + 
           "\tunits_fns.state AS STATE\n" + 
           "\tFROM units_fns\n" + 
           "\tJOIN fns\n" + 
           "\t   ON units_fns.cnumber = fns.cnumber AND units_fns.memory <> -1 AND units_fns.main_piu <> \"null\"\n" + 
           "\tJOIN cliente\n" + 
           "\t   ON fns.customer_fk = cliente.id AND cliente.id = " + Cust + "\n" + 
           "\tORDER BY fns.name");
      shImg.add(null);
      format.add(0);
      SheetName.add("PlugIn_Units");
      // One row per plug-in unit of each element of the customer, with rack, cartridge and track
      // positions.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "\tfns.name AS FNS,\n" + 
           "\tfns.type as TYPE,\n" + 
           "\tplugin_units_fns.unit_type AS UNIT,\n" + 
           "\tplugin_units_fns.unit_id AS ID,\n" + 
           "\tplugin_units_fns.type AS 'PLUGIN-UNIT',\n" + 
           "\tplugin_units_fns.id AS 'PLUGIN-UNIT-ID',\n" + 
           "\tplugin_units_fns.rack AS 'RACK',\n" + 
           "\tplugin_units_fns.cartridge AS 'CARTRIDGE',\n" + 
           "\tplugin_units_fns.track AS 'TRACK',\n" + 
           "\tplugin_units_fns.iti AS 'ITI',\n" + 
           "\tplugin_units_fns.sen AS 'SEN'\n" + 
           "\tFROM plugin_units_fns JOIN\n" + 
           "\tfns ON\n" + 
           "\t   plugin_units_fns.cnumber = fns.cnumber\n" + 
           "\tJOIN cliente ON\n" + 
           "\t   fns.customer_fk = cliente.id AND cliente.id = " + Cust);
      shImg.add(null);
      format.add(1);
      SheetName.add("PLMN");
      // Format 1 keeps PLMN parameter values as text, exactly as stored.
      Cmd.add("SELECT cliente.name AS CUSTOMER, \n" + 
           "   fns.name AS FNS,\n" + 
           "   fns_plmn.name AS PLMN,\n" + 
           "   fns_plmn.type AS PLMN_TYPE,\n" + 
           "   fns_plmn_parameter.name AS PARAMETER_NAME,\n" + 
           "   fns_plmn_parameter.short_name AS PARAMETER_SHORT_NAME,\n" + 
           "   fns_plmn_parameter.value AS VALUE  \n" + 
           "   FROM\n" + 
           "      fns_plmn_parameter \n" + 
           "      INNER JOIN fns_plmn ON\n" + 
           "         fns_plmn_parameter.plmn_id = fns_plmn.id\n" + 
           "      INNER JOIN fns ON\n" + 
           "         fns_plmn.target_id = fns.cnumber\n" + 
           "      INNER JOIN cliente ON\n" + 
           "         fns.customer_fk = cliente.id\n" + 
           "      AND cliente.id = " + Cust+";");
      shImg.add(null);
      format.add(0);
      SheetName.add("Applications");
      // Lists the application addresses of each element; the 4G MME sheet looks up these same rows
      // by IPv4 and type.
      Cmd.add("SELECT fns.name AS NAME, \n" + 
           "   fns_application.unit_type AS UNIT,\n" + 
           "   fns_application.unit_id AS UNIT_ID,\n" + 
           "   fns_application.application_type AS APPLICATION_TYPE, \n" + 
           "   fns_application.application_ipv4 AS IPV4,\n" + 
           "   fns_application.application_ipv6 AS IPV6\n" + 
           "   FROM fns_application INNER JOIN \n" + 
           "   fns ON fns.cnumber = fns_application.target_id\n" + 
           "   INNER JOIN cliente ON \n" + 
           "   fns.customer_fk = cliente.id\n" + 
           "   AND cliente.id = " + Cust +"\n" + 
           "   ORDER BY fns.name;");
      shImg.add(null);
      format.add(1);
      SheetName.add("RNC");
      // Format 1 keeps MCC, MNC, LAC and RAC as text, so codes with leading zeros stay intact.
      Cmd.add("SELECT cliente.name AS CUSTOMER, \n" + 
           "\tfns.name AS FNS, \n" + 
           "\tfns_rnc.name AS RNC_NAME, \n" + 
           "\tfns_rnc.id AS RNC_ID, \n" + 
           "\tfns_rnc.mcc AS MCC, \n" + 
           "\tfns_rnc.mnc AS MNC, \n" + 
           "\tfns_rnc.lac AS LAC, \n" + 
           "\tfns_rnc.rac AS RAC, \n" + 
           "\tfns_rnc.ni AS NI, \n" + 
           "\tfns_rnc.spc AS SPC \n" + 
           "\tFROM fns_rnc INNER JOIN fns \n" + 
           "\tON fns_rnc.target_id = fns.cnumber \n" + 
           "\tINNER JOIN cliente \n" + 
           "\tON fns.customer_fk = cliente.id \n" + 
           "\tAND cliente.id = " + Cust + " ORDER BY fns.name, fns_rnc.name");
      shImg.add(null);
      format.add(1);
      SheetName.add("ENB");
      // ENB_NAME joins every "(customer, LNBTS name)" pair whose control-plane IP equals this eNB
      // IP; the subquery's own cliente table is not limited to Cust, so matches from any customer
      // appear, and "-" is shown when none match.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "fns.name AS FNS,\n" + 
           " fns_enb.ip AS ENB_IP,\n" + 
           " fns_enb.id AS ENB_ID,\n" + 
           " fns_enb.mcc AS ENB_MCC,\n" + 
           " fns_enb.mnc AS ENB_MNC,\n" + 
           " fns_enb.tac AS ENB_TAC,\n" + 
           " fns_enb.plmn AS 'ENB_PLMN(mcc + mnc)',\n" + 
           "IFNULL((SELECT GROUP_CONCAT(\"(\", cliente.name, \", \" ,lnbts.Name, \")\") FROM  ipno, ftm, lnbts, mrbts, cliente\n" + 
           "WHERE\n" + 
           "ipno.FtmInd = ftm.ind AND\n" + 
           "ftm.LnBtsInd = lnbts.Ind AND\n" + 
           "lnbts.MrBtsInd = mrbts.Ind AND\n" + 
           "mrbts.CustomerId = cliente.id\n" + 
           "AND ipno.cPlaneIpAddress = fns_enb.ip), \"-\") AS ENB_NAME\n" + 
           "FROM fns_enb \n" + 
           "INNER JOIN fns ON\n" + 
           "fns_enb.target_id = fns.cnumber\n" + 
           "INNER JOIN cliente ON \n" + 
           "fns.customer_fk = cliente.id\n" + 
           "AND cliente.id = " + Cust + " ORDER BY fns.name;");
      //**=========================== END EXCEL SHEETS
      int rows = 0;
      // Every sheet runs even after a failure; failed sheets add 0 to rows.
      for (int i = 0; i < Cmd.size(); i++)
      {
         // Each call adds one sheet to wb, so the sheets appear in the file in list order.
         rows += Conv2Excel(Cmd.get(i), format.get(i), SheetName.get(i), Cust, shImg.get(i));
      }
      // The file is written only if at least one sheet produced a data row; otherwise nothing is
      // saved.
      if (rows > 0){
         // The try-with-resources closes the stream even when write fails.
         try (FileOutputStream out = new FileOutputStream(FileName)){ 
            wb.write(out);
         } 
      catch (FileNotFoundException ex){ 
            // An unwritable path, such as a missing DestPath directory, ends up here; the workbook
            // is still disposed below.
            ex.printStackTrace();
         } 
         catch (IOException ex){ 
            ex.printStackTrace();
         }
      }
      // Removes the temporary files of the streamed sheets, whether the file was written or not.
      wb.dispose();
   }

   /**
    * Builds the 2G workbook from the bsc, bcf, bts and trx tables, in the same steps as the packet
    * core creator: name and date lookup, sheet list, Conv2Excel per sheet, write when rows exist,
    * dispose.
    */
   private void Create2G(String Cust)
   {
      // A new workbook replaces the previous one held in wb, so sheets from the packet core or
      // another creator never mix with these.
      wb = new SXSSFWorkbook(-1); // turn off auto-flushing and accumulate all rows in memory
      String CustName = "General";
      String FileName = "foo.xlsx";
      List <String> SheetName = new ArrayList();
      List <String> Cmd = new ArrayList();
      List <SheetImage> shImg = new ArrayList();
      List <Integer> format = new ArrayList();
      // Latest bsc date of this customer, the file name suffix.
      String Date = getDate("2G", Cust);
   
   
   //Setup Excel Name
      Connection con = null;
      try
      { 
         // A local connection, as in the packet core creator.
         con = connect(con);
         Statement st = con.createStatement();
         ResultSet res = st.executeQuery("SELECT cliente.name FROM cliente WHERE cliente.id = " + Cust);
         while (res.next())//nxt row
         {
            CustName = res.getObject(1).toString();
         }
         // Example: customer "Acme" and date "2020-01-02" give
         // "<DestPath>Acme_RadioAccess_2G_2020-01-02.xlsx".
         FileName = this.DestPath + CustName + "_RadioAccess_2G_" + Date + ".xlsx";
      }
      catch(SQLException | NullPointerException ex)
      {
         ex.printStackTrace();
      }
      finally
      {
         close(con);
      }
   
   
   //**========================== EXCEL CONFIG TABLE
   /*
   Each table has these next attributes:
   shImg: images to draw on the sheet (null => no graphics to show)
   format: 0 (numeric values written as numbers) 1 (all values written as text)
   SheetName
   Cmd (SQL command)
   */
      shImg.add(null);
      format.add(0);
      SheetName.add("BSC_Data");
      // The RIGHT JOIN keeps BSCs with no BCF, and GROUP BY gives one row per BSC name. The
      // subqueries count BCFs by type, TRX through BTS and BCF, and TCSM units by PIU name prefix,
      // skipping units in state SE-NH.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "\tbsc.date AS DATE,\n" + 
           "\tbsc.name AS NAME,\n" + 
           "\tbsc.cnumber AS CNUMBER,\n" + 
           "\tbsc.capacity AS CAPACITY,\n" + 
           "\tbsc.ip AS IP,\n" + 
           "\tbsc.swver AS SWVER,\n" + 
           "\tbsc.cd AS CD,\n" + 
           "\tIFNULL(bsc.spc, \"-\") AS SPC,\n" + 
           "\tbsc.q3version AS Q3_VERSION,\n" + 
           "\tbsc.type AS TYPE,\n" + 
           "\tbsc.prfile_ver AS PRFILE,\n" + 
           "\tbsc.fifile_ver AS FIFILE,\n" + 
           "\t(select COUNT(bcf.bcf_id) FROM bcf WHERE bcf.bsc_cnumber = bsc.cnumber AND bcf.bcf_type = 'ULTRASITE' ) AS ULTRASITE,\n" + 
           "\t(select COUNT(bcf.bcf_id) FROM bcf WHERE bcf.bsc_cnumber = bsc.cnumber AND bcf.bcf_type = 'METROSITE' ) AS METROSITE,\n" + 
           "\t(select COUNT(bcf.bcf_id) FROM bcf WHERE bcf.bsc_cnumber = bsc.cnumber AND bcf.bcf_type = 'FLEXI EDGE' ) AS 'FLEXI-EDGE',\n" + 
           "\t(select COUNT(bcf.bcf_id) FROM bcf WHERE bcf.bsc_cnumber = bsc.cnumber AND bcf.bcf_type = 'FLEXI MULTI' ) AS 'FLEXI-MULTIRADIO',\n" + 
           "\t(select COUNT(bcf.bcf_id) FROM bcf WHERE bcf.bsc_cnumber = bsc.cnumber AND bcf.bcf_type LIKE '%BTSPLUS%' ) AS 'BTS-PLUS',\n" + 
           "\t(\n" + 
           "\t   SELECT COUNT(trx.trx_id) FROM trx, bts, bcf WHERE\n" + 
           "\t   trx.bts_ident_fk = bts.bts_ident AND\n" + 
           "\t   bts.bcf_ident_fk = bcf.bcf_ident AND\n" + 
           "\t   bcf.bsc_cnumber = bsc.cnumber\n" + 
           "\t) AS TRX,\n" + 
           "\t(SELECT COUNT(units_bsc.cnumber) FROM units_bsc WHERE units_bsc.cnumber = bsc.cnumber AND units_bsc.type = 'TCSM' AND units_bsc.main_piu LIKE 'TRC%' AND units_bsc.state <> 'SE-NH' ) AS TCSM2,\n" + 
           "\t(SELECT COUNT(units_bsc.cnumber) FROM units_bsc WHERE units_bsc.cnumber = bsc.cnumber AND units_bsc.type = 'TCSM' AND units_bsc.main_piu LIKE 'TR3%' AND units_bsc.state <> 'SE-NH' ) AS TCSM3i,\n" + 
           "\tbsc.location AS LOCATION,\n" + 
           "\tbsc.state AS STATE\n" + 
           "\tFROM bcf\n" + 
           "\tRIGHT JOIN bsc\n" + 
           "\t   ON bcf.bsc_cnumber = bsc.cnumber\n" + 
           "\tINNER JOIN cliente\n" + 
           "\t   ON bsc.cliente_fk = cliente.id AND cliente.id = '" + Cust + "'" +"\n" + 
           "\tGROUP BY(bsc.name)ORDER BY bsc.name");
      shImg.add(null);
      format.add(1);
      SheetName.add("BSC_PRFILE");
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "bsc.name AS BSC,\n" + 
           "bsc.cnumber AS TARGET_ID,\n" + 
           "bsc_prfile.parameter_class AS CLASS,\n" + 
           "bsc_prfile.parameter_name AS CLASS_NAME,\n" + 
           "bsc_prfile.identifier AS IDENTIFIER,\n" + 
           "bsc_prfile.name_of_parameter AS NAME_OF_PARAMETER,\n" + 
           "bsc_prfile.value AS VALUE,\n" + 
           "bsc_prfile.change_possibility AS CHANGE_POSSIBILITY \n" + 
           "FROM bsc_prfile INNER JOIN bsc ON\n" + 
           "bsc_prfile.target_id = bsc.cnumber \n" + 
           "INNER JOIN cliente ON\n" + 
           "bsc.cliente_fk = cliente.id\n" + 
           "AND cliente.id = " + Cust);
      shImg.add(null);
      format.add(1);
      SheetName.add("BSC_FIFILE");
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "bsc.name AS BSC,\n" + 
           "bsc.cnumber AS TARGET_ID,\n" + 
           "bsc_fifile.parameter_class AS CLASS,\n" + 
           "bsc_fifile.parameter_name AS CLASS_NAME,\n" + 
           "bsc_fifile.identifier AS IDENTIFIER,\n" + 
           "bsc_fifile.name_of_parameter AS NAME_OF_PARAMETER,\n" + 
           "bsc_fifile.activation_status AS ACTIVATION_STATUS\n" + 
           "FROM bsc_fifile INNER JOIN bsc ON\n" + 
           "bsc_fifile.target_id = bsc.cnumber \n" + 
           "INNER JOIN cliente ON\n" + 
           "bsc.cliente_fk = cliente.id\n" + 
           "AND cliente.id = " + Cust);
      shImg.add(null);
      format.add(0);
      SheetName.add("BSC_Licence_Features");
      // Same layout as the packet core licence sheet, built from the BSC licence tables.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "\tbsc.date AS DATE,\n" + 
           "\tbsc.name AS BSC,\n" + 
           "\tbsc.cnumber AS 'TARGET_ID',\n" + 
           "\tlicence_bsc.fea_code AS 'FEATURE_CODE',\n" + 
           "\tREPLACE(licence_bsc.fea_name, ',', '/') AS 'FEATURE_NAME',\n" + 
           "\tbsc_to_licence.capacity AS CAPACITY,\n" + 
           "\tbsc_to_licence.lk_usage AS 'USAGE',\n" + 
           "\t(SELECT COUNT(bsc_lk_file.filename) FROM bsc_lk_file WHERE bsc_lk_file.targetid = bsc.cnumber AND bsc.cnumber = TARGET_ID AND bsc_lk_file.fea_code = FEATURE_CODE) AS XML_FILES\n" + 
           "\tFROM\n" + 
           "\tcliente, bsc, bsc_to_licence, licence_bsc\n" + 
           "\tWHERE\n" + 
           "\tcliente.id = bsc.cliente_fk AND\n" + 
           "\tbsc.cnumber = bsc_to_licence.cnumber_fk AND\n" + 
           "\tlicence_bsc.fea_code = bsc_to_licence.fea_code_fk AND\n" + 
           "\tcliente.id = " + Cust +"\n" + 
           "\tORDER BY bsc.name");
      shImg.add(null);
      format.add(0);
      SheetName.add("BSC_License_Files");
      // Same layout as the packet core license file sheet, with SERIAL_NUMBER_PER_NE built the
      // same way from bsc_lk_file.
      Cmd.add("SELECT bsc.date AS DATE,\n" + 
           "\tcliente.name AS CUSTOMER,\n" + 
           "\tbsc.name AS BSC,\n" + 
           "\tbsc.cnumber AS CNUMBER,\n" + 
           "\tbsc_lk_file.filename AS FILENAME,\n" + 
           "\tbsc_lk_file.start_date AS START_DATE,\n" + 
           "\tbsc_lk_file.lfstate AS FEATURE_STATE,\n" + 
           "\tbsc_lk_file.orderid AS ORDER_ID,\n" + 
           "\tbsc_lk_file.customerid AS CUSTOMER_ID,\n" + 
           "\tbsc_lk_file.customername AS CUSTOMER_NAME,\n" + 
           "\tREPLACE(bsc_lk_file.licencename, ',', '/') AS LICENSE_NAME,\n" + 
           "\tbsc_lk_file.serialnumber AS SERIAL_NUMBER,\n" + 
           "\t((SELECT COUNT(bsc_lk_file.serialnumber) FROM bsc_lk_file WHERE bsc_lk_file.serialnumber = SERIAL_NUMBER AND bsc_lk_file.targetid = bsc.cnumber) /\n" + 
           "\t(SELECT COUNT(bsc_lk_file.licencename) FROM bsc_lk_file WHERE bsc_lk_file.serialnumber = SERIAL_NUMBER AND bsc_lk_file.targetid = bsc.cnumber)) AS SERIAL_NUMBER_PER_NE,     \n" + 
           "\tbsc_lk_file.fea_code AS FEATURE_CODE,\n" + 
           "\tREPLACE(bsc_lk_file.featurename, ',', '/') AS FEATURE_NAME,\n" + 
           "\tbsc_lk_file.max_value AS CAPACITY FROM bsc, cliente, bsc_lk_file WHERE\n" + 
           "\tbsc.cliente_fk = cliente.id AND cliente.id = '" + Cust +"' AND bsc.cnumber = bsc_lk_file.targetid");
      shImg.add(null);
      format.add(0);
      SheetName.add("BCF_Data");
      // NAME takes one BTS name of the BCF and drops its last character: "SITEA1" becomes "SITEA";
      // "-" when the BCF has no BTS. LIMIT 1 picks one matching BTS. TOTAL_TRX counts TRX of all
      // its BTS.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "bsc.date AS DATE,\n" + 
           "bsc.name AS BSC,\n" + 
           "bcf.bcf_id AS BCF,\n" + 
           "IFNULL((SELECT SUBSTRING(bts.bts_name, 1, CHAR_LENGTH(bts.bts_name) - 1) FROM bts WHERE bts.bcf_ident_fk = bcf.bcf_ident LIMIT 1), \"-\") AS NAME,\n" + 
           "bcf.bcf_type AS TYPE,\n" + 
           "IFNULL((SELECT bcf_sw_version.version_name FROM bcf_sw_version WHERE  bcf.sw_ver = bcf_sw_version.id), \"-\") AS 'SW-BUILD',\n" + 
           "IFNULL((SELECT bcf_sw_version.version_id FROM bcf_sw_version WHERE  bcf.sw_ver = bcf_sw_version.id), \"-\") AS 'SW-VERSION',\n" + 
           "(SELECT COUNT(trx.trx_id) FROM trx, bts WHERE\n" + 
           "      trx.bts_ident_fk = bts.bts_ident \n" + 
           "   AND\n" + 
           "      bts.bcf_ident_fk =  bcf.bcf_ident\n" + 
           ") TOTAL_TRX,\n" + 
           "bsc.state AS STATE\n" + 
           "    FROM bcf\n" + 
           "    INNER JOIN bsc\n" + 
           "       ON bcf.bsc_cnumber = bsc.cnumber\n" + 
           "    INNER JOIN cliente\n" + 
           "       ON bsc.cliente_fk = cliente.id AND cliente.id = "+ Cust);
      shImg.add(null);
      format.add(0);
      SheetName.add("BTS_Data");
      // The inner join from trx means BTS without TRX are absent. Grouping per BTS gives TOTAL_TRX
      // as its TRX count, and MASTER_BTS is YES when at least one of its TRX has trx_mbcch YES.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "bsc.date AS DATE,\n" + 
           "bsc.name AS BSC,\n" + 
           "bcf.bcf_id AS BCF,\n" + 
           "bts.bts_name AS BTS_NAME,\n" +
           "bts.bts_id AS BTS,\n" +
           "bts.lac AS LAC,\n" +
           "bts.ci AS CI,\n" +
           "bcf.bcf_type AS TYPE,\n" + 
           "IFNULL((SELECT bcf_sw_version.version_name FROM bcf_sw_version WHERE  bcf.sw_ver = bcf_sw_version.id), \"-\") AS 'SW-BUILD',\n" + 
           "IFNULL((SELECT bcf_sw_version.version_id FROM bcf_sw_version WHERE  bcf.sw_ver = bcf_sw_version.id), \"-\") AS 'SW-VERSION',\n" + 
           "bts.band AS BAND,\n" +
           "CASE ((SELECT COUNT(trx.trx_mbcch) FROM trx WHERE trx.bts_ident_fk = bts.bts_ident AND trx.trx_mbcch LIKE 'YES'))\n" + 
           "WHEN 0 THEN 'NO'\n" + 
           "ELSE 'YES'\n" + 
           "END\n AS MASTER_BTS,\n" +
           "COUNT(trx.trx_id) AS TOTAL_TRX,\n" + 
           " bsc.state AS STATE\n" + 
           " FROM trx\n" + 
           "    INNER JOIN bts\n" + 
           "       ON trx.bts_ident_fk =  bts.bts_ident\n" + 
           "    INNER JOIN bcf\n" + 
           "       ON bts.bcf_ident_fk = bcf.bcf_ident\n" + 
           "    INNER JOIN bsc\n" + 
           "       ON bcf.bsc_cnumber = bsc.cnumber\n" + 
           "    INNER JOIN cliente\n" + 
           "       ON bsc.cliente_fk = cliente.id AND cliente.id = "+ Cust +" \n" + 
           "    GROUP BY bts.bts_ident\n" + 
           "    ORDER BY bts.bts_ident");
      shImg.add(null);
      format.add(0);
      SheetName.add("BCF_Units");
      // REPLACE turns the text "null" in product code and version into "-"; plugInUnit falls back
      // to the unit's own description when BtsUnit has no entry for the product code.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "bcfUnit.date AS DATE,\n" + 
           "bsc.name AS BSC,\n" + 
           "bcf.bcf_id AS BCF,\n" +
           "IFNULL((SELECT SUBSTRING(bts.bts_name, 1, CHAR_LENGTH(bts.bts_name) - 1) FROM bts WHERE bts.bcf_ident_fk = bcf.bcf_ident LIMIT 1), \"-\") AS NAME,\n" +
           "bcf.bcf_type AS TYPE,\n" + 
           "REPLACE(bcfUnit.prodCode, 'null', '-') AS 'prodCode',\n" +
           "REPLACE(bcfUnit.version, 'null', '-') AS 'version',\n" +
           "bcfUnit.sernum AS serNum,\n" +
           "IFNULL((SELECT BtsUnit.item FROM BtsUnit WHERE BtsUnit.code = bcfUnit.prodCode), bcfUnit.prodDesc) AS plugInUnit,\n" +
           "IFNULL((SELECT BtsUnit.name FROM BtsUnit WHERE BtsUnit.code = bcfUnit.prodCode), \"-\") AS plugInDesc,\n" +
           "bsc.state AS STATE\n" + 
           "    FROM bcfUnit INNER JOIN bcf\n" +
           "    ON bcfUnit.bcfInd = bcf.bcf_ident\n" +
           "    INNER JOIN bsc\n" + 
           "       ON bcf.bsc_cnumber = bsc.cnumber\n" + 
           "    INNER JOIN cliente\n" + 
           "       ON bsc.cliente_fk = cliente.id AND cliente.id = " + Cust + "\n" + 
           " ORDER BY bsc.name");
      shImg.add(null);
      format.add(0);
      SheetName.add("BSC_RAM_Memory");
      // Same unit filter as the packet core RAM sheet: units with memory -1 or main_piu "null" are
      // left out by the join.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "\tbsc.date AS DATE,\n" + 
           "\tbsc.name AS NAME,\n" + 
           "\tbsc.cnumber AS CNUMBER,\n" + 
           "\tbsc.type AS BSC_TYPE,\n" + 
           "\tunits_bsc.type AS UNIT,\n" + 
           "\tunits_bsc.id AS ID,\n" + 
           "\tIFNULL(units_bsc.main_piu, \"NULL\") AS PIU,\n" + 
           "\tIFNULL((CASE units_bsc.memory\n" + 
           "\t    WHEN -1 THEN '-'\n" + 
           "\t    ELSE units_bsc.memory\n" + 
           "\t END\n" + 
           "\t), \"NULL\") AS 'MEMORY(MB)',\n" + 
           "\tunits_bsc.state AS STATE\n" + 
           "\tFROM units_bsc\n" + 
           "\tJOIN bsc\n" + 
           "\t   ON units_bsc.cnumber = bsc.cnumber AND units_bsc.memory <> -1 AND units_bsc.main_piu <> \"null\"\n" + 
           "\tJOIN cliente\n" + 
           "\t   ON bsc.cliente_fk = cliente.id AND cliente.id = " + Cust + "\n" + 
           "\tORDER BY bsc.name");
      shImg.add(null);
      format.add(0);
      SheetName.add("BSC_PlugIn_Units");
      // One row per plug-in unit of each BSC with its rack, cartridge and track.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "\tbsc.name AS BSC,\n" + 
           "\tbsc.type as TYPE,\n" + 
           "\tplugin_units_bsc.unit_type AS UNIT,\n" + 
           "\tplugin_units_bsc.unit_id AS ID,\n" + 
           "\tplugin_units_bsc.type AS 'PLUGIN-UNIT',\n" + 
           "\tplugin_units_bsc.id AS 'PLUGIN-UNIT-ID',\n" + 
           "\tplugin_units_bsc.rack AS 'RACK',\n" + 
           "\tplugin_units_bsc.cartridge AS 'CARTRIDGE',\n" + 
           "\tplugin_units_bsc.track AS 'TRACK'\n" + 
           "\tFROM plugin_units_bsc JOIN\n" + 
           "\tbsc ON\n" + 
           "\t   plugin_units_bsc.cnumber = bsc.cnumber\n" + 
           "\tJOIN cliente ON\n" + 
           "\t   bsc.cliente_fk = cliente.id AND cliente.id = " + Cust);
     shImg.add(null);
      format.add(0);
      SheetName.add("BSC_PCU_Types");
   	  // One row per BSC with a count of each of six PCU types; HAVING drops BSCs whose six counts
   	  // sum to 0, so counts 0, 0, 2, 0, 0, 0 keep the row.
   	  Cmd.add("SELECT\n" + 
   	  "\tbsc.date AS DATE,\n" + 
   	  "\tcliente.name AS CUSTOMER,\n" + 
   	  "\tbsc.name AS BSC,\n" + 
   	  "\tbsc.type AS TYPE,\n" + 
   	  "\tbsc.swver AS SW,\n" + 
   	  "\t(SELECT COUNT(plugin_units_bsc.type) FROM plugin_units_bsc WHERE plugin_units_bsc.cnumber = bsc.cnumber AND plugin_units_bsc.type = 'PCU2_E') AS PCU2_E,\n" + 
   	  "\t(SELECT COUNT(plugin_units_bsc.type) FROM plugin_units_bsc WHERE plugin_units_bsc.cnumber = bsc.cnumber AND plugin_units_bsc.type = 'PCU2_D') AS PCU2_D,\n" + 
   	  "\t(SELECT COUNT(plugin_units_bsc.type) FROM plugin_units_bsc WHERE plugin_units_bsc.cnumber = bsc.cnumber AND plugin_units_bsc.type = 'PCU_B') AS PCU_B,\n" + 
   	  "\t(SELECT COUNT(plugin_units_bsc.type) FROM plugin_units_bsc WHERE plugin_units_bsc.cnumber = bsc.cnumber AND plugin_units_bsc.type = 'PCU_S') AS PCU_S,\n" + 
   	  "\t(SELECT COUNT(plugin_units_bsc.type) FROM plugin_units_bsc WHERE plugin_units_bsc.cnumber = bsc.cnumber AND plugin_units_bsc.type = 'PCU_T') AS PCU_T,\n" + 
   	  "\t(SELECT COUNT(plugin_units_bsc.type) FROM plugin_units_bsc WHERE plugin_units_bsc.cnumber = bsc.cnumber AND plugin_units_bsc.type = 'PCU') AS PCU\n" + 
   	  "\tFROM bsc, cliente\n" + 
   	  "\tWHERE bsc.cliente_fk = cliente.id AND cliente.id = " + Cust + "\n" + 
   	"\tHAVING (PCU2_E + PCU2_D + PCU_B + PCU_S + PCU_T + PCU) > 0");
   	  
      //**=========================== END EXCEL SHEETS
      int rows = 0;
      // Every sheet runs in turn, and the returned row counts are summed.
      for (int i = 0; i < Cmd.size(); i++)
      {
         rows += Conv2Excel(Cmd.get(i), format.get(i), SheetName.get(i), Cust, shImg.get(i));
      }
      // A workbook whose sheets all returned 0 rows is not written, though its temporary data is
      // still disposed below.
      if (rows > 0){
         try (FileOutputStream out = new FileOutputStream(FileName)){ 
            wb.write(out);
         } 
         catch (FileNotFoundException ex) 
         { 
            ex.printStackTrace();
         } 
         catch (IOException ex) 
         { 
            ex.printStackTrace();
         }
      }
      // Runs whether or not the file was written; wb keeps pointing at this disposed workbook
      // until the next creator assigns a new one.
      wb.dispose();
   }
   /**
    * Builds the 3G workbook from the rnc, wbts and wcel tables, in the same steps as the 2G
    * creator; its name lookup uses the field con rather than a local connection.
    */
   private void Create3G(String Cust)
   {
      wb = new SXSSFWorkbook(-1); // turn off auto-flushing and accumulate all rows in memory
      // Default used when the name lookup throws; unlike the 2G and packet core defaults it is an
      // absolute path.
      String FileName = "/tmp/foo.xlsx";
      String CustName = "General";
      List <String> SheetName = new ArrayList();
      List <String> Cmd = new ArrayList();
      List <SheetImage> shImg = new ArrayList();
      List <Integer> format = new ArrayList();
      String Date = getDate("3G", Cust);
      try
      { 
         // Overwrites the field con; the finally block below closes it, and Conv2Excel replaces it
         // again for each sheet.
         con = null;
         con = connect(con);
         Statement st = con.createStatement();
         ResultSet res = st.executeQuery("SELECT cliente.name FROM cliente WHERE cliente.id = " + Cust);
         while (res.next())//nxt row
         {
            CustName = res.getObject(1).toString();
         }
         // Example: customer "Acme", date "2020-01-02" and DestPath "/tmp/" give
         // "/tmp/Acme_RadioAccess_3G_2020-01-02.xlsx".
         FileName = this.DestPath + CustName + "_RadioAccess_3G_" + Date + ".xlsx";
      }
      catch(SQLException | NullPointerException ex)
      {
         ex.printStackTrace();
      }
      finally
      {
         close(con);
      }
   //**========================== EXCEL CONFIG TABLE
   /*
   Each table has these next attributes:
   shImg: images to draw on the sheet (null => no graphics to show)
   format: 0 (numeric values written as numbers) 1 (all values written as text)
   SheetName
   Cmd (SQL command)
   */
      shImg.add(null);
      format.add(0);
      SheetName.add("RNC_Data");
      // One row per RNC with counts of its WBTS and, through wbts, of its WCEL.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "\trnc.rnc_id AS RNC_ID,\n" +
           "\trnc.date AS DATE,\n" + 
           "\trnc.name AS NAME,\n" + 
           "\trnc.cnumber AS CNUMBER,\n" + 
           "\trnc.ip AS IP, \n" + 
           "\trnc.oms_ip AS OMS_IP_PRIM,\n" + 
           "\trnc.oms_ip_sec AS OMS_IP_SEC,\n" + 
           "\trnc.swver AS SWVER,\n" + 
           "\trnc.cd AS CD,\n" + 
           "\tIFNULL(rnc.spc, \"-\") AS SPC,\n" + 
           "\trnc.type AS TYPE,\n" + 
           "\trnc.icsus AS ICSUS,\n" + 
           "\t(SELECT COUNT(wbts.wbts_id) FROM wbts WHERE wbts.rnc_cnumber = rnc.cnumber) AS WBTSs,\n" + 
           "\t(SELECT COUNT(wcel.wcel_id) FROM wcel, wbts WHERE wcel.wbts_ident_fk = wbts.wbts_ident AND wbts.rnc_cnumber = rnc.cnumber) AS WCELs,\n" + 
           "\trnc.location AS LOCATION,\n" + 
           "\trnc.state AS STATE\n" + 
           "\t   FROM rnc\n" + 
           "\t   INNER JOIN cliente\n" + 
           "\t      ON rnc.cliente_fk = cliente.id AND cliente.id = " + Cust + "\n" + 
           "\t    GROUP BY rnc.cnumber ORDER BY rnc.name"); 
      shImg.add(null);
      format.add(1);
      SheetName.add("RNC_PRFILE");
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "rnc.name AS RNC,\n" + 
           "rnc.cnumber AS TARGET_ID,\n" + 
           "rnc_prfile.parameter_class AS CLASS,\n" + 
           "rnc_prfile.parameter_name AS CLASS_NAME,\n" + 
           "rnc_prfile.identifier AS IDENTIFIER,\n" + 
           "rnc_prfile.name_of_parameter AS NAME_OF_PARAMETER,\n" + 
           "rnc_prfile.value AS VALUE,\n" + 
           "rnc_prfile.change_possibility AS CHANGE_POSSIBILITY \n" + 
           "FROM rnc_prfile INNER JOIN rnc ON\n" + 
           "rnc_prfile.target_id = rnc.cnumber \n" + 
           "INNER JOIN cliente ON\n" + 
           "rnc.cliente_fk = cliente.id\n" + 
           "AND cliente.id = " + Cust);
      shImg.add(null);
      format.add(1);
      SheetName.add("RNC_FIFILE");
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "rnc.name AS RNC,\n" + 
           "rnc.cnumber AS TARGET_ID,\n" + 
           "rnc_fifile.parameter_class AS CLASS,\n" + 
           "rnc_fifile.parameter_name AS CLASS_NAME,\n" + 
           "rnc_fifile.identifier AS IDENTIFIER,\n" + 
           "rnc_fifile.name_of_parameter AS NAME_OF_PARAMETER,\n" + 
           "rnc_fifile.activation_status AS ACTIVATION_STATUS\n" + 
           "FROM rnc_fifile INNER JOIN rnc ON\n" + 
           "rnc_fifile.target_id = rnc.cnumber \n" + 
           "INNER JOIN cliente ON\n" + 
           "rnc.cliente_fk = cliente.id\n" + 
           "AND cliente.id = " + Cust);
      shImg.add(null);
      format.add(0);
      SheetName.add("RNC_IUCS");
      // CNDomainVersion is mapped in the query: 0 gives "-", 1 gives "R99", 2 to 10 give "Rel4" to
      // "Rel12" (3 becomes "Rel5"), and other values pass through, written as numbers under format
      // 0.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "       rnc.name AS RNC,\n" + 
           "       IFNULL(rnc.spc, \"-\") AS OPC,\n" + 
           "       iucs_rnc.NetworkInd AS NETWORK,\n" + 
           "       iucs_rnc.SignPointCode AS DPC,\n" + 
           "       CASE iucs_rnc.CNDomainVersion\n" + 
           "          WHEN 0 THEN '-'\n" + 
           "          WHEN 1 THEN 'R99'\n" + 
           "          WHEN 2 THEN 'Rel4'\n" + 
           "          WHEN 3 THEN 'Rel5'\n" + 
           "          WHEN 4 THEN 'Rel6'\n" + 
           "          WHEN 5 THEN 'Rel7'\n" + 
           "          WHEN 6 THEN 'Rel8'\n" + 
           "          WHEN 7 THEN 'Rel9'\n" + 
           "          WHEN 8 THEN 'Rel10'\n" + 
           "          WHEN 9 THEN 'Rel11'\n" + 
           "          WHEN 10 THEN 'Rel12'\n" + 
           "          ELSE iucs_rnc.CNDomainVersion\n" + 
           "       END as CNVer\n" + 
           "       FROM iucs_rnc \n" + 
           "       INNER JOIN rnc ON\n" + 
           "         rnc.cnumber = iucs_rnc.rnc_cnumber\n" + 
           "       INNER JOIN cliente ON\n" + 
           "         rnc.cliente_fk = cliente.id AND cliente.id = "+ Cust +" ORDER BY rnc.name;");
      shImg.add(null);
      format.add(0);
      SheetName.add("RNC_IUPS");
      // Same mapping as the IuCS sheet, applied to iups_rnc.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "       rnc.name AS RNC,\n" + 
           "       IFNULL(rnc.spc, \"-\") AS OPC,\n" + 
           "       iups_rnc.NetworkInd AS NETWORK,\n" + 
           "       iups_rnc.SignPointCode AS DPC,\n" + 
           "       CASE iups_rnc.CNDomainVersion\n" + 
           "          WHEN 0 THEN '-'\n" + 
           "          WHEN 1 THEN 'R99'\n" + 
           "          WHEN 2 THEN 'Rel4'\n" + 
           "          WHEN 3 THEN 'Rel5'\n" + 
           "          WHEN 4 THEN 'Rel6'\n" + 
           "          WHEN 5 THEN 'Rel7'\n" + 
           "          WHEN 6 THEN 'Rel8'\n" + 
           "          WHEN 7 THEN 'Rel9'\n" + 
           "          WHEN 8 THEN 'Rel10'\n" + 
           "          WHEN 9 THEN 'Rel11'\n" + 
           "          WHEN 10 THEN 'Rel12'\n" + 
           "          ELSE iups_rnc.CNDomainVersion\n" + 
           "       END as CNVer\n" + 
           "       FROM iups_rnc \n" + 
           "       INNER JOIN rnc ON\n" + 
           "         rnc.cnumber = iups_rnc.rnc_cnumber\n" + 
           "       INNER JOIN cliente ON\n" + 
           "         rnc.cliente_fk = cliente.id AND cliente.id = "+ Cust +" ORDER BY rnc.name");
      shImg.add(null);
      format.add(0);
      SheetName.add("RNC_IUR");
      // Same mapping, applied to NRncVersion of each neighbouring RNC listed for the RNC.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "       rnc.name AS RNC,\n" + 
           "       IFNULL(rnc.spc, \"-\") AS OPC,\n" + 
           "       iur_rnc.NetworkInd AS NETWORK,\n" + 
           "       iur_rnc.SignPointCode AS DPC,\n" + 
           "       iur_rnc.NRncId AS NRncId,\n" + 
           "       CASE iur_rnc.NRncVersion\n" + 
           "          WHEN 0 THEN '-'\n" + 
           "          WHEN 1 THEN 'R99'\n" + 
           "          WHEN 2 THEN 'Rel4'\n" + 
           "          WHEN 3 THEN 'Rel5'\n" + 
           "          WHEN 4 THEN 'Rel6'\n" + 
           "          WHEN 5 THEN 'Rel7'\n" + 
           "          WHEN 6 THEN 'Rel8'\n" + 
           "          WHEN 7 THEN 'Rel9'\n" + 
           "          WHEN 8 THEN 'Rel10'\n" + 
           "          WHEN 9 THEN 'Rel11'\n" + 
           "          WHEN 10 THEN 'Rel12'\n" + 
           "          ELSE iur_rnc.NRncVersion\n" + 
           "       END as NRNCVer\n" + 
           "       FROM iur_rnc \n" + 
           "       INNER JOIN rnc ON\n" + 
           "         rnc.cnumber = iur_rnc.rnc_cnumber\n" + 
           "       INNER JOIN cliente ON\n" + 
           "         rnc.cliente_fk = cliente.id AND cliente.id = "+ Cust +" ORDER BY rnc.name;");
      shImg.add(null);
      format.add(0);
      SheetName.add("RNC_License_Features");
      // Same layout as the 2G licence sheet, built from the RNC licence tables.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "\trnc.date AS DATE,\n" + 
           "\trnc.name AS RNC,\n" + 
           "\trnc.cnumber AS TARGET_ID,\n" + 
           "\tlicence_rnc.fea_code AS 'FEATURE_CODE',\n" + 
           "\tREPLACE(licence_rnc.fea_name, ',', '/') AS 'FEATURE_NAME',\n" + 
           "\trnc_to_licence.capacity AS CAPACITY ,\n" + 
           "\trnc_to_licence.lk_usage AS 'USAGE' ,\n" + 
           "\t(SELECT COUNT(rnc_lk_file.filename) FROM rnc_lk_file WHERE rnc_lk_file.targetid = rnc.cnumber AND rnc.cnumber = TARGET_ID AND rnc_lk_file.fea_code = FEATURE_CODE) AS XML_FILES\n" + 
           "\tFROM\n" + 
           "\tcliente, rnc, rnc_to_licence, licence_rnc\n" + 
           "\tWHERE\n" + 
           "\tcliente.id = rnc.cliente_fk AND\n" + 
           "\trnc.cnumber = rnc_to_licence.cnumber_fk AND\n" + 
           "\tlicence_rnc.fea_code = rnc_to_licence.fea_code_fk AND\n" + 
           "\tcliente.id = " + Cust + "\n" + 
           "\tORDER BY rnc.name");
      shImg.add(null);
      format.add(0);
      SheetName.add("RNC_License_Files");
      // Same layout as the 2G license file sheet, with SERIAL_NUMBER_PER_NE built the same way
      // from rnc_lk_file.
      Cmd.add("SELECT rnc.date AS DATE,\n" + 
           "\tcliente.name AS CUSTOMER,\n" + 
           "\trnc.name AS RNC,\n" + 
           "\trnc.cnumber AS CNUMBER,\n" + 
           "\trnc_lk_file.filename AS FILENAME,\n" + 
           "\trnc_lk_file.start_date AS START_DATE,\n" + 
           "\trnc_lk_file.lfstate AS FEATURE_STATE,\n" + 
           "\trnc_lk_file.orderid AS ORDER_ID,\n" + 
           "\trnc_lk_file.customerid AS CUSTOMER_ID,\n" + 
           "\trnc_lk_file.customername AS CUSTOMER_NAME,\n" + 
           "\tREPLACE(rnc_lk_file.licencename, ',', '/') AS LICENSE_NAME,\n" + 
           "\trnc_lk_file.serialnumber AS SERIAL_NUMBER,\n" + 
           "\t((SELECT COUNT(rnc_lk_file.serialnumber) FROM rnc_lk_file WHERE rnc_lk_file.serialnumber = SERIAL_NUMBER AND rnc_lk_file.targetid = rnc.cnumber) /\n" + 
           "\t(SELECT COUNT(rnc_lk_file.licencename) FROM rnc_lk_file WHERE rnc_lk_file.serialnumber = SERIAL_NUMBER AND rnc_lk_file.targetid = rnc.cnumber)) AS SERIAL_NUMBER_PER_NE, \n" + 
           "\trnc_lk_file.fea_code AS FEATURE_CODE,\n" + 
           "\tREPLACE(rnc_lk_file.featurename, ',', '/') AS FEATURE_NAME,\n" + 
           "\trnc_lk_file.max_value AS CAPACITY FROM rnc, cliente, rnc_lk_file WHERE\n" + 
           "\trnc.cliente_fk = cliente.id AND cliente.id = '" + Cust + "' AND rnc.cnumber = rnc_lk_file.targetid");
      shImg.add(null);
      format.add(0);
      SheetName.add("WBTS_Data");
      // RfModules and systemModules count modules reached through wbtsMRBTS; the next three
      // columns count system modules with one listed product code each. LOCATION is "-" when the
      // WBTS has no wbtsFtm row.
      Cmd.add("SELECT cliente.name AS CUSTOMER, rnc.date AS DATE, rnc.name AS RNC, wbts.wbts_id AS WBTS_ID, IFNULL(wbts.wbts_name,\"-\") AS WBTS_NAME, wbts.wbts_ip AS WBTS_IP, wbts.wbts_trm AS TRM,\n" + 
           "\twbts.wbts_type AS TYPE, wbts.wbts_sw AS SW,\n" + 
           "\t(select COUNT(wbtsRmod.prodCode) FROM wbtsRmod \n" +
           "\t     INNER JOIN wbtsMRBTS\n" +
           "\t     ON wbtsMRBTS.ind = wbtsRmod.mrbtsInd\n" +
           "\t     WHERE wbtsMRBTS.wbtsInd = wbts.wbts_ident) RfModules,\n" +
           "\t(select COUNT(wbtsSmod.prodCode) FROM wbtsSmod \n" +
           "\t     INNER JOIN wbtsMRBTS\n" +
           "\t     ON wbtsMRBTS.ind = wbtsSmod.mrbtsInd\n" +
           "\t     WHERE wbtsMRBTS.wbtsInd = wbts.wbts_ident) systemModules,\n" +
           "\t(select COUNT(wbtsSmod.prodCode) FROM wbtsSmod\n" + 
           "\tINNER JOIN wbtsMRBTS\n" +
           "\tON wbtsMRBTS.ind = wbtsSmod.mrbtsInd\n" +
           "\tWHERE wbtsMRBTS.wbtsInd = wbts.wbts_ident\n" +
           "\tAND wbtsSmod.prodCode = '472181A') FSMF,\n" +
           "\t(select COUNT(wbtsSmod.prodCode) FROM wbtsSmod\n" + 
           "\tINNER JOIN wbtsMRBTS\n" +
           "\tON wbtsMRBTS.ind = wbtsSmod.mrbtsInd\n" +
           "\tWHERE wbtsMRBTS.wbtsInd = wbts.wbts_ident\n" +
           "\tAND wbtsSmod.prodCode = '471469A') FSME,\n" +
           "\t(select COUNT(wbtsSmod.prodCode) FROM wbtsSmod\n" + 
           "\tINNER JOIN wbtsMRBTS\n" +
           "\tON wbtsMRBTS.ind = wbtsSmod.mrbtsInd\n" +
           "\tWHERE wbtsMRBTS.wbtsInd = wbts.wbts_ident\n" +
           "\tAND wbtsSmod.prodCode = '470036A') FSMB,\n" +
           "\tIFNULL((SELECT wbtsFtm.locationName FROM wbtsFtm WHERE wbtsFtm.wbtsInd = wbts.wbts_ident), \"-\") AS LOCATION,\n" + 
           "\trnc.state AS STATE\n" + 
           "\t  FROM wbts\n" + 
           "\t  INNER JOIN rnc\n" + 
           "\t     ON wbts.rnc_cnumber = rnc.cnumber\n" + 
           "\t  INNER JOIN cliente\n" + 
           "\t     ON rnc.cliente_fk = cliente.id AND cliente.id = " + Cust + "\n" +
           "\t  ORDER BY rnc.name");
      shImg.add(null);
      format.add(0);
      SheetName.add("WCEL_Data");
      // One row per WCEL with its WBTS and RNC data; the inner joins drop cells whose WBTS or RNC
      // is missing.
      Cmd.add("SELECT cliente.name AS CUSTOMER, rnc.date AS DATE, rnc.name AS RNC, wbts.wbts_id AS WBTS_ID, IFNULL(wbts.wbts_name,\"-\") AS WBTS_NAME, wbts.wbts_ip AS WBTS_IP, wbts.wbts_trm AS TRM,\n" +
           "\twbts.wbts_type AS TYPE, wbts.wbts_sw AS SW, wcel.wcel_id AS WCEL_ID, wcel.cell_id AS CELL_ID, wcel.lac AS LAC, wcel.sac AS SAC, wcel.rac AS RAC, wcel.freq AS FREQ,\n" +
           "\twcel.dl_scc AS SCC, wcel.cell_range AS CELL_RANGE, rnc.state AS STATE\n" +
           "\t  FROM wcel\n" +
           "\t  INNER JOIN wbts\n" +
           "\t     ON wcel.wbts_ident_fk =  wbts.wbts_ident\n" +
           "\t  INNER JOIN rnc\n" +
           "\t     ON wbts.rnc_cnumber = rnc.cnumber\n" +
           "\t  INNER JOIN cliente\n" + 
           "\t     ON rnc.cliente_fk = cliente.id AND cliente.id = " + Cust + "\n" +
           "\t  ORDER BY rnc.name");
      shImg.add(null);
      format.add(0);
      SheetName.add("WBTS_Units");
      // UnitName and UnitDesc come from BtsUnit by product code, "-" when that code is not listed.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" +
           "\trnc.name AS RNC,\n" +
           "\trnc.Date AS DATE,\n" +
           "\tIFNULL(wbts.wbts_name,\"-\") AS WBTS_NAME,\n" +
           "\twbts.wbts_id AS WBTS_ID,\n" +
           "\twbts.wbts_ip AS IP,\n" +
           "\twbtsHwList.prodCode AS proCode,\n" +
           "\tIFNULL((SELECT BtsUnit.item FROM BtsUnit WHERE  BtsUnit.code = wbtsHwList.prodCode), \"-\") AS 'UnitName',\n" +
           "\tIFNULL((SELECT BtsUnit.name FROM BtsUnit WHERE  BtsUnit.code = wbtsHwList.prodCode), \"-\") AS 'UnitDesc',\n" +
           "\twbtsHwList.serNum AS serNumber\n" +
           "FROM wbtsHwList\n" +
           "INNER JOIN wbts ON\n" +
           "\twbtsHwList.wbtsInd = wbts.wbts_ident \n" +
           "INNER JOIN rnc ON\n" +
           "\twbts.rnc_cnumber = rnc.cnumber \n" +
           "INNER JOIN cliente ON\n" +
           "\trnc.cliente_fk = cliente.id \n" +
           "AND\n" +
           "\tcliente.id = "+Cust);
      shImg.add(null);
      format.add(0);
      SheetName.add("WBTS_NtpServers");
      // The join chain runs from NTP entries through wbtsIntp, wbtsIpno and wbtsFtm to the WBTS,
      // so a WBTS without NTP entries has no row.
      Cmd.add("SELECT cliente.name AS CUSTOMER, \n" + 
           "   rnc.date AS DATE, \n" + 
           "   rnc.name AS RNC, \n" + 
           "   IFNULL(wbts.wbts_id, \"-\") AS WBTS,\n" + 
           "   wbts.wbts_name AS WBTS_NAME,\n" + 
           "   IFNULL(wbtsNtp.ip, \"-\") AS NTP_SERVER \n" + 
           "   FROM wbtsNtp \n" + 
           "   INNER JOIN wbtsIntp ON\n" + 
           "      wbtsNtp.intpInd = wbtsIntp.ind\n" + 
           "   INNER JOIN wbtsIpno ON\n" + 
           "      wbtsIntp.ipnoInd = wbtsIpno.ind\n" + 
           "   INNER JOIN wbtsFtm ON \n" + 
           "      wbtsIpno.ftmInd = wbtsFtm.ind\n" + 
           "   INNER JOIN wbts ON\n" + 
           "      wbtsFtm.wbtsInd = wbts.wbts_ident\n" + 
           "   INNER JOIN rnc ON\n" + 
           "      wbts.rnc_cnumber = rnc.cnumber\n" + 
           "   INNER JOIN cliente ON \n" + 
           "      rnc.cliente_fk = cliente.id\n" + 
           "   AND\n" + 
           "      cliente.id = " + Cust);
      shImg.add(null);
      format.add(0);
      SheetName.add("IPA_RNC_Units");
      // Memory, CHMS, SHMS and PPA show "-" for -1; under format 0 that "-" stays text while other
      // values become numeric cells.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "\trnc.date AS DATE,\n" + 
           "\trnc.name AS NAME,\n" + 
           "\trnc.cnumber AS CNUMBER,\n" + 
           "\trnc.type AS RNC_TYPE,\n" + 
           "\tunits_rnc.type AS UNIT,\n" + 
           "\tunits_rnc.id AS ID,\n" + 
           "\tunits_rnc.pluginunit AS PIU,\n" + 
           "\t(CASE units_rnc.memory\n" + 
           "\t    WHEN -1 THEN '-'\n" + 
           "\t    ELSE units_rnc.memory\n" + 
           "\t END\n" + 
           "\t) AS 'MEMORY(MB)',\n" + 
           "\t(CASE units_rnc.chms\n" + 
           "\t    WHEN -1 THEN '-'\n" + 
           "\t    ELSE units_rnc.chms\n" + 
           "\t END\n" + 
           "\t) AS 'CHMS',\n" + 
           "\t(CASE units_rnc.shms\n" + 
           "\t    WHEN -1 THEN '-'\n" + 
           "\t    ELSE units_rnc.shms\n" + 
           "\t END\n" + 
           "\t) AS 'SHMS',\n" + 
           "\t(CASE units_rnc.ppa\n" + 
           "\t    WHEN -1 THEN '-'\n" + 
           "\t    ELSE units_rnc.ppa\n" + 
           "\t END\n" + 
           "\t) AS 'PPA',\n" + 
           "\tunits_rnc.iti AS hwCode,\n" + 
           "\tunits_rnc.sen AS serNum,\n" + 
           "\tunits_rnc.state AS STATE\n" + 
           "\tFROM units_rnc\n" + 
           "\tJOIN rnc\n" + 
           "\t   ON units_rnc.cnumber = rnc.cnumber\n" + 
           "\tJOIN cliente\n" + 
           "\t   ON rnc.cliente_fk = cliente.id AND cliente.id = " + Cust + "\n" + 
           "\tORDER BY rnc.name");
      shImg.add(null);
      format.add(0);
      SheetName.add("mcRNC_Units");
      // One row per mcRNC hardware item with its product and board data.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" +
           "rnc.date AS DATE,\n" +
           "rnc.name AS NAME,\n" +
           "rnc.cnumber AS CNUMBER,\n" + 
           "hw_mcrnc.unit_name AS UNIT,\n" +
           "hw_mcrnc.unit_id AS ID,\n" +
           "hw_mcrnc.chassis AS CHASSIS,\n" +
           "hw_mcrnc.pos AS POSITION,\n" +
           "hw_mcrnc.prod_manufacturer AS PROD_MANUFACTURER,\n" +
           "hw_mcrnc.prod_name AS PROD_NAME,\n" +
           "hw_mcrnc.prod_partnumber AS PROD_PART_NUMBER,\n" +
           "hw_mcrnc.prod_version AS PROD_VERSION,\n" +
           "hw_mcrnc.prod_serial AS PROD_SERIAL,\n" +
           "hw_mcrnc.prod_fileid AS PROD_FILE_ID,\n" +
           "hw_mcrnc.prod_custom AS PROD_CUSTOM_INFO,\n" +
           "hw_mcrnc.board_mfg_date AS BOARD_MFG_DATE,\n" +
           "hw_mcrnc.board_manufacturer AS BOARD_MANUFACTURER,\n" +
           "hw_mcrnc.board_name AS BOARD_NAME,\n" +
           "hw_mcrnc.board_serial AS BOARD_SERIAL,\n" +
           "hw_mcrnc.board_part_number AS BOARD_PART_NUMBER\n" +
           "FROM hw_mcrnc\n" +
           "JOIN rnc\n" + 
           "   ON hw_mcrnc.rnc_cnumber = rnc.cnumber\n" +
           "JOIN cliente\n" + 
           "   ON rnc.cliente_fk = cliente.id AND cliente.id = " + Cust +"\n" + 
           "ORDER BY rnc.name;");
      
      //**=========================== END EXCEL SHEETS
      int rows = 0;
      for (int i = 0; i < Cmd.size(); i++)
      {
         // The 3G creator prints the text of every query to standard output before running any of
         // them.
         System.out.println (Cmd.get(i));
      }
      // Runs the sheets in list order, summing their data row counts.
      for (int i = 0; i < Cmd.size(); i++)
      {
         rows += Conv2Excel(Cmd.get(i), format.get(i), SheetName.get(i), Cust, shImg.get(i));
      }
      
      // Same rule as the other creators: nothing is written unless some sheet had data rows.
      if (rows > 0){
         try (FileOutputStream out = new FileOutputStream(FileName)){ 
            wb.write(out);
         } 
         catch (FileNotFoundException ex) 
         { 
            ex.printStackTrace();
         } 
         catch (IOException ex) 
         { 
            ex.printStackTrace();
         }
      }
      // Clears the temporary data of this workbook whether or not it was written.
      wb.dispose();
   }
   /**
    * Builds the 4G workbook from the mrbts, lnbts and lncel tables and their transport tables, in
    * the same steps as the 3G creator, including the use of the field con for the name lookup.
    */
   private void Create4G(String Cust)
   {
   
      wb = new SXSSFWorkbook(-1); // turn off auto-flushing and accumulate all rows in memory
      String CustName = "General";
      String FileName = "/tmp/foo.xlsx";
      List <String> SheetName = new ArrayList();
      List <String> Cmd = new ArrayList();
      List <SheetImage> shImg = new ArrayList();
      List <Integer> format = new ArrayList();
      String Date = getDate("4G", Cust);
      try
      { 
         // Replaces the field connection, as in the 3G creator.
         con = null;
         con = connect(con);
         Statement st = con.createStatement();
         ResultSet res = st.executeQuery("SELECT cliente.name FROM cliente WHERE cliente.id = " + Cust);
         while (res.next())//nxt row
         {
            CustName = res.getObject(1).toString();
         }
         FileName = this.DestPath + CustName + "_RadioAccess_4G_" + Date + ".xlsx";
      }
      catch(SQLException | NullPointerException ex)
      {
         ex.printStackTrace();
      }
      finally
      {
         close(con);
      }
   
   
   //**========================== EXCEL CONFIG TABLE
   /*
   Each table has these next attributes:
   shImg: images to draw on the sheet (null => no graphics to show)
   format: 0 (numeric values written as numbers) 1 (all values written as text)
   SheetName
   Cmd (SQL command)
   */
      shImg.add(null);
      format.add(0);
      SheetName.add("MRBTS_Data");
      // One row per LNBTS. Each IFNULL subquery must find at most one ftm or ipno row for the
      // LNBTS, otherwise the query fails and the sheet gets no rows; "NULL" text marks a missing
      // one.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "\tmrbts.Date AS DATE,\n" + 
           "\tCAST(mrbts.Id AS INT) AS MRBTS_ID,\n" + 
           "\tCAST(lnbts.Id AS INT) AS LNBTS_ID,\n" + 
           "\tlnbts.Name AS LNBTS_NAME,\n" + 
           "\tlnbts.SwVersion AS SW_VERSION,\n" + 
           "\t(select COUNT(Smod.prodCode) FROM Smod WHERE mrbts.ind = Smod.mrbtsInd) systemModules,\n" + 
           "\t(select COUNT(Rmod.prodCode) FROM Rmod WHERE mrbts.ind = Rmod.mrbtsInd) rfModules,\n" + 
           "\tIFNULL((SELECT ftm.softwareReleaseVersion FROM ftm WHERE ftm.LnBtsInd = lnbts.Ind), \"NULL\") AS FTM_SW_REL,\n" + 
           "\tIFNULL((SELECT ipno.mPlaneIpAddress FROM ftm, ipno WHERE ftm.LnBtsInd = lnbts.Ind AND ipno.FtmInd = ftm.ind ), \"NULL\") AS OEM_IP,\n" + 
           "\tIFNULL((SELECT ipno.cPlaneIpAddress FROM ftm, ipno WHERE ftm.LnBtsInd = lnbts.Ind AND ipno.FtmInd = ftm.ind ), \"NULL\") AS CPLANE_IP,\n" + 
           "\tIFNULL((SELECT ipno.uPlaneIpAddress FROM ftm, ipno WHERE ftm.LnBtsInd = lnbts.Ind AND ipno.FtmInd = ftm.ind ), \"NULL\") AS UPLANE_IP,\n" + 
           "\tIFNULL((SELECT ipno.oamIpAddr FROM ftm, ipno WHERE ftm.LnBtsInd = lnbts.Ind AND ipno.FtmInd = ftm.ind ), \"NULL\") AS OMS_IP_MAIN,\n" + 
           "\tIFNULL((SELECT ipno.secOmsIpAddr FROM ftm, ipno WHERE ftm.LnBtsInd = lnbts.Ind AND ipno.FtmInd = ftm.ind ), \"NULL\") AS OMS_IP_SEC,\n" + 
           "\tIFNULL((SELECT ftm.locationName FROM ftm WHERE ftm.LnBtsInd = lnbts.Ind ), \"NULL\") AS LOCATION\n" + 
           "\tFROM lnbts INNER JOIN mrbts ON\n" + 
           "\t   lnbts.MrBtsInd = mrbts.Ind\n" + 
           "\tINNER JOIN cliente ON\n" + 
           "\t   mrbts.CustomerId = cliente.id\n" + 
           "\t   AND cliente.id = " + Cust);
      shImg.add(null);
      format.add(0);
      SheetName.add("LNCEL_Data");
      // One row per LNCEL with its LNBTS and MRBTS ids and the cell's MCC, MNC, TAC and power
      // values.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "\tmrbts.Date AS DATE,\n" + 
           "\tCAST(mrbts.Id AS INT) AS MRBTS_ID,\n" + 
           "\tCAST(lnbts.Id AS INT) AS LNBTS_ID,\n" + 
           "\tlnbts.Name AS LNBTS_NAME,\n" + 
           "\tlnbts.SwVersion AS SW_VERSION,\n" + 
           "\tCAST(lncel.Id AS INT) AS LNCEL_ID,\n" + 
           "\tlncel.Name AS LNCEL_NAME,\n" + 
           "\tlncel.Mcc AS MCC,\n" + 
           "\tlncel.Mnc AS MNC,\n" + 
           "\tlncel.Tac AS TAC,\n" + 
           "\tCAST(lncel.pMax AS INT) AS  PMAX,\n" + 
           "\tCAST(lncel.eutraCelId AS INT) AS EUTRACELL_ID\n" + 
           "\tFROM lncel\n" + 
           "\tINNER JOIN lnbts ON\n" + 
           "\t   lncel.LnBtsInd = lnbts.Ind\n" + 
           "\tINNER JOIN mrbts ON\n" + 
           "\t   lnbts.MrBtsInd = mrbts.Ind\n" + 
           "\tINNER JOIN cliente ON\n" + 
           "\t   mrbts.CustomerId = cliente.id\n" + 
           "\t   AND cliente.id = " + Cust);
      shImg.add(null);
      format.add(0);
      SheetName.add("MRBTS_Units");
      // IP takes the management-plane address through ftm, ipno and lnbts of the MRBTS, "-" when
      // none; unit name and description come from BtsUnit as on the 3G units sheet.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "\tmrbts.Date AS DATE,\n" + 
           "\tmrbts.Name AS NAME,\n" + 
           "\tCAST(mrbts.id AS INT) AS MRBTS_ID,\n" + 
           "\tIFNULL((SELECT ipno.mPlaneIpAddress FROM ftm, ipno, lnbts WHERE ftm.LnBtsInd = lnbts.Ind AND ipno.FtmInd = ftm.ind AND lnbts.MrBtsInd = mrbts.ind ), \"-\" ) AS IP,  \n" + 
           "\tmrbtsHwList.prodCode AS prodCode,\n" + 
           "\tIFNULL((SELECT BtsUnit.item FROM BtsUnit WHERE  BtsUnit.code = mrbtsHwList.prodCode), \"-\") AS 'UnitName',\n" + 
           "\tIFNULL((SELECT BtsUnit.name FROM BtsUnit WHERE  BtsUnit.code = mrbtsHwList.prodCode), \"-\") AS 'UnitDesc',\n" + 
           "\tmrbtsHwList.serNum AS serNum\n" + 
           "\tFROM mrbtsHwList INNER JOIN\n" + 
           "\tmrbts ON\n" + 
           "\tmrbtsHwList.mrbtsInd = mrbts.Ind\n" + 
           "\tINNER JOIN cliente ON\n" + 
           "\tmrbts.CustomerId = cliente.id\n" + 
           "\tAND\n" + 
           "\tcliente.id = " + Cust);
   
      shImg.add(null);
      format.add(0);
      SheetName.add("MRBTS_Vlans");
      // The join chain from VLAN interface through ieif, ipno and ftm to lnbts means only LNBTS
      // with VLAN entries appear.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" + 
           "\tmrbts.Date AS DATE,\n" + 
           "\tCAST(lnbts.Id AS INT) AS LNBTS_ID,\n" + 
           "\tlnbts.Name AS LNBTS_NAME,\n" + 
           "\tlnbts.SwVersion AS SW_VERSION,\n" + 
           "\tivif.vlanId AS VLANID,\n" + 
           "\tivif.localIpAddr AS IP,\n" + 
           "\tivif.netmask AS NETMASK\n" + 
           "\tFROM  ivif\n" + 
           "\t   INNER JOIN ieif\n" + 
           "\tON ivif.IeifInd = ieif.ind\n" + 
           "\t   INNER JOIN ipno\n" + 
           "\tON ieif.IpnoInd = ipno.ind\n" + 
           "\t   INNER JOIN ftm\n" + 
           "\tON ipno.FtmInd = ftm.ind\n" + 
           "\t   INNER JOIN lnbts\n" + 
           "\tON ftm.LnBtsInd = lnbts.Ind\n" + 
           "\t   INNER JOIN mrbts\n" + 
           "\tON lnbts.MrBtsInd = mrbts.Ind\n" + 
           "\t   INNER JOIN cliente\n" + 
           "\tON mrbts.CustomerId = cliente.id\n" + 
           "\t   AND cliente.id = " + Cust);
      shImg.add(null);
      format.add(1);
      SheetName.add("MRBTS_MME");
      // MME_PRIM and MME_SEC list "(customer, element)" pairs of packet core applications of type
      // S1 or S1SEC whose IPv4 equals the MME address, across all customers, "-" when none; format
      // 1 keeps all values as text.
      Cmd.add("SELECT cliente.name AS CUSTOMER,\n" +
           "mrbts.Date AS DATE,\n" +
           "CAST(lnbts.Id AS INT) AS LNBTS_ID,\n" +
           "lnbts.Name AS LNBTS_NAME,\n" +
           "lnbts.SwVersion AS SW_VERSION,\n" +
           "lnmme.id AS MME_ID,\n" +
           "lnmme.ipAddrPrim AS MME_IP_ADDR_PRIM,\n" +
           "IFNULL((SELECT GROUP_CONCAT(\"(\", cliente.name, \", \", fns.name, \")\") FROM fns_application INNER JOIN fns ON fns.cnumber = fns_application.target_id INNER JOIN cliente ON fns.customer_fk = cliente.id WHERE fns_application.application_ipv4 = lnmme.ipAddrPrim AND fns_application.application_type = \"S1\" ), \"-\") AS MME_PRIM,\n" +
           "lnmme.ipAddrSec AS MME_IP_ADDR_SEC,\n" +
           "IFNULL((SELECT GROUP_CONCAT(\"(\", cliente.name, \", \", fns.name, \")\") FROM fns_application INNER JOIN fns ON fns.cnumber = fns_application.target_id INNER JOIN cliente ON fns.customer_fk = cliente.id WHERE fns_application.application_ipv4 = lnmme.ipAddrSec AND fns_application.application_type = \"S1SEC\" ), \"-\") AS MME_SEC,\n" +
           "lnmme.s1LinkStatus AS LINK_STATUS,\n" +
           "lnmme.transportNwId AS TRANS_NW_ID,\n" +
           "accMmePlmnsList.mcc AS MCC,\n" +
           "accMmePlmnsList.mnc AS MNC\n" +
           "FROM  accMmePlmnsList\n" +
           "   INNER JOIN lnmme\n" +
           "ON accMmePlmnsList.MmeInd = lnmme.ind\n" + 
           "   INNER JOIN lnbts\n" + 
           "ON lnmme.LnBtsInd = lnbts.Ind\n" + 
           "   INNER JOIN mrbts\n" + 
           "ON lnbts.MrBtsInd = mrbts.Ind\n" + 
           "   INNER JOIN cliente\n" + 
           "ON mrbts.CustomerId = cliente.id\n" + 
           "   AND cliente.id = " + Cust);
      shImg.add(null);
      format.add(0);
      SheetName.add("MRBTS_StaticRoutes");
      // Unlike the other 4G sheets it has no CUSTOMER column; rows reach the customer only through
      // the join chain.
      Cmd.add("SELECT mrbts.Name AS NAME,\n" + 
           "\tCAST(mrbts.id AS INT) AS MRBTS_iD,\n" +
           "\tStaticRoute.destIpAddr AS DEST_ADDRESS,\n" + 
           "\tStaticRoute.netmask AS NETMASK,\n" + 
           "\tStaticRoute.gateway AS GATEWAY\n" + 
           "\tFROM StaticRoute \n" +
           "\tINNER JOIN iprt\n" +
           "\t  ON StaticRoute.IprtInd = iprt.ind\n" +
           "\tINNER JOIN ipno\n" +
           "\t  ON iprt.IpnoInd = ipno.ind\n" +
           "\tINNER JOIN ftm\n" +
           "\t  ON ipno.FtmInd = ftm.ind\n" +
           "\tINNER JOIN lnbts\n" +
           "\t  ON ftm.LnBtsInd = lnbts.Ind\n" +
           "\tINNER JOIN mrbts\n" +
           "\t  ON lnbts.MrBtsInd = mrbts.Ind\n" + 
           "\tINNER JOIN cliente \n" +
           "\t  ON mrbts.CustomerId = cliente.id\n" +
           "\t  AND cliente.id = " + Cust);
      // Summed counts from the six 4G sheets decide whether the file is written.
      int rows = 0;
      for (int i = 0; i < Cmd.size(); i++)
      {
         rows += Conv2Excel(Cmd.get(i), format.get(i), SheetName.get(i), Cust, shImg.get(i));
      }
      // Same write rule as the other creators.
      if (rows > 0){
         try (FileOutputStream out = new FileOutputStream(FileName)){ 
            wb.write(out);
         } 
         catch (FileNotFoundException ex) 
         { 
            ex.printStackTrace();
         } 
         catch (IOException ex) 
         { 
            ex.printStackTrace();
         }
      }
      // Disposed here whether or not the file was written.
      wb.dispose();
   }   
   /**
    * Makes up to three attempts: at once, after 15 s and after 10 s more. If all fail, or a sleep
    * is interrupted, the argument comes back unchanged; callers pass null, so null means no
    * connection.
    */
   Connection connect(Connection con)
   {
      try{
         // Reads the static URL, USER and PASS, so the constructor's password and testConnection's
         // address apply here.
         con = DriverManager.getConnection(URL, USER, PASS);
      }
      catch (SQLException ex){ //if cant connect, wait and retry
         try{ 
            // An interruption during this wait skips the remaining attempts and returns the
            // argument.
            Thread.sleep(15000);
            con = DriverManager.getConnection(URL, USER, PASS);
         }
         catch (SQLException ex1) {
            try{ 
               // Third and last attempt, reached about 25 s after the first failure plus the time
               // the failed attempts took.
               Thread.sleep(10000);
               con = DriverManager.getConnection(URL, USER, PASS);
            }
            catch (SQLException ex2) {
               ex1.printStackTrace();
            }
            catch (InterruptedException ex2) {
               ex1.printStackTrace();
            }
         }
         catch (InterruptedException ex1) {
            ex1.printStackTrace();
         }
         
      }
      // A null result makes createStatement throw NullPointerException in the caller; getDate,
      // Conv2Excel and the name lookups of the creators catch it.
      return con;
   } 
   /**
    * Closes con unless connect or testConnection returned null for it.
    */
   private void close(Connection con)
   {
      try{
         if (con != null){
            con.close();
         }
      }
      catch (SQLException ex){
         ex.printStackTrace();
      }
   }
   /**
    * Same retry pattern as connect, with waits of 1 s and 10 s, and it resets URL before each
    * attempt. The constructor closes the returned connection at once.
    */
   Connection testConnection(Connection con)
   { 
      // Because URL is static, this assignment also fixes the address used by every later connect
      // call.
      URL = "jdbc:mariadb://127.0.0.1:3306/nsn";
      try{
         con = DriverManager.getConnection(URL, USER, PASS);
      }
      catch (SQLException ex){ //if cant connect, wait and retry
         try{ 
            Thread.sleep(1000);
            URL = "jdbc:mariadb://127.0.0.1:3306/nsn";
            con = DriverManager.getConnection(URL, USER, PASS);
         }
         catch (SQLException ex1) {
            try{ 
               Thread.sleep(10000);
               URL = "jdbc:mariadb://127.0.0.1:3306/nsn";
               con = DriverManager.getConnection(URL, USER, PASS);
            }
            catch (SQLException ex2) {
               ex1.printStackTrace();
            }
            catch (InterruptedException ex2) {
               ex1.printStackTrace();
            }
         }
         catch (InterruptedException ex1) {
            ex1.printStackTrace();
         }
         
      }
      // Null when all three attempts failed; the close call in the constructor accepts null.
      return con;
   } 
   /**
    * Has an empty body, so calling it does nothing.
    */
   private void RunAll()
   {
   }
}
