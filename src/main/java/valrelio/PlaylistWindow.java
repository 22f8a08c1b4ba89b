/*
 * Runs the playlist editor dialog: a three-column table of track number, track info and length,
 * backed by the static modelPlaylist, whose row i the handlers treat as the track at index i of
 * the parallel static vectors in MainWindow (vecFile, vecInfoTrack, vecLength, vecLengthSeconds,
 * vecNumber and others). Menu items, popup menus, buttons, mouse clicks and keys call handlers
 * that remove, crop, clear, sort, select or play rows; the ones that change rows rebuild or trim
 * the model together with those vectors so an index still names one track in both. Adding files or
 * folders collects File objects from a chooser and hands them to a ThreadAddMP3 on a new thread.
 * Track lengths in seconds are summed into hh:mm:ss strings for the selected-length and
 * playlist-length labels. Playback goes through MainWindow.bpl after MainWindow.resetBpl(), and
 * the dialog snaps under the main frame when dragged near its bottom edge.
 */
package valrelio;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileFilter;
import java.util.Collections;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import javazoom.jlgui.basicplayer.BasicPlayerException;

/**
 * A dialog owned by the frame given to its constructor. Most of its state is static, so it is
 * shared by every instance and reachable from static methods such as clearPlaylist and
 * playPlaylistAtStart.
 */
public class PlaylistWindow extends javax.swing.JDialog {
    
    /**
     * Rows of the playlist table: column 0 holds the number, column 1 the track info and column 2
     * the length. Row i is read and removed by the same index as the MainWindow vectors, so any
     * code that adds or removes rows must change those vectors at the same positions.
     */
    public static DefaultTableModel modelPlaylist;
    /**
     * Header texts of the three columns. They also become the column identifiers, so the getColumn
     * lookups in the constructor find a column only while these texts match what was passed to
     * addColumn.
     */
    static String textColonna1;
    static String textColonna2;
    static String textColonna3;
    
    /**
     * Set by formComponentMoved: true after a move that leaves the dialog within 14 pixels of the
     * main frame's bottom edge, false after a move that leaves it 15 or more pixels away.
     */
    static boolean PWAttached=false;
    /**
     * The last track file opened from the table, by a double click or by jTableMenu_Play.
     */
    static File mp3;
       
