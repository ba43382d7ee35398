import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tests of the jobs of hashLinearProbing
 */
public class hashLinearProbingTest {
    /**
     * Fourteen keys for a table of 13, so the last insert finds no free slot.
     */
    private static final int[] KEYS = {13,26,39,14,28,33,20,41,95,78,67,99,42,57}; // the built-in keys

    /**
     * The program's Scanner is made when the class is first used: the session must be in System.in before
     */
    @BeforeClass
    public static void session() {
        // r, i and s on one key each, a new table of 7, then a list of length 0 (size 13 again for the other tests)
        System.setIn(new ByteArrayInputStream("r\n13\ni\n5\ns\n26\nx\n7\n3\n1\n8\n15\nq\n13\n0\n".getBytes()));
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
        hashLinearProbing.init();
        int[] probes = new int[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) probes[i] = hashLinearProbing.insert(KEYS[i]);
        return probes;
    }

    @Test
    public void startFillsTheTableAndTheLastKeyFitsOnlyInADeletedSlot() {
        assertArrayEquals(new int[] {0,1,2,2,2,0,1,3,2,9,8,3,9,-1}, fill());
        assertEquals("[13 26 39 14 28 41 95 33 20 78 67 99 42 ] (probes: 0)", out(() -> hashLinearProbing.print(0)).trim());
        assertEquals(12, hashLinearProbing.delete(42));
        // 57 mod 13 is 5, and slots 5 to 11 are taken, so it takes 7 probes to reach 12, where 42
        // was.
        assertEquals(7, hashLinearProbing.insert(57));
        assertEquals(12, hashLinearProbing.search(57));
    }

    /**
     * The timeout makes a search in a table with no empty slot fail instead of hang.
     */
    @Test(timeout = 5000)
    public void searchAndDeleteEndInAFullTableAndPassOverDeletedSlots() {
        fill();
        assertEquals(-1, hashLinearProbing.search(57));
        assertEquals(-1, hashLinearProbing.delete(57));
        assertEquals(1, hashLinearProbing.search(26));
        assertEquals(1, hashLinearProbing.delete(26));
        assertEquals(-1, hashLinearProbing.search(26));
        // 14 mod 13 is 1, the slot 26 left deleted, so the search must go on past it to 3.
        assertEquals(3, hashLinearProbing.search(14));
    }

    @Test(timeout = 5000)
    public void sessionRunsCommandsAndANewTableToItsEnd() {
        String printed = out(() -> hashLinearProbing.main(new String[0]));
        assertTrue(printed.contains("Found in position 1"));
        // 1, 8 and 15 are all 1 mod 7, so they fill slots 1, 2 and 3.
        assertTrue(printed.contains("[-1  1  8 15 -1 -1 -1 ]"));
    }
}
