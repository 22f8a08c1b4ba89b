package valrelio;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Starts valreLio as a user does, through MainWindow.main, with user.home in a temporary folder,
 * and drives its windows: buttons and menu items by doClick, table rows and keys by a Robot.
 */
class AppDriver {

    static File home;

    /** A new temporary user.home; the program keeps its files in its valreLio folder there. */
    static File newHome() throws Exception {
        home = Files.createTempDirectory("valrelio-home").toFile();
        System.setProperty("user.home", home.getPath());
        return home;
    }

    static File appFile(String name) {
        new File(home, "valreLio").mkdir();
        return new File(home, "valreLio/" + name);
    }

    /** Copies a test track (tagged.mp3, plain.mp3, long.mp3, longtitle.mp3, track.ogg) into dir. */
    static File track(String name, File dir) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.copy(new File(AppDriver.class.getResource("/audio/" + name).toURI()).toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return f;
    }

    static File track(String name) throws Exception {
        return track(name, new File(home, "music"));
    }

    /** Writes the playlist that the last exit would have saved. */
    static void savedPlaylist(File... tracks) throws Exception {
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        for (File f : tracks)
            m3u.append(f).append('\n');
        Files.write(appFile("valrelio.m3u").toPath(), m3u.toString().getBytes("ISO-8859-1"));
    }

    /** Writes settings.xml as the program does, with these two values. */
    static void savedSettings(String playAtStart, String language) throws Exception {
        Files.write(appFile("settings.xml").toPath(), ("<Settings><Playback><Repeat>0</Repeat><Shuffle>0</Shuffle></Playback>"
                + "<Playlist><DoubleClick>1</DoubleClick><PlayAtStart>" + playAtStart + "</PlayAtStart></Playlist>"
                + "<Directory><EnableSubDir>1</EnableSubDir></Directory>"
                + "<Localization><Language>" + language + "</Language></Localization></Settings>").getBytes("UTF-8"));
    }

    static MainWindow start(String... args) throws Exception {
        MainWindow.main(args);
        MainWindow[] frame = new MainWindow[1];
        waitFor("the main window", () -> (frame[0] = showing(MainWindow.class)) != null);
        return frame[0];
    }

    static <T extends Window> T showing(Class<T> type) {
        return onEdt(() -> {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
            return null;
        });
    }

