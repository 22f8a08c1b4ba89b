/*
 * Drives the playlist editor as a user would. It covers Add File(s) and Add Folder through the
 * real file chooser; saving and opening M3U, PLS and XSPF; removing, selecting and sorting rows by
 * menu and keys; double-click and Enter; lengths; a generated long MP3; and snapping to the main
 * window. One program runs for the whole class, and before each test playback stops and File > New
 * empties the list. tracks() checks every row against MainWindow's vectors of info, files, lengths
 * and seconds, and against the expected titles, so each test also proves these stay in step.
 */
package valrelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static valrelio.AppDriver.*;

import java.awt.event.KeyEvent;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import javazoom.jlgui.basicplayer.BasicPlayer;

/** The playlist editor's jobs, from an empty playlist at each test. */
public class PlaylistEditorTest {

    static MainWindow frame;
    static PlaylistWindow pw;
    static File tagged, plain, ogg, longTitle, sixSeconds;
    /**
     * Expected row text by file name. The untagged plain and long expect their name without its
     * extension.
     */
    static Map<String, String> titles = new HashMap<>();

    @BeforeClass
    public static void startEmpty() throws Exception {
        newHome();
        tagged = track("tagged.mp3");
        plain = track("plain.mp3");
        longTitle = track("longtitle.mp3");
        ogg = track("track.ogg");
        sixSeconds = track("long.mp3");
        titles.put(tagged.getName(), "Some Artist - First Title");
        titles.put(plain.getName(), "plain");
        titles.put(longTitle.getName(), "A title much too long for the panel of the player so that it has to scroll along, one character at a time");
        titles.put(ogg.getName(), "Ogg Artist - Ogg Title");
        titles.put(sixSeconds.getName(), "long");
        frame = start();
        pw = showing(PlaylistWindow.class);
    }

    @Before
    public void newPlaylist() {
        // Stop comes before New, so no track from the last test is still playing while the list is
        // emptied.
        click(MainWindow.class, "jButtonStop");
        click(pw, "jMenuFileNew");
        assertEquals(0, rows());
    }

    /** Add File(s), with files of one folder in the folder's order, as the chooser hands them on. */
    static void add(File... files) {
        // The count after the add; waitForRows waits for both the rows and their info entries to
        // reach it.
        int n = rows() + files.length;
        clickLater(pw, "jItemAddFile");
        choose(files);
        waitForRows(n);
    }

    static String[] tracks() {
        // Every read runs in one task on the event thread, so the table and the vectors are seen
        // in a single state. Column 0 holds the 1-based number, 1 the text and 2 the length.
        return onEdt(() -> {
            String[] t = new String[rows()];
            for (int i = 0; i < t.length; i++) {
                t[i] = cell(i, 1);
                assertEquals(String.valueOf(i + 1), cell(i, 0));
                assertEquals(t[i], MainWindow.vecInfoTrack.get(i));
                // Each row's file must give the expected title, so a row whose text moved without
                // its file fails here.
                assertEquals(titles.get(((File) MainWindow.vecFile.get(i)).getName()), t[i]);
                assertEquals(MainWindow.vecLength.get(i), cell(i, 2));
            }
            assertEquals(t.length, MainWindow.vecFile.size());
            assertEquals(t.length, MainWindow.vecLengthSeconds.size());
            return t;
        });
    }

    @Test
    public void addFilesTakesMp3AndOgg() {
        add(tagged, ogg);
        assertArrayEquals(new String[]{"Some Artist - First Title", "Ogg Artist - Ogg Title"}, tracks());
        // tagged.mp3 lasts three seconds.
        assertEquals("00:03", cell(0, 2));
    }

    @Test
    public void addFolderTakesSubfoldersOnlyWhenTheSettingSaysSo() throws Exception {
        File dir = new File(home, "folder");
        track("track.ogg", dir);
        track("plain.mp3", new File(dir, "sub"));
        track("track.ogg", new File(dir, "sub"));
        // jCheckBoxDirectorySett1 is the subfolder setting. When off, only the folder's own
        // track.ogg is added, 1 row. When on, the same folder adds 3 more, the two in sub
        // included, for 1 + 3 = 4.
        setting(frame, "jCheckBoxDirectorySett1", false);
        clickLater(pw, "jItemAddFolder");
        choose(dir);
        waitForRows(1);
        setting(frame, "jCheckBoxDirectorySett1", true);
        clickLater(pw, "jItemAddFolder");
        choose(dir);
        waitForRows(4);
        // The pause gives any late row time to appear, so 4 is checked as the final count, not
        // just a count that was reached once.
        Thread.sleep(500);
        assertEquals(4, rows());
    }

