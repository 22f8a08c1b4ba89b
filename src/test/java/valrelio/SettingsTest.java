/*
 * Starts the program once with saved settings that name a language that has no file. It then
 * checks that the menu, the Play tooltip, the playlist header and the settings window keep their
 * English texts. A second test checks that Save writes each chosen value to settings.xml, sets the
 * matching static fields on MainWindow and keeps the English texts. Both tests share the one frame
 * started before them.
 */
package valrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static valrelio.AppDriver.*;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

/** File > Settings starting from a language whose file is missing. */
public class SettingsTest {

    /**
     * Started once in startWithAMissingLanguage and used by every test.
     */
    static MainWindow frame;

    @BeforeClass
    public static void startWithAMissingLanguage() throws Exception {
        newHome();
        savedSettings("0", "Klingon");
        frame = start();
    }

    @Test
    public void aMissingLanguageFileLeavesTheEnglishTexts() {
        assertEquals("Exit", ((JMenuItem) field(MainWindow.class, "menuFileExit")).getText());
        assertEquals("Play", MainWindow.jButtonPlay.getToolTipText());
        assertEquals("Track", PlaylistWindow.jTablePlaylist.getColumnModel().getColumn(1).getHeaderValue());
        SettingsWindow sw = openSettings(frame);
        assertEquals("Save", ((JButton) field(sw, "jButtonSave")).getText());
        onEdt(() -> sw.dispose());
    }

    @Test
    public void saveWritesEachSettingAndKeepsTheLanguageShown() throws Exception {
        SettingsWindow sw = openSettings(frame);
        // Although the saved language was Klingon, the chooser shows English.
        assertEquals("English", ((JComboBox<?>) field(sw, "jComboBoxChooseLanguage")).getSelectedItem());
        // Index 0 for double click, play at start on and subdirectories off are expected to appear
        // below as 0, 1 and 0.
        onEdt(() -> {
            ((JComboBox<?>) field(sw, "jComboBoxPlaylistDoubleClick")).setSelectedIndex(0);
            ((JCheckBox) field(sw, "jCheckBoxPlaylistSett2")).setSelected(true);
            ((JCheckBox) field(sw, "jCheckBoxDirectorySett1")).setSelected(false);
        });
        click(sw, "jButtonSave");
        String settings = read(appFile("settings.xml"));
        // Booleans are written as 1 or 0, and the language is written by name as English, not as
        // the missing Klingon.
        for (String s : new String[]{"<DoubleClick>0</DoubleClick>", "<PlayAtStart>1</PlayAtStart>", "<EnableSubDir>0</EnableSubDir>",
                "<Language>English</Language>"})
            assertTrue(s, settings.contains(s));
        // The saved values also take effect at once in the running program, without a restart.
        assertTrue(MainWindow.doubleClickAction == 0 && MainWindow.playAtStart && !MainWindow.enableSubDir);
        assertEquals("Exit", ((JMenuItem) field(MainWindow.class, "menuFileExit")).getText());
    }
}
