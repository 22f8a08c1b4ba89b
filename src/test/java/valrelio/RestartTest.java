/*
 * Runs one whole session and then a second start in the same home. The first run adds two tracks,
 * switches to the compact view, sets the volume and the playlist size, hides the playlist, turns
 * on Repeat and Shuffle, and places the main window. It then uses Exit and reads the saved text of
 * valrelio.ini and valrelio.m3u. The second start must show the same bounds, view, volume, hidden
 * playlist size, rows and Repeat and Shuffle states.
 */
package valrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static valrelio.AppDriver.*;

import java.awt.Rectangle;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.WindowConstants;

import org.junit.Test;

/** File > Exit writes valrelio.ini and valrelio.m3u, and the next start comes back as it was left. */
public class RestartTest {

    @Test
    public void exitSavesTheWindowsAndPlaylistAndTheNextStartRestoresThem() throws Exception {
        newHome();
        File plain = track("plain.mp3"), tagged = track("tagged.mp3");
        MainWindow frame = start();
        PlaylistWindow pw = showing(PlaylistWindow.class);
        clickLater(pw, "jItemAddFile");
        choose(plain, tagged);
        waitForRows(2);
        click(frame, "menuViewCompact");
        onEdt(() -> ((JSlider) field(MainWindow.class, "sliderVolume1")).setValue(30));
        onEdt(() -> pw.setSize(400, 300));
        // This toggle hides the playlist, which is why the ini must hold PLAYLIST:false and the
        // restored playlist window must be invisible.
        click(MainWindow.class, "jButtonPlaylist");
        click(MainWindow.class, "jButtonRepeat");
        click(MainWindow.class, "jButtonShuffle");
        onEdt(() -> frame.setBounds(120, 80, 500, 170));
        // Waiting until the frame reports x 120 makes Exit save the new bounds rather than the old
        // ones.
        waitFor("the window in place", () -> frame.getX() == 120);

        // With DO_NOTHING_ON_CLOSE, a close request from Exit neither disposes the frame nor ends
        // the JVM, so the checks below can run.
        onEdt(() -> frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE));
        click(frame, "menuFileExit");
        String ini = read(appFile("valrelio.ini"));
        // Each pair comes from a step above: position and width from setBounds, Compact from the
        // menu, volume 30, the hidden playlist and its 400 by 300 size.
        for (String s : new String[]{"LAST_X:120", "LAST_Y:80", "LAST_WIDTH:500", "VIEW:Compact", "LAST_VOLUME:30",
                "PLAYLIST:false", "PLAYLIST_WIDTH:400", "PLAYLIST_HEIGHT:300"})
            assertTrue(s, ini.contains(s));
        String m3u = read(appFile("valrelio.m3u"));
        assertTrue(m3u, m3u.startsWith("#EXTM3U") && m3u.contains(plain.getPath()) && m3u.contains(tagged.getPath()));

        onEdt(() -> {
            pw.dispose();
            frame.dispose();
        });
        MainWindow next = start();
        waitForRows(2);
        // The whole rectangle is compared, so the height of 170, which the ini check does not
        // cover, is tested here.
        assertEquals(new Rectangle(120, 80, 500, 170), next.getBounds());
        assertTrue(MainWindow.jPanelCompactWindow.isVisible());
        assertEquals(30, ((JSlider) field(MainWindow.class, "sliderVolume1")).getValue());
        // The window is read from the new frame's field because it is expected to stay hidden
        // after the restore.
        PlaylistWindow pw2 = (PlaylistWindow) field(next, "pw");
        assertFalse(pw2.isVisible());
        assertEquals(400, pw2.getWidth());
        assertEquals(300, pw2.getHeight());
        // The untagged track added first is still row 0 and is shown by its file name without the
        // extension.
        assertEquals("plain", cell(0, 1));
        assertTrue(MainWindow.repeatPlaylist && ((JButton) field(MainWindow.class, "jButtonRepeat")).isSelected());
        assertTrue(MainWindow.shufflePlaylist && ((JButton) field(MainWindow.class, "jButtonShuffle")).isSelected());

        // with its folder gone, Exit writes nothing and throws nothing, so the program can end
        File folder = new File(home, "valreLio");
        // The files go first because File.delete removes a directory only when it is empty.
        for (File f : folder.listFiles())
            f.delete();
        folder.delete();
        onEdt(() -> next.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE));
        click(next, "menuFileExit");
    }
}
