/*
 * Paints the current track's playback time, bitrate, sample rate and a channel label onto a Swing
 * panel at fixed pixel positions. All values sit in static fields, so the static setters change
 * what every instance draws on its next repaint. Constructing a panel resets the colour to black
 * and the time to "00:00" for all instances.
 */
package valrelio;

import java.awt.Color;

public class InfoAudioTrackPanel extends javax.swing.JPanel {

    /**
     * Shared by all instances. Callers pass these as ready-made strings, and paintComponent draws
     * them unchanged.
     */
    static String kbps = "";
    static String khz = "";
    static String channels = "";
    static String time = "";
    static Color text;

    public InfoAudioTrackPanel() {
        initComponents();
        text = Color.BLACK;
        time = "00:00";
    }

    @Override
    public void paintComponent(java.awt.Graphics g) {
        super.paintComponent(g);

        g.setColor(text);

        // The time is drawn in 15-point bold and the labels in 11-point bold. Both fonts are built
        // again on every paint.
        g.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 15));
        g.drawString(time, 10, 20);

        g.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        g.drawString("KBPS:", 120, 20);
        g.drawString(kbps, 155, 20);
        g.drawString("KHZ:", 200, 20);
        g.drawString(khz, 230, 20);

        // Only "2" and "1" draw a channel label; any other value draws none. A null value throws
        // here.
        if (channels.equals("2")) {
            g.drawString("Stereo", 150, 40);
        } else if (channels.equals("1")) {
            g.drawString("Mono", 200, 40);
        }
    }

    /**
     * Replaces all four values at once. The panel shows them only after a repaint.
     */
    public static void setText(String kb, String kz, String ch, String t) {
        kbps = kb;
        khz = kz;
        channels = ch;
        time = t;
    }

    public static void setBitrate(String kb) {
        kbps = kb;
    }

    public static void setCurrentTime(String t) {
        time = t;
    }

    public static String getCurrentTime() {
        return time;
    }

    public static void setTextColor(Color t) {
        text = t;
    }

    public static Color getTextColor() {
        return text;
    }

    private void initComponents() {
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 188, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 84, Short.MAX_VALUE));
    }
}
