/*
 * Tests play at start in a fresh home. A saved two-track playlist and settings with PlayAtStart
 * set to 1 are written before the start, and then track 0 must be playing. Once both rows are in,
 * Next must load the second file.
 */
package valrelio;

import static org.junit.Assert.assertEquals;
import static valrelio.AppDriver.*;

import java.io.File;

import org.junit.Test;

import javazoom.jlgui.basicplayer.BasicPlayer;

/** Play at start: the saved playlist's first track plays as the program starts. */
public class PlayAtStartTest {

    @Test
    public void theFirstTrackPlaysAtStartAndNextGoesToTheSecond() throws Exception {
        newHome();
        File tagged = track("tagged.mp3"), plain = track("plain.mp3");
        savedPlaylist(tagged, plain);
        savedSettings("1", "0");
        start();
        waitForStatus(BasicPlayer.PLAYING);
        assertEquals(0, MainWindow.idTrackPlaying);
        waitForRows(2);
        click(MainWindow.class, "jButtonNext");
        assertEquals(plain, MainWindow.mp3);
    }
}
