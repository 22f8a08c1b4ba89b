/*
 * Runs the main frame of an audio player built on BasicPlayer. It has two alternative control
 * panels, a normal one and a compact one, shown one at a time and kept in step. The constructor
 * loads the XML settings and the language file, builds the widgets and restores window state from
 * an ini file, then either queues the first command-line file or reloads the saved m3u playlist.
 * Playback goes through a static BasicPlayer that resetBpl replaces before each new track; the
 * listener it attaches fills the info panels, moves both position sliders and formats elapsed
 * time. The playlist lives in parallel static vectors appended by loadTrackInfo and indexed by
 * idTrackPlaying, and closing the window writes the ini and the m3u to a folder under the user's
 * home directory.
 */
package valrelio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import javazoom.jlgui.basicplayer.BasicController;
import javazoom.jlgui.basicplayer.BasicPlayer;
import javazoom.jlgui.basicplayer.BasicPlayerEvent;
import javazoom.jlgui.basicplayer.BasicPlayerException;
import javazoom.jlgui.basicplayer.BasicPlayerListener;

public class MainWindow extends javax.swing.JFrame {
    
    // Variabili BasicPlayer
    static File mp3;                                                            // Variabile MP3
    /**
     * resetBpl replaces this player on each track change, so every method reads the field at the
     * moment it acts and never keeps its own reference to an older, stopped player.
     */
    static BasicPlayer bpl;                                                     // Variabile BasicPlayer
    /**
     * Kept so resetBpl can detach the listener from the old player before creating the next one.
     * It is null until the first reset, which is how resetBpl knows there is no earlier player to
     * stop.
     */
    static BasicPlayerListener bplListener;                                     // Variabile BasicPlayerListener
    /**
     * Set from the stream's duration property both in the opened callback and in loadTrackInfo;
     * the position slider and seeking work from byteDuration instead.
     */
    static long duration;                                                       // Variabile durata (in microsecondi)
    /**
     * Total stream length in bytes, from the audio.length.bytes property. Divided by 1000 it gives
     * the bytes per slider step, because both position sliders run from 0 to 1000: for a 5,000,000
     * byte file each step is 5000 bytes.
     */
    static long byteDuration;                                                   // Variabile durata (in byte)
    
    // Variabile relative al playlist editor
    public static Vector vecNumber;                                             // Vector per numerazione brani
    /**
     * The vectors from vecNumber to vecInfoTrack are parallel. loadTrackInfo appends one element
     * to each of them per track, so index i in every one describes the same track and matches row
     * i of the playlist table.
     */
    public static Vector vecTitle;                                              // Vector per titolo brani
    public static Vector vecArtist;                                             // Vector per autore brani
    public static Vector vecAlbum;                                              // Vector per album brani
    public static Vector vecGenre;                                              // Vector per genere brani
    public static Vector vecLength;                                             // Vector per durata brani
    /**
     * Holds the opened stream objects, which the playback methods cast to File; idTrackPlaying
     * indexes into this vector.
     */
    public static Vector vecFile;                                               // Vector per file
    /**
     * Lengths in whole seconds, stored as strings; lengthCalculator parses and sums all of them to
     * show the total playlist length.
     */
    public static Vector vecLengthSeconds;                                      // Vector per durata brani in secondi
    public static Vector vecInfoTrack;                                          // Vector per info stringa
    
    /**
     * -1 means no track has been picked yet. Next then computes 0 and plays the first track, while
     * Previous computes -2 and wraps to the last one.
     */
    static int idTrackPlaying = -1;                                             // ID Brano correntemente in play
    
    // Variabili relative al playback
    private static boolean sliderEvent = false;                                 // Attiva/Disattiva Evento Slider MP3
    /**
     * Next, Previous and PlaybackStateChanged replace the following index with a random one while
     * this is set; Shuffle saves it through xmlSettings.writeSettings when it is toggled.
     */
    public static boolean shufflePlaylist = false;                              // Attiva/Disattiva Shuffle
    /**
     * Only the end-of-track advance in PlaybackStateChanged reads this flag; the Next button wraps
     * to the first track whether it is set or not.
     */
    public static boolean repeatPlaylist = false;                               // Attiva/Disattiva Repeat
    /**
     * Parsed as a number from the Playlist/DoubleClick option by loadSettings, unlike the other
     * options, which are on/off flags.
     */
    public static int doubleClickAction = 0;                                    // Azione Doppio Click
    public static boolean enableSubDir = false;                                 // Abilita lettura sottocartelle
    /**
     * Set by loadSettings from the Playlist/PlayAtStart option, where only the value "1" turns it
     * on.
     */
    public static boolean playAtStart = false;                                  // Attiva/Disattiva Play All'avvio
    /**
     * Name of the language file, lower-cased and looked up under languages/ by the constructor and
     * by reloadLanguage.
     */
    public static String Language;                                              // Linguaggio XML
    /**
     * True while muted. Volume sets it before zeroing the sliders, so the change events they fire
     * do not overwrite valueVolume, which keeps the level to restore on unmute.
     */
    private static boolean setVolumeOff = false;                                // Attiva/Disattiva Mute Volume
    /**
     * Last level chosen while not muted. It is written to the ini as LAST_VOLUME and used by
     * Volume to restore the sliders.
     */
    private static int valueVolume;                                             // Valore Slider Volume
    /**
     * Uppercased label built in the opened callback. It is null until a track opens, and the
     * resize handlers do nothing while it is null.
     */
    public static String stringInfoTrack;                                       // Stringa Info Track
    
    // Variabile per ogg
    static int oggSeconds;                                                      // Secondi totali ogg
    /**
     * Set in the opened callback from audio.type. While it is true, releasing a position slider
     * ends the drag without seeking.
     */
    static boolean oggPlaying = false;                                          // Attivo se in play un file ogg
    
    // Altre variabili
    static ThreadMarqueeInfoTrack tm;                                           // Variabile Animazione Marquee Info Track
    /**
     * Source of the Playback, Directory, Playlist and Localization options, and the target of
     * writeSettings when repeat or shuffle is toggled.
     */
    XML xmlSettings;                                                            // Variabile XML (settings)
    static XML xmlLanguage;                                                     // Variabile XML (language)
    /**
     * Map from key to translated text, taken from the language XML. It stays null when the
     * language file reports an error, and loadLanguage is then not called by the constructor.
     */
    static Map language;                                                        // Map Language da XMLLanguage
    Image javaMP3Icon;                                                          // ImageIcon valreLio                                                        
    SettingsWindow sw;                                                          // Finestra Settings Window
    AboutWindow aw;                                                             // Finestra About Window
    PlaylistWindow pw;                                                          // Finestra Playlist Window
    /**
     * Kept in step with the playlist window's visibility by both toggle handlers and by loadINI,
     * and written to the ini as the PLAYLIST entry.
     */
    public static boolean playlistWindowVisible;                                // Playlist Window Visibile?
    /**
     * Folder path appended to the user.home property; retrievePathDoc sets it before any ini or
     * m3u path is built from it.
     */
    public static String PathDoc;                                               // Path Documents
    /**
     * Written to the ini as the VIEW entry and read back by loadINI, which accepts only Normal or
     * Compact.
     */
    private static String ViewWindow;                                           // "Normal" o "Compact"
    
    /** Creates new form MainWindow */
    public MainWindow(String[] args) {
        
        // Each constructor call recreates the static vectors, so a new MainWindow starts with an
        // empty playlist.
        vecNumber = new Vector();                                               // Vector per numerazione brano
        vecTitle = new Vector();                                                // Vector per titolo brano
        vecArtist = new Vector();                                               // Vector per autore brano
        vecAlbum = new Vector();                                                // Vector per album brano
        vecGenre = new Vector();                                                // Vector per genere brano
        vecLength = new Vector();                                               // Vector per durata brano
        vecFile = new Vector();                                                 // Vector per file
        vecLengthSeconds = new Vector();                                        // Vector per durata brano in secondi
        vecInfoTrack = new Vector();                                            // Vector per info brano
        // Starts as Normal, which matches menuViewNormal being checked in initComponents; loadINI
        // may switch it to Compact.
        ViewWindow = "Normal";                                                  // Vista finestra: "Normal" o "Compact"
        
        // Loaded before initComponents, which passes it to setIconImage.
        javaMP3Icon = new ImageIcon(getClass().getResource("/valrelio/resources/valreLio_32x32.png")).getImage();
        
        // PathDoc must be set before anything builds a path from it. loadINI, loadPlaylist and
        // formWindowClosing all join it to user.home.
        retrievePathDoc();
        
        // Settings must be read before the language file because the language name comes from the
        // Localization/Language option.
        xmlSettings = new XML("settings.xml");
        
        Language = xmlSettings.getOptions("Localization", "Language");
        
        // The option is lower-cased to form the file name, so English and english both select the
        // same file.
        xmlLanguage = new XML("languages/" + Language.toLowerCase() + ".xml");
        
        // A nonzero error code leaves language null, and the English texts set in initComponents
        // stay in place.
        if (xmlLanguage.getErrorLanguage() == 0)
            language = xmlLanguage.getLanguage();
        
        // The widgets must exist before loadINI, loadSettings and loadLanguage run, because all
        // three set their text, selection or visibility.
        initComponents();
        
        // Created before loadINI, which shows or hides this window and places it under the frame.
        pw = new PlaylistWindow(this);                                          // Inizializzo classe Playlist Window
        
        // loadINI sets the volume sliders before bpl is created. The change events that follow
        // reach setVolumeSliderValue while the player is still null, which is why that method
        // catches NullPointerException.
        loadINI();                                                              // Carico subito valrelio.ini per settaggio finestra corrente
        
        // Sets the repeat and shuffle flags together with their buttons' selected state, plus the
        // subdirectory, double-click and play-at-start options.
        loadSettings();                                                         // Carico i settaggi dall'xml
        
        if (xmlLanguage.getErrorLanguage() == 0)
            loadLanguage();                                                     // Carico la lingua, sempre se non si sono verificati errori durante il caricamento XML
        
        // A fresh BasicPlayer has nothing open, so its status matches none of the first cases Play
        // tests, and the first Play opens track 0 through resetBpl.
        bpl = new BasicPlayer();                                                // Creo un nuovo oggetto BasicPlayer
        mp3 = null;                                                             // File MP3 annullato
        
        // Captures the volume loadINI restored, or the slider's default of 50 when there was
        // nothing to restore, as the level that unmuting brings back.
        valueVolume = sliderVolume.getValue();
        
        // Only args[0] is used. A file given on the command line is added on a separate thread and
        // takes the place of the saved playlist, so the m3u is not read in that case.
        if (args.length > 0) {                                                  // Se ci sono parametri da riga di comando
            Vector vecMP3 = new Vector();                                       // Vettore parametri da riga di comando
            vecMP3.add(args[0]);                                                // Aggiungo il file al vettore
            Thread t = new Thread(new ThreadAddMP3(vecMP3));                    // Creo un Thread addMP3
            t.start();                                                          // ed avvio il Thread
        }
        else
            loadPlaylist();                                                     // Carico altrimenti la playlist salvata
        
        // Thread animazione marquee infotrack
        tm = new ThreadMarqueeInfoTrack(stringInfoTrack);
        // The marquee runs on its own thread from here on. The opened callback and the resize
        // handlers drive it through setText, setScroll and setSizeSubstring.
        Thread t = new Thread(tm);
        t.start();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        chooseFileMP3 = new javax.swing.JFileChooser();
        chooseDirMP3 = new javax.swing.JFileChooser();
        chooseSavePlaylist = new javax.swing.JFileChooser();
        chooseOpenPlaylist = new javax.swing.JFileChooser();
        jPanelMainWindow = new javax.swing.JPanel();
        jPanelInfoTrack = new javax.swing.JPanel();
        infoTrackPanel1 = new InfoTrackPanel();
        infoAudioTrackPanel1 = new InfoAudioTrackPanel();
        sliderMP3 = new javax.swing.JSlider();
        jButtonPlay = new javax.swing.JButton();
        jButtonStop = new javax.swing.JButton();
        jButtonNext = new javax.swing.JButton();
        sliderVolume = new javax.swing.JSlider();
        jButtonPause = new javax.swing.JButton();
        jButtonVolume = new javax.swing.JButton();
        jButtonPrev = new javax.swing.JButton();
        jPanelOptions = new javax.swing.JPanel();
        jButtonRepeat = new javax.swing.JButton();
        jButtonShuffle = new javax.swing.JButton();
        jButtonPlaylist = new javax.swing.JButton();
        jPanelCompactWindow = new javax.swing.JPanel();
        jPanelInfoTrack1 = new javax.swing.JPanel();
        infoCurrentTime1 = new javax.swing.JLabel();
        infoTrackPanelCompact1 = new InfoTrackPanelCompact();
        sliderMP31 = new javax.swing.JSlider();
        jButtonPlay1 = new javax.swing.JButton();
        jButtonStop1 = new javax.swing.JButton();
        jButtonNext1 = new javax.swing.JButton();
        jButtonPause1 = new javax.swing.JButton();
        jButtonPrev1 = new javax.swing.JButton();
        jButtonVolume1 = new javax.swing.JButton();
        sliderVolume1 = new javax.swing.JSlider();
        jMenuBar1 = new javax.swing.JMenuBar();
        menuFile = new javax.swing.JMenu();
        menuFileSettings = new javax.swing.JMenuItem();
        menuFileExit = new javax.swing.JMenuItem();
        menuView = new javax.swing.JMenu();
        jMenu1 = new javax.swing.JMenu();
        menuViewNormal = new javax.swing.JCheckBoxMenuItem();
        menuViewCompact = new javax.swing.JCheckBoxMenuItem();
        menuViewPlaylistEditor = new javax.swing.JCheckBoxMenuItem();
        menuHelp = new javax.swing.JMenu();
        menuHelpHomepage = new javax.swing.JMenuItem();
        menuHelpAbout = new javax.swing.JMenuItem();

        chooseFileMP3.setAcceptAllFileFilterUsed(false);
        chooseFileMP3.setDialogTitle("Add file(s) mp3");
        chooseFileMP3.setForeground(new java.awt.Color(255, 255, 255));
        chooseFileMP3.setMultiSelectionEnabled(true);

        chooseDirMP3.setAcceptAllFileFilterUsed(false);
        chooseDirMP3.setCurrentDirectory(new java.io.File("F:\\MUSICA DA UPPARE"));
        chooseDirMP3.setDialogTitle("Choose the Directory with inside mp3s");
        chooseDirMP3.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);

