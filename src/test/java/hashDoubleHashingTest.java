import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tests of the jobs of hashDoubleHashing
 */
public class hashDoubleHashingTest {
    /**
     * Fourteen keys for a table of 13, so the last insert finds no free slot.
     */
    private static final int[] KEYS = {13,26,39,14,28,33,20,41,95,78,67,99,42,57}; // the built-in keys

    /**
     * The program's Scanner is made when the class is first used: the session must be in System.in before
     */
    @BeforeClass
    public static void session() {
        // r, i and s on one key each, a new table of 7 with 4 and 18, then a list of length 0 (size 13 again for the other tests)
        System.setIn(new ByteArrayInputStream("r\n13\ni\n5\ns\n26\nx\n7\n2\n4\n18\nq\n13\n0\n".getBytes()));
    }

    /**
     * Run a job and return what it prints to stdout
     */
    private static String out(Runnable job) {
        PrintStream old = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes));
        // Restoring stdout in finally keeps later output right even when the job throws.
        try { job.run(); } finally { System.setOut(old); }
        return bytes.toString();
    }

    /**
     * Fill a new table of 13 with the built-in keys
     * @return the probes of each insert
     */
    private static int[] fill() {
        // The table is static and shared by the tests, so each fill starts from a new one.
        hashDoubleHashing.init();
        int[] probes = new int[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) probes[i] = hashDoubleHashing.insert(KEYS[i]);
        return probes;
    }

    @Test
    public void startFillsTheTableAndTheLastKeyFitsOnlyInADeletedSlot() {
        // The -1 means 57 finds the table full. Freeing 42 then opens slot 5.
        assertArrayEquals(new int[] {0,1,1,0,0,0,2,1,6,5,1,6,4,-1}, fill());
        assertEquals("[13 14 28 26 39 42 99 33 41 78 67 95 20 ] (probes: 0)", out(() -> hashDoubleHashing.print(0)).trim());
        assertEquals(5, hashDoubleHashing.delete(42));
        // 57 mod 13 is 5, the slot 42 left, so it goes in with no probes.
        assertEquals(0, hashDoubleHashing.insert(57));
        assertEquals(5, hashDoubleHashing.search(57));
    }

    /**
     * The timeout makes a search in a table with no empty slot fail instead of hang.
     */
    @Test(timeout = 5000)
    public void searchAndDeleteEndInAFullTableAndPassOverDeletedSlots() {
        fill();
        assertEquals(-1, hashDoubleHashing.search(57));
        assertEquals(-1, hashDoubleHashing.delete(57));
        assertEquals(3, hashDoubleHashing.search(26));
        assertEquals(3, hashDoubleHashing.delete(26));
        assertEquals(-1, hashDoubleHashing.search(26));
        // Slot 3 is now deleted, and 20 must still be found at 12.
        assertEquals(12, hashDoubleHashing.search(20));
    }

    @Test(timeout = 5000)
    public void sessionRunsCommandsAndANewTableToItsEnd() {
        String printed = out(() -> hashDoubleHashing.main(new String[0]));
        assertTrue(printed.contains("Found in position 3"));
        // 4 and 18 are both 4 mod 7, so 18 ends up in slot 5.
        assertTrue(printed.contains("[-1 -1 -1 -1  4 18 -1 ]"));
    }
}
