/*
 * Builds a settings dialog in which a tree on the left chooses which of four stacked panels
 * (playlist, directory, language, appearance) is shown on the right. All four panels are laid out
 * in the same spot, so their visibility alone decides what the user sees. The constructor copies
 * the current values from static fields of MainWindow and InfoAudioTrackPanel into the controls.
 * It then translates the texts through MainWindow.language and lists the language files found in a
 * languages folder. The colour buttons only store the picked colours in fields, and nothing
 * reaches MainWindow until Save writes every choice back, applies the colours, writes the settings
 * file and disposes the dialog. The tree listener finds panels by comparing node text with four
 * stored strings, which loadLanguage must keep equal to the translated node labels.
 */
package valrelio;

import java.awt.Color;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A JDialog owned by a Frame; closing it through the window frame disposes it without applying
 * anything, so only the Save button changes the running program.
 */
public class SettingsWindow extends JDialog {

    /*Inizia il costruttore del SettingWindow*/
    public SettingsWindow(java.awt.Frame parent, boolean modal) {
        // The parent must not be null, because its location is read right away; the dialog opens
        // with its top-left corner at the parent's top-left corner.
        super(parent, modal);
        java.awt.Point p = parent.getLocation();
        setLocation(p);
        // The settings file handle is created once here and used only by Save, which calls
        // writeSettings on it.
        xml = new XML("settings.xml");
        // These English labels equal the node texts built in initComponents, so the selection
        // listener works even when MainWindow.language is null and loadLanguage changes nothing.
        // textTreeNode4 also names the Appearance node in the translated tree, because that node
        // has no translation key.
        textTreeNode1 = "Playlist";
        textTreeNode2 = "Directory";
        textTreeNode3 = "Language";
        textTreeNode4 = "Appearance";
        // initComponents must run before loadLanguage, because loadLanguage sets texts and models
        // on the components it creates.
        initComponents();
        loadLanguage();
        // Only the playlist panel stays visible at first; the four panels overlap in mainPanel's
        // layout, so hiding the other three is what makes it the one shown.
        jPanelDirectory.setVisible(false);
        jPanelLanguage.setVisible(false);
        jPanelAppearance.setVisible(false);
        // The listener is attached to the JTree itself rather than to a model, so it keeps working
        // after loadLanguage replaces the tree model, here and on later saves.
        jTreeSettings.addTreeSelectionListener(new TreeSelectionListener() {

            @Override
            public void valueChanged(TreeSelectionEvent e) {
                // The last selected node can be null, for example after a model replacement clears
                // the selection; returning then leaves the currently visible panel as it was.
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) jTreeSettings.getLastSelectedPathComponent();
                if (node == null) {
                    return;
                }

                Object nodeInfo = node.getUserObject();
                // Panels are matched by node text, not by position. With the default strings,
                // clicking the node labelled Directory equals textTreeNode2 and shows only
                // jPanelDirectory. The root node matches none of the four strings, so selecting it
                // changes nothing, and if two labels were equal the earlier branch would win.
                if (nodeInfo.toString().equals(textTreeNode1)) {
                    jPanelPlaylist.setVisible(true);
                    jPanelDirectory.setVisible(false);
                    jPanelLanguage.setVisible(false);
                    jPanelAppearance.setVisible(false);
                } else if (nodeInfo.toString().equals(textTreeNode2)) {
                    jPanelPlaylist.setVisible(false);
                    jPanelDirectory.setVisible(true);
                    jPanelLanguage.setVisible(false);
                    jPanelAppearance.setVisible(false);
                } else if (nodeInfo.toString().equals(textTreeNode3)) {
                    jPanelPlaylist.setVisible(false);
                    jPanelDirectory.setVisible(false);
                    jPanelLanguage.setVisible(true);
                    jPanelAppearance.setVisible(false);
                } else if (nodeInfo.toString().equals(textTreeNode4)) {
                    jPanelPlaylist.setVisible(false);
                    jPanelDirectory.setVisible(false);
                    jPanelLanguage.setVisible(false);
                    jPanelAppearance.setVisible(true);
                }

            }
        });

