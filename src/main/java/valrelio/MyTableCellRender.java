package valrelio;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Playlist cell renderer: the row of the track being played, MainWindow.idTrackPlaying, is drawn
 * in bold. Every other row takes the table's own font again.
 */
public class MyTableCellRender extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (row == MainWindow.idTrackPlaying)
            c.setFont(c.getFont().deriveFont(Font.BOLD));
        return c;
    }
}
