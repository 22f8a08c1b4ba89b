package valrelio;

import static org.junit.Assert.assertEquals;
import static valrelio.AppDriver.*;

import java.io.File;

import org.junit.Test;

import javazoom.jlgui.basicplayer.BasicPlayer;

/** A file given on the command line is the whole playlist; the saved one is not loaded. Shuffle on one track. */
public class StartWithFileTest {

    @Test
    public void onlyTheFileGivenIsInThePlaylistAndItPlays() throws Exception {
        newHome();
        File tagged = track("tagged.mp3"), plain = track("plain.mp3");
        savedPlaylist(tagged, tagged);
        start(plain.getPath());
        waitForRows(1);
        Thread.sleep(1000);
        assertEquals(1, rows());
        assertEquals("plain", cell(0, 1));
        click(MainWindow.class, "jButtonPlay");
        waitForStatus(BasicPlayer.PLAYING);
        assertEquals(plain, MainWindow.mp3);

        // with Shuffle on, the only track is the one picked: by Next, by Previous and at its end
        click(MainWindow.class, "jButtonShuffle");
        click(MainWindow.class, "jButtonNext");
        click(MainWindow.class, "jButtonPrev");
        assertEquals(0, MainWindow.idTrackPlaying);
        BasicPlayer player = MainWindow.bpl;
        waitFor("the track to start again at its end", () -> MainWindow.bpl != player && MainWindow.bpl.getStatus() == BasicPlayer.PLAYING);
        assertEquals(plain, MainWindow.mp3);
    }
}
