import java.util.Scanner;

/**
 * Hash table with open addressing using LinearProbing
 */
public class hashLinearProbing {
    /**
     * Slots hold -1 when never used and -2 after a delete; insert reuses both, while search and
     * delete stop only at -1, so keys placed past a deleted slot stay reachable.
     */
    private static int size = 13; // size of the table
    private static int[] table; // the hash table
    private static Scanner scanner = new Scanner(System.in); // reads the input
    
    /**
     * Read a single number
     * @return the number
     */
    public static int readInfo() {
        System.out.print("Insert value: "); int key = scanner.nextInt();
        return key;
    }
    
    /**
     * Print the indexes of an array
     * @param myArray the array whose indexes are printed
     */
    public static void printIndexes(int[] myArray) {
        System.out.printf("\n-");
        for (int i = 0; i < myArray.length; i++) {
            System.out.printf("%2d ",i);
        }
        System.out.printf("----\n");
    }
    
    /**
     * Print a array
     * @param myArray the array to be printed 
     */
    public static void printArray(int[] myArray) {
        System.out.printf("[");
        for (int i = 0; i < myArray.length; i++) {
            System.out.printf("%2d ",myArray[i]);
        }
        System.out.printf("]\n");
    }
    
    /**
     * Read an array of integers
     * @return the array
     */
    public static int[] readArray() {
        System.out.print("Length of the array: "); 
        // A length of 0 ends the outer loop in main.
        int length = scanner.nextInt();
        int[] array = new int[length];
        for(int i = 0; i < array.length; i++) {
            System.out.print("Insert the " + (i+1) + "-th value: ");
            array[i] = scanner.nextInt();
        }
        return array;
    }
  
    /**
     * Initialize the hash table setting all values to -1
     */
    public static void init() {
        table = new int[size];
        for (int i = 0; i < table.length; i++) {
            table[i] = -1;
        }
    }
    
    /**
     * Print the hash table
     * @param probes is the number of probes needed to insert the new key
     */
    public static void print(int probes) {
        System.out.printf("[");
        for (int i = 0; i < table.length; i++) {
            System.out.printf("%2d ",table[i]);
        }
        System.out.println("] (probes: " + probes + ")");
    }
    
    /**
     * Hash function
     * @param key is the key to be searched
     * @return the index of its position in the table
     */
    private static int probeHT(int key){
        // Example with size 13: key 26 gives 26 % 13 = 0.
        return key % size;
    }

    /**
     * Insert an element in the hash table
     * @param key is the key to be inserted
     * @return the number of probes or -1 if no free position is found
     */
    public static int insert(int key) {
        int i = 0;
        int probe = probeHT(key);
        while(i < table.length){
            // Example: 13, 26 and 39 all hash to 0, so 39 probes 0, 1 and 2 and lands in slot 2
            // after 2 collisions.
            int e = (probe + i) % size;
            System.err.printf("   insert %2d in position %2d: ",key,e);
            if (table[e] == -1 || table[e] == -2) {
                table[e] = key;
                System.err.printf("done\n");
                // Returns the number of collisions, so 0 means the first slot was free.
                return i;
            } else System.err.printf("collision!\n");
            i++;
        }
        // Reached after table.length probes found no -1 or -2 slot; the table is left unchanged.
        return -1;
    }
    
    /**
     * Search for an element in the hash table
     * @param key is the key to be searched
     * @return the position of the element -1 if not found
     */
    public static int search(int key) {
        int i = 0;
        int probe = probeHT(key);
        int e = probe;
        // The loop can stop with i equal to table.length; then e is (probe + size) % size, which
        // equals probe, so the check below still reads a valid slot.
        while(i < table.length && table[e] != key && table[e] != -1) {
            System.err.printf("     searching %2d in position %2d\n",key,e);
            i++;
            e = (probe + i) % size;
        }
        if (table[e] != key) {
            System.err.printf("     %2d not found in position %2d\n",key,e);
            return -1;
        } else {
            System.err.printf("     %2d found in position %2d\n",key,e);
            return e;
        }
    }
    
    /**
     * Delete the element in the hash table
     * @param key is the key to be searched
     * @return the position of the element -1 if not found
     */
    public static int delete(int key) {
        int i = 0;
        int probe = probeHT(key);
        int e = probe;
        while(i < table.length && table[e] != key && table[e] != -1) {
            System.err.printf("     searching %2d in position %2d\n",key,e);
            i++;
            e = (probe + i) % size;
        }
        if (table[e] != key) {
            System.err.printf("     %2d not found in position %2d\n",key,e);
            return -1;
        } else {
            System.err.printf("     %2d found in position %2d\n",key,e);
            // Marked -2 rather than -1 so later searches keep walking past this slot to keys
            // stored beyond it.
            table[e] = -2;
            return e;
        }
    }

    /**
     * main method
     * args are not used
     */
    public static void main(String[] args) {
        int result,key,probes,command;
        // Fourteen keys for a 13-slot table, so the last insert reports the table as full.
        int[] array = {13,26,39,14,28,33,20,41,95,78,67,99,42,57};
        command='a';
        do {
            System.out.println();
            System.out.println("Insert the keys given below in a");
            System.out.println("hash table using open addressing");
            System.out.println();
            System.out.print("Keys: "); printIndexes(array); printArray(array);
            init();
            printIndexes(table);
            for(int i = 0; i < array.length; i++) {
                probes = insert(array[i]);
                if (probes == -1) {
                    // the table is full
                    System.err.printf("!!! The table is full!!!\n");
                }
                print(probes);
            }
            System.out.println();
            
            do {
                printIndexes(table);
                printArray(table);
                System.out.println("Options:");
                System.out.println(" i: insert new element");
                System.out.println(" r: delete the element with given key");
                System.out.println(" s: search the element with given key");
                // Any other first letter leaves the menu and moves on to choosing a new size.
                command = scanner.next().charAt(0);
                switch(command) {
                    case 'i':
                        key = readInfo();
                        result = insert(key);
                        if (result == -1)
                            System.err.printf("The table is full\n");
                        break;
                    case 'r':
                        key = readInfo();
                        result = delete(key);
                        if (result == -1)
                            System.out.printf("Not found\n");
                        else
                            System.out.printf("Found in position %d\n",result);
                        break;
                    case 's':
                        key = readInfo();
                        result = search(key);
                        if (result == -1)
                            System.out.printf("Not found\n");
                        else
                            System.out.printf("Found in position %d\n",result);
                        break;
                }
            } while (command=='i' || command=='r' || command=='s');
            System.out.printf("Size of the new Hash Table: ");
            // init on the next pass builds a table of this new size.
            size = scanner.nextInt();
            // prompt for array
            array = readArray();
        } while (array.length > 0);  
    }
    
}
