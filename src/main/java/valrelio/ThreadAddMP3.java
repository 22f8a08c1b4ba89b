/*
 * Adds a list of file paths to the playlist on a background thread by opening each existing file
 * in a private BasicPlayer. The player's opened callback passes the stream and its properties to
 * MainWindow.loadTrackInfo. Paths that name no existing file are passed over. Once the first file
 * opens, the thread either starts playback or selects the first playlist row, depending on
 * MainWindow.playAtStart. The listener is removed when every path has been tried.
 */
package valrelio;

import java.io.File;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javazoom.jlgui.basicplayer.BasicController;
import javazoom.jlgui.basicplayer.BasicPlayer;
import javazoom.jlgui.basicplayer.BasicPlayerEvent;
import javazoom.jlgui.basicplayer.BasicPlayerException;
import javazoom.jlgui.basicplayer.BasicPlayerListener;

public class ThreadAddMP3 implements Runnable {

    Vector vecMP3;
    BasicPlayer bpl2;
    BasicPlayerListener bplList;

    public ThreadAddMP3(Vector vec) {
        vecMP3 = vec;

        // A player of its own, used here only to open files so their properties reach the
        // listener.
        bpl2 = new BasicPlayer();

        // The listener is kept in a field so run can remove it afterwards.
        bpl2.addBasicPlayerListener(bplList = new BasicPlayerListener() {

            @Override
            public void opened(Object stream, Map properties) {
                MainWindow.loadTrackInfo(stream, properties);
            }

            @Override
            public void progress(int bytesread, long microseconds, byte[] pcmdata, Map properties) {
            }

            @Override
            public void stateUpdated(BasicPlayerEvent event) {
            }

            @Override
            public void setController(BasicController controller) {
            }
        });
    }

    @Override
    public void run() {

        boolean first = true;
        for (int i = 0; i < vecMP3.size(); i++) {
            try {
                // Concatenating with "" turns each element into a string; a null element becomes
                // "null".
                String sf = vecMP3.get(i) + "";
                File f = new File(sf);

                if (f.exists()) {


                    // A successful open fires opened, which records the track through
                    // MainWindow.loadTrackInfo.
                    bpl2.open(f);

                    // Only the first file that opens starts playback or selects the first row;
                    // missing files before it are passed over.
                    if (MainWindow.playAtStart == true && first) {

                        PlaylistWindow.playPlaylistAtStart();

                    } else if (first) {
                        PlaylistWindow.jTablePlaylist.setRowSelectionInterval(0, 0);


                    }
                    // Reached only after a successful open. A file that throws below leaves first
                    // true, so a later file can still start playback.
                    first = false;
                }
            } catch (BasicPlayerException ex) {
                // The error is logged and the loop goes on with the next path.
                Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // Detached once every path has been tried.
        bpl2.removeBasicPlayerListener(bplList);


    }
}
