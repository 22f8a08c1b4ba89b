/*
 * Drives the main window's playback buttons on one program, started in a fresh home with a saved
 * playlist of four tracks, one of them OGG. Every test shares that program and MainWindow's static
 * player state. So each test reaches its starting track through playIndex, and the @After step
 * stops playback and turns repeat and shuffle off again. Results are read from MainWindow's static
 * fields and from the BasicPlayer status.
 */
package valrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static valrelio.AppDriver.*;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JSlider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import javazoom.jlgui.basicplayer.BasicPlayer;

/** The main window's playback jobs, on a saved playlist of four short tracks. */
public class PlaybackTest {

    static MainWindow frame;
    static File[] tracks = new File[4];

    @BeforeClass
    public static void startWithSavedPlaylist() throws Exception {
        newHome();
        // The order matters: index 0 is the six-second MP3 the seek test uses, 2 is the OGG, and 3
        // is the long title for the marquee test.
        String[] names = {"long.mp3", "plain.mp3", "track.ogg", "longtitle.mp3"};
        for (int i = 0; i < 4; i++)
            tracks[i] = track(names[i]);
        savedPlaylist(tracks);
        frame = start();
        // All four rows and their info must be in before any test clicks Next, which walks this
        // list.
        waitForRows(4);
    }

    @After
    public void stop() {
        // Stop comes first. Repeat and shuffle are clicked only when on, since each click toggles
        // them, and leaving either on would change what Next picks in the next test.
        click(MainWindow.class, "jButtonStop");
        if (MainWindow.repeatPlaylist)
            click(MainWindow.class, "jButtonRepeat");
        if (MainWindow.shufflePlaylist)
            click(MainWindow.class, "jButtonShuffle");
    }

    /** Next until the given index plays. */
    static void playIndex(int index) {
        // Clicks Next until the wanted index is current and playing. With shuffle off, Next steps
        // one row and wraps from 3 to 0, so at most one round of the four rows is needed.
        while (MainWindow.idTrackPlaying != index || MainWindow.bpl.getStatus() != BasicPlayer.PLAYING)
            click(MainWindow.class, "jButtonNext");
    }

    @Test
    public void playTrackPlaysTheSelectedRowAndNextTheOneAfterIt() {
        onEdt(() -> PlaylistWindow.jTablePlaylist.setRowSelectionInterval(1, 1));
        // jItemPlay belongs to the PlaylistWindow instance, so the showing window is looked up. It
        // plays selected row 1, and PlaylistWindow.mp3 holds that file.
        click(showing(PlaylistWindow.class), "jItemPlay");
        waitForStatus(BasicPlayer.PLAYING);
        assertEquals(tracks[1], PlaylistWindow.mp3);
        click(MainWindow.class, "jButtonNext");
        assertEquals(tracks[2], MainWindow.mp3);
    }

