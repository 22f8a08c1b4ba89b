/*
 * Draws one line of track text in upper case. The text is centred horizontally when it fits the
 * panel width, and starts at x = 25 otherwise. Text and colour are static, so the marquee thread
 * can swap the text through setText and then repaint any instance.
 */
package valrelio;

import java.awt.Color;

public class InfoTrackPanel extends javax.swing.JPanel {

    private static Color text;

    /**
     * Creates new form InfoTrackPanel
     */
    public InfoTrackPanel() {
        initComponents();
        // Sets the colour for every instance, because the field is static.
        text = Color.BLACK;
    }
    static String testo = "Artist - Title";

    @Override
    public void paintComponent(java.awt.Graphics g) {
        super.paintComponent(g);
        // The upper-case copy is written back into the static field, so the stored text stays
        // upper case after the first paint.
        testo = testo.toUpperCase();
        g.setFont(new java.awt.Font("Tunga", java.awt.Font.BOLD, 18));
        g.setColor(text);

        int sizeTesto = g.getFontMetrics().stringWidth(testo);
        int sizePanel = this.getWidth();

        // For example, a 224-pixel panel and 100-pixel text give a diff of 124, halved to 62, so
        // the text is drawn at x = 62.
        if(sizePanel>sizeTesto){
            int diff = sizePanel-sizeTesto;
            diff/=2;
            g.drawString(testo, diff, 20);
        }else {
            g.drawString(testo, 25, 20);
        }
    }

    /*
     * This static method permits the setting of text to paint in panel
     */
    public static void setText(String t) {
        testo = t;
    }

    /*
     * This static method permits the setting of text's color
     */
    public static void setTextColor(Color t) {

        text = t;
    }

    private void initComponents() {

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 224, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 83, Short.MAX_VALUE));
    }
}