    /**
     * Creates new form PlaylistWindow
     */
    public PlaylistWindow(java.awt.Frame parent) {
        super(parent);
        
        // The header texts are set before the columns are added and before getColumn looks them up
        // by these texts.
        textColonna1 = "N°";
        textColonna2 = "Track";
        textColonna3 = "Length";
        
        // initComponents passes modelPlaylist to jTablePlaylist.setModel, so the model has to
        // exist before that call. isCellEditable returns false for every cell, so the user cannot
        // edit rows in place and rows change only through model calls.
        modelPlaylist = new DefaultTableModel(){
            public boolean isCellEditable(int row, int column){
                    return false;
                }
            };
        
        
        initComponents();
        
        // Registering the renderer for Object covers every column, because DefaultTableModel
        // reports Object as the class of each column.
        jTablePlaylist.setDefaultRenderer( Object.class, new MyTableCellRender() );
        
        // Columns are added after initComponents; with the table's default automatic column
        // creation, each addColumn makes a matching table column whose identifier is the header
        // text.
        modelPlaylist.addColumn(textColonna1);
        modelPlaylist.addColumn(textColonna2);
        modelPlaylist.addColumn(textColonna3);
        
        // The number column stays between 30 and 40 pixels and the length column between 50 and
        // 100, leaving the remaining width to the track column.
        jTablePlaylist.getColumn(textColonna1).setMaxWidth(40);
        jTablePlaylist.getColumn(textColonna1).setMinWidth(30);
        jTablePlaylist.getColumn(textColonna3).setMaxWidth(100);
        jTablePlaylist.getColumn(textColonna3).setMinWidth(50);
        
        // The save chooser offers one filter per format; jMenuFileSaveActionPerformed takes the
        // first extension of whichever filter is chosen as both the format name and the file
        // suffix.
        FileNameExtensionFilter xspfFilter= new FileNameExtensionFilter("XSPF Playlist", "xspf");
        FileNameExtensionFilter m3uFilter = new FileNameExtensionFilter("M3U Playlist", "m3u");
        FileNameExtensionFilter plsFilter = new FileNameExtensionFilter("PLS Playlist", "pls");   
        
        chooseSavePlaylist.addChoosableFileFilter(xspfFilter);
        chooseSavePlaylist.addChoosableFileFilter(plsFilter);
        chooseSavePlaylist.addChoosableFileFilter(m3uFilter);
           
        // The open chooser also gets a combined filter with all three suffixes; the open handler
        // decides the format by the file name, not by the chosen filter.
        FileNameExtensionFilter playlistFilter = new FileNameExtensionFilter("All Supported Types (.m3u, .pls, .xspf)", "m3u", "xspf", "pls");    
        
        chooseOpenPlaylist.addChoosableFileFilter(xspfFilter);
        chooseOpenPlaylist.addChoosableFileFilter(plsFilter);
        chooseOpenPlaylist.addChoosableFileFilter(m3uFilter);
        chooseOpenPlaylist.addChoosableFileFilter(playlistFilter);
        
        // Filters for the multi-file chooser only. The folder chooser has no file filter;
        // addFolder and readDir filter by suffix themselves.
        FileNameExtensionFilter mp3Filter = new FileNameExtensionFilter("MPEG Audio Files (*.mp3)", "mp3");
        FileNameExtensionFilter oggFilter = new FileNameExtensionFilter("OGG Files (*.ogg)", "ogg");
        FileNameExtensionFilter audioFilter = new FileNameExtensionFilter("All Supported Types", "mp3", "ogg");

        chooseFileMP3.addChoosableFileFilter(mp3Filter);
        chooseFileMP3.addChoosableFileFilter(oggFilter);
        chooseFileMP3.addChoosableFileFilter(audioFilter);
        
    }
    
    
    
    
    /**
     * Builds every component and wires each listener to a handler method below: three popup menus
     * for the table and the Add, Rem and Sel buttons, four file choosers, the menu bar, and a
     * layout that stacks the scrolling table above the button row.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jTableMenu = new javax.swing.JPopupMenu();
        jItemPlay = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JPopupMenu.Separator();
        jItemRemove = new javax.swing.JMenuItem();
        jItemCrop = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JPopupMenu.Separator();
        jItemClear = new javax.swing.JMenuItem();
        chooseSavePlaylist = new javax.swing.JFileChooser();
        chooseOpenPlaylist = new javax.swing.JFileChooser();
        chooseFileMP3 = new javax.swing.JFileChooser();
        chooseDirMP3 = new javax.swing.JFileChooser();
        menuAddButton = new javax.swing.JPopupMenu();
        jItemAddFile = new javax.swing.JMenuItem();
        jItemAddFolder = new javax.swing.JMenuItem();
        menuRemButton = new javax.swing.JPopupMenu();
        jItemRemSel = new javax.swing.JMenuItem();
        jItemRemCrop = new javax.swing.JMenuItem();
        jItemRemClear = new javax.swing.JMenuItem();
        menuSelButton = new javax.swing.JPopupMenu();
        jItemSelAll = new javax.swing.JMenuItem();
        jItemSelNone = new javax.swing.JMenuItem();
        jItemSelInv = new javax.swing.JMenuItem();
        jPanelPlaylist = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTablePlaylist = new javax.swing.JTable();
        jPanelPlaylistButton = new javax.swing.JPanel();
        jButtonAdd = new javax.swing.JButton();
        jButtonRem = new javax.swing.JButton();
        jButtonSel = new javax.swing.JButton();
        jLabelSelectedLength = new javax.swing.JLabel();
        jLabelPlaylistLength = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        jMenuFileNew = new javax.swing.JMenuItem();
        jMenuFileOpen = new javax.swing.JMenuItem();
        jMenuFileSave = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JPopupMenu.Separator();
        jMenuFileAddFile = new javax.swing.JMenuItem();
        jMenuFileAddFolder = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JPopupMenu.Separator();
        jMenuFileClose = new javax.swing.JMenuItem();
        jMenu2 = new javax.swing.JMenu();
        jMenuPlaylistSelectAll = new javax.swing.JMenuItem();
        jMenuPlaylistSelectNone = new javax.swing.JMenuItem();
        jMenuPlaylistInvert = new javax.swing.JMenuItem();
        jMenu3 = new javax.swing.JMenu();
        jMenuSortTitle = new javax.swing.JMenuItem();
        jMenuSortFilename = new javax.swing.JMenuItem();
        jMenuSortPathFilename = new javax.swing.JMenuItem();
        jSeparator5 = new javax.swing.JPopupMenu.Separator();
        jMenuSortReverse = new javax.swing.JMenuItem();
        jMenuSortRandomize = new javax.swing.JMenuItem();

        jTableMenu.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jTableMenu.setLabel("Prova");
        jTableMenu.setPreferredSize(new java.awt.Dimension(300, 115));

        // The popup items show Enter, Delete, Ctrl+Delete and Shift+Delete, the same keys
        // jTablePlaylistKeyPressed handles while the table has focus.
        jItemPlay.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0));
        jItemPlay.setText("Play Track");
        jItemPlay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jItemPlayActionPerformed(evt);
            }
        });
        jTableMenu.add(jItemPlay);
        jTableMenu.add(jSeparator2);

        jItemRemove.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_DELETE, 0));
        jItemRemove.setText("Remove Selected");
        jItemRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jItemRemoveActionPerformed(evt);
            }
        });
        jTableMenu.add(jItemRemove);

        jItemCrop.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_DELETE, java.awt.event.KeyEvent.CTRL_MASK));
        jItemCrop.setText("Crop Selected");
        jItemCrop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jItemCropActionPerformed(evt);
            }
        });
        jTableMenu.add(jItemCrop);
        jTableMenu.add(jSeparator1);

        jItemClear.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_DELETE, java.awt.event.KeyEvent.SHIFT_MASK));
        jItemClear.setText("Clear Playlist");
        jItemClear.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jItemClearActionPerformed1(evt);
            }
        });
        jTableMenu.add(jItemClear);

        // With the accept-all filter turned off, getFileFilter can only return one of the
        // FileNameExtensionFilter objects added in the constructor, which the cast in the save
        // handler relies on.
        chooseSavePlaylist.setAcceptAllFileFilterUsed(false);
        chooseSavePlaylist.setDialogTitle("Save Playlist");
        chooseSavePlaylist.setDialogType(javax.swing.JFileChooser.SAVE_DIALOG);
        chooseSavePlaylist.setForeground(java.awt.Color.white);

        chooseOpenPlaylist.setAcceptAllFileFilterUsed(false);
        chooseOpenPlaylist.setDialogTitle("Open a Playlist");

        chooseFileMP3.setAcceptAllFileFilterUsed(false);
        chooseFileMP3.setDialogTitle("Add file(s) mp3");
        chooseFileMP3.setForeground(new java.awt.Color(255, 255, 255));
        // Multi-selection lets addFiles take several files at once through getSelectedFiles.
        chooseFileMP3.setMultiSelectionEnabled(true);

        chooseDirMP3.setAcceptAllFileFilterUsed(false);
        chooseDirMP3.setCurrentDirectory(new java.io.File("F:\\MUSICA DA UPPARE"));
        chooseDirMP3.setDialogTitle("Choose the Directory with inside mp3s");
        // Only directories can be picked here; addFolder still checks isDirectory before listing.
        chooseDirMP3.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);

        jItemAddFile.setText("Add File(s)");
        jItemAddFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jItemAddFileActionPerformed(evt);
            }
        });
        menuAddButton.add(jItemAddFile);

        jItemAddFolder.setText("Add Folder");
        jItemAddFolder.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jItemAddFolderActionPerformed(evt);
            }
        });
        menuAddButton.add(jItemAddFolder);

        jItemRemSel.setText("Remove Selected");
        jItemRemSel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jItemRemSelActionPerformed(evt);
            }
        });
        menuRemButton.add(jItemRemSel);

        jItemRemCrop.setText("Crop Selected");
        jItemRemCrop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jItemRemCropActionPerformed(evt);
            }
        });
        menuRemButton.add(jItemRemCrop);

        jItemRemClear.setText("Clear Playlist");
        jItemRemClear.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jItemRemClearActionPerformed(evt);
            }
        });
        menuRemButton.add(jItemRemClear);

        jItemSelAll.setText("Select All");
        jItemSelAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jItemSelAllActionPerformed(evt);
            }
        });
        menuSelButton.add(jItemSelAll);

        jItemSelNone.setText("Select None");
        jItemSelNone.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jItemSelNoneActionPerformed(evt);
            }
        });
        menuSelButton.add(jItemSelNone);

        jItemSelInv.setText("Invert Selection");
        jItemSelInv.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jItemSelInvActionPerformed(evt);
            }
        });
        menuSelButton.add(jItemSelInv);

        setTitle("Playlist Editor");
        // Hiding the dialog resets the playlist toggles in MainWindow, and each move runs the snap
        // check in formComponentMoved.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentHidden(java.awt.event.ComponentEvent evt) {
                formComponentHidden(evt);
            }
            public void componentMoved(java.awt.event.ComponentEvent evt) {
                formComponentMoved(evt);
            }
        });

        jPanelPlaylist.setPreferredSize(new java.awt.Dimension(371, 400));

        // The model built in the constructor is installed here, which is why it must exist before
        // initComponents runs.
        jTablePlaylist.setModel(modelPlaylist);
        jTablePlaylist.setIntercellSpacing(new java.awt.Dimension(0, 0));
        jTablePlaylist.setShowHorizontalLines(false);
        jTablePlaylist.setShowVerticalLines(false);
        // Columns cannot be dragged, so the view keeps the model's order of number, track and
        // length.
        jTablePlaylist.getTableHeader().setReorderingAllowed(false);
        // A click opens or plays a track or shows the popup; a release recomputes the selected
        // length after the press has updated the selection.
        jTablePlaylist.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTablePlaylistMouseClicked(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                jTablePlaylistMouseReleased(evt);
            }
        });
        // Key presses and releases drive the keysTable flags and the keyboard shortcuts for play,
        // remove, crop and clear.
        jTablePlaylist.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTablePlaylistKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTablePlaylistKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(jTablePlaylist);

        jButtonAdd.setText("Add");
        jButtonAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAddActionPerformed(evt);
            }
        });

        jButtonRem.setText("Rem");
        jButtonRem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRemActionPerformed(evt);
            }
        });

        jButtonSel.setText("Sel");
        jButtonSel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSelActionPerformed(evt);
            }
        });

        // Both length labels start at zero; lengthCalculator and the clear handlers later write
        // hh:mm:ss strings into them.
        jLabelSelectedLength.setText("00:00:00");
        jLabelSelectedLength.setToolTipText("Selected Track's Total Length");

        jLabelPlaylistLength.setText("00:00:00");
        jLabelPlaylistLength.setToolTipText("Playlist's Total Length");

        jLabel3.setText("/");

        // Button row: Add, Rem and Sel at the left, a gap that stretches from 76 pixels up, then
        // the selected length, a slash and the playlist length at the right.
        javax.swing.GroupLayout jPanelPlaylistButtonLayout = new javax.swing.GroupLayout(jPanelPlaylistButton);
        jPanelPlaylistButton.setLayout(jPanelPlaylistButtonLayout);
        jPanelPlaylistButtonLayout.setHorizontalGroup(
            jPanelPlaylistButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPlaylistButtonLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButtonAdd)
                .addGap(10, 10, 10)
                .addComponent(jButtonRem)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButtonSel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 76, Short.MAX_VALUE)
                .addComponent(jLabelSelectedLength)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelPlaylistLength)
                .addContainerGap())
        );
        jPanelPlaylistButtonLayout.setVerticalGroup(
            jPanelPlaylistButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPlaylistButtonLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jButtonRem)
                .addComponent(jButtonAdd, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jButtonSel)
                .addComponent(jLabelSelectedLength)
                .addComponent(jLabelPlaylistLength)
                .addComponent(jLabel3))
        );

        // The table fills the panel above the button row and is the only part that grows
        // vertically; the button row keeps its preferred height.
        javax.swing.GroupLayout jPanelPlaylistLayout = new javax.swing.GroupLayout(jPanelPlaylist);
        jPanelPlaylist.setLayout(jPanelPlaylistLayout);
        jPanelPlaylistLayout.setHorizontalGroup(
            jPanelPlaylistLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanelPlaylistButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 371, Short.MAX_VALUE)
        );
        jPanelPlaylistLayout.setVerticalGroup(
            jPanelPlaylistLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelPlaylistLayout.createSequentialGroup()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelPlaylistButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        jMenu1.setText("File");

        jMenuFileNew.setText("New Playlist (clear)");
        jMenuFileNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuFileNewActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuFileNew);

        jMenuFileOpen.setText("Open Playlist");
        jMenuFileOpen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuFileOpenActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuFileOpen);

        jMenuFileSave.setText("Save Playlist");
        jMenuFileSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuFileSaveActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuFileSave);
        jMenu1.add(jSeparator3);

        jMenuFileAddFile.setText("Add File(s)");
        jMenuFileAddFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuFileAddFileActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuFileAddFile);

        jMenuFileAddFolder.setText("Add Folder");
        jMenuFileAddFolder.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuFileAddFolderActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuFileAddFolder);
        jMenu1.add(jSeparator4);

        jMenuFileClose.setText("Close Playlist Editor");
        jMenuFileClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuFileCloseActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuFileClose);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("Playlist");

        jMenuPlaylistSelectAll.setText("Select All");
        jMenuPlaylistSelectAll.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuPlaylistSelectAllActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuPlaylistSelectAll);

        jMenuPlaylistSelectNone.setText("Select None");
        jMenuPlaylistSelectNone.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuPlaylistSelectNoneActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuPlaylistSelectNone);

        jMenuPlaylistInvert.setText("Invert Selection");
        jMenuPlaylistInvert.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuPlaylistInvertActionPerformed(evt);
            }
        });
        jMenu2.add(jMenuPlaylistInvert);

        jMenuBar1.add(jMenu2);

        jMenu3.setText("Sort");

        jMenuSortTitle.setText("Sort List by Title");
        jMenuSortTitle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuSortTitleActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuSortTitle);

        jMenuSortFilename.setText("Sort List by Filename");
        jMenuSortFilename.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuSortFilenameActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuSortFilename);

        jMenuSortPathFilename.setText("Sort List by Path and Filename");
        jMenuSortPathFilename.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuSortPathFilenameActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuSortPathFilename);
        jMenu3.add(jSeparator5);

        jMenuSortReverse.setText("Reverse List");
        jMenuSortReverse.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuSortReverseActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuSortReverse);

        jMenuSortRandomize.setText("Randomize List");
        jMenuSortRandomize.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuSortRandomizeActionPerformed(evt);
            }
        });
        jMenu3.add(jMenuSortRandomize);

        jMenuBar1.add(jMenu3);

        setJMenuBar(jMenuBar1);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 371, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jPanelPlaylist, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 177, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jPanelPlaylist, javax.swing.GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A left double click opens the selected row's file in MainWindow.bpl, marks it as the playing
     * track and resets the position slider and time display; playback starts only when
     * MainWindow.doubleClickAction is 1. A right click opens the row popup at the pointer.
     */
    private void jTablePlaylistMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTablePlaylistMouseClicked
        
