/*
 * Checks localisation end to end on one program started in a fresh home with Italiano saved as the
 * language. The start must come up translated, and the Settings language list must switch the
 * texts and write settings.xml. The XML class, loaded from a jar built out of the compiled
 * classes, must read a language file kept beside that jar. The Appearance test picks colours
 * through the real colour chooser and checks both views and the track panel. Every test shares the
 * same window and its static fields.
 */
package valrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static valrelio.AppDriver.*;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.BeforeClass;
import org.junit.Test;

/** A start in Italiano, the switch between languages, the Appearance settings once a language is loaded, and a run from a jar. */
public class LanguageTest {

    static MainWindow frame;

    @BeforeClass
    public static void startInItaliano() throws Exception {
        // The home is set first because savedSettings writes into its valreLio folder. PlayAtStart
        // is 0, so nothing plays while these tests run.
        newHome();
        savedSettings("0", "Italiano");
        frame = start();
    }

    /**
     * Passes the class itself, so reflection reads the static menuFileExit without an instance.
     */
    static String exitText() {
        return ((JMenuItem) field(MainWindow.class, "menuFileExit")).getText();
    }

    @Test
    public void theStartComesUpInItalianoWithTheAppearanceNodeInItsPlace() {
        assertEquals("Esci", exitText());
        assertEquals("Riproduci", MainWindow.jButtonPlay.getToolTipText());
        assertEquals("Brano", PlaylistWindow.jTablePlaylist.getColumnModel().getColumn(1).getHeaderValue());
        assertEquals("Durata", PlaylistWindow.jTablePlaylist.getColumnModel().getColumn(2).getHeaderValue());
        SettingsWindow sw = openSettings(frame);
        assertEquals("Impostazioni di valreLio", sw.getTitle());
        TreeModel tree = ((JTree) field(sw, "jTreeSettings")).getModel();
        String nodes = "";
        for (int i = 0; i < tree.getChildCount(tree.getRoot()); i++)
            nodes += tree.getChild(tree.getRoot(), i) + ",";
        // Appearance keeps its English name among translated nodes and sits third of four, which
        // the Appearance test reaches as tree row 3.
        assertEquals("Playlist,Cartelle,Appearance,Lingua,", nodes);
        // Disposing closes the modal dialog, so the clickLater that opened it can return.
        onEdt(() -> sw.dispose());
    }

    @Test
    public void choosingALanguageTranslatesTheWindowsAndIsSaved() throws Exception {
        // A String value makes setting pick the list entry by name. Save then both applies the
        // language and writes it to settings.xml.
        setting(frame, "jComboBoxChooseLanguage", "English");
        assertEquals("Exit", exitText());
        assertEquals("Track", PlaylistWindow.jTablePlaylist.getColumnModel().getColumn(1).getHeaderValue());
        assertTrue(read(appFile("settings.xml")).contains("<Language>English</Language>"));
        // Switching back leaves the shared window in Italiano, the language the start test expects
        // whatever the run order.
        setting(frame, "jComboBoxChooseLanguage", "Italiano");
        assertEquals("Esci", exitText());
        assertEquals("Successivo", MainWindow.jButtonNext.getToolTipText());
        assertEquals("Brano", PlaylistWindow.jTablePlaylist.getColumnModel().getColumn(1).getHeaderValue());
        assertTrue(read(appFile("settings.xml")).contains("<Language>Italiano</Language>"));
    }

    @Test
    public void fromAJarTheLanguageFilesBesideItAreRead() throws Exception {
        File dir = Files.createTempDirectory("valrelio-from-a-jar").toFile();
        File jar = new File(dir, "valrelio.jar");
        // Finds the folder of compiled classes from where MainWindow was loaded; Paths.get needs
        // that location to be a folder URI.
        Path classes = Paths.get(MainWindow.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
             Stream<Path> walk = Files.walk(classes)) {
            // skip(1) drops the classes folder itself, whose relative path would be empty. The
            // cast lets a for-each loop walk the stream's iterator.
            for (Path p : (Iterable<Path>) walk.skip(1)::iterator) {
                // Names are relative to the classes folder, and a trailing slash marks each folder
                // entry as a directory in the jar.
                out.putNextEntry(new JarEntry(classes.relativize(p) + (Files.isDirectory(p) ? "/" : "")));
                if (!Files.isDirectory(p))
                    Files.copy(p, out);
            }
        }
        new File(dir, "languages").mkdir();
        // Only the Italiano file is copied, into a languages folder beside the jar, where the
        // relative path given to XML points.
        Files.copy(classes.resolve("valrelio/languages/italiano.xml"), dir.toPath().resolve("languages/italiano.xml"));
        // A null parent keeps the loader from asking the test's class path, so valrelio.XML comes
        // only from the new jar.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, null)) {
            Object xml = loader.loadClass("valrelio.XML").getConstructor(String.class).newInstance("languages/italiano.xml");
            // Reflection is needed because this XML is a different class from the test's own. The
            // test takes 0 from getErrorLanguage as a successful read.
            assertEquals(0, xml.getClass().getMethod("getErrorLanguage").invoke(xml));
        }
    }

    static void pickColour(SettingsWindow sw, String button, Color colour) {
        // clickLater, because the button opens a modal colour dialog whose click does not end
        // until the OK below closes it.
        clickLater(sw, button);
        JColorChooser chooser = inDialog(JColorChooser.class);
        onEdt(() -> {
            chooser.setColor(colour);
            // OK is looked up in the whole dialog window, not in the JColorChooser, since the
            // dialog owns that button.
            find(SwingUtilities.getWindowAncestor(chooser), JButton.class, b -> "OK".equals(b.getText())).doClick();
        });
    }

    @Test
    public void appearanceColoursApplyToBothViews() {
        SettingsWindow sw = openSettings(frame);
        JTree tree = (JTree) field(sw, "jTreeSettings");
        // Row 3 is the Appearance node; its panel must be showing before its colour buttons are
        // used.
        onEdt(() -> tree.setSelectionRow(3));
        assertTrue(((JPanel) field(sw, "jPanelAppearance")).isVisible());
        pickColour(sw, "jButtonBackColor", Color.ORANGE);
        pickColour(sw, "jButtonTextColor", Color.BLUE);
        click(sw, "jButtonSave");
        // Both the normal and the compact panel take the colour, though only one of them is
        // visible.
        assertEquals(Color.ORANGE, MainWindow.jPanelMainWindow.getBackground());
        assertEquals(Color.ORANGE, MainWindow.jPanelCompactWindow.getBackground());
        assertEquals(Color.BLUE, InfoAudioTrackPanel.getTextColor());
    }
}
