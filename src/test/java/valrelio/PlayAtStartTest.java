package valrelio;

import static org.junit.Assert.assertEquals;
import static valrelio.AppDriver.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import javazoom.jlgui.basicplayer.BasicPlayer;

/** Play at start: the saved playlist's first track plays as the program starts. */
public class PlayAtStartTest {

    @Test
    public void theFirstTrackPlaysAtStartAndNextGoesToTheSecond() throws Exception {
        newHome();
        File tagged = track("tagged.mp3"), plain = track("plain.mp3");
        savedPlaylist(tagged, plain);
        Files.write(appFile("settings.xml").toPath(), ("<Settings><Playback><Repeat>0</Repeat><Shuffle>0</Shuffle></Playback>"
                + "<Playlist><DoubleClick>1</DoubleClick><PlayAtStart>1</PlayAtStart></Playlist>"
                + "<Directory><EnableSubDir>1</EnableSubDir></Directory><Localization><Language>0</Language></Localization></Settings>").getBytes("UTF-8"));
        start();
        waitForStatus(BasicPlayer.PLAYING);
        assertEquals(0, MainWindow.idTrackPlaying);
        waitForRows(2);
        click(MainWindow.class, "jButtonNext");
        assertEquals(plain, MainWindow.mp3);
    }
}