    static File saveAs(String name, String ext) {
        File f = new File(home, name + "." + ext);
        clickLater(pw, "jMenuFileSave");
        JFileChooser chooser = inDialog(JFileChooser.class);
        onEdt(() -> {
            // Picks the filter whose first extension is the format. The name is given without an
            // extension, and the file is expected at name.ext.
            for (javax.swing.filechooser.FileFilter filter : chooser.getChoosableFileFilters())
                if (((FileNameExtensionFilter) filter).getExtensions()[0].equals(ext))
                    chooser.setFileFilter(filter);
            chooser.setSelectedFile(new File(home, name));
            chooser.approveSelection();
        });
        return f;
    }

    static void open(File f, int rows) {
        clickLater(pw, "jMenuFileOpen");
        choose(f);
        waitForRows(rows);
    }

    @Test
    public void eachFormatSavesAndOpensToTheSameRows() throws Exception {
        add(plain, tagged, ogg);
        String[] saved = tracks();
        // Each format is saved, the list emptied and the file opened again, and the round trip
        // must give the same rows.
        for (String ext : new String[]{"m3u", "pls", "xspf"}) {
            File f = saveAs("list", ext);
            // The write happens after the chooser closes, so the test waits until the file has
            // content.
            waitFor(f + " written", () -> f.length() > 0);
            click(pw, "jMenuFileNew");
            open(f, 3);
            assertArrayEquals(ext, saved, tracks());
        }
    }

    @Test
    public void savingOverAnExistingFileAsksFirst() throws Exception {
        add(tagged);
        File f = saveAs("asked", "m3u");
        waitFor(f + " written", () -> f.length() > 0);
        String first = read(f);
        add(plain);
        // The second save to the same name finds the file and asks first; cancelling must keep the
        // first content.
        saveAs("asked", "m3u");
        JOptionPane question = inDialog(JOptionPane.class);
        onEdt(() -> question.setValue(JOptionPane.CANCEL_OPTION));
        // Nothing signals that a cancelled save did nothing, so a short wait comes before the
        // comparison.
        Thread.sleep(300);
        assertEquals(first, read(f));
    }

    @Test
    public void aFileWithoutItsFormatsHeaderAddsNothing() throws Exception {
        add(tagged);
        File m3u = new File(home, "bad.m3u"), pls = new File(home, "bad.pls");
        // The M3U lacks its #EXTM3U first line and the PLS its [playlist] header, so opening
        // either must add no row.
        Files.write(m3u.toPath(), ("#EXTINF:3,x\n" + plain + "\n").getBytes("ISO-8859-1"));
        Files.write(pls.toPath(), ("File1=" + plain + "\n").getBytes("ISO-8859-1"));
        // Opening replaces the list, so the tagged row added before each open is gone afterwards,
        // leaving 0 rows.
        open(m3u, 0);
        add(tagged);
        open(pls, 0);
        Thread.sleep(500);
        assertEquals(0, rows());
    }