        /*I seguenti IF ELSE servono a tenere aggiornati i valori delle settings nel SettingWindow*/
        if (MainWindow.enableSubDir) {
            // The controls are filled from MainWindow's static fields so the dialog opens on the
            // values currently in use; Save copies them back the other way.
            jCheckBoxDirectorySett1.setSelected(true);
        } else {
            jCheckBoxDirectorySett1.setSelected(false);
        }

        // This must come after loadLanguage, which replaces this combo's model and would reset the
        // selection. The stored value is used directly as an index into the two options: 0 is load
        // without playing, 1 is load and play. An index of 2 or more makes JComboBox throw
        // IllegalArgumentException.
        jComboBoxPlaylistDoubleClick.setSelectedIndex(MainWindow.doubleClickAction);

        if (MainWindow.playAtStart) {
            jCheckBoxPlaylistSett2.setSelected(true);
        } else {
            jCheckBoxPlaylistSett2.setSelected(false);
        }
        // The pending colours start as the ones currently shown, so saving without using the
        // colour buttons reapplies the same colours.
        backColor = MainWindow.jPanelMainWindow.getBackground();
        textColor = InfoAudioTrackPanel.getTextColor();
        // Runs last, once the components exist. It replaces the one-entry English model from
        // initComponents whenever a languages folder is found.
        fillComboBoxLanguage();

    }

    /*Inizia il metodo void per la creazione e disposizione dei componenti grafici del SettingsWindow*/
    private void initComponents() {

        // Creates every component, builds the default English tree and texts, lays out each panel
        // with GroupLayout and packs the dialog. loadLanguage later overwrites the texts when a
        // language map is loaded.
        jColorChooser = new JColorChooser();
        jSplitPane1 = new JSplitPane();
        jScrollPane1 = new JScrollPane();
        jTreeSettings = new JTree();
        mainPanel = new JPanel();
        jPanelPlaylist = new JPanel();
        jLabelSettingsPlaylistTitle = new JLabel();
        jCheckBoxPlaylistSett2 = new JCheckBox();
        jComboBoxPlaylistDoubleClick = new JComboBox<>();
        jLabelSettingsPlaylistSett1 = new JLabel();
        jPanelDirectory = new JPanel();
        jLabelSettingsDirectoryTitle = new JLabel();
        jCheckBoxDirectorySett1 = new JCheckBox();
        jPanelLanguage = new JPanel();
        jLabelSettingsLanguageTitle = new JLabel();
        jComboBoxChooseLanguage = new JComboBox<>();
        jLabelSettingsLanguageSett1 = new JLabel();
        jButtonSave = new JButton();
        jPanelAppearance = new JPanel();
        jLabelSettingsAppearanceTitle = new JLabel();
        jLabelSettingsAppearanceSett1 = new JLabel();
        jLabelSettingsAppearanceSett2 = new JLabel();
        jButtonBackColor = new JButton();
        jButtonTextColor = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("valreLio Settings");
        // The dialog is kept above other windows and cannot be resized, so the fixed panel sizes
        // set below hold.
        setAlwaysOnTop(true);
        setResizable(false);

        // The tree column starts 120 pixels wide, with a 2-pixel divider between it and the
        // panels.
        jSplitPane1.setDividerLocation(120);
        jSplitPane1.setDividerSize(2);

        // The default tree order is Playlist, Directory, Appearance, Language, which differs from
        // the order of textTreeNode1 to 4; only the node text matters to the selection listener.
        javax.swing.tree.DefaultMutableTreeNode treeNode1 = new javax.swing.tree.DefaultMutableTreeNode("Settings");
        javax.swing.tree.DefaultMutableTreeNode treeNode2 = new javax.swing.tree.DefaultMutableTreeNode("Playlist");
        treeNode1.add(treeNode2);
        treeNode2 = new javax.swing.tree.DefaultMutableTreeNode("Directory");
        treeNode1.add(treeNode2);
        treeNode2 = new javax.swing.tree.DefaultMutableTreeNode("Appearance");
        treeNode1.add(treeNode2);
        treeNode2 = new javax.swing.tree.DefaultMutableTreeNode("Language");
        treeNode1.add(treeNode2);
        jTreeSettings.setModel(new javax.swing.tree.DefaultTreeModel(treeNode1));
        jScrollPane1.setViewportView(jTreeSettings);

        jSplitPane1.setLeftComponent(jScrollPane1);

        mainPanel.setMinimumSize(new java.awt.Dimension(250, 322));
        mainPanel.setPreferredSize(new java.awt.Dimension(250, 322));

        jPanelPlaylist.setMinimumSize(new java.awt.Dimension(250, 250));
        jPanelPlaylist.setPreferredSize(new java.awt.Dimension(250, 250));

        jLabelSettingsPlaylistTitle.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12)); // NOI18N
        jLabelSettingsPlaylistTitle.setText("Playlist Settings");

        jCheckBoxPlaylistSett2.setText("Play Playlist at the start of the program");

        // The option order fixes the meaning of the saved index: 0 is load without playing, 1 is
        // load and play. loadLanguage rebuilds this model with two translated options in the same
        // order.
        jComboBoxPlaylistDoubleClick.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Load the track but don't play it", "Load the track and play it"}));

        jLabelSettingsPlaylistSett1.setText("Duoble click action in the Playlist:");

        javax.swing.GroupLayout jPanelPlaylistLayout = new javax.swing.GroupLayout(jPanelPlaylist);
        jPanelPlaylist.setLayout(jPanelPlaylistLayout);
        jPanelPlaylistLayout.setHorizontalGroup(
                jPanelPlaylistLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelPlaylistLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanelPlaylistLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(jLabelSettingsPlaylistTitle)
                                .addComponent(jCheckBoxPlaylistSett2)
                                .addGroup(jPanelPlaylistLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jLabelSettingsPlaylistSett1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jComboBoxPlaylistDoubleClick, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(33, Short.MAX_VALUE))
                );
        jPanelPlaylistLayout.setVerticalGroup(
                jPanelPlaylistLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelPlaylistLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabelSettingsPlaylistTitle)
                        .addGap(18, 18, 18)
                        .addComponent(jLabelSettingsPlaylistSett1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jComboBoxPlaylistDoubleClick, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jCheckBoxPlaylistSett2)
                        .addContainerGap(125, Short.MAX_VALUE))
                );

        jPanelDirectory.setMinimumSize(new java.awt.Dimension(250, 250));
        jPanelDirectory.setPreferredSize(new java.awt.Dimension(250, 250));

        jLabelSettingsDirectoryTitle.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12)); // NOI18N
        jLabelSettingsDirectoryTitle.setText("Directory Settings");

        // The html wrapping lets the long text break across lines inside the 192-pixel width that
        // the layout below gives this checkbox.
        jCheckBoxDirectorySett1.setText("<html>Include sub directory when you add a directory in the playlist.</html>");

        javax.swing.GroupLayout jPanelDirectoryLayout = new javax.swing.GroupLayout(jPanelDirectory);
        jPanelDirectory.setLayout(jPanelDirectoryLayout);
        jPanelDirectoryLayout.setHorizontalGroup(
                jPanelDirectoryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelDirectoryLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanelDirectoryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(jCheckBoxDirectorySett1, javax.swing.GroupLayout.PREFERRED_SIZE, 192, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabelSettingsDirectoryTitle))
                        .addContainerGap(56, Short.MAX_VALUE))
                );
        jPanelDirectoryLayout.setVerticalGroup(
                jPanelDirectoryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelDirectoryLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabelSettingsDirectoryTitle)
                        .addGap(18, 18, 18)
                        .addComponent(jCheckBoxDirectorySett1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(169, Short.MAX_VALUE))
                );

        jPanelLanguage.setMinimumSize(new java.awt.Dimension(250, 250));
        jPanelLanguage.setPreferredSize(new java.awt.Dimension(250, 250));

        jLabelSettingsLanguageTitle.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12)); // NOI18N
        jLabelSettingsLanguageTitle.setText("Language Settings");

        // This single English entry stays only when no languages folder is found; otherwise
        // fillComboBoxLanguage replaces the model.
        jComboBoxChooseLanguage.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"English"}));

        jLabelSettingsLanguageSett1.setText("Language:");

        javax.swing.GroupLayout jPanelLanguageLayout = new javax.swing.GroupLayout(jPanelLanguage);
        jPanelLanguage.setLayout(jPanelLanguageLayout);
        jPanelLanguageLayout.setHorizontalGroup(
                jPanelLanguageLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelLanguageLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanelLanguageLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(jLabelSettingsLanguageTitle)
                                .addGroup(jPanelLanguageLayout.createSequentialGroup()
                                        .addComponent(jLabelSettingsLanguageSett1)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jComboBoxChooseLanguage, javax.swing.GroupLayout.PREFERRED_SIZE, 132, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(61, Short.MAX_VALUE))
                );
        jPanelLanguageLayout.setVerticalGroup(
                jPanelLanguageLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelLanguageLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabelSettingsLanguageTitle)
                        .addGap(18, 18, 18)
                        .addGroup(jPanelLanguageLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabelSettingsLanguageSett1)
                                .addComponent(jComboBoxChooseLanguage, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(186, Short.MAX_VALUE))
                );

        // Save belongs to mainPanel itself, not to any of the four panels, so it stays visible
        // whichever panel is shown.
        jButtonSave.setText("Save");
        jButtonSave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSaveActionPerformed(evt);
            }
        });

        jLabelSettingsAppearanceTitle.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12)); // NOI18N
        jLabelSettingsAppearanceTitle.setText("Appearance Settings");

        jLabelSettingsAppearanceSett1.setText("Background Color:");

        jLabelSettingsAppearanceSett2.setText("Text Color:");

        jButtonBackColor.setText("Choose...");
        jButtonBackColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBackColorActionPerformed(evt);
            }
        });

        jButtonTextColor.setText("Choose...");
        jButtonTextColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonTextColorActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanelAppearanceLayout = new javax.swing.GroupLayout(jPanelAppearance);
        jPanelAppearance.setLayout(jPanelAppearanceLayout);
        jPanelAppearanceLayout.setHorizontalGroup(
                jPanelAppearanceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelAppearanceLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanelAppearanceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(jLabelSettingsAppearanceTitle)
                                .addGroup(jPanelAppearanceLayout.createSequentialGroup()
                                        .addComponent(jLabelSettingsAppearanceSett1)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jButtonBackColor))
                                .addGroup(jPanelAppearanceLayout.createSequentialGroup()
                                        .addComponent(jLabelSettingsAppearanceSett2)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jButtonTextColor)))
                        .addContainerGap(75, Short.MAX_VALUE))
                );
        jPanelAppearanceLayout.setVerticalGroup(
                jPanelAppearanceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelAppearanceLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabelSettingsAppearanceTitle)
                        .addGap(29, 29, 29)
                        .addGroup(jPanelAppearanceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabelSettingsAppearanceSett1)
                                .addComponent(jButtonBackColor))
                        .addGap(18, 18, 18)
                        .addGroup(jPanelAppearanceLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabelSettingsAppearanceSett2)
                                .addComponent(jButtonTextColor))
                        .addContainerGap(137, Short.MAX_VALUE))
                );

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Each of the four panels sits in its own parallel group starting at the leading edge, so
        // they overlap at the top of mainPanel and the visibility toggles pick which one is seen.
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jPanelLanguage, javax.swing.GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                        .addContainerGap(191, Short.MAX_VALUE)
                        .addComponent(jButtonSave)
                        .addContainerGap())
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jPanelPlaylist, javax.swing.GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE))
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jPanelDirectory, javax.swing.GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE))
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jPanelAppearance, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(jPanelLanguage, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                        .addComponent(jButtonSave)
                        .addContainerGap())
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(mainPanelLayout.createSequentialGroup()
                                .addComponent(jPanelPlaylist, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(48, Short.MAX_VALUE)))
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(mainPanelLayout.createSequentialGroup()
                                .addComponent(jPanelDirectory, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(48, Short.MAX_VALUE)))
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(mainPanelLayout.createSequentialGroup()
                                .addComponent(jPanelAppearance, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(42, Short.MAX_VALUE))));

        jSplitPane1.setRightComponent(mainPanel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jSplitPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 381, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jSplitPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 300, Short.MAX_VALUE)
                );

        // pack sizes the dialog from the preferred sizes above, and since the dialog is not
        // resizable that size stays.
        pack();
    }

    /*Inizia il metodo void per riempire tutto il jComboBoxLanguage all'interno del SettingsWindow*/
    private void fillComboBoxLanguage() {
        // Finds the folder that holds the jar, or MainWindow's package folder when not run from a
        // jar. It then lists the languages subfolder there and fills the language combo with each
        // file's Name, selecting the one equal to MainWindow.Language.
        String languagesPath;
        // Inside a jar, getResource("") gives a path like
        // "file:/C:/My%20Apps/valreLio.jar!/valrelio/". Cutting at ".jar!" and keeping up to the
        // last slash gives "file:/C:/My%20Apps/". Dropping "file:/" and decoding %20 then gives
        // "C:/My Apps/", so the languages folder is looked up next to the jar; on Linux only
        // "file:" is dropped, so "file:/opt/apps/" gives "/opt/apps/". split and
        // replaceAll take regular expressions, so the dot in ".jar!" matches any character.
        if (MainWindow.class.getResource("").getPath().contains(".jar!")) {
            String[] split = MainWindow.class.getResource("").getPath().split(".jar!");
            String path = split[0].substring(0, split[0].lastIndexOf("/") + 1);
            languagesPath = path.replaceFirst("file:(/(?=[A-Za-z]:))?", "").replaceAll("%20", " ");
        } else {
            // Class.getResource("") resolves relative to MainWindow's package, so outside a jar
            // the path ends in the package folder, and languages/ is looked up inside it, for
            // example .../classes/valrelio/languages/.
            languagesPath = MainWindow.class.getResource("").getPath().replaceFirst("file:/", "").replaceAll("%20", " ");
        }

        // Both branches produce a path ending in a slash, so appending languages/ yields a folder
        // path such as C:/My Apps/languages/.
        File dir = new File(languagesPath + "languages/");
        if (dir.isDirectory()) {
            // Only entries whose names end in lowercase .xml are kept; the match is
            // case-sensitive, so a file ending in .XML is skipped.
            File[] fileXML = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    if (file.getName().endsWith(".xml")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            // Files are ordered by comparing pathnames, case-insensitively on Windows and
            // case-sensitively on Unix, and that order becomes the order of the combo entries.
            Arrays.sort(fileXML);

            ArrayList StringComboBoxModel = new ArrayList();
            int SelectedIndex = 0;
            // Each file adds exactly one entry, so i is also that entry's index in the model.
            // The files are sorted by name. If several files share the current name, the last one
            // wins; with no match, the first entry (english.xml before italiano.xml) is selected.
            for (int i = 0; i < fileXML.length; i++) {
                // Each file is read through XML with the relative path languages/ plus its name.
                // toString is called on both the Name and Version values, so both must be present;
                // Name is what the combo shows and what MainWindow.Language is compared with.
                XML xmlLang = new XML("languages/" + fileXML[i].getName());
                String Name = xmlLang.getLanguage().get("Name").toString();
                String Version = xmlLang.getLanguage().get("Version").toString();
                StringComboBoxModel.add(Name);
                if (Name.equals(MainWindow.Language)) {
                    SelectedIndex = i;
                }
                // Prints each language file name to standard output as it is read.
                System.out.println(fileXML[i].getName());
            }
            jComboBoxChooseLanguage.setModel(new javax.swing.DefaultComboBoxModel(StringComboBoxModel.toArray()));
            // At least one .xml file is needed here, because setSelectedIndex(0) on an empty model
            // throws IllegalArgumentException. Example: sorted files a.xml and b.xml with Names A
            // and B, and MainWindow.Language equal to B, give index 1.
            jComboBoxChooseLanguage.setSelectedIndex(SelectedIndex);

        } else {
            // When the folder is missing, only the computed path is printed and the combo keeps
            // the English entry from initComponents.
            System.out.println(languagesPath);
        }
    }

    /**
     * Handle on settings.xml; only Save uses it.
     */
    XML xml;

    /**
     * The node texts the tree listener compares against. The constructor sets them to English, and
     * loadLanguage replaces all but textTreeNode4 with translations.
     */
    String textTreeNode1;
    String textTreeNode2;
    String textTreeNode3;
    String textTreeNode4;

    /**
     * Colours chosen in this dialog but not yet applied; Save passes them to
     * MainWindow.changeColor.
     */
    Color backColor;
    Color textColor;
    /*Inizia il metodo void jButtonSaveActionPerformed dEL SettingsWindow*/
    private void jButtonSaveActionPerformed(java.awt.event.ActionEvent evt) {

        // Applies the dialog to the running program in a fixed order: the static settings first,
        // then the language, then the colours. After that the settings file is written and the
        // dialog closed.
        if (jCheckBoxDirectorySett1.isSelected()) {
            MainWindow.enableSubDir = true;
        } else {
            MainWindow.enableSubDir = false;
        }
        if (jCheckBoxPlaylistSett2.isSelected()) {
            MainWindow.playAtStart = true;
        } else {
            MainWindow.playAtStart = false;
        }
        MainWindow.doubleClickAction = jComboBoxPlaylistDoubleClick.getSelectedIndex();
        // MainWindow.Language must not be null, and it is compared with the Name taken from a
        // language file. reloadLanguage runs first, and sets the playlist's column headers too;
        // loadLanguage then reads MainWindow.language.
        if (!MainWindow.Language.equals(jComboBoxChooseLanguage.getSelectedItem())) {
            // The combo holds the Name strings from the language files, or the literal English
            // from the default model, so the cast to String holds.
            MainWindow.Language = (String) jComboBoxChooseLanguage.getSelectedItem();
            MainWindow.reloadLanguage();
            loadLanguage();
        }

        // The colours are applied on every save, even when neither colour button was used.
        MainWindow.changeColor(backColor, textColor);
        // Called only after every MainWindow field above has been updated, and just before the
        // dialog is released.
        xml.writeSettings();
        // Disposing releases the dialog, and a new SettingsWindow reads all values from MainWindow
        // again.
        dispose();
    }

    /*Inizia il metodo void per il jButtonBackColor del SettingsWindow*/
    private void jButtonBackColorActionPerformed(java.awt.event.ActionEvent evt) {
        // showDialog is a static JColorChooser method that opens its own modal chooser starting at
        // the current backColor. It returns the picked colour, or null when the user cancels, and
        // that result replaces backColor either way.
        jColorChooser.setVisible(true);
        backColor = jColorChooser.showDialog(this, "Choose Background Color", backColor);
    }

    /*Inizia il metodo void per il jButtonTextColor del SettingsWindow*/
    private void jButtonTextColorActionPerformed(java.awt.event.ActionEvent evt) {
        jColorChooser.setVisible(true);
        // The text colour works the same way: the chooser starts at textColor, and its result,
        // null on cancel, becomes the pending text colour that Save applies.
        textColor = jColorChooser.showDialog(this, "Choose Background Color", textColor);
    }

    /*Inizia il metodo void per il caricamento linguaggio*/
    private void loadLanguage() {

        // With no language map loaded nothing changes, so the English texts and default tree stay,
        // and they still match the default textTreeNode strings.
        if (MainWindow.language != null) {

            jLabelSettingsPlaylistTitle.setText(MainWindow.language.get("Settings_Playlist_Title").toString());
            jLabelSettingsPlaylistSett1.setText(MainWindow.language.get("Settings_Playlist_Sett1").toString());
            jCheckBoxPlaylistSett2.setText(MainWindow.language.get("Settings_Playlist_Sett2").toString());
            // Replacing the model resets the selected option to the first entry, which is why the
            // constructor selects the saved option only after this method has run.
            jComboBoxPlaylistDoubleClick.setModel(
                    new javax.swing.DefaultComboBoxModel<>(
                            new String[]{MainWindow.language.get("Settings_Playlist_Sett1_Opt1").toString(),
                                MainWindow.language.get("Settings_Playlist_Sett1_Opt2").toString()}));

            jLabelSettingsDirectoryTitle.setText(MainWindow.language.get("Settings_Directory_Title").toString());
            // Wrapped in html again so the translated text breaks across lines inside the
            // checkbox's fixed width.
            jCheckBoxDirectorySett1.setText("<html>" + MainWindow.language.get("Settings_Directory_Sett1").toString() + "</html>");

            jLabelSettingsLanguageTitle.setText(MainWindow.language.get("Settings_Language_Title").toString());
            jLabelSettingsLanguageSett1.setText(MainWindow.language.get("Settings_Language_Sett1").toString());
            jButtonSave.setText(MainWindow.language.get("Settings_Save").toString());

            // The rebuilt tree holds the Playlist, Directory, Appearance and Language nodes, in the
            // order of initComponents. Replacing the model clears the selection but does not change
            // which panel is visible.
            DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode(MainWindow.language.get("Settings").toString());
            DefaultMutableTreeNode treeNode2 = new DefaultMutableTreeNode(MainWindow.language.get("Settings_Menu_Playlist").toString());
            treeNode1.add(treeNode2);
            treeNode2 = new DefaultMutableTreeNode(MainWindow.language.get("Settings_Menu_Directory").toString());
            treeNode1.add(treeNode2);
            // Appearance has no translation key, so its node keeps textTreeNode4, and the
            // appearance labels and colour buttons keep their English texts.
            treeNode1.add(new DefaultMutableTreeNode(textTreeNode4));
            treeNode2 = new DefaultMutableTreeNode(MainWindow.language.get("Settings_Menu_Language").toString());
            treeNode1.add(treeNode2);
            jTreeSettings.setModel(new DefaultTreeModel(treeNode1));

            // These must be updated together with the tree, or the listener would compare the new
            // node labels with old strings and never switch panels. Reading the same keys as the
            // nodes above keeps each node text equal to its stored string.
            textTreeNode1 = MainWindow.language.get("Settings_Menu_Playlist").toString();
            textTreeNode2 = MainWindow.language.get("Settings_Menu_Directory").toString();
            textTreeNode3 = MainWindow.language.get("Settings_Menu_Language").toString();

            // Also replaces the English dialog title set in initComponents.
            setTitle(MainWindow.language.get("Settings_Title").toString());
        }
    }
    // <editor-fold defaultstate="collapsed" desc="Variables declaration - do not modify">    
    private javax.swing.JButton jButtonBackColor;
    private javax.swing.JButton jButtonSave;
    private javax.swing.JButton jButtonTextColor;
    private javax.swing.JCheckBox jCheckBoxDirectorySett1;
    private javax.swing.JCheckBox jCheckBoxPlaylistSett2;
    private javax.swing.JColorChooser jColorChooser;
    /**
     * Raw type; it holds the Name strings from the language files, or the single default English
     * entry.
     */
    private javax.swing.JComboBox jComboBoxChooseLanguage;
    private javax.swing.JComboBox jComboBoxPlaylistDoubleClick;
    private javax.swing.JLabel jLabelSettingsAppearanceSett1;
    private javax.swing.JLabel jLabelSettingsAppearanceSett2;
    private javax.swing.JLabel jLabelSettingsAppearanceTitle;
    private javax.swing.JLabel jLabelSettingsDirectoryTitle;
    private javax.swing.JLabel jLabelSettingsLanguageSett1;
    private javax.swing.JLabel jLabelSettingsLanguageTitle;
    private javax.swing.JLabel jLabelSettingsPlaylistSett1;
    private javax.swing.JLabel jLabelSettingsPlaylistTitle;
    private javax.swing.JPanel jPanelAppearance;
    private javax.swing.JPanel jPanelDirectory;
    private javax.swing.JPanel jPanelLanguage;
    private javax.swing.JPanel jPanelPlaylist;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JTree jTreeSettings;
    private javax.swing.JPanel mainPanel;
    // End of variables declaration 
}
