/*
 * Drives the editor's main method end to end. Before each test the scratch working folder is
 * emptied and user.home is pointed at it. Each run feeds typed answers through a replaced
 * System.in and returns the printed text with colour codes stripped. Most tests first call setup
 * so a configuration exists, then run main again and check the output and the files written under
 * the folder and its cfg subfolder. Runs share System.in, System.out and user.home, so they can
 * only run one at a time.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the program's own main in target/scratch (Surefire's working folder), emptied before each
 * test, with the answers typed in one line per read, as the two Scanners on System.in need.
 */
class SecondTFileOperationTest {
    /**
     * The current working folder, resolved once at class load; every path the tests check lies
     * under it.
     */
    static final Path DIR = Path.of("").toAbsolutePath();
    /**
     * Because user.home is set to DIR, the "/cfg/" answer given in setup puts the program's
     * configuration files here.
     */
    static final Path CFG = DIR.resolve("cfg");

    @BeforeEach
    void emptyScratch() throws IOException {
        // Nothing is deleted unless the working folder is named scratch, so a run started from
        // another folder fails here instead of emptying it.
        assertEquals("scratch", DIR.getFileName().toString());
        try (Stream<Path> all = Files.walk(DIR)) {
            // Reverse order puts every entry after its parent, so files and subfolders are deleted
            // before their folder; Files.delete fails on a folder that is not empty.
            for (Path path : (Iterable<Path>) all.sorted(Comparator.reverseOrder())::iterator) {
                // The folder itself stays because it is the working directory.
                if (!path.equals(DIR)) Files.delete(path);
            }
        }
        // Set before every test so the program's home-based paths point into the freshly emptied
        // folder.
        System.setProperty("user.home", DIR.toString());
    }