    @Test
    public void anXspfOfAnotherProgramOpensWhateverTheOrderAndIndentOfItsTracks() throws Exception {
        File f = new File(home, "other.xspf");
        // The two tracks are laid out differently: the first is indented with its title before its
        // location, and the second sits on one line with its location first. The XSPF titles are
        // not what the rows show, since row texts come from the files.
        Files.write(f.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<playlist version=\"1\" xmlns=\"http://xspf.org/ns/0/\">\n"
                + "  <trackList>\n    <track>\n      <title>Plain</title>\n      <location>" + plain + "</location>\n    </track>\n"
                + "    <track><location>" + tagged + "</location><title>Tagged</title></track>\n  </trackList>\n</playlist>\n").getBytes("UTF-8"));
        open(f, 2);
        assertArrayEquals(new String[]{titles.get("plain.mp3"), titles.get("tagged.mp3")}, tracks());
    }

    @Test
    public void removeCropAndClearFromTheRemMenu() {
        // Rows start as 0 longtitle, 1 plain, 2 tagged, 3 ogg. Removing row 1 drops plain. Crop on
        // rows 1 to 2 then keeps tagged and ogg, and Clear empties the list and resets the total
        // to 00:00:00.
        add(longTitle, plain, tagged, ogg);
        onEdt(() -> PlaylistWindow.jTablePlaylist.setRowSelectionInterval(1, 1));
        click(pw, "jItemRemSel");
        assertArrayEquals(new String[]{titles.get("longtitle.mp3"), titles.get("tagged.mp3"), titles.get("track.ogg")}, tracks());
        onEdt(() -> PlaylistWindow.jTablePlaylist.setRowSelectionInterval(1, 2));
        click(pw, "jItemRemCrop");
        assertArrayEquals(new String[]{titles.get("tagged.mp3"), titles.get("track.ogg")}, tracks());
        click(pw, "jItemRemClear");
        assertEquals(0, tracks().length);
        assertEquals("00:00:00", ((JLabel) field(PlaylistWindow.class, "jLabelPlaylistLength")).getText());
    }

    @Test
    public void deleteKeysRemoveCropAndClear() throws Exception {
        add(plain, tagged, ogg);
        // A real click selects the row and gives the table the focus the keys need. Delete removes
        // the selection, Ctrl+Delete crops to it, and Shift+Delete clears the list.
        clickRow(1, 1);
        keys(KeyEvent.VK_DELETE);
        waitForRows(2);
        assertArrayEquals(new String[]{titles.get("plain.mp3"), titles.get("track.ogg")}, tracks());
        clickRow(1, 1);
        keys(KeyEvent.VK_CONTROL, KeyEvent.VK_DELETE);
        waitForRows(1);
        assertArrayEquals(new String[]{titles.get("track.ogg")}, tracks());
        keys(KeyEvent.VK_SHIFT, KeyEvent.VK_DELETE);
        waitForRows(0);
    }

    @Test
    public void selectAllNoneAndInvert() {
        add(plain, tagged, ogg);
        onEdt(() -> PlaylistWindow.jTablePlaylist.setRowSelectionInterval(0, 0));
        // Inverting a selection of row 0 alone selects rows 1 and 2.
        click(pw, "jItemSelInv");
        assertArrayEquals(new int[]{1, 2}, PlaylistWindow.jTablePlaylist.getSelectedRows());
        click(pw, "jMenuPlaylistSelectNone");
        assertEquals(0, PlaylistWindow.jTablePlaylist.getSelectedRowCount());
        click(pw, "jMenuPlaylistSelectAll");
        assertEquals(3, PlaylistWindow.jTablePlaylist.getSelectedRowCount());
    }

    @Test
    public void eachSortKeepsEveryRowWithItsFileEvenWhenTwoRowsShareTheirText() throws Exception {
        // The same file c is added twice, so two rows share both text and file. The folders a, b
        // and c make the path sort differ from the title and name sorts.
        File c = track("tagged.mp3", new File(home, "sort/c"));
        add(c);
        add(track("longtitle.mp3", new File(home, "sort/b")));
        add(track("plain.mp3", new File(home, "sort/a")));
        add(c);
        String t = titles.get("tagged.mp3"), l = titles.get("longtitle.mp3"), p = titles.get("plain.mp3");
        click(pw, "jMenuSortTitle");
        // The expected order puts the lower-case "plain" after the capitalised titles, as a
        // comparison by character code does: A title, Some Artist twice, then plain.
        assertArrayEquals(new String[]{l, t, t, p}, tracks());
        click(pw, "jMenuSortFilename");
        assertArrayEquals(new String[]{l, p, t, t}, tracks());
        click(pw, "jMenuSortPathFilename");
        // By full path the folders decide: sort/a/plain, sort/b/longtitle, then the two
        // sort/c/tagged rows.
        assertArrayEquals(new String[]{p, l, t, t}, tracks());
        click(pw, "jMenuSortReverse");
        // Reverse turns the last order, p l t t, around.
        assertArrayEquals(new String[]{t, t, l, p}, tracks());
        click(pw, "jMenuSortRandomize");
        String[] shuffled = tracks();
        // Randomize's order cannot be predicted, so the rows are sorted here and must still hold
        // the same four texts.
        Arrays.sort(shuffled);
        assertArrayEquals(new String[]{l, t, t, p}, shuffled);
    }

    @Test
    public void doubleClickLoadsOrPlaysAsTheSettingSaysAndEnterPlaysTheSelectedRow() throws Exception {
        add(sixSeconds, plain, tagged);
        // With index 0, a double-click only loads the row and leaves the player OPENED; with index
        // 1, it plays the row.
        setting(frame, "jComboBoxPlaylistDoubleClick", 0);
        clickRow(1, 2);
        waitFor("the double-click to load row 1", () -> plain.equals(PlaylistWindow.mp3) && MainWindow.idTrackPlaying == 1);
        assertEquals(BasicPlayer.OPENED, MainWindow.bpl.getStatus());
        setting(frame, "jComboBoxPlaylistDoubleClick", 1);
        clickRow(0, 2);
        waitFor("the double-click to play row 0", () -> sixSeconds.equals(PlaylistWindow.mp3) && MainWindow.bpl.getStatus() == BasicPlayer.PLAYING);
        // A single click selects row 2 and focuses the table, so Enter reaches it.
        clickRow(2, 1);
        keys(KeyEvent.VK_ENTER);
        waitFor("Enter to play row 2", () -> tagged.equals(PlaylistWindow.mp3) && MainWindow.idTrackPlaying == 2);
        waitForStatus(BasicPlayer.PLAYING);
    }

    @Test
    public void totalAndSelectedLengths() throws Exception {
        add(plain, tagged, ogg);
        // plain, tagged and ogg last 2, 3 and 2 seconds, for 7 in all.
        assertEquals("00:00:07", ((JLabel) field(PlaylistWindow.class, "jLabelPlaylistLength")).getText());
        clickRow(0, 1);
        java.awt.Robot robot = new java.awt.Robot();
        // Shift is held across the second click, so rows 0 and 1 are selected together: 2 + 3 = 5
        // seconds.
        robot.keyPress(KeyEvent.VK_SHIFT);
        clickRow(1, 1);
        robot.keyRelease(KeyEvent.VK_SHIFT);
        waitFor("the selected length", () -> "00:00:05".equals(((JLabel) field(pw, "jLabelSelectedLength")).getText()));
    }

    /** Silence as a real MP3 file: MPEG-2 layer III frames of 8 kbps, 16 kHz and mono, 36 ms each. */
    static File silence(int minutes) throws Exception {
        File f = new File(home, "music/silence.mp3");
        byte[] frame = new byte[36];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF3;
        frame[2] = 0x18;
        frame[3] = (byte) 0xC0;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(f))) {
            // The loop includes its end, so it writes minutes * 60000 / 36 + 1 frames. For 37
            // minutes that is 2220000 / 36 = 61666, plus 1 gives 61667 frames of 36 ms, 2220012
            // ms, which shows as 37:00.
            for (int i = 0; i <= minutes * 60000 / 36; i++)
                out.write(frame);
        }
        return f;
    }

    @Test
    public void aTrackOfOverHalfAnHourIsAddedAndPlaysFromThePlayMenu() throws Exception {
        File f = silence(37);
        titles.put(f.getName(), "silence");
        add(f);
        assertArrayEquals(new String[]{"silence"}, tracks());
        // The row shows mm:ss, 37:00, while the playlist total adds hours, 00:37:00.
        assertEquals("37:00", cell(0, 2));
        assertEquals("00:37:00", ((JLabel) field(PlaylistWindow.class, "jLabelPlaylistLength")).getText());
        onEdt(() -> PlaylistWindow.jTablePlaylist.setRowSelectionInterval(0, 0));
        click(pw, "jItemPlay");
        // The info string is already set once jItemPlay's click ends, before the player reaches
        // PLAYING.
        assertEquals("SILENCE (37:00)", MainWindow.stringInfoTrack);
        waitForStatus(BasicPlayer.PLAYING);
        click(MainWindow.class, "jButtonStop");
        // Playing again after Stop must move the pressed state back from Stop to Play.
        click(pw, "jItemPlay");
        assertTrue(MainWindow.jButtonPlay.isSelected());
        assertFalse(MainWindow.jButtonStop.isSelected());
    }

    /**
     * Lets the move events that a window's last move still has on their way, the window system's
     * too, be handled first: a user does not move the next window within the same milliseconds.
     */
    static void settle() throws Exception {
        // sync flushes pending requests to the window system. The sleep and an empty task on the
        // event thread then let move events already queued be handled.
        java.awt.Toolkit.getDefaultToolkit().sync();
        Thread.sleep(300);
        onEdt(() -> {});
    }

    @Test
    public void theEditorSnapsToTheMainWindowAndFollowsIt() throws Exception {
        // Placed 10 pixels below the main window's bottom edge, the editor is near enough to snap:
        // it is pulled up to touch that edge and marked attached.
        onEdt(() -> pw.setLocation(frame.getX() + 30, frame.getY() + frame.getHeight() + 10));
        waitFor("the snap", () -> PlaylistWindow.PWAttached && pw.getY() == frame.getY() + frame.getHeight());
        settle();
        // Moving the main window by 40 and 20 pixels must bring the attached editor along, which
        // ends aligned with its left edge though it was placed 30 pixels to the right.
        onEdt(() -> frame.setLocation(frame.getX() + 40, frame.getY() + 20));
        waitFor("the editor to follow", () -> pw.getY() == frame.getY() + frame.getHeight() && pw.getX() == frame.getX());
        settle();
        // Moving the editor 60 pixels down detaches it, and it stays where it was put, still
        // showing.
        onEdt(() -> pw.setLocation(pw.getX(), pw.getY() + 60));
        waitFor("the editor to come loose", () -> !PlaylistWindow.PWAttached);
        assertFalse(pw.getY() == frame.getY() + frame.getHeight());
        assertTrue(pw.isShowing());
    }
}
