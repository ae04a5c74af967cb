package belneVik;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class genStaticPw {
    public final String FILENAME = "/opt/acmevendor/nedata/users/.apache";
    /* Returns the first line of the password file, or an empty string if it cannot be read.
     */
    public String getPw(){
        String line;
        String ret = "";
        try(BufferedReader tr = new BufferedReader(new FileReader(FILENAME))){
            if((line = tr.readLine()) != null){
                ret = line;
            }
        }catch(FileNotFoundException ex){
            // Read failures are printed and swallowed, so callers see only an empty string.
            ex.printStackTrace();
        }catch(IOException ex){
            ex.printStackTrace();
        }
        return ret;
    }

}
