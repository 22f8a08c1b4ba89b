/*
 * Sets up a fresh home with a saved playlist (tagged, then plain) and a settings.xml that is cut
 * off. Starts once and waits for both rows. The tests check that the defaults are written over the
 * broken file, that the row titles come from tags or file names, that About reuses one window, and
 * that Play and Next move the bold mark that shows the playing row.
 */
package valrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static valrelio.AppDriver.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import javazoom.jlgui.basicplayer.BasicPlayer;

/** First start: settings.xml with its defaults over a malformed one, the saved playlist, the windows, About, the playing row. */
public class StartTest {

    static MainWindow frame;
    static File tagged, plain;

    @BeforeClass
    public static void startWithSavedPlaylist() throws Exception {
        newHome();
        tagged = track("tagged.mp3");
        plain = track("plain.mp3");
        savedPlaylist(tagged, plain);
        // The document opens Settings and Playback but never closes them, so it cannot be parsed,
        // and the start must write the defaults over it.
        Files.write(appFile("settings.xml").toPath(), "<Settings><Playback>".getBytes("UTF-8"));
        frame = start();
        waitForRows(2);
    }

    @Test
    public void startShowsBothWindowsWritesDefaultsAndLoadsSavedPlaylist() throws Exception {
        assertTrue(showing(PlaylistWindow.class) != null);
        String settings = read(appFile("settings.xml"));
        // These are the defaults; unlike after a Save in the settings window, the language is
        // written here as 0.
        for (String s : new String[]{"<Repeat>0</Repeat>", "<Shuffle>0</Shuffle>", "<DoubleClick>1</DoubleClick>",
                "<PlayAtStart>0</PlayAtStart>", "<EnableSubDir>1</EnableSubDir>", "<Language>0</Language>"})
            assertTrue(s, settings.contains(s));
        // A tagged file is titled "artist - title", while a file without tags shows its name
        // without the extension.
        assertEquals("Some Artist - First Title", cell(0, 1));
        assertEquals("plain", cell(1, 1));
        assertEquals(tagged, MainWindow.vecFile.get(0));
    }

    @Test
    public void aboutOpensAndIsShownAgain() {
        click(frame, "menuHelpAbout");
        AboutWindow about = showing(AboutWindow.class);
        assertTrue(about != null);
        onEdt(() -> about.setVisible(false));
        click(frame, "menuHelpAbout");
        // The second click must show the same AboutWindow instance again, not a new one.
        assertSame(about, showing(AboutWindow.class));
    }

    @Test
    public void playOnAFreshStartPlaysAndMarksTheFirstRowThenNextTheSecond() {
        click(MainWindow.class, "jButtonPlay");
        waitForStatus(BasicPlayer.PLAYING);
        assertTrue(bold(0));
        assertFalse(bold(1));
        click(MainWindow.class, "jButtonNext");
        assertEquals(plain, MainWindow.mp3);
        assertTrue(bold(1));
        assertFalse(bold(0));
        click(MainWindow.class, "jButtonStop");
    }

    /**
     * Renders column 1 of the given row on the EDT through the table's own renderer and reports
     * whether the font is bold, which is how the playing row is marked.
     */
    static boolean bold(int row) {
        return onEdt(() -> PlaylistWindow.jTablePlaylist.prepareRenderer(PlaylistWindow.jTablePlaylist.getCellRenderer(row, 1), row, 1).getFont().isBold());
    }
}
