/*
 * Reads the -c flag as an integer customer id and the -d flag as an output directory. If either is
 * missing, it prints usage and exits; otherwise it passes both to GenerateData.
 */
package jaltarix;

public class JaltaRix {
    public static final String VERSION = "0.0.10";

    /* Entry point to start.
     */
    public static void main(String[] args) {
        int cust = -1;
        String dire = "";
        try {
            for(int i=0; i < args.length; i++){
                    if(args[i].equals("-c")) {
                        // If -c is the last argument, args[i+1] throws
                        // ArrayIndexOutOfBoundsException, which is caught below and ends the run
                        // with status 1.
                        cust = Integer.parseInt(args[i+1]);
                    }else if(args[i].equals("-d")){
                        dire = args[i+1];
                    }
            }
            // -1 and the empty string mean the flag was never seen; for example, args {"-c","7"}
            // leaves dire empty and reaches usage().
            if(cust == -1 || dire.length() == 0){
                usage();
            }
        }catch (NumberFormatException ex) {
            System.out.println("Error " + ex.getMessage());
            System.exit(1);
        }catch (ArrayIndexOutOfBoundsException ex) {
            System.out.println("Error " + ex.getMessage());
            System.exit(1);
        }
        new GenerateData(cust,dire);
    }
    /* Usage specification shown to the console.
     */
    private static void usage() {
        System.out.println("JaltaRix Version + " + VERSION +
                "\nUsage:\n" +
                "\tJaltaRix -c <customer_id> -d <output_directory>");
        // Exits with status 0, so missing flags do not end the run with a failure status.
        System.exit(0);
    }

}