    @Test
    public void playPauseResumeStop() {
        playIndex(0);
        // Pause toggles: the first click pauses and the second resumes. After a third click pauses
        // again, Play must resume too.
        click(MainWindow.class, "jButtonPause");
        assertEquals(BasicPlayer.PAUSED, MainWindow.bpl.getStatus());
        click(MainWindow.class, "jButtonPause");
        assertEquals(BasicPlayer.PLAYING, MainWindow.bpl.getStatus());
        click(MainWindow.class, "jButtonPause");
        click(MainWindow.class, "jButtonPlay");
        assertEquals(BasicPlayer.PLAYING, MainWindow.bpl.getStatus());
        click(MainWindow.class, "jButtonStop");
        assertEquals(BasicPlayer.STOPPED, MainWindow.bpl.getStatus());
        // Stop rewinds the position slider to 0 and leaves Stop selected. Play then starts track 0
        // again, the one last played.
        assertEquals(0, MainWindow.sliderMP3.getValue());
        assertTrue(MainWindow.jButtonStop.isSelected());
        click(MainWindow.class, "jButtonPlay");
        waitForStatus(BasicPlayer.PLAYING);
        assertEquals(tracks[0], MainWindow.mp3);
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() {
        playIndex(3);
        // Next from index 3 wraps to 0, and Prev from 0 wraps back to 3. A second Prev gives 2,
        // and the table selection moves to that row.
        click(MainWindow.class, "jButtonNext");
        assertEquals(0, MainWindow.idTrackPlaying);
        assertEquals(tracks[0], MainWindow.mp3);
        click(MainWindow.class, "jButtonPrev");
        assertEquals(3, MainWindow.idTrackPlaying);
        assertEquals(tracks[3], MainWindow.mp3);
        click(MainWindow.class, "jButtonPrev");
        assertEquals(tracks[2], MainWindow.mp3);
        assertEquals(2, PlaylistWindow.jTablePlaylist.getSelectedRow());
    }

    @Test
    public void withShuffleNextPlaysARandomTrack() {
        click(MainWindow.class, "jButtonShuffle");
        // With shuffle on, each of five Nexts picks a random index, so only its range, 0 to 3, and
        // that its file matches it are checked.
        for (int i = 0; i < 5; i++) {
            click(MainWindow.class, "jButtonNext");
            assertTrue(MainWindow.idTrackPlaying >= 0 && MainWindow.idTrackPlaying <= 3);
            assertEquals(tracks[MainWindow.idTrackPlaying], MainWindow.mp3);
        }
    }

    @Test
    public void theEndOfATrackAdvancesAndRepeatWrapsToTheFirst() {
        // Track 2 is the two-second OGG. When it ends, playback moves on to 3 by itself, and with
        // repeat off it stops once 3 ends.
        playIndex(2);
        waitFor("the advance to the last track", () -> MainWindow.idTrackPlaying == 3);
        waitForStatus(BasicPlayer.STOPPED);
        assertEquals(3, MainWindow.idTrackPlaying);
        // With repeat on, Play runs track 3 again, and its end now wraps to index 0.
        click(MainWindow.class, "jButtonRepeat");
        click(MainWindow.class, "jButtonPlay");
        waitFor("the wrap to the first track", () -> MainWindow.idTrackPlaying == 0);
        assertEquals(tracks[0], MainWindow.mp3);
    }

    @Test
    public void anOggTrackOpensAndPlaysWithItsRate() {
        playIndex(2);
        // The OGG plays at 22050 Hz. The info string carries its tags in upper case, followed by
        // the length in brackets.
        assertEquals("22050", InfoAudioTrackPanel.khz);
        assertEquals("OGG ARTIST - OGG TITLE (00:02)", MainWindow.stringInfoTrack);
        waitFor("the OGG elapsed time", () -> !"00:00".equals(InfoAudioTrackPanel.getCurrentTime()));
    }

    @Test
    public void draggingThePositionSliderSeeksAnMp3() {
        playIndex(0);
        JSlider slider = MainWindow.sliderMP3;
        onEdt(() -> {
            // The press and release around setValue make the change look like a user's drag of the
            // slider rather than a plain value change.
            slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
            slider.setValue(500);
            slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
        });
        waitFor("the position after the seek", () -> !"00:00".equals(InfoAudioTrackPanel.getCurrentTime()));
        // The mm:ss texts compare as strings, so "00:02" or later means the seek jumped at least
        // two seconds into the six-second track. The time is also the failure message.
        assertTrue(InfoAudioTrackPanel.getCurrentTime(), InfoAudioTrackPanel.getCurrentTime().compareTo("00:02") >= 0);
        assertEquals(0, MainWindow.idTrackPlaying);
    }

    @Test
    public void aTitleTooWideForThePanelScrolls() throws Exception {
        playIndex(3);
        String title = MainWindow.stringInfoTrack;
        // testo is the visible part of the scrolling text. Once it no longer begins with the
        // title's head but is still a piece of it, the marquee has moved.
        waitFor("the marquee to move", () -> !InfoTrackPanel.testo.startsWith("A TITLE") && title.contains(InfoTrackPanel.testo));
        assertTrue(InfoTrackPanel.testo.length() < title.length());
    }

    @Test
    public void volumeAndMuteReturnToTheLevelBeforeMute() {
        JSlider volume = (JSlider) field(MainWindow.class, "sliderVolume");
        playIndex(0);
        // Moving the volume slider sets the player's gain, and 70 must give more than the minimum.
        onEdt(() -> volume.setValue(70));
        float gain = MainWindow.bpl.getGainValue();
        assertTrue(gain > MainWindow.bpl.getMinimumGain());
        // Mute drops the slider to 0 and the gain to its minimum. The second click restores 70 and
        // the same gain, within 0.01.
        click(MainWindow.class, "jButtonVolume");
        assertEquals(0, volume.getValue());
        assertEquals(MainWindow.bpl.getMinimumGain(), MainWindow.bpl.getGainValue(), 0.01f);
        click(MainWindow.class, "jButtonVolume");
        assertEquals(70, volume.getValue());
        assertEquals(gain, MainWindow.bpl.getGainValue(), 0.01f);
    }

    @Test
    public void repeatAndShuffleAreWrittenAtEachToggle() throws Exception {
        // Each toggle writes settings.xml at once, so the file is read straight after each click.
        // The last Shuffle click returns shuffle to off, while @After turns repeat off.
        click(MainWindow.class, "jButtonRepeat");
        assertTrue(read(appFile("settings.xml")).contains("<Repeat>1</Repeat>"));
        click(MainWindow.class, "jButtonShuffle");
        assertTrue(read(appFile("settings.xml")).contains("<Shuffle>1</Shuffle>"));
        click(MainWindow.class, "jButtonShuffle");
        assertTrue(read(appFile("settings.xml")).contains("<Shuffle>0</Shuffle>"));
        assertFalse(MainWindow.shufflePlaylist);
    }

    @Test
    public void theCompactViewPlaysWithItsOwnButtons() {
        // The compact view has its own Play and Stop buttons, jButtonPlay1 and jButtonStop1,
        // driving the same player.
        click(frame, "menuViewCompact");
        assertTrue(MainWindow.jPanelCompactWindow.isVisible());
        assertFalse(MainWindow.jPanelMainWindow.isVisible());
        click(MainWindow.class, "jButtonPlay1");
        waitForStatus(BasicPlayer.PLAYING);
        click(MainWindow.class, "jButtonStop1");
        assertEquals(BasicPlayer.STOPPED, MainWindow.bpl.getStatus());
        click(frame, "menuViewNormal");
        assertTrue(MainWindow.jPanelMainWindow.isVisible());
        // Back in the normal view, the frame is 250 pixels high again.
        assertEquals(250, frame.getHeight());
    }
}
