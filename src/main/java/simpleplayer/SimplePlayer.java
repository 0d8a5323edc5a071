/*
 * Runs a console loop that reads typed commands and uses JFugue's Player to play music strings, or
 * to play them and save them as MIDI files. main creates the one shared Scanner that read, play
 * and midi all take lines from, so it must exist before readEvalPrint starts.
 */
package simpleplayer;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

import org.jfugue.Player;

public class SimplePlayer {
    /**
     * Set once in main and shared by every input method, so prompts and answers are read in order
     * from one stream.
     */
    private static Scanner scanner;

    public static void main(String[] args) throws IOException {
        System.out.println("Welcome to Simple Player!  With this program you");
        System.out.println("can listen to and record music encoded in an ");
        System.out.println("unspecified subset of JFugue notation.  Please ");
        System.out.println("type HELP if you are uncertain about how to proceed.\n");
        scanner = new Scanner(System.in);
        readEvalPrint();
    }

    /* This method reads a command, evaluates that command,
     * prints some response, and repeats until STOP.
     */

    private static void readEvalPrint() throws IOException {
        while (true) {
            String c = read();
            // read returns uppercase text, so each command matches however the user typed it.
            if (c.equalsIgnoreCase("help")) help();
            else if(c.equalsIgnoreCase("stop")) return;
            else if (c.equalsIgnoreCase("play")) play();
            else if(c.equalsIgnoreCase("midi")) midi();
            else System.out.println("?");
        }
    }

    /* This method prints the '>>>' prompt, then reads
     * a keyboard entry.  Thereafter, it returns that
     * uppercase'd entry as a String.  The intent is to
     * read a simple command.
     */

    private static String read() {
        System.out.print(">>>  ");
        // If standard input ends, nextLine throws instead of returning, which ends the loop
        // without STOP.
        return scanner.nextLine().toUpperCase();
    }

    private static void play() throws IOException {
        System.out.print("music string?  ");
        String ms = scanner.nextLine().toUpperCase();
        Player player = new Player();
        player.play(ms);
        File f = new File("./melody.midi");
        // The saved string gets " R" appended but the played one does not, and the fixed path
        // means each PLAY overwrites melody.midi in the working directory.
        player.saveMidi(ms += " R", f);
    }

    private static void midi() throws IOException {
        System.out.print("music string?  ");
        String ms = scanner.nextLine().toUpperCase();
        System.out.print("file name?  ");
        String fn = scanner.nextLine();
        Player player = new Player();
        // The name keeps the user's case and gains a suffix, so "song" becomes song.midi in the
        // working directory.
        File f = new File(fn + ".midi");
        player.play(ms);
        player.saveMidi(ms += " R", f);
        System.out.println("music string saved as file " + f.toString());
    }

    private static void help() {
        System.out.println("PLAY - read and play a music string.");
        System.out.println("MIDI - read and play and save a music string.");
        System.out.println("STOP - Terminate execution of this program.");
        System.out.println("HELP - You know what it does!");
    }
}
