/*
 * Picks a checker from the count and leading flags of the command-line arguments: ChallengeChecker
 * or AcademicalChecker, each built from a base directory and instance name with an optional
 * solution name, then printing computeScore. A directory mode lists each subdirectory of the base
 * directory's Instances folder and checks each one in turn. Single-instance modes return without
 * output when construction throws FileNotFoundException; otherwise the score is printed from a
 * finally block. Any combination not matched prints the usage text.
 */
package launch;

import checker.AcademicalChecker;
import checker.ChallengeChecker;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Class to launch the checker
 *
 */
public class Main {

    /**
     * Prints the accepted call forms; interprete calls it for every argument count or flag
     * combination it does not recognise.
     */
    public static void printUsage(){
        System.out.println("Invalid call, usage : ");
        System.out.println("> java -jar carSeqCheck.jar [path to directory] [instance name] [solution name (optional)]");
        System.out.println("> java -jar carSeqCheck.jar  -r [path to directory]");
        System.out.println("> java -jar carSeqCheck -ac [path to directory] [instance name] [solution name (optional)]");
        System.out.println("______________________________________________________");
        System.out.println("Please refer to the documentation for further details.");
    }
    public static void main(String [] args){
        interprete(args);
    }
    /**
     * Interprete the command line arguments.
     * @param args command line arguments
     */
    public static void interprete(String[] args) {
        // Two arguments mean either "-r" plus a directory, or a directory plus an instance name
        // checked with the default solution.
        if (args.length==2){
            // case directory option
            if (args[0].equals("-r")){
                System.out.println("Preparing to process all the instances in directory "+args[1]+"...");
                // browse all the directories in the Instances directory
                File dir = new File(args[1]+"/"+"Instances");
                if (!dir.isDirectory()) {
                    System.out.println("Couldn't find instances directory : "+dir);
                    return ;
                }
                // Plain files in Instances are skipped; each subdirectory name becomes the
                // instance name, while args[1] is passed as the base directory rather than the
                // Instances path itself.
                for (String s : dir.list()){
                    File insDir = new File(args[1]+"/"+"Instances/"+s);
                    if (insDir.isDirectory()) {
                        System.out.println("___________________");
                        System.out.println("Processing "+insDir);
                        ChallengeChecker c=null;
                        try {
                            c = new ChallengeChecker(args[1], s);
                            System.out.println("Total score : " + c.computeScore());
                        } catch (FileNotFoundException e) {
                            // A missing file for one instance only prints a message, so the loop
                            // goes on with the next entry.
                            System.out.println("Couldn't find solution file : "+insDir);
                        }
                    }
                }
                return ;
            }
            else if (!args[0].startsWith("-")) {
                System.out.println("___________________");
                System.out.println("Processing " + args[0] + "/" + args[1]);
                ChallengeChecker c = null;
                try {
                    c = new ChallengeChecker(args[0], args[1]);
                }catch(FileNotFoundException e){
                    return ;
                }
                finally {
                    // The finally block also runs after the return in the catch, but c is still
                    // null there, so the score prints only when construction succeeded.
                    if (c != null)
                        System.out.println("Total score : " + c.computeScore());
                }

            }
            else {
                printUsage();
            }
        } else if (args.length==3) {
            // case academic version
            if (args[0].equals("-ac") && !args[1].startsWith("-")){
                System.out.println("___________________");
                System.out.println("Processing " + args[1] + "/" + args[2]+" (academic version)");
                AcademicalChecker c=null;
                try {
                    c= new AcademicalChecker(args[1],args[2]);
                } catch(FileNotFoundException e){
                    return ;
                }
                finally {
                    if (c != null)
                        System.out.println("Total score : " + c.computeScore());
                }
            }
            else if (args[0].startsWith("-") && args[1].startsWith("-")) {
                System.out.println("Preparing to process all the instances (academic version) in directory " + args[2]);
                // browse all the directories in the Instances directory
                File dir = new File(args[2] + "/" + "Instances");
                if (!dir.isDirectory()) {
                    System.out.println("Couldn't find instances directory : " + dir);
                    return;
                }
                for (String s : dir.list()) {
                    File insDir = new File(args[2] + "/" + "Instances/" + s);
                    if (insDir.isDirectory()) {
                        System.out.println("___________________");
                        System.out.println("Processing " + insDir);
                        AcademicalChecker c = null;
                        try {
                            c = new AcademicalChecker(args[2], s);
                            System.out.println("Total score : " + c.computeScore());
                        } catch (FileNotFoundException e) {
                            System.out.println("Couldn't find solution file : " + insDir);
                        }
                    }
                }
                return;
            }
            else if (!args[0].startsWith("-")) {
                System.out.println("___________________");
                System.out.println("Processing " + args[0] + "/" + args[1] + ", solution file : " + args[2]);
                ChallengeChecker c = null;
                try {
                    c = new ChallengeChecker(args[0], args[1], args[2]);
                } catch (FileNotFoundException e) {
                    return;
                } finally {
                    if (c != null)
                        System.out.println("Total score : " + c.computeScore());
                }
            } else {
                printUsage();
            }

        }else if (args.length==4){
            // Four arguments are accepted only after "-ac": directory, instance and solution name
            // for the academic checker.
            if (args[0].equals("-ac")) {
                System.out.println("___________________");
                System.out.println("Processing " + args[1] + "/" + args[2] + " (academic version), solution file : " + args[3]);
                AcademicalChecker c = null;
                try {
                    c = new AcademicalChecker(args[1], args[2], args[3]);
                } catch (FileNotFoundException e) {
                    return;
                } finally {
                    if (c != null)
                        System.out.println("Total score : " + c.computeScore());
                }
            }
            else
                printUsage();
        }else{
            // Fewer than two or more than four arguments fall through to here.
            printUsage();
        }
    }

}