    static <T> T onEdt(Callable<T> c) {
        Object[] result = new Object[1];
        try {
            if (SwingUtilities.isEventDispatchThread())
                return c.call();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result[0] = c.call();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    static void onEdt(Runnable r) {
        onEdt(() -> {
            r.run();
            return null;
        });
    }

    /** Clicks a button or menu item, named by its field, and waits for the click to end. */
    static void click(Object owner, String name) {
        onEdt(() -> ((javax.swing.AbstractButton) field(owner, name)).doClick());
    }

    /** Clicks one that opens a modal dialog: the click goes on while the test answers the dialog. */
    static void clickLater(Object owner, String name) {
        SwingUtilities.invokeLater(() -> ((javax.swing.AbstractButton) field(owner, name)).doClick());
    }

    /** A field of a window (owner) or a static one of a class (owner is the class). */
    static Object field(Object owner, String name) {
        try {
            Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the dialog that a click opened and returns its part of this type (file chooser, question...). */
    static <T> T inDialog(Class<T> type) {
        Object[] found = new Object[1];
        waitFor("a dialog with a " + type.getSimpleName(), () -> (found[0] = onEdt(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && find(w, type) != null)
                    return find(w, type);
            return null;
        })) != null);
        return type.cast(found[0]);
    }

    /** Picks the files, all in one folder, in the open file chooser and approves them. */
    static void choose(File... files) {
        JFileChooser chooser = inDialog(JFileChooser.class);
        onEdt(() -> {
            // the file type list: the first type that shows them all, as the user picks it
            for (javax.swing.filechooser.FileFilter type : chooser.getChoosableFileFilters())
                if (java.util.Arrays.stream(files).allMatch(type::accept)) {
                    chooser.setFileFilter(type);
                    break;
                }
            chooser.setCurrentDirectory(files[0].getParentFile());
        });
        javax.swing.JList<?> list = onEdt(() -> find(chooser, javax.swing.JList.class));
        // all of them, since the list loads again after the type changes
        waitFor("the folder's files in the chooser", () -> onEdt(() -> {
            java.util.List<Object> shown = new java.util.ArrayList<>();
            for (int i = 0; i < list.getModel().getSize(); i++)
                shown.add(list.getModel().getElementAt(i));
            return shown.containsAll(java.util.Arrays.asList(files));
        }));
        onEdt(() -> {
            if (chooser.isMultiSelectionEnabled())
                chooser.setSelectedFiles(files);
            else
                chooser.setSelectedFile(files[0]);
            chooser.approveSelection();
        });
    }

    /** Opens File > Settings, a modal dialog, and returns it while it is shown. */
    static SettingsWindow openSettings(MainWindow frame) {
        clickLater(frame, "menuFileSettings");
        SettingsWindow[] sw = new SettingsWindow[1];
        waitFor("the settings window", () -> (sw[0] = showing(SettingsWindow.class)) != null);
        return sw[0];
    }

    /** In File > Settings, ticks a box or picks a list entry (by index or by name), then Save. */
    static void setting(MainWindow frame, String field, Object value) {
        SettingsWindow sw = openSettings(frame);
        onEdt(() -> {
            Object widget = field(sw, field);
            if (widget instanceof javax.swing.JCheckBox)
                ((javax.swing.JCheckBox) widget).setSelected((Boolean) value);
            else if (value instanceof Integer)
                ((javax.swing.JComboBox<?>) widget).setSelectedIndex((Integer) value);
            else
                ((javax.swing.JComboBox<?>) widget).setSelectedItem(value);
        });
        click(sw, "jButtonSave");
    }

    static <T> T find(Component c, Class<T> type) {
        return find(c, type, t -> true);
    }

    /** The first part of c, or c itself, of this type that passes the test. */
    static <T> T find(Component c, Class<T> type, java.util.function.Predicate<T> test) {
        if (type.isInstance(c) && test.test(type.cast(c)))
            return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                T t = find(child, type, test);
                if (t != null)
                    return t;
            }
        return null;
    }

    static int rows() {
        return onEdt(() -> PlaylistWindow.modelPlaylist.getRowCount());
    }

    static String cell(int row, int column) {
        return onEdt(() -> String.valueOf(PlaylistWindow.modelPlaylist.getValueAt(row, column)));
    }

    static void waitForRows(int n) {
        // vecInfoTrack is the last thing MainWindow.loadTrackInfo appends to, after the row
        waitFor(n + " rows in the playlist", () -> rows() == n && MainWindow.vecInfoTrack.size() == n);
    }

    static void waitForStatus(int status) {
        waitFor("player status " + status, () -> MainWindow.bpl.getStatus() == status);
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A real mouse click (count 1 or 2) on a playlist row, as the user gives it. Like keys, it does
     * not wait for the program to handle it (Robot.waitForIdle can wait seconds while a track
     * plays): the test waits for what the click does.
     */
    static void clickRow(int row, int count) throws Exception {
        Point p = onEdt(() -> {
            java.awt.Rectangle r = PlaylistWindow.jTablePlaylist.getCellRect(row, 1, true);
            Point q = new Point(r.x + r.width / 2, r.y + r.height / 2);
            SwingUtilities.convertPointToScreen(q, PlaylistWindow.jTablePlaylist);
            return q;
        });
        Robot robot = new Robot();
        robot.setAutoDelay(30);
        robot.mouseMove(p.x, p.y);
        for (int i = 0; i < count; i++) {
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        }
    }

    /** Presses the keys together, in order, and lets them go. */
    static void keys(int... codes) throws Exception {
        Robot robot = new Robot();
        robot.setAutoDelay(30);
        for (int k : codes)
            robot.keyPress(k);
        for (int i = codes.length - 1; i >= 0; i--)
            robot.keyRelease(codes[i]);
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }
}