        chooseSavePlaylist.setDialogTitle("Save Current Playlist");
        chooseSavePlaylist.setDialogType(javax.swing.JFileChooser.SAVE_DIALOG);
        chooseSavePlaylist.setSelectedFile(new java.io.File("C:\\Program Files\\NetBeans 6.9.1\\nuovaPlaylist.xml"));

        chooseOpenPlaylist.setAcceptAllFileFilterUsed(false);
        chooseOpenPlaylist.setDialogTitle("Open a Playlist");

        // The window listener below runs formWindowClosing first, which saves state, and only then
        // does the default close operation end the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("valreLio");
        setIconImage(javaMP3Icon);
        // Minimum size of the normal view; menuViewNormalActionPerformed and loadINI set the same
        // 450x250 when returning to it.
        setMinimumSize(new java.awt.Dimension(450, 250));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // Moving the frame drags an attached playlist window along with it, through
        // formComponentMoved.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentMoved(java.awt.event.ComponentEvent evt) {
                formComponentMoved(evt);
            }
        });

        // The white backgrounds set here are the defaults that changeColor later replaces.
        jPanelMainWindow.setBackground(new java.awt.Color(255, 255, 255));
        jPanelMainWindow.setMinimumSize(new java.awt.Dimension(420, 250));
        jPanelMainWindow.setPreferredSize(new java.awt.Dimension(450, 200));

        jPanelInfoTrack.setBackground(new java.awt.Color(255, 255, 255));
        jPanelInfoTrack.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true));

        infoTrackPanel1.setBackground(new java.awt.Color(255, 255, 255));
        infoTrackPanel1.setFont(new java.awt.Font("Tunga", java.awt.Font.BOLD, 18)); // NOI18N
        // Recomputes whether the track text must scroll each time the panel changes size.
        infoTrackPanel1.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                infoTrackPanel1ComponentResized(evt);
            }
        });

        javax.swing.GroupLayout infoTrackPanel1Layout = new javax.swing.GroupLayout(infoTrackPanel1);
        infoTrackPanel1.setLayout(infoTrackPanel1Layout);
        infoTrackPanel1Layout.setHorizontalGroup(
            infoTrackPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 349, Short.MAX_VALUE)
        );
        infoTrackPanel1Layout.setVerticalGroup(
            infoTrackPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 28, Short.MAX_VALUE)
        );

        infoAudioTrackPanel1.setBackground(new java.awt.Color(255, 255, 255));
        infoAudioTrackPanel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)); // NOI18N

        javax.swing.GroupLayout infoAudioTrackPanel1Layout = new javax.swing.GroupLayout(infoAudioTrackPanel1);
        infoAudioTrackPanel1.setLayout(infoAudioTrackPanel1Layout);
        infoAudioTrackPanel1Layout.setHorizontalGroup(
            infoAudioTrackPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 349, Short.MAX_VALUE)
        );
        infoAudioTrackPanel1Layout.setVerticalGroup(
            infoAudioTrackPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout jPanelInfoTrackLayout = new javax.swing.GroupLayout(jPanelInfoTrack);
        jPanelInfoTrack.setLayout(jPanelInfoTrackLayout);
        jPanelInfoTrackLayout.setHorizontalGroup(
            jPanelInfoTrackLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelInfoTrackLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelInfoTrackLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addComponent(infoTrackPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(infoAudioTrackPanel1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap())
        );
        jPanelInfoTrackLayout.setVerticalGroup(
            jPanelInfoTrackLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelInfoTrackLayout.createSequentialGroup()
            .addComponent(infoAudioTrackPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGap(12, 12, 12)
            .addComponent(infoTrackPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        sliderMP3.setBackground(new java.awt.Color(255, 255, 255));
        // Position is on a 0–1000 scale. The progress callback maps bytes read onto it,
        // PlaybackMouseReleased maps it back to a byte offset, and reaching 1000 makes
        // PlaybackStateChanged start the next track.
        sliderMP3.setMaximum(1000);
        sliderMP3.setPaintTicks(true);
        sliderMP3.setValue(0);
        sliderMP3.setFocusable(false);
        // Press and release bracket a drag. While the slider is pressed, progress updates stop
        // moving the thumb, and the release performs the seek.
        sliderMP3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                sliderMP3MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                sliderMP3MouseReleased(evt);
            }
        });
        sliderMP3.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sliderMP3StateChanged(evt);
            }
        });

        jButtonPlay.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/play.png"))); // NOI18N
        jButtonPlay.setToolTipText("Play");
        jButtonPlay.setContentAreaFilled(false);
        jButtonPlay.setFocusPainted(false);
        jButtonPlay.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/playPressed.png"))); // NOI18N
        jButtonPlay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPlayActionPerformed(evt);
            }
        });

        jButtonStop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/stop.png"))); // NOI18N
        jButtonStop.setToolTipText("Stop");
        jButtonStop.setBorder(null);
        jButtonStop.setBorderPainted(false);
        jButtonStop.setContentAreaFilled(false);
        jButtonStop.setFocusPainted(false);
        jButtonStop.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/stopPressed.png"))); // NOI18N
        jButtonStop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonStopActionPerformed(evt);
            }
        });

        jButtonNext.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/next.png"))); // NOI18N
        jButtonNext.setToolTipText("Next");
        jButtonNext.setContentAreaFilled(false);
        jButtonNext.setFocusPainted(false);
        jButtonNext.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/nextPressed.png"))); // NOI18N
        jButtonNext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNextActionPerformed(evt);
            }
        });

        // No range is set, so the volume slider keeps JSlider's default range of 0–100 and
        // starting value of 50, which setVolumeSliderValue divides by 100.
        sliderVolume.setBackground(new java.awt.Color(255, 255, 255));
        sliderVolume.setFocusable(false);
        // Mouse entry refreshes the tooltip with the stored volume level.
        sliderVolume.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                sliderVolumeMouseEntered(evt);
            }
        });
        sliderVolume.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sliderVolumeStateChanged(evt);
            }
        });

        jButtonPause.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/pause.png"))); // NOI18N
        jButtonPause.setToolTipText("Pause");
        jButtonPause.setContentAreaFilled(false);
        jButtonPause.setFocusPainted(false);
        jButtonPause.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/pausePressed.png"))); // NOI18N
        jButtonPause.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPauseActionPerformed(evt);
            }
        });

        jButtonVolume.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/volumeOn.png"))); // NOI18N
        jButtonVolume.setToolTipText("Toggle Mute/Unmute");
        jButtonVolume.setContentAreaFilled(false);
        jButtonVolume.setFocusPainted(false);
        // Volume swaps this icon with the normal one on each toggle, so the image shown marks the
        // mute state.
        jButtonVolume.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/volumeOff.png"))); // NOI18N
        jButtonVolume.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonVolumeActionPerformed(evt);
            }
        });

        jButtonPrev.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/prev.png"))); // NOI18N
        jButtonPrev.setToolTipText("Previous");
        jButtonPrev.setContentAreaFilled(false);
        jButtonPrev.setFocusPainted(false);
        jButtonPrev.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/prevPressed.png"))); // NOI18N
        jButtonPrev.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPrevActionPerformed(evt);
            }
        });

        jPanelOptions.setBackground(new java.awt.Color(255, 255, 255));

        jButtonRepeat.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/repeat.png"))); // NOI18N
        jButtonRepeat.setToolTipText("Toggle Playlist Repeating.");
        jButtonRepeat.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jButtonRepeat.setFocusPainted(false);
        jButtonRepeat.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/repeatPressed.png"))); // NOI18N
        jButtonRepeat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRepeatActionPerformed(evt);
            }
        });

        jButtonShuffle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/shuffle.png"))); // NOI18N
        jButtonShuffle.setToolTipText("Toggle Playlist Shuffling.");
        jButtonShuffle.setFocusPainted(false);
        jButtonShuffle.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/shufflePressed.png"))); // NOI18N
        jButtonShuffle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonShuffleActionPerformed(evt);
            }
        });

        jButtonPlaylist.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/Playlist.png"))); // NOI18N
        jButtonPlaylist.setFocusPainted(false);
        jButtonPlaylist.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/playlistSelected.png"))); // NOI18N
        jButtonPlaylist.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPlaylistActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanelOptionsLayout = new javax.swing.GroupLayout(jPanelOptions);
        jPanelOptions.setLayout(jPanelOptionsLayout);
        jPanelOptionsLayout.setHorizontalGroup(
            jPanelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOptionsLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
            .addComponent(jButtonPlaylist, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
            .addComponent(jButtonRepeat, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 26, Short.MAX_VALUE)
            .addComponent(jButtonShuffle, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 26, Short.MAX_VALUE))
            .addContainerGap(17, Short.MAX_VALUE))
        );
        jPanelOptionsLayout.setVerticalGroup(
            jPanelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelOptionsLayout.createSequentialGroup()
            .addComponent(jButtonRepeat)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jButtonShuffle, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
            .addComponent(jButtonPlaylist, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        jPanelOptionsLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jButtonRepeat, jButtonShuffle});

        javax.swing.GroupLayout jPanelMainWindowLayout = new javax.swing.GroupLayout(jPanelMainWindow);
        jPanelMainWindow.setLayout(jPanelMainWindowLayout);
        jPanelMainWindowLayout.setHorizontalGroup(
            jPanelMainWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelMainWindowLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelMainWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelMainWindowLayout.createSequentialGroup()
            .addComponent(jPanelInfoTrack, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jPanelOptions, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(10, 10, 10))
            .addGroup(jPanelMainWindowLayout.createSequentialGroup()
            .addComponent(sliderMP3, javax.swing.GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
            .addContainerGap())
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelMainWindowLayout.createSequentialGroup()
            .addGap(10, 10, 10)
            .addComponent(jButtonPrev, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jButtonPlay, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jButtonPause, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jButtonStop)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jButtonNext, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 130, Short.MAX_VALUE)
            .addComponent(jButtonVolume, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(sliderVolume, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18))))
        );
        jPanelMainWindowLayout.setVerticalGroup(
            jPanelMainWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelMainWindowLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(jPanelMainWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanelOptions, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(jPanelInfoTrack, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGap(15, 15, 15)
            .addComponent(sliderMP3, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanelMainWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelMainWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addComponent(jButtonVolume, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(sliderVolume, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanelMainWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addComponent(jButtonPrev, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(jButtonPlay, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(jButtonPause, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(jButtonStop)
            .addComponent(jButtonNext, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)))
            .addContainerGap(70, Short.MAX_VALUE))
        );

        // The compact view shows elapsed time in this label rather than in the audio info panel;
        // Stop and the progress callback update both displays.
        infoCurrentTime1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        infoCurrentTime1.setText("00:00");

        infoTrackPanelCompact1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        infoTrackPanelCompact1.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                infoTrackPanelCompact1ComponentResized(evt);
            }
        });

        javax.swing.GroupLayout infoTrackPanelCompact1Layout = new javax.swing.GroupLayout(infoTrackPanelCompact1);
        infoTrackPanelCompact1.setLayout(infoTrackPanelCompact1Layout);
        infoTrackPanelCompact1Layout.setHorizontalGroup(
            infoTrackPanelCompact1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 381, Short.MAX_VALUE)
        );
        infoTrackPanelCompact1Layout.setVerticalGroup(
            infoTrackPanelCompact1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 27, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout jPanelInfoTrack1Layout = new javax.swing.GroupLayout(jPanelInfoTrack1);
        jPanelInfoTrack1.setLayout(jPanelInfoTrack1Layout);
        jPanelInfoTrack1Layout.setHorizontalGroup(
            jPanelInfoTrack1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelInfoTrack1Layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(infoCurrentTime1)
            .addGap(18, 18, 18)
            .addComponent(infoTrackPanelCompact1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
        );
        jPanelInfoTrack1Layout.setVerticalGroup(
            jPanelInfoTrack1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelInfoTrack1Layout.createSequentialGroup()
            .addComponent(infoTrackPanelCompact1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelInfoTrack1Layout.createSequentialGroup()
            .addContainerGap(13, Short.MAX_VALUE)
            .addComponent(infoCurrentTime1)
            .addContainerGap())
        );

        // Compact twin of sliderMP3, on the same 0–1000 scale. progress, Stop, Previous, Next and
        // PlaybackMouseReleased set both sliders together.
        sliderMP31.setMaximum(1000);
        sliderMP31.setPaintTicks(true);
        sliderMP31.setValue(0);
        sliderMP31.setFocusable(false);
        sliderMP31.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                sliderMP31MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                sliderMP31MouseReleased(evt);
            }
        });
        sliderMP31.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sliderMP31StateChanged(evt);
            }
        });

        jButtonPlay1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/play.png"))); // NOI18N
        jButtonPlay1.setToolTipText("Play");
        jButtonPlay1.setContentAreaFilled(false);
        jButtonPlay1.setFocusPainted(false);
        jButtonPlay1.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/playPressed.png"))); // NOI18N
        jButtonPlay1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPlay1ActionPerformed(evt);
            }
        });

        jButtonStop1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/stop.png"))); // NOI18N
        jButtonStop1.setToolTipText("Stop");
        jButtonStop1.setContentAreaFilled(false);
        jButtonStop1.setFocusPainted(false);
        jButtonStop1.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/stopPressed.png"))); // NOI18N
        jButtonStop1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonStop1ActionPerformed(evt);
            }
        });

        jButtonNext1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/next.png"))); // NOI18N
        jButtonNext1.setToolTipText("Next");
        jButtonNext1.setContentAreaFilled(false);
        jButtonNext1.setFocusPainted(false);
        jButtonNext1.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/nextPressed.png"))); // NOI18N
        jButtonNext1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonNext1ActionPerformed(evt);
            }
        });

        jButtonPause1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/pause.png"))); // NOI18N
        jButtonPause1.setToolTipText("Pause");
        jButtonPause1.setContentAreaFilled(false);
        jButtonPause1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jButtonPause1.setFocusPainted(false);
        jButtonPause1.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/pausePressed.png"))); // NOI18N
        jButtonPause1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPause1ActionPerformed(evt);
            }
        });

        jButtonPrev1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/prev.png"))); // NOI18N
        jButtonPrev1.setToolTipText("Previous");
        jButtonPrev1.setContentAreaFilled(false);
        jButtonPrev1.setFocusPainted(false);
        jButtonPrev1.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/prevPressed.png"))); // NOI18N
        jButtonPrev1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPrev1ActionPerformed(evt);
            }
        });

        jButtonVolume1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/volumeOn.png"))); // NOI18N
        jButtonVolume1.setToolTipText("Toggle Mute/Unmute");
        jButtonVolume1.setContentAreaFilled(false);
        jButtonVolume1.setFocusPainted(false);
        jButtonVolume1.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/valrelio/resources/volumeOff.png"))); // NOI18N
        jButtonVolume1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonVolume1ActionPerformed(evt);
            }
        });

        // The compact volume slider has no mouse listener, so only the main slider refreshes its
        // tooltip with the volume.
        sliderVolume1.setFocusable(false);
        sliderVolume1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sliderVolume1StateChanged(evt);
            }
        });

        javax.swing.GroupLayout jPanelCompactWindowLayout = new javax.swing.GroupLayout(jPanelCompactWindow);
        jPanelCompactWindow.setLayout(jPanelCompactWindowLayout);
        jPanelCompactWindowLayout.setHorizontalGroup(
            jPanelCompactWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanelInfoTrack1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(jPanelCompactWindowLayout.createSequentialGroup()
            .addGap(10, 10, 10)
            .addComponent(sliderMP31, javax.swing.GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)
            .addGap(10, 10, 10))
            .addGroup(jPanelCompactWindowLayout.createSequentialGroup()
            .addGap(10, 10, 10)
            .addComponent(jButtonPrev1, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jButtonPlay1, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jButtonPause1, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jButtonStop1, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jButtonNext1, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 137, Short.MAX_VALUE)
            .addComponent(jButtonVolume1, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(10, 10, 10)
            .addComponent(sliderVolume1, javax.swing.GroupLayout.PREFERRED_SIZE, 88, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );

        jPanelCompactWindowLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jButtonNext1, jButtonPause1, jButtonPlay1, jButtonPrev1, jButtonStop1});

        jPanelCompactWindowLayout.setVerticalGroup(
            jPanelCompactWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelCompactWindowLayout.createSequentialGroup()
            .addComponent(jPanelInfoTrack1, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(sliderMP31, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(jPanelCompactWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addComponent(sliderVolume1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(jButtonVolume1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap(23, Short.MAX_VALUE))
            .addGroup(jPanelCompactWindowLayout.createSequentialGroup()
            .addGap(74, 74, 74)
            .addGroup(jPanelCompactWindowLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
            .addComponent(jButtonNext1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jButtonPrev1, javax.swing.GroupLayout.PREFERRED_SIZE, 25, Short.MAX_VALUE)
            .addComponent(jButtonPlay1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jButtonStop1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jButtonPause1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addContainerGap(23, Short.MAX_VALUE))
        );

        jPanelCompactWindowLayout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jButtonNext1, jButtonPause1, jButtonPlay1, jButtonPrev1, jButtonStop1});

        menuFile.setText("File");

        menuFileSettings.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_S, java.awt.event.InputEvent.CTRL_MASK));
        menuFileSettings.setText("Settings...");
        menuFileSettings.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuFileSettingsActionPerformed(evt);
            }
        });
        menuFile.add(menuFileSettings);

        // Ctrl+Q goes to menuFileExitActionPerformed, which runs the same save-on-close path as
        // the window's close button.
        menuFileExit.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Q, java.awt.event.InputEvent.CTRL_MASK));
        menuFileExit.setText("Exit");
        menuFileExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuFileExitActionPerformed(evt);
            }
        });
        menuFile.add(menuFileExit);

        jMenuBar1.add(menuFile);

        menuView.setText("View");

        jMenu1.setText("Window");

        // Normal starts checked, which matches ViewWindow's initial value and the main panel being
        // the one shown.
        menuViewNormal.setSelected(true);
        menuViewNormal.setText("Normal");
        menuViewNormal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuViewNormalActionPerformed(evt);
            }
        });
        jMenu1.add(menuViewNormal);

        menuViewCompact.setText("Compact");
        menuViewCompact.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuViewCompactActionPerformed(evt);
            }
        });
        jMenu1.add(menuViewCompact);

        menuView.add(jMenu1);

        // Checked at start to match the playlist window shown by default; loadINI then sets it
        // from the saved state.
        menuViewPlaylistEditor.setSelected(true);
        menuViewPlaylistEditor.setText("Playlist Editor");
        menuViewPlaylistEditor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuViewPlaylistEditorActionPerformed(evt);
            }
        });
        menuView.add(menuViewPlaylistEditor);

        jMenuBar1.add(menuView);

        menuHelp.setText("Info");

        menuHelpHomepage.setText("Homepage Project");
        menuHelpHomepage.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuHelpHomepageActionPerformed(evt);
            }
        });
        menuHelp.add(menuHelpHomepage);

        menuHelpAbout.setText("About...");
        menuHelpAbout.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                menuHelpAboutActionPerformed(evt);
            }
        });
        menuHelp.add(menuHelpAbout);

        jMenuBar1.add(menuHelp);

        setJMenuBar(jMenuBar1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Both panels fill the same content area. Only one is visible at a time, so the frame
        // shows either the normal controls or the compact ones.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanelMainWindow, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanelCompactWindow, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanelMainWindow, javax.swing.GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addComponent(jPanelCompactWindow, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addContainerGap(120, Short.MAX_VALUE)))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void menuFileExitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuFileExitActionPerformed
        // Posts a window-closing event instead of exiting directly, so the state is saved exactly
        // as it is by the close button before EXIT_ON_CLOSE ends the program.
        processWindowEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
    }//GEN-LAST:event_menuFileExitActionPerformed

    private void jButtonRepeatActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRepeatActionPerformed
        Repeat();
    }//GEN-LAST:event_jButtonRepeatActionPerformed

    private void sliderMP3MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_sliderMP3MouseReleased
        if (jPanelMainWindow.isVisible())                                       // Se pannello principale visibile
            PlaybackMouseReleased(evt);
    }//GEN-LAST:event_sliderMP3MouseReleased

    private void sliderVolumeStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_sliderVolumeStateChanged
        VolumeStateChanged();
    }//GEN-LAST:event_sliderVolumeStateChanged

    /**
     * progress sets both sliders, so both fire change events. Checking visibility here and in
     * sliderMP31StateChanged lets only one of them run PlaybackStateChanged, so the next track is
     * not started twice.
     */
    private void sliderMP3StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_sliderMP3StateChanged
        if (jPanelMainWindow.isVisible())                                       // Se pannello principale visibile
            PlaybackStateChanged();
    }//GEN-LAST:event_sliderMP3StateChanged

    /**
     * Marks the start of a drag, so the player listener stops repositioning the thumb until the
     * mouse is released.
     */
    private void sliderMP3MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_sliderMP3MousePressed
        if (jPanelMainWindow.isVisible())   
            sliderEvent = true;
    }//GEN-LAST:event_sliderMP3MousePressed

    private void jButtonPlayActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPlayActionPerformed
        Play();
    }//GEN-LAST:event_jButtonPlayActionPerformed

    private void jButtonStopActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonStopActionPerformed
        Stop();
    }//GEN-LAST:event_jButtonStopActionPerformed

    private void jButtonPauseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPauseActionPerformed
        Pause();
    }//GEN-LAST:event_jButtonPauseActionPerformed

    private void jItemClearActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jItemClearActionPerformed
        
    }//GEN-LAST:event_jItemClearActionPerformed

    private void jButtonShuffleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonShuffleActionPerformed
        Shuffle();
    }//GEN-LAST:event_jButtonShuffleActionPerformed

    private void jButtonNextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNextActionPerformed
        Next();
    }//GEN-LAST:event_jButtonNextActionPerformed

    private void jButtonPrevActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPrevActionPerformed
        Previous();
    }//GEN-LAST:event_jButtonPrevActionPerformed

    /**
     * The settings window is created on first use and the same instance is shown again on later
     * openings.
     */
    private void menuFileSettingsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuFileSettingsActionPerformed
        if (sw == null)
            sw = new SettingsWindow(this, true);
        
        sw.setVisible(true);
    }//GEN-LAST:event_menuFileSettingsActionPerformed

    private void jButtonVolumeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonVolumeActionPerformed
        Volume();
    }//GEN-LAST:event_jButtonVolumeActionPerformed

    /**
     * Saves the window geometry, view, volume and playlist window state to valrelio.ini. It then
     * saves the playlist as valrelio.m3u in the same folder, which loadPlaylist reads at the
     * next start.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Recupero le coordinate ed il volume da salvare nel file .ini
        int x = this.getX();
        int y = this.getY();
        int width = this.getWidth();
        int height = this.getHeight();
        int pwWidth = pw.getWidth();
        int pwHeight = pw.getHeight();
        
        // Scrittura del file ini
        FileWriter fstream = null;
        // Each entry is KEY:value. The first three entries end in both \n and a platform line
        // break, which leaves blank lines; loadINI skips them because they match no key.
        try {
            // The folder named by PathDoc must already exist, since FileWriter does not create
            // folders. Any IOException is logged and the playlist is still saved below.
            fstream = new FileWriter(System.getProperty("user.home") + PathDoc + "valrelio.ini");            
            BufferedWriter out = new BufferedWriter(fstream);
            out.write("LAST_X:" + String.valueOf(x) + "\n");
            out.newLine();
            out.write("LAST_Y:" + String.valueOf(y) + "\n");
            out.newLine();
            out.write("LAST_WIDTH:" + String.valueOf(width) + "\n");
            out.newLine();
            out.write("LAST_HEIGHT:" + String.valueOf(height));
            out.newLine();
            out.write("VIEW:" + ViewWindow);
            out.newLine();
            out.write("LAST_VOLUME:" + String.valueOf(valueVolume));
            out.newLine();
            out.write("PLAYLIST:" + String.valueOf(playlistWindowVisible));
            out.newLine();
            out.write("PLAYLIST_WIDTH:" + String.valueOf(pwWidth));
            out.newLine();
            out.write("PLAYLIST_HEIGHT:" + String.valueOf(pwHeight));
            // Closing the BufferedWriter also closes fstream, so the close in finally then has no
            // effect.
            out.close();
        } catch (IOException ex) {
            Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                // fstream stays null when the ini could not be created
                if (fstream != null)
                    fstream.close();
            } catch (IOException ex) {
                Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // The three vectors passed here are parallel, with index i describing one track: its file,
        // its label and its length in seconds.
        new PlaylistFile(System.getProperty("user.home") + PathDoc + "valrelio.m3u", "m3u", vecFile, vecInfoTrack, vecLengthSeconds);
        PlaylistFile.savePlaylist();
    }//GEN-LAST:event_formWindowClosing

    private void jButtonPlay1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPlay1ActionPerformed
        Play();
    }//GEN-LAST:event_jButtonPlay1ActionPerformed

    private void jButtonStop1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonStop1ActionPerformed
        Stop();
    }//GEN-LAST:event_jButtonStop1ActionPerformed

    private void jButtonNext1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNext1ActionPerformed
        Next();
    }//GEN-LAST:event_jButtonNext1ActionPerformed

    private void jButtonPause1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPause1ActionPerformed
        Pause();
    }//GEN-LAST:event_jButtonPause1ActionPerformed

    private void jButtonPrev1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPrev1ActionPerformed
        Previous();
    }//GEN-LAST:event_jButtonPrev1ActionPerformed

    private void jButtonVolume1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonVolume1ActionPerformed
        Volume();
    }//GEN-LAST:event_jButtonVolume1ActionPerformed

    private void sliderVolume1StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_sliderVolume1StateChanged
        VolumeStateChanged();
    }//GEN-LAST:event_sliderVolume1StateChanged

    private void sliderMP31StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_sliderMP31StateChanged
        if (jPanelCompactWindow.isVisible())                                    // Se pannello compatto visibile
            PlaybackStateChanged();
    }//GEN-LAST:event_sliderMP31StateChanged

    private void sliderMP31MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_sliderMP31MouseReleased
        if (jPanelCompactWindow.isVisible())       
            PlaybackMouseReleased(evt);
    }//GEN-LAST:event_sliderMP31MouseReleased

    private void sliderMP31MousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_sliderMP31MousePressed
        if (jPanelCompactWindow.isVisible())                                    // Se pannello compatto visibile
            sliderEvent = true;
    }//GEN-LAST:event_sliderMP31MousePressed

    private void menuHelpAboutActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuHelpAboutActionPerformed
        // The About window is created on first use and the same instance is shown again on later
        // openings.
        if (aw == null)
            aw = new AboutWindow(this);
        
        aw.setVisible(true);
    }//GEN-LAST:event_menuHelpAboutActionPerformed

    /**
     * On Windows the project page is handed to the url.dll protocol handler. Elsewhere the first
     * browser that which finds is launched. Every exception is caught and dropped, including the
     * one raised when no browser was found and the name is still null, so the menu item does
     * nothing on failure.
     */
    private void menuHelpHomepageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuHelpHomepageActionPerformed
        try {
            if(System.getProperty("os.name").toLowerCase().contains("windows"))
                Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler http://project-home.example/valrelio");
            else {
                String[] browsers = {"firefox","opera","konqueror","epiphany","mozilla","netscape"};
                String browser = null;
                // The loop stops at the first name whose which lookup exits with status 0, so
                // names earlier in the array take priority.
                for (int count=0;count<browsers.length && browser==null;++count) {
                    if (Runtime.getRuntime().exec(new String[] {"which", browsers[count]}).waitFor()==0)
                    browser = browsers[count];
                }
                Runtime.getRuntime().exec(new String[] {browser,"http://project-home.example/valrelio"});
            }
        } catch (Exception e) {}
    }//GEN-LAST:event_menuHelpHomepageActionPerformed

    /**
     * Compares the text's pixel width with the panel width. If it fits, scrolling stops and the
     * whole text is shown. Otherwise the marquee window shrinks by the share of the text that
     * overflows, less ten more characters. Example: a 60-character label 600 px wide in a 400 px
     * panel overflows by 33 percent, 60*33/100 = 19, so the window is 60-19-10 = 31 characters.
     */
    private void infoTrackPanel1ComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_infoTrackPanel1ComponentResized
        if (jPanelMainWindow.isVisible() && stringInfoTrack != null) {
            int pixelSizeInfoTrack = infoTrackPanel1.getFontMetrics(infoTrackPanel1.getFont()).stringWidth(stringInfoTrack);// Larghezza in pixel font infoTrackPanel1
            
            if (pixelSizeInfoTrack < infoTrackPanel1.getWidth()) {
                tm.setScroll(false);
                InfoTrackPanel.setText(stringInfoTrack);
            }
            else {
                int diff = pixelSizeInfoTrack-infoTrackPanel1.getWidth();
                // Integer percent of the text width that does not fit, rounded down by integer
                // division.
                diff = (diff*100)/pixelSizeInfoTrack;
                
                int sizeInfoTrack = stringInfoTrack.length();
                int newSizeInfoTrack = (sizeInfoTrack*diff)/100;
                newSizeInfoTrack = (sizeInfoTrack-newSizeInfoTrack-10);
                
                tm.setSizeSubstring(newSizeInfoTrack);
                tm.setScroll(true);
            }
        }
    }//GEN-LAST:event_infoTrackPanel1ComponentResized

    /**
     * Same width test and window sizing as infoTrackPanel1ComponentResized, applied to the compact
     * panel and its font.
     */
    private void infoTrackPanelCompact1ComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_infoTrackPanelCompact1ComponentResized
        if (jPanelCompactWindow.isVisible() && stringInfoTrack != null) {
            int pixelSizeInfoTrack = infoTrackPanelCompact1.getFontMetrics(infoTrackPanelCompact1.getFont()).stringWidth(stringInfoTrack);// Larghezza in pixel font infoTrackPanelCompact1
            
            if (pixelSizeInfoTrack < infoTrackPanelCompact1.getWidth()) {
                tm.setScroll(false);
                InfoTrackPanelCompact.setText(stringInfoTrack);
            }
            else {
                int diff = pixelSizeInfoTrack-infoTrackPanelCompact1.getWidth();
                diff = (diff*100)/pixelSizeInfoTrack;
                
                int sizeInfoTrack = stringInfoTrack.length();
                int newSizeInfoTrack = (sizeInfoTrack*diff)/100;
                newSizeInfoTrack = (sizeInfoTrack-newSizeInfoTrack-10);
                
                tm.setSizeSubstring(newSizeInfoTrack);
                tm.setScroll(true);
            }
        }
    }//GEN-LAST:event_infoTrackPanelCompact1ComponentResized

    /**
     * The tooltip shows the remembered volume rather than the slider's current value; while muted
     * the two differ, because the sliders sit at 0.
     */
    private void sliderVolumeMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_sliderVolumeMouseEntered
        sliderVolume.setToolTipText(String.valueOf(valueVolume));
    }//GEN-LAST:event_sliderVolumeMouseEntered

    /**
     * pw is null until the constructor creates it after initComponents, so move events before that
     * point are ignored. An attached playlist window is kept directly under the frame's bottom
     * edge.
     */
    private void formComponentMoved(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentMoved
        if (pw != null && PlaylistWindow.PWAttached == true)
            pw.setBounds(this.getX(), this.getY()+this.getHeight(), pw.getWidth(), pw.getHeight());
    }//GEN-LAST:event_formComponentMoved

    /**
     * Toggles the playlist window and keeps the button, the View menu check box and
     * playlistWindowVisible in agreement; menuViewPlaylistEditorActionPerformed does the same from
     * the menu.
     */
    private void jButtonPlaylistActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPlaylistActionPerformed
        if (pw.isVisible() == true) {
            playlistWindowVisible = false;
            pw.setVisible(false);
            jButtonPlaylist.setSelected(false);
            menuViewPlaylistEditor.setSelected(false);
        }
        else {
            playlistWindowVisible = true;
            pw.setVisible(true);
            jButtonPlaylist.setSelected(true);
            menuViewPlaylistEditor.setSelected(true);
        }
    }//GEN-LAST:event_jButtonPlaylistActionPerformed

    /**
     * Switching to normal hides the compact panel, removes the height cap, resets the frame to
     * 450x250 and then moves an attached playlist window under the new bottom edge. Choosing
     * Normal while it is already shown only re-checks the item, because clicking a check box menu
     * item unchecks it.
     */
    private void menuViewNormalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuViewNormalActionPerformed
        if (jPanelMainWindow.isVisible() == false) {
            menuViewCompact.setSelected(false);
            jPanelCompactWindow.setVisible(false);
            jPanelMainWindow.setVisible(true);
            this.setMinimumSize(new Dimension(450,250));
            this.setMaximumSize(new Dimension(36000,36000));
            this.setSize(new Dimension(450,250));
            ViewWindow = "Normal";
            infoTrackPanel1.repaint();
            
            if (PlaylistWindow.PWAttached == true)
                pw.setBounds(this.getX(), this.getY()+this.getHeight(), pw.getWidth(), pw.getHeight());
        }
        else
            menuViewNormal.setSelected(true);
    }//GEN-LAST:event_menuViewNormalActionPerformed

    /**
     * Compact mode caps the frame's height so it cannot be stretched taller, resizes it to 420x170
     * and moves an attached playlist window under it. Choosing Compact while it is already shown
     * only re-checks its menu item.
     */
    private void menuViewCompactActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuViewCompactActionPerformed
        if (jPanelCompactWindow.isVisible() == false) {
            menuViewNormal.setSelected(false);
            jPanelMainWindow.setVisible(false);
            jPanelCompactWindow.setVisible(true);
            this.setMinimumSize(new Dimension(420,170));
            this.setMaximumSize(new Dimension(36000,175));
            this.setSize(new Dimension(420,170));
            ViewWindow = "Compact";
            infoTrackPanelCompact1.repaint();
            
            if (PlaylistWindow.PWAttached == true)
                pw.setBounds(this.getX(), this.getY()+this.getHeight(), pw.getWidth(), pw.getHeight());
        }
        else
            menuViewCompact.setSelected(true);
    }//GEN-LAST:event_menuViewCompactActionPerformed

    /**
     * Same toggle as jButtonPlaylistActionPerformed, reached from the View menu.
     */
    private void menuViewPlaylistEditorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_menuViewPlaylistEditorActionPerformed
        if (pw.isVisible() == true) {
            playlistWindowVisible = false;
            pw.setVisible(false);
            jButtonPlaylist.setSelected(false);
            menuViewPlaylistEditor.setSelected(false);
        }
        else {
            playlistWindowVisible = true;
            pw.setVisible(true);
            jButtonPlaylist.setSelected(true);
            menuViewPlaylistEditor.setSelected(true);
        }
    }//GEN-LAST:event_menuViewPlaylistEditorActionPerformed

    /** Funzione Main
     * @param args the command line arguments
     */
    
    public static void main(String args[]) {
        // Get the current Runtime instance.
        final String[] arguments = args;
        // Used only to print the free heap once at startup.
        Runtime r = Runtime.getRuntime();
        
        // Print the amount of free memory.
        System.out.println("Free Memory: " + r.freeMemory());
        
        // The frame is built on the event dispatch thread, and the system look and feel is set
        // first so the components created in the constructor use it.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Each of the four look-and-feel failures is logged; the default look stays and
                // the window is still created and shown.
                try {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                } catch (UnsupportedLookAndFeelException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                }
                new MainWindow(arguments).setVisible(true);
            }
        });
    }
    
    /**
     * Acts on the player's status. A paused track resumes, a stopped or just-opened one starts, a
     * playing one is stopped and started again, and any other status, such as a fresh player with
     * nothing open, opens the first playlist track. The selected states of the play, stop and
     * pause buttons on both panels are set to match.
     */
    private void Play() {
        if (bpl.getStatus() == javazoom.jlgui.basicplayer.BasicPlayer.PAUSED) {  // Se è paused
            try {
                bpl.resume();
                // The buttons of both panels are updated because either panel can be shown later.
                jButtonPlay.setSelected(true);
                jButtonPlay1.setSelected(true);
                jButtonStop.setSelected(false);
                jButtonStop1.setSelected(false);
                jButtonPause.setSelected(false);
                jButtonPause1.setSelected(false);
            } catch (BasicPlayerException ex) {
                Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        else {
            // OPENED covers a track that has been opened but not yet started.
            if (bpl.getStatus() == javazoom.jlgui.basicplayer.BasicPlayer.STOPPED ||
                bpl.getStatus() == javazoom.jlgui.basicplayer.BasicPlayer.OPENED) {  // Se stoppata o appena aperta
                try {
                    bpl.play();
                    // The gain is applied again after each start so the new playback follows the
                    // current volume slider.
                    setVolumeSliderValue();
                    jButtonPlay.setSelected(true);
                    jButtonStop.setSelected(false);
                    jButtonPause.setSelected(false);
                    jButtonPlay1.setSelected(true);
                    jButtonStop1.setSelected(false);
                    jButtonPause1.setSelected(false);
                } catch (BasicPlayerException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else if (bpl.getStatus() == javazoom.jlgui.basicplayer.BasicPlayer.PLAYING) { // Se canzone correntemente in riproduzione
                try {                                                       // la riavvio
                    bpl.stop();
                    bpl.play();
                    setVolumeSliderValue();
                } catch (BasicPlayerException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else {                                                              // Altrimenti canzone non inizializzata
                try {   
                    // With an empty playlist Play does nothing.
                    if (vecFile.size() > 0) {                                   // Se playlist NON vuota
                        // resetBpl provides a player that carries the info listener. The player
                        // created in the constructor has none, so opening the track on it would
                        // leave the info panels blank.
                        resetBpl();
                        mp3 = (File) vecFile.get(0);
                        bpl.open(mp3);
                        idTrackPlaying = 0;
                        PlaylistWindow.jTablePlaylist.repaint();
                        bpl.play();
                        setVolumeSliderValue();
                        jButtonPlay.setSelected(true);
                        jButtonStop.setSelected(false);
                        jButtonPause.setSelected(false);
                        jButtonPlay1.setSelected(true);
                        jButtonStop1.setSelected(false);
                        jButtonPause1.setSelected(false);
                    }
                    
                } catch (BasicPlayerException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    
    private void Stop() {
        if (bpl.getStatus() == javazoom.jlgui.basicplayer.BasicPlayer.PLAYING ||
            bpl.getStatus() == javazoom.jlgui.basicplayer.BasicPlayer.PAUSED) {// Se è in play o in pausa
            try {
                bpl.stop();                                                     // Stoppo
                // Setting the sliders fires PlaybackStateChanged, which ignores any value other
                // than 1000.
                sliderMP3.setValue(0);
                sliderMP31.setValue(0);
                InfoAudioTrackPanel.setCurrentTime("00:00");
                infoAudioTrackPanel1.repaint();
                infoCurrentTime1.setText("00:00");
                jButtonPlay.setSelected(false);
                jButtonStop.setSelected(true);
                jButtonPause.setSelected(false);
                jButtonPlay1.setSelected(false);
                jButtonStop1.setSelected(true);
                jButtonPause1.setSelected(false);
            } catch (BasicPlayerException ex) {
                Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Picks the track before idTrackPlaying, or a random one when shuffle is on, and wraps below
     * zero to the last track: with index 0 it plays the last track, and with -1 (nothing played
     * yet) it also lands on the last. The player is replaced, the track started, the position
     * display reset and the playlist row selected.
     */
    private void Previous() {
        if (!vecFile.isEmpty()) {                                               // Se esiste una playlist
            int prevIdTrack = (idTrackPlaying-1);
            
            if (shufflePlaylist == true) {                                      // Se esiste una playlist in shuffle
                    // The shuffle pick is a random index from 0 to size-1.
                    int maxRand = vecFile.size();
                    Random Casuale = new Random();
                    prevIdTrack = Casuale.nextInt(maxRand);
            }

            if (prevIdTrack < 0)                                                // Se precedente più del primo imposto in automatico il valore dell'ultimo file
                prevIdTrack = vecFile.size() - 1;
            
            mp3 = (File) vecFile.get(prevIdTrack);
            try {
                resetBpl();
                bpl.open(mp3);
                bpl.play();
                sliderMP3.setValue(0);
                sliderMP31.setValue(0);
                setVolumeSliderValue();
                InfoAudioTrackPanel.setCurrentTime("00:00");
                infoAudioTrackPanel1.repaint();
                infoCurrentTime1.setText("00:00");
                // The index changes only after open and play succeed; on a BasicPlayerException
                // the previous index and table selection stay.
                idTrackPlaying = prevIdTrack;
                PlaylistWindow.jTablePlaylist.setRowSelectionInterval(idTrackPlaying, idTrackPlaying);
            }
            catch (BasicPlayerException ex) {
                Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Advances to idTrackPlaying+1, or to a random index under shuffle, and wraps past the end to
     * track 0 whether repeat is on or not: with 5 tracks and index 4 it plays index 0. With an
     * empty playlist it does nothing.
     */
    private void Next() {
        if (!vecFile.isEmpty()) {                                               // Se esiste una playlist
            int nextIdTrack = (idTrackPlaying+1);
            
            if (shufflePlaylist == true) {                                      // Se esiste una playlist in shuffle
                    int maxRand = vecFile.size();
                    Random Casuale = new Random();
                    nextIdTrack = Casuale.nextInt(maxRand);
            }

            if (nextIdTrack >= vecFile.size())                                  // Se successivo supera il valore dell'ultimo file imposto in automatico il valore del primo file
                nextIdTrack = 0;

            mp3 = (File) vecFile.get(nextIdTrack);
            try {
                resetBpl();
                bpl.open(mp3);
                bpl.play();
                sliderMP3.setValue(0);
                sliderMP31.setValue(0);
                setVolumeSliderValue();
                InfoAudioTrackPanel.setCurrentTime("00:00");
                infoAudioTrackPanel1.repaint();
                infoCurrentTime1.setText("00:00");
                idTrackPlaying = nextIdTrack;
                PlaylistWindow.jTablePlaylist.setRowSelectionInterval(idTrackPlaying, idTrackPlaying);
            }
            catch (BasicPlayerException ex) {
                Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Acts as a toggle: a playing track pauses, a paused one resumes, and any other status is left
     * alone.
     */
    private void Pause() {
        if (bpl.getStatus() == javazoom.jlgui.basicplayer.BasicPlayer.PLAYING) {// Se la canzone è correntemente in play
            try {
                bpl.pause();
                jButtonPlay.setSelected(false);
                jButtonStop.setSelected(false);
                jButtonPause.setSelected(true);
                jButtonPlay1.setSelected(false);
                jButtonStop1.setSelected(false);
                jButtonPause1.setSelected(true);
            } catch (BasicPlayerException ex) {
                Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        else {
            if (bpl.getStatus() == javazoom.jlgui.basicplayer.BasicPlayer.PAUSED) { // Altrimenti se è in pausa
                try {
                    bpl.resume();
                    jButtonPlay.setSelected(true);
                    jButtonStop.setSelected(false);
                    jButtonPause.setSelected(false);
                    jButtonPlay1.setSelected(true);
                    jButtonStop1.setSelected(false);
                    jButtonPause1.setSelected(false);
                } catch (BasicPlayerException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    
    /**
     * Toggles mute on both panels. Each volume button's icon is swapped with its selected icon, so
     * the image flips. Muting sets setVolumeOff before zeroing the sliders so the change events
     * leave valueVolume alone. Unmuting clears the flag first and then restores valueVolume.
     */
    private void Volume() {
        Icon icon = jButtonVolume.getIcon();
        jButtonVolume.setIcon(jButtonVolume.getSelectedIcon());
        jButtonVolume.setSelectedIcon(icon);
        
        Icon icon1 = jButtonVolume1.getIcon();
        jButtonVolume1.setIcon(jButtonVolume1.getSelectedIcon());
        jButtonVolume1.setSelectedIcon(icon1);
        
        if (setVolumeOff == false) {
            setVolumeOff = true;
            sliderVolume.setValue(0);
            sliderVolume1.setValue(0);
        }
        else {
            setVolumeOff = false;
            // The visible panel's slider is restored first because VolumeStateChanged copies the
            // visible slider into valueVolume. Example with the main panel shown and valueVolume
            // 70: setting sliderVolume1 first would copy the still-zero sliderVolume and store 0,
            // and sliderVolume would then be set to 0.
            if (jPanelMainWindow.isVisible()) {
                sliderVolume.setValue(valueVolume);
                sliderVolume1.setValue(valueVolume);
            }
            else if (jPanelCompactWindow.isVisible()) {
                sliderVolume1.setValue(valueVolume);
                sliderVolume.setValue(valueVolume);
            }
        }
    }
    
    /**
     * Flips the repeat flag and its button together, then persists the settings through
     * xmlSettings once the flag holds its new value.
     */
    private void Repeat() {
        if (repeatPlaylist == false) {
            jButtonRepeat.setSelected(true);
            repeatPlaylist = true;
        }
        else {
            jButtonRepeat.setSelected(false);
            repeatPlaylist = false;
        }
        
        xmlSettings.writeSettings();                                            // Scrivo settaggi su xml
    }
    
    /**
     * Same toggle-and-save pattern as Repeat, applied to shuffle.
     */
    private void Shuffle() {
        if (shufflePlaylist == false) {
            jButtonShuffle.setSelected(true);
            shufflePlaylist = true;
        }
        else {
            jButtonShuffle.setSelected(false);
            shufflePlaylist = false;
        }
        
        xmlSettings.writeSettings();                                            // Scrivo settaggi su xml
    }
    
    /**
     * Runs for either volume slider and applies the gain from the visible panel's slider first.
     * When not muted, the visible slider's value becomes valueVolume. While muted, the zeroing
     * events leave valueVolume alone, and moving the main slider above zero ends mute and swaps
     * the main button's icons back.
     */
    private void VolumeStateChanged() {               
        setVolumeSliderValue();
        if (setVolumeOff == false) {                                            // Se mute off
                if (jPanelMainWindow.isVisible()) {                         // Se MainWindow visibile
                    valueVolume = sliderVolume.getValue();
                }
                else if (jPanelCompactWindow.isVisible()) {                 // Altrimenti se CompactWindow
                    valueVolume = sliderVolume1.getValue();
                }
            }
        else {                                                                  // Se mute on
            if (sliderVolume.getValue() > 0) {
                setVolumeOff = false;
                Icon icon = jButtonVolume.getIcon();
                jButtonVolume.setIcon(jButtonVolume.getSelectedIcon());
                jButtonVolume.setSelectedIcon(icon);
            }
        }  
    }
    
    /**
     * Runs on every position change but acts only when the slider reads 1000, the top of the
     * scale. The next index is idTrackPlaying+1, or a random one under shuffle; with repeat it
     * wraps to 0. Example: 5 tracks, index 4, repeat off gives 5, which fails the size check, so
     * playback stops after the last track.
     */
    private void PlaybackStateChanged() {
        if (sliderMP3.getValue() == 1000) {                                     // Se slider vario a 1000
            int nextIdTrack = (idTrackPlaying+1);
            
            if (shufflePlaylist == true) {
                int maxRand = vecFile.size();
                Random Casuale = new Random();
                nextIdTrack = Casuale.nextInt(maxRand);
            }

            // Repeat matters only for the wrap, because a shuffled index is already below the
            // size.
            if (repeatPlaylist == true) {                                       // Se repeat playlist attivo controllo
                if (nextIdTrack >= vecFile.size())
                    nextIdTrack = 0;
            }

            if (nextIdTrack < vecFile.size()) {                                 // Controllo comunque che l'indice sia valido
                mp3 = (File)vecFile.get(nextIdTrack);                                    // Canzone successiva o primo brano se si supera
                try {
                    resetBpl();
                    bpl.open(mp3);                                              // Apro nuovo MP3
                    bpl.play();
                    setVolumeSliderValue();
                    // Scrolls the table to the new row, refreshes it and then selects the row. The
                    // selection comes after fireTableDataChanged because a full data change clears
                    // a JTable's selection.
                    PlaylistWindow.jTablePlaylist.scrollRectToVisible(PlaylistWindow.jTablePlaylist.getCellRect(nextIdTrack, 0, false));
                    PlaylistWindow.modelPlaylist.fireTableDataChanged();
                    PlaylistWindow.jTablePlaylist.setRowSelectionInterval(nextIdTrack, nextIdTrack);
                    // Updated last, once the new track has started, so an exception keeps the old
                    // index.
                    idTrackPlaying = nextIdTrack;
                }
                catch (BasicPlayerException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                }    
            }
        }
    }
    
    /**
     * Releasing a slider seeks to the 0–1000 value times byteDuration/1000 in bytes. Both sliders
     * take that value and sliderEvent is cleared so progress updates resume. The seek happens only
     * while playing or paused. For OGG there is no seek, and the sliders simply keep their values.
     */
    private void PlaybackMouseReleased(java.awt.event.MouseEvent evt) {
        if (oggPlaying == false) {
            // The value comes from the slider that was released, so the normal and the compact
            // slider both work.
            JSlider sourceSlider = (JSlider) evt.getSource();
            int value = sourceSlider.getValue();
        
            // Divides first, then multiplies: byteDuration 5,000,000 and value 250 give 5000*250 =
            // 1,250,000 bytes. The remainder of the division is dropped, so the offset can fall
            // slightly short of the exact share.
            long saltaByte = (byteDuration/1000);
            saltaByte = value*saltaByte;
            sliderMP3.setValue(value);
            sliderMP31.setValue(value);
            sliderEvent = false;                  
            
            if (bpl.getStatus() == javazoom.jlgui.basicplayer.BasicPlayer.PLAYING ||// Se è playing
                bpl.getStatus() == javazoom.jlgui.basicplayer.BasicPlayer.PAUSED) {// o se è paused
                try {
                    bpl.seek(saltaByte);                                        // seekkiamo
                    setVolumeSliderValue();
                } catch (BasicPlayerException ex) {
                    Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        else {
            // For OGG the release only ends the drag; the next progress callback moves the sliders
            // back to the playing position.
            sliderEvent = false;                  
            sliderMP3.setValue(sliderMP3.getValue());
            sliderMP31.setValue(sliderMP31.getValue());
        }
    }
    
    /**
     * Maps the visible panel's volume slider, 0–100, to a gain from 0.0 to 1.0; for example, 75
     * becomes 0.75. With neither panel visible the gain is 0. A NullPointerException is ignored,
     * which covers calls made before bpl exists, as when loadINI sets the sliders.
     */
    public static void setVolumeSliderValue() {
        int valueSlider = 0;
        
        if (jPanelMainWindow.isVisible())                                       // Se pannello principale visibile
            valueSlider = sliderVolume.getValue();
        else if (jPanelCompactWindow.isVisible())                               // Altrimenti se pannello compatto
            valueSlider = sliderVolume1.getValue();

        // The cast comes before the division, so 75/100 gives 0.75 rather than the integer 0.
        float valueGain = (float) valueSlider/100;

        try {
            bpl.setGain(valueGain);
        } catch (BasicPlayerException ex) {
            Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException ex) {}
    }
    
    /**
     * Builds a PlaylistFile for the m3u that formWindowClosing writes and then calls the static
     * openPlaylist. The instance itself is not kept, so openPlaylist works from whatever state the
     * constructor left.
     */
    private void loadPlaylist() {
        new PlaylistFile(System.getProperty("user.home") + PathDoc + "valrelio.m3u", "m3u");
        PlaylistFile.openPlaylist();
    }
    
    /**
     * Restores window position, size, view, volume and the playlist window from valrelio.ini. A
     * missing or unreadable file leaves the normal view, with the playlist window shown under the
     * frame at height 200.
     */
    private void loadINI() {
        FileInputStream fstream = null;
        try {
            fstream = new FileInputStream(System.getProperty("user.home") + PathDoc + "valrelio.ini");
            DataInputStream in = new DataInputStream(fstream);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String strLine;

            // Defaults for any key missing from the file; they, like the values read, are applied
            // only if the whole file parses.
            int x = 200;
            int y = 100;
            int width = 420;
            int height = 588;
            int volume = 50;
            int pwWidth = 420;
            int pwHeight = 200;
            boolean playlistVisible = true;
            String view = "";

            // Verifico se contiene parametri corretti
            boolean readok = true;
            // Each line is matched by substring, and its value is the text after the first colon.
            // A blank line matches no key and is skipped.
            while ((strLine = br.readLine()) != null) {
                try {
                    // PLAYLIST_WIDTH and PLAYLIST_HEIGHT are tested before PLAYLIST because those
                    // lines also contain PLAYLIST and would otherwise be parsed as the visibility
                    // flag. A bad number or a line without a colon marks the whole file invalid
                    // rather than skipping just that entry.
                    if (strLine.contains("LAST_X"))
                        x = Integer.parseInt(strLine.split(":")[1]);
                    else if (strLine.contains("LAST_Y"))
                        y = Integer.parseInt(strLine.split(":")[1]);
                    else if (strLine.contains("LAST_WIDTH"))
                        width = Integer.parseInt(strLine.split(":")[1]);
                    else if (strLine.contains("LAST_HEIGHT"))
                        height = Integer.parseInt(strLine.split(":")[1]);
                    else if (strLine.contains("VIEW")) {
                        view = strLine.split(":")[1];
                        // Any view other than Normal or Compact invalidates the file. A file with
                        // no VIEW line leaves view empty, still counts as valid and falls into the
                        // normal branch below.
                        if ((view.equals("Normal") != true) &&
                            (view.equals("Compact") != true))
                            readok = false;
                    }
                    else if (strLine.contains("LAST_VOLUME"))
                        volume = Integer.parseInt(strLine.split(":")[1]);
                    else if (strLine.contains("PLAYLIST_WIDTH"))
                        pwWidth = Integer.parseInt(strLine.split(":")[1]);
                    else if (strLine.contains("PLAYLIST_HEIGHT"))
                        pwHeight = Integer.parseInt(strLine.split(":")[1]);
                    else if (strLine.contains("PLAYLIST"))
                        playlistVisible = Boolean.parseBoolean(strLine.split(":")[1]);
                }
                catch (NumberFormatException ex) {
                    readok = false;
                }
                catch (ArrayIndexOutOfBoundsException ex) {
                    readok = false;
                }
            }

            //Rileggo settaggi e reimposto coordinate finestra e volume
            if (readok == true) {
                ViewWindow = view;

                if (ViewWindow.equals("Compact")) {
                    menuViewNormal.setSelected(false);
                    menuViewCompact.setSelected(true);
                    jPanelMainWindow.setVisible(false);
                    jPanelCompactWindow.setVisible(true);
                    this.setMinimumSize(new Dimension(420,170));
                    // Caps the compact view's height so the frame cannot be stretched taller.
                    this.setMaximumSize(new Dimension(36000,170));
                }
                else {
                    menuViewNormal.setSelected(true);
                    menuViewCompact.setSelected(false);
                    jPanelMainWindow.setVisible(true);
                    jPanelCompactWindow.setVisible(false);
                    this.setMinimumSize(new Dimension(450,250));
                    this.setMaximumSize(new Dimension(36000,36000));
                }
                this.setBounds(x, y, width, height);

                sliderVolume.setValue(volume);
                sliderVolume1.setValue(volume);

                jButtonPlaylist.setSelected(playlistVisible);
                playlistWindowVisible = playlistVisible;
                pw.setVisible(playlistVisible);
                // Placed directly under the frame's bottom edge, at the saved playlist size.
                pw.setBounds(this.getX(), this.getY()+this.getHeight(), pwWidth, pwHeight);
                menuViewPlaylistEditor.setSelected(playlistVisible);
            }
            else {
                // An invalid file falls back to the normal panel and a visible playlist window as
                // wide as the frame and 200 px high; the frame keeps the size that pack gave it.
                jPanelMainWindow.setVisible(true);
                jPanelCompactWindow.setVisible(false);

                playlistWindowVisible = true;
                pw.setVisible(true);
                pw.setBounds(this.getX(), this.getY()+this.getHeight(), this.getWidth(), 200);
                menuViewPlaylistEditor.setSelected(true);
            }
        } catch (IOException ex) {
            // A missing or unreadable file takes the same fallback as an invalid one.
            jPanelMainWindow.setVisible(true);
            jPanelCompactWindow.setVisible(false);

            playlistWindowVisible = true;
            pw.setVisible(true);
            pw.setBounds(this.getX(), this.getY()+this.getHeight(), this.getWidth(), 200);
            menuViewPlaylistEditor.setSelected(true);
        } finally {
            // fstream is still null when the file could not be opened, so the NullPointerException
            // from close is caught and ignored.
            try {
                fstream.close();
            } catch (IOException ex) {
                Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
            } catch (NullPointerException ex) {

            }
        }
    }
    
    /**
     * Each on/off option is on only when its value is exactly "1"; any other value, "0" included,
     * turns it off and clears the button's selection.
     */
    private void loadSettings() {
        String value = xmlSettings.getOptions("Playback", "Repeat");
        if (value.equals("1")) {
            repeatPlaylist = true;
            jButtonRepeat.setSelected(true);
        }
        else {
            repeatPlaylist = false;
            jButtonRepeat.setSelected(false);
        }
        
        value = xmlSettings.getOptions("Playback", "Shuffle");
        if (value.equals("1")) {
            shufflePlaylist = true;
            jButtonShuffle.setSelected(true);
        }
        else {
            shufflePlaylist = false;
            jButtonShuffle.setSelected(false);
        }
        
        value = xmlSettings.getOptions("Directory", "EnableSubDir");
        if (value.equals("1")) {
            enableSubDir = true;
        }
        else {
            enableSubDir = false;
        }
        
        value = xmlSettings.getOptions("Playlist", "DoubleClick");
        // DoubleClick is parsed as a number, not read as an on/off flag.
        doubleClickAction = Integer.parseInt(value);
        
        value = xmlSettings.getOptions("Playlist", "PlayAtStart");
        if (value.equals("1")) {
            playAtStart = true;
        }
        else {
            playAtStart = false;
        }
    }
    
    /**
     * Picks the folder, under the home directory, that holds the ini and the m3u. Windows gets a
     * folder inside Documents; Linux and all other systems share the same folder.
     */
    public static void retrievePathDoc() {
        if(System.getProperty("os.name").toLowerCase().contains("windows"))
            PathDoc = "/Documents/javaMP3/";
        else if (System.getProperty("os.name").toLowerCase().contains("linux"))
            PathDoc = "/valreLio/";
        else
            PathDoc = "/valreLio/";
    }
    
    /**
     * Walks dir depth first, adding to newVec each file whose name ends in lowercase .mp3 and
     * recursing into subfolders. Each folder's entries follow listFiles order, and a subfolder's
     * files are inserted where that subfolder was listed.
     */
    private void readDir(File dir, final Vector newVec)
    {
        File[] fs = dir.listFiles(
            new FileFilter() {
                public boolean accept(File file) {
                    if (file.getName().endsWith(".mp3"))
                        return true;
                    else if (file.isDirectory())
                        return true;
                    else
                        return false;
                }
        });
        for(int i=0;i<fs.length;i++) {
            // The filter keeps only .mp3 names and folders, so any entry that is not a folder is
            // added as a track.
            if(fs[i].isDirectory())
                readDir(fs[i], newVec);                                        // Aggiungo ricorsivamente i file delle sottocartelle
            else
                newVec.add(fs[i]);
        }
    }
    
    /**
     * Stops and detaches the current player, a step skipped before the first call while
     * bplListener is null, then creates a new player with a fresh listener. Detaching first keeps
     * the old player's callbacks from writing into the shared static fields the new track now
     * uses.
     */
    public static void resetBpl() {
        if (bplListener != null) {
            bpl.removeBasicPlayerListener(bplListener);
            try {
                bpl.stop();
            } catch (BasicPlayerException ex) {
                Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        // Every caller opens the next stream on this new instance, which is why each of them
        // applies the gain again after play.
        bpl = new BasicPlayer();
        bpl.addBasicPlayerListener(bplListener = new BasicPlayerListener() {
            // Fills the track display when a stream opens. For MP3 and OGG it formats the length,
            // chooses a label, uppercases it, pushes it to both info panels and the marquee, shows
            // bitrate, frequency and channels, and decides whether the label must scroll.
            public void opened(Object stream, Map properties) {
                if (stream != null) {
                    // Other stream types skip all display updates but still set byteDuration
                    // below.
                    if ((properties.get("audio.type")).equals("MP3") ||
                        (properties.get("audio.type")).equals("OGG")) {
                        // Durata canzone
                        Object sLength = properties.get("duration");
                        // The duration property is in microseconds: 245,000,000 gives 245 s.
                        duration = Long.valueOf(sLength.toString());
                        int lengthSeconds = Math.round(Long.parseLong(sLength.toString()) / 1000000);
                        // Total seconds are kept for OGG, whose position arrives in bytes and is
                        // converted back to time in progress.
                        oggSeconds = lengthSeconds;
                        // Splits into minutes and leftover seconds: 245 s gives 4 minutes and
                        // 245-240 = 5 seconds.
                        int lengthMinutes = Math.round(lengthSeconds / 60);
                        lengthSeconds = lengthSeconds-(lengthMinutes*60);

                        String dm = lengthMinutes+"";
                        String ds = lengthSeconds+"";

                        // Pads to two digits, giving 04:05; a track of 100 minutes or more prints
                        // three digits.
                        if (lengthMinutes < 10)
                            dm = "0" + lengthMinutes;
                        if (lengthSeconds < 10)
                            ds = "0" + lengthSeconds;

                        // Valore bitrate
                        String frequency = properties.get(properties.get("audio.type").toString().toLowerCase() + ".frequency.hz").toString();
                        String channels = properties.get("audio.channels").toString();
                        // Bitrate arrives in bits per second and is shown in kbit/s: 128000
                        // becomes 128.
                        String bitrate = String.valueOf((Integer.parseInt(properties.get("bitrate").toString()) / 1000));

                        // A non-empty author or title selects a tag-based label. The inner test
                        // then uses author and title, title alone, or author with the file name
                        // when only the author is set. With neither tag only the file name is
                        // used. Every label ends with the length in brackets.
                        if (((properties.get("author")) != null && (properties.get("author")).equals("")!= true) || ((properties.get("title")) != null && (properties.get("title")).equals("") != true)) {
                            if ((properties.get("title")) != null && (properties.get("title")).equals("") != true) {
                                if ((properties.get("author")) != null && (properties.get("author")).equals("") != true)
                                    stringInfoTrack = properties.get("author") + " - " + properties.get("title") + " (" + dm + ":" + ds + ")";
                                else {
                                    stringInfoTrack = properties.get("title") + " (" + dm + ":" + ds + ")";
                                }
                            }
                            else {
                                File f = (File) stream;
                                stringInfoTrack = properties.get("author") + " - " + f.getName().replaceFirst(".mp3", "") + " (" + dm + ":" + ds + ")";
                            }
                        }
                        else {
                            File f = (File) stream;
                            stringInfoTrack = f.getName().replaceFirst(".mp3", "") + " (" + dm + ":" + ds + ")";
                        }
                        // Uppercased once here, so both panels and the marquee show the same text
                        // and the resize handlers measure the same string.
                        stringInfoTrack = stringInfoTrack.toUpperCase();
                        // Inserimento stringaInfoTrack nel pannelli infoTrackPanel e infoTrackPanelComapct
                        InfoTrackPanel.setText(stringInfoTrack);
                        InfoTrackPanelCompact.setText(stringInfoTrack);
                        infoTrackPanel1.repaint();
                        infoTrackPanelCompact1.repaint();
                        // Aggiornamento stringa per animazione marquee
                        tm.setText(stringInfoTrack);

                        InfoAudioTrackPanel.setText(bitrate, frequency, channels, "00:00");
                        infoAudioTrackPanel1.repaint();

                        if (jPanelMainWindow.isVisible()) {
                            // Calcolo posizione subString corrente del testo da visualizare (infoTrackPanel1)
                            int pixelSizeInfoTrack = infoTrackPanel1.getFontMetrics(infoTrackPanel1.getFont()).stringWidth(stringInfoTrack); // Larghezza in pixel font infoTrackPanel1

                            if (pixelSizeInfoTrack < infoTrackPanel1.getWidth())
                                tm.setScroll(false);
                            else {
                                // Same percent-overflow formula as
                                // infoTrackPanel1ComponentResized, measured against the panel now
                                // visible.
                                int diff = pixelSizeInfoTrack-infoTrackPanel1.getWidth();
                                diff = (diff*100)/pixelSizeInfoTrack;

                                int sizeInfoTrack = stringInfoTrack.length();
                                int newSizeInfoTrack = (sizeInfoTrack*diff)/100;
                                newSizeInfoTrack = (sizeInfoTrack-newSizeInfoTrack-10);

                                tm.setSizeSubstring(newSizeInfoTrack);
                                tm.setScroll(true);
                            }
                        }
                        else if (jPanelCompactWindow.isVisible()) {
                            // Calcolo posizione subString corrente del testo da visualizare (infoTrackPanelCompact1)
                            int pixelSizeInfoTrack = infoTrackPanelCompact1.getFontMetrics(infoTrackPanelCompact1.getFont()).stringWidth(stringInfoTrack);// Larghezza in pixel font infoTrackPanelCompact1

                            if (pixelSizeInfoTrack < infoTrackPanelCompact1.getWidth())
                                tm.setScroll(false);
                            else {
                                int diff = pixelSizeInfoTrack-infoTrackPanelCompact1.getWidth();
                                diff = (diff*100)/pixelSizeInfoTrack;

                                int sizeInfoTrack = stringInfoTrack.length();
                                int newSizeInfoTrack = (sizeInfoTrack*diff)/100;
                                newSizeInfoTrack = (sizeInfoTrack-newSizeInfoTrack-10);

                                tm.setSizeSubstring(newSizeInfoTrack);
                                tm.setScroll(true);
                            }
                        }
                        // oggPlaying is reassigned only for MP3 or OGG streams; other types leave
                        // its previous value in place.
                        if ((properties.get("audio.type")).equals("OGG"))
                            oggPlaying = true;                                          // Se è in play una canzone OGG
                        else
                            oggPlaying = false;                                          //altrimenti MP3
                    }

                    // Read for every non-null stream, not only MP3 and OGG, because seeking and
                    // the progress mapping divide by it.
                    Object sBytes = properties.get("audio.length.bytes");
                    byteDuration = Long.valueOf(sBytes.toString());
                }
            }

            // Called repeatedly during playback. It maps bytes read onto the 0–1000 scale and
            // moves both sliders unless the user is dragging. Then it formats elapsed time, either
            // from the MP3 position in microseconds or, for OGG, from the byte position and the
            // average bytes per second.
            public void progress(int bytesread, long microseconds, byte[] pcmdata, Map properties) {
                // Example: 2,500,000 bytes read of a 5,000,000 byte stream is 2,500,000/5000 =
                // 500. The opened callback must set byteDuration before this runs.
                long value = bytesread / (byteDuration/1000);                   // value arrotondato

                // sliderEvent is true between a press and a release on a position slider, so the
                // thumb the user holds is not pulled back.
                if (sliderEvent == false) {                               // Se lo slider non è trascinato dall'utente
                    sliderMP3.setValue((int) value);                            // ri-setto il posizionamento
                    sliderMP31.setValue((int) value);

                }

                //Tempo trascorso formattato
                if (properties.get("mp3.position.microseconds") != null) {
                    Object sMicroSeconds = properties.get("mp3.position.microseconds");
                    // Example: 185,000,000 µs is 185 s, which is 3 min 5 s, shown as 03:05.
                    long microsec = Long.valueOf(sMicroSeconds.toString());
                    long lenSec = Math.round(microsec / 1000000);
                    int lenMin = Math.round((int) lenSec / 60);
                    lenSec = lenSec-(lenMin*60);

                    String lm = lenMin+"";
                    if (lenMin < 10)
                        lm = "0" + lenMin;

                    String ls = lenSec+"";
                    if (lenSec < 10)
                        ls = "0" + lenSec;

                    // Inserimento del tempo trascorso all'interno del pannello infoAudioTrackPanel
                    if ((InfoAudioTrackPanel.getCurrentTime()).equals(lm + ":" + ls) != true) {
                        InfoAudioTrackPanel.setCurrentTime(lm + ":" + ls);
                        infoAudioTrackPanel1.repaint();
                        infoCurrentTime1.setText(lm + ":" + ls);

                        // The per-frame bitrate replaces the value set in opened, so a
                        // variable-bitrate file shows the rate of the current frame.
                        String bitrate = String.valueOf((Integer.parseInt(properties.get("mp3.frame.bitrate").toString()) / 1000));
                        InfoAudioTrackPanel.setBitrate(bitrate);
                        infoAudioTrackPanel1.repaint();
                    }
                }

                // Tempo trascorso se playback è di tipo OGG
                if (properties.get("ogg.position.byte") != null) {
                    // Average bytes per second from the totals set in opened: 4,800,000 bytes over
                    // 240 s gives 20,000, so byte 1,300,000 is 65 s, shown as 01:05. Unlike the
                    // MP3 path, these labels are updated on every callback.
                    long bytePerSeconds = Math.round((byteDuration / oggSeconds));

                    Object sByte = properties.get("ogg.position.byte");
                    long currentByte = Long.valueOf(sByte.toString());

                    long lenSec = currentByte/bytePerSeconds;
                    int lenMin = Math.round((int) lenSec / 60);
                    lenSec = lenSec-(lenMin*60);

                    String lm = lenMin+"";
                    if (lenMin < 10)
                        lm = "0" + lenMin;

                    String ls = lenSec+"";
                    if (lenSec < 10)
                        ls = "0" + lenSec;

                    InfoAudioTrackPanel.setCurrentTime(lm + ":" + ls);
                    infoAudioTrackPanel1.repaint();
                    infoCurrentTime1.setText(lm + ":" + ls);
                }
            }

            // State changes are not handled here; the end of a track is detected by the position
            // slider reaching 1000.
            public void stateUpdated(BasicPlayerEvent event) {}

            @Override
            public void setController(BasicController controller) {}
        });
    }
    
    /**
     * Appends one track to the playlist. Each parallel vector gets an element, the table gets a
     * row with number, label and mm:ss length, and the total length is recomputed. Row numbers
     * start at 1, taken from vecNumber's size plus one. The label follows the same tag rules as
     * the opened callback, without the length suffix and without uppercasing.
     */
    public static void loadTrackInfo(Object stream, Map properties) {
        // Durata canzone in mm:ss
        Object sLength = properties.get("duration");
        // Overwrites the shared duration field with this track's length, even when another track
        // is the one playing.
        duration = Long.valueOf(sLength.toString());
        int lengthSeconds = Math.round(Long.parseLong(sLength.toString()) / 1000000);
        int lengthMinutes = Math.round(lengthSeconds / 60);
        lengthSeconds = lengthSeconds-(lengthMinutes*60);

        String lm = lengthMinutes+"";
        String ls = lengthSeconds+"";

        if (lengthMinutes < 10)
            lm = "0" + lengthMinutes;
        if (lengthSeconds < 10)
            ls = "0" + lengthSeconds;

        int number = vecNumber.size() + 1;

        vecNumber.addElement(number+"");
        // Tag values are stored exactly as the map returns them, which is null for a key the map
        // lacks.
        vecTitle.addElement(properties.get("title"));
        vecArtist.addElement(properties.get("author"));
        vecAlbum.addElement(properties.get("album"));
        vecGenre.addElement(properties.get("mp3.id3tag.genre"));
        vecLength.addElement(lm + ":" + ls);
        // stream is stored as given; playback later casts these elements to File.
        vecFile.addElement(stream);

        // Caricamento dati canzone nella tabella Playlist
        Vector tempVec = new Vector();
        String Track;

        if (((properties.get("author")) != null && (properties.get("author")).equals("") != true) ||
            ((properties.get("title")) != null && (properties.get("title")).equals("") != true)) {
            if ((properties.get("title")) != null && (properties.get("title")).equals("") != true) {
                if ((properties.get("author")) != null && (properties.get("author")).equals("") != true)
                    Track = properties.get("author") + " - " + properties.get("title");
                else {
                    Track = (String) properties.get("title");
                }
            }
            else {
                File f = (File) stream;
                Track = properties.get("author") + " - " + f.getName().replaceFirst(".mp3", "");
            }
        }
        else {
            File f = (File) stream;
            Track = f.getName().replaceFirst(".mp3", "");
        }

        tempVec.addElement(number+"");
        tempVec.addElement(Track);
        tempVec.addElement(lm + ":" + ls);

        PlaylistWindow.modelPlaylist.addRow(tempVec);

        // Whole seconds, stored as a string because lengthCalculator parses each element with
        // Integer.parseInt.
        lengthSeconds = Math.round(Long.parseLong(sLength.toString()) / 1000000);
        vecLengthSeconds.addElement(String.valueOf(lengthSeconds));
        vecInfoTrack.addElement(Track);
        // The total is recomputed from every stored length on each addition, so each call walks
        // the whole playlist.
        lengthCalculator(vecLengthSeconds);                                     // Chiamata funzione calcolo totalLengthPlaylist all'interno della JTable Playlist
    }
    
    /**
     * Sums the seconds and formats them as hh:mm:ss. For example, 3725 s is 1 h, 2 min and 5 s,
     * shown as "01:02:05", and 120 s is shown as "00:02:00".
     */
    private static void lengthCalculator(Vector vec) {
        int totalSeconds = 0;
        
        for (int i=0; i<vec.size(); i++) {
            totalSeconds += Integer.parseInt(vec.get(i).toString());
        }
        
        int hours = totalSeconds/3600;
        int tempMinutes = totalSeconds%3600;
        int minutes = tempMinutes/60;
        int seconds = tempMinutes%60;
        
        String sHours = "";
        String sMinutes = "";
        String sSeconds = "";
        
        // Two digits are only a minimum: 100 hours or more prints all of its digits, so 360000 s
        // gives 100:00:00.
        if (hours < 10)
            sHours = "0"+hours+":";
        else
            sHours = hours+":";
        if (minutes < 10)
            sMinutes = "0"+minutes+":";
        else
            sMinutes = minutes+":";
        if (seconds < 10)
            sSeconds = "0"+seconds;
        else
            sSeconds = seconds+"";
        
        String totalLength = sHours+sMinutes+sSeconds;
        PlaylistWindow.setPlaylistTotalLength(totalLength);
    }

    /**
     * Rebuilds the language map from the current Language value and reapplies the texts. If the
     * file reports an error, the map and the widget texts stay as they were.
     */
    public static void reloadLanguage() {
        xmlLanguage = new XML("languages/" + Language.toLowerCase() + ".xml");
        
        if (xmlLanguage.getErrorLanguage() == 0) {
            language = xmlLanguage.getLanguage();
            loadLanguage();
        }
    }
    
    /**
     * Copies each translated string into the menus, tooltips, info headers and playlist column
     * titles of both panels. The widgets are static fields, which is what lets this static method
     * reach them. Every key used here must be present in the map.
     */
    private static void loadLanguage() {
        // Menu
        menuFile.setText(language.get("Menu_File").toString());
        menuFileSettings.setText(language.get("Menu_File_Settings").toString());
        menuFileExit.setText(language.get("Menu_File_Exit").toString());
        menuView.setText(language.get("Menu_View").toString());
        menuViewNormal.setText(language.get("Menu_View_Normal").toString());
        menuViewCompact.setText(language.get("Menu_View_Compact").toString());
        menuHelp.setText(language.get("Menu_Help").toString());
        menuHelpAbout.setText(language.get("Menu_Help_About").toString());
        menuHelpHomepage.setText(language.get("Menu_Help_Homepage").toString());
        
        // Volume Main Window
        sliderVolume.setToolTipText(language.get("Tooltip_Volume").toString());
        jButtonVolume.setToolTipText(language.get("Tooltip_Buttons_Volume").toString());
        // Volume Compact Window
        sliderVolume1.setToolTipText(language.get("Tooltip_Volume").toString());
        jButtonVolume1.setToolTipText(language.get("Tooltip_Buttons_Volume").toString());
        
        // InfoTrackPanel Main & Compact Window
        InfoTrackPanel.setText(language.get("Main_Info_Header").toString());
        // The info panels show this header until a track opens and replaces it with the track
        // label.
        InfoTrackPanelCompact.setText(language.get("Main_Info_Header").toString());
        
        // Shuffle & Repeat
        jButtonShuffle.setToolTipText(language.get("Tooltip_Main_Options_Shuffle").toString());
        jButtonRepeat.setToolTipText(language.get("Tooltip_Main_Options_Repeat").toString());
        
        // PlaylistWindow Table
        PlaylistWindow.textColonna1 = language.get("Main_Table_C1").toString();
        PlaylistWindow.textColonna2 = language.get("Main_Table_C2").toString();
        PlaylistWindow.textColonna3 = language.get("Main_Table_C3").toString();
        // The column titles are set on the column model directly, and the header is then repainted
        // to show them.
        PlaylistWindow.jTablePlaylist.getColumnModel().getColumn(0).setHeaderValue(PlaylistWindow.textColonna1);
        PlaylistWindow.jTablePlaylist.getColumnModel().getColumn(1).setHeaderValue(PlaylistWindow.textColonna2);
        PlaylistWindow.jTablePlaylist.getColumnModel().getColumn(2).setHeaderValue(PlaylistWindow.textColonna3);
        PlaylistWindow.jTablePlaylist.getTableHeader().repaint();
        
        // Buttons Main Window
        jButtonPrev.setToolTipText(language.get("Tooltip_Buttons_Prev").toString());
        jButtonPlay.setToolTipText(language.get("Tooltip_Buttons_Play").toString());
        jButtonPause.setToolTipText(language.get("Tooltip_Buttons_Pause").toString());
        jButtonStop.setToolTipText(language.get("Tooltip_Buttons_Stop").toString());
        jButtonNext.setToolTipText(language.get("Tooltip_Buttons_Next").toString());
        
        // Buttons Compact Window
        jButtonPrev1.setToolTipText(language.get("Tooltip_Buttons_Prev").toString());
        jButtonPlay1.setToolTipText(language.get("Tooltip_Buttons_Play").toString());
        jButtonPause1.setToolTipText(language.get("Tooltip_Buttons_Pause").toString());
        jButtonStop1.setToolTipText(language.get("Tooltip_Buttons_Stop").toString());
        jButtonNext1.setToolTipText(language.get("Tooltip_Buttons_Next").toString());
    }
    
    /**
     * Applies background w to the panels, sliders and buttons of both views, and text colour t to
     * the info panels and the compact time label, repainting the custom panels so the new colours
     * show at once.
     */
    public static void changeColor(Color w, Color t) {
        // MAIN WINDOW
        jPanelMainWindow.setBackground(w);
        jPanelInfoTrack.setBackground(w);
        infoTrackPanel1.setBackground(w);
        infoAudioTrackPanel1.setBackground(w);
        jPanelOptions.setBackground(w);
        sliderMP3.setBackground(w);
        sliderVolume.setBackground(w);
        jButtonRepeat.setBackground(w);
        jButtonShuffle.setBackground(w);
        jButtonPlaylist.setBackground(w);
        
        jButtonPrev.setBackground(w);
        jButtonPlay.setBackground(w);
        jButtonPause.setBackground(w);
        jButtonStop.setBackground(w);
        jButtonNext.setBackground(w);
        jButtonVolume.setBackground(w);
        
        // Text colour is set through static setters on the panel classes, and then the instances
        // are repainted to use it.
        InfoAudioTrackPanel.setTextColor(t);
        infoAudioTrackPanel1.repaint();
        
        InfoTrackPanel.setTextColor(t);
        infoTrackPanel1.repaint();
        
        // COMPACT WINDOW
        jPanelCompactWindow.setBackground(w);
        jPanelInfoTrack1.setBackground(w);
        infoTrackPanelCompact1.setBackground(w);
        sliderMP31.setBackground(w);
        sliderVolume1.setBackground(w);
        
        jButtonPrev1.setBackground(w);
        jButtonPlay1.setBackground(w);
        jButtonPause1.setBackground(w);
        jButtonStop1.setBackground(w);
        jButtonNext1.setBackground(w);
        jButtonVolume1.setBackground(w);
        
        InfoTrackPanelCompact.setTextColor(t);
        infoTrackPanelCompact1.repaint();
        infoCurrentTime1.setForeground(t);
    }
    
    /**
     * Returns the shared vector itself, not a copy, so callers see later additions and any change
     * they make affects the playlist labels.
     */
    public static Vector getVecInfoTrack() {
        return vecInfoTrack;
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JFileChooser chooseDirMP3;
    private javax.swing.JFileChooser chooseFileMP3;
    private javax.swing.JFileChooser chooseOpenPlaylist;
    private javax.swing.JFileChooser chooseSavePlaylist;
    public static InfoAudioTrackPanel infoAudioTrackPanel1;
    private static javax.swing.JLabel infoCurrentTime1;
    public static InfoTrackPanel infoTrackPanel1;
    public static InfoTrackPanelCompact infoTrackPanelCompact1;
    public static javax.swing.JButton jButtonNext;
    private static javax.swing.JButton jButtonNext1;
    public static javax.swing.JButton jButtonPause;
    private static javax.swing.JButton jButtonPause1;
    public static javax.swing.JButton jButtonPlay;
    private static javax.swing.JButton jButtonPlay1;
    public static javax.swing.JButton jButtonPlaylist;
    public static javax.swing.JButton jButtonPrev;
    private static javax.swing.JButton jButtonPrev1;
    private static javax.swing.JButton jButtonRepeat;
    private static javax.swing.JButton jButtonShuffle;
    public static javax.swing.JButton jButtonStop;
    private static javax.swing.JButton jButtonStop1;
    private static javax.swing.JButton jButtonVolume;
    private static javax.swing.JButton jButtonVolume1;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    public static javax.swing.JPanel jPanelCompactWindow;
    private static javax.swing.JPanel jPanelInfoTrack;
    private static javax.swing.JPanel jPanelInfoTrack1;
    public static javax.swing.JPanel jPanelMainWindow;
    private static javax.swing.JPanel jPanelOptions;
    private static javax.swing.JMenu menuFile;
    private static javax.swing.JMenuItem menuFileExit;
    private static javax.swing.JMenuItem menuFileSettings;
    private static javax.swing.JMenu menuHelp;
    private static javax.swing.JMenuItem menuHelpAbout;
    private static javax.swing.JMenuItem menuHelpHomepage;
    private static javax.swing.JMenu menuView;
    private static javax.swing.JCheckBoxMenuItem menuViewCompact;
    private static javax.swing.JCheckBoxMenuItem menuViewNormal;
    public static javax.swing.JCheckBoxMenuItem menuViewPlaylistEditor;
    public static javax.swing.JSlider sliderMP3;
    private static javax.swing.JSlider sliderMP31;
    private static javax.swing.JSlider sliderVolume;
    private static javax.swing.JSlider sliderVolume1;
    // End of variables declaration//GEN-END:variables
    
}