    /** Runs main with the given lines as typed input and returns what it printed, without colours. */
    static String run(List<String> lines, String... args) throws Exception {
        // One iterator serves every read, so each typed line is handed out exactly once.
        Iterator<String> typed = lines.iterator();
        System.setIn(new InputStream() {
            // Starts empty so the first read finds pos equal to the length and loads the first
            // typed line.
            byte[] line = new byte[0];
            int pos;

            public int read() {
                byte[] one = new byte[1];
                // Masking with 0xff returns bytes above 127 as 128 to 255, so they are not
                // mistaken for the -1 end of input.
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
            }

            // Returns at most the rest of the current line, so a Scanner that reads ahead gets one
            // answer per call. For "dos" then "mac os", a 1024-byte read returns the 4 bytes of
            // "dos\n", and the next read returns the 7 bytes of "mac os\n".
            public int read(byte[] b, int off, int len) {
                if (pos == line.length) {
                    // Once every line has been handed out, -1 reports end of input.
                    if (!typed.hasNext()) return -1;
                    line = (typed.next() + "\n").getBytes();
                    pos = 0;
                }
                int n = Math.min(len, line.length - pos);
                System.arraycopy(line, pos, b, off, n);
                pos += n;
                return n;
            }
        });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The real console is kept so it can be restored in finally, even when main throws.
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            SecondTFileOperation.main(args);
        } finally {
            System.setOut(console);
        }
        // Removes ANSI colour sequences such as ESC[31m or ESC[0;34m, so assertions compare plain
        // text.
        return out.toString().replaceAll("\u001B\\[[0-9;]*m", "");
    }

    static String run(String... lines) throws Exception {
        return run(List.of(lines));
    }

    /** First run as a mac os user with the config folder cfg/ under user.home. */
    static void setup() throws Exception {
        // The three answers choose the system, a config location relative to home, and the folder
        // name.
        run("mac os", "home", "/cfg/");
    }

    static Path file(String name, String... lines) throws IOException {
        // Writes each given line followed by a line separator, replacing any earlier content.
        return Files.write(DIR.resolve(name), List.of(lines));
    }

    static List<String> read(Path path) throws IOException {
        return Files.readAllLines(path);
    }

    @Test
    void firstRunAsksAgainForAWrongSystemAndWritesTheConfiguration() throws Exception {
        // "dos" is rejected and the question is asked again, and the next answer, "mac os", is
        // accepted.
        String out = run("dos", "mac os", "home", "/cfg/");
        assertTrue(out.contains("wrong system."));
        assertTrue(out.contains("now restart program."));
        assertEquals(List.of("mac os", "h", "/cfg/"), read(DIR.resolve("config")));
        // Twenty lines: twelve command names, then the two marks at index 12 and 13, then six
        // colour numbers starting at index 14.
        assertEquals(List.of("/save", "/l", "/d", "/u", "/exit", "/s", "/sa", "/dm", "/um", "/reload", "/dll", "/dl",
                "[", "]", "31", "32", "36", "33", "00", "34"), read(CFG.resolve("current profile")));
        assertEquals(List.of("0.1", "50"), read(CFG.resolve("main")));
        assertTrue(Files.isRegularFile(CFG.resolve("recent")));
        assertTrue(Files.isRegularFile(CFG.resolve("profiles")));
    }

    @Test
    void firstRunOnLinuxWritesTheStartScript() throws Exception {
        // The template is read from the project folder named by the basedir property.
        Path template = Path.of(System.getProperty("basedir"), "linux & unix start");
        Files.copy(template, DIR.resolve("linux & unix start"));
        String out = run("linux", "home", "/cfg/");
        assertTrue(out.contains("now restart program with command '. stfo'"));
        List<String> expected = new ArrayList<>(read(template));
        // Only the seventh line differs from the template; it names the config folder with ~ in
        // place of home.
        expected.set(6, "config=\"~/cfg/\"");
        assertEquals(expected, read(Path.of("/bin/stfo")));
    }

    @Test
    void writeCreatesTheFileAndSavesOnlyUntilExit() throws Exception {
        setup();
        // "three" is typed after /save and is lost at /exit, so the file holds only "one" and
        // "two".
        String out = run("write", "notes.txt", "yes", "/dm", "one", "two", "/save", "three", "/exit");
        assertTrue(out.contains("file 'notes.txt' not exists. create file?"));
        assertTrue(out.contains("file saved."));
        assertEquals(List.of("one", "two"), read(DIR.resolve("notes.txt")));
        // Answering "no" to the create question must leave no file behind.
        run("write", "other.txt", "no");
        assertFalse(Files.exists(DIR.resolve("other.txt")));
    }

    @Test
    void editorMovesAndShows() throws Exception {
        setup();
        file("f.txt", "a", "b", "c", "d", "e");
        String out = run("write", "f.txt", "/dm", "/s", "/um", "/s", "/d", "/s", "/u", "/s", "/l 4", "/s",
                "/sa", "/s 3", "/l x", "/exit");
        assertTrue(out.contains("[5] [5] e"));
        assertTrue(out.contains("[1] [1] a"));
        assertTrue(out.contains("[2] [2] b"));
        assertTrue(out.contains("[4] [4] d"));
        assertTrue(out.contains("[4] [1] a\n[2] b\n[3] c\n[4] d\n[5] e\n"));
        assertTrue(out.contains("[4] wrong numbers\n[4] wrong number\n"));
    }

    @Test
    void reloadBringsBackTheSavedTextAndDeleteLastLinesDrops() throws Exception {
        setup();
        Path f = file("f.txt", "a", "b", "c", "d", "e");
        // The unsaved "x" is dropped by /reload. "/dll 9" asks for more lines than the file holds,
        // a non-number is reported as 0, and "/dll 2" removes d and e before the save.
        String out = run("write", "f.txt", "x", "/reload", "/u", "/s", "/dll 9", "/dll x", "/dll 2", "/save", "/exit");
        assertTrue(out.contains("[1] [1] a"));
        assertTrue(out.contains("9 is wrong number"));
        assertTrue(out.contains("0 is wrong number"));
        assertTrue(out.contains("[2 last lines deleted]"));
        assertEquals(List.of("a", "b", "c"), read(f));
    }

    @Test
    void loadInfoAndAWrongOperation() throws Exception {
        setup();
        file("f.txt", "first", "second");
        assertTrue(run("load", "f.txt").contains("first\nsecond\n"));
        String info = run("info");
        // Each help entry shows the command, its configured form in brackets and a one-line
        // description.
        assertTrue(info.contains("/save [/save]\nsaves your file."));
        assertTrue(info.contains("/dll [/del last lines 2]\ndelete 2 last lines."));
        assertTrue(info.contains("/l [/line 38]\nscrols to 38 line."));
        assertTrue(run("Sing").contains("wrong operation"));
    }

    @Test
    void fileArgumentOpensTheEditorWithoutTheMenu() throws Exception {
        setup();
        file("f.txt", "a", "b");
        // With "-f f.txt" as arguments the menu is skipped, so the typed lines go straight to the
        // editor.
        String out = run(List.of("/sa", "/exit"), "-f", "f.txt");
        assertFalse(out.contains("what you want to do"));
        assertTrue(out.contains("file 'f.txt' was opened"));
        assertTrue(out.contains("[1] a\n[2] b\n"));
    }

    @Test
    void recentListsOpenedFilesAndOpensOneByNumber() throws Exception {
        setup();
        file("a.txt", "from a");
        file("b.txt", "from b");
        run("load", "a.txt");
        run("load", "b.txt");
        // Recent files are numbered in the order they were opened, so "2" opens b.txt.
        String out = run("load", "recent", "2");
        assertTrue(out.contains("[1] a.txt\n[2] b.txt\n"));
        assertTrue(out.contains("from b"));
        assertTrue(run("load", "recent", "b").contains("wrong Input"));
    }

    @Test
    void settingsAreSavedAndUsedByTheNextStart() throws Exception {
        setup();
        // The answers rename the first command to /w, pick magenta, set the second main value to 7
        // with marks < and >, then save.
        run("settings", "commands", "/w", "exit", "colors", "magenta", "exit", "other", "7", "<", ">", "exit", "save",
                "exit");
        List<String> profile = read(CFG.resolve("current profile"));
        assertEquals(List.of("/w", "<", ">", "35"), List.of(profile.get(0), profile.get(12), profile.get(13),
                profile.get(14)));
        assertEquals(List.of("0.1", "7"), read(CFG.resolve("main")));
        // The next start shows /w with its default name between the new marks.
        assertTrue(run("info").contains("/w </save>"));
    }

    @Test
    void aProfileWithAMissingLineIsReported() throws Exception {
        setup();
        // Only two of the twenty profile lines remain.
        Files.write(CFG.resolve("current profile"), List.of("/save", "/l"));
        String out = run("info");
        assertTrue(out.contains("found problem with configuration"));
        assertTrue(out.contains("(file with problem is 'current profile')"));
        assertFalse(out.contains("what you want to do"));
    }

    /** Writes a new file, types alpha to epsilon, so the prompt is [6 new], then the commands and /exit. */
    static String typedFiveLines(String... commands) throws Exception {
        setup();
        List<String> lines = new ArrayList<>(List.of("write", "new.txt", "yes", "alpha", "beta", "gamma", "delta",
                "epsilon"));
        lines.addAll(List.of(commands));
        // /exit is appended so the editor ends after the given commands.
        lines.add("/exit");
        return run(lines);
    }

    @Test
    void lineCommandMovesFromTheNewLine() throws Exception {
        assertTrue(typedFiveLines("/l 2", "/s").contains("[2] [2] beta"));
    }

    @Test
    void showRangePrintsFromItsFirstLine() throws Exception {
        String out = typedFiveLines("/s 2 3", "/s 1 3");
        assertTrue(out.contains("[6 new] [2] beta\n[3] gamma\n[6 new] [1] alpha\n[2] beta\n[3] gamma\n"));
        assertFalse(out.contains("wrong numbers"));
    }

    @Test
    void downOnTheNewLineAddsAnEmptyLine() throws Exception {
        // /d on the new line leaves an empty sixth line, and zeta becomes the seventh.
        typedFiveLines("/d", "zeta", "/save");
        assertEquals(List.of("alpha", "beta", "gamma", "delta", "epsilon", "", "zeta"), read(DIR.resolve("new.txt")));
    }

    @Test
    void deleteLastLinesMovesTheCursorToTheNewLine() throws Exception {
        String out = typedFiveLines("/dll 2", "zeta", "/save");
        assertTrue(out.contains("[2 last lines deleted]\n[4 new] "));
        assertEquals(List.of("alpha", "beta", "gamma", "zeta"), read(DIR.resolve("new.txt")));
    }

    @Test
    void windowsNormalConfigPathIsTakenAsWritten() throws Exception {
        // The relative "cfg/" answer resolves against the working folder, which is DIR here.
        run("windows", "normal", "cfg/");
        assertTrue(run("info").contains("/save [/save]"));
        assertTrue(Files.isRegularFile(CFG.resolve("recent")));
    }

    @Test
    void aDirectoryIsReportedAndNotOpened() throws Exception {
        setup();
        Files.createDirectory(DIR.resolve("folder"));
        assertTrue(run("load", "folder").contains("'folder' is a directory."));
        String out = run("write", "folder");
        assertTrue(out.contains("'folder' is a directory."));
        assertFalse(out.contains("was opened"));
    }

    @Test
    void recentHoldsOnlyOpenedFiles() throws Exception {
        setup();
        // Loading a file named "exit", choosing a recent number that does not exist, and declining
        // to create a file all leave the recent list empty.
        run("load", "exit");
        run("load", "recent", "9");
        run("write", "missing.txt", "no");
        assertEquals(List.of(), read(CFG.resolve("recent")));
    }
}
