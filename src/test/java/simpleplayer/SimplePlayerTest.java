/*
 * Drives SimplePlayer.main with scripted console input, then checks its printed replies and the
 * MIDI files it writes. The run helper redirects standard input and output for one call, and notes
 * reads a saved file back to count its sounding notes. Each script ends with stop.
 */
package simpleplayer;

import static org.junit.Assert.*;

import java.io.*;
import javax.sound.midi.*;
import org.junit.Test;

public class SimplePlayerTest {
    /* Runs the program on the given input and returns what it printed. */
    private static String run(String input) throws IOException {
        // Kept so the console is restored even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(printed));
        try {
            SimplePlayer.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /* Counts the notes struck in a saved MIDI file. */
    private static int notes(File f) throws Exception {
        int n = 0;
        // A NOTE_ON with velocity 0 acts as a note-off, so only positive velocities are counted.
        for (Track track : MidiSystem.getSequence(f).getTracks())
            for (int i = 0; i < track.size(); i++)
                if (track.get(i).getMessage() instanceof ShortMessage m
                        && m.getCommand() == ShortMessage.NOTE_ON && m.getData2() > 0) n++;
        return n;
    }

    @Test
    public void helpInAnyCaseListsTheCommands() throws IOException {
        String out = run("Help\nstop\n");
        for (String c : new String[] {"PLAY -", "MIDI -", "STOP -", "HELP -"})
            assertTrue(out.contains(c));
    }

    @Test
    public void emptyLineAndMistypedCommandPrintQuestionMark() throws IOException {
        // Limit -1 keeps trailing empty pieces, so pieces minus one equals question marks; "?x?"
        // gives 3 pieces, so 2.
        assertEquals(2, run("\nhelpp\nstop\n").split("\\?", -1).length - 1);
    }

    @Test
    public void stopEndsTheProgram() throws IOException {
        // The help after stop must go unread.
        assertFalse(run("stop\nhelp\n").contains("PLAY -"));
    }

    @Test
    public void playSavesMelody() throws Exception {
        File f = new File("melody.midi");
        // Deleting first makes the count come from this run's file.
        f.delete();
        run("play\nc d e\nstop\n");
        assertEquals(3, notes(f));
    }

    @Test
    public void midiSavesUnderTheNameGiven() throws Exception {
        File f = new File("target/song.midi");
        f.delete();
        // The typed name gets .midi appended.
        assertTrue(run("midi\nc e g a\ntarget/song\nstop\n").contains("music string saved as file target/song.midi"));
        assertEquals(4, notes(f));
    }
}