        if(evt.getClickCount()==2 && evt.getButton() == MouseEvent.BUTTON1){
            JTable jt = (JTable) evt.getSource(); 
            // The selected row index is used directly as the index into MainWindow.vecFile, which
            // holds the tracks in table order; the first click of the pair has already selected
            // the row under the pointer.
            int indexVector = jt.getSelectedRow();
            
            // mp3 keeps the opened file in the static field also set by jTableMenu_Play.
            mp3 = (File) MainWindow.vecFile.get(indexVector);

        try {
            // resetBpl is called before each open. idTrackPlaying is set only after open returns,
            // because a BasicPlayerException jumps to the catch and skips the rest of the block,
            // leaving the previous playing index and button states unchanged.
            MainWindow.resetBpl();
            MainWindow.bpl.open(mp3);
            MainWindow.idTrackPlaying=indexVector;
            
            MainWindow.sliderMP3.setValue(0);
            InfoAudioTrackPanel.setCurrentTime("00:00");
            MainWindow.infoAudioTrackPanel1.repaint();
            // The table is repainted once idTrackPlaying holds the new index.
            jTablePlaylist.repaint();
            
            // With any other doubleClickAction value the file is only loaded, and the play, stop
            // and pause buttons are left as they were.
            if(MainWindow.doubleClickAction==1){
            MainWindow.bpl.play();
            MainWindow.setVolumeSliderValue();
            MainWindow.jButtonPlay.setSelected(true);
            MainWindow.jButtonStop.setSelected(false);
            MainWindow.jButtonPause.setSelected(false);
            }
        } catch (BasicPlayerException ex) {
            Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
        }
            
        } else if(evt.getButton() == MouseEvent.BUTTON3){
            // The popup is placed at the click point in the table's coordinates; its items act on
            // the rows currently selected.
            jTableMenu.show(jTablePlaylist,evt.getX(),evt.getY()); 
            
            
            
        }    
    }//GEN-LAST:event_jTablePlaylistMouseClicked

   
    /**
     * Pressed state per key code, set on press and cleared on release, so the key handler can tell
     * whether Ctrl or Shift is held when Delete arrives. It has 526 slots, for key codes 0 to 525.
     */
    boolean[] keysTable = new boolean[526];

    /**
     * Returns the stored flag for key code k; for k above the array length it returns false
     * instead of reading past the end.
     */
    boolean checkKey(int k) {
        if (keysTable.length >=k) {
            return keysTable[k];
        }
        return false;
} 
    
    
    private void jTablePlaylistKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTablePlaylistKeyPressed
        // The key's flag is set before the checks, so the checks see it as held. Example: with
        // Ctrl already held, pressing Delete skips the plain-remove branch and runs
        // jTableMenu_Crop; Shift then Delete runs jTableMenu_Clear; Enter plays the first selected
        // row whatever else is held.
        keysTable[evt.getKeyCode()] = true;
        
        // Plain Delete removes the selected rows only when neither Ctrl nor Shift is marked as
        // held.
        if(evt.getKeyCode()==KeyEvent.VK_DELETE && (checkKey(KeyEvent.VK_CONTROL)==false && checkKey(KeyEvent.VK_SHIFT)==false)){
         jTableMenu_Remove();    
        }
        
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            jTableMenu_Play(); 
        }
        
        // This check and the next read only flags, not the event's key code, so while both keys of
        // a pair are held any further key press runs the action again, and holding Ctrl, Shift and
        // Delete runs both crop and clear.
        if(checkKey(KeyEvent.VK_CONTROL) && checkKey(KeyEvent.VK_DELETE) )
        {
        jTableMenu_Crop();
        }
        
        if(checkKey(KeyEvent.VK_SHIFT) && checkKey(KeyEvent.VK_DELETE) ){
            jTableMenu_Clear();
        }
        
    }//GEN-LAST:event_jTablePlaylistKeyPressed

    private void jTablePlaylistKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTablePlaylistKeyReleased
        // Clearing the flag on release keeps checkKey from treating a released modifier as still
        // held.
        keysTable[evt.getKeyCode()] = false;
    }//GEN-LAST:event_jTablePlaylistKeyReleased

    /**
     * The popup items, the Rem button menu and the keyboard all call the same four helpers, so
     * remove, crop, clear and play behave the same from each of them.
     */
    private void jItemPlayActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jItemPlayActionPerformed
        jTableMenu_Play();
    }//GEN-LAST:event_jItemPlayActionPerformed

    private void jItemRemoveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jItemRemoveActionPerformed
        jTableMenu_Remove();
    }//GEN-LAST:event_jItemRemoveActionPerformed

    private void jItemCropActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jItemCropActionPerformed
        jTableMenu_Crop();
    }//GEN-LAST:event_jItemCropActionPerformed

    private void jItemClearActionPerformed1(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jItemClearActionPerformed1
        jTableMenu_Clear();
    }//GEN-LAST:event_jItemClearActionPerformed1

    private void formComponentMoved(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentMoved
               
         // Distance in pixels from the bottom edge of the first frame returned by
         // Frame.getFrames() to this dialog's top edge. Example: a frame at y=100 with height 400
         // has its edge at 500; a dialog at y=509 gives 9, one at y=488 gives -12.
         int distance = (this.getY())-(MainWindow.getFrames()[0].getY()+MainWindow.getFrames()[0].getHeight());
         
         // Within 14 pixels either way the dialog jumps to sit exactly on that edge, keeping its
         // x, width and height; at 15 or more it stays where it was dropped. In the example above,
         // y=509 and y=488 both move to y=500.
         if(distance<15 && distance>-15){
             
             setBounds(getX(), MainWindow.getFrames()[0].getY()+MainWindow.getFrames()[0].getHeight(), getWidth(), getHeight());
             PWAttached=true;
         } else {
             PWAttached=false;
         }
            
 
    }//GEN-LAST:event_formComponentMoved

    private void formComponentHidden(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentHidden
                // Any hide, through the Close menu item or the window's own close button, clears
                // MainWindow's visible flag and unselects its toggle button and menu check so they
                // match the dialog.
                MainWindow.playlistWindowVisible=false;
                MainWindow.jButtonPlaylist.setSelected(false);
                MainWindow.menuViewPlaylistEditor.setSelected(false);
    }//GEN-LAST:event_formComponentHidden

    private void jMenuFileCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuFileCloseActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_jMenuFileCloseActionPerformed

    private void jMenuFileNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuFileNewActionPerformed
        // New Playlist does the same as jTableMenu_Clear: zero both labels, empty the table and
        // the MainWindow vectors, then request a garbage collection.
        setPlaylistTotalLength("00:00:00");
        setSelectedTotalLength("00:00:00");    
        clearPlaylist();
        freeMemory();
    }//GEN-LAST:event_jMenuFileNewActionPerformed

    private void jMenuFileOpenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuFileOpenActionPerformed
        
        int result;
        File f;
   
        // Cancel leaves the playlist untouched. The format is picked by the name's suffix,
        // case-sensitively, so a file named LIST.M3U matches none of the branches and nothing is
        // opened.
        result = chooseOpenPlaylist.showOpenDialog(this);
        if(result==JFileChooser.APPROVE_OPTION){
            f = chooseOpenPlaylist.getSelectedFile();
            if(f.getName().endsWith(".m3u")){
                PlaylistFile pf = new PlaylistFile(f.getAbsolutePath(),"m3u");
                pf.openPlaylist();
            } else if(f.getName().endsWith(".pls")){    
                PlaylistFile pf = new PlaylistFile(f.getAbsolutePath(),"pls");
                pf.openPlaylist();
            } else if(f.getName().endsWith(".xspf")){    
                PlaylistFile pf = new PlaylistFile(f.getAbsolutePath(),"xspf");
                pf.openPlaylist();
            }              
        }
    }//GEN-LAST:event_jMenuFileOpenActionPerformed

    private void jMenuFileSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuFileSaveActionPerformed
              
        
        int result;
        File f;
        
        // The proposed name is reset to "new" on every save, whatever was saved last time.
        chooseSavePlaylist.setSelectedFile(new File("new"));
        result = chooseSavePlaylist.showSaveDialog(this);
        if(result==JFileChooser.APPROVE_OPTION){
            // The chosen filter's first extension is both the format passed to PlaylistFile and
            // the suffix added to the name. Example: typing mix with the PLS filter saves mix.pls,
            // while a name already ending in pls is kept as typed.
            FileNameExtensionFilter filter = (FileNameExtensionFilter) chooseSavePlaylist.getFileFilter();
            String ext = filter.getExtensions()[0];
            if(chooseSavePlaylist.getSelectedFile().getName().endsWith(ext)){
                f = chooseSavePlaylist.getSelectedFile();
            } else {
                f = new File(chooseSavePlaylist.getSelectedFile()+"."+ext);
            }
            
            // Starts at OK_OPTION, so a file that does not exist yet is saved without asking. An
            // existing file is overwritten only when the user presses OK.
            int response = JOptionPane.OK_OPTION;
            if(f.exists()){
                response = JOptionPane.showConfirmDialog (this, "Overwrite the existing file?","OK",JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
            }
            
            if (response == JOptionPane.OK_OPTION) {
                // The current file, info-text and length-in-seconds vectors are handed over as
                // they are, in the order the table shows.
                PlaylistFile pf = new PlaylistFile(f.getAbsolutePath(),ext,MainWindow.vecFile,MainWindow.vecInfoTrack,MainWindow.vecLengthSeconds);
                pf.savePlaylist();
            }   
        }
    }//GEN-LAST:event_jMenuFileSaveActionPerformed

    private void jMenuFileAddFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuFileAddFileActionPerformed
        addFiles();
    }//GEN-LAST:event_jMenuFileAddFileActionPerformed

    private void jMenuFileAddFolderActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuFileAddFolderActionPerformed
        addFolder();
    }//GEN-LAST:event_jMenuFileAddFolderActionPerformed

    private void jMenuPlaylistSelectAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuPlaylistSelectAllActionPerformed
        jTablePlaylist.selectAll();
    }//GEN-LAST:event_jMenuPlaylistSelectAllActionPerformed

    private void jMenuPlaylistSelectNoneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuPlaylistSelectNoneActionPerformed
        jTablePlaylist.clearSelection();
    }//GEN-LAST:event_jMenuPlaylistSelectNoneActionPerformed

    private void jMenuPlaylistInvertActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuPlaylistInvertActionPerformed
        invertSelection();
    }//GEN-LAST:event_jMenuPlaylistInvertActionPerformed

    private void jMenuSortTitleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuSortTitleActionPerformed

        // Sorts by track info: vec is sorted in place in the natural order of its elements, while
        // the shallow clone vec2 keeps the order before sorting, so a match at position j gives a
        // track's old index into the parallel vectors.
        Vector vec = MainWindow.getVecInfoTrack();
        Vector vec2 = (Vector) vec.clone();
        Vector vecFile = new Vector();
        Vector vecLengthSeconds = new Vector(); 
        Vector vecLength = new Vector(); 
        
        Collections.sort(vec);
        
        // The rows are emptied and later rebuilt from the reordered vectors; the extra delete
        // event spans the row count kept in vecNumber.
        if (modelPlaylist.getRowCount() > 0) {
            modelPlaylist.setNumRows(0);  
            modelPlaylist.fireTableRowsDeleted(0, MainWindow.vecNumber.size()-1);
        } 
              
        // For each sorted entry the first still-unused old position holding an equal value is
        // taken. Example: old order [B, A, B] sorts to [A, B, B]; A matches j=1, the first B
        // matches j=0, which is then nulled, and the second B matches j=2, giving old indices 1,
        // 0, 2.
        for(int i=0;i<vec.size();i++){         
            for(int j=0;j<vec.size();j++){ 
                
                if(vec.get(i).equals(vec2.get(j))){ 
                        vecFile.addElement(MainWindow.vecFile.get(j));
                        vecLengthSeconds.addElement(MainWindow.vecLengthSeconds.get(j));
                        vecLength.addElement(MainWindow.vecLength.get(j));
                        // each original index is taken once, even when two rows share their text
                        vec2.set(j, null);
                        break;
                }

            }
        }
        
        // The new vectors replace MainWindow's fields; the old Vector objects are not modified.
        MainWindow.vecFile = vecFile;
        MainWindow.vecLength = vecLength;
        MainWindow.vecLengthSeconds=vecLengthSeconds;
        
        // Numbers are taken from vecNumber by position, so the numbering still counts down the
        // table from the top while the tracks change places.
        for(int i=0;i<vec.size();i++){
            
            Vector tempVec = new Vector();
            tempVec.addElement(MainWindow.vecNumber.get(i));
            tempVec.addElement(MainWindow.vecInfoTrack.get(i));
            tempVec.addElement(MainWindow.vecLength.get(i));
            
            modelPlaylist.addRow(tempVec);
        }     
        
        
        
    }//GEN-LAST:event_jMenuSortTitleActionPerformed

    private void jMenuSortFilenameActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuSortFilenameActionPerformed
        // vec is MainWindow.vecFile itself; it is only read here, and the reordered vector built
        // below replaces it.
        Vector vec = MainWindow.vecFile;    
        Vector vecFilename = new Vector();
        
        for(int i=0;i<vec.size();i++){            
            // The file name is the text after the last separator of the platform ("\\" or "/"). A
            // path without one is used whole.
            String filepath = vec.get(i).toString();
            vecFilename.addElement(filepath.substring(filepath.lastIndexOf(File.separator)+1));       
        }
        
        Vector vecFile = new Vector();
        Vector vecLengthSeconds = new Vector(); 
        Vector vecLength = new Vector(); 
        Vector vecInfoTrack = new Vector(); 
        
        Vector vecFilenameClone = (Vector) vecFilename.clone();
        // Only the name list is sorted; the clone keeps the old order for the index matching.
        // Equal names from different folders are matched to their old positions in order, as each
        // used slot of the clone is nulled.
        Collections.sort(vecFilename);
        
        if (modelPlaylist.getRowCount() > 0) {
            modelPlaylist.setNumRows(0);  
            modelPlaylist.fireTableRowsDeleted(0, MainWindow.vecNumber.size()-1);
        } 
              
        for(int i=0;i<vecFilename.size();i++){         
            for(int j=0;j<vecFilename.size();j++){ 
                if(vecFilename.get(i).equals(vecFilenameClone.get(j))){
                        vecFile.addElement(MainWindow.vecFile.get(j));
                        vecInfoTrack.addElement(MainWindow.vecInfoTrack.get(j));
                        vecLengthSeconds.addElement(MainWindow.vecLengthSeconds.get(j));
                        vecLength.addElement(MainWindow.vecLength.get(j));
                        vecFilenameClone.set(j, null);
                        break;
                }
            }
        }
        
        // Unlike the title sort, this one also rebuilds vecInfoTrack, so the title column follows
        // the new order directly.
        MainWindow.vecFile = vecFile;
        MainWindow.vecLength = vecLength;
        MainWindow.vecLengthSeconds=vecLengthSeconds;
        MainWindow.vecInfoTrack = vecInfoTrack;
        
        for(int i=0;i<vec.size();i++){
            
            Vector tempVec = new Vector();
            tempVec.addElement(MainWindow.vecNumber.get(i));
            tempVec.addElement(MainWindow.vecInfoTrack.get(i));
            tempVec.addElement(MainWindow.vecLength.get(i));

            modelPlaylist.addRow(tempVec);
        }     

    }//GEN-LAST:event_jMenuSortFilenameActionPerformed

    private void jMenuSortReverseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuSortReverseActionPerformed
        
        // Reversal works in place on the four content vectors. vecNumber keeps its order, so the
        // numbers still count from the top while the tracks beneath them are reversed.
        Collections.reverse(MainWindow.vecFile);
        Collections.reverse(MainWindow.vecLength);
        Collections.reverse(MainWindow.vecInfoTrack);
        Collections.reverse(MainWindow.vecLengthSeconds);
        
        if (modelPlaylist.getRowCount() > 0) {
            modelPlaylist.setNumRows(0);  
            modelPlaylist.fireTableRowsDeleted(0, MainWindow.vecNumber.size()-1);
        } 
        
         for(int i=0;i<MainWindow.vecFile.size();i++){            
            Vector tempVec = new Vector();
            tempVec.addElement(MainWindow.vecNumber.get(i));
            tempVec.addElement(MainWindow.vecInfoTrack.get(i));
            tempVec.addElement(MainWindow.vecLength.get(i));
            modelPlaylist.addRow(tempVec);
        }     
        
    }//GEN-LAST:event_jMenuSortReverseActionPerformed

    private void jMenuSortRandomizeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuSortRandomizeActionPerformed
        // Uses the same index matching as the title sort, but vec is shuffled instead of sorted,
        // so the new order of the files follows the shuffled info entries.
        Vector vec = MainWindow.getVecInfoTrack();
        Vector vec2 = (Vector) vec.clone();
        Vector vecFile = new Vector();
        Vector vecLengthSeconds = new Vector(); 
        Vector vecLength = new Vector(); 
        
        
        Collections.shuffle(vec);
        
        if (modelPlaylist.getRowCount() > 0) {
            modelPlaylist.setNumRows(0);  
            modelPlaylist.fireTableRowsDeleted(0, MainWindow.vecNumber.size()-1);
        } 
              
        for(int i=0;i<vec.size();i++){         
            for(int j=0;j<vec.size();j++){ 
                
                if(vec.get(i).equals(vec2.get(j))){ 
                        vecFile.addElement(MainWindow.vecFile.get(j));
                        vecLengthSeconds.addElement(MainWindow.vecLengthSeconds.get(j));
                        vecLength.addElement(MainWindow.vecLength.get(j));
                        vec2.set(j, null);
                        break;
                }

            }
        }
        
        MainWindow.vecFile = vecFile;
        MainWindow.vecLength = vecLength;
        MainWindow.vecLengthSeconds=vecLengthSeconds;
        
        for(int i=0;i<vec.size();i++){
            
            Vector tempVec = new Vector();
            tempVec.addElement(MainWindow.vecNumber.get(i));
            tempVec.addElement(MainWindow.vecInfoTrack.get(i));
            tempVec.addElement(MainWindow.vecLength.get(i));
            
            modelPlaylist.addRow(tempVec);
        }     
        
        
    }//GEN-LAST:event_jMenuSortRandomizeActionPerformed

    private void jButtonAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAddActionPerformed
        // The popup opens in the button panel's coordinates, two button heights above the Add
        // button. Example: a button at y=5 with height 23 gives y=-41.
        menuAddButton.show(jPanelPlaylistButton, jButtonAdd.getX(), jButtonAdd.getY()-(jButtonAdd.getHeight()*2));
    }//GEN-LAST:event_jButtonAddActionPerformed

    private void jButtonRemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRemActionPerformed
        // The Rem and Sel menus have three items each and open three button heights up; the Rem
        // offset uses the Add button's height.
        menuRemButton.show(jPanelPlaylistButton, jButtonRem.getX(), jButtonRem.getY()-(jButtonAdd.getHeight() *3));
    }//GEN-LAST:event_jButtonRemActionPerformed

    private void jButtonSelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSelActionPerformed
        menuSelButton.show(jPanelPlaylistButton, jButtonSel.getX(), jButtonSel.getY()-(jButtonSel.getHeight()*3));
    }//GEN-LAST:event_jButtonSelActionPerformed

    private void jItemAddFileActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jItemAddFileActionPerformed
        addFiles();
    }//GEN-LAST:event_jItemAddFileActionPerformed

    private void jItemAddFolderActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jItemAddFolderActionPerformed
        addFolder();
    }//GEN-LAST:event_jItemAddFolderActionPerformed

    private void jItemSelAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jItemSelAllActionPerformed
        jTablePlaylist.selectAll();
    }//GEN-LAST:event_jItemSelAllActionPerformed

    private void jItemSelNoneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jItemSelNoneActionPerformed
        jTablePlaylist.clearSelection();
    }//GEN-LAST:event_jItemSelNoneActionPerformed

    private void jItemRemSelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jItemRemSelActionPerformed
        jTableMenu_Remove();
    }//GEN-LAST:event_jItemRemSelActionPerformed

    private void jItemRemCropActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jItemRemCropActionPerformed
        jTableMenu_Crop();
    }//GEN-LAST:event_jItemRemCropActionPerformed

    private void jItemRemClearActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jItemRemClearActionPerformed
        jTableMenu_Clear();
    }//GEN-LAST:event_jItemRemClearActionPerformed

    private void jItemSelInvActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jItemSelInvActionPerformed
        invertSelection();
    }//GEN-LAST:event_jItemSelInvActionPerformed

    private void jMenuSortPathFilenameActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuSortPathFilenameActionPerformed

        // vecFile is MainWindow.vecFile itself, so Collections.sort reorders the shared vector in
        // place and it needs no reassignment afterwards. Files compare by path name,
        // case-insensitively on Windows and case-sensitively on Unix.
        Vector vecFile = MainWindow.vecFile;   
        Vector vecLengthSeconds = new Vector(); 
        Vector vecLength = new Vector(); 
        Vector vecInfoTrack = new Vector(); 
        
        // The clone is taken before sorting, so its positions are the old indices used to fetch
        // the other vectors.
        Vector vecFileClone = (Vector) vecFile.clone();
        Collections.sort(vecFile);
        
        if (modelPlaylist.getRowCount() > 0) {
            modelPlaylist.setNumRows(0);  
            modelPlaylist.fireTableRowsDeleted(0, MainWindow.vecNumber.size()-1);
        } 
              
        for(int i=0;i<vecFile.size();i++){         
            for(int j=0;j<vecFile.size();j++){ 
                // A file listed twice is matched to its old positions in order, since each matched
                // slot of the clone is nulled.
                if(vecFile.get(i).equals(vecFileClone.get(j))){
                        vecInfoTrack.addElement(MainWindow.vecInfoTrack.get(j));
                        vecLengthSeconds.addElement(MainWindow.vecLengthSeconds.get(j));
                        vecLength.addElement(MainWindow.vecLength.get(j));
                        vecFileClone.set(j, null);
                        break;
                }
            }
        }
        
        MainWindow.vecLength = vecLength;
        MainWindow.vecLengthSeconds=vecLengthSeconds;
        MainWindow.vecInfoTrack = vecInfoTrack;
    
        for(int i=0;i<vecFile.size();i++){
            
            Vector tempVec = new Vector();
            tempVec.addElement(MainWindow.vecNumber.get(i));
            tempVec.addElement(MainWindow.vecInfoTrack.get(i));
            tempVec.addElement(MainWindow.vecLength.get(i));

            modelPlaylist.addRow(tempVec);
        }     
        
    }//GEN-LAST:event_jMenuSortPathFilenameActionPerformed

    private void jTablePlaylistMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTablePlaylistMouseReleased
        
        // Sums the lengths of the selected rows each time the mouse is released over the table and
        // shows the total in the selected-length label. Example: rows 0 and 2 selected, with 200
        // and 185 seconds, give 385, shown as 00:06:25; no selection gives 00:00:00.
        int[] rowSel = jTablePlaylist.getSelectedRows();
            
        Vector vec = new Vector();
        
        // The outer loop runs over track indices, so lengths are collected in track order; a
        // selected index beyond the end of vecLengthSeconds adds nothing.
        for(int i=0;i<MainWindow.vecLengthSeconds.size();i++){
            for(int j=0; j<rowSel.length; j++){ 
                if(rowSel[j]==i){
                    vec.addElement(MainWindow.vecLengthSeconds.get(i));
                    break;
                }
            }
        }  
        
        lengthCalculator(vec,1);
        
    }//GEN-LAST:event_jTablePlaylistMouseReleased

    /**
     * Sums the values of vec, each parsed from its string form as a whole number of seconds,
     * splits the total into hours, minutes and seconds, and writes hh:mm:ss to the selected-length
     * label when type is 1, or to the playlist label for any other type. A value that is not an
     * integer makes parseInt throw NumberFormatException.
     */
    private void lengthCalculator(Vector vec, int type){
        
        int totalSeconds = 0;
        
        for(int i=0;i<vec.size();i++){
            totalSeconds = totalSeconds + Integer.parseInt(vec.get(i).toString());      
        }
        
        // Example: 3725 seconds gives 1 hour, a remainder of 125, then 2 minutes and 5 seconds, so
        // 01:02:05. Hours have no cap: 360000 seconds prints as 100:00:00.
        int hours = totalSeconds / 3600;
        int tempMinutes = totalSeconds % 3600;
        int minutes = tempMinutes / 60;
        int seconds = tempMinutes % 60;
        
        
        
        String sHours = "";
        String sMinutes = "";
        String sSeconds = "";
        
        // Every part is printed, as hh:mm:ss. Values under 10 get a leading zero.
        if(hours<10){
            sHours= "0" + hours +":";
        } else {
            sHours= hours +":";
        }
            
        if(minutes<10){
           sMinutes = "0" + minutes +":";
        } else {
            sMinutes = minutes + ":";
        }

        if(seconds<10){
            sSeconds = "0" + seconds;
        } else {
            sSeconds = seconds + "";
        }
        
        String totalLength = sHours+sMinutes+sSeconds;
        
        if(type==1){
            setSelectedTotalLength(totalLength);
        } else {
            setPlaylistTotalLength(totalLength);
        }
    }
    
    private void addFiles(){
        int result;
        File[] filemp3; 
        // Cancel adds nothing. The chosen files are passed to a ThreadAddMP3 on a new thread, and
        // this method returns right after starting it.
        Vector newVec = new Vector();
        
        result = chooseFileMP3.showOpenDialog(this);
        if(result==JFileChooser.APPROVE_OPTION){
            filemp3 = chooseFileMP3.getSelectedFiles();
            for(int i=0;i<filemp3.length;i++){
                newVec.addElement(filemp3[i]);
            }
            Thread t = new Thread(new ThreadAddMP3(newVec)); 
            t.start();
            
        } 
    }
    
    private void addFolder(){
        int result;
        File dirMP3;         
        
        Vector newVec = new Vector();
        
        result = chooseDirMP3.showOpenDialog(this);
        if(result==JFileChooser.APPROVE_OPTION){
            dirMP3 = chooseDirMP3.getSelectedFile();
            
            // A chosen path that is not a directory adds nothing.
            if(dirMP3.isDirectory() ){

                File[] fileMP3 = dirMP3.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        // The top folder accepts .mp3 and .ogg files, in any case. Subfolders are
                        // also accepted only when enableSubDir is set, and they are then scanned
                        // through readDir.
                        if(file.getName().toLowerCase().endsWith(".mp3")|| file.getName().toLowerCase().endsWith(".ogg") || (MainWindow.enableSubDir==true && file.isDirectory()==true)) {
                            return true;
                        }
                        return false;
                    }
                });
                
                // Directories reach this list only when enableSubDir is true, so each one is
                // walked by readDir; plain files go straight into newVec. Files come in whatever
                // order listFiles returns, which is not guaranteed to be sorted.
                for(int i=0;i<fileMP3.length;i++){
                    if(fileMP3[i].isDirectory() && MainWindow.enableSubDir==true){
                        readDir(fileMP3[i],newVec);   
                    } else {
                        newVec.add(fileMP3[i]);
                    }
                }

                // Everything found in the folder tree goes to one ThreadAddMP3, which is started
                // even when nothing matched.
                Thread t = new Thread(new ThreadAddMP3(newVec)); 
                t.start();
            }
        }
    }
    
    private void invertSelection(){
        // The selection is read once before any change, so each row's decision uses the selection
        // as it was. Example: four rows with only row 1 selected end with rows 0, 2 and 3
        // selected.
        int[] rowSel = jTablePlaylist.getSelectedRows();
        
        for(int i=0;i<jTablePlaylist.getRowCount();i++){            
            boolean flag = false;
            
            for(int j=0; j<rowSel.length; j++){           
                if(rowSel[j]==i){
                    flag=true;
                    jTablePlaylist.removeRowSelectionInterval(i, i);
                    break;
                }
            }
            if(flag==false){
                jTablePlaylist.addRowSelectionInterval(i, i);
            }
        } 
    }
    
    /**
     * Empties the table, then gives every MainWindow playlist vector a fresh empty Vector. The
     * delete event is fired before vecNumber is replaced, since its range comes from the old
     * vecNumber size. Code that still holds one of the old vectors keeps its contents.
     */
    public static void clearPlaylist(){
        if (modelPlaylist.getRowCount() > 0) {
            modelPlaylist.setNumRows(0);  
            modelPlaylist.fireTableRowsDeleted(0, MainWindow.vecNumber.size()-1);
        } 
        
        MainWindow.vecNumber = new Vector();
        MainWindow.vecTitle = new Vector();
        MainWindow.vecArtist = new Vector();
        MainWindow.vecAlbum = new Vector();
        MainWindow.vecGenre = new Vector();
        MainWindow.vecLength = new Vector();
        MainWindow.vecFile = new Vector();
        MainWindow.vecInfoTrack = new Vector();
        MainWindow.vecLengthSeconds = new Vector();

    }
    
    /**
     * Removes each selected row from the model and the same index from all nine parallel vectors,
     * going from the highest index down. Example: selection [1, 3] removes 3, then 1; going up
     * instead would remove 1 first and shift the old row 3 to index 2, deleting the wrong track.
     */
    private void jTableMenu_Remove(){
        int[] rowSel = jTablePlaylist.getSelectedRows();

        for(int i=rowSel.length-1;i>=0;i--){
            modelPlaylist.removeRow(rowSel[i]);
            
            MainWindow.vecNumber.removeElementAt(rowSel[i]);
            MainWindow.vecTitle.removeElementAt(rowSel[i]);
            MainWindow.vecArtist.removeElementAt(rowSel[i]);
            MainWindow.vecAlbum.removeElementAt(rowSel[i]);
            MainWindow.vecGenre.removeElementAt(rowSel[i]);           
            
            MainWindow.vecLength.removeElementAt(rowSel[i]);
            MainWindow.vecFile.removeElementAt(rowSel[i]);
            MainWindow.vecInfoTrack.removeElementAt(rowSel[i]);
            MainWindow.vecLengthSeconds.removeElementAt(rowSel[i]);
               
            // After each removal the numbers are rewritten as 1 to n, so column 0 and vecNumber
            // show no gaps.
            sortNumjTable();
        }
        
        // The playlist total is recomputed from the remaining lengths; the selected-length label
        // is not changed here.
        setCalculatePlaylistTotalLength();

        
        freeMemory();
    }

    
    
    private void jTableMenu_Crop(){
        int[] rowSel = jTablePlaylist.getSelectedRows();

        // vecCrop collects every unselected row in ascending order, and those rows are removed
        // from the end so earlier indices stay valid. Example: five rows with [1, 3] selected give
        // vecCrop [0, 2, 4], removed as 4, 2, 0, leaving the old rows 1 and 3 numbered 1 and 2.
        Vector<Integer> vecCrop = new Vector<Integer>();
        
        for(int i=0;i<jTablePlaylist.getRowCount();i++){            
            boolean flag = false;
            
            for(int j=0; j<rowSel.length; j++){           
                if(rowSel[j]==i){
                    flag=true;
                }
            }
            
            if(flag==false){
                vecCrop.addElement(i);
            }
                
        }
        
        for(int i=vecCrop.size()-1;i>=0;i--){
            // vecCrop holds Integer objects; removeRow and removeElementAt both take an int, so
            // each value is unboxed and used as an index.
            modelPlaylist.removeRow(vecCrop.get(i));
            
            MainWindow.vecNumber.removeElementAt(vecCrop.get(i));
            MainWindow.vecTitle.removeElementAt(vecCrop.get(i));
            MainWindow.vecArtist.removeElementAt(vecCrop.get(i));
            MainWindow.vecAlbum.removeElementAt(vecCrop.get(i));
            MainWindow.vecGenre.removeElementAt(vecCrop.get(i));
            MainWindow.vecLength.removeElementAt(vecCrop.get(i));
            MainWindow.vecFile.removeElementAt(vecCrop.get(i));
            MainWindow.vecInfoTrack.removeElementAt(vecCrop.get(i));
            MainWindow.vecLengthSeconds.removeElementAt(vecCrop.get(i));
  
            sortNumjTable();
        }
 
        setCalculatePlaylistTotalLength();

        
        freeMemory();

        
    }
    
    private void jTableMenu_Clear(){
        // Both labels are zeroed before the data is cleared, then a garbage collection is
        // requested.
        setPlaylistTotalLength("00:00:00");
        setSelectedTotalLength("00:00:00");       
        clearPlaylist();
        freeMemory();
    }
    
    
    private void jTableMenu_Play(){
        // Plays the first selected row, the lowest index, from the start; with no selection
        // nothing happens. Unlike the double click, it starts playback whatever doubleClickAction
        // is, and it leaves the slider and time display untouched.
        int[] rowSel = jTablePlaylist.getSelectedRows();
        
        if(rowSel.length>0){
            mp3 = (File) MainWindow.vecFile.get(rowSel[0]);

            try {
                MainWindow.resetBpl();
                MainWindow.bpl.open(mp3);
                MainWindow.idTrackPlaying = rowSel[0];
                jTablePlaylist.repaint();
                MainWindow.bpl.play();
                MainWindow.setVolumeSliderValue();
                MainWindow.jButtonPlay.setSelected(true);
                MainWindow.jButtonStop.setSelected(false);
                MainWindow.jButtonPause.setSelected(false);

            } catch (BasicPlayerException ex) {
                Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
 
    /**
     * When MainWindow.playAtStart is set, opens and plays the first track and selects the first
     * table row. It expects vecFile and the table to hold at least one track. The File is rebuilt
     * from the element's string form, which for a File element is its path.
     */
    public static void playPlaylistAtStart(){
        if(MainWindow.playAtStart){

            try {
                File f = new File(MainWindow.vecFile.get(0)+"");
                MainWindow.resetBpl();
                MainWindow.bpl.open(f);
                MainWindow.idTrackPlaying = 0;
                MainWindow.bpl.play();
                jTablePlaylist.setRowSelectionInterval(0, 0);

            } catch (BasicPlayerException ex) {
                Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Rewrites vecNumber and column 0 as 1 to n by position; vecNumber and the model must have the
     * same length, since each index is written to both. Example: after the middle of three rows is
     * removed, the numbers 1, 3 become 1, 2.
     */
    private void sortNumjTable(){
        int newValue;
        for(int i=0;i<MainWindow.vecNumber.size();i++){
            newValue = i+1;
            MainWindow.vecNumber.setElementAt(newValue, i);
            
            modelPlaylist.setValueAt(newValue, i, 0);
        }
    }
    
    /**
     * Walks the folder tree depth-first and appends every .mp3 and .ogg file found to newVec, as
     * the top folder does. A folder that cannot be read adds nothing.
     */
    private void readDir(File dir, Vector newVec){

        File[] fs = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if(file.getName().toLowerCase().endsWith(".mp3") || file.getName().toLowerCase().endsWith(".ogg")){
                    return true;
                }
                if(file.isDirectory()){
                    return true;
                }
                return false;
            }
        });
        // listFiles returns null when the folder cannot be listed; returning here ends only this
        // branch of the walk.
        if(fs == null)
            return;
        
        for(int i=0;i<fs.length;i++){
            if(fs[i].isDirectory()){          
                readDir(fs[i],newVec);     
            } else {
                newVec.add(fs[i]);
            }
        }
    }

    /**
     * Static because the label it writes is a static field, so it can be called without a
     * PlaylistWindow instance.
     */
    public static void setPlaylistTotalLength(String s) {
        jLabelPlaylistLength.setText(s);
    }

    
    /**
     * Instance method, as it writes the non-static selected-length label.
     */
    public void setSelectedTotalLength(String s) {
        
        
        jLabelSelectedLength.setText(s);
    }

    /**
     * Shows the total of all track lengths, or 00:00:00 for an empty playlist.
     */
    public void setCalculatePlaylistTotalLength() {
        
        if(MainWindow.vecLengthSeconds.isEmpty()){
            setPlaylistTotalLength("00:00:00");
        } else {
            lengthCalculator(MainWindow.vecLengthSeconds,2);
        }
    }
        
    /**
     * Requests a garbage collection and prints the runtime's free heap in bytes to standard
     * output. Runtime.gc is only a request, so the printed number does not have to reflect freed
     * memory.
     */
    public void freeMemory(){
        Runtime r = Runtime.getRuntime();
        r.gc();
        System.out.println("Free Memory:" + r.freeMemory());
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JFileChooser chooseDirMP3;
    private javax.swing.JFileChooser chooseFileMP3;
    private javax.swing.JFileChooser chooseOpenPlaylist;
    private javax.swing.JFileChooser chooseSavePlaylist;
    private javax.swing.JButton jButtonAdd;
    private javax.swing.JButton jButtonRem;
    private javax.swing.JButton jButtonSel;
    private javax.swing.JMenuItem jItemAddFile;
    private javax.swing.JMenuItem jItemAddFolder;
    /**
     * Static components are shared across instances; building a second PlaylistWindow replaces
     * them.
     */
    private static javax.swing.JMenuItem jItemClear;
    private static javax.swing.JMenuItem jItemCrop;
    private static javax.swing.JMenuItem jItemPlay;
    private javax.swing.JMenuItem jItemRemClear;
    private javax.swing.JMenuItem jItemRemCrop;
    private javax.swing.JMenuItem jItemRemSel;
    private static javax.swing.JMenuItem jItemRemove;
    private javax.swing.JMenuItem jItemSelAll;
    private javax.swing.JMenuItem jItemSelInv;
    private javax.swing.JMenuItem jItemSelNone;
    private javax.swing.JLabel jLabel3;
    /**
     * Static so that setPlaylistTotalLength can be static.
     */
    private static javax.swing.JLabel jLabelPlaylistLength;
    private javax.swing.JLabel jLabelSelectedLength;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenu jMenu2;
    private javax.swing.JMenu jMenu3;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuFileAddFile;
    private javax.swing.JMenuItem jMenuFileAddFolder;
    private javax.swing.JMenuItem jMenuFileClose;
    private javax.swing.JMenuItem jMenuFileNew;
    private javax.swing.JMenuItem jMenuFileOpen;
    private javax.swing.JMenuItem jMenuFileSave;
    private javax.swing.JMenuItem jMenuPlaylistInvert;
    private javax.swing.JMenuItem jMenuPlaylistSelectAll;
    private javax.swing.JMenuItem jMenuPlaylistSelectNone;
    private javax.swing.JMenuItem jMenuSortFilename;
    private javax.swing.JMenuItem jMenuSortPathFilename;
    private javax.swing.JMenuItem jMenuSortRandomize;
    private javax.swing.JMenuItem jMenuSortReverse;
    private javax.swing.JMenuItem jMenuSortTitle;
    private static javax.swing.JPanel jPanelPlaylist;
    private javax.swing.JPanel jPanelPlaylistButton;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPopupMenu.Separator jSeparator1;
    private javax.swing.JPopupMenu.Separator jSeparator2;
    private javax.swing.JPopupMenu.Separator jSeparator3;
    private javax.swing.JPopupMenu.Separator jSeparator4;
    private javax.swing.JPopupMenu.Separator jSeparator5;
    private javax.swing.JPopupMenu jTableMenu;
    /**
     * Public and static so static methods such as playPlaylistAtStart can select rows in it.
     */
    public static javax.swing.JTable jTablePlaylist;
    private javax.swing.JPopupMenu menuAddButton;
    private javax.swing.JPopupMenu menuRemButton;
    private javax.swing.JPopupMenu menuSelButton;
    // End of variables declaration//GEN-END:variables

    
}
